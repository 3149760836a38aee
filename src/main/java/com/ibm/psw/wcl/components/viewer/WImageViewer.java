/*
 * Builds an image viewer on top of a WImageViewport and gives it a toolbar with zoom buttons, a
 * group of mouse-mode toggles, a combo box of registered user actions with a Go button, and a
 * toggle that shows or hides the support area. The first call to getOutput builds the toolbar once
 * and sets componentBuilt_; later renders only resync the toggle states and the combo box contents
 * with the viewport and the action list. Registered CommandInfo actions live in commands_, which
 * is disassembled and reassembled along with the viewer. Toolbar children are found again by IDs
 * made from the toolbar ID plus fixed suffixes. The two listener classes climb the component tree
 * from the clicked control to the enclosing viewer before they act.
 */
package com.ibm.psw.wcl.components.viewer;

import com.ibm.psw.wcl.components.toolbar.WToolbar;
import com.ibm.psw.wcl.components.toolbar.WToolbarLayout;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.CommandInfo;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.ReassembleException;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.ScopedObjectList;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WImageButton;
import com.ibm.psw.wcl.core.form.WToggleButton;
import com.ibm.psw.wcl.core.form.WToggleButtonGroup;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.resource.BundleResource;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;
import com.ibm.psw.wcl.nls.WclImageViewerResources;
import com.ibm.psw.wcl.skins.base.BaseSimpleLayoutStyleInfo;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Viewer for Images.
 */

public class WImageViewer extends AWViewer {
    /**
     * Suffixes appended to the toolbar ID to form child IDs; updateToolbar, setSupportAreaVisible
     * and the Go listener look children up by these same strings, so changing one breaks those
     * lookups.
     */
    private final static String SFX_PAN = "_panToggle";
    private final static String SFX_SEL = "_selectToggle";
    private final static String SFX_SUPP = "_supportToggle";
    private final static String SFX_UA = "_commands";
    private final static String SFX_ZOOM = "_zoomToggle";
    /**
     * Type code used by isOfType and by both listeners, which climb parents until a component
     * reports this type.
     */
    public final static int WIMAGEVIEWER_TYPE = WComponent.getWComponentType();
    /**
     * Feature flag enabling the pan mouse mode.
     */
    public static final int FEATURE_PAN = 0x010000;
    /**
     * Each feature flag is a separate bit, so flags can be OR'd together into the features
     * argument.
     */
    public static final int FEATURE_SELECT = 0x020000;
    public static final int FEATURE_ZOOM = 0x040000;
    /**
     * Holds the registered CommandInfo user actions in the order added; it follows the viewer
     * through disassemble and reassemble.
     */
    private final ScopedObjectList commands_ = new ScopedObjectList();
    private boolean supportAreaVisible_ = true;
    /**
     * Stays false until the first getOutput has populated the toolbar, so buttons are added only
     * once.
     */
    private boolean componentBuilt_;

    /**
     * Construct a new WImageViewer with the viewport corresponding to the one passed in.
     * @param viewport the viewport to use in this viewer.
     */
    public WImageViewer(WImageViewport viewport) {
        this(viewport, -1);
    }

    /**
     * Construct a new WImageViewer with the viewport and features corresponding to the one passed in.
     * @param viewport the viewport to use in this viewer.
     * @param features one or more features.
     */
    public WImageViewer(WImageViewport viewport, int features) {
        super(viewport, features);
    }

    /**
     * Indicates whether this component is of the given type or supertype.
     * @param type the type code to check.
     * @return true if type is the same as this object type or a supertype of this object.
     */
    public boolean isOfType(int type) {
    	if (WIMAGEVIEWER_TYPE == type)
    		return true;
    	else
        	return super.isOfType(type);
    }

    /**
     * Removes this object from the current context.
     * @param context The context from which to remove this object.
     */
    public void disassemble(AContext context) {
        // The viewer is detached first, then its action list, so both leave the context together.
        super.disassemble(context);
        commands_.disassemble(context);
    }

    /**
     * Rebuilds this object in the given context.
     * @param context The context with which to re-associate the object.
     * @throws ReassembleException if there is an error while reassembling the data.
     */
    public void reassemble(AContext context) throws ReassembleException {
        // Mirrors disassemble: the viewer is reassembled before its action list.
        super.reassemble(context);
        commands_.reassemble(context);
    }

