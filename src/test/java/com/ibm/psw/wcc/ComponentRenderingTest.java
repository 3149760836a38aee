package com.ibm.psw.wcc;

import static org.junit.Assert.assertTrue;

import com.ibm.psw.wcc.context.IWccContext;
import com.ibm.psw.wcc.portfolio.IWccPortfolioProperties;
import com.ibm.psw.wcc.portfolio.WccPortfolio;
import com.ibm.psw.wcc.portfolio.WccPortfolioNode;
import com.ibm.psw.wcc.renderers.taskbar.html.HTMLTMImageCellRenderer;
import com.ibm.psw.wcc.skins.tungsten.TungstenTaskbarStyleInfo;
import com.ibm.psw.wcc.taskbar.WccTaskbarButton;
import com.ibm.psw.wcc.skins.tungsten.TungstenPortfolioStyleInfo;
import com.ibm.psw.wcl.components.viewer.AViewportModel;
import com.ibm.psw.wcl.components.viewer.ScopedImageViewportModel;
import com.ibm.psw.wcl.components.viewer.WImageViewer;
import com.ibm.psw.wcl.components.viewer.WImageViewport;
import com.ibm.psw.wcl.core.CommandInfo;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.skin.Skin;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Locale;


import org.junit.Test;

/**
 * Components of the console render to HTML in the tungsten skin.
 */
public class ComponentRenderingTest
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
        systems.insert(node("Server-2"), 0);
        root.insert(node("Server-1"), 1);
        WccPortfolio portfolio = new WccPortfolio("pf", root);
        new WForm("mainForm").add(portfolio);

        Skin skin = new Skin();
        skin.setStyleInfo(WccPortfolio.class, new TungstenPortfolioStyleInfo());
        String html = portfolio.render(new RenderingContext(skin, Locale.ENGLISH, "ns_"));

        assertTrue(html, html.startsWith("<div id=\"pf\" style=\"background-color:#F5F5F5;"));
        // a node with children is a bold link that expands or collapses it
        assertTrue(html, html.matches("(?s).*title=\"Systems\" onclick=\"return doSubmit\\('ns_mainForm', 'ns_wclHiddenAction', "
            + "'expand:pf_0_0', null, 'ns_treeFunc', 'ns_wh', null\\);\" style=\"[^\"]*font-weight:bold;.*>Systems</a>.*"));
        assertTrue(html, !html.contains("Server-2"));
        // a leaf selects its item and closes the portfolio
        assertTrue(html, html.contains("onclick=\"(parent.togglePortfolio ? parent.togglePortfolio( false ) : true ); "
            + "return doSubmit('ns_mainForm', 'ns_wclHiddenAction', 'select:pf_0_1', 'pf_0_1', 'ns_treeFunc', 'ns_wh', 'ns_wa');\""));
        assertTrue(html, html.contains(">Server-1</a>"));
    }

    @Test
    public void taskbarButtonRendersItsIcon() throws Exception
    {
        Skin skin = new Skin();
        skin.setStyleInfo(WccTaskbarButton.class, new TungstenTaskbarStyleInfo());
        WccTaskbarButton button = new WccTaskbarButton("Hardware Messages");
        String html = new HTMLTMImageCellRenderer(button)
            .renderCell(new RenderingContext(skin, Locale.ENGLISH, "ns_", "/hmc"), null, new CellInfo(null))
            .serializeContentFragment();
        assertTrue(html, html.matches("<IMG (?=.*src=\"/hmc/wcc/images/tungsten/tsk1.gif\")(?=.*alt=\"Hardware Messages\")"
            + "(?=.*title=\"Hardware Messages\").*>"));
    }

    @Test
    public void imageViewerWithItsViewportAndAPortfolioRendersToHtml() throws Exception
    {
        AViewportModel model = new AViewportModel(new Rectangle(0, 0, 800, 600)) {
            public Object getView(RenderingContext rc) {
                return new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
            }
        };
        WImageViewport viewport = new WImageViewport(new ScopedImageViewportModel(model), new Dimension(400, 300));
        viewport.setID("vp");
        WImageViewer viewer = new WImageViewer(viewport);
        viewer.setID("viewer");
        viewer.addUserAction(new CommandInfo("refresh", "Refresh", null));
        WccPortfolioNode root = node("My Work");
        root.insert(node("Server-1"), 0);
        viewer.getSupportAreaContainer().add(new WccPortfolio("pf", root));
        new WForm("mainForm").add(viewer);

        Skin skin = new Skin();
        skin.setStyleInfo(WccPortfolio.class, new TungstenPortfolioStyleInfo());
        RenderingContext rc = new RenderingContext(skin, Locale.FRENCH, "ns_", "/hmc");
        String html = viewer.render(rc);
        assertTrue(html, html.contains("<table id=\"vpid_vpTable\" width=\"400\" height=\"300\">"));
        assertTrue(html, html.contains("src=\"/hmc/wcl/images/viewport/zoomin.gif\" alt=\"Zoom avant\""));
        assertTrue(html, html.contains("<option value=\"refresh\">Refresh</option>"));
        assertTrue(html, html.contains(">Server-1</a>"));
    }
}
