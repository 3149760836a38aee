package com.ibm.psw.wcl.skins.base;

import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;

/**
 * The base skin's styles of a hyperlink: the descriptor "lnk1".
 */
public class BaseHyperlinkStyleInfo extends AStyleInfo
{
    public void init()
    {
        addStyleDescriptor(new StyleDescriptor("lnk1"));
    }
}
