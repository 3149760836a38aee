/*
 * Parses XML from an InputSource, a file, a file name, a String or a StringBuffer, and returns the
 * elements that match a tag name. The file, file-name, String and StringBuffer overloads wrap
 * their input and funnel into parseXML(InputSource, String). That method builds a new parser,
 * turns off validation and external entity resolution, parses, and then searches the resulting
 * document. IOException and SAX failures surface as MalformedXMLException, while a parse that
 * yields no document returns null instead of throwing.
 */
package com.ibm.hwmca.base.pa.util;

import com.ibm.hwmca.fw.util.CommonXMLParser;
import com.ibm.hwmca.fw.util.MalformedXMLException;
import com.ibm.hwmca.fw.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

/**
 * GenericNonValidatingParser provides basic XML parsing
 */
public class GenericNonValidatingParser extends CommonXMLParser implements ErrorHandler {

	/**
	 * Mask strings passed to Trace: the T mask tags method-entry messages and the D mask tags
	 * detail messages.
	 */
	private final static String TRACE_MASKT 
		= "XPAGNVPT";

	private final static String TRACE_MASKF 
		= "XPAGNVPF";

	private final static String TRACE_MASKD 
		= "XPAGNVPD";
    
	/**
	 * constructor
	 */
	public GenericNonValidatingParser() throws SAXNotRecognizedException, SAXNotSupportedException {
		
		super();
		
		Trace.trace(TRACE_MASKD, "GenericNonValidatingParser.ctor" );
    
	}
        
	/** 
	 * parseXML(InputSource is, String tagname) returns the nodelist of the elements with the given tag name
	 */
	public static NodeList parseXML ( InputSource is, String tagname ) throws MalformedXMLException {
	    
		Document doc = null;
		NodeList root = null;
        
		Trace.trace( TRACE_MASKT, "GenericNonValidatingParser.parseXML(" + "InputSource,"+ tagname + " )" );
       
		try {
			// A fresh parser is created on every call, so static callers on different threads
			// share no parser state.
			GenericNonValidatingParser parser = new GenericNonValidatingParser( );

			// With validation off, the input only has to be well-formed; any DTD or schema it
			// names is not checked.
			parser.setFeature("http://xml.org/sax/features/validation", false);
			// do not resolve external entities
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        
           
			// Parse and I/O errors thrown here are converted by the catch blocks below, where
			// SAXParseException is caught before SAXException, which it extends.
			parser.parse( is );
			doc = parser.getDocument();
           
			if (doc != null) {
				Trace.trace( TRACE_MASKD, "got the Document" );
			} else {
				Trace.trace( TRACE_MASKD, "no Document" );
			} 
           
			if (doc != null) {
				// getElementsByTagName searches the whole document in document order, so nested
				// matches are included.
				root = doc.getElementsByTagName(tagname);
			}
			// root stays null only when no document was produced.
			if ( root != null ) {
           	
				Trace.trace (TRACE_MASKD, "nodelist length" + root.getLength() + " what we looked for=" + tagname );

			}
		} catch (IOException ioe) {
			// I/O error
			throw new MalformedXMLException("IOException! " + ioe);
		} catch (SAXParseException spe) {
			// parsing error
			throw new MalformedXMLException("SaxParseException! " + where(spe));
		} catch (SAXException se) {
			// unspecified error
			throw new MalformedXMLException("SaxException! " + se);
		}
        
		// Returns null if there was no document, or an empty list if the tag was not found;
		// callers must check for both.
		return root;
    
	}

	/** 
	 * parseXML(File file) returns the nodelist of the root element from the XML file
	 */
	public static NodeList parseXML (File file, String tagname) throws MalformedXMLException {
		
		InputSource xmlSource;
        
		Trace.trace( TRACE_MASKT, "GenericNonValidatingParser.parseXML(" + file + ")" );
    
		try {
			// A missing or unreadable file throws FileNotFoundException, an IOException, here and
			// is reported as MalformedXMLException before any parsing starts.
			xmlSource = new InputSource(new FileInputStream( file ));
		} catch (IOException f) {
			throw new MalformedXMLException("IOException! " + f);
		}
    
   	return parseXML( xmlSource, tagname );
    
	}
	
	/** 
	 * parseXML(String xmlString) returns the nodelist of the root element  
	 */
	public static NodeList parseXML (String xmlString, String tagname) throws MalformedXMLException {
       
		// The whole XML text goes into the trace message.
		Trace.trace( TRACE_MASKT, "GenericNonValidatingParser.parseXML(" + xmlString + ")" );
        
		InputSource xmlSource = new InputSource(new StringReader(xmlString));
        
		return parseXML(xmlSource, tagname );
    
	}

	/** 
	 * parseXML(StringBuffer xmlBuffer) returns the nodelist of the root element  
	 */
	public static NodeList parseXML (StringBuffer xmlBuffer, String tagname) throws MalformedXMLException {
	    
		// A null buffer fails here with NullPointerException rather than with
		// MalformedXMLException.
		return parseXML( xmlBuffer.toString(), tagname );
     
	}

	/**
	 * parseXMLFileNameForTag( String fileName, String tagname ) 
	 */
	public static NodeList parseXMLFileNameForTag( String fileName, String tagname ) throws MalformedXMLException {
		
		Trace.trace (TRACE_MASKT, "GenericNonValidatingParser.parseXMLFileNameForTag(" + fileName + "," + tagname + ")" );
        
		// A relative file name resolves against the process working directory, as java.io.File
		// does.
		return parseXML( new File( fileName ), tagname );
    
	}
	
}
