package com.ibm.hwmca.fw.log;

import com.ibm.hwmca.fw.util.LocalizableText;

/**
 * The text of a framework event, by its number, from the framework event bundle.
 */
public class FrameworkEventText extends LocalizableText
{
    static final long serialVersionUID = -4170398036357335066L;

    public static final String BUNDLE_NAME = "com.ibm.hwmca.fw.log.FrameworkEventBundle";

    public FrameworkEventText(short eventTextId, String[] subst)
    {
        super(BUNDLE_NAME, Short.toString(eventTextId), subst);
    }

    public FrameworkEventText(short eventTextId)
    {
        this(eventTextId, null);
    }
}
