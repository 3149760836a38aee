/*
 * Supplies German texts for a wizard's navigation controls through the standard ListResourceBundle
 * mechanism. The base class calls getContents once, on the first lookup, and answers each later
 * getString or getObject from the key and value pairs it returned. The public String constants
 * give callers the lookup keys, so code can write getString(WizardResources_de.TEXT_NEXT_BUTTON)
 * instead of a literal. The Spanish and French bundles declare the same set of constants with the
 * same string values, so a key taken from any of them finds its text in whichever locale bundle
 * getBundle picks.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Declares no constructor, so it has the implicit public no-argument one. ResourceBundle.getBundle
 * creates the bundle by reflection through that constructor, which is why the class and the
 * constructor must stay public.
 */
public class WizardResources_de extends ListResourceBundle {

  /**
   * Base name to pass to ResourceBundle.getBundle. With a German locale, the standard suffix
   * naming adds "_de" to this name and loads this class.
   */
  public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WizardResources";
  /**
   * Lookups match on the string value, not on the constant's name. The rows below reuse these
   * constants, so a changed value moves its row along with it. The other locale bundles keep their
   * own copies, so they must be changed to match.
   */
  public static final String TEXT_BACK_BUTTON = "TEXT_BACK_BUTTON";
  public static final String TEXT_FDATITLE_BACK_BUTTON = "TEXT_FDATITLE_BACK_BUTTON";
  public static final String TEXT_FDATEXT_BACK_BUTTON = "TEXT_FDATEXT_BACK_BUTTON";
  public static final String TEXT_NEXT_BUTTON = "TEXT_NEXT_BUTTON";
  public static final String TEXT_FDATITLE_NEXT_BUTTON = "TEXT_FDATITLE_NEXT_BUTTON";
  public static final String TEXT_FDATEXT_NEXT_BUTTON = "TEXT_FDATEXT_NEXT_BUTTON";
  public static final String TEXT_FINISH_BUTTON = "TEXT_FINISH_BUTTON";
  public static final String TEXT_FDATITLE_FINISH_BUTTON = "TEXT_FDATITLE_FINISH_BUTTON";
  public static final String TEXT_FDATEXT_FINISH_BUTTON = "TEXT_FDATEXT_FINISH_BUTTON";
  public static final String TEXT_EXIT_BUTTON = "TEXT_EXIT_BUTTON";
  public static final String TEXT_FDATITLE_EXIT_BUTTON = "TEXT_FDATITLE_EXIT_BUTTON";
  public static final String TEXT_FDATEXT_EXIT_BUTTON = "TEXT_FDATEXT_EXIT_BUTTON";
  public static final String TEXT_OK_BUTTON = "TEXT_OK_BUTTON";
  public static final String TEXT_FDATITLE_OK_BUTTON = "TEXT_FDATITLE_OK_BUTTON";
  public static final String TEXT_FDATEXT_OK_BUTTON = "TEXT_FDATEXT_OK_BUTTON";
  public static final String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON";
  public static final String TEXT_FDATITLE_CANCEL_BUTTON = "TEXT_FDATITLE_BCANCEL_BUTTON";
  public static final String TEXT_FDATEXT_CANCEL_BUTTON = "TEXT_FDATEXT_CANCEL_BUTTON";
  public static final String TEXT_STEP_BUTTON = "TEXT_STEP_BUTTON";
  public static final String TEXT_FDATITLE_STEP_BUTTON = "TEXT_FDATITLE_STEP_BUTTON";
  public static final String TEXT_FDATEXT_STEP_BUTTON = "TEXT_FDATEXT_STEP_BUTTON";
  public static final String TEXT_FDATITLE_STEP_LIST = "TEXT_FDATITLE_STEP_LIST";
  public static final String TEXT_FDATEXT_STEP_LIST = "TEXT_FDATEXT_STEP_LIST";
  public static final String ALT_TAG_IMAGE_COMPLETED_STEP = "ALT_TAG_IMAGE_COMPLETED_STEP";
  public static final String ALT_TAG_IMAGE_CURRENT_STEP = "ALT_TAG_IMAGE_CURRENT_STEP";


