/*
 * Russian table for the canvas keys. It is found by getBundle through the base name plus the _ru
 * suffix. ListResourceBundle calls getContents once, loads the rows into a map and serves later
 * lookups from it. Image rows hold the same paths as in the other locales, and only the ten label
 * rows are translated.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * Public with an implicit no-argument constructor so getBundle can create it by reflection. The
 * class name must stay the base name followed by _ru for the locale to resolve to it.
 */
public class WccCanvasResources_ru
    extends ListResourceBundle
{
    /**
     * Multi-line notice built with \n between its lines. It is not part of contents_, so no key
     * lookup can reach it.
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
     * The base name getBundle combines with the locale suffix. Every variant in this package holds
     * the same value.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcc.nls.WccCanvasResources";

    /**
     * Key strings equal their constant names and are compared case-sensitively. A caller that
     * misspells a literal gets MissingResourceException from getString.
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
     * The static array is returned as is, so all instances share it. A null key or value in it
     * would throw NullPointerException when ListResourceBundle builds its map.
     */
    public Object[][] getContents() { return contents_; }

    private static final Object[][] contents_ = {
        { IMG_CLOSE_BUTTON      , "/wcc/images/tlt4.gif"     },
        { ALT_TEXT_CLOSE_BUTTON , "\u0417\u0430\u043a\u0440\u044b\u0442\u044c \u0437\u0430\u0434\u0430\u0447\u0443"                     },
        { IMG_UA_BUTTON         , "/wcc/images/tlt5.gif"     },
        { ALT_TEXT_UA_BUTTON    , "\u041f\u043e\u043a\u0430\u0437\u0430\u0442\u044c \u0438\u043b\u0438 \u0441\u043a\u0440\u044b\u0442\u044c \u041f\u043e\u043c\u043e\u0449\u043d\u0438\u043a \u043f\u043e \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044e \u0437\u0430\u0434\u0430\u0447" },
        { IMG_FDA_BUTTON        , "/wcc/images/tlt6.gif"     },
        { ALT_TEXT_FDA_BUTTON   , "\u041f\u043e\u043a\u0430\u0437\u0430\u0442\u044c \u0438\u043b\u0438 \u0441\u043a\u0440\u044b\u0442\u044c \u043e\u043f\u0438\u0441\u0430\u043d\u0438\u044f \u043f\u043e\u043b\u0435\u0439"               },
        { TASK_AREA             , "\u0420\u0430\u0431\u043e\u0447\u0430\u044f \u043e\u0431\u043b\u0430\u0441\u0442\u044c"                },
        { TOP_AREA              , "\u0412\u0435\u0440\u0445\u043d\u044f\u044f \u043e\u0431\u043b\u0430\u0441\u0442\u044c \u0445\u043e\u043b\u0441\u0442\u0430"            },
        { BOTTOM_AREA           , "\u041d\u0438\u0436\u043d\u044f\u044f \u043e\u0431\u043b\u0430\u0441\u0442\u044c \u0445\u043e\u043b\u0441\u0442\u0430"            },
        { TITLEBAR_AREA         , "\u041e\u0431\u043b\u0430\u0441\u0442\u044c \u0441\u0442\u0440\u043e\u043a\u0438 \u0437\u0430\u0433\u043e\u043b\u043e\u0432\u043a\u0430"              },
        { CANVAS_AREAS          , "\u041e\u0431\u043b\u0430\u0441\u0442\u0438 \u0445\u043e\u043b\u0441\u0442\u0430"                  },
        { TITLEBAR_AREAS        , "\u041e\u0431\u043b\u0430\u0441\u0442\u0438 \u0441\u0442\u0440\u043e\u043a\u0438 \u0437\u0430\u0433\u043e\u043b\u043e\u0432\u043a\u0430"           },
        { LEFT_TITLE_AREA       , "\u0414\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u0430\u044f \u043e\u0431\u043b\u0430\u0441\u0442\u044c \u0441\u0442\u0440\u043e\u043a\u0438 \u0437\u0430\u0433\u043e\u043b\u043e\u0432\u043a\u0430"    },

           // END OF MATERIAL TO LOCALIZE
        { "", "" }
    };
}
