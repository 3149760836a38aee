package com.ibm.psw.wcl.core.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The items of a combo box: each a value and the text shown for it.
 */
public class DefaultExtendedListModel implements Serializable
{
    private final List values = new ArrayList();
    private final List texts = new ArrayList();

    public int getSize()
    {
        return values.size();
    }

    /** The value of an item. */
    public Object getElementAt(int index)
    {
        return values.get(index);
    }

    /** Adds an item whose value is its text. */
    public void addElement(Object value)
    {
        addElement(value, value);
    }

    public Object getValueAt(int index)
    {
        return values.get(index);
    }

    public Object getTextAt(int index)
    {
        return texts.get(index);
    }

    public void addElement(Object value, Object text)
    {
        values.add(value);
        texts.add(text);
    }

    public void removeElementAt(int index)
    {
        values.remove(index);
        texts.remove(index);
    }
}
