package com.ibm.hwmca.fw.util;

/**
 * The text of a message shown in a message box: a LocalizableText that also gives the kind of
 * message box to show it in.
 */
public class MessageText extends LocalizableText {

    static final long serialVersionUID = 1L;

    /** The message type of an error message. */
    public static final int ERROR = 1;

    private final int msgType;

    public MessageText(String bundleName, String key) {
        this(bundleName, key, null);
    }

    public MessageText(String bundleName, String key, Object[] substitutions) {
        super(bundleName, key, substitutions);
        this.msgType = ERROR;
    }

    /**
     * @return the type of message box the message is shown in
     */
    public int getMsgType() {
        return msgType;
    }
}
