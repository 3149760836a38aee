/*
 * Brazilian Portuguese table for the canvas keys. For a pt_BR locale, getBundle tries this class
 * before the plain _pt one. Because every key is defined here, each lookup is answered without
 * going to a parent bundle. ListResourceBundle builds its map once from getContents.
 */
package com.ibm.psw.wcc.nls;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix makes getBundle use this class as the most specific candidate. The _pt class
 * is chained as its parent only for keys missing here.
 */
public class WccCanvasResources_pt_BR
    extends ListResourceBundle
{
    /**
     * Notice text joined with \n. As a private constant it is not one of the bundle's keys.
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
     * Same base name as the other variants. The locale suffix, not this value, chooses the class.
     */
    public static final String BUNDLENAME = "com.ibm.psw.wcc.nls.WccCanvasResources";

    /**
     * Keys are equal to their constant names. A row added to contents_ needs a matching constant
     * here and in each sibling class.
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
     * Returns the one static array shared by all instances. Null entries in it would cause a
     * NullPointerException when the bundle loads.
     */
    public Object[][] getContents() { return contents_; }

    /**
     * Several values differ from the plain _pt table for the same keys, for example TOP_AREA and
     * CANVAS_AREAS. Changing one table does not change the other. Raw accented characters require
     * a matching source encoding at compile time.
     */
    private static final Object[][] contents_ = {
        { IMG_CLOSE_BUTTON      , "/wcc/images/tlt4.gif"     },
        { ALT_TEXT_CLOSE_BUTTON , "Fechar Tarefa"                     },
        { IMG_UA_BUTTON         , "/wcc/images/tlt5.gif"     },
        { ALT_TEXT_UA_BUTTON    , "Mostrar ou Ocultar Assistente de Tarefas"        },
        { IMG_FDA_BUTTON        , "/wcc/images/tlt6.gif"     },
        { ALT_TEXT_FDA_BUTTON   , "Mostrar ou Ocultar Descrições de Campo" },
        { TASK_AREA             , "Área de Trabalho"                },
        { TOP_AREA              , "Área de canvas superior"          },
        { BOTTOM_AREA           , "Área de canvas inferior"          },
        { TITLEBAR_AREA         , "Área da barra de título"            },
        { CANVAS_AREAS          , "Áreas de Canvas"               },
        { TITLEBAR_AREAS        , "Áreas da barra de título"           },
        { LEFT_TITLE_AREA       , "Área extra da barra de título"      },


           // END OF MATERIAL TO LOCALIZE
        { "", "" }
    };
}
