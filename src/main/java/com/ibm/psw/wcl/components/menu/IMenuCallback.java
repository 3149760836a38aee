package com.ibm.psw.wcl.components.menu;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;

/**
 * Gives the context menu of a point of a component.
 */
public interface IMenuCallback
{
    public IMenuModel getMenuModel(WComponent component, RenderingContext rc, int x, int y);
}
