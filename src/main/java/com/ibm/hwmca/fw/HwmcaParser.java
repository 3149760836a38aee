/*
 * Specialises the Xerces DOMParser so that building it with an InputStream, a Reader or a byte
 * array both configures it and parses immediately. Each parsing constructor first chains to the
 * flag-only constructor, which sets validation from the flag and turns off external entities. It
 * then keeps the InputSource it parsed for getInputSource and toString. Feature errors are only
 * traced, while parse and I/O errors propagate to the caller. getValue is a static helper that
 * reads the value of a node's first child.
 */
package com.ibm.hwmca.fw;

import com.ibm.hwmca.fw.util.Trace;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * HwmcaParser is a specialization of the Xerces DOMParser.
 *
 */
public class HwmcaParser extends DOMParser {
  
	/** Trace Mask(s) */
	private final static String TRACE_MASKT = "XFRMPART";
	private final static String TRACE_MASKF = "XFRMPARF";
    
    /**
     * Stays null when the parser was built with the flag-only constructor.
     */
    private InputSource _inputSource;
    
	/**
	 * Constructor with a validation flag.
	 */
	public HwmcaParser(boolean doValidation) {
		
		Trace.trace(TRACE_MASKT, "-> HwmcaParser.HwmcaParser()" );
		try {
            this.setFeature("http://xml.org/sax/features/validation", doValidation);            
            // do not resolve external entities
            this.setFeature("http://xml.org/sax/features/external-general-entities", false);
            this.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXNotRecognizedException e) {
			// On either feature exception, construction continues and that feature keeps the
			// parser's default setting.
			Trace.trace(TRACE_MASKT, "SAXNotRecognizedException caught...this should not happen.");
        } catch (SAXNotSupportedException e) {
			Trace.trace(TRACE_MASKT, "SAXNotSupportedException caught...this should not happen.");
        }

		Trace.trace(TRACE_MASKT, "<- HwmcaParser.HwmcaParser()" );
	}

	/**
	 * Constructor with an input stream.
	 */
	public HwmcaParser(InputStream in, boolean doValidation) throws SAXException, IOException {
		// The chained call must come first, so every feature is set before parse runs.
		this(doValidation);
		
		Trace.trace(TRACE_MASKT, "-> HwmcaParser.HwmcaParser(InputStream, boolean)" );
		_inputSource = new InputSource(in);
		// The parsed tree is then available through the inherited getDocument.
		parse(_inputSource);
		Trace.trace(TRACE_MASKT, "<- HwmcaParser.HwmcaParser(InputStream, boolean)" );
	}
	/**
	 * Constructor with a reader.
	 */
	public HwmcaParser(Reader in, boolean doValidation) throws SAXException, IOException {
		this(doValidation);
		
		Trace.trace(TRACE_MASKT, "-> HwmcaParser.HwmcaParser(Reader, boolean)" );
		_inputSource = new InputSource(in);
		parse(_inputSource);
		Trace.trace(TRACE_MASKT, "<- HwmcaParser.HwmcaParser(Reader, boolean)" );
	}
	public HwmcaParser(byte[] xml, boolean doValidation) throws SAXException, IOException {
		this(doValidation);
		
		Trace.trace(TRACE_MASKT, "-> HwmcaParser.HwmcaParser(byte[], boolean)" );
		// No Reader is given for the bytes, so the parser detects the character encoding from the
		// bytes and the XML declaration.
		_inputSource = new InputSource(new ByteArrayInputStream(xml));
		parse(_inputSource);
		Trace.trace(TRACE_MASKT, "<- HwmcaParser.HwmcaParser(byte[], boolean)" );
	}

    public InputSource getInputSource()
    {
		Trace.trace(TRACE_MASKT, "-> HwmcaParser.getInputSource()" );
		Trace.trace(TRACE_MASKT, "<- HwmcaParser.getInputSource()" );
        return _inputSource;
    }

	public String asString() {
	    
		String      outString = "";
    
		// Prepends the inherited toString result to the stored input source.
		outString += super.toString() + "_inputSource=" + _inputSource + ";";
    
		return outString;
    
	}
    
	public String toString() {
		return asString();
	}
	
	/**
	 * Returns the first child's node value: for <a>5</a> that is "5", for <a>x<!--c-->y</a> only
	 * "x", and null when the first child is an element. A node with no children gives "".
	 */
	public static String getValue(Node node)
	{
		//Find first child node and get value
		String value = "";
		NodeList nodes = node.getChildNodes();
		if(nodes.getLength() > 0)
		{
			Node nextNode = nodes.item(0);
			value = nextNode.getNodeValue();
		}
		return value;
	}
}
