/*
 * Defines a two-state all tasks button for a Tungsten skin. init registers one descriptor for the
 * unselected state and one for the selected state, each 32px high and 38px wide. It then binds an
 * image from the Tungsten resource bundle to each state under the same key as its descriptor.
 * getNewInstance returns a new instance of this class.
 */
package com.ibm.psw.wcc.skins.tungsten;

import com.ibm.psw.wcc.nls.IWccSkinResourceConstants;
import com.ibm.psw.wcc.skins.IWccSkinConstants;
import com.ibm.psw.wcl.core.resource.BundleResource;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;
import com.ibm.psw.wcl.skins.base.BaseContainerStyleInfo;

/**
 * StyleInfo for Tungsten All Tasks Button HTML structure.
 */
public class TungstenAllTasksButtonStyleInfo extends BaseContainerStyleInfo
    implements IWccSkinConstants, IWccSkinResourceConstants
{
    public static final String COPYRIGHT = 
        "Examplesoft Licensed Internal Code (See Note)\n"
        +
        "(C) Copyright Examplesoft Inc. 1990-2008\n"
        +
        "Property of Examplesoft. All rights reserved.\n"
        +
        "US Government Users Restricted Rights -\n"
        +
        "Use, duplication or disclosure restricted by\n"
        +
        "General Services Administration Automatic Data\n"
        +
        "Processing Schedule Contract with Examplesoft Inc.\n"
        +
        "Note: The designation 'Internal Code' is used on\n"
        +
        "panels to refer to 'Licensed Internal Code'.";
    /**
     * Default constructor.
     */
    public TungstenAllTasksButtonStyleInfo()
    {
        super();
    }

    protected AStyleInfo getNewInstance()
    {
        // Returns this subclass, not BaseContainerStyleInfo, so an instance made through this
        // method gets the button styles when its init runs.
        return new TungstenAllTasksButtonStyleInfo();
    }

    /**
     * Create all StyleDescriptor objects for the style information companion class. 
     */
    public void init()
    {
        StyleDescriptor sd; 

        // CSS Name: IMG_ALL_TASKS_UNSELECTED_BUTTON, Description: unselected all tasks button
        sd = new StyleDescriptor("IMG_ALL_TASKS_UNSELECTED_BUTTON");
        // Both states use the same 32 by 38 pixel size, so the unselected and selected descriptors
        // differ only in name.
        sd.setStyleValue("height", "32px");
        sd.setStyleValue("width", "38px");
        addStyleDescriptor(sd);

        // CSS Name: IMG_ALL_TASKS_SELECTED_BUTTON, Description: selected all tasks button
        sd = new StyleDescriptor("IMG_ALL_TASKS_SELECTED_BUTTON");
        sd.setStyleValue("height", "32px");
        sd.setStyleValue("width", "38px");
        addStyleDescriptor(sd);

        // These calls pass no width or height; the 32 by 38 size is set only in the descriptors
        // above.
        setImageValue("IMG_ALL_TASKS_UNSELECTED_BUTTON", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_ALL_TASKS_UNSELECTED_BUTTON"));
        setImageValue("IMG_ALL_TASKS_SELECTED_BUTTON", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_ALL_TASKS_SELECTED_BUTTON"));
    } 
}
