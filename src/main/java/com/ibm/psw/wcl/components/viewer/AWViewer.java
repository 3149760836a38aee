package com.ibm.psw.wcl.components.viewer;

import com.ibm.psw.wcl.components.toolbar.WToolbarLayout;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.ReassembleException;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

/**
 * A viewer: the toolbars of a viewport above it and, beside it, a support area the user can show
 * or hide. Features are bits (1: the support area); -1 enables all.
 */
public abstract class AWViewer extends WContainer
{
    public static final int AWVIEWER_TYPE = WComponent.getWComponentType();

    public static final int FEATURE_SUPPORT_AREA = 1;

    private final AWViewport viewport;
    private final int features;
    private final WToolbarLayout toolbarLayout;
    private final WComponent supportArea;
    private final GridLayoutCell contributionContainer = new GridLayoutCell();
    private boolean supportAreaVisible = true;

    protected AWViewer(AWViewport viewport, int features)
    {
        this.viewport = viewport;
        this.features = features;
        toolbarLayout = createToolbarLayout();
        add(toolbarLayout);
        add(viewport);
        supportArea = createSupportArea();
        contributionContainer.add(supportArea);
        add(contributionContainer);
    }

    public boolean isOfType(int type)
    {
        return type == AWVIEWER_TYPE || super.isOfType(type);
    }

    protected abstract WComponent createSupportArea();

    protected abstract WToolbarLayout createToolbarLayout();

    public boolean isFeatureEnabled(int feature)
    {
        return (features & feature) == feature;
    }

    public AWViewport getViewport()
    {
        return viewport;
    }

    public WToolbarLayout getToolbarLayout()
    {
        return toolbarLayout;
    }

    public WComponent getSupportArea()
    {
        return supportArea;
    }

    /** The cell of the layout that holds the support area. */
    public GridLayoutCell getContributionContainer()
    {
        return contributionContainer;
    }

    public boolean isSupportAreaVisible()
    {
        return supportAreaVisible && isFeatureEnabled(FEATURE_SUPPORT_AREA);
    }

    public void setSupportAreaVisible(boolean visible)
    {
        supportAreaVisible = visible;
    }

    /** The request of the page is done. */
    public void disassemble(AContext context)
    {
    }

    /** The next request of the page begins. */
    public void reassemble(AContext context) throws ReassembleException
    {
    }

    public IOutput getOutput(RenderingContext rc) throws RendererException
    {
        HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        doc.appendMarkupToContentFragment("<table id=\"" + escape(getID()) + "\"><tr><td colspan=\"2\">"
            + toolbarLayout.render(rc) + "</td></tr><tr><td>" + viewport.render(rc) + "</td>"
            + (isSupportAreaVisible() ? contributionContainer.render(rc) : "") + "</tr></table>");
        return doc.createOutput(rc);
    }

    public String render(RenderingContext rc)
    {
        try {
            return getOutput(rc).serializeContentFragment();
        } catch (RendererException e) {
            throw new IllegalStateException(e);
        }
    }
}
