package com.ibm.hsc.cim.provider.pi.vios;

import com.ibm.hmc.logger.HMCLogger;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 
 * SAX handler that extracts named entries from VIOS XML data
 * into a VIOS2DHashMap.
 *
 */
public class VIOSXMLTranslator extends DefaultHandler {
	
	/**
	 * logging component name
	 */
	final String TRM = "VIOSXMLTranslator";
	
	/**
	 * the parsed data, keyed by element name and field name
	 */
	protected VIOS2DHashMap fd;
	
	/**
	 * name of the current element
	 */
	protected String elem_name;
	
	/**
	 * field currently being read
	 */
	protected String fld_name;
	
	/**
	 * value collected for the current field
	 */
	protected String fld_val;
	
	/**
	 * tag that holds the element name
	 */
	protected String NAME_FIELD;
	
	/**
	 * tag that opens and closes an element block
	 */
	protected String HEADER_FIELD;
	
	
	/**
	 * fields read before the element name is known; added once the name is found
	 */
	protected Vector<String[]> ent_buf;
	
	/**
	 * parse filter
	 */
	private HashMap valid_tags;
	
	/**
	 * true while inside an element block
	 */
	boolean in_npiv;
	
	
	/**
	 * 
	 * Builds a translator for blocks opened by header_field, named by
	 * name_field and holding the given tags.
	 *
	 */
	public VIOSXMLTranslator(String header_field, String name_field, String[] tags) {
		HEADER_FIELD = header_field;
		NAME_FIELD = name_field;
		valid_tags = new HashMap();
		ent_buf = new Vector<String[]>();
		
		valid_tags.put(HEADER_FIELD, true);
		
		for(String s : tags)
			valid_tags.put(s, true);
	}
	
	/**
	 * Parses an XML chunk into a VIOS2DHashMap.
	 * @param xml_chunk the XML to parse
	 * @return the parsed data; empty if the chunk is null or empty
	 */
	public VIOS2DHashMap parse(String xml_chunk) {
		final String METH_NAME = "parse";	
		log("-> parse");
		
		
		elem_name = "";
		fld_name = "";
		fld_val = "";
		in_npiv = false;
		fd = new VIOS2DHashMap();
		ent_buf.clear();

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
		
		return fd;
	}
	
	public void startElement(String uri, String localName, String qName, Attributes attr) throws SAXException {
		final String METH_NAME = "startElement";
		log("-> startElement");
		
		// only care about listed tags
		if ( ! valid_tags.containsKey(qName) ) {
			log("startElement found a tag we don't care about " + qName);
		}else if (qName.equalsIgnoreCase(HEADER_FIELD) && (!in_npiv) ) {
			log("startElement found npiv header. ready for infos.");
			in_npiv = true;
		}else if (qName.equalsIgnoreCase(HEADER_FIELD) && in_npiv ) {
			bail(" found an NPIV header but we're already in an NPIV!");
		}else {
			if (!in_npiv) {
				bail(" found a header for field " + qName + " but not in an NPIV block!");
			}else if ( (fld_name != null) && (! "".equals(fld_name) ) ) {
				bail(" found a field name, " + qName + " but expected value for field name " + fld_name);
			}else if ((elem_name != null)  && ( ! "".equals(elem_name) ) && 
				      (qName.equalsIgnoreCase(NAME_FIELD))    ){
				bail(" found a name header, but already have name " + elem_name);				
			}else {
				fld_name = NAME_FIELD;
			}
			log("startElement now expecting data for fld " + qName);
			fld_name = qName;
			fld_val = "";
			 
		}
		
		log("<- startElement");
	}
	
	public void characters(char[] buf, int offset, int len) throws SAXException {
		if (in_npiv){
			fld_val = fld_val + new String(buf, offset, len);
		}
	}
	
	/**
	 * Stores the finished field under the current element name, buffering
	 * fields that arrive before the name is known.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		final String METH_NAME = "endElement";
		log("-> endElement");
		
		// only care about listed tags
		if ( ! valid_tags.containsKey(qName) ) {
			log("endElement found a tag we don't care about " + qName);
		}
		else if ( qName.equalsIgnoreCase(HEADER_FIELD) && ( ! in_npiv) ) {
			bail(" found an NPIV footer, but we're not in an NPIV group!");
		}
		else if ( qName.equalsIgnoreCase(HEADER_FIELD) && in_npiv ) {
			elem_name = "";
			ent_buf.clear();
			in_npiv = false;
		}
		else {
			if ((fld_name != null)  && (! "".equals(fld_name) ) && (qName.equalsIgnoreCase(fld_name)) ) {	
				if (	(elem_name != null)  && ( ! "".equals(elem_name) ) && 
						(qName.equalsIgnoreCase(NAME_FIELD))    ){
					bail(" found a name footer, but already have name " + elem_name);				
				}
				else if ( fld_val == null ) {
					bail(" expected data for " + fld_name + " but no data in buffer!");
				}
				
				// treat empty xml as None
				else if ( "".equals(fld_val) ) {
					fld_val = "None";
				}
			}
			else{ bail(" found a field name, " + qName + " but expected value for field name " + fld_name); }
			
			log("endElementafter checks");
			log("endElementelement: " + elem_name +
					" fld: "		+ fld_name +
					 " val: "		+ fld_val);
	
	
			// the name field identifies the element
			if (qName.equalsIgnoreCase(NAME_FIELD)) {
				elem_name = fld_val.trim();
				log("endElement found element name to be " + elem_name);
				fd.put(elem_name, fld_name, fld_val);
				
				if	(ent_buf.size() > 0) {
					log("endElement adding " + ent_buf.size() + " items that were waiting...");
					String[] tmp;
					
					for(Iterator i = ent_buf.iterator(); i.hasNext();) {
						tmp = (String[]) i.next();
						fd.put(elem_name, tmp[0], tmp[1]);
					}
					ent_buf.clear();
				}
			}
			else if ( "".equals(elem_name) ) {
				log("endElementno unique element yet...");
				String[] t = new String[2];
				t[0] = fld_name;
				t[1] = fld_val;
				ent_buf.add(t);
			}
			else {
				log("endElementafter unique element has been added");
				log("endElement for element " + elem_name +
						" field " + fld_name +
						" is now " + fld_val);
				fd.put(elem_name, fld_name, fld_val);
			}	
			fld_val = "";
			fld_name = "";
		}
		
		log("<- endElement");
	}
	
	
	/**
	 * Aborts the parse with the given message.
	 * @param msg message to pass to the exception
	 * @throws SAXException always
	 */
	private void bail(String msg) throws SAXException {
		throw new SAXException(TRM + " " + msg);
	}
	
	protected void log(String message) {
		HMCLogger.info("GUI_SERVER", TRM, message);
	}
}
