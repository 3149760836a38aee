/*
 * Supplies the Brazilian Portuguese text for the image viewer's labels and alternate texts through
 * the standard ListResourceBundle mechanism. getContents exposes a static table of key/text pairs,
 * and the base class turns that table into its lookup map on first use. The key constants repeat
 * the base bundle's key names. BUNDLENAME is the name that callers give to
 * ResourceBundle.getBundle, which picks this class for a pt_BR locale.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclImageViewerResources_pt_BR extends ListResourceBundle {

  /**
   * A public no-argument constructor is required because getBundle instantiates this class by
   * reflection.
   */
  public WclImageViewerResources_pt_BR() {
    super();
  }

  /**
   * Hands out the static array directly. ListResourceBundle calls this method when it builds its
   * lookup map, so changing a row afterwards would not affect a bundle that is already loaded.
   */
  public Object[][] getContents() {
    return contents_;
  }

  /**
   * For a pt_BR locale, getBundle loads this class first, then chains the _pt bundle and then the
   * base bundle as parents. A key missing from this table is therefore answered by one of those
   * bundles.
   */
  public static final String BUNDLENAME = WclImageViewerResources.class.getName();

  /**
   * Each key string matches its constant's name, so the constants and plain literals can be used
   * interchangeably as lookup keys.
   */
  public static final String TEXT_OVERVIEW_TITLE = "TEXT_OVERVIEW_TITLE";
  public static final String BTN_GO = "BTN_GO";
  public static final String ALT_TAG_BTN_GO = "ALT_TAG_BTN_GO";
  public static final String ALT_TAG_PAN_NORTH = "ALT_TAG_PAN_NORTH";
  public static final String ALT_TAG_PAN_SOUTH = "ALT_TAG_PAN_SOUTH";
  public static final String ALT_TAG_PAN_EAST = "ALT_TAG_PAN_EAST";
  public static final String ALT_TAG_PAN_WEST = "ALT_TAG_PAN_WEST";
  public static final String ALT_TAG_PAN_NORTH_EAST = "ALT_TAG_PAN_NORTH_EAST";
  public static final String ALT_TAG_PAN_NORTH_WEST = "ALT_TAG_PAN_NORTH_WEST";
  public static final String ALT_TAG_PAN_SOUTH_EAST = "ALT_TAG_PAN_SOUTH_EAST";
  public static final String ALT_TAG_PAN_SOUTH_WEST = "ALT_TAG_PAN_SOUTH_WEST";
  public static final String ALT_TAG_RESIZE_GRAPPLE = "ALT_TAG_RESIZE_GRAPPLE";
  public static final String ALT_TAG_ZOOM_IN = "ALT_TAG_ZOOM_IN";
  public static final String ALT_TAG_ZOOM_OUT = "ALT_TAG_ZOOM_OUT";
  public static final String ALT_TAG_FIT_TO_VIEWPORT = "ALT_TAG_FIT_TO_VIEWPORT";
  public static final String ALT_TAG_PAN_MOUSE_MODE = "ALT_TAG_PAN_MOUSE_MODE";
  public static final String ALT_TAG_ZOOM_MOUSE_MODE = "ALT_TAG_ZOOM_MOUSE_MODE";
  public static final String ALT_TAG_SELECT_MOUSE_MODE = "ALT_TAG_SELECT_MOUSE_MODE";
  public static final String ALT_TAG_INFO_AREA_TOGGLE = "ALT_TAG_INFO_AREA_TOGGLE";
  public static final String ALT_TAG_MOVE_UP = "ALT_TAG_MOVE_UP";
  public static final String ALT_TAG_MOVE_DOWN = "ALT_TAG_MOVE_DOWN";
  public static final String ALT_TAG_MINIMIZE = "ALT_TAG_MINIMIZE";
  public static final String ALT_TAG_RESTORE = "ALT_TAG_RESTORE";

	 /**
	  * Each entry pairs a key with its Brazilian text. A null key or text causes a
	  * NullPointerException when the lookup is built, and for a repeated key the last entry wins.
	  */
	 private static final Object[][] contents_ = {
    {TEXT_OVERVIEW_TITLE, "Visão Geral"},
    {BTN_GO, "Ir para"},
    {ALT_TAG_BTN_GO, "Executar a ação selecionada"},	
    {ALT_TAG_PAN_NORTH, "Pan Norte"},	
    {ALT_TAG_PAN_SOUTH, "Pan Sul"},	
    {ALT_TAG_PAN_EAST, "Pan Leste"},	
    {ALT_TAG_PAN_WEST, "Pan Oeste"},	
    {ALT_TAG_PAN_NORTH_EAST, "Pan Nordeste"},	
    {ALT_TAG_PAN_NORTH_WEST, "Pan Noroeste"},	
    {ALT_TAG_PAN_SOUTH_EAST, "Pan Sudeste"},	
    {ALT_TAG_PAN_SOUTH_WEST, "Pan Sudoeste"},	
    {ALT_TAG_RESIZE_GRAPPLE, "Redimensionar Porta de Visualização"},	
    {ALT_TAG_ZOOM_IN, "Aumentar Zoom"},	
    {ALT_TAG_ZOOM_OUT, "Diminuir Zoom"},	
    {ALT_TAG_FIT_TO_VIEWPORT, "Ajustar Conteúdo à Porta de Visualização"},	
    {ALT_TAG_PAN_MOUSE_MODE, "Modo de Mouse Pan"},	
    {ALT_TAG_ZOOM_MOUSE_MODE, "Modo de Mouse Zoom"},	
    {ALT_TAG_SELECT_MOUSE_MODE, "Selecionar Modo de Mouse"},	
    {ALT_TAG_INFO_AREA_TOGGLE, "Comutar Visibilidade da Área de Suporte"},	
    {ALT_TAG_MOVE_UP, "Mover para Cima"},	
    {ALT_TAG_MOVE_DOWN, "Mover para Baixo"},	
    {ALT_TAG_MINIMIZE, "Minimizar"},	
    {ALT_TAG_RESTORE, "Restaurar"}	
};

}
