package com.ibm.hwmca.fw;

import org.w3c.dom.Node;

/**
 * An object that writes itself as an XML element and reads itself back from one.
 */
public interface XMLEncodeable {

    /**
     * Appends the object's element to the buffer.
     */
    void toXML(StringBuffer sb);

    /**
     * Sets the object from its element.
     */
    void fromXML(Node node);
}
