package com.ibm.hwmca.base.util;

import com.ibm.hwmca.fw.util.LocalizableText;

/**
 * The title of a message box of the base console functions, from the {@link BaseTextBundle}.
 */
public class BaseMessageTitle extends LocalizableText {

    static final long serialVersionUID = 1L;

    public BaseMessageTitle(String key) {
        super(BaseTextBundle.getBundleName(), key);
    }
}
