package com.ibm.psw.wcc.skins.tungsten;

import com.ibm.psw.wcc.nls.IWccSkinResourceConstants;
import com.ibm.psw.wcc.skins.IWccSkinConstants;
import com.ibm.psw.wcl.core.resource.BundleResource;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;
import com.ibm.psw.wcl.skins.base.BaseContainerStyleInfo;

/**
 * StyleInfo for Tungsten Canvas HTML structure.
 */
public class TungstenCanvasStyleInfo extends BaseContainerStyleInfo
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
    public TungstenCanvasStyleInfo()
    {
        // There is no setup of its own. Descriptors and images are created in init, not here.
        super();
    }

    protected AStyleInfo getNewInstance()
    {
        // Returns a fresh instance of this class. init is not run here.
        return new TungstenCanvasStyleInfo();
    }

    /**
     * Create all StyleDescriptor objects for the style information companion class. 
     */
    public void init()
    {
        StyleDescriptor sd; 

        // CSS Name: IMG_CANVAS_CLOSE_BUTTON, Description: close button in canvas header
        sd = new StyleDescriptor("IMG_CANVAS_CLOSE_BUTTON");
        // The close, task assistant and field assistant buttons all use 16px by 16px, so the
        // header icons share one size.
        sd.setStyleValue("height", "16px");
        sd.setStyleValue("width", "16px");
        addStyleDescriptor(sd);

        // CSS Name: IMG_CANVAS_TA_BUTTON, Description: show me task assistant button in canvas header
        sd = new StyleDescriptor("IMG_CANVAS_TA_BUTTON");
        sd.setStyleValue("height", "16px");
        sd.setStyleValue("width", "16px");
        addStyleDescriptor(sd);

        
        // CSS Name: IMG_CANVAS_FDA_BUTTON, Description: show me field assistant button in canvas header
        sd = new StyleDescriptor("IMG_CANVAS_FDA_BUTTON");
        sd.setStyleValue("height", "16px");
        sd.setStyleValue("width", "16px");
        addStyleDescriptor(sd);

        // CSS Name: cav1, Description: canvas table
        sd = new StyleDescriptor("cav1");
        // Only the colour is given. Border style and width are not set in this descriptor.
        sd.setStyleValue("border-color", "#999999");
        addStyleDescriptor(sd);
        
        // The image keys match the descriptor names above and the resource keys in the Tungsten
        // bundle. Rename them together.
        setImageValue("IMG_CANVAS_CLOSE_BUTTON", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_CANVAS_CLOSE_BUTTON"));
        setImageValue("IMG_CANVAS_TA_BUTTON", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_CANVAS_TA_BUTTON"));
        setImageValue("IMG_CANVAS_FDA_BUTTON", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_CANVAS_FDA_BUTTON"));
     } 
}
