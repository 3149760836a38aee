package com.ibm.psw.wcl.components.menu;

/**
 * The items of a menu under its root, and the item chosen by default.
 */
public interface IMenuModel
{
    public IMenuItem getMenuRoot();

    public IMenuItem getDefaultMenuItem();
}
