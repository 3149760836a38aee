package com.ibm.hwmca.fw.net.chatlet;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A message between a chatlet and its client: named (serializable) properties.
 */
public class ChatletMessage implements Serializable
{
    static final long serialVersionUID = 1L;

    private final Map<String, Object> properties = new HashMap<String, Object>();

    public void setProperty(String name, Object value)
    {
        properties.put(name, value);
    }

    public Object getProperty(String name)
    {
        return properties.get(name);
    }

    public String toString()
    {
        return getClass().getName() + properties;
    }
}
