/*
 * Portuguese table for the same canvas keys. getBundle chooses this class through the base name
 * plus the _pt suffix. ListResourceBundle reads getContents once to build its map, then answers
 * each lookup from that map. Three rows give image paths and ten give labels for buttons and page
 * areas.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * Must remain public with an accessible no-argument constructor. Otherwise getBundle cannot create
 * it and falls through to another candidate bundle.
 */
public class WccCanvasResources_pt
    extends ListResourceBundle
{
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
     * getBundle appends the locale suffix to this base name. For a Portuguese locale the result is
     * this class's name.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcc.nls.WccCanvasResources";

    /**
     * The key constants here repeat those in every other locale class in this package with
     * identical values. Any of them can therefore be used to look up any locale.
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
     * The shared static array is handed out without a copy. If two rows shared a key, the later
     * row would win when ListResourceBundle fills its map in order.
     */
    public Object[][] getContents() { return contents_; }

    private static final Object[][] contents_ = {
        { IMG_CLOSE_BUTTON      , "/wcc/images/tlt4.gif"     },
        { ALT_TEXT_CLOSE_BUTTON , "Fechar Tarefa"                     },
        { IMG_UA_BUTTON         , "/wcc/images/tlt5.gif"     },
        { ALT_TEXT_UA_BUTTON    , "Mostrar ou Ocultar Assistente de Tarefas" },
        { IMG_FDA_BUTTON        , "/wcc/images/tlt6.gif"     },
        { ALT_TEXT_FDA_BUTTON   , "Mostrar ou Ocultar Descrições de Campos"               },
        { TASK_AREA             , "Área de Trabalho"                },
        { TOP_AREA              , "Área superior da tela"            },
        { BOTTOM_AREA           , "Área inferior da tela"            },
        { TITLEBAR_AREA         , "Área da barra do título"              },
        { CANVAS_AREAS          , "Áreas da tela"                  },
        { TITLEBAR_AREAS        , "Áreas da barra do título"           },
        { LEFT_TITLE_AREA       , "Área extra da barra do título"    },


           // END OF MATERIAL TO LOCALIZE
        { "", "" }
    };
}
