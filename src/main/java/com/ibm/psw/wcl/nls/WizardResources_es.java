/*
 * Provides Spanish texts for the same wizard navigation keys as the German and French bundles, as
 * key and value rows that ListResourceBundle turns into a lookup table on first use. Callers name
 * a text by one of the public constants and receive the Spanish string when getBundle resolves a
 * Spanish locale.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * Must stay public and keep its implicit public no-argument constructor, because
 * ResourceBundle.getBundle creates the class by reflection from its name.
 */
public class WizardResources_es extends ListResourceBundle {

  /**
   * With a Spanish locale, getBundle appends "_es" to this base name and loads this class.
   */
  public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WizardResources";
  /**
   * Each key constant holds the same string in all three locale bundles. That shared string, not
   * the constant name, is what a lookup matches.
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
    {	TEXT_BACK_BUTTON, 					"< Anterior" },
    {	TEXT_FDATITLE_BACK_BUTTON,	 		"Bot\u00F3n Anterior" },
    {	TEXT_FDATEXT_BACK_BUTTON,		 	"Pulse este bot\u00F3n para ir al paso anterior. Se guardar\u00E1n los datos que ha especificado en este paso." },
    {	TEXT_NEXT_BUTTON,					"Siguiente >" },
    {	TEXT_FDATITLE_NEXT_BUTTON,			"Bot\u00F3n Siguiente" },
    {	TEXT_FDATEXT_NEXT_BUTTON,			"Pulse este bot\u00F3n para ir al siguiente paso. Se guardar\u00E1n los datos que ha especificado en este paso." },
    {	TEXT_FINISH_BUTTON,	 				"Finalizar" },
    {	TEXT_FDATITLE_FINISH_BUTTON,		"Bot\u00F3n Finalizar" },
    {	TEXT_FDATEXT_FINISH_BUTTON,			"Pulse este bot\u00F3n para especificar y guardar los datos para el asistente. Adem\u00E1s, al pulsar este bot\u00F3n se cierra la ventana del asistente." },
    {	TEXT_EXIT_BUTTON,					"Cancelar" },
    {	TEXT_FDATITLE_EXIT_BUTTON,			"Bot\u00F3n Cancelar" },
    {	TEXT_FDATEXT_EXIT_BUTTON,			"Cancelar el asistente - Pulse este bot\u00F3n para salir del asistente sin especificar ni guardar los datos."	},
    {	TEXT_OK_BUTTON,						"OK" },
    {	TEXT_FDATITLE_OK_BUTTON,	 		"Bot\u00F3n OK" },
    {	TEXT_FDATEXT_OK_BUTTON,		 	  	"Pulse este bot\u00F3n para ir al siguiente paso. Se guardar\u00E1n los datos que ha especificado en este paso." },
    {	TEXT_CANCEL_BUTTON,					"Cancelar" },
    {	TEXT_FDATITLE_CANCEL_BUTTON,	 	"Bot\u00F3n Cancelar" },
    {	TEXT_FDATEXT_CANCEL_BUTTON,		 	"Pulse este bot\u00F3n para ir al paso anterior. Se guardar\u00E1n los datos que ha especificado en este paso."	},
    {	TEXT_STEP_BUTTON,					"Ir" },
    {	TEXT_FDATITLE_STEP_BUTTON,			"Bot\u00F3n Ir" },
    {	TEXT_FDATEXT_STEP_BUTTON,			"Pulse este bot\u00F3n para ir al paso seleccionado en la lista desplegable."},
    {	TEXT_FDATITLE_STEP_LIST,			"Lista de pasos" },
    {	TEXT_FDATEXT_STEP_LIST,				"Seleccione el paso al que desea ir y pulse el bot\u00F3n Ir."},
    {	ALT_TAG_IMAGE_COMPLETED_STEP,		"Paso completado" },
    {	ALT_TAG_IMAGE_CURRENT_STEP,			"Paso actual" },

    {	"", "", },
  };

  /**
   * Hands back the shared static array rather than a copy. ListResourceBundle calls this once and
   * caches the map it builds, so changes made to the array later are not seen by lookups.
   */
  public Object[][] getContents() {
    return contents_;
  }

}
