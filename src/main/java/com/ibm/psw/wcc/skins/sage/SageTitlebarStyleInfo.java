/*
 * Builds the styles and images for a titlebar skin: init creates one StyleDescriptor per CSS
 * class, fills it with CSS property and value pairs, and registers it with addStyleDescriptor. At
 * the end, init registers the titlebar and subtitlebar images by key with setImageValue. Two
 * descriptors, tlt3 and tlt8, are not written out. They copy every property of the descriptor
 * built just before them through copyStyleDescriptor and then change text-align. Each copy must
 * run after its source is complete and before the override. getNewInstance returns a new instance
 * of this class on which init has not run.
 */
package com.ibm.psw.wcc.skins.sage;

import com.ibm.psw.wcc.skins.IWccSkinConstants;
import com.ibm.psw.wcl.core.resource.BundleResource;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;

import java.util.Iterator;

/**
 * StyleInfo for Sage Titlebar class.
 */
public class SageTitlebarStyleInfo
    extends AStyleInfo
    implements IWccSkinConstants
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
	 * Create all StyleDescriptor objects for the style information companion class. 
	 */
    public void init()
    {
        // One variable is reused for every descriptor, and each block first points it at a new
        // StyleDescriptor, so a block never writes into the descriptor registered before it.
        StyleDescriptor sd;
        
        // CSS Name: tlt1, Description: titlebar left cell 1
        sd = new StyleDescriptor("tlt1");
        sd.setStyleValue("height", "23px");
        sd.setStyleValue("width", "10px");
        // The background is a BundleResource, a resource bundle name plus an image key, not a
        // literal URL. Every tlt descriptor sets this same key, with tlt3 and tlt8 getting it
        // through their copy, and the key is also registered as an image value at the end of init.
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_TITLEBAR_BACKGROUND"));       
        addStyleDescriptor(sd);        
        
        // CSS Name: tlt2, Description: titlebar left cell 2
        sd = new StyleDescriptor("tlt2");
        sd.setStyleValue("height", "23px");
        sd.setStyleValue("width", "100%");
        sd.setStyleValue("font-family", "Helvetica,Arial,sans-serif");
        sd.setStyleValue("font-size", "smaller");
        sd.setStyleValue("font-weight", "bold");
        sd.setStyleValue("color", "#FFFFFF");
        sd.setStyleValue("text-align", "left");
        sd.setStyleValue("padding-top", "0px");
        sd.setStyleValue("padding-right", "0px");
        sd.setStyleValue("padding-bottom", "0px");
        sd.setStyleValue("padding-left", "5px");
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_TITLEBAR_BACKGROUND"));
        addStyleDescriptor(sd);
        
        // CSS Name: tlt3, Description: titlebar left cell 3
        StyleDescriptor srcSd;        
        // srcSd keeps hold of the finished tlt2 descriptor while sd is pointed at the new tlt3
        // one.
        srcSd = sd;
        sd = new StyleDescriptor("tlt3");
        // Copies all of tlt2's properties, background image included, into tlt3. This has to come
        // before the override below, because the copy writes text-align left and would otherwise
        // undo the right value.
        copyStyleDescriptor(srcSd, sd);
        // Example: after the copy tlt3 holds every tlt2 value with text-align left; this call
        // changes only that key, so tlt3 differs from tlt2 in text-align alone.
        sd.setStyleValue("text-align", "right");
        srcSd = null;
        addStyleDescriptor(sd);        
        
        // CSS Name: tlt4, Description: titlebar left cell 4
        sd = new StyleDescriptor("tlt4");
        sd.setStyleValue("height", "23px");
        sd.setStyleValue("width", "5px");
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_TITLEBAR_BACKGROUND"));       
        addStyleDescriptor(sd);         
        
        // CSS Name: tlt5, Description: titlebar right cell 1
        sd = new StyleDescriptor("tlt5");
        sd.setStyleValue("height", "23px");
        sd.setStyleValue("width", "20px");
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_TITLEBAR_BACKGROUND"));     
        sd.setStyleValue("padding-left", "2px");
        sd.setStyleValue("padding-right", "2px");
        addStyleDescriptor(sd);       
        
        // CSS Name: tlt6, Description: titlebar right cell 2
        sd = new StyleDescriptor("tlt6");
        sd.setStyleValue("height", "23px");
        sd.setStyleValue("width", "10px");
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_TITLEBAR_BACKGROUND"));       
        addStyleDescriptor(sd);        
        
        // CSS Name: tlt7, Description: description titlebar right cell 1
        sd = new StyleDescriptor("tlt7");
        sd.setStyleValue("height", "23px");
        // tlt7 repeats tlt2's values one by one instead of copying them, so changing one of the
        // two does not change the other.
        sd.setStyleValue("width", "100%");
        sd.setStyleValue("font-family", "Helvetica,Arial,sans-serif");
        sd.setStyleValue("font-size", "smaller");
        sd.setStyleValue("font-weight", "bold");
        sd.setStyleValue("color", "#FFFFFF");
        sd.setStyleValue("text-align", "left");
        sd.setStyleValue("padding-top", "0px");
        sd.setStyleValue("padding-right", "0px");
        sd.setStyleValue("padding-bottom", "0px");
        sd.setStyleValue("padding-left", "5px");
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_TITLEBAR_BACKGROUND"));
        addStyleDescriptor(sd);   
       
        // CSS Name: tlt8, Description: description titlebar right cell 2
        srcSd = sd;
        sd = new StyleDescriptor("tlt8");
        // Same pattern as tlt3: tlt8 takes every property of the already registered tlt7, then
        // only text-align is switched to right.
        copyStyleDescriptor(srcSd, sd);
        sd.setStyleValue("text-align", "right");
        srcSd = null;
        addStyleDescriptor(sd);      
        
        // CSS Name: tlt10, Description: titlebar expand/collapse left cell
        sd = new StyleDescriptor("tlt10");
        // Unlike the other cells, tlt10 has its own text and background colours and a solid white
        // 1px border on the top edge only, since the right, bottom and left widths are 0px. It
        // still keeps the shared background image.
        sd.setStyleValue("height", "23px");
        sd.setStyleValue("width", "20px");
        sd.setStyleValue("color", "#285078");
        sd.setStyleValue("background-color", "#CAD4E6");
        sd.setStyleValue("border-color", "#FFFFFF");
        sd.setStyleValue("border-style", "solid");
        sd.setStyleValue("border-top-width", "1px");
        sd.setStyleValue("border-right-width", "0px");
        sd.setStyleValue("border-bottom-width", "0px");
        sd.setStyleValue("border-left-width", "0px");
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_TITLEBAR_BACKGROUND"));
        addStyleDescriptor(sd);
        
        // CSS Name: tlt9, Description: titlebar expand/collapse right cell
         sd = new StyleDescriptor("tlt9");
        sd.setStyleValue("height", "23px");
        sd.setStyleValue("width", "5px");
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_TITLEBAR_BACKGROUND"));       
        addStyleDescriptor(sd);  
        
        // Set image resources for titlebar
        setImageValue("IMG_TITLEBAR_FOREGROUND_RIGHT", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_TITLEBAR_FOREGROUND_RIGHT"));
        setImageValue("IMG_TITLEBAR_FOREGROUND_LEFT", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_TITLEBAR_FOREGROUND_LEFT"));
        setImageValue("IMG_TITLEBAR_BACKGROUND", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_TITLEBAR_BACKGROUND"));
        setImageValue("IMG_SUBTITLEBAR_FOREGROUND_RIGHT", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_SUBTITLEBAR_FOREGROUND_RIGHT"));
        setImageValue("IMG_SUBTITLEBAR_FOREGROUND_LEFT", new BundleResource("com.ibm.psw.wcc.nls.WccSageSkinResources", "IMG_SUBTITLEBAR_FOREGROUND_LEFT"));     
    } 
    
    /**
     * Creates this class rather than the parent, so an instance obtained through this method is a
     * Sage titlebar style info once its init runs.
     */
    protected AStyleInfo getNewInstance()
	{
    	return new SageTitlebarStyleInfo();
	}  
    
    /**
     * Copies styles from src StyleDescriptor to target StyleDescriptor.
     * 
     * @param src Source StyleDescriptor to copy from
     * @param target Destination StyleDescriptor to copy to
     */
    private void copyStyleDescriptor(StyleDescriptor src, StyleDescriptor target)
    {
        String key; 		
        // Walks the keys that getAllStyles returns for the source and writes each one to the
        // target with setStyleValue. If the source has no styles, the target is left as it was.
        for (Iterator it = src.getAllStyles(); it.hasNext();) 
        {
        	// The cast assumes every key is a String; any other key type would throw a
        	// ClassCastException here.
        	key = (String)it.next();
            target.setStyleValue(key, src.getStyleValue(key));
        }
    }
}
