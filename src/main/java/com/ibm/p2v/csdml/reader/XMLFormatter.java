package com.ibm.p2v.csdml.reader;

import com.ibm.p2v.csdml.data.AuditLog;
import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.data.ElementTypes;
import com.ibm.p2v.csdml.data.Reference;
import com.ibm.p2v.csdml.data.SystemObject;
import com.ibm.p2v.csdml.types.TypesConversion;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Writes a DataStore as a CSDML document, in the form that parser.Driver reads, with the
 * objects in the order of the given comparator. The hierarchy is written as the Child elements
 * of the parents, so a document of some of the objects of a store names no parent it lacks.
 */
public class XMLFormatter {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private Comparator _comparator;

	public XMLFormatter(Comparator comparator) {
		_comparator = comparator;
	}

	/**
	 * @return the CSDML document of the DataStore
	 */
	public String format(DataStore dataStore) {
		StringBuffer buf = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CSDML version=\"1.2\">\n");
		if (dataStore.getCSDMLDescription() != null) {
			buf.append("  <Description>").append(escape(dataStore.getCSDMLDescription()))
					.append("</Description>\n");
		}
		AuditLog[] logs = dataStore.getAuditLogArray();
		for (int i = 0; i < logs.length; i++) {
			AuditLog log = logs[i];
			buf.append("  <AuditLog");
			attribute(buf, "applicationName", log.getApplicationName());
			attribute(buf, "applicationVersion", log.getApplicationVersion());
			attribute(buf, "applicationLevel", log.getApplicationLevel());
			attribute(buf, "applicationDescription", log.getApplicationDescription());
			attribute(buf, "applicationDate", log.getApplicationDate());
			attribute(buf, "svdName", log.getStructureValidationName());
			attribute(buf, "svdURL", log.getStructureValidationURL());
			if (log.getSVDVersion() != -1) {
				attribute(buf, "svdVersion", log.getStructureValidationVersion());
			}
			if (log.getSVDSourceVersion() != -1) {
				attribute(buf, "svdSourceVersion", log.getStructureValidationSourceVersion());
			}
			buf.append("/>\n");
		}
		List objects = dataStore.getSystemObjects();
		Collections.sort(objects, _comparator);
		for (int i = 0; i < objects.size(); i++) {
			formatObject(buf, (SystemObject) objects.get(i));
		}
		return buf.append("</CSDML>\n").toString();
	}

	private void formatObject(StringBuffer buf, SystemObject so) {
		String element = ElementTypes.getInstance().getElementName(so.getCategory());
		buf.append("  <").append(element);
		attribute(buf, "id", so.getID());
		attribute(buf, "type", so.getType());
		buf.append(">\n");
		TypesConversion conv = TypesConversion.getInstance();
		Iterator names = so.getProperties();
		while (names.hasNext()) {
			String name = (String) names.next();
			List values = so.getPropertyValues(name);
			String type = values.isEmpty() ? null : conv.getTypeName(values.get(0));
			buf.append("    <Property");
			attribute(buf, "name", name);
			attribute(buf, "type", type);
			buf.append(">");
			for (int i = 0; i < values.size(); i++) {
				buf.append("<Value>").append(escape(conv.toText(values.get(i)))).append("</Value>");
			}
			buf.append("</Property>\n");
		}
		Object[] childIds = so.getChildIds();
		for (int i = 0; i < childIds.length; i++) {
			buf.append("    <Child");
			attribute(buf, "id", (String) childIds[i]);
			buf.append("/>\n");
		}
		Object[] refs = so.getRefIds();
		for (int i = 0; i < refs.length; i++) {
			Reference ref = (Reference) refs[i];
			buf.append("    <Reference");
			attribute(buf, "id", ref.get_refId());
			attribute(buf, "refType", ref.get_refType());
			buf.append("/>\n");
		}
		buf.append("  </").append(element).append(">\n");
	}

	private static void attribute(StringBuffer buf, String name, String value) {
		if (value != null) {
			buf.append(' ').append(name).append("=\"").append(escape(value)).append('"');
		}
	}

	private static String escape(String text) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': buf.append("&amp;"); break;
			case '<': buf.append("&lt;"); break;
			case '>': buf.append("&gt;"); break;
			case '"': buf.append("&quot;"); break;
			default: buf.append(c);
			}
		}
		return buf.toString();
	}
}
