/*
 * Supplies the Brazilian Portuguese wizard texts as a ListResourceBundle, holding the same keys as
 * the pt class with Brazilian wording. It covers button labels and descriptive texts, the
 * step-list texts and step-image alt text. getContents returns the key-text table that
 * ListResourceBundle loads on the first lookup. ResourceBundle.getBundle with BUNDLENAME selects
 * this class for a pt_BR locale and chains it to the pt class as parent.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WizardResources_pt_BR extends ListResourceBundle
{
  /**
   * Same base name as the pt class, so one getBundle call serves both locales; only the requested
   * locale decides which class is loaded.
   */
  public static final String BUNDLENAME                = "com.ibm.psw.wcl.nls.WizardResources";

  /**
   * Key values match the pt class exactly, so a caller can use either class's constants for a
   * lookup here. Each value equals the constant's name.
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
   * Keys for the button that moves straight to the step picked in the drop-down list.
   */
  public static final String TEXT_STEP_BUTTON                  = "TEXT_STEP_BUTTON";
  public static final String TEXT_FDATITLE_STEP_BUTTON         = "TEXT_FDATITLE_STEP_BUTTON";
  public static final String TEXT_FDATEXT_STEP_BUTTON          = "TEXT_FDATEXT_STEP_BUTTON";

  public static final String TEXT_FDATITLE_STEP_LIST         = "TEXT_FDATITLE_STEP_LIST";
  public static final String TEXT_FDATEXT_STEP_LIST          = "TEXT_FDATEXT_STEP_LIST";

  /**
   * Keys for the alt text of the completed-step and current-step images.
   */
  public static final String ALT_TAG_IMAGE_COMPLETED_STEP      = "ALT_TAG_IMAGE_COMPLETED_STEP";
  public static final String ALT_TAG_IMAGE_CURRENT_STEP        = "ALT_TAG_IMAGE_CURRENT_STEP";

  /**
   * Hands back the static table itself. ListResourceBundle builds its map from this table once per
   * bundle and answers later lookups from that map.
   */
  public Object[][] getContents()
  {
    return contents_;
  }

  /**
   * Key and Brazilian Portuguese text pairs. Every key listed here is found in this bundle without
   * falling back to the pt parent, and a null in any cell would make loading throw
   * NullPointerException.
   */
  private static final Object[][] contents_ = {
    {TEXT_BACK_BUTTON,"< Voltar"},
    {TEXT_FDATITLE_BACK_BUTTON, "Botão Voltar"},
    {TEXT_FDATEXT_BACK_BUTTON,"Clique nesse botão para ir para a etapa anterior. Os dados digitados nesta etapa serão salvos."},
      
    {TEXT_NEXT_BUTTON,"Avançar >"},
    {TEXT_FDATITLE_NEXT_BUTTON, "Botão Avançar"},
    {TEXT_FDATEXT_NEXT_BUTTON,"Clique nesse botão para ir para a próxima etapa. Os dados digitados nesta etapa serão salvos."},
      
    {TEXT_FINISH_BUTTON,"Concluir"},
    {TEXT_FDATITLE_FINISH_BUTTON, "Botão Concluir"},
    {TEXT_FDATEXT_FINISH_BUTTON, "Clique nesse botão para digitar e salvar os dados do assistente. Além disso, clicar nesse botão fecha a janela do assistente."},
      
    {TEXT_EXIT_BUTTON,"Cancelar"},
    {TEXT_FDATITLE_EXIT_BUTTON, "Botão Cancelar"},
    {TEXT_FDATEXT_EXIT_BUTTON, "Cancelar o assistente - Clique nesse botão para sair do assistente sem digitar ou salvar os dados."},
    
    {TEXT_OK_BUTTON,"OK"},
    {TEXT_FDATITLE_OK_BUTTON, "Botão OK"},
    {TEXT_FDATEXT_OK_BUTTON,"Clique nesse botão para ir para a próxima etapa. Os dados digitados nesta etapa serão salvos."},  
    
    {TEXT_CANCEL_BUTTON,"Cancelar"},
    {TEXT_FDATITLE_CANCEL_BUTTON, "Botão Cancelar"},
    {TEXT_FDATEXT_CANCEL_BUTTON,"Clique nesse botão para ir para a etapa anterior. Os dados digitados nesta etapa serão salvos."},  

    {TEXT_STEP_BUTTON,"Ir para"},
    {TEXT_FDATITLE_STEP_BUTTON, "Botão Ir"},
    {TEXT_FDATEXT_STEP_BUTTON, "Clique nesse botão para ir para a etapa selecionada na lista drop-down."},

    {TEXT_FDATITLE_STEP_LIST,"Lista de Etapas"},
    {TEXT_FDATEXT_STEP_LIST,"Selecione a etapa para a qual deseja ir e clique no botão Ir."},
      
    {ALT_TAG_IMAGE_COMPLETED_STEP,"Etapa concluída"},
    {ALT_TAG_IMAGE_CURRENT_STEP,"Etapa atual"},

    // empty trailing entry
    {"",""}

  };
}
