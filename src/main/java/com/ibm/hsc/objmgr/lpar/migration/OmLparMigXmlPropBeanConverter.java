package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;
import org.w3c.dom.Document;

/**
 * Writes a migration property bean to the XML file that migrremote reads and writes (the
 * Migration document of OmLparMigXmlHashConverter), and reads one back. Each key of the bean is
 * an element with the value's class (type) and text (value); a list is one element per entry,
 * marked list.
 */
public class OmLparMigXmlPropBeanConverter {

    /** The types of the bean's numbers and flags, the only ones written and read back besides String. */
    private static final Class[] TYPES = { Boolean.class, Byte.class, Short.class, Integer.class, Long.class,
            Float.class, Double.class, UnsignedInt8.class, UnsignedInt16.class, UnsignedInt32.class, UnsignedInt64.class };

    public static void migPropBeanToXmlFile(PIMigPropBean bean, String fileName) throws PIHscServerException {
        Hashtable hash = new Hashtable();
        String[] keys = bean.getKeys();
        for (int i = 0; i < keys.length; i++) {
            Object value = bean.getProperty(keys[i]);
            Vector items = new Vector();
            if (value instanceof Vector) {
                for (Enumeration e = ((Vector) value).elements(); e.hasMoreElements();) {
                    Hashtable item = toItem(e.nextElement());
                    if (item != null) {
                        item.put("list", "true");
                        items.add(item);
                    }
                }
            } else if (value != null && toItem(value) != null) {
                items.add(toItem(value));
            }
            if (items.size() > 0) {
                hash.put(keys[i], items);
            } else if (value != null && !(value instanceof Vector)) {
                HMCLogger.log("migPropBeanToXmlFile: " + keys[i] + " (" + value.getClass().getName() + ") is not written");
            }
        }
        OmLparMigXmlHashConverter converter = new OmLparMigXmlHashConverter();
        String xml = converter.getStringFromXmlDocument(converter.createDOMDoc(hash));
        try (Writer out = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8")) {
            out.write(xml);
        } catch (IOException e) {
            throw new PIHscServerException("A200", e);
        }
    }

    public static Object xmlFileToMigPropBean(String fileName) throws PIHscServerException {
        PIMigPropBean bean = new PIMigPropBean();
        OmLparMigXmlHashConverter converter = new OmLparMigXmlHashConverter();
        converter.setRepeatingElements(bean.getKeys());
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // the files of migPropBeanToXmlFile hold no DTD: one is refused, so no DTD or external entity is read
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = factory.newDocumentBuilder().parse(new File(fileName));
            converter.createHashtable(doc);
        } catch (Exception e) {
            throw new PIHscServerException("A200", e);
        }
        Hashtable hash = converter.getHash();
        for (Enumeration keys = hash.keys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            Vector items = (Vector) hash.get(key);
            Vector list = new Vector();
            for (int i = 0; i < items.size(); i++) {
                Hashtable item = (Hashtable) items.elementAt(i);
                if (item.get("type") == null) {
                    continue;
                }
                if (item.get("list") == null) {
                    bean.setProperty(key, fromItem(item));
                } else {
                    list.add(fromItem(item));
                }
            }
            if (list.size() > 0) {
                bean.setProperty(key, list);
            }
        }
        return bean;
    }

    /** The value's class and text; null for a value that is no string, number or flag. */
    private static Hashtable toItem(Object value) {
        if (!(value instanceof String) && !Arrays.asList(TYPES).contains(value.getClass())) {
            return null;
        }
        Hashtable item = new Hashtable();
        item.put("type", value.getClass().getName());
        item.put("value", value.toString());
        return item;
    }

    private static Object fromItem(Hashtable item) throws PIHscServerException {
        String type = (String) item.get("type");
        String value = (String) item.get("value");
        if (String.class.getName().equals(type)) {
            return value;
        }
        try {
            for (int i = 0; i < TYPES.length; i++) {
                if (TYPES[i].getName().equals(type)) {
                    return TYPES[i].getConstructor(String.class).newInstance(value);
                }
            }
            throw new ClassNotFoundException(type);
        } catch (ReflectiveOperationException e) {
            throw new PIHscServerException("A200", e);
        }
    }
}
