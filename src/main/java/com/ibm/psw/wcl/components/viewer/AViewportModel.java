package com.ibm.psw.wcl.components.viewer;

import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.RenderingContext;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * A viewport model of a world of a given size: the view is the viewport's size at the zoom (1 is
 * the world's own scale, 2 shows it twice as large), around a focal point of the world.
 */
public abstract class AViewportModel implements IViewportModel, Serializable
{
    private final Rectangle world;
    private Dimension viewportSize = new Dimension(400, 300);
    private Point focalPoint;
    private double zoom = 1.0;
    private double minZoom = 0.1;
    private double maxZoom = 10.0;
    private double zoomIncrement = 0.25;
    private Point selection = null;
    private boolean selectContextMenuIcon = false;

    protected AViewportModel(Rectangle world)
    {
        this.world = world;
        this.focalPoint = new Point((int) world.getCenterX(), (int) world.getCenterY());
    }

    public Rectangle getWorldRectangle()
    {
        return new Rectangle(world);
    }

    public Point getFocalPoint()
    {
        return new Point(focalPoint);
    }

    public void setViewportSize(Dimension size)
    {
        viewportSize = new Dimension(size);
    }

    public Rectangle getViewRectangle()
    {
        int w = (int) Math.round(viewportSize.width / zoom);
        int h = (int) Math.round(viewportSize.height / zoom);
        return new Rectangle(focalPoint.x - w / 2, focalPoint.y - h / 2, w, h);
    }

    public double getZoom()
    {
        return zoom;
    }

    /** Sets the zoom, kept between the least and the most. */
    public void setZoom(double zoom)
    {
        this.zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public double getMinZoom()
    {
        return minZoom;
    }

    public double getMaxZoom()
    {
        return maxZoom;
    }

    public double getZoomIncrement()
    {
        return zoomIncrement;
    }

    /** Moves the view by a distance of the viewport. */
    public void translate(double deltaX, double deltaY)
    {
        focalPoint.translate((int) Math.round(deltaX / zoom), (int) Math.round(deltaY / zoom));
    }

    public void fitToView()
    {
        fitViewToRectangle(world);
    }

    public void fitViewToRectangle(Rectangle r)
    {
        focalPoint = new Point((int) r.getCenterX(), (int) r.getCenterY());
        setZoom(Math.min(viewportSize.width / (double) r.width, viewportSize.height / (double) r.height));
    }

    public void updateModel(AContext context)
    {
    }

    /** The user selected the point (x, y) of the viewport. */
    public void select(AContext context, int x, int y)
    {
        Rectangle view = getViewRectangle();
        selection = new Point(view.x + (int) Math.round(x / zoom), view.y + (int) Math.round(y / zoom));
    }

    public boolean isSelectContextMenuIcon()
    {
        return selectContextMenuIcon;
    }

    public void setSelectContextMenuIcon(boolean selectContextMenuIcon)
    {
        this.selectContextMenuIcon = selectContextMenuIcon;
    }

    /** Script the browser runs after an update of the view; none by default. */
    public String getExtraUpdateSrcipt(RenderingContext rc)
    {
        return "";
    }
}