    /**
     * The toolbar combo box is created only on the first render and only if an action exists then,
     * so actions added later show up only when at least one was registered before that render.
     */
    public void addUserAction(CommandInfo ci) {
        commands_.add(ci);
    }

    /**
     * getSupportAreaContainer casts the support area to ViewerContributionContainer, which holds
     * because this factory creates that type.
     */
    protected WComponent createSupportArea() {
        return new ViewerContributionContainer();
    }

    /**
     * Creates one full-width toolbar whose ID comes from getToolbarID, which is how getToolbar
     * finds it again later.
     */
    protected WToolbarLayout createToolbarLayout() {
        WToolbarLayout tl = new WToolbarLayout();
        tl.setWidth("100%");
        tl.setBuildDirection("up");
        WToolbar toolbar = new WToolbar();
        toolbar.setWidth("100%");
        toolbar.setID(getToolbarID());
        tl.addToolbar(toolbar);

        return tl;
    }

    /**
     * Casts the viewport to WImageViewport; the mouse mode is stored there, not in the viewer.
     */
    public byte getMouseMode() {
        WImageViewport vp = (WImageViewport)getViewport();
        return vp.getMouseMode();
    }

    /**
     * On the first call the toolbar is populated and super.getOutput runs once before the flag is
     * set; on later calls only updateToolbar runs, and only when the feature check passes.
     */
    public IOutput getOutput(RenderingContext rc) throws RendererException {
        if (!this.componentBuilt_) {
            populateToolbar(rc);
            super.getOutput(rc);
            componentBuilt_ = true;
        } else {
            if (isFeatureEnabled(2))
                updateToolbar();
        }

        // When the skin has style info for this class, every style of its "vc0" descriptor is
        // copied under "lyt2" into a new style info, which is then set on the contribution
        // container cell.
        AStyleInfo viewerStyleInfo = rc.getSkin().getStyleInfo(WImageViewer.class);
        if (viewerStyleInfo != null) {
            //copy the style with ID vc0 to a new styleInfo and provide it to vc0 cell
            BaseSimpleLayoutStyleInfo cellStyleInfo = new BaseSimpleLayoutStyleInfo();
            StyleDescriptor sd = viewerStyleInfo.getStyleDescriptor("vc0");
            Iterator styles = sd.getAllStyles();
            while(styles.hasNext()){
                String styleName = (String)styles.next();
                cellStyleInfo.setStyleValue("lyt2", styleName, sd.getStyleValue(styleName));
            }
            GridLayoutCell glc = getContributionContainer();
            if (glc != null)
                glc.setStyleInfo(cellStyleInfo);
        }

        // The returned output is produced after the toolbar and the cell styles are in place.
        return super.getOutput(rc);
    }

    public ViewerContributionContainer getSupportAreaContainer() {
        return (ViewerContributionContainer)getSupportArea();
    }

    /**
     * Returns null when no toolbar layout exists; otherwise looks the toolbar up by its current
     * ID.
     */
    public final WToolbar getToolbar() {
        WToolbarLayout tl = getToolbarLayout();
        return (tl == null) ? null : tl.getToolbar(getToolbarID());
    }

    /**
     * For a viewer with ID "viewer1" this gives "viewer1_viewerToolbar".
     */
    public final String getToolbarID() {
        return getID() + sfxToolbarID();
    }

    /**
     * Static so that the Go listener can rebuild the combo box ID from the viewer ID alone.
     */
    public static final String sfxToolbarID() {
        return "_viewerToolbar";
    }

    /**
     * Returns null rather than an empty vector when no actions are registered.
     */
    public Vector getUserActions() {
        return (hasUserActions()) ? commands_.getObjects() : null;
    }

    /**
     * Keeps only actions that are both visible and enabled; returns null when none are registered,
     * but an empty vector when all are hidden or disabled.
     */
    public Vector getVisibleUserActions() {
        Vector actions = null;

        if (hasUserActions()) {
            actions = new Vector();
            CommandInfo ci;
            for (Iterator iter = commands_.getObjects().iterator();iter.hasNext();) {
                ci = (CommandInfo)iter.next();
                if (ci.isVisible() && ci.isEnabled())
                    actions.addElement(ci);
            }
        }

        return actions;
    }

