package com.ibm.psw.wcl.renderers.menu.html;

import com.ibm.psw.wcl.components.menu.IMenuItem;
import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import java.awt.ComponentOrientation;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Renders a context menu as the scripts that build it in the browser: buildMenu_&lt;id&gt; of the
 * root item makes the menu's items, with their texts and commands.
 */
public class HTMLPopupMenuRenderer
{
    private final Map ids = new IdentityHashMap();

    public String getMenuItemID(IMenuItem item)
    {
        String id = (String) ids.get(item);
        if (id == null) ids.put(item, id = "mi" + ids.size());
        return id;
    }

    public ComponentOrientation getComponentOrientation(RenderingContext rc, WComponent comp)
    {
        return ComponentOrientation.getOrientation(rc.getLocale());
    }

    /** The script the menus of the page share. */
    public void renderPopupMenuScripts(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WPopupMenu popup)
        throws RendererException
    {
        doc.appendScriptToHeadFragment("var " + popup.getID() + "_items = {};");
    }

    /** The function that builds the items of a menu item's submenu. */
    public void renderPopupMenuModel(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WPopupMenu popup,
                                     IMenuItem model, IMenuItem defaultItem) throws RendererException
    {
        StringBuffer sb = new StringBuffer("function buildMenu_").append(getMenuItemID(model)).append("(menu) {");
        for (Iterator i = model.getChildren().iterator(); i.hasNext();) {
            IMenuItem item = (IMenuItem) i.next();
            sb.append("menu.addItem('").append(getMenuItemID(item)).append("', '").append(quote(item.getText()))
              .append("', '").append(quote(item.getCommand())).append("', ").append(item == defaultItem).append(");");
        }
        doc.appendScriptToHeadFragment(sb.append('}').toString());
    }

    private static String quote(String s)
    {
        return (s == null) ? "" : s.replace("\\", "\\\\").replace("'", "\\'");
    }
}
