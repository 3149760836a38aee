package com.ibm.hwmca.base.pa.ar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the XML form of the objects that write themselves with toXML.
 */
public class XMLHelper
{
    /**
     * @return the node itself when it is the element with the given name, else the first element
     *         of that name below it; null if there is none
     */
    public static Node getWorkSection(Node node, String name)
    {
        if (node == null || name.equals(node.getNodeName()))
        {
            return node;
        }
        NodeList children = node.getChildNodes();
        for (int ix = 0; ix < children.getLength(); ix++)
        {
            Node found = getWorkSection(children.item(ix), name);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * @return the value of the attribute; null where the node has none
     */
    public static String getAttributeValue(Node node, String attribute)
    {
        if (!(node instanceof Element) || !((Element) node).hasAttribute(attribute))
        {
            return null;
        }
        return ((Element) node).getAttribute(attribute);
    }

    /**
     * @return the date that Date.toString() wrote; null for text in another form
     */
    public static Date convertToDate(String text)
    {
        try
        {
            return text == null ? null : new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text);
        }
        catch (ParseException exc)
        {
            return null;
        }
    }
}