    public boolean hasUserActions() {
        return !commands_.isEmpty();
    }

    /**
     * Keeps the support toggle button's pressed state in step with the visibility set here; the
     * button is found by the toolbar ID plus SFX_SUPP and left alone if absent.
     */
    public void setSupportAreaVisible(boolean visible) {
        super.setSupportAreaVisible(visible);

        WToolbar tBar = getToolbar();
        WToggleButton tBut = (WToggleButton)tBar.findComponentById(tBar.getID() + SFX_SUPP);
        if (tBut != null) {
            tBut.setToggledOn(visible);
        }
    }

    /**
     * Adds up to four groups in order: zoom buttons, mouse-mode toggles, user actions, support
     * toggle. isFirstComponentOnToolbar makes sure a separator goes only between groups, never
     * before the first one.
     */
    private void populateToolbar(RenderingContext rc) {
        WToolbar toolbar = getToolbar();
        if (toolbar == null)
            return;

        WImageViewport vp = (WImageViewport)getViewport();

        boolean allowPan = isFeatureEnabled(FEATURE_PAN);
        boolean allowZoom = isFeatureEnabled(FEATURE_ZOOM);
        boolean allowSel = isFeatureEnabled(FEATURE_SELECT);
        boolean allowSup = isFeatureEnabled(FEATURE_SUPPORT_AREA);
        boolean isFirstComponentOnToolbar = true;
        String toolbarID = toolbar.getID();
        // Alt texts and labels are read from the bundle for the locale of the current rendering
        // context.
        ResourceBundle rb = ResourceBundle.getBundle(
                    WclImageViewerResources.BUNDLENAME, rc.getLocale());

        // Client-side element ID that every generated script handler passes to the WImageViewport
        // script functions.
        String id_vptable = vp.getID() + "id_vpTable";
        String sep =",";

        if (allowZoom) {
        	WImageButton zoomInBtn = new WImageButton(toolbarID + "_zoomin", new BundleResource
                    ("com.ibm.psw.wcl.nls.BaseSkinResources","IMG_VIEWPORT_TB_ZOOMIN"),false);
        	WImageButton zoomOutBtn = new WImageButton(toolbarID + "_zoomout", new BundleResource
                    ("com.ibm.psw.wcl.nls.BaseSkinResources","IMG_VIEWPORT_TB_ZOOMOUT"),false);
        	WImageButton fit2ViewBtn = new WImageButton(toolbarID + "_fit2view", new BundleResource
                    ("com.ibm.psw.wcl.nls.BaseSkinResources","IMG_VIEWPORT_TB_FITTOVIEW"),false);

        	zoomInBtn.setAltText(rb.getString("ALT_TAG_ZOOM_IN"));
        	zoomOutBtn.setAltText(rb.getString("ALT_TAG_ZOOM_OUT"));
        	fit2ViewBtn.setAltText(rb.getString("ALT_TAG_FIT_TO_VIEWPORT"));


        	AViewportModel model = (AViewportModel) vp.getViewportModel();
    		double zoomLevel = 1.0;
    		if (model.getZoom() - model.getZoomIncrement()< model.getMaxZoom()){
    			zoomLevel = model.getZoom() - model.getZoomIncrement();
    		}
    		else
    			zoomLevel = model.getMaxZoom();
    		// Zoom in passes the negated increment to zoomBy and zoom out passes it unchanged;
    		// with an increment of 0.25, zoom in emits zoomBy( '<id>',-0.25,null).
    		zoomInBtn.setOnClick("WImageViewport.zoomBy( '" + id_vptable+ "',"+ (-model.getZoomIncrement())+ sep
    					+ "null"
    					+ ");return false");

        	if (model.getZoom() + model.getZoomIncrement()> model.getMinZoom())
        		zoomLevel = model.getZoom() + model.getZoomIncrement();
        	else
        		zoomLevel = model.getMinZoom();
        	zoomOutBtn.setOnClick("WImageViewport.zoomBy( '" + id_vptable+ "',"+ model.getZoomIncrement()+ sep
					+ "null"
					+ ");return false");

        	// Fit-to-view passes only the element ID and null; like the other two handlers it
        	// returns false from the click handler.
        	fit2ViewBtn.setOnClick("WImageViewport.fitToView( '" + id_vptable+ "',"
					+ "null"
					+ ");return false");

        	toolbar.add(zoomInBtn);
        	toolbar.add(zoomOutBtn);
        	// Clearing the flag here means the next group that is added puts a separator in front
        	// of itself.
        	toolbar.add(fit2ViewBtn);   isFirstComponentOnToolbar = false;
        }


        //Mouse mode
        int buttonCount = 0;

        // Counts the enabled mouse modes; toggles are created only when at least two exist,
        // because one mode alone leaves nothing to switch. With only pan enabled, buttonCount is 1
        // and no toggles are added.
        if (allowSel) buttonCount++;
        if (allowPan) buttonCount++;
        if (allowZoom) buttonCount++;

        WToggleButton panToggleBtn = null;
        WToggleButton selToggleBtn = null;
        WToggleButton zoomToggleBtn = null;

        //create buttons only if they have the meaning.
        if (buttonCount > 1) {
            // Every mouse-mode toggle created below joins this one group.
            WToggleButtonGroup tbg = new WToggleButtonGroup();
            if (!isFirstComponentOnToolbar)
                toolbar.addSeparator();
            else
                isFirstComponentOnToolbar = false;

            if (allowSel) {
                selToggleBtn = new WToggleButton(new BundleResource
                ("com.ibm.psw.wcl.nls.BaseSkinResources","IMG_VIEWPORT_TB_MM_SELECT"),(short) 1);
                String altText = rb.getString("ALT_TAG_SELECT_MOUSE_MODE");

                selToggleBtn.setID(toolbarID + SFX_SEL);
                // Each toggle starts pressed only if the viewport is already in that mouse mode.
                selToggleBtn.setToggledOn(getMouseMode() == WImageViewport.MOUSE_MODE_SELECT);
                selToggleBtn.setOnClick("WImageViewport.setMouseMode('" + id_vptable + "', WImageViewport.MOUSE_MODE_SELECT );return false;");
                selToggleBtn.setAltText(altText);
                selToggleBtn.setTitle(altText);
                toolbar.add(selToggleBtn);
                tbg.addToggleButton(selToggleBtn);
            }

            if (allowPan) {
                panToggleBtn = new WToggleButton(new BundleResource
                        ("com.ibm.psw.wcl.nls.BaseSkinResources","IMG_VIEWPORT_TB_MM_PAN"),(short) 1);
                String altText = rb.getString("ALT_TAG_PAN_MOUSE_MODE");
                panToggleBtn.setID(toolbarID + SFX_PAN);
                panToggleBtn.setToggledOn(getMouseMode() == WImageViewport.MOUSE_MODE_PAN);
                // The pan click stores a callback on the viewport element under the toolbar ID,
                // which toggles the select button, and then switches the viewport to pan mode on
                // the client.
                panToggleBtn.setOnClick("document.getElementById('" + id_vptable + "').callbacks['" +
                        toolbarID +
                        "'] = new Function('','WToggleButton.toggle(\\'" +
                        toolbarID + SFX_SEL +
                        "\\');');WImageViewport.setMouseMode('" + id_vptable +
                        "', WImageViewport.MOUSE_MODE_PAN );return false;");
                panToggleBtn.setAltText(altText);
                panToggleBtn.setTitle(altText);
                toolbar.add(panToggleBtn);
                tbg.addToggleButton(panToggleBtn);
             }

            if (allowZoom) {
                zoomToggleBtn = new WToggleButton(new BundleResource
                        ("com.ibm.psw.wcl.nls.BaseSkinResources","IMG_VIEWPORT_TB_MM_ZOOM"),(short) 1);
                String altText = rb.getString("ALT_TAG_ZOOM_MOUSE_MODE");
                zoomToggleBtn.setID(toolbarID + SFX_ZOOM);
               zoomToggleBtn.setToggledOn(getMouseMode() == WImageViewport.MOUSE_MODE_ZOOM);
               // Same pattern as pan: register the callback that toggles the select button, then
               // switch to zoom mode.
               zoomToggleBtn.setOnClick("document.getElementById('" + id_vptable + "').callbacks['" +
                                        toolbarID +
                                        "'] = new Function('','WToggleButton.toggle(\\'" +
                                        toolbarID + SFX_SEL + "\\');');" +
                                        "WImageViewport.setMouseMode('" +
                                        id_vptable +
                                        "', WImageViewport.MOUSE_MODE_ZOOM );" +
                                        "return false;");
               zoomToggleBtn.setAltText(altText);
               zoomToggleBtn.setTitle(altText);
               toolbar.add(zoomToggleBtn);
               tbg.addToggleButton(zoomToggleBtn);
            }
        }


        // The combo box is created whenever any action is registered, but it is filled only with
        // the visible and enabled ones, so it can start out empty.
        Vector userActions = getUserActions();
        if (userActions != null && userActions.size() != 0) {
            WComboBox commands = new WComboBox();
            commands.setID(toolbarID+SFX_UA);
            commands.setName("commands");
            userActions = getVisibleUserActions();
            if (userActions != null)
                populateUserActions(commands, userActions);

            if (!isFirstComponentOnToolbar)
                toolbar.addSeparator();
            else
                isFirstComponentOnToolbar = false;

            toolbar.add(commands);

            WButton goButton = new WButton(toolbarID+"_commandGo",rb.getString("BTN_GO"));
            goButton.setDescription(rb.getString("ALT_TAG_BTN_GO"));
            goButton.setSubmit(false);
            // The Go button does not submit by itself; its script submits the form, and the
            // server-side listener then runs the chosen action.
            goButton.setOnClick("form.submit();");
            goButton.addCommandListener(new ImageViewerCommandEars());
            toolbar.add(goButton);
        }

        if (allowSup) {
            WToggleButton appAreaToggleBtn = new WToggleButton(new BundleResource
                    ("com.ibm.psw.wcl.nls.BaseSkinResources","IMG_VIEWPORT_TB_OPEN_INFOAREA"));
            String altText = rb.getString("ALT_TAG_INFO_AREA_TOGGLE");
            appAreaToggleBtn.setAltText(altText);
            appAreaToggleBtn.setTitle(altText);
            // The toggle starts in the current support-area visibility, and its listener applies
            // later clicks back to the viewer.
            appAreaToggleBtn.setToggledOn(isSupportAreaVisible());
            appAreaToggleBtn.setID(toolbarID + SFX_SUPP);
            appAreaToggleBtn.addCommandListener(new AppAreaVisibilityEars());
            if (!isFirstComponentOnToolbar)
                toolbar.addSeparator();
            else
                isFirstComponentOnToolbar = false;
            toolbar.add(appAreaToggleBtn);
        }
    }

