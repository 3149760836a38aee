package com.ibm.psw.wcl.skins.base;

import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;

/**
 * The base skin's styles of the cells of a simple layout: the descriptor "lyt2".
 */
public class BaseSimpleLayoutStyleInfo extends AStyleInfo
{
    public void init()
    {
        addStyleDescriptor(new StyleDescriptor("lyt2"));
    }
}
