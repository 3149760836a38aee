package com.ibm.psw.wcl.renderers.tree.html;

import com.ibm.psw.wcl.components.tree.TreeCellInfo;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.cell.DefaultHyperlinkCell;

import javax.swing.tree.TreeNode;

/**
 * Renders the cell of a tree node as a hyperlink with the node's text: a click on a leaf selects
 * it (anchoring the page at it), a click on another node expands or collapses it. Subclasses
 * style the cell (prepareCell), give its text and make its click script.
 */
public class HTMLTreeCellRenderer
{
    public DefaultHyperlinkCell prepareCell(RenderingContext rc, DefaultHyperlinkCell anchor, TreeCellInfo node)
    {
        return anchor;
    }

    public String getText(RenderingContext rc, CellInfo cellInfo)
    {
        return String.valueOf(cellInfo.getValue());
    }

    /**
     * Sets the click script of the cell's hyperlink.
     * @param wclHiddenAction the hidden form field that carries the action
     * @param action          the action (select, expand or collapse, and the node)
     * @param isAnchoring     true where the page is anchored at the cell after the action
     */
    protected void generateOnClickScript(RenderingContext rc, DefaultHyperlinkCell anchor, TreeCellInfo node,
                                         String wclHiddenAction, String action, String anchorId, boolean isAnchoring)
    {
    }

    /**
     * The HTML of the cell of a node of a tree.
     */
    public String render(RenderingContext rc, WContainer tree, TreeCellInfo node, String anchorId)
    {
        DefaultHyperlinkCell anchor = new DefaultHyperlinkCell(anchorId, getText(rc, node));
        anchor.setParent(tree);
        anchor = prepareCell(rc, anchor, node);
        boolean leaf = !(node.getValue() instanceof TreeNode) || ((TreeNode) node.getValue()).isLeaf();
        String action = (leaf ? "select:" : (node.isExpanded() ? "collapse:" : "expand:")) + anchorId;
        generateOnClickScript(rc, anchor, node, rc.encodeName("wclHiddenAction"), action, anchorId, leaf);
        return anchor.render(rc);
    }
}
