/*
 * Sets up the Tungsten portfolio look. init registers three CSS descriptors: por1 for the
 * container table, por2 for the account table and por3 for information tables. It then registers
 * the images for tree nodes, the open and close buttons and the lock button, each loaded by key
 * from the Tungsten resource bundle. Unlike the other Tungsten style infos here, this class
 * extends AStyleInfo directly. getNewInstance returns a new instance of this same class.
 */
package com.ibm.psw.wcc.skins.tungsten;

import com.ibm.psw.wcc.skins.IWccSkinConstants;
import com.ibm.psw.wcl.core.resource.BundleResource;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;

/** 
 * The class contains style descriptors and image resources for Tungsten portfolio skins.
 */
public class TungstenPortfolioStyleInfo extends AStyleInfo implements IWccSkinConstants 
{
    private static final String COPYRIGHT = 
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
    public TungstenPortfolioStyleInfo() {
    	super();
    }	
    
	/* (non-Javadoc)
	 * @see com.ibm.psw.wcl.core.skin.AStyleInfo#getNewInstance()
	 */
	protected AStyleInfo getNewInstance() {
    	// Returns this class, so an instance obtained through the parent's getNewInstance hook is
    	// a portfolio style info.
    	return new TungstenPortfolioStyleInfo();
    }		
    
    public void init() 
    {
        StyleDescriptor sd;
        
        // CSS Name: por1, Description: portfolio container table                   
        sd = new StyleDescriptor("por1");
        sd.setStyleValue("background-color", "#F5F5F5");
        sd.setStyleValue("color", "#474747");
        sd.setStyleValue("font-family", "Helvetica,Arial,sans-serif");    
        addStyleDescriptor(sd);            
        
        // CSS Name: por2, Description: portfolio account table                   
        sd = new StyleDescriptor("por2");
        sd.setStyleValue("background-color", "#F5F5F5");
        sd.setStyleValue("font-family", "Helvetica,Arial,sans-serif");
        // The font size is given as a percentage instead of a fixed size. por3 uses the same
        // 83.3%, so account and information text share a size but differ in weight and colour.
        sd.setStyleValue("font-size", "83.3%");  
        sd.setStyleValue("font-weight", "bold");  
        sd.setStyleValue("color", "#1375D7");
        sd.setStyleValue("text-decoration", "none");               
        addStyleDescriptor(sd);  
        
        // CSS Name: por3, Description: portfolio infomation tables                   
        sd = new StyleDescriptor("por3");
        sd.setStyleValue("font-size", "83.3%");  
        sd.setStyleValue("color", "#000000");               
        addStyleDescriptor(sd);  
        
        // Set image resources for portfolio tree node
        setImageValue("IMG_PORTFOLIO_NODE_EXPANDED", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_PORTFOLIO_NODE_EXPANDED"), "12", "12");
        // Collapsed nodes have one image per text direction, left-to-right and right-to-left.
        setImageValue("IMG_PORTFOLIO_NODE_COLLAPSED_LEFT_TO_RIGHT", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_PORTFOLIO_NODE_COLLAPSED_LEFT_TO_RIGHT"), "12", "12");
        setImageValue("IMG_PORTFOLIO_NODE_COLLAPSED_RIGHT_TO_LEFT", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_PORTFOLIO_NODE_COLLAPSED_RIGHT_TO_LEFT"), "12", "12");
        // The spacer is the only tree image whose second size value differs: 2 instead of 12.
        setImageValue("IMG_PORTFOLIO_NODE_SPACER", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_PORTFOLIO_NODE_SPACER"), "12", "2");
        
        // Set image resources for open/close portfolio button
        setImageValue("IMG_PORTFOLIO_OPEN_BUTTON_LTR", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_PORTFOLIO_OPEN_BUTTON_LTR"), "16", "16");
        setImageValue("IMG_PORTFOLIO_CLOSE_BUTTON_LTR", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_PORTFOLIO_CLOSE_BUTTON_LTR"), "16", "16"); 
        
        // Set image resources for portfolio lock button
        setImageValue("IMG_PORTFOLIO_LOCK_BUTTON", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_PORTFOLIO_LOCK_BUTTON"));     
    }
}
