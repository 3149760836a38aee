package com.ibm.psw.wcc.renderers.taskbar.html;

import com.ibm.psw.wcc.nls.IWccSkinResourceConstants;
import com.ibm.psw.wcc.taskbar.WccTaskbarButton;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.DocumentFactory;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.core.html.HTMLComponentRenderer;

import java.io.Serializable;

import org.w3c.dom.html.HTMLImageElement;

/**
 * Renders an image based on the Wcc taskbar button.
 * 
 */
public class HTMLTMImageCellRenderer extends HTMLComponentRenderer implements IWccSkinResourceConstants, ICellRenderer, Serializable
{
    /**
     * Copyright statement.
     */
    public static final String COPYRIGHT = "Example Licensed Internal Code (See Note)\n(C) Copyright Example Corporation 1990-2008\nProperty of Example. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Example Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";

    
    /**
     * Construct an HTMLTMImageCellRenderer.
     */
    public HTMLTMImageCellRenderer()
    {
        super();
    }

        
    /**
     * Construct an HTMLTMImageCellRenderer later used to render a Wcc TaskbarButton.
     * @param button the button to be used in rendering <i>this</i> renderer.
     */
    public HTMLTMImageCellRenderer( WccTaskbarButton button )
    {
    	// With a button set, render draws the image itself; without one, render expects another
    	// renderer as its object.
    	button_ = button;
    }

    
    /**
     * Render a cell in an HTML component. This method is intended to be used when
     * this renderer used to render a cell.
     * @param  rc  the rendering context to use.
     * @param  c   the cell being rendered.
     * @param  cellInfo the information of the cell being rendered.
     * @return the rendered output.
     * @throws RendererException
     */
    public IOutput renderCell( RenderingContext rc, AWCell c, CellInfo cellInfo ) throws RendererException
    {
        // The cell's value is passed on, so when this renderer has no button, the value must be an
        // HTMLTMImageCellRenderer.
        return render( rc, cellInfo.getValue() );
    }

    
    /**
     * Render a component in a HTML document.
     * @param  rc             The rendering context to use.
     * @param  renderObject   The object to render.
     * @return The rendered output.
     * @throws RendererException
     */
    public IOutput render( RenderingContext rc, Object renderObject ) throws RendererException
    {
    	if( button_ != null )
    	{
	        // Create the document fragment to render into.
	        DocumentFactory df = rc.getDocumentFactory();
	        HTMLDocumentFragmentWrapper doc = df.createHTMLDocumentFragmentWrapper();
	
	        // Create the image element for the button icon.
			HTMLImageElement img = doc.createIMGElement();

			// Get the URL of the button icon.
			String url = null;
	        // Precedence for the icon: the button's icon resource, then a URL set on the bean,
	        // then the skin's IMG_ITEM_ICON image.
	        if( button_.getIconResource() != null )
	        {
	        	url = button_.getIconResource().getURL( rc );
	        }
	        else
	        if( button_.getIconURL() != null )
	        {
	        	// Handle the case where the URL was set in the bean.
	        	url = button_.getIconURL();
	        }
	        else
	        {
	        	// Get the URL from the skin definition.
	        	url = getImageValue( rc, button_, "IMG_ITEM_ICON" );
	        }
			// Only a URL that was found is encoded; a null source is set as it is.
			if( url != null )
			{
				url = rc.encodeURL( url );
			}
			img.setSrc( url );
			// The button text serves as both the alt text and the hover title.
			img.setAlt( button_.getText() );
			img.setTitle( button_.getText() );
			renderCssStyles( rc, button_, img, "tbu1" );
			doc.appendToContentFragment( img );
	
	        return doc.createOutput( rc );
    	}
    	else
    	if( renderObject != null && renderObject instanceof HTMLTMImageCellRenderer )
    	{
    		HTMLTMImageCellRenderer cellRenderer = (HTMLTMImageCellRenderer)renderObject;
    		// Passing null is enough only when the delegate holds a button; a delegate without one
    		// receives null and throws the exception below.
    		return cellRenderer.render( rc, null );
    	}
    	else
    	{
    		// Reached for a null object and for any type other than this renderer.
    		throw new RendererException( "Render object is not a HTMLTMImageCellRenderer." );
    	}
    }


    // Instance fields.

    private WccTaskbarButton button_ = null;

}
