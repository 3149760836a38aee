package com.ibm.psw.wcl.components.viewer;

import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.RenderingContext;

import java.awt.Rectangle;

/**
 * What a viewport shows of a larger world: the part in view, at a zoom, that can be moved and
 * zoomed, and the view itself (an image for an image viewport).
 */
public interface IViewportModel
{
    public Rectangle getViewRectangle();

    public double getZoom();

    public void setZoom(double zoom);

    public void translate(double deltaX, double deltaY);

    public void fitToView();

    public void fitViewToRectangle(Rectangle rectangle);

    /** Takes what the request tells of the browser's view (its size, for instance). */
    public void updateModel(AContext context);

    public Object getView(RenderingContext rc);
}
