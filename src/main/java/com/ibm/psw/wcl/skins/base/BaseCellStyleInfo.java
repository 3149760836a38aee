package com.ibm.psw.wcl.skins.base;

import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;

/**
 * The base skin's styles of a cell: the descriptor "cel2".
 */
public class BaseCellStyleInfo extends AStyleInfo
{
    public void init()
    {
        addStyleDescriptor(new StyleDescriptor("cel2"));
    }
}
