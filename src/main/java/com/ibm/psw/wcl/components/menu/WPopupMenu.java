package com.ibm.psw.wcl.components.menu;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;

/**
 * A context menu, shown where the user clicks, with the items of its model.
 */
public class WPopupMenu extends WComponent
{
    private static int nextId = 1;

    private IMenuModel model = null;

    public WPopupMenu()
    {
        synchronized (WPopupMenu.class) {
            setID("popupMenu" + nextId++);
        }
    }

    public IMenuModel getModel()
    {
        return model;
    }

    public void setModel(IMenuModel model)
    {
        this.model = model;
    }

    public void destroy()
    {
        model = null;
    }

    /** The menu is built by its renderer's scripts when the browser asks for it. */
    public String render(RenderingContext rc)
    {
        return "";
    }
}
