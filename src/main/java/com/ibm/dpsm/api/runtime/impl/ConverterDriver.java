package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.hsc.common.util.PropertyBean;

import java.io.File;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Converts the console's client beans into dpsm property sets, by the mappings of
 * MatchingKeys.xml: bean mappings (a bean's getter to a key of a com.ibm.dpsm.api.keys
 * enumeration), repository mappings (a repository property to a key), enum mappings (a console
 * constant to a constant of a com.ibm.dpsm.api.data enumeration) and constant mappings.
 *
 * MatchingKeys.xml is read from the console data folder, /opt/hsc/data by default, or the folder
 * that the system property HSC_DATA_DIR names; where the folder has none, the program's own is read. In run mode 1 (diagnostics) init also checks every
 * mapping with ConverterDriverDiagnosticThread, which lists the mappings whose class, key or getter
 * is missing in KeysNotFoundAtRuntime.properties of that folder.
 */
public class ConverterDriver implements MappingXmlTags {

	private static final String DATA_DIR = "/opt/hsc/data";

	private static HashSet<HMCToDPSMKeyMapping> MAPPING_DATABASE = new HashSet<HMCToDPSMKeyMapping>();
	private static HashSet<RObjectToDPSMKeyMapping> MAPPING_DATABASE_ROBJECT = new HashSet<RObjectToDPSMKeyMapping>();
	private static HashSet<EnumToHMCConstantMapping> MAPPING_DATABASE_ENUM = new HashSet<EnumToHMCConstantMapping>();
	private static HashSet<PropToHMCConstantMapping> MAPPING_DATABASE_CONSTANT = new HashSet<PropToHMCConstantMapping>();

	/** Per bean class and key enumeration, the mappings by key name. */
	private static HashMap<HMCToDPSMNameMapping, HashMap<String, DataBeanToEnumKeyMapping>> KEY_CACHE = new HashMap<HMCToDPSMNameMapping, HashMap<String, DataBeanToEnumKeyMapping>>();

	/** Bean class names that the name rules found to match. */
	private static HashMap<String, String> classMapping = new HashMap<String, String>();

	private static final Set<String> SCANNABLE_PACKAGES = new LinkedHashSet<String>(List.of(
			"com.ibm.hsc.client", "com.ibm.hsc.client.sriov", "com.ibm.hsc.client.migration",
			"com.ibm.hmc.propertybean.cec", "com.ibm.hmc.propertybean.sys", "com.ibm.hmc.propertybean.console",
			"com.ibm.hmc.common.sys", "com.ibm.hsc.rep.v50", "com.ibm.hsc.common.util"));

	private static boolean LOG_ENABLED = false;

	private static int runMode = 0;

	/**
	 * The folder of MatchingKeys.xml and of the diagnostics files.
	 */
	public static String getDataDir() {
		return System.getProperty("HSC_DATA_DIR", DATA_DIR);
	}

	public static File getMatchingKeysFile() {
		return new File(getDataDir(), "MatchingKeys.xml");
	}

	/**
	 * 0 runs the converter; 1 also checks the mappings (ConverterDriverDiagnosticThread.main).
	 */
	public static void setRunMode(int mode) {
		runMode = mode;
	}

	public static boolean isLOG_ENABLED() {
		return LOG_ENABLED;
	}

	public static void log(String line) {
		System.out.println("CONVERTER: " + line);
	}

	public static HashMap getKEY_CACHE() {
		return KEY_CACHE;
	}

	public static HashMap getClassMapping() {
		return classMapping;
	}

	public static Set getSCANNABLE_PACKAGES() {
		return SCANNABLE_PACKAGES;
	}

