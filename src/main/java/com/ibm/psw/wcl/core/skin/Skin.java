package com.ibm.psw.wcl.core.skin;

import java.util.HashMap;
import java.util.Map;

/**
 * A look of the components: the style info of each kind of component, by the component's class
 * (a subclass takes its superclass's where it has none of its own).
 */
public class Skin
{
    private final Map styleInfos = new HashMap();

    public synchronized void setStyleInfo(Class componentClass, AStyleInfo styleInfo)
    {
        styleInfos.put(componentClass, styleInfo);
    }

    public synchronized AStyleInfo getStyleInfo(Class componentClass)
    {
        for (Class c = componentClass; c != null; c = c.getSuperclass()) {
            AStyleInfo info = (AStyleInfo) styleInfos.get(c);
            if (info != null) return info;
        }
        return null;
    }
}
