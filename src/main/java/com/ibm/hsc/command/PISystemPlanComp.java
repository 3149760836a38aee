package com.ibm.hsc.command;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.inventory.SysUtil;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Compares the configurations of two system plans: the system objects of their CSDML documents
 * (each element of the CSDML root that has an id, but the Description and AuditLog), by id, type
 * and property values.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PISystemPlanComp {

    /**
     * Returns the differences between the plans: an object only one plan has, an object of another
     * kind, and objects whose contents differ (with detail, each property that differs). A plan
     * that cannot be read gives CSDML_FILE_COMPARE_ERROR.
     */
    public static PISystemPlanCompResult compare(String planFile1, String planFile2, boolean detail) throws PIHscClientException {
        Map objects1 = readObjects(planFile1);
        Map objects2 = readObjects(planFile2);
        PISystemPlanCompResult result = new PISystemPlanCompResult();
        for (Iterator it = objects1.keySet().iterator(); it.hasNext();) {
            String id = (String) it.next();
            Element e1 = (Element) objects1.get(id);
            Element e2 = (Element) objects2.get(id);
            if (e2 == null) {
                result.addCompareMessage(describe(e1) + " is only in " + planFile1);
            } else if (!e1.getTagName().equals(e2.getTagName()) || !e1.getAttribute("type").equals(e2.getAttribute("type"))) {
                result.addCompareMessage(describe(e1) + " is " + describe(e2) + " in " + planFile2);
            } else if (!e1.isEqualNode(e2)) {
                if (!detail) {
                    result.addCompareMessage(describe(e1) + " differs");
                } else {
                    Map props1 = properties(e1);
                    Map props2 = properties(e2);
                    TreeMap names = new TreeMap(props1);
                    names.putAll(props2);
                    for (Iterator n = names.keySet().iterator(); n.hasNext();) {
                        Object name = n.next();
                        Object v1 = props1.get(name);
                        Object v2 = props2.get(name);
                        if (v1 == null ? v2 != null : !v1.equals(v2)) {
                            result.addCompareMessage(describe(e1) + " property " + name + ": " + v1 + " / " + v2);
                        }
                    }
                }
            }
        }
        for (Iterator it = objects2.keySet().iterator(); it.hasNext();) {
            String id = (String) it.next();
            if (!objects1.containsKey(id)) {
                result.addCompareMessage(describe((Element) objects2.get(id)) + " is only in " + planFile2);
            }
        }
        return result;
    }

    private static String describe(Element e) {
        return e.getTagName() + " " + e.getAttribute("type") + " " + e.getAttribute("id");
    }

    /** The system objects of the plan's CSDML document, by id, in the order of their ids. */
    private static Map readObjects(String planFile) throws PIHscClientException {
        TreeMap objects = new TreeMap();
        try (InputStream in = SysUtil.getCSDMLInputStream(planFile)) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setIgnoringElementContentWhitespace(true);
            Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
            root.normalize();
            stripWhitespace(root);
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && ((Element) n).hasAttribute("id")) {
                    objects.put(((Element) n).getAttribute("id"), n);
                }
            }
        } catch (Exception e) {
            PISystemPlanUtils.cliAddTrace("PISystemPlanComp:readObjects: " + planFile + ": " + e);
            throw new PIHscClientException("8016", "PIHscCmdLineBundle", "CSDML_FILE_COMPARE_ERROR", null, e);
        }
        return objects;
    }

    /** Removes the whitespace-only text nodes under the node, as a non-validating parser keeps them. */
    private static void stripWhitespace(Node node) {
        for (Node n = node.getFirstChild(); n != null;) {
            Node next = n.getNextSibling();
            if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty()) {
                node.removeChild(n);
            } else {
                stripWhitespace(n);
            }
            n = next;
        }
    }

    /** The values of the object's Property elements, by name. */
    private static Map properties(Element object) {
        TreeMap props = new TreeMap();
        for (Node n = object.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "Property".equals(n.getNodeName())) {
                String name = ((Element) n).getAttribute("name");
                String value = n.getTextContent().trim();
                props.put(name, props.containsKey(name) ? props.get(name) + "," + value : value);
            }
        }
        return props;
    }
}
