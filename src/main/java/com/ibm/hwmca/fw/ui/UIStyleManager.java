package com.ibm.hwmca.fw.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The UI styles the console has: the tree style ("bonsai"), its default, and divide and
 * conquer ("dnd").
 */
public class UIStyleManager {

    private static UIStyleManager instance;

    private final Map styles = new LinkedHashMap();

    private UIStyleManager() {
        styles.put("bonsai", new UIStyle("bonsai"));
        styles.put("dnd", new UIStyle("dnd"));
    }

    public static synchronized UIStyleManager getUIStyleManager() {
        if (instance == null) {
            instance = new UIStyleManager();
        }
        return instance;
    }

    public int getUIStylesSize() {
        return styles.size();
    }

    /**
     * @return the style with the identifier; null for an unknown one
     */
    public UIStyle getUIStyle(String identifier) {
        return (UIStyle) styles.get(identifier);
    }

    public UIStyle getDefaultUIStyle() {
        return (UIStyle) styles.get("bonsai");
    }
}
