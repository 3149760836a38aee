package com.ibm.hwmca.fw.util;

/**
 * The kinds of message box a message is shown in.
 */
public class MsgType {

    public static final int INFORMATION_MESSAGE = 0;
    public static final int WARNING_MESSAGE = 1;
    public static final int ERROR_MESSAGE = 2;

    private MsgType() {
    }
}
