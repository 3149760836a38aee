/*
 * Holds the Korean-locale texts for the tree control's button, help pairs and image alt texts. The
 * key constants and the escaped contents_ table mirror the Japanese and Dutch bundles row for row,
 * so all three classes answer the same set of keys. getContents exposes the table to
 * ListResourceBundle, and getBundle(BUNDLENAME, locale) loads this class for a Korean locale
 * through its _ko suffix.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclTreeResources_ko extends ListResourceBundle
{
  /**
   * Must match the base name used by the other locale bundles and this class name without _ko.
   * Otherwise getBundle falls back to a less specific bundle for Korean.
   */
  public static final String BUNDLENAME = "com.ibm.psw.wcl.nls.WclTreeResources";
  
  
      /**
       * The button text stored under this key recurs verbatim in the values of FDA_TEXT_ACTIONS
       * and FDA_TITLE_ACTIONS_GO_BUTTON, so a change to it needs the same change in both help
       * entries.
       */
      public static final String TEXT_ACTIONS_GO_BUTTON        = "TEXT_ACTIONS_GO_BUTTON";
      
      
  
  /**
   * Every key string equals its constant name. Renaming a constant without updating its row in
   * contents_ and in the sibling bundles makes Korean lookups for it fall through to the parent
   * bundle.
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
   * The alt texts are short forms of the titles above. ALT_TAG_IMAGE_COLLAPSED shares its wording
   * with FDA_TITLE_EXPAND_BRANCH, not with FDA_TITLE_COLLAPSE_BRANCH, and ALT_TAG_IMAGE_EXPANDED
   * does the reverse.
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
      // The pairs are read once, when the first key is requested, and are then kept in the
      // bundle's own map. This array is not scanned on each lookup.
      return contents_;
  }

  /**
   * The Korean text is written as Unicode escapes, which the compiler converts before parsing, so
   * the file compiles the same under any source encoding.
   */
  private static final Object[][] contents_ = {
          { TEXT_ACTIONS_GO_BUTTON,"\uC774\uB3D9" } , 
          { FDA_TITLE_EXPAND_BRANCH,"\uAC00\uC9C0 \uD3BC\uCE58\uAE30" } , 
          { FDA_TEXT_EXPAND_BRANCH,"\uC0C1\uC790\uAC00 \uCC44\uC6CC\uC838 \uC788\uAC70\uB098 \uB2E8\uC0C9\uC778 \uACBD\uC6B0, \uC774\uAC83\uC740 \uD2B8\uB9AC\uC758 \uAC00\uC9C0\uAC00 \uC811\uD600 \uC788\uC74C\uC744 \uB098\uD0C0\uB0C5\uB2C8\uB2E4. \uC0C1\uC790\uB97C \uB20C\uB7EC\uC11C \uAC00\uC9C0\uB97C \uD3BC\uCE58\uACE0 \uD2B9\uC815 \uADF8\uB8F9\uC758 \uBAA8\uB4E0 \uD56D\uBAA9\uC744 \uD45C\uC2DC\uD558\uC2ED\uC2DC\uC624." } , 
          { FDA_TITLE_COLLAPSE_BRANCH,"\uAC00\uC9C0 \uC811\uAE30" } , 
          { FDA_TEXT_COLLAPSE_BRANCH,"\uC0C1\uC790\uAC00 \uBE44\uC5B4 \uC788\uB294 \uACBD\uC6B0, \uD2B8\uB9AC\uC758 \uAC00\uC9C0\uAC00 \uD3BC\uCCD0\uC838 \uC788\uC74C\uC744 \uB098\uD0C0\uB0C5\uB2C8\uB2E4. \uC0C1\uC790\uB97C \uB20C\uB7EC\uC11C \uAC00\uC9C0\uB97C \uC811\uACE0 \uD2B9\uC815 \uADF8\uB8F9\uC758 \uBAA8\uB4E0 \uD56D\uBAA9\uC744 \uC228\uAE30\uC2ED\uC2DC\uC624." } , 
          { FDA_TITLE_EXPAND_ALL,"\uBAA8\uB450 \uD3BC\uCE58\uAE30" } , 
          { FDA_TEXT_EXPAND_ALL,"\uD2B8\uB9AC \uACBD\uB85C\uB97C \uBAA8\uB450 \uD3BC\uCE58\uB824\uBA74 \uB204\uB974\uC2ED\uC2DC\uC624." } , 
          { FDA_TITLE_COLLAPSE_ALL,"\uBAA8\uB450 \uC811\uAE30" } , 
          { FDA_TEXT_COLLAPSE_ALL,"\uD2B8\uB9AC \uACBD\uB85C\uB97C \uBAA8\uB450 \uC811\uC73C\uB824\uBA74 \uB204\uB974\uC2ED\uC2DC\uC624." } , 
          { FDA_TITLE_ACTIONS,"\uC870\uCE58 \uBAA9\uB85D" } , 
          { FDA_TEXT_ACTIONS,"\uC870\uCE58 \uBAA9\uB85D\uC785\uB2C8\uB2E4. \uC870\uCE58\uB97C \uC120\uD0DD\uD55C \uD6C4 \uC774\uB3D9 \uB2E8\uCD94\uB97C \uB204\uB974\uC2ED\uC2DC\uC624." } , 
          { FDA_TITLE_ACTIONS_GO_BUTTON,"\uC774\uB3D9 \uB2E8\uCD94" } , 
          { FDA_TEXT_ACTIONS_GO_BUTTON,"\uC774 \uB2E8\uCD94\uB97C \uB20C\uB7EC\uC11C \uB4DC\uB86D \uB2E4\uC6B4 \uBAA9\uB85D\uC5D0\uC11C \uC120\uD0DD\uD55C \uC870\uCE58\uB97C \uC2E4\uD589\uD558\uC2ED\uC2DC\uC624." } , 
          { TREE_ACTIONS_SELECT_HIDDEN_LABEL,"\uD2B8\uB9AC \uC870\uCE58" } , 
          { ALT_TAG_IMAGE_COLLAPSED,"\uD3BC\uCE58\uAE30" } , 
          { ALT_TAG_IMAGE_EXPANDED,"\uC811\uAE30" } , 
          { ALT_TAG_IMAGE_COLLAPSE_ALL_TREE,"\uACBD\uB85C \uBAA8\uB450 \uC811\uAE30" } , 
          { ALT_TAG_IMAGE_EXPAND_ALL_TREE,"\uACBD\uB85C \uBAA8\uB450 \uD3BC\uCE58\uAE30" } , 
          { ALT_TAG_IMAGE_NODE_SELECTED,"\uC120\uD0DD" } , 
          { ALT_TAG_IMAGE_NODE_UNSELECTED,"\uC120\uD0DD\uD558\uC9C0 \uC54A\uC74C" } , 
          { "", "" } };
}
