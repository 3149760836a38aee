/*
 * Reads an XML string with SAX and keeps the text of each listed tag in a flat map from tag name
 * to value. startElement, characters and endElement share fld_name and fld_val, so only one listed
 * field can be open at a time. startElement opens a field, characters adds its text, and
 * endElement stores the text and closes the field.
 */
package com.ibm.hsc.cim.provider.pi.vios;

import com.ibm.hmc.logger.HMCLogger;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class VIOSXMLCapabilitesParser extends DefaultHandler {
	
	private HashMap<String, String> data;
	private HashMap flds;
	private String fld_name;
	private String fld_val;
	protected Vector<String[]> ent_buf;
	public static final String TRM = "VIOSXMLCapabilitesParser";
	
	public VIOSXMLCapabilitesParser(String[] fields) {
		data = new HashMap<String, String>();
		flds = new HashMap();
		
		// Each field name becomes a key mapped to true; later checks look only at whether the key
		// is present, so duplicate names collapse to one entry.
		for(String s : fields)
			flds.put(s, true);
		
		fld_name = "";
		fld_val = "";
	}
	
	/**
	 * Returns the one map this instance holds, so values from earlier calls stay and can be
	 * overwritten. A null or empty chunk, or a parse that throws, adds nothing new; a failed parse
	 * still keeps the fields it stored before the error.
	 */
	public HashMap parse(String xml_chunk) {
		final String METH_NAME = "parse";	
		log("-> parse");
		
		

		if ( (xml_chunk != null) && (!"".equals(xml_chunk)) ) {
			try {
				SAXParserFactory spf = SAXParserFactory.newInstance();
				// keep external entities and DTDs out of the parse
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				SAXParser sp = spf.newSAXParser();
				StringReader sr = new StringReader(xml_chunk);
				InputSource is = new InputSource(sr);
				sp.parse(is, this);
			}
			catch (Exception ex) {
				log("parse EXCEPTION! " + ex.getMessage() + " ::: " + ex.getStackTrace().toString());
				for ( StackTraceElement el : ex.getStackTrace()) {
					log(el.toString());
				}
			}
			
			log("<- parse");
		}
		else {
			log("<- parse xml was empty");
		}
		
		return data;
	}
	
	public void startElement(String uri, String localName, String qName, Attributes attr) throws SAXException {
		final String METH_NAME = "startElement";
		log("-> startElement");
		
		// only care about tags in the list
		if ( ! flds.containsKey(qName) ) {
			log("startElement encountered ignored tag " + qName);
		}
		
		// did we miss a data reading point?
		else if ( (fld_name != null) && (! "".equals(fld_name)) ) {
			bail(" found a field tag, but expecting data for <" + fld_name + ">");
		}

		else {
			fld_name = qName;
			fld_val = "";
			log("startElement ready for data for <" + fld_name + ">");
		}
		
		log("<- startElement");
	}
	
	public void endElement(String uri, String localName, String qName) throws SAXException {
		final String METH_NAME = "endElement";
		log("-> endElement");
		
		// only care about tags in the list
		if ( ! flds.containsKey(qName) ) {
			log("endElement found a tag we don't care about " + qName);
			return;
		}		
		
		else if ( ! qName.equals(fld_name) ) {
			bail(" expected data for " + fld_name + " but found end-tag for " + qName);
		}
		
		else if ( fld_val == null ) {
			bail(" expected data for " + fld_name + " but no data in buffer!");
		}
		
		// treat empty xml as None
		else if ( "".equals(fld_val) ) {
			fld_val = "None";
		}
		
		
		log("endElementafter checks");
		log("endElement fld: " + fld_name +
			 " val: "		+ fld_val);


		data.put(fld_name, fld_val);
		// Clearing the field name stops characters from collecting the text between fields.
		fld_name = "";
		fld_val = "";
		
	}
	
	public void characters(char[] buf, int offset, int len) throws SAXException {
		// collect the text of the current field
		if ( (fld_name != null) && (! "".equals(fld_name)) ) {
			// One element's text can arrive in several chunks, so each chunk is appended rather
			// than assigned.
			fld_val = fld_val + new String(buf, offset, len);
		}		
	}
	
	private void bail(String msg) throws SAXException {
		throw new SAXException(TRM + " " + msg);
	}
	
	protected void log(String message) {
		HMCLogger.info("GUI_SERVER", TRM, message);
	}
}
