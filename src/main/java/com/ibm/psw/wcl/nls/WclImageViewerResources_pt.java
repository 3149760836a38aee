/*
 * Supplies the European Portuguese text for the image viewer's labels and alternate texts as a
 * Java ListResourceBundle. getContents hands the key/value table to the ListResourceBundle base
 * class, which builds its lookup map from that table the first time any key is requested. The
 * public key constants name the rows of that table. BUNDLENAME gives the base name that callers
 * pass to ResourceBundle.getBundle, so that a locale whose language is pt resolves to this class.
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclImageViewerResources_pt extends ListResourceBundle {

  /**
   * ResourceBundle.getBundle creates bundle classes reflectively, so this class must keep a public
   * no-argument constructor.
   */
  public WclImageViewerResources_pt() {
    super();
  }

  /**
   * Returns the shared static table itself rather than a copy, so no caller should change its
   * rows, because ListResourceBundle reads them when it builds its lookup.
   */
  public Object[][] getContents() {
    return contents_;
  }

  /**
   * Holds the base bundle's class name, not this class's name, so that getBundle(BUNDLENAME,
   * locale) adds the locale suffix itself and falls back to the base bundle for keys this table
   * lacks.
   */
  public static final String BUNDLENAME = WclImageViewerResources.class.getName();

  /**
   * The value of each key equals its own name, so a lookup by the constant or by the literal
   * string finds the same row.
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
   * Each row is a {key, text} pair. If a key or text is null, ListResourceBundle throws
   * NullPointerException when it builds the lookup. If a key appears twice, only the later row's
   * text is kept.
   */
  private static final Object[][] contents_ = {
    {TEXT_OVERVIEW_TITLE, "Descrição Geral"},
    {BTN_GO, "Ir"},
    {ALT_TAG_BTN_GO, "Efectuar a acção seleccionada"},	
    {ALT_TAG_PAN_NORTH, "Panorâmica para Norte"},	
    {ALT_TAG_PAN_SOUTH, "Panorâmica para Sul"},	
    {ALT_TAG_PAN_EAST, "Panorâmica para Este"},	
    {ALT_TAG_PAN_WEST, "Panorâmica para Oeste"},	
    {ALT_TAG_PAN_NORTH_EAST, "Panorâmica para Nordeste"},	
    {ALT_TAG_PAN_NORTH_WEST, "Panorâmica para Noroeste"},	
    {ALT_TAG_PAN_SOUTH_EAST, "Panorâmica para Sudeste"},	
    {ALT_TAG_PAN_SOUTH_WEST, "Panorâmica para Sudoeste"},	
    {ALT_TAG_RESIZE_GRAPPLE, "Redimensionar o Enquadramento"},	
    {ALT_TAG_ZOOM_IN, "Mais Zoom"},	
    {ALT_TAG_ZOOM_OUT, "Menos Zoom"},	
    {ALT_TAG_FIT_TO_VIEWPORT, "Ajustar o Conteúdo ao Enquadramento"},	
    {ALT_TAG_PAN_MOUSE_MODE, "Modo de Rato de Panorâmica"},	
    {ALT_TAG_ZOOM_MOUSE_MODE, "Modo de Rato de Zoom"},	
    {ALT_TAG_SELECT_MOUSE_MODE, "Modo de Rato de Selecção"},	
    {ALT_TAG_INFO_AREA_TOGGLE, "Comutar a Visibilidade da Área de Suporte"},	
    {ALT_TAG_MOVE_UP, "Mover para Cima"},	
    {ALT_TAG_MOVE_DOWN, "Mover para Baixo"},	
    {ALT_TAG_MINIMIZE, "Minimizar"},	
    {ALT_TAG_RESTORE, "Restaurar"}	
};	


}