    /**
     * Remembers the current value, clears the list, re-adds every action and reselects the entry
     * whose value matches. For a current value "print" and actions [save, print], index 1 is
     * selected; if no entry matches, no selection is set.
     */
    private final void populateUserActions(WComboBox ui, Vector uaList) {
        String valueCur = (String)ui.getCurrentValue();

        // Removes from the last index down so that the earlier indices stay valid while elements
        // are deleted.
        for (int i = ui.getModel().getSize() - 1; i >= 0; i--)
            ui.removeElementAt(i);

        for (Iterator iter = uaList.iterator();iter.hasNext();) {
            CommandInfo ci = (CommandInfo)iter.next();
            String valueThis = ci.getValue();
            ui.addElement(valueThis,ci.getDisplayText());
            if (valueCur != null && valueCur.equals(valueThis)) {
                ui.setSelectedIndex(ui.getModel().getSize() - 1);
            }
        }
    }

    /**
     * Resyncs the existing controls on later renders. Any button that was never created, for
     * example when fewer than two mouse modes are enabled, is simply skipped.
     */
    private void updateToolbar() {
        WToolbar tb = getToolbar();
        if (tb == null)
            return;
        String toolbarID = tb.getID();
        WToggleButton panBtn = (WToggleButton)tb.getChildComponent(toolbarID + SFX_PAN);
        WToggleButton zoomBtn = (WToggleButton)tb.getChildComponent(toolbarID + SFX_ZOOM);
        WToggleButton selBtn = (WToggleButton)tb.getChildComponent(toolbarID + SFX_SEL);

        if ( panBtn != null ) {
            panBtn.setToggledOn(getMouseMode() == WImageViewport.MOUSE_MODE_PAN);
        }

        if ( zoomBtn != null ) {
            zoomBtn.setToggledOn(getMouseMode() == WImageViewport.MOUSE_MODE_ZOOM);
        }

        if ( selBtn != null ) {
            selBtn.setToggledOn(getMouseMode() == WImageViewport.MOUSE_MODE_SELECT);
        }

        WComboBox ua = (WComboBox)tb.getChildComponent(toolbarID+SFX_UA);
        if (ua != null) {
            Vector userActions = getVisibleUserActions();
            // An empty vector is passed when no actions are registered, so the combo box is
            // cleared instead of keeping stale entries.
            populateUserActions(ua, (userActions == null) ? new Vector() : userActions);
        }
    }

