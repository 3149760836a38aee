package com.ibm.ui.framework;

/**
 * Stand-in for the data bean contract of the outside UI framework (com.ibm.ui.framework): the
 * framework loads a panel's values from its beans, has them check the user's changes and saves
 * them.
 */
public interface DataBean
{
    public void load();

    public void verifyChanges() throws IllegalUserDataException;

    public void save();
}
