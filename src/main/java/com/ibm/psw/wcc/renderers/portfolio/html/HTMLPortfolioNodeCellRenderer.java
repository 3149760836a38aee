package com.ibm.psw.wcc.renderers.portfolio.html;

import com.ibm.psw.wcc.context.adapter.IWccPortfolioContextAdapter;
import com.ibm.psw.wcc.context.adapter.WccContextAdapterFactory;
import com.ibm.psw.wcc.portfolio.WccPortfolio;
import com.ibm.psw.wcc.portfolio.WccPortfolioNode;
import com.ibm.psw.wcl.components.tree.TreeCellInfo;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.renderers.tree.html.HTMLTreeCellRenderer;
import com.ibm.psw.wcl.skins.base.BaseCellStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseHyperlinkStyleInfo;

/**
 * HTML Renderer to display nodes that are stored in the portfolio
 * tree.
 * 
 */
public class HTMLPortfolioNodeCellRenderer extends HTMLTreeCellRenderer
{
	// Copyright notice.
	@SuppressWarnings("unused")
	private static final String COPYRIGHT = "Example Licensed Internal Code (See Note)\n(C) Copyright Example Corporation 1990-2008\nProperty of Example. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Example Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'."; 

	/**
	 * @see com.ibm.psw.wcl.renderers.tree.html.HTMLTreeCellRenderer#prepareCell(com.ibm.psw.wcl.core.RenderingContext, com.ibm.psw.wcl.core.cell.DefaultHyperlinkCell, com.ibm.psw.wcl.components.tree.TreeCellInfo)
	 */
	public DefaultHyperlinkCell prepareCell(RenderingContext rc, DefaultHyperlinkCell anchor, TreeCellInfo node)
    {
        // When either argument is null, the cell goes to the superclass unchanged.
        if ((anchor != null) && (node != null))
        {
            // Get portfolio styles used to update the cell and anchor
	    	AStyleInfo portfolioStyle = rc.getSkin().getStyleInfo( WccPortfolio.class );
            
            // Get the styles that will be used on this cell.
            AStyleInfo cellStyle = anchor.getStyleInfo(rc.getSkin());
            // When the anchor has no style, a new one is attached so that the change below stays
            // on the cell.
            if( cellStyle == null )
            {
            	cellStyle = new BaseCellStyleInfo();
                anchor.setStyleInfo( cellStyle );
            }
            
            // Clean up styles that should not be used on the cells
            cellStyle.setStyleValue( "cel2", "background-color", null );
            
            // Get rid of the hyperlink's style info.
            anchor.getHyperlink().setStyleInfo( null );

            // Clear out the onClick string
            anchor.getHyperlink().setOnClick(" ");

            // Set the tool tip text.
            anchor.getHyperlink().setTitle( getText( rc, node ));
            
            // Read back after the hyperlink's style was set to null above; if none comes back, a
            // new one is attached so the lnk1 values below land on the hyperlink.
            AStyleInfo styleInfo = anchor.getHyperlink().getStyleInfo(rc.getSkin());
            
            if (styleInfo == null)
            {
            	styleInfo = new BaseHyperlinkStyleInfo();
                anchor.getHyperlink().setStyleInfo( styleInfo );
            }
            
            // A category (a node with children) takes the por2 text-decoration, weight, family,
            // size and colour; a leaf takes only the por3 size and colour.
            if (node.getValue() instanceof WccPortfolioNode)
            {
	            if( !((WccPortfolioNode)node.getValue()).isLeaf()) 
	            {
		            styleInfo.setStyleValue("lnk1","text-decoration",portfolioStyle.getStyleValue("por2", "text-decoration"));
		            styleInfo.setStyleValue("lnk1","font-weight",portfolioStyle.getStyleValue("por2", "font-weight"));
		            styleInfo.setStyleValue("lnk1","font-family",portfolioStyle.getStyleValue("por2", "font-family"));
		            styleInfo.setStyleValue("lnk1","font-size",portfolioStyle.getStyleValue("por2", "font-size"));
		            styleInfo.setStyleValue("lnk1","color",portfolioStyle.getStyleValue("por2", "color"));
		        } 
	            else 
	            {
		            styleInfo.setStyleValue("lnk1","font-size",portfolioStyle.getStyleValue("por3", "font-size"));
		            styleInfo.setStyleValue("lnk1","color",portfolioStyle.getStyleValue("por3", "color"));                
		        }
            }
        }
        
        // Runs for every cell, including those skipped above.
        return super.prepareCell(rc, anchor, node);
    }
    