    public void removeUserAction(CommandInfo ci) {
        commands_.remove(ci);
    }

    /**
     * The toolbar is renamed before super.setID, because getToolbar finds the toolbar through
     * getToolbarID, which is built from the viewer's current ID.
     */
    public void setID(String id) {
        getToolbar().setID(id + sfxToolbarID());
        super.setID(id);
    }

    /**
     * Only the viewport state changes here; the toggle buttons reflect it on the next render
     * through updateToolbar.
     */
    public void setMouseMode(byte mouseMode) {
        WImageViewport vp = (WImageViewport)getViewport();
        vp.setMouseMode(mouseMode);
    }

    //inner classes
    class AppAreaVisibilityEars implements ICommandListener {
        public AppAreaVisibilityEars() {}

        /**
         * Climbs from the clicked toggle to the nearest enclosing image viewer and sets
         * support-area visibility to the toggle's new state; does nothing if no viewer is found.
         */
        public void commandPerformed (CommandEvent ce) {
            WToggleButton toggleBtn = (WToggleButton)ce.getSource();
            WContainer container = toggleBtn.getParent();
            while(container != null && !container.isOfType(WIMAGEVIEWER_TYPE))
                container = container.getParent();
            if (container != null) {
                ((WImageViewer)container).setSupportAreaVisible(toggleBtn.isToggledOn());
            }
        }
    }

