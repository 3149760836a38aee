package com.ibm.hwmca.base.util;

import com.ibm.hwmca.fw.util.MessageText;

/**
 * A message of the base console functions, by its message id (such as TSK0004), from the
 * bundle com/ibm/hwmca/base/res/messages.properties.
 */
public class BaseMessageText extends MessageText {

    static final long serialVersionUID = 1L;

    private static final String BUNDLE_NAME = "com/ibm/hwmca/base/res/messages";

    public BaseMessageText(String messageId) {
        super(BUNDLE_NAME, messageId);
    }

    public BaseMessageText(String messageId, Object[] substitutions) {
        super(BUNDLE_NAME, messageId, substitutions);
    }
}
