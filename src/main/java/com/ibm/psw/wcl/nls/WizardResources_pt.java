/*
 * Supplies the European Portuguese texts for a wizard as a ListResourceBundle. It covers the
 * labels and descriptive texts for the back, next, finish, exit, OK, cancel and go-to-step
 * buttons, the step list, and alt text for the step images. The public string constants are the
 * lookup keys. getContents hands the key-text table to ListResourceBundle, which loads it on first
 * lookup and answers getString calls from it. ResourceBundle.getBundle with the base name in
 * BUNDLENAME picks this class for a Portuguese locale.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WizardResources_pt extends ListResourceBundle
{
  /**
   * Base name for ResourceBundle.getBundle: locale pt resolves to this class, and locale pt_BR
   * resolves to the sibling class, which has this class as its parent for any key it lacks.
   */
  public static final String BUNDLENAME                = "com.ibm.psw.wcl.nls.WizardResources";

  /**
   * Each key constant's value equals its own name, so callers pass the constant to getString. Each
   * button has three keys: the visible label, plus the texts found under its FDATITLE and FDATEXT
   * keys.
   */
  public static final String TEXT_BACK_BUTTON                  = "TEXT_BACK_BUTTON";
  public static final String TEXT_FDATITLE_BACK_BUTTON         = "TEXT_FDATITLE_BACK_BUTTON";
  public static final String TEXT_FDATEXT_BACK_BUTTON          = "TEXT_FDATEXT_BACK_BUTTON";

  public static final String TEXT_NEXT_BUTTON                  = "TEXT_NEXT_BUTTON";
  public static final String TEXT_FDATITLE_NEXT_BUTTON         = "TEXT_FDATITLE_NEXT_BUTTON";
  public static final String TEXT_FDATEXT_NEXT_BUTTON          = "TEXT_FDATEXT_NEXT_BUTTON";

  public static final String TEXT_FINISH_BUTTON                = "TEXT_FINISH_BUTTON";
  public static final String TEXT_FDATITLE_FINISH_BUTTON       = "TEXT_FDATITLE_FINISH_BUTTON";
  public static final String TEXT_FDATEXT_FINISH_BUTTON        = "TEXT_FDATEXT_FINISH_BUTTON";

  public static final String TEXT_EXIT_BUTTON                  = "TEXT_EXIT_BUTTON";
  public static final String TEXT_FDATITLE_EXIT_BUTTON         = "TEXT_FDATITLE_EXIT_BUTTON";
  public static final String TEXT_FDATEXT_EXIT_BUTTON          = "TEXT_FDATEXT_EXIT_BUTTON";
  
  public static final String TEXT_OK_BUTTON                  = "TEXT_OK_BUTTON";
  public static final String TEXT_FDATITLE_OK_BUTTON         = "TEXT_FDATITLE_OK_BUTTON";
  public static final String TEXT_FDATEXT_OK_BUTTON          = "TEXT_FDATEXT_OK_BUTTON";

  public static final String TEXT_CANCEL_BUTTON                  = "TEXT_CANCEL_BUTTON";
  public static final String TEXT_FDATITLE_CANCEL_BUTTON         = "TEXT_FDATITLE_BCANCEL_BUTTON";
  public static final String TEXT_FDATEXT_CANCEL_BUTTON          = "TEXT_FDATEXT_CANCEL_BUTTON";
  
  /**
   * Keys for the button that jumps to the step chosen in the drop-down list.
   */
  public static final String TEXT_STEP_BUTTON                  = "TEXT_STEP_BUTTON";
  public static final String TEXT_FDATITLE_STEP_BUTTON         = "TEXT_FDATITLE_STEP_BUTTON";
  public static final String TEXT_FDATEXT_STEP_BUTTON          = "TEXT_FDATEXT_STEP_BUTTON";

  public static final String TEXT_FDATITLE_STEP_LIST         = "TEXT_FDATITLE_STEP_LIST";
  public static final String TEXT_FDATEXT_STEP_LIST          = "TEXT_FDATEXT_STEP_LIST";

  /**
   * Keys for the alt text of the images that mark completed and current steps.
   */
  public static final String ALT_TAG_IMAGE_COMPLETED_STEP      = "ALT_TAG_IMAGE_COMPLETED_STEP";
  public static final String ALT_TAG_IMAGE_CURRENT_STEP        = "ALT_TAG_IMAGE_CURRENT_STEP";

  /**
   * Returns the shared static table itself, not a copy. ListResourceBundle reads it on first
   * lookup and puts every pair into its map, so if a key appeared twice only the later text would
   * be kept.
   */
  public Object[][] getContents()
  {
    return contents_;
  }

  /**
   * Each row is a key followed by its Portuguese text. ListResourceBundle throws
   * NullPointerException on a null key or value, so every cell must be set.
   */
  private static final Object[][] contents_ = {
    {TEXT_BACK_BUTTON,"< Anterior"},
    {TEXT_FDATITLE_BACK_BUTTON, "Botão Anterior"},
    {TEXT_FDATEXT_BACK_BUTTON,"Faça clique neste botão para ir para o passo anterior. Os dados introduzidos neste passo serão guardados."},
      
    {TEXT_NEXT_BUTTON,"Seguinte >"},
    {TEXT_FDATITLE_NEXT_BUTTON, "Botão Seguinte"},
    {TEXT_FDATEXT_NEXT_BUTTON,"Faça clique neste botão para ir para o passo seguinte. Os dados introduzidos neste passo serão guardados."},
      
    {TEXT_FINISH_BUTTON,"Terminar"},
    {TEXT_FDATITLE_FINISH_BUTTON, "Botão Terminar"},
    {TEXT_FDATEXT_FINISH_BUTTON, "Faça clique neste botão para introduzir e guardar os dados para o assistente. Além disso, ao fazer clique neste botão, a janela do assistente é fechada."},
      
    {TEXT_EXIT_BUTTON,"Cancelar"},
    {TEXT_FDATITLE_EXIT_BUTTON, "Botão Cancelar"},
    {TEXT_FDATEXT_EXIT_BUTTON, "Cancelar o assistente - Faça clique neste botão para sair do assistente sem introduzir ou guardar os dados."},
    
    {TEXT_OK_BUTTON,"OK"},
    {TEXT_FDATITLE_OK_BUTTON, "Botão OK"},
    {TEXT_FDATEXT_OK_BUTTON,"Faça clique neste botão para ir para o passo seguinte. Os dados introduzidos neste passo serão guardados."},  
    
    {TEXT_CANCEL_BUTTON,"Cancelar"},
    {TEXT_FDATITLE_CANCEL_BUTTON, "Botão Cancelar"},
    {TEXT_FDATEXT_CANCEL_BUTTON,"Faça clique neste botão para ir para o passo anterior. Os dados introduzidos neste passo serão guardados."},  

    {TEXT_STEP_BUTTON,"Ir"},
    {TEXT_FDATITLE_STEP_BUTTON, "Botão Ir"},
    {TEXT_FDATEXT_STEP_BUTTON, "Faça clique neste botão para ir para o passo seleccionado na lista pendente."},

    {TEXT_FDATITLE_STEP_LIST,"Lista de Passos"},
    {TEXT_FDATEXT_STEP_LIST,"Seleccione o passo para o qual pretende ir e faça clique no botão Ir."},
      
    {ALT_TAG_IMAGE_COMPLETED_STEP,"Passo concluído"},
    {ALT_TAG_IMAGE_CURRENT_STEP,"Passo actual"},

    // empty trailing entry
    {"",""}

  };
}
