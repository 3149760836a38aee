package com.ibm.psw.wcl.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A component that holds other components, rendered one after the other.
 */
public class WContainer extends WComponent
{
    private final List children = new ArrayList();

    public void add(WComponent component)
    {
        children.add(component);
        component.setParent(this);
    }

    public List getChildren()
    {
        return children;
    }

    /** The child with that id, or null. */
    public WComponent getChildComponent(String id)
    {
        for (Iterator i = children.iterator(); i.hasNext();) {
            WComponent c = (WComponent) i.next();
            if (id.equals(c.getID())) return c;
        }
        return null;
    }

    /** The component with that id in this container or below, or null. */
    public WComponent findComponentById(String id)
    {
        for (Iterator i = children.iterator(); i.hasNext();) {
            WComponent c = (WComponent) i.next();
            if (id.equals(c.getID())) return c;
            if (c instanceof WContainer) {
                WComponent found = ((WContainer) c).findComponentById(id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The HTML of the visible children, one after the other. */
    public String render(RenderingContext rc)
    {
        StringBuffer sb = new StringBuffer();
        for (Iterator i = children.iterator(); i.hasNext();) {
            WComponent c = (WComponent) i.next();
            if (c.isVisible()) sb.append(c.render(rc));
        }
        return sb.toString();
    }
}
