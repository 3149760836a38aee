/*
 * Slovak table for the canvas keys. getBundle resolves a Slovak locale to this class through the
 * base name and the _sk suffix. ListResourceBundle turns the rows returned by getContents into a
 * map on first use, and getString or getObject reads that map. Three rows give image paths and the
 * rest give translated labels.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * Instantiated by getBundle by reflection. It needs to stay public and keep its implicit
 * no-argument constructor.
 */
public class WccCanvasResources_sk
    extends ListResourceBundle
{
    /**
     * A \n-separated notice kept as a private constant. getKeys does not list it because it is not
     * a row of contents_.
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
     * Shared base name. getBundle adds _sk to it when it searches for this class.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcc.nls.WccCanvasResources";

    /**
     * Each key equals its constant's name, so the constant and the literal work the same way in
     * lookups.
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
     * Hands back the same static array to every caller. If a key were repeated, the later row
     * would replace the earlier one in the loaded map.
     */
    public Object[][] getContents() { return contents_; }

    private static final Object[][] contents_ = {
        { IMG_CLOSE_BUTTON      , "/wcc/images/tlt4.gif"     },
        { ALT_TEXT_CLOSE_BUTTON , "Zatvori\u0165 \u00falohu"                     },
        { IMG_UA_BUTTON         , "/wcc/images/tlt5.gif"     },
        { ALT_TEXT_UA_BUTTON    , "Zobrazi\u0165 alebo skry\u0165 pomocn\u00edka \u00faloh" },
        { IMG_FDA_BUTTON        , "/wcc/images/tlt6.gif"     },
        { ALT_TEXT_FDA_BUTTON   , "Zobrazi\u0165 alebo skry\u0165 popisy pol\u00ed"               },
        { TASK_AREA             , "Pracovn\u00e1 oblas\u0165"                },
        { TOP_AREA              , "Horn\u00e1 oblas\u0165 pl\u00e1tna"            },
        { BOTTOM_AREA           , "Doln\u00e1 oblas\u0165 pl\u00e1tna"            },
        { TITLEBAR_AREA         , "Oblas\u0165 li\u0161ty s nadpismi"              },
        { CANVAS_AREAS          , "Oblasti pl\u00e1tna"                  },
        { TITLEBAR_AREAS        , "Oblasti li\u0161ty s nadpismi"           },
        { LEFT_TITLE_AREA       , "Mimoriadna oblas\u0165 li\u0161ty s nadpismi"    },


           // END OF MATERIAL TO LOCALIZE
        { "", "" }
    };
}
