package com.ibm.psw.wcl.components.viewer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.trigger.ITriggerCallback;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

/**
 * A view of a viewport model in the page: a table of its size that shows the view, which the
 * browser asks for through a response trigger, and whose actions (pan, zoom, select) come through
 * triggers.
 */
public abstract class AWViewport extends WComponent
{
    public static final int AWVIEWPORT_TYPE = WComponent.getWComponentType();

    private ScopedViewportModel svm = null;
    private Dimension size = new Dimension(400, 300);
    private final Map triggers = new HashMap();
    private final Map responseTriggers = new HashMap();
    private String responseTriggerName = null;

    protected AWViewport()
    {
    }

    protected AWViewport(ScopedViewportModel svm)
    {
        this.svm = svm;
    }

    public boolean isOfType(int type)
    {
        return type == AWVIEWPORT_TYPE || super.isOfType(type);
    }

    public ScopedViewportModel getScopedViewportModel()
    {
        return svm;
    }

    public IViewportModel getViewportModel()
    {
        return svm.getVM();
    }

    protected AViewportModel getAVM()
    {
        return (AViewportModel) getViewportModel();
    }

    public Dimension getSize()
    {
        return new Dimension(size);
    }

    /** The size of the viewport in the page; the model's view takes it. */
    public void setSize(Dimension size)
    {
        this.size = new Dimension(size);
        if (svm != null && svm.getVM() instanceof AViewportModel) getAVM().setViewportSize(size);
    }

    public void setTriggerCallback(String name, ITriggerCallback callback)
    {
        triggers.put(name, callback);
    }

    public void setResponseTriggerCallback(String name, WImageOverview.ScopeManagedImageGenerator generator)
    {
        responseTriggers.put(name, generator);
        responseTriggerName = name;
    }

    /** A request of the browser for a trigger of this viewport. */
    public void handleTrigger(String name, TriggerContext tc)
    {
        ITriggerCallback callback = (ITriggerCallback) triggers.get(name);
        if (callback != null) callback.handleTrigger(this, tc);
    }

    public void destroy()
    {
        triggers.clear();
        responseTriggers.clear();
        svm = null;
    }

    public String render(RenderingContext rc)
    {
        String id = getID();
        String src = rc.encodeURL("?trigger=" + responseTriggerName + "&component=" + id + "&action=image");
        return "<table id=\"" + escape(id + "id_vpTable") + "\" width=\"" + size.width + "\" height=\"" + size.height + "\">"
            + "<tr><td><img id=\"" + escape(id + "id_vpImage") + "\" src=\"" + escape(src) + "\" width=\"" + size.width
            + "\" height=\"" + size.height + "\" alt=\"\"></td></tr></table>";
    }
}
