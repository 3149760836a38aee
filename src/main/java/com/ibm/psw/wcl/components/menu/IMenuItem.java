package com.ibm.psw.wcl.components.menu;

import java.util.List;

/**
 * An item of a menu: its text, the command it sends, and the items of its submenu.
 */
public interface IMenuItem
{
    public String getText();

    public String getCommand();

    public List getChildren();
}
