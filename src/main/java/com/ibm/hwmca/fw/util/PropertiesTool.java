package com.ibm.hwmca.fw.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the custom class properties files of the console. Each line names an interface and the
 * class that implements it: <code>interface.Name=impl.ClassName</code>.
 */
public class PropertiesTool {

    private static final String TRACE_MASKF = "XFRMPRTF";

    private PropertiesTool() {
    }

    /**
     * @return a map from each interface Class to an instance of its implementation class; null
     *         if the file cannot be read. A line whose classes cannot be loaded or made is
     *         traced and left out.
     */
    public static Map readCustomProperties(String fileName) {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            properties.load(in);
        } catch (IOException e) {
            Trace.trace(TRACE_MASKF, "Cannot read " + fileName + ": " + e);
            return null;
        }
        Map result = new HashMap();
        for (Iterator it = properties.stringPropertyNames().iterator(); it.hasNext();) {
            String interfaceName = (String) it.next();
            String implName = properties.getProperty(interfaceName).trim();
            try {
                result.put(Class.forName(interfaceName.trim()),
                        Class.forName(implName).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                Trace.trace(TRACE_MASKF, "Cannot use " + interfaceName + "=" + implName + ": " + e);
            }
        }
        return result;
    }
}
