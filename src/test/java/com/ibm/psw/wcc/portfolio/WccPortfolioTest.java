package com.ibm.psw.wcc.portfolio;

import static org.junit.Assert.assertTrue;

import com.ibm.psw.wcc.context.IWccContext;
import com.ibm.psw.wcc.skins.tungsten.TungstenPortfolioStyleInfo;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.skin.Skin;

import java.util.Locale;

import org.junit.Test;

/**
 * A portfolio tree in a form renders to HTML in the tungsten skin.
 */
public class WccPortfolioTest
{
    private static WccPortfolioNode node(final String label)
    {
        return new WccPortfolioNode(new IWccContext() {
            public Object getProperty(String name) {
                return IWccPortfolioProperties.PORTFOLIO_ITEM_LABEL.equals(name) ? label : null;
            }
        });
    }

    @Test
    public void portfolioTreeRendersToHtml()
    {
        WccPortfolioNode root = node("My Work");
        WccPortfolioNode systems = node("Systems");
        root.insert(systems, 0);
        systems.insert(node("Server-1"), 0);
        WccPortfolio portfolio = new WccPortfolio("pf", root);
        portfolio.setExpanded(systems, true);
        WForm form = new WForm("mainForm");
        form.setContent(portfolio);

        Skin skin = new Skin();
        skin.setStyleInfo(WccPortfolio.class, new TungstenPortfolioStyleInfo());
        String html = form.render(new RenderingContext(skin, Locale.ENGLISH, "ns_"));

        assertTrue(html, html.startsWith("<form name=\"ns_mainForm\""));
        assertTrue(html, html.contains("<div id=\"pf\" style=\"background-color:#F5F5F5;"));
        // a node with children is a bold link that expands or collapses it
        assertTrue(html, html.matches("(?s).*title=\"Systems\" onclick=\"return doSubmit\\('ns_mainForm', 'ns_wclHiddenAction', "
            + "'collapse:pf_0_0', null, 'ns_treeFunc', 'ns_wh', null\\);\" style=\"[^\"]*font-weight:bold;.*>Systems</a>.*"));
        // a leaf selects its item and closes the portfolio
        assertTrue(html, html.contains("onclick=\"(parent.togglePortfolio ? parent.togglePortfolio( false ) : true ); "
            + "return doSubmit('ns_mainForm', 'ns_wclHiddenAction', 'select:pf_0_0_0', 'pf_0_0_0', 'ns_treeFunc', 'ns_wh', 'ns_wa');\""));
        assertTrue(html, html.contains(">Server-1</a>"));
    }
}
