package com.ibm.hwmca.fw.util;

/**
 * The text of a message shown in a message box: a LocalizableText that also gives the kind of
 * message box to show it in.
 */
public class MessageText extends LocalizableText {

    static final long serialVersionUID = 1L;

    private final int msgType;

    public MessageText(String bundleName, String key) {
        this(bundleName, key, null);
    }

    public MessageText(String bundleName, String key, Object[] substitutions) {
        super(bundleName, key, substitutions);
        this.msgType = MsgType.ERROR_MESSAGE;
    }

    /**
     * @return the type of message box the message is shown in, a {@link MsgType}
     */
    public int getMsgType() {
        return msgType;
    }
}
