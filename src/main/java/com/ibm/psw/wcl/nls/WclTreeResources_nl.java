/*
 * Supplies the Dutch-locale strings for the tree control as a ListResourceBundle, keyed by the
 * same constants as the Japanese and Korean bundles. Unlike those, its values are plain ASCII text
 * with no escapes. getContents passes the key/value table to ListResourceBundle, which
 * getBundle(BUNDLENAME, locale) picks for a Dutch locale through the _nl suffix.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclTreeResources_nl extends ListResourceBundle
{
  /**
   * Keep equal to this class name without _nl; the same value is declared in every locale variant.
   */
  public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclTreeResources";
  
  
      /**
       * The button keeps the text "Go" here, and FDA_TEXT_ACTIONS and FDA_TITLE_ACTIONS_GO_BUTTON
       * mention the button by that same word. Any new wording has to be carried into both.
       */
      public static final String TEXT_ACTIONS_GO_BUTTON        = "TEXT_ACTIONS_GO_BUTTON";
      
      
  
  /**
   * Each TITLE key has a TEXT partner; if either row is dropped, lookups of that key go to the
   * parent bundle.
   */
  public static final String FDA_TITLE_EXPAND_BRANCH         = "FDA_TITLE_EXPAND_BRANCH";
  public static final String FDA_TEXT_EXPAND_BRANCH          = "FDA_TEXT_EXPAND_BRANCH";
  public static final String FDA_TITLE_COLLAPSE_BRANCH       = "FDA_TITLE_COLLAPSE_BRANCH";
  public static final String FDA_TEXT_COLLAPSE_BRANCH        = "FDA_TEXT_COLLAPSE_BRANCH";
  public static final String FDA_TITLE_EXPAND_ALL            = "FDA_TITLE_EXPAND_ALL";
  public static final String FDA_TEXT_EXPAND_ALL             = "FDA_TEXT_EXPAND_ALL";
  public static final String FDA_TITLE_COLLAPSE_ALL          = "FDA_TITLE_COLLAPSE_ALL";
  public static final String FDA_TEXT_COLLAPSE_ALL           = "FDA_TEXT_COLLAPSE_ALL";
  public static final String FDA_TITLE_ACTIONS               = "FDA_TITLE_ACTIONS";
  public static final String FDA_TEXT_ACTIONS                = "FDA_TEXT_ACTIONS";
  public static final String FDA_TITLE_ACTIONS_GO_BUTTON     = "FDA_TITLE_ACTIONS_GO_BUTTON";
  public static final String FDA_TEXT_ACTIONS_GO_BUTTON      = "FDA_TEXT_ACTIONS_GO_BUTTON";
  public static final String TREE_ACTIONS_SELECT_HIDDEN_LABEL= "TREE_ACTIONS_SELECT_HIDDEN_LABEL";

  /**
   * The collapsed image gets Uitvouwen, the same verb as the expand titles, and the expanded image
   * gets Samenvouwen. Each image is therefore labelled with the operation that leads out of its
   * state.
   */
  public static final String ALT_TAG_IMAGE_COLLAPSED        = "ALT_TAG_IMAGE_COLLAPSED";
  public static final String ALT_TAG_IMAGE_EXPANDED         = "ALT_TAG_IMAGE_EXPANDED";
  public static final String ALT_TAG_IMAGE_COLLAPSE_ALL_TREE= "ALT_TAG_IMAGE_COLLAPSE_ALL_TREE";
  public static final String ALT_TAG_IMAGE_EXPAND_ALL_TREE  = "ALT_TAG_IMAGE_EXPAND_ALL_TREE";
  public static final String ALT_TAG_IMAGE_NODE_SELECTED    = "ALT_TAG_IMAGE_NODE_SELECTED";
  public static final String ALT_TAG_IMAGE_NODE_UNSELECTED  = "ALT_TAG_IMAGE_NODE_UNSELECTED";

  /**
   * @see java.util.ListResourceBundle#getContents
   */
  public Object[][] getContents()
  {
      // Returns the shared table. ListResourceBundle builds its lookup map from it once, and any
      // key absent from it is looked up in the parent bundle.
      return contents_;
  }

  /**
   * Rows follow the constant order of the other locale classes, which makes side-by-side
   * comparison easy. A repeated key would be overwritten by its later row when the map is built.
   */
  private static final Object[][] contents_ = {
          { TEXT_ACTIONS_GO_BUTTON,"Go" } , 
          { FDA_TITLE_EXPAND_BRANCH,"Vertakking uitvouwen" } , 
          { FDA_TEXT_EXPAND_BRANCH,"Als het vakje is gevuld of dicht is, betekent dit dat een vertakking van de boomstructuur is samengevouwen. Klik op het vakje om de vertakking uit te vouwen en alle items in een bepaalde groep weer te geven." } , 
          { FDA_TITLE_COLLAPSE_BRANCH,"Tak samenvouwen" } , 
          { FDA_TEXT_COLLAPSE_BRANCH,"Als het vakje leeg is, betekent dit dat een vertakking van de boomstructuur is uitgevouwen. Klik op het vakje om de vertakking samen te vouwen en alle items in een bepaalde groep te verbergen." } , 
          { FDA_TITLE_EXPAND_ALL,"Alles uitvouwen" } , 
          { FDA_TEXT_EXPAND_ALL,"Klik hierop om alle paden van de boomstructuur uit te vouwen." } , 
          { FDA_TITLE_COLLAPSE_ALL,"Alles samenvouwen" } , 
          { FDA_TEXT_COLLAPSE_ALL,"Klik hierop om alle paden van de boomstructuur samen te vouwen." } , 
          { FDA_TITLE_ACTIONS,"Lijst van acties" } , 
          { FDA_TEXT_ACTIONS,"Dit is een lijst van acties. Nadat u een actie hebt geselecteerd, klikt u op de knop Go." } , 
          { FDA_TITLE_ACTIONS_GO_BUTTON,"De knop Go" } , 
          { FDA_TEXT_ACTIONS_GO_BUTTON,"Klik op deze knop om de actie uit te voeren die u in de vervolgkeuzelijst hebt geselecteerd." } , 
          { TREE_ACTIONS_SELECT_HIDDEN_LABEL,"Boomstructuuracties" } , 
          { ALT_TAG_IMAGE_COLLAPSED,"Uitvouwen" } , 
          { ALT_TAG_IMAGE_EXPANDED,"Samenvouwen" } , 
          { ALT_TAG_IMAGE_COLLAPSE_ALL_TREE,"Alle paden samenvouwen" } , 
          { ALT_TAG_IMAGE_EXPAND_ALL_TREE,"Alle paden uitvouwen" } , 
          { ALT_TAG_IMAGE_NODE_SELECTED,"Geselecteerd" } , 
          { ALT_TAG_IMAGE_NODE_UNSELECTED,"Niet geselecteerd" } , 
          { "", "" } };
}
