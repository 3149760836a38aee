package com.ibm.psw.wcl.skins.base;

import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;

/**
 * The base skin's styles of a container: the descriptor "cnt1".
 */
public class BaseContainerStyleInfo extends AStyleInfo
{
    public void init()
    {
        addStyleDescriptor(new StyleDescriptor("cnt1"));
    }
}
