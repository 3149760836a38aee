package com.ibm.hsc.command;

import java.io.PrintStream;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the plan resource file (PlanResources, one Resource of a type each, with its Name, Value
 * and an optional Description, as defsysplanres writes them).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PIPlanResFileParser {

    /**
     * Returns the resources of the type, by name: {name, value, description or null}; null where the
     * file does not parse.
     */
    public static HashMap parseResFile(String fileName, String type, PrintStream out) {
        Document doc = PIPlanResourceRemove.parseXmlFile(fileName);
        if (doc == null) {
            return null;
        }
        HashMap resources = new HashMap();
        for (Node res = doc.getDocumentElement().getFirstChild(); res != null; res = res.getNextSibling()) {
            if (res instanceof Element && type.equals(((Element) res).getAttribute("type"))) {
                String[] values = new String[3];
                for (Node n = res.getFirstChild(); n != null; n = n.getNextSibling()) {
                    int i = "Name".equals(n.getNodeName()) ? 0 : "Value".equals(n.getNodeName()) ? 1
                            : "Description".equals(n.getNodeName()) ? 2 : -1;
                    if (i >= 0) {
                        values[i] = n.getTextContent();
                    }
                }
                resources.put(values[0], values);
            }
        }
        return resources;
    }
}
