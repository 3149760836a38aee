package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.Skin;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A component of a page: its id, the container that holds it, its own styles, the listeners of
 * its commands, and its HTML.
 */
public abstract class WComponent implements Serializable
{
    private static int nextType = 1;

    public static final int WCOMPONENT_TYPE = getWComponentType();

    private String id = null;
    private WContainer parent = null;
    private AStyleInfo styleInfo = null;
    private final List commandListeners = new ArrayList();
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private boolean visible = true;

    public String getID()
    {
        return id;
    }

    public void setID(String id)
    {
        this.id = id;
    }

    /** A number of its own for a kind of component (a class keeps it in a constant). */
    public static synchronized int getWComponentType()
    {
        return nextType++;
    }

    /** Whether the component is of the kind of that number (its class's or a superclass's). */
    public boolean isOfType(int type)
    {
        return type == WCOMPONENT_TYPE;
    }

    public WContainer getParent()
    {
        return parent;
    }

    public void setParent(WContainer parent)
    {
        this.parent = parent;
    }

    public void addCommandListener(ICommandListener listener)
    {
        commandListeners.add(listener);
    }

    /** Tells the command listeners of the component of a command. */
    public void notifyCommandListeners(CommandEvent event)
    {
        for (Iterator i = new ArrayList(commandListeners).iterator(); i.hasNext();) {
            ((ICommandListener) i.next()).commandPerformed(event);
        }
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    /** Tells the listeners of a property of the component that its value changed. */
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    public boolean isVisible()
    {
        return visible;
    }

    /** A component that is not visible renders nothing. */
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public void setStyleInfo(AStyleInfo styleInfo)
    {
        this.styleInfo = styleInfo;
    }

    /** The component's own styles, else those the skin has for its kind, else null. */
    public AStyleInfo getStyleInfo(Skin skin)
    {
        return (styleInfo != null || skin == null) ? styleInfo : skin.getStyleInfo(getClass());
    }

    /** The CSS of one of the component's style descriptors, or "". */
    protected String css(RenderingContext rc, String descriptor)
    {
        AStyleInfo info = getStyleInfo(rc.getSkin());
        return (info == null || info.getStyleDescriptor(descriptor) == null) ? "" : info.getStyleDescriptor(descriptor).toCSS(rc.getLocale());
    }

    /** Escapes the HTML special characters of a text. */
    protected static String escape(String text)
    {
        return (text == null) ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The HTML of the component. */
    public abstract String render(RenderingContext rc);
}
