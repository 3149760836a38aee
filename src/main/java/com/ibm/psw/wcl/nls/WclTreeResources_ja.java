/*
 * Supplies the Japanese-locale strings for a tree control's button, help texts and image alt texts
 * as a ListResourceBundle. Each public constant is a lookup key whose value is its own name, and
 * contents_ pairs every key with a text written as Unicode escapes. getContents hands that table
 * to ListResourceBundle. ListResourceBundle answers getString calls from it and falls back to a
 * parent bundle for keys missing here. Because the class name is BUNDLENAME plus the _ja suffix,
 * ResourceBundle.getBundle(BUNDLENAME, locale) selects this class for a Japanese locale.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclTreeResources_ja extends ListResourceBundle
{
  /**
   * Base name shared by every locale variant and passed to ResourceBundle.getBundle. It must stay
   * equal to this class's qualified name without the _ja suffix, or this bundle is not found for
   * Japanese locales.
   */
  public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclTreeResources";
  
  
      /**
       * Each key equals its constant's name, so the string and the constant can be used
       * interchangeably. This value also appears inside the values of FDA_TEXT_ACTIONS and
       * FDA_TITLE_ACTIONS_GO_BUTTON, so rewording the button means rewording those two entries
       * too.
       */
      public static final String TEXT_ACTIONS_GO_BUTTON        = "TEXT_ACTIONS_GO_BUTTON";
      
      
  
  /**
   * The FDA keys come in TITLE/TEXT pairs, a short heading and a longer sentence for the same
   * control. Both halves need a row in contents_, or a lookup of the missing half goes to the
   * parent bundle and fails with MissingResourceException if no bundle has it.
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
   * The value for the collapsed image reuses the escapes that end FDA_TITLE_EXPAND_BRANCH. The
   * value for the expanded image reuses escapes found in FDA_TITLE_COLLAPSE_BRANCH. So each image
   * carries the wording of the opposite operation to its own state name.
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
      // ListResourceBundle calls this on the first lookup and copies the pairs into its own map,
      // so later getString calls are served from that map rather than from this array.
      return contents_;
  }

  /**
   * Rows are {key, value} in the same order as the constants. The compiler turns the Unicode
   * escapes into characters before parsing, so the source stays ASCII. Escapes accept either
   * letter case, as the lowercase hex digit in the FDA_TITLE_EXPAND_ALL value shows. If a key were
   * listed twice, only its later row would survive when ListResourceBundle builds its map.
   */
  private static final Object[][] contents_ = {
          { TEXT_ACTIONS_GO_BUTTON,"\u79FB\u52D5" } , 
          { FDA_TITLE_EXPAND_BRANCH,"\u30D6\u30E9\u30F3\u30C1\u306E\u5C55\u958B" } , 
          { FDA_TEXT_EXPAND_BRANCH,"\u30DC\u30C3\u30AF\u30B9\u304C\u5145\u3066\u3093\u3055\u308C\u3066\u3044\u308B (\u30BD\u30EA\u30C3\u30C9\u306B\u306A\u3063\u3066\u3044\u308B) \u5834\u5408\u3001\u30C4\u30EA\u30FC\u306E\u30D6\u30E9\u30F3\u30C1\u304C\u7701\u7565\u8868\u793A\u3055\u308C\u3066\u3044\u308B\u3053\u3068\u3092\u793A\u3057\u307E\u3059\u3002\u30D6\u30E9\u30F3\u30C1\u3092\u5C55\u958B\u3057\u3001\u7279\u5B9A\u30B0\u30EB\u30FC\u30D7\u306E\u3059\u3079\u3066\u306E\u9805\u76EE\u3092\u8868\u793A\u3059\u308B\u306B\u306F\u3001\u3053\u306E\u30DC\u30C3\u30AF\u30B9\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u307E\u3059\u3002" } , 
          { FDA_TITLE_COLLAPSE_BRANCH,"\u30D6\u30E9\u30F3\u30C1\u306E\u7701\u7565\u8868\u793A" } , 
          { FDA_TEXT_COLLAPSE_BRANCH,"\u30DC\u30C3\u30AF\u30B9\u304C\u7A7A (\u4E2D\u7A7A\u304D) \u306B\u306A\u3063\u3066\u3044\u308B\u5834\u5408\u3001\u30C4\u30EA\u30FC\u306E\u30D6\u30E9\u30F3\u30C1\u304C\u5C55\u958B\u3055\u308C\u3066\u3044\u308B\u3053\u3068\u3092\u793A\u3057\u307E\u3059\u3002\u30D6\u30E9\u30F3\u30C1\u3092\u7701\u7565\u8868\u793A\u3057\u3066\u3001\u7279\u5B9A\u30B0\u30EB\u30FC\u30D7\u306E\u3059\u3079\u3066\u306E\u9805\u76EE\u3092\u975E\u8868\u793A\u306B\u3059\u308B\u306B\u306F\u3001\u3053\u306E\u30DC\u30C3\u30AF\u30B9\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u307E\u3059\u3002" } , 
          { FDA_TITLE_EXPAND_ALL,"\u3059\u3079\u3066\u5C55\u958b" } , 
          { FDA_TEXT_EXPAND_ALL,"\u3059\u3079\u3066\u306E\u30C4\u30EA\u30FC\u30FB\u30D1\u30B9\u3092\u5C55\u958B\u3059\u308B\u5834\u5408\u306B\u30AF\u30EA\u30C3\u30AF\u3057\u307E\u3059\u3002" } , 
          { FDA_TITLE_COLLAPSE_ALL,"\u3059\u3079\u3066\u7701\u7565" } , 
          { FDA_TEXT_COLLAPSE_ALL,"\u3059\u3079\u3066\u306E\u30C4\u30EA\u30FC\u30FB\u30D1\u30B9\u3092\u7701\u7565\u8868\u793A\u3059\u308B\u5834\u5408\u306B\u30AF\u30EA\u30C3\u30AF\u3057\u307E\u3059\u3002" } , 
          { FDA_TITLE_ACTIONS,"\u30A2\u30AF\u30B7\u30E7\u30F3\u306E\u30EA\u30B9\u30C8" } , 
          { FDA_TEXT_ACTIONS,"\u3053\u308C\u306F\u30A2\u30AF\u30B7\u30E7\u30F3\u306E\u30EA\u30B9\u30C8\u3067\u3059\u3002\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u9078\u629E\u3057\u305F\u3089\u3001\u300C\u79FB\u52D5\u300D\u30DC\u30BF\u30F3\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002" } , 
          { FDA_TITLE_ACTIONS_GO_BUTTON,"\u300C\u79FB\u52D5\u300D\u30DC\u30BF\u30F3" } , 
          { FDA_TEXT_ACTIONS_GO_BUTTON,"\u30C9\u30ED\u30C3\u30D7\u30C0\u30A6\u30F3\u30FB\u30EA\u30B9\u30C8\u3067\u9078\u629E\u3057\u305F\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u5B9F\u884C\u3059\u308B\u306B\u306F\u3001\u3053\u306E\u30DC\u30BF\u30F3\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002" } , 
          { TREE_ACTIONS_SELECT_HIDDEN_LABEL,"\u30C4\u30EA\u30FC\u30FB\u30A2\u30AF\u30B7\u30E7\u30F3" } , 
          { ALT_TAG_IMAGE_COLLAPSED,"\u5C55\u958B" } , 
          { ALT_TAG_IMAGE_EXPANDED,"\u7701\u7565" } , 
          { ALT_TAG_IMAGE_COLLAPSE_ALL_TREE,"\u3059\u3079\u3066\u306E\u30D1\u30B9\u3092\u7701\u7565" } , 
          { ALT_TAG_IMAGE_EXPAND_ALL_TREE,"\u3059\u3079\u3066\u306E\u30D1\u30B9\u3092\u5C55\u958B" } , 
          { ALT_TAG_IMAGE_NODE_SELECTED,"\u9078\u629E\u6E08\u307F" } , 
          { ALT_TAG_IMAGE_NODE_UNSELECTED,"\u672A\u9078\u629E" } , 
          { "", "" } };
}
