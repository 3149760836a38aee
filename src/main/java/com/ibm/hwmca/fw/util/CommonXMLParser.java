package com.ibm.hwmca.fw.util;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

/**
 * The base of the console's DOM parsers: it reports its own parse errors, tracing warnings and
 * failing on errors, and tells where in the document an error lies.
 */
public class CommonXMLParser extends DOMParser {

    private static final String TRACE_MASKF = "XFRMCXPF";

    public CommonXMLParser() throws SAXNotRecognizedException, SAXNotSupportedException {
        super();
        setErrorHandler(new Handler());
        setFeature("http://xml.org/sax/features/namespaces", true);
    }

    public void warning(SAXParseException exc) {
        Trace.trace(TRACE_MASKF, "XML warning at " + where(exc) + ": " + exc.getMessage());
    }

    public void error(SAXParseException exc) throws SAXException {
        throw exc;
    }

    public void fatalError(SAXParseException exc) throws SAXException {
        throw exc;
    }

    /**
     * @return where the error lies: "document:line:column"
     */
    public static String where(SAXParseException exc) {
        String systemId = exc.getSystemId();
        if (systemId != null && systemId.lastIndexOf('/') >= 0) {
            systemId = systemId.substring(systemId.lastIndexOf('/') + 1);
        }
        return systemId + ":" + exc.getLineNumber() + ":" + exc.getColumnNumber() + ": " + exc.getMessage();
    }

    private class Handler implements org.xml.sax.ErrorHandler {
        public void warning(SAXParseException exc) {
            CommonXMLParser.this.warning(exc);
        }

        public void error(SAXParseException exc) throws SAXException {
            CommonXMLParser.this.error(exc);
        }

        public void fatalError(SAXParseException exc) throws SAXException {
            CommonXMLParser.this.fatalError(exc);
        }
    }
}