	/**
	 * (Re)reads MatchingKeys.xml. A file that cannot be read leaves no mappings.
	 */
	public static synchronized void init() {
		HashSet<HMCToDPSMKeyMapping> beans = new HashSet<HMCToDPSMKeyMapping>();
		HashSet<RObjectToDPSMKeyMapping> robjects = new HashSet<RObjectToDPSMKeyMapping>();
		HashSet<EnumToHMCConstantMapping> enums = new HashSet<EnumToHMCConstantMapping>();
		HashSet<PropToHMCConstantMapping> constants = new HashSet<PropToHMCConstantMapping>();
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setExpandEntityReferences(false);
			File file = getMatchingKeysFile();
			Element root = (file.exists() ? dbf.newDocumentBuilder().parse(file)
					: dbf.newDocumentBuilder().parse(ConverterDriver.class.getResourceAsStream("MatchingKeys.xml"))).getDocumentElement();
			for (Element m : elements(root, tag(BEAN_MAPPING_TAG))) {
				String repeat = text(m, tag(BEAN_DATA_TYPE_TAG), "0");
				String value = text(m, tag(PROPERTY_TAG), null) + "|" + text(m, tag(PROPERTY_KEY_TAG), null)
						+ (text(m, tag(DPSM_ENUM_TYPE_TAG), null) != null ? "|" + text(m, tag(DPSM_ENUM_TYPE_TAG), null) : "");
				beans.add(new HMCToDPSMKeyMapping(text(m, tag(BEAN_TAG), null) + "|" + text(m, tag(BEAN_KEY_TAG), "null") + "|"
						+ text(m, tag(GETTER_TAG), "null") + "|" + text(m, tag(MAPPING_TYPE_TAG), HMCToDPSMKeyMapping.TYPE_DATA_BEAN)
						+ "|" + repeat, value));
			}
			for (Element m : elements(root, tag(REPOSITORY_MAPPING_TAG))) {
				robjects.add(new RObjectToDPSMKeyMapping(text(m, tag(REPOSITORY_CLASS_TAG), null), text(m, tag(REPOSITORY_KEY_TAG), null),
						text(m, tag(PROPERTY_TAG), null), text(m, tag(PROPERTY_KEY_TAG), null)));
			}
			for (Element m : elements(root, tag(ENUM_MAPPING_TAG))) {
				EnumToHMCConstantMapping em = new EnumToHMCConstantMapping(text(m, tag(DPSM_ENUM_CLASS_TAG), null),
						text(m, tag(DPSM_ENUM_KEY_TAG), null), text(m, tag(HMC_CONSTANT_CLASS_TAG), null), text(m, tag(HMC_CONSTANT_KEY_TAG), null));
				em.setMyKey(em.hmcclass + "|" + em.hmcconstant);
				em.setMyValue(em.enumclass + "|" + em.enumkey);
				enums.add(em);
			}
			for (Element m : elements(root, tag(CONSTANT_MAPPING_TAG))) {
				constants.add(new PropToHMCConstantMapping(text(m, tag(DPSM_ENUM_CLASS_TAG), null), text(m, tag(DPSM_ENUM_KEY_TAG), null),
						text(m, tag(HMC_CONSTANT_CLASS_TAG), null), text(m, tag(HMC_CONSTANT_KEY_TAG), null)));
			}
		} catch (Exception e) {
			log("cannot read " + getMatchingKeysFile() + ": " + e);
		}
		MAPPING_DATABASE = beans;
		MAPPING_DATABASE_ROBJECT = robjects;
		MAPPING_DATABASE_ENUM = enums;
		MAPPING_DATABASE_CONSTANT = constants;
		KEY_CACHE.clear();
		log("read " + beans.size() + " bean, " + robjects.size() + " repository, " + enums.size() + " enum, "
				+ constants.size() + " constant mappings");
		if (runMode == 1) {
			new ConverterDriverDiagnosticThread(ConverterDriverDiagnosticThread.DIAG_TYPE_MISSING, new HashSet<HMCToDPSMKeyMapping>(beans),
					new HashSet<RObjectToDPSMKeyMapping>(robjects), new HashSet<EnumToHMCConstantMapping>(enums),
					new HashSet<PropToHMCConstantMapping>(constants)).run();
		}
	}

	private static String tag(String t) {
		return t.substring(1, t.length() - 1);
	}

	private static List<Element> elements(Element root, String name) {
		List<Element> result = new ArrayList<Element>();
		NodeList nl = root.getElementsByTagName(name);
		for (int i = 0; i < nl.getLength(); i++) {
			result.add((Element) nl.item(i));
		}
		return result;
	}

	private static String text(Element m, String name, String dflt) {
		for (Node n = m.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name)) {
				return n.getTextContent().trim();
			}
		}
		return dflt;
	}

	/**
	 * Gives the bean's properties under the keys of setType that MatchingKeys.xml maps for the
	 * bean's class.
	 */
	public static PropertySet makePropertySet(Class setType, PropertyBean bean) {
		return makePropertySet(setType, null, bean);
	}

	/**
	 * As makePropertySet(setType, bean), for the named keys only (all keys where keys is null).
	 */
	public static PropertySet makePropertySet(Class setType, String[] keys, PropertyBean bean) {
		PropertySet ps = new PropertySet();
		if (bean == null) {
			return ps;
		}
		Set<String> wanted = keys == null ? null : new HashSet<String>(List.of(keys));
		for (DataBeanToEnumKeyMapping m : keyMappings(setType, bean.getClass()).values()) {
			if (wanted != null && !wanted.contains(m.dpsmkey)) {
				continue;
			}
			try {
				Object value;
				Method getter = null;
				if (m.databeanaccessormethod != null && !m.databeanaccessormethod.equals("null")) {
					try {
						getter = bean.getClass().getMethod(m.databeanaccessormethod);
					} catch (NoSuchMethodException e) {
						// no such getter: the value is read by its bean key
					}
				}
				if (getter != null) {
					value = getter.invoke(bean);
				} else {
					value = bean.getProperty(m.databeankey);
				}
				value = convert(value, dataType(setType, m.dpsmkey));
				if (value != null) {
					ps.add(new PropertyPair(m.dpsmkey, (Serializable) value));
				}
			} catch (Exception e) {
				if (LOG_ENABLED) {
					log(m + ": " + e);
				}
			}
		}
		return ps;
	}

	/**
	 * Gives the changed properties (repository property names and values) of a repository object
	 * of robjectClass under the keys of setType that the repository mappings give for them.
	 */
	public static PropertySet makePropertySet(Class setType, Class robjectClass, Map changed) {
		PropertySet ps = new PropertySet();
		for (RObjectToDPSMKeyMapping m : MAPPING_DATABASE_ROBJECT) {
			if (robjectClass.getSimpleName().equals(m.robjectclass) && setType.getSimpleName().equals(m.dpsmclass)
					&& changed.get(m.robjectkey) != null) {
				ps.add(m.dpsmkey, convert(changed.get(m.robjectkey), dataType(setType, m.dpsmkey)));
			}
		}
		return ps;
	}

	/**
	 * The mappings of bean class to the keys of setType, cached.
	 */
	private static synchronized HashMap<String, DataBeanToEnumKeyMapping> keyMappings(Class setType, Class beanClass) {
		HMCToDPSMNameMapping name = new HMCToDPSMNameMapping(beanClass.getSimpleName(), setType.getSimpleName());
		HashMap<String, DataBeanToEnumKeyMapping> result = KEY_CACHE.get(name);
		if (result == null) {
			result = new HashMap<String, DataBeanToEnumKeyMapping>();
			for (HMCToDPSMKeyMapping m : MAPPING_DATABASE) {
				if (name.databeanclass.equals(m.databeanclass) && name.dpsmclass.equals(m.dpsmclass)) {
					Class getterType = null;
					try {
						getterType = beanClass.getMethod(m.databeanaccessormethod).getReturnType();
					} catch (Exception e) {
						// no such getter: the value is read by its bean key
					}
					DataBeanToEnumKeyMapping km = new DataBeanToEnumKeyMapping(m.databeankey, m.dpsmkey, getterType,
							m.databeanaccessormethod, m.dpsmclass, m.databeanclass, m.dpsmenumtype, null);
					if (getterType != null && dataType(setType, m.dpsmkey) != null) {
						// reports a getter whose type is not the key's data type
						new ConverterDriverDiagnosticThread(ConverterDriverDiagnosticThread.DIAG_TYPE_MISMATCH, km, getterType).run();
					}
					result.put(m.dpsmkey, km);
				}
			}
			KEY_CACHE.put(name, result);
		}
		return result;
	}

	private static Class dataType(Class setType, String key) {
		try {
			Object constant = Enum.valueOf(setType, key);
			return (Class) setType.getMethod("getDataType").invoke(constant);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A number as the key's number type; a console constant as the constant of the key's enum
	 * type that the enum mappings give for it.
	 */
	private static Object convert(Object value, Class dataType) {
		if (value == null || dataType == null || dataType.isInstance(value)) {
			return value;
		}
		if (value instanceof Number) {
			Number n = (Number) value;
			if (dataType == Integer.class) {
				return Integer.valueOf(n.intValue());
			} else if (dataType == Long.class) {
				return Long.valueOf(n.longValue());
			} else if (dataType == Short.class) {
				return Short.valueOf(n.shortValue());
			}
		}
		if (dataType.isEnum()) {
			for (EnumToHMCConstantMapping em : MAPPING_DATABASE_ENUM) {
				if (dataType.getSimpleName().equals(em.enumclass) && String.valueOf(value).equals(constantValue(em))) {
					return Enum.valueOf(dataType, em.enumkey);
				}
			}
		}
		if (dataType == String.class) {
			return String.valueOf(value);
		}
		return value;
	}

	/**
	 * The value of the console constant of an enum mapping: the static field hmcconstant of the
	 * class hmcclass, or the constant itself where the class has no such field.
	 */
	private static String constantValue(EnumToHMCConstantMapping em) {
		for (String pkg : SCANNABLE_PACKAGES) {
			try {
				Field f = Class.forName(pkg + "." + em.hmcclass).getField(em.hmcconstant);
				return String.valueOf(f.get(null));
			} catch (Exception e) {
				// try the next package
			}
		}
		return em.hmcconstant;
	}

	/**
	 * The bean keys that the keys of enumClass (key names) map to for beanClass.
	 */
	public static String[] makeBeanKeysFromEnumKeys(Class enumClass, Class beanClass, String[] keys) {
		ArrayList<String> result = new ArrayList<String>();
		HashMap<String, DataBeanToEnumKeyMapping> mappings = keyMappings(enumClass, beanClass);
		for (String key : keys) {
			DataBeanToEnumKeyMapping m = mappings.get(key);
			if (m == null) {
				continue;
			}
			if (m.databeankey != null && !m.databeankey.equals("null")) {
				result.add(m.databeankey);
			} else if (m.databeanaccessormethod != null && m.databeanaccessormethod.startsWith("get")) {
				result.add(m.databeanaccessormethod.substring(3));
			}
		}
		return result.toArray(new String[result.size()]);
	}

	/**
	 * The repository properties of robjectClass that the keys of enumClass (key names) map to.
	 */
	public static String[] makeRObjectKeysFromEnumKeys(Class enumClass, Class robjectClass, String[] keys) {
		ArrayList<String> result = new ArrayList<String>();
		Set<String> wanted = new HashSet<String>(List.of(keys));
		for (RObjectToDPSMKeyMapping m : MAPPING_DATABASE_ROBJECT) {
			if (robjectClass.getSimpleName().equals(m.robjectclass) && enumClass.getSimpleName().equals(m.dpsmclass)
					&& wanted.contains(m.dpsmkey)) {
				result.add(m.robjectkey);
			}
		}
		return result.toArray(new String[result.size()]);
	}

	public static void printPropertySet(PropertySet ps) {
		if (ps == null) {
			log("PropertySet null");
			return;
		}
		for (Object pair : ps) {
			log("  " + pair);
		}
	}

	/**
	 * LparVlan gives LPAR_VLAN: each capital after the first starts a new token.
	 */
	public static String convertMixedCaseToKeyFormat(String input) {
		if (input == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int x = 0; x < input.length(); x++) {
			char c = input.charAt(x);
			if (x > 0 && Character.isUpperCase(c)) {
				sb.append('_');
			}
			sb.append(Character.toUpperCase(c));
		}
		return sb.toString();
	}

	/**
	 * Writes the mappings read by init as MatchingKeys.xml to standard output.
	 */
	public static void convertMappingToXml() {
		if (MAPPING_DATABASE.isEmpty() && MAPPING_DATABASE_ROBJECT.isEmpty()) {
			init();
		}
		PrintStream out = System.out;
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		out.println(START_TAG);
		out.println(BEAN_KEYS_TAG);
		for (HMCToDPSMKeyMapping m : MAPPING_DATABASE) {
			out.println(BEAN_MAPPING_TAG + element(BEAN_TAG, m.databeanclass) + element(BEAN_KEY_TAG, m.databeankey)
					+ element(GETTER_TAG, m.databeanaccessormethod) + element(BEAN_DATA_TYPE_TAG, m.repeat)
					+ element(MAPPING_TYPE_TAG, m.matchingType) + element(PROPERTY_TAG, m.dpsmclass)
					+ element(PROPERTY_KEY_TAG, m.dpsmkey)
					+ (m.dpsmenumtype != null ? element(DPSM_ENUM_TYPE_TAG, m.dpsmenumtype) : "") + BEAN_MAPPING_END_TAG);
		}
		out.println(BEAN_KEYS_END_TAG);
		out.println(REPO_KEYS_TAG);
		for (RObjectToDPSMKeyMapping m : MAPPING_DATABASE_ROBJECT) {
			out.println(REPOSITORY_MAPPING_TAG + element(REPOSITORY_CLASS_TAG, m.robjectclass) + element(REPOSITORY_KEY_TAG, m.robjectkey)
					+ element(PROPERTY_TAG, m.dpsmclass) + element(PROPERTY_KEY_TAG, m.dpsmkey) + REPOSITORY_MAPPING_END_TAG);
		}
		out.println(REPO_KEYS_END_TAG);
		out.println(ENUM_KEYS_TAG);
		for (EnumToHMCConstantMapping m : MAPPING_DATABASE_ENUM) {
			out.println(ENUM_MAPPING_TAG + element(HMC_CONSTANT_CLASS_TAG, m.hmcclass) + element(HMC_CONSTANT_KEY_TAG, m.hmcconstant)
					+ element(DPSM_ENUM_CLASS_TAG, m.enumclass) + element(DPSM_ENUM_KEY_TAG, m.enumkey) + ENUM_MAPPING_END_TAG);
		}
		out.println(ENUM_KEYS_END_TAG);
		out.println(CONS_KEYS_TAG);
		for (PropToHMCConstantMapping m : MAPPING_DATABASE_CONSTANT) {
			out.println(CONSTANT_MAPPING_TAG + element(HMC_CONSTANT_CLASS_TAG, m.hmcclass) + element(HMC_CONSTANT_KEY_TAG, m.hmcconstant)
					+ element(DPSM_ENUM_CLASS_TAG, m.enumclass) + element(DPSM_ENUM_KEY_TAG, m.enumkey) + CONSTANT_MAPPING_END_TAG);
		}
		out.println(CONS_KEYS_END_TAG);
		out.println(END_TAG);
	}

	private static String element(String startTag, String value) {
		return startTag + (value == null ? "" : value) + "</" + startTag.substring(1);
	}
}
