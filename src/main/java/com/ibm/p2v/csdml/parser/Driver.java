package com.ibm.p2v.csdml.parser;

import com.ibm.p2v.csdml.data.AuditLog;
import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.data.ElementTypes;
import com.ibm.p2v.csdml.data.SystemObject;
import com.ibm.p2v.csdml.data.SystemObjectFactory;
import com.ibm.p2v.csdml.exception.ObjectReferenceNotFound;
import com.ibm.p2v.csdml.log.Logging;
import com.ibm.p2v.csdml.types.TypesConversion;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a CSDML document into a DataStore. The document is a CSDML element holding an optional
 * Description, the AuditLog entries and then one element per SystemObject, named after its
 * category (see ElementTypes):
 * <pre>
 * &lt;CSDML version="1.2"&gt;
 *   &lt;Description&gt;...&lt;/Description&gt;
 *   &lt;AuditLog applicationName="..." svdName="ior" svdVersion="1.0"/&gt;
 *   &lt;LogicalEntity id="2" type="Slot:PCISlot" parent="1"&gt;
 *     &lt;Property name="drc_index" type="xsd:hexBinary"&gt;&lt;Value&gt;21010201&lt;/Value&gt;&lt;/Property&gt;
 *     &lt;Child id="3"/&gt;
 *     &lt;Reference id="7" refType="..."/&gt;
 *   &lt;/LogicalEntity&gt;
 * &lt;/CSDML&gt;
 * </pre>
 * The objects are created by a SystemObjectFactory of the SVD named by the last AuditLog before
 * them, so they are the beans of that SVD where it has them.
 */
public class Driver {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private DataStore _dataStore = null;

	/**
	 * Parses a CSDML file and resolves the references of its objects.
	 * 
	 * @param fileName the CSDML file
	 */
	public void parseCSDMLFile(String fileName) throws FileNotFoundException, SAXException,
			IOException, ParserConfigurationException, ObjectReferenceNotFound {
		InputStream in = new FileInputStream(fileName);
		try {
			Handler handler = new Handler();
			SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
			_dataStore = handler.getDataStore();
		} finally {
			in.close();
		}
		_dataStore.resolveReferences();
	}

	/**
	 * @return the DataStore of the last parsed file, or null before any
	 */
	public DataStore getDataStore() {
		return _dataStore;
	}

	private static class Handler extends DefaultHandler {

		private List _auditLogs = new ArrayList();

		private String _description = null;

		private SystemObjectFactory _factory = null;

		private SystemObject _current = null;

		private String _propertyName = null;

		private String _propertyType = null;

		private StringBuffer _text = null;

		DataStore getDataStore() {
			return factory().getDataStore();
		}

		/**
		 * Creates the factory on the first object, for the SVD of the last AuditLog read.
		 */
		private SystemObjectFactory factory() {
			if (_factory == null) {
				String svdName = null;
				if (!_auditLogs.isEmpty()) {
					svdName = ((AuditLog) _auditLogs.get(_auditLogs.size() - 1))
							.getStructureValidationName();
				}
				_factory = new SystemObjectFactory(svdName);
				DataStore dataStore = _factory.getDataStore();
				dataStore.setCSDMLDescription(_description);
				for (int i = 0; i < _auditLogs.size(); i++) {
					dataStore.addAuditLog((AuditLog) _auditLogs.get(i));
				}
			}
			return _factory;
		}

		public void characters(char[] ch, int start, int length) {
			if (_text != null) {
				_text.append(ch, start, length);
			}
		}

		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}

		public void startElement(String uri, String localName, String name, Attributes attrs)
				throws SAXException {
			if (name.equals("Description") || name.equals("Value")) {
				_text = new StringBuffer();
			} else if (name.equals("AuditLog")) {
				_auditLogs.add(readAuditLog(attrs));
			} else if (name.equals("Property")) {
				_propertyName = attrs.getValue("name");
				_propertyType = attrs.getValue("type");
				if (_propertyType == null) {
					_propertyType = "xsd:string";
				}
			} else if (name.equals("Child")) {
				_current.addChildId(attrs.getValue("id"));
			} else if (name.equals("Reference")) {
				_current.addRefId(attrs.getValue("id"), attrs.getValue("refType"));
			} else if (ElementTypes.getInstance().getIndexOf(name) != ElementTypes.UNKNOWN_ELEMENT) {
				String id = attrs.getValue("id");
				try {
					_current = factory().getSystemObjectInstance(name, attrs.getValue("type"), id);
				} catch (InvocationTargetException e) {
					throw new SAXException(e.getCause().getMessage());
				} catch (Exception e) {
					throw new SAXException(e.getMessage());
				}
				_current.setParentId(attrs.getValue("parent"));
			} else if (!name.equals("CSDML") && Logging.isLoggable(1)) {
				Logging.text(1, this, "startElement", "Ignoring unknown element: " + name);
			}
		}

		public void endElement(String uri, String localName, String name) throws SAXException {
			if (name.equals("Description")) {
				_description = _text.toString();
				if (_factory != null) {
					_factory.getDataStore().setCSDMLDescription(_description);
				}
			} else if (name.equals("Value")) {
				String value = _text.toString();
				try {
					_current.addPropertyValue(_propertyName,
							TypesConversion.getInstance().translateType(value, _propertyType));
				} catch (Exception e) {
					throw new SAXException("SystemObject [" + _current.getID() + "] Property ["
							+ _propertyName + "] value [" + value
							+ "] is not a valid value for type [" + _propertyType + "].");
				}
			}
			_text = null;
		}

		private AuditLog readAuditLog(Attributes attrs) {
			AuditLog log = new AuditLog();
			log.setApplicationName(attrs.getValue("applicationName"));
			log.setApplicationVersion(attrs.getValue("applicationVersion"));
			log.setApplicationLevel(attrs.getValue("applicationLevel"));
			log.setApplicationDescription(attrs.getValue("applicationDescription"));
			log.setApplicationDate(attrs.getValue("applicationDate"));
			log.setStructureValidationName(attrs.getValue("svdName"));
			log.setStructureValidationURL(attrs.getValue("svdURL"));
			// The source version goes first, so that setting the version keeps it.
			if (attrs.getValue("svdSourceVersion") != null) {
				log.setStructureValidationSourceVersion(attrs.getValue("svdSourceVersion"));
			}
			if (attrs.getValue("svdVersion") != null) {
				log.setStructureValidationVersion(attrs.getValue("svdVersion"));
			}
			return log;
		}
	}
}
