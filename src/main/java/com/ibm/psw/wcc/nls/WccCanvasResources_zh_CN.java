/*
 * Simplified Chinese table for the canvas keys. For a zh_CN locale, getBundle picks this class
 * through the base name and suffix. ListResourceBundle then builds a map from getContents on first
 * use and answers every later lookup from it. Image rows keep the shared paths, and label rows
 * carry the translations.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * Public with an implicit no-argument constructor so getBundle can create it. The _zh_CN suffix
 * ties it to that language and country.
 */
public class WccCanvasResources_zh_CN
    extends ListResourceBundle
{
    /**
     * Notice text joined with \n. It is private and is never one of the bundle's keys.
     */
    private static final String COPYRIGHT =
            "Acme Licensed Internal Code (See Note)"                                 +"\n"+
            "(C) Copyright Acme Ltd 1990-2008"                                       +"\n"+
            "Property of Acme. All rights reserved."                                 +"\n"+
            "US Government Users Restricted Rights -"                                +"\n"+
            "Use, duplication or disclosure restricted by"                           +"\n"+
            "General Services Administration Automatic Data"                         +"\n"+
            "Processing Schedule Contract with Acme Ltd."                            +"\n"+
            "Note: The designation 'Internal Code' is used on"                       +"\n"+
            "panels to refer to 'Licensed Internal Code'."              ;

    /**
     * getBundle appends _zh_CN to this base name to reach this class.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcc.nls.WccCanvasResources";

    /**
     * Each key equals its constant's name, the same as in every other locale class here.
     */
    public static final String IMG_CLOSE_BUTTON         = "IMG_CLOSE_BUTTON";
    public static final String ALT_TEXT_CLOSE_BUTTON    = "ALT_TEXT_CLOSE_BUTTON";
    public static final String IMG_UA_BUTTON            = "IMG_UA_BUTTON";
    public static final String ALT_TEXT_UA_BUTTON       = "ALT_TEXT_UA_BUTTON";
    public static final String IMG_FDA_BUTTON           = "IMG_FDA_BUTTON";
    public static final String ALT_TEXT_FDA_BUTTON      = "ALT_TEXT_FDA_BUTTON";
    public static final String TASK_AREA                = "TASK_AREA";
    public static final String TOP_AREA                 = "TOP_AREA";
    public static final String BOTTOM_AREA              = "BOTTOM_AREA";
    public static final String TITLEBAR_AREA            = "TITLEBAR_AREA";
    public static final String CANVAS_AREAS             = "CANVAS_AREAS";
    public static final String TITLEBAR_AREAS           = "TITLEBAR_AREAS";
    public static final String LEFT_TITLE_AREA          = "LEFT_TITLE_AREA";

    /**
     * The static array is returned directly and is shared by all instances. Null entries would
     * throw NullPointerException when the map is built.
     */
    public Object[][] getContents() { return contents_; }

    /**
     * The CJK text is written as raw characters, so the compiler must read the file with its
     * actual encoding, or the labels become garbled. TITLEBAR_AREA and TITLEBAR_AREAS hold the
     * same string here, so both keys display the same label.
     */
    private static final Object[][] contents_ = {
        { IMG_CLOSE_BUTTON      , "/wcc/images/tlt4.gif"     },
        { ALT_TEXT_CLOSE_BUTTON , "关闭任务"                           },
        { IMG_UA_BUTTON         , "/wcc/images/tlt5.gif"     },
        { ALT_TEXT_UA_BUTTON    , "显示或隐藏任务助手"                      },
        { IMG_FDA_BUTTON        , "/wcc/images/tlt6.gif"     },
        { ALT_TEXT_FDA_BUTTON   , "显示或隐藏字段描述"                       },
        { TASK_AREA             , "工作区"                          },
        { TOP_AREA              , "顶部画布区域"                         },
        { BOTTOM_AREA           , "底部画布区域"                         },
        { TITLEBAR_AREA         , "标题栏区域"                          },
        { CANVAS_AREAS          , "画布区域"                         },
        { TITLEBAR_AREAS        , "标题栏区域"                          },
        { LEFT_TITLE_AREA       , "附加标题栏区域"                       },


           // END OF MATERIAL TO LOCALIZE
        { "", "" }
    };
}
