package com.ibm.psw.wcc.skins.tungsten;

import com.ibm.psw.wcc.nls.IWccSkinResourceConstants;
import com.ibm.psw.wcc.skins.IWccSkinConstants;
import com.ibm.psw.wcl.core.resource.BundleResource;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;
import com.ibm.psw.wcl.skins.base.BaseContainerStyleInfo;

import java.util.Iterator;

/**
 * StyleInfo for Tungsten Taskbar HTML structure.
 */
public class TungstenTaskbarStyleInfo extends BaseContainerStyleInfo
    implements IWccSkinConstants, IWccSkinResourceConstants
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
    public TungstenTaskbarStyleInfo()
    {
        super();
    }

    protected AStyleInfo getNewInstance()
    {
        // Returns a fresh instance of this class. init is not run here.
        return new TungstenTaskbarStyleInfo();
    }

    /**
     * Create all StyleDescriptor objects for the style information companion class. 
     */
    public void init()
    {
        // sd is reused for every descriptor and srcSd holds the one to copy from. Each descriptor
        // must be added before sd moves on.
        StyleDescriptor sd; 
        StyleDescriptor srcSd; 

        // CSS Name: tbu1, Description: taskbar table
        sd = new StyleDescriptor("tbu1");
        sd.setStyleValue("align", "justify");
        sd.setStyleValue("border", "0");
        sd.setStyleValue("padding-left", "6px");
        sd.setStyleValue("padding-right", "6px");
        addStyleDescriptor(sd);

        // CSS Name: tsk9, Description: task body content node link, text
        sd = new StyleDescriptor("tsk9");
        sd.setStyleValue("font-family", "Helvetica,Arial,sans-serif");
        sd.setStyleValue("color", "#000000");
        addStyleDescriptor(sd);

        // CSS Name: tsk6, Description: gray taskbar table
        sd = new StyleDescriptor("tsk6");
        sd.setStyleValue("margin-bottom", "0");
        sd.setStyleValue("margin-top", "0");
        sd.setStyleValue("margin-left", "0");
        sd.setStyleValue("margin-right", "0");
        sd.setStyleValue("background-color", "#999999");
        // tsk6 and tsk5 carry the same settings but are built separately, so a change to one is
        // not seen in the other.
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_TASKBAR_BACKGROUND"));
        addStyleDescriptor(sd);

        // CSS Name: tsk5, Description: gray taskbar table
        sd = new StyleDescriptor("tsk5");
        sd.setStyleValue("margin-bottom", "0");
        sd.setStyleValue("margin-top", "0");
        sd.setStyleValue("margin-left", "0");
        sd.setStyleValue("margin-right", "0");
        sd.setStyleValue("background-color", "#999999");
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_TASKBAR_BACKGROUND"));
        addStyleDescriptor(sd);

        // CSS Name: tsk4, Description: gray taskbar table, copy of tsk5
        srcSd = sd;
        // Here sd still refers to tsk5, so tsk4 gets tsk5's styles as they stand now, with nothing
        // overridden.
        sd = new StyleDescriptor("tsk4");
        copyStyleDescriptor(srcSd, sd);
        srcSd = null;
        addStyleDescriptor(sd);
        
        // CSS Name: tsk7, Description: gray taskbar span
        sd = new StyleDescriptor("tsk7");
        // Absolute at 0,0 with full width places this span at the top of its positioned container.
        // It shares the 32px height with tsk8 and the taskbar cells.
        sd.setStyleValue("position", "absolute");
        sd.setStyleValue("top", "0px");
        sd.setStyleValue("left", "0px");
        sd.setStyleValue("width", "100%");
        sd.setStyleValue("height", "32px");
        addStyleDescriptor(sd);
        
        // CSS Name: tsk8, Description: gray taskbar div
        sd = new StyleDescriptor("tsk8");
        sd.setStyleValue("height", "32px");
        addStyleDescriptor(sd);
        
        // CSS Name: tbu5, Description: unselected task label table cell
        sd = new StyleDescriptor("tbu5");
        sd.setStyleValue("vertical-align", "middle");
        sd.setStyleValue("align", "left");
        sd.setStyleValue("font-family", "Helvetica,Arial,sans-serif");
        sd.setStyleValue("font-size", "smaller");
        sd.setStyleValue("color", "#000000");        
        sd.setStyleValue("background-color", "#F5F5F5");
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_ITEM_UNSELECTED_BACKGROUND"));
        // The image tiles only horizontally, starting at the top left corner. background-color
        // shows wherever the image does not reach.
        sd.setStyleValue("background-repeat", "repeat-x");
        sd.setStyleValue("background-position", "left top");
        addStyleDescriptor(sd);
       
        // CSS Name: tbu6, Description: unselected task label table cell
        srcSd = sd;
        // Here sd still refers to tbu5, so tbu6 is tbu5 with align overridden to right after the
        // copy.
        sd = new StyleDescriptor("tbu6");
        copyStyleDescriptor(srcSd, sd);
        sd.setStyleValue("align", "right");
        srcSd = null;
        addStyleDescriptor(sd);
        
        // CSS Name: tbu9, Description: unselected task cell
        sd = new StyleDescriptor("tbu9");        
        sd.setStyleValue("height", "32px");
        sd.setStyleValue("width", "5px");
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_TASKBAR_BACKGROUND"));
        addStyleDescriptor(sd);
        
        // CSS Name: tbu13, Description: copy of tbu9
        srcSd = sd;
        // tbu13 is an exact copy of tbu9 taken now. Later changes to tbu9 are not carried over.
        sd = new StyleDescriptor("tbu13");
        copyStyleDescriptor(srcSd, sd);
        srcSd = null;
        addStyleDescriptor(sd);
        
        // CSS Name: tbu3, Description: expand/collapse task label table cell
        sd = new StyleDescriptor("tbu3");
        sd.setStyleValue("vertical-align", "middle");
        sd.setStyleValue("align", "left");
        sd.setStyleValue("font-family", "Helvetica,Arial,sans-serif");
        sd.setStyleValue("font-size", "smaller");
        sd.setStyleValue("color", "#000000");        
        // This matches tbu5 except that it uses the selected item colour and background image
        // instead of the unselected ones.
        sd.setStyleValue("background-color", "#9FD0F7");
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_ITEM_SELECTED_BACKGROUND"));
        sd.setStyleValue("background-repeat", "repeat-x");
        sd.setStyleValue("background-position", "left top");
        addStyleDescriptor(sd);
        
        // CSS Name: tbu4, Description: expand/collapse task label table cell
        srcSd = sd;
        // tbu4 is tbu3 with align overridden to right, the same pattern as tbu5 and tbu6.
        sd = new StyleDescriptor("tbu4");
        copyStyleDescriptor(srcSd, sd);
        sd.setStyleValue("align", "right");
        srcSd = null;
        addStyleDescriptor(sd);

        // CSS Name: tbu7, Description: taskbar center cell 
        sd = new StyleDescriptor("tbu7");        
        sd.setStyleValue("height", "32px");
        sd.setStyleValue("width", "5px");
        sd.setStyleValue("background-image", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_TASKBAR_BACKGROUND"));
        addStyleDescriptor(sd);

        // CSS Name: tbu11, Description: copy of tbu7        
        srcSd = sd;
        // tbu11 is an exact copy of tbu7, in the same way tbu13 copies tbu9.
        sd = new StyleDescriptor("tbu11");
        copyStyleDescriptor(srcSd, sd);
        srcSd = null;
        addStyleDescriptor(sd);

        // Set image resources for taskbar 
        setImageValue("IMG_ITEM_ICON", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_ITEM_ICON"));
        setImageValue("IMG_ITEM_UNSELECTED_LEFT", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_ITEM_UNSELECTED_LEFT"));
        setImageValue("IMG_ITEM_UNSELECTED_RIGHT", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_ITEM_UNSELECTED_RIGHT"));
        setImageValue("IMG_ITEM_SELECTED_LEFT", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_ITEM_SELECTED_LEFT"));
        setImageValue("IMG_ITEM_SELECTED_RIGHT", new BundleResource("com.ibm.psw.wcc.nls.WccTungstenSkinResources", "IMG_ITEM_SELECTED_RIGHT"));
    }

    /**
     * Copies styles from src StyleDescriptor to target StyleDescriptor.
     * 
     * @param src Source StyleDescriptor to copy from
     * @param target Destination StyleDescriptor to copy to
     */
    private void copyStyleDescriptor(StyleDescriptor src, StyleDescriptor target)
    {
        // Copies every key the source reports and overwrites a target value of the same name.
        // Other target keys stay, and an empty source changes nothing. A key that is not a String
        // fails the cast with ClassCastException.
        String key; 		
        for (Iterator it = src.getAllStyles(); it.hasNext();) 
        {
        	key = (String)it.next();
            target.setStyleValue(key, src.getStyleValue(key));
        }
    }
}
