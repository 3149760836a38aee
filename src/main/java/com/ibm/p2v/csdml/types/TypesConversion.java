package com.ibm.p2v.csdml.types;

import com.ibm.p2v.csdml.util.HexString;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;

/**
 * Converts property values between the XML schema type named in CSDML and structure documents
 * and the Java class that holds them. This class is a singleton.
 */
public class TypesConversion {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private static TypesConversion _instance = null;

	/** Maps each supported schema type to the Java class of its values. */
	private HashMap _typeMap = new HashMap();

	private DatatypeFactory _datatypeFactory;

	private TypesConversion() {
		_typeMap.put("xsd:string", String.class);
		_typeMap.put("xsd:boolean", Boolean.class);
		_typeMap.put("xsd:integer", Integer.class);
		_typeMap.put("xsd:long", Long.class);
		_typeMap.put("xsd:short", Short.class);
		_typeMap.put("xsd:byte", Byte.class);
		_typeMap.put("xsd:decimal", BigDecimal.class);
		_typeMap.put("xsd:double", Double.class);
		_typeMap.put("xsd:float", Float.class);
		_typeMap.put("xsd:dateTime", Calendar.class);
		_typeMap.put("xsd:hexBinary", HexString.class);
		try {
			_datatypeFactory = DatatypeFactory.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}

	public static synchronized TypesConversion getInstance() {
		if (_instance == null) {
			_instance = new TypesConversion();
		}
		return _instance;
	}

	/**
	 * @return the Java class of the values of the given schema type, or null if the type is not
	 *         supported
	 */
	public Class getTypeInstance(String type) {
		return (Class) _typeMap.get(type);
	}

	/**
	 * Converts the text of a value to an object of the given schema type.
	 * 
	 * @throws Exception if the type is not supported or the text is not a value of it
	 */
	public Object translateType(String value, String type) throws Exception {
		Class cls = getTypeInstance(type);
		if (cls == null) {
			throw new IllegalArgumentException("Unsupported type: " + type);
		}
		if (cls == String.class) {
			return value;
		}
		String text = value.trim();
		if (cls == Boolean.class) {
			if (text.equals("true") || text.equals("1")) {
				return Boolean.TRUE;
			}
			if (text.equals("false") || text.equals("0")) {
				return Boolean.FALSE;
			}
			throw new IllegalArgumentException("Not a boolean: " + value);
		}
		if (cls == Calendar.class) {
			return _datatypeFactory.newXMLGregorianCalendar(text).toGregorianCalendar();
		}
		// Every other class has a constructor taking the text.
		return cls.getConstructor(new Class[] { String.class }).newInstance(new Object[] { text });
	}

	/**
	 * @return the schema type whose values are held in the class of the given object, or null if
	 *         there is none
	 */
	public String getTypeName(Object value) {
		Iterator it = _typeMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			if (((Class) entry.getValue()).isInstance(value)) {
				return (String) entry.getKey();
			}
		}
		return null;
	}

	/**
	 * @return the text of a value, as translateType reads it back
	 */
	public String toText(Object value) {
		if (value instanceof GregorianCalendar) {
			return _datatypeFactory.newXMLGregorianCalendar((GregorianCalendar) value).toXMLFormat();
		}
		return value.toString();
	}
}
