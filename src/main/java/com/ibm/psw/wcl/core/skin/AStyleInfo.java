package com.ibm.psw.wcl.core.skin;

import com.ibm.psw.wcl.core.resource.BundleResource;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The styles of one kind of component in a skin: named style descriptors and named images.
 * A subclass sets them up in init(), which runs when they are first asked for.
 */
public abstract class AStyleInfo implements Serializable
{
    private final Map descriptors = new HashMap();
    private final Map images = new HashMap();
    private boolean initialized = false;

    /** Sets up the style descriptors and images. */
    public abstract void init();

    private synchronized void ensureInit()
    {
        if (!initialized) {
            initialized = true;
            init();
        }
    }

    public synchronized void addStyleDescriptor(StyleDescriptor sd)
    {
        descriptors.put(sd.getName(), sd);
    }

    public StyleDescriptor getStyleDescriptor(String name)
    {
        ensureInit();
        synchronized (this) {
            return (StyleDescriptor) descriptors.get(name);
        }
    }

    public Object getStyleValue(String descriptor, String style)
    {
        StyleDescriptor sd = getStyleDescriptor(descriptor);
        return (sd == null) ? null : sd.getStyleValue(style);
    }

    /** Sets a style of a descriptor, which is added where there is none of that name. */
    public void setStyleValue(String descriptor, String style, Object value)
    {
        StyleDescriptor sd = getStyleDescriptor(descriptor);
        if (sd == null) addStyleDescriptor(sd = new StyleDescriptor(descriptor));
        sd.setStyleValue(style, value);
    }

    public void setImageValue(String name, BundleResource image)
    {
        setImageValue(name, image, null, null);
    }

    /** An image of the skin, with its width and height where they are known. */
    public synchronized void setImageValue(String name, BundleResource image, String width, String height)
    {
        images.put(name, new Object[] { image, width, height });
    }

    public BundleResource getImageValue(String name)
    {
        ensureInit();
        synchronized (this) {
            Object[] image = (Object[]) images.get(name);
            return (image == null) ? null : (BundleResource) image[0];
        }
    }
}
