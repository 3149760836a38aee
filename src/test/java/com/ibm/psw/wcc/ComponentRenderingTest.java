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
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.WriteListener;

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
                return new BufferedImage(getViewportSize().width, getViewportSize().height, BufferedImage.TYPE_INT_RGB);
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
        WForm form = new WForm("mainForm");
        form.setContent(viewer);

        Skin skin = new Skin();
        skin.setStyleInfo(WccPortfolio.class, new TungstenPortfolioStyleInfo());
        RenderingContext rc = new RenderingContext(skin, Locale.FRENCH, "ns_", "/hmc");
        String html = form.render(rc);
        assertTrue(html, html.contains("<table id=\"vpid_vpTable\" width=\"400\" height=\"300\">"));
        assertTrue(html, html.contains("src=\"/hmc/wcl/images/viewport/zoomin.gif\" alt=\"Zoom avant\""));
        assertTrue(html, html.contains("<option value=\"refresh\">Refresh</option>"));
        assertTrue(html, html.contains(">Server-1</a>"));

        // the browser asks the viewport for its image
        final ByteArrayOutputStream image = new ByteArrayOutputStream();
        final ServletOutputStream out = new ServletOutputStream() {
            public void write(int b) { image.write(b); }
            public boolean isReady() { return true; }
            public void setWriteListener(WriteListener l) {}
        };
        rc.setParameter("action", "image");
        rc.setResponse(Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ServletResponse.class },
            (p, m, a) -> m.getName().equals("getOutputStream") ? out : null));
        viewport.handleResponseTrigger(WImageViewport.VPORT_RESPONSE_TRIGGER, rc);
        BufferedImage jpeg = ImageIO.read(new ByteArrayInputStream(image.toByteArray()));
        assertTrue(jpeg.getWidth() == 400 && jpeg.getHeight() == 300);
    }
}
