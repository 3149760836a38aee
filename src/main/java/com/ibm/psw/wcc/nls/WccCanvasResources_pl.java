/*
 * Polish text and image table for the canvas bundle family. ResourceBundle.getBundle, given the
 * base name in BUNDLENAME and a Polish locale, loads this class. ListResourceBundle then calls
 * getContents once and turns its rows into a key-to-value map that later getString or getObject
 * calls read. Each row pairs one key constant with either an image path or a translated label.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * Stays public and relies on the implicit no-argument constructor, because getBundle creates the
 * class by reflection. The _pl suffix on the class name is what matches it to the Polish locale.
 */
public class WccCanvasResources_pl
    extends ListResourceBundle
{
    /**
     * The nine-line notice is joined with \n separators. Because it is a private field and not a
     * row of contents_, getKeys never returns it.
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
     * Base name shared by every locale variant. getBundle appends a suffix such as _pl to this
     * name to find the class.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcc.nls.WccCanvasResources";

    /**
     * Every key constant's value is its own name, so a caller may pass either the constant or the
     * same literal. Lookups are case-sensitive.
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
     * Returns the static array itself, so every instance reads the same rows. A null key or value
     * would make ListResourceBundle throw NullPointerException when it first builds its lookup
     * map.
     */
    public Object[][] getContents() { return contents_; }

    private static final Object[][] contents_ = {
        { IMG_CLOSE_BUTTON      , "/wcc/images/tlt4.gif"     },
        { ALT_TEXT_CLOSE_BUTTON , "Zamknij zadanie"                     },
        { IMG_UA_BUTTON         , "/wcc/images/tlt5.gif"     },
        { ALT_TEXT_UA_BUTTON    , "Poka\u017c lub ukryj asystenta zadania" },
        { IMG_FDA_BUTTON        , "/wcc/images/tlt6.gif"     },
        { ALT_TEXT_FDA_BUTTON   , "Poka\u017c lub ukryj opisy p\u00f3l"               },
        { TASK_AREA             , "Obszar roboczy"                },
        { TOP_AREA              , "G\u00f3rny obszar kanwy"            },
        { BOTTOM_AREA           , "Dolny obszar kanwy"            },
        { TITLEBAR_AREA         , "Obszar paska tytu\u0142u"              },
        { CANVAS_AREAS          , "Obszary kanw"                  },
        { TITLEBAR_AREAS        , "Obszary pask\u00f3w tytu\u0142\u00f3w"           },
        { LEFT_TITLE_AREA       , "Dodatkowy obszar paska tytu\u0142u"    },

           // END OF MATERIAL TO LOCALIZE
        { "", "" }
    };
}
