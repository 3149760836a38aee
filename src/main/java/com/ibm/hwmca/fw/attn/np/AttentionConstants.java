/*
 * Collects the constants shared by the attention package: string keys for console actions and
 * attention data, the name of the message resource bundle and the message keys within it, a
 * log-info object, short error codes, and component names for a messages form. Every field is
 * static final on a final class. The String and short fields are compile-time constants that Java
 * inlines into the classes using them, so those classes must be recompiled after a value changes.
 */
package com.ibm.hwmca.fw.attn.np;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;

/**
 * AttentionConstants
 * 
 * This class specifies constants used in this package.
 */

public final class AttentionConstants
{
    /* keys used by console actions and attentions */
    public static final String KEY_SUB_ATTNID = "ATTENTION_ID";
    /**
     * The keys "OBJECT_ID" and "OBJECTID" (next lines) differ only by an underscore, so data
     * stored under one is never found under the other.
     */
    public static final String KEY_SUB_OBJECTID = "OBJECT_ID";
    public static final String KEY_SOURCE = "SOURCE";
    public static final String KEY_ACTION = "ACTION";
    public static final String KEY_OBJECTID = "OBJECTID";
    
    /* general message attention keys */
    public static final String KEY_DATA = "DATA";
    
    /** EMP messages localization properties file */
    public static final String MESSAGES = "com.ibm.hwmca.fw.attn.res.message";
    
    /** Message title */
    public static final String EMP_TITLE = "EMP.MSG.TITLE";
    
    /** EMP message keys */
    public static final String EMP_NO_DETAILS = "EMP.NO.DETAILS.EXIST.TEXT";
    /**
     * These values are lookup keys into the MESSAGES bundle, not display text, so renaming one
     * also means renaming its entry in that properties file.
     */
    public static final String EMP_DELETE_CONFIRM = "EMP.DELETE.SELECTED.TEXT";
    public static final String EMP_DETAILS_CONFIRM = "EMP.DETAILS.DISPLAY.TEXT";
    public static final String EMP_PREV_DELETE = "EMP.MESSAGE.DELETED.TEXT";
    public static final String EMP_NOT_AUTH = "EMP.MESSAGE.NOT_AUTH.TEXT";
    public static final String EMP_UNEXPECTED = "EMP.MESSAGE.UNEXPECTED.TEXT";
    
    /** Log information */
    public static final FrameworkClassLogInfo LOGINFO = 
        new FrameworkClassLogInfo( (byte) -97, "Attention" );
    
    /** EMP error codes */
    public static final short EMP_GDS_ERROR = 1;
    /**
     * The codes run from 1 to 8 with no repeats, so a new code takes 9 to stay distinct.
     */
    public static final short EMP_TASK_ERROR = 2;
    public static final short EMP_TASKLET_ERROR = 3;
    public static final short EMP_PERSIST_ERROR = 4;
    public static final short EMP_UNPERSIST_ERROR = 5;
    public static final short EMP_READALL_ERROR = 6;
    public static final short ADD_CONSOLE_ATTN_ERROR = 7;
    public static final short GENERIC_DETAILS_ERROR = 8;
    
    /** EMP form definitions */
    public static final String TPANE_PANEL = "HwMessagesTPanel";
    /**
     * These strings name form components, so each must match the name the form itself gives that
     * component.
     */
    public static final String TPANE_NAME = "HwMessagesTPane";
    public static final String TABLE_PANEL = "HWMessagesPanel";
    public static final String TABLE_NAME = "MsgTable";
    public static final String CANCEL_BUTTON = "CancelButton";
    public static final String DELETE_BUTTON = "DeleteButton";
    public static final String DETAILS_BUTTON = "DetailsButton";
    public static final String DETAILS_CHOICE = "DetailsChoice";
    public static final String SELALL_BUTTON = "SelectButton";
    public static final String DESELALL_BUTTON = "DeselallButton";
}
