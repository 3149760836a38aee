package com.ibm.psw.wcc.portfolio;

import com.ibm.psw.wcc.renderers.portfolio.html.HTMLPortfolioNodeCellRenderer;
import com.ibm.psw.wcl.components.tree.TreeCellInfo;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The portfolio of the console: the tree of the user's work (WccPortfolioNode), shown with the
 * children of its expanded nodes; styled by the descriptor "por1".
 */
public class WccPortfolio extends WContainer
{
    private final WccPortfolioNode root;
    private final Set expanded = new HashSet();
    private final HTMLPortfolioNodeCellRenderer renderer = new HTMLPortfolioNodeCellRenderer();

    public WccPortfolio(String id, WccPortfolioNode root)
    {
        setID(id);
        this.root = root;
        expanded.add(root);
    }

    public String render(RenderingContext rc)
    {
        StringBuffer sb = new StringBuffer("<div id=\"").append(escape(getID())).append('"');
        String css = css(rc, "por1");
        if (css.length() > 0) sb.append(" style=\"").append(css).append('"');
        sb.append('>');
        renderNode(rc, root, 0, getID() + "_0", sb);
        return sb.append("</div>").toString();
    }

    private void renderNode(RenderingContext rc, WccPortfolioNode node, int depth, String id, StringBuffer sb)
    {
        boolean open = expanded.contains(node);
        sb.append("<div style=\"padding-left:").append(depth * 12).append("px\">");
        sb.append(renderer.render(rc, this, new TreeCellInfo(node, depth, open), id));
        sb.append("</div>");
        if (open) {
            int i = 0;
            for (Enumeration e = node.children(); e.hasMoreElements(); i++) {
                renderNode(rc, (WccPortfolioNode) e.nextElement(), depth + 1, id + "_" + i, sb);
            }
        }
    }
}