	/**
	 * Returns the portfolio item label of the node held by the cell.
	 */
	public String getText(RenderingContext rc, CellInfo cellInfo)
	{
	    // Any value that is not a portfolio node yields a fixed message instead of a label, and
	    // prepareCell also uses this text as the tooltip.
	    String entryText = "";
	    if (cellInfo.getValue() instanceof WccPortfolioNode)
	    {
	        // The label comes from the node's context through the adapter, not from its user
	        // object.
	        IWccPortfolioContextAdapter context = 
	        			WccContextAdapterFactory.createPortfolioContextAdapter(((WccPortfolioNode)cellInfo.getValue()).getContext());
	        entryText = context.getPortfolioItemLabel();
	    }
	    else
	    {
	        entryText = "CellInfo node not correct model node";
	    }
	    return entryText;
	}
	
	/**
	 * Generates the JavaScript code that is to be specified as the onClick for the 
	 * hyperlink for the tree node.
	 * 
	 * @param rc		request being processed
	 * @param anchor	hyperlink that represents a message category
	 * @param node		model node that is being rendered
	 * @param wclHiddenAction	submit action
	 * @param action			action to submit
	 * @param anchorId			name of anchor 
	 * @param isAnchoring		specifies if hyperlink should anchor or not
	 */
	protected void generateOnClickScript(RenderingContext rc, DefaultHyperlinkCell anchor, TreeCellInfo node, 
	    		         String wclHiddenAction, String action, String anchorId, boolean isAnchoring)
	{
	    // Without an enclosing form no doSubmit call can be built; in that case only a leaf gets a
	    // script.
	    WForm form = AWInputComponent.findWForm(anchor.getHyperlink());
	    
	    if( null != form ) 
	    {	    
		    if (isAnchoring)
		    {
		        StringBuffer onClick = new StringBuffer( 128 );
		        
		        // If the node is a leaf then go ahead and kill the portfolio, if the node is 
		        // category then submit the form and do not kill the portfolio.
		        if( (node.getValue() instanceof WccPortfolioNode) && (( WccPortfolioNode ) node.getValue()).isLeaf())
		        {
		            // The ternary lets the script continue when the parent window has no
		            // togglePortfolio function; when it exists, a leaf calls it with false before
		            // the form is submitted.
		            onClick.append("(parent.togglePortfolio ? parent.togglePortfolio( false ) : true ); ");
		        } 
		        
		        // Arguments in order: form name, hidden action, action, anchor id, then the
		        // encoded treeFunc, wh and wa names. The return value of doSubmit decides whether
		        // the link is followed.
		        onClick.append("return doSubmit('");
		        onClick.append( rc.encodeName(form.getName()));
		        onClick.append("', '");
		        onClick.append(wclHiddenAction);
		        onClick.append("', '");
		        onClick.append(action);
		        onClick.append("', '");
		        onClick.append(anchorId);
		        onClick.append("', '");
		        onClick.append(rc.encodeName("treeFunc"));
		        onClick.append("', '");
		        onClick.append(rc.encodeName("wh"));
		        onClick.append("', '");
		        onClick.append(rc.encodeName("wa"));
		        onClick.append("');");                    
		        
		        anchor.getHyperlink().setOnClick(onClick.toString());
		    }
		    else 
		    {
		        // Same call as the anchoring branch, but the anchor id and the final name are
		        // passed as null literals.
		        StringBuffer onClick = new StringBuffer(128);
		        
		        if( (node.getValue() instanceof WccPortfolioNode) && (( WccPortfolioNode ) node.getValue()).isLeaf()) {
		            onClick.append("(parent.togglePortfolio ? parent.togglePortfolio( false ) : true ); ");
		        } 
		        
		        onClick.append("return doSubmit('");
		        onClick.append( rc.encodeName(form.getName()));
		        onClick.append("', '");
		        onClick.append(wclHiddenAction);  
		        onClick.append("', '");
		        onClick.append(action);
		        onClick.append("', null, '");
		        onClick.append(rc.encodeName("treeFunc"));
		        onClick.append("', '");
		        onClick.append(rc.encodeName("wh"));
		        onClick.append("', null);");                    
		        
		        anchor.getHyperlink().setOnClick(onClick.toString());
		    }
	    }
	    else
	    {
		    if( (node.getValue() instanceof WccPortfolioNode) && (( WccPortfolioNode ) node.getValue()).isLeaf()) 
		    {
		        // Only leaves get a handler here; a category keeps whatever onClick its hyperlink
		        // already has.
		        anchor.getHyperlink().setOnClick("return (parent.togglePortfolio ? parent.togglePortfolio( false ) : true );");
		    } 
	    
	    }
	   
	}

}
