package com.ibm.psw.wcl.components.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A menu model kept in memory; a new one has a root without items.
 */
public class DefaultMenuModel implements IMenuModel, Serializable
{
    private final Item root = new Item("", null);
    private IMenuItem defaultItem = null;

    public IMenuItem getMenuRoot()
    {
        return root;
    }

    public IMenuItem getDefaultMenuItem()
    {
        return defaultItem;
    }

    /** Adds an item under the root. */
    public IMenuItem addItem(String text, String command)
    {
        Item item = new Item(text, command);
        root.children.add(item);
        return item;
    }

    static class Item implements IMenuItem, Serializable
    {
        private final String text;
        private final String command;
        private final List children = new ArrayList();

        Item(String text, String command)
        {
            this.text = text;
            this.command = command;
        }

        public String getText()
        {
            return text;
        }

        public String getCommand()
        {
            return command;
        }

        public List getChildren()
        {
            return children;
        }
    }
}
