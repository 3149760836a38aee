/*
 * Korean-language counterpart of the image viewer resources, as a ListResourceBundle that
 * getBundle chooses for a Korean locale because of the "_ko" suffix on the base name in
 * BUNDLENAME. The key constants index contents_, whose pairs hold the Korean strings. For
 * instance, a lookup of ALT_TAG_ZOOM_IN yields "확대".
 */
package com.ibm.psw.wcl.nls;

import java.util.ListResourceBundle;

public class WclImageViewerResources_ko extends ListResourceBundle {
    /**
     * Names the base bundle WclImageViewerResources; callers pass this to getBundle, which then
     * tries WclImageViewerResources_ko for Korean.
     */
    public static final String BUNDLENAME = WclImageViewerResources.class.getName();

    /**
     * Returns the shared static array itself. ListResourceBundle reads it once on first access and
     * builds its lookup map, so a null row or entry fails at that point.
     */
    public Object[][] getContents() { return contents_; }

    /**
     * Key strings equal their constant names. Every key here has a row in contents_, so getString
     * on any of them never reaches a parent bundle.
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
     * Each row pairs a key with its Korean text. A key missing from every bundle in the chain
     * makes getString throw MissingResourceException.
     */
    private static final Object[][] contents_ = {
      {TEXT_OVERVIEW_TITLE, "개요"}, // $NON-NLS-1$
      {BTN_GO, "이동" }, // $NON-NLS-1$
      {ALT_TAG_BTN_GO, "선택한 조치를 수행하십시오."}, // $NON-NLS-1$
      {ALT_TAG_PAN_NORTH, "북쪽으로 팬"}, // $NON-NLS-1$
      {ALT_TAG_PAN_SOUTH, "남쪽으로 팬"}, // $NON-NLS-1$
      {ALT_TAG_PAN_EAST, "동쪽으로 팬"}, // $NON-NLS-1$
      {ALT_TAG_PAN_WEST, "서쪽으로 팬"}, // $NON-NLS-1$
      {ALT_TAG_PAN_NORTH_EAST, "북동쪽으로 팬"}, // $NON-NLS-1$
      {ALT_TAG_PAN_NORTH_WEST, "북서쪽으로 팬"}, // $NON-NLS-1$
      {ALT_TAG_PAN_SOUTH_EAST, "남동쪽으로 팬"}, // $NON-NLS-1$
      {ALT_TAG_PAN_SOUTH_WEST, "남서쪽으로 팬"}, // $NON-NLS-1$
      {ALT_TAG_RESIZE_GRAPPLE, "뷰포인트 크기 조정"}, // $NON-NLS-1$
      {ALT_TAG_ZOOM_IN, "확대"}, // $NON-NLS-1$
      {ALT_TAG_ZOOM_OUT, "축소"}, // $NON-NLS-1$
      {ALT_TAG_FIT_TO_VIEWPORT, "내용을 뷰포트에 맞춤"}, // $NON-NLS-1$
      {ALT_TAG_PAN_MOUSE_MODE, "마우스 팬 모드"}, // $NON-NLS-1$
      {ALT_TAG_ZOOM_MOUSE_MODE, "마우스 줌 모드"}, // $NON-NLS-1$
      {ALT_TAG_SELECT_MOUSE_MODE, "마우스 선택 모드"}, // $NON-NLS-1$
      {ALT_TAG_INFO_AREA_TOGGLE, "토글 지원 영역 가시성"}, // $NON-NLS-1$
      {ALT_TAG_MOVE_UP, "위로 이동"}, // $NON-NLS-1$
      {ALT_TAG_MOVE_DOWN, "아래로 이동"}, // $NON-NLS-1$
      {ALT_TAG_MINIMIZE, "최소화"}, // $NON-NLS-1$
      {ALT_TAG_RESTORE, "복원"} // $NON-NLS-1$
    };

}
