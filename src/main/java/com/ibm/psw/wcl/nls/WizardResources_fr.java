/*
 * Maps the wizard navigation keys to French texts through ListResourceBundle. The base class calls
 * getContents when the first lookup arrives and answers every later getString or getObject from
 * the map it builds. The public constants are the keys callers pass in. They carry the same values
 * as in the German and Spanish bundles, so code written against any one of these classes looks up
 * the same entries.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle loads and creates this class by reflection, so it must stay public and
 * keep its implicit public no-argument constructor.
 */
public class WizardResources_fr extends ListResourceBundle {

  /**
   * Passing this base name to getBundle with a French locale selects this class through the "_fr"
   * suffix.
   */
  public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WizardResources";
  /**
   * Keys are compared by their string value. The rows in contents_ refer to these constants, so a
   * value changed here moves its row along with it. The other locale bundles keep separate copies
   * that must change with it.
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
 			{   TEXT_BACK_BUTTON,							"< Pr\u00E9c\u00E9dent" },
					{   TEXT_FDATITLE_BACK_BUTTON,	 		"Bouton Pr\u00E9c\u00E9dent"									},
							{   TEXT_FDATEXT_BACK_BUTTON,		 	"Ce bouton permet de revenir \u00E0 l'\u00E9tape pr\u00E9c\u00E9dente. Les donn\u00E9es entr\u00E9es \u00E0 cette \u00E9tape sont sauvegard\u00E9es. "			},
									{   TEXT_NEXT_BUTTON,								"Suivant >"			},
											{   TEXT_FDATITLE_NEXT_BUTTON,					"Bouton Suivant"			},
													{   TEXT_FDATEXT_NEXT_BUTTON,			"Ce bouton permet d'acc\u00E9der \u00E0 l'\u00E9tape suivante. Les donn\u00E9es entr\u00E9es \u00E0 cette \u00E9tape sont sauvegard\u00E9es. "			},
															{   TEXT_FINISH_BUTTON,	 				"Fin" 			},
																	{   TEXT_FDATITLE_FINISH_BUTTON,		"Bouton Fin"					},
																			{   TEXT_FDATEXT_FINISH_BUTTON,	"Ce bouton permet d'entrer et de sauvegarder les donn\u00E9es pour l'assistant. Ce bouton permet en outre de fermer la fen\u00EAtre de l'assistant."			},
																					{   TEXT_EXIT_BUTTON,				"Annuler"			},
																							{   TEXT_FDATITLE_EXIT_BUTTON,		"Bouton Annuler"			},
																									{   TEXT_FDATEXT_EXIT_BUTTON, "Annule l'utilisation de l'assistant - Ce bouton permet de quitter l'assistant sans entrer ni sauvegarder de donn\u00E9es."								},
																											{   TEXT_OK_BUTTON,			"OK" 								},
																													{   TEXT_FDATITLE_OK_BUTTON,				"Bouton OK"			},
																															{   TEXT_FDATEXT_OK_BUTTON,			"Ce bouton permet d'acc\u00E9der \u00E0 l'\u00E9tape suivante. Les donn\u00E9es entr\u00E9es \u00E0 cette \u00E9tape sont sauvegard\u00E9es." 				},
																																	{   TEXT_CANCEL_BUTTON,				"Annuler"			},
																																			{   TEXT_FDATITLE_CANCEL_BUTTON,	 "Bouton Annuler"			},
																																					{   TEXT_FDATEXT_CANCEL_BUTTON,		 	"Ce bouton permet de revenir \u00E0 l'\u00E9tape pr\u00E9c\u00E9dente. Les donn\u00E9es entr\u00E9es \u00E0 cette \u00E9tape sont sauvegard\u00E9es."			},
																																							{   TEXT_STEP_BUTTON,		"Aller \u00E0" },
																																									{   TEXT_FDATITLE_STEP_BUTTON,			"Bouton Aller \u00E0"					},
																																											{   TEXT_FDATEXT_STEP_BUTTON, "Ce bouton permet d'acc\u00E9der \u00E0 l'\u00E9tape s\u00E9lectionn\u00E9e dans la liste d\u00E9roulante."																			},
																																													{   TEXT_FDATITLE_STEP_LIST,				"Liste des \u00E9tapes"			},
																																															{   TEXT_FDATEXT_STEP_LIST,		"S\u00E9lectionnez l'\u00E9tape \u00E0 laquelle vous voulez acc\u00E9der et cliquez sur Aller \u00E0." 		},
																																																	{   ALT_TAG_IMAGE_COMPLETED_STEP,		"Etape termin\u00E9e"			},
																																																			{   ALT_TAG_IMAGE_CURRENT_STEP,	"Etape en cours"							},
																																																									{   "", "",}, }; public Object [][] getContents() { return contents_; } }
