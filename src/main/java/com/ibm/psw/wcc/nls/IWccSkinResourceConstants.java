package com.ibm.psw.wcc.nls;

/**
 * Keys of the skin resources (the images of the taskbar, titlebars, canvas and portfolio): each
 * key is its own name.
 */
public interface IWccSkinResourceConstants
{
    public static final String IMG_ALL_TASKS_SELECTED_BUTTON = "IMG_ALL_TASKS_SELECTED_BUTTON";
    public static final String IMG_ALL_TASKS_UNSELECTED_BUTTON = "IMG_ALL_TASKS_UNSELECTED_BUTTON";
    public static final String IMG_CANVAS_CLOSE_BUTTON = "IMG_CANVAS_CLOSE_BUTTON";
    public static final String IMG_CANVAS_FDA_BUTTON = "IMG_CANVAS_FDA_BUTTON";
    public static final String IMG_CANVAS_TA_BUTTON = "IMG_CANVAS_TA_BUTTON";
    public static final String IMG_ITEM_ICON = "IMG_ITEM_ICON";
    public static final String IMG_ITEM_SELECTED_BACKGROUND = "IMG_ITEM_SELECTED_BACKGROUND";
    public static final String IMG_ITEM_SELECTED_LEFT = "IMG_ITEM_SELECTED_LEFT";
    public static final String IMG_ITEM_SELECTED_RIGHT = "IMG_ITEM_SELECTED_RIGHT";
    public static final String IMG_ITEM_UNSELECTED_BACKGROUND = "IMG_ITEM_UNSELECTED_BACKGROUND";
    public static final String IMG_ITEM_UNSELECTED_LEFT = "IMG_ITEM_UNSELECTED_LEFT";
    public static final String IMG_ITEM_UNSELECTED_RIGHT = "IMG_ITEM_UNSELECTED_RIGHT";
    public static final String IMG_PORTFOLIO_CLOSE_BUTTON_LTR = "IMG_PORTFOLIO_CLOSE_BUTTON_LTR";
    public static final String IMG_PORTFOLIO_LOCK_BUTTON = "IMG_PORTFOLIO_LOCK_BUTTON";
    public static final String IMG_PORTFOLIO_NODE_COLLAPSED_LEFT_TO_RIGHT = "IMG_PORTFOLIO_NODE_COLLAPSED_LEFT_TO_RIGHT";
    public static final String IMG_PORTFOLIO_NODE_COLLAPSED_RIGHT_TO_LEFT = "IMG_PORTFOLIO_NODE_COLLAPSED_RIGHT_TO_LEFT";
    public static final String IMG_PORTFOLIO_NODE_EXPANDED = "IMG_PORTFOLIO_NODE_EXPANDED";
    public static final String IMG_PORTFOLIO_NODE_SPACER = "IMG_PORTFOLIO_NODE_SPACER";
    public static final String IMG_PORTFOLIO_OPEN_BUTTON_LTR = "IMG_PORTFOLIO_OPEN_BUTTON_LTR";
    public static final String IMG_SUBTITLEBAR_FOREGROUND_LEFT = "IMG_SUBTITLEBAR_FOREGROUND_LEFT";
    public static final String IMG_SUBTITLEBAR_FOREGROUND_RIGHT = "IMG_SUBTITLEBAR_FOREGROUND_RIGHT";
    public static final String IMG_TASKBAR_BACKGROUND = "IMG_TASKBAR_BACKGROUND";
    public static final String IMG_TITLEBAR_BACKGROUND = "IMG_TITLEBAR_BACKGROUND";
    public static final String IMG_TITLEBAR_FOREGROUND_LEFT = "IMG_TITLEBAR_FOREGROUND_LEFT";
    public static final String IMG_TITLEBAR_FOREGROUND_RIGHT = "IMG_TITLEBAR_FOREGROUND_RIGHT";
}