  private static final Object[][] contents_ = {
    {	TEXT_BACK_BUTTON, 					"< Zur\u00FCck"					},
    {	TEXT_FDATITLE_BACK_BUTTON,	 		"Schaltfl\u00E4che 'Zur\u00FCck'"				},
    {	TEXT_FDATEXT_BACK_BUTTON,		 	"Klicken Sie auf diese Schaltfl\u00E4che, um zum vorherigen Schritt zur\u00FCckzukehren. Die Daten, die Sie in diesem Schritt eingegeben haben, werden gespeichert."	},
    {	TEXT_NEXT_BUTTON,					"Weiter >"					},
    {	TEXT_FDATITLE_NEXT_BUTTON,			"Schaltfl\u00E4che 'Weiter'"				},
    {	TEXT_FDATEXT_NEXT_BUTTON,			"Klicken Sie auf diese Schaltfl\u00E4che, um den n\u00E4chsten Schritt aufzurufen. Die Daten, die Sie in diesem Schritt eingegeben haben, werden gespeichert."	},
    {	TEXT_FINISH_BUTTON,	 				"Fertig stellen"				},
    {	TEXT_FDATITLE_FINISH_BUTTON,		"Schaltfl\u00E4che 'Fertig stellen'"			},
    {	TEXT_FDATEXT_FINISH_BUTTON,			"Klicken Sie auf diese Schaltfl\u00E4che, um die Daten f\u00FCr den Assistenten einzugeben und zu speichern. Au\u00DFerdem wird der Assistent \u00FCber diese Schaltfl\u00E4che geschlossen."	},
    {	TEXT_EXIT_BUTTON,					"Abbrechen"					},
    {	TEXT_FDATITLE_EXIT_BUTTON,			"Schaltfl\u00E4che 'Abbrechen'"				},
    {	TEXT_FDATEXT_EXIT_BUTTON,			"Den Assistenten abbrechen - Der Assistent wird beendet, ohne die Daten einzugeben und zu speichern."	},
    {	TEXT_OK_BUTTON,						"OK"						},
    {	TEXT_FDATITLE_OK_BUTTON,	 		"Schaltfl\u00E4che 'OK'"					},
    {	TEXT_FDATEXT_OK_BUTTON,		 	  	"Klicken Sie auf diese Schaltfl\u00E4che, um den n\u00E4chsten Schritt aufzurufen. Die Daten, die Sie in diesem Schritt eingegeben haben, werden gespeichert."		},
    {	TEXT_CANCEL_BUTTON,					"Abbrechen"					},
    {	TEXT_FDATITLE_CANCEL_BUTTON,	 	"Schaltfl\u00E4che 'Abbrechen'"				},
    {	TEXT_FDATEXT_CANCEL_BUTTON,		 	"Klicken Sie auf diese Schaltfl\u00E4che, um zum vorherigen Schritt zur\u00FCckzukehren. Die Daten, die Sie in diesem Schritt eingegeben haben, werden gespeichert."	},
    {	TEXT_STEP_BUTTON,					"Start"						},
    {	TEXT_FDATITLE_STEP_BUTTON,			"Schaltfl\u00E4che 'Start'"					},
    {	TEXT_FDATEXT_STEP_BUTTON,			"Klicken Sie auf diese Schaltfl\u00E4che, um den n\u00E4chsten Schritt aufzurufen, der in der Dropdown-Liste ausgew\u00E4hlt wurde."},
    {	TEXT_FDATITLE_STEP_LIST,			"Liste der Schritte"				},
    {	TEXT_FDATEXT_STEP_LIST,				"W\u00E4hlen Sie den gew\u00FCnschten Schritt aus, und klicken Sie auf die Schaltfl\u00E4che 'Start'."},
    {	ALT_TAG_IMAGE_COMPLETED_STEP,		"Abgeschlossener Schritt"				},
    {	ALT_TAG_IMAGE_CURRENT_STEP,			"Aktueller Schritt"					},

    {	"", "", },
  };

  /**
   * Returns the static array itself, not a copy. The base class reads it once, when it first
   * builds its lookup table.
   */
  public Object[][] getContents() {
    return contents_;
  }

}
