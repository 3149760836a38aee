package com.ibm.psw.wcl.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * A list of objects a component keeps between the requests of its page.
 */
public class ScopedObjectList implements Serializable
{
    private final Vector objects = new Vector();
    private boolean disassembled = false;

    public void add(Object o)
    {
        objects.add(o);
    }

    public void remove(Object o)
    {
        objects.remove(o);
    }

    public Vector getObjects()
    {
        return objects;
    }

    public boolean isEmpty()
    {
        return objects.isEmpty();
    }

    /** The page's request is done; the list is kept for the next one. */
    public void disassemble(AContext context)
    {
        disassembled = true;
    }

    /** The next request of the page begins. */
    public void reassemble(AContext context) throws ReassembleException
    {
        if (!disassembled) throw new ReassembleException("The list was not disassembled");
        disassembled = false;
    }
}