    /**
     * Handles the Go button: finds the enclosing viewer and its form, reads the combo box
     * selection, and fires the listener of the first visible action whose value matches, with the
     * viewer as the event source. Any exception is printed and swallowed.
     */
    private static class ImageViewerCommandEars implements ICommandListener {
        public void commandPerformed(CommandEvent ce) {
            try {
                Object obj = ce.getSource();
                if (obj instanceof WComponent) {
                    WComponent comp = (WComponent)obj;
                    while(!comp.isOfType(WIMAGEVIEWER_TYPE))
                        comp = comp.getParent();

                    WImageViewer viewer = (WImageViewer)comp;
                    WForm form = AWInputComponent.findWForm((WComponent)obj);

                    // The combo box ID is rebuilt as viewer ID plus toolbar suffix plus SFX_UA,
                    // which matches the ID given in populateToolbar while the toolbar keeps its
                    // derived ID.
                    WComboBox cb = ((WComboBox)form.findComponentById(
                                        viewer.getID() +
                                        sfxToolbarID() +
                                        SFX_UA));
                    if (cb != null) {
                       String value = (String)cb.getCurrentValue();
                       Vector ua = viewer.getVisibleUserActions();
                       if (ua != null) {
                           for (Iterator iter = ua.iterator();iter.hasNext();) {
                               CommandInfo ci = (CommandInfo)iter.next();
                               if (ci.getValue().equals(value)) {
                                   ci.getCommandListener().commandPerformed(
                                       new CommandEvent(viewer,
                                                        ce.getTriggerContext(),
                                                        ci.getValue()));
                                   // Stops after the first match, so only one action runs even if
                                   // several share a value.
                                   break;
                               }
                           }
                       }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
