package com.ibm.psw.wcl.components.viewer;

import com.ibm.psw.wcl.components.menu.DefaultMenuModel;
import com.ibm.psw.wcl.components.menu.IMenuCallback;
import com.ibm.psw.wcl.components.menu.IMenuItem;
import com.ibm.psw.wcl.components.menu.IMenuModel;
import com.ibm.psw.wcl.components.menu.MenuCommandEvent;
import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.markup.IImageGeneratorCallback;
import com.ibm.psw.wcl.core.markup.IJPEGQualityProvider;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.DocumentFactory;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.trigger.ITriggerCallback;
import com.ibm.psw.wcl.renderers.menu.html.HTMLPopupMenuRenderer;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 * WImageViewport is an implementation of AWViewport that provides panning and
 * zooming functionality.  It displays with single image that is an overview
 * of the entire image.  The user interacts with the viewport by dragging a
 * pan rectangle to move the visible area of the entire image.  The image
 * can be zoomed in/out using controls located below the viewport.
 *
 * WImageViewport optionally provides a drop-down menu that lists the various
 * options available.
 */
public class WImageViewport extends AWViewport
{

	public static final int WIMAGEVIEWPORT_TYPE = WComponent.getWComponentType();

	public static final String VPORT_TRIGGER = "VPORT.TRIGGER";
	public static final String VPORT_RESPONSE_TRIGGER = "VPORT.RESPONSE.TRIGGER";

	//
	// Modes that determine the functionality of the mouse when clicking/pressing
	// in the viewport.
	//
	/**
	 * The viewport interprets a single mouse click as a pan command.
	 */
	public static final byte MOUSE_MODE_PAN = 0;
	/**
	 * The viewport interprets a single mouse click as a zoom command.
	 */
	public static final byte MOUSE_MODE_ZOOM = 1;
	/**
	 * The viewport interprets a single mouse click as a selector command.
	 */
	public static final byte MOUSE_MODE_SELECT = 2;

	//
	// Viewport features:
	//
	/**
	 * Turn off all viewport features.
	 */
	public static final int FEATURE_NONE = 0;
	/**
	 * Render the pan-and-zoom thumbnail frame.
	 */
	public static final int FEATURE_PAN_FRAME = 1;
	/**
	 * Render the user-resizable viewport handles.
	 */
	public static final int FEATURE_RESIZE_MANUAL = 2;
	/**
	 * Automatically resize the viewport to fit the rendered image.
	 */
	public static final int FEATURE_RESIZE_AUTO = 4;
	/**
	 * Refreshes the view.
	 */
	public static final int FEATURE_REFRESH = 8;
	/**
	 * Show the associated dropdown menu.
	 */
	public static final int FEATURE_MENU = 16;
	/**
	 * Automatically update the image after loading the menu.
	 */
	public static final int FEATURE_MENU_AUTO_UPDATE = 32;
	/**
	 * Default features for the viewport.
	 */
	public static final int FEATURE_DEFAULT = FEATURE_PAN_FRAME | FEATURE_RESIZE_MANUAL | FEATURE_REFRESH | FEATURE_MENU;

	private byte mouseMode_ = MOUSE_MODE_SELECT;
	private int features_ = FEATURE_DEFAULT;
	private IMenuCallback callback_;
	private WPopupMenu menu_ = new WPopupMenu();

	/**
	 * Default constructor.
	 */
	public WImageViewport()
	{
		init();
	}

	/**
	 * Constructor.
	 * @param svm The WImageViewport ImageViewportModel. This cannot be
	 * null.
	 * @param size The dimensions for the viewport.
	 */
	public WImageViewport(ScopedImageViewportModel svm, Dimension size)
	{
		this(svm, size, FEATURE_DEFAULT);
	}

	/**
	 * Constructor.
	 * @param svm The WImageViewport ImageViewportModel. This cannot be
	 * null.
	 * @param size The dimensions for the viewport.
	 * @param features Enables/disables viewport features.
	 */
	public WImageViewport(ScopedImageViewportModel svm, Dimension size, int features)
	{
		super(svm);

		setSize(size);
		setFeatures(features);

		init();
	}

	/**
	 * Returns true if the WImageViewport is of the given type.
	 * @param type The component type.
	 */
	public boolean isOfType(int type)
	{
		return (WIMAGEVIEWPORT_TYPE == type) ? true : super.isOfType(type);
	}

	/**
	 * An internal helper method used by the constructor.
	 */
	private void init()
	{
		//
		// Handle triggers from the client
		//
		setTriggerCallback(VPORT_TRIGGER, new ETriggerCallback());
		setResponseTriggerCallback(VPORT_RESPONSE_TRIGGER, new EImageGenerator(new ImageCallback(), "image/jpeg"));
	}

	/**
	 * Destroys the viewport and all it's resources.
	 */
	public void destroy()
	{
		callback_ = null;

		if (menu_ != null)
		{
			menu_.destroy();
			menu_ = null;
		}

		super.destroy();
	}

	/**
	 * Sets an IMenuCallback.
	 * @param callback The IMenuCallback implementation.
	 */
	public void setMenuCallback(IMenuCallback callback)
	{
		callback_ = callback;
	}

	/**
	 * Returns the IMenuCallback that provides the dropdown menu.
	 * @return IMenuCallback
	 */
	public IMenuCallback getMenuCallback()
	{
		return callback_;
	}

	/**
	 * @return The viewport's bounds within the world.
	 */
	public Rectangle getViewRectangle()
	{
		return getViewportModel().getViewRectangle();
	}

	/**
	 * @return The zoom level [0.0-1.0]
	 */
	public double getZoom()
	{
		return getViewportModel().getZoom();
	}

	/**
	 * Translates the center of the viewport by the amount specified.
	 * @param deltaX The amount to translate the x-coordinate of the viewport
	 * in world coordinates.
	 * @param deltaY The amount to translate the y-coordinate of the viewport
	 * in world coordinates.
	 */
	protected void translate(double deltaX, double deltaY)
	{
		getViewportModel().translate(deltaX, deltaY);
	}

	/**
	 * Zooms into the viewport at the specified level.
	 * @param level A value ranging 0.0 to 1.0, where 1.0 represents full zoom.
	 */
	protected void zoom(double level)
	{
		getViewportModel().setZoom(level);
	}

	/**
	 * @return The current viewport mouse mode.
	 * @see MOUSE_MODE_PAN
	 * @see MOUSE_MODE_SELECT
	 * @see MOUSE_MODE_ZOOM
	 */
	public final byte getMouseMode()
	{
		return mouseMode_;
	}

	/**
	 * Sets the mouse mode, which determines how mouse clicks and drags in
	 * the viewport are interpreted.
	 * @param mouseMode One of MOUSE_MODE_PAN, MOUSE_MODE_SELECT, or
	 * MOUSE_MODE_ZOOM.
	 */
	public final void setMouseMode(byte mouseMode)
	{
		mouseMode_ = mouseMode;
	}

	/**
	 * Returns true if the specified feature is enabled.
	 * @param feature A constant representing the feature.
	 */
	public final boolean isFeatureEnabled(int feature)
	{
		return ((features_ & feature) == feature);
	}

	/**
	 * @return The currently enabled features.
	 */
	public final int getFeatures()
	{
		return features_;
	}

	/**
	 * Sets the viewport's features.
	 * @param features A bit field representing the features to enable or
	 * disable.  To enable a feature use the bitwise | operator to
	 * combine one or more of the FEATURE_* static fields.
	 * <p>
	 * For example, if you wanted to disable FEATURE_RESIZE_MANUAL pass the
	 * following for this parameter:    FEATURE_DEFAULT ^
	 * FEATURE_RESIZE_MANUAL.
	 * <p>
	 * Make sure you parenthasize correctly otherwise you'll be omitting
	 * default features.
	 * @see FEATURE_PAN_FRAME
	 * @see FEATURE_RESIZE_MANUAL
	 * @see FEATURE_RESIZE_AUTO
	 * @see FEATURE_REFRESH
	 * @see FEATURE_MENU
	 */
	private final void setFeatures(int features)
	{
		features_ = features;
	}

	//-----------------------------------------------------------------------------
	//
	// Mouse / Keyboard query parameters.
	//
	//-----------------------------------------------------------------------------

	private void handleParameters(AContext context)
	{
		if (context == null)
			return;

		getViewportModel().getViewRectangle();

		String mouseMode = context.getParameter("mode");
		if (mouseMode != null)
		{
			if (mouseMode.equals("pan"))
				setMouseMode(MOUSE_MODE_PAN);
			else if (mouseMode.equals("select"))
				setMouseMode(MOUSE_MODE_SELECT);
			else if (mouseMode.equals("zoom"))
				setMouseMode(MOUSE_MODE_ZOOM);
		}

		String selX = context.getParameter("selX");
		String selY = context.getParameter("selY");
		if (selX != null && selY != null)
		{
			int x = Integer.valueOf(selX).intValue();
			int y = Integer.valueOf(selY).intValue();
			getAVM().select(context, x, y);
		}

		String fitToView = context.getParameter("fitToView");
		if (fitToView != null && fitToView.equals("true"))
			getViewportModel().fitToView();

		String zoom = context.getParameter("zoom");
		if (zoom != null)
		{
			double zoomLevel = Double.valueOf(zoom).doubleValue();
			getViewportModel().setZoom(zoomLevel);
		}

		String resizeWidth = context.getParameter("rW");
		String resizeHeight = context.getParameter("rH");
		if (resizeWidth != null && resizeHeight != null)
		{
			int width = Integer.valueOf(resizeWidth).intValue();
			int height = Integer.valueOf(resizeHeight).intValue();
			setSize(new Dimension(width, height));
		}

		String panX = context.getParameter("panX");
		String panY = context.getParameter("panY");
		if (panX != null && panY != null)
		{
			int deltaX = Integer.valueOf(panX).intValue();
			int deltaY = Integer.valueOf(panY).intValue();
			getViewportModel().translate(deltaX, deltaY);
			setMouseMode(MOUSE_MODE_SELECT);
		}

		String szX = context.getParameter("zX");
		String szY = context.getParameter("zY");
		String szW = context.getParameter("zW");
		String szH = context.getParameter("zH");
		if (szX != null && szY != null && szW != null && szH != null)
		{
			int zX = Integer.valueOf(szX).intValue();
			int zY = Integer.valueOf(szY).intValue();
			int zW = Integer.valueOf(szW).intValue();
			int zH = Integer.valueOf(szH).intValue();
			Rectangle zoomRect = new Rectangle(zX, zY, zW, zH);
			getViewportModel().fitViewToRectangle(zoomRect);
			setMouseMode(MOUSE_MODE_SELECT);
		}
	}

	//-----------------------------------------------------------------------------
	//
	// EHTMLPopupMenuRenderer implementation.
	//
	//-----------------------------------------------------------------------------
	private class EHTMLPopupMenuRenderer extends HTMLPopupMenuRenderer
	{

		public EHTMLPopupMenuRenderer()
		{
		}

		public void renderPopupMenuScripts(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WPopupMenu popup) throws RendererException
		{
			super.renderPopupMenuScripts(rc, doc, popup);
		}

		public void renderPopupMenuModel(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WPopupMenu popup, IMenuItem model, IMenuItem defaultItem) throws RendererException
		{
			super.renderPopupMenuModel(rc, doc, popup, model, defaultItem);
		}

		public String getMenuItemID(IMenuItem item)
		{
			return super.getMenuItemID(item);
		}

		public ComponentOrientation getComponentOrientation(RenderingContext rc, WComponent comp)
		{
			return super.getComponentOrientation(rc, comp);
		}
	}

	//-----------------------------------------------------------------------------
	//
	// ETriggerCallback implementation.
	//
	//-----------------------------------------------------------------------------
	private class ETriggerCallback implements ITriggerCallback
	{

		public void handleTrigger(WComponent comp, TriggerContext tc)
		{
			WImageViewport vp = WImageViewport.this;
			ScopedViewportModel svm = vp.getScopedViewportModel();
			AViewportModel vm = (AViewportModel)svm.getVM();
			String action = tc.getParameter("action");

			if (action != null)
			{
				if (action.equals("update"))
				{
					vm.updateModel(tc);
					handleParameters(tc);
				}
				else if (action.equals("contextMenuItem"))
				{
					if (isFeatureEnabled(WImageViewport.FEATURE_MENU) && callback_ != null)
					{
						String menuCommand = tc.getParameter("menuCommand");
						String contextX = tc.getParameter("contextX");
						String contextY = tc.getParameter("contextY");
						int x = 0;
						int y = 0;
						if (contextX != null && contextY != null)
						{
							try
							{
								x = Integer.parseInt(contextX);
								y = Integer.parseInt(contextY);
							}
							catch (NumberFormatException nfe)
							{
							}
						}

						CommandEvent mce = new MenuCommandEvent(vp, tc, menuCommand, x, y);
						notifyCommandListeners(mce);
					}
				}
			}
		}
	}

	//-----------------------------------------------------------------------------
	//
	// EImageGenerator implementation.
	//
	//-----------------------------------------------------------------------------
	private class EImageGenerator extends WImageOverview.ScopeManagedImageGenerator
	{

		public EImageGenerator(IImageGeneratorCallback cb, String mimeType)
		{
			super(cb, mimeType);
		}

		protected ScopedViewportModel getScopedViewportModel()
		{
			return WImageViewport.this.getScopedViewportModel();
		}

		protected boolean responseHandler(WComponent comp, RenderingContext rc)
		{
			ScopedViewportModel svm = getScopedViewportModel();
			AViewportModel vm = (AViewportModel)svm.getVM();

			String action = rc.getParameter("action");
			WImageViewport vp = WImageViewport.this;

			boolean wantSuper = false;

			if (action != null)
			{
				if (action.equals("image"))
					wantSuper = true;
				else
				{
					StringBuffer buffer = new StringBuffer(512);
					buffer.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n");
					buffer.append("<html><head>");

					if (action.equals("mouse"))
					{
						//------------------------------------------------------------
						//
						// The user is panning or zooming with the mouse.
						//
						//------------------------------------------------------------
						WImageViewport.this.getAVM().setSelectContextMenuIcon(false);

						vm.updateModel(rc);
						WImageViewport.this.handleParameters(rc);
					}
					else if (action.equals("contextMenu"))
					{
						//------------------------------------------------------------
						//
						// The user has click the drop-down arrow, or right clicked to
						// open the viewport's context menu.
						//
						//------------------------------------------------------------
						WImageViewport.this.getAVM().setSelectContextMenuIcon(false);

						if (isFeatureEnabled(FEATURE_MENU))
						{

							if (isFeatureEnabled(FEATURE_MENU_AUTO_UPDATE))
								buffer.append(getUpdateImageScript(rc, vp, vm));

							buffer.append(getMenuScript(rc, vp, vm));

						}
					}
					else if (action.equals("update"))
					{
						vm.updateModel(rc);
						WImageViewport.this.handleParameters(rc);

						buffer.append(getUpdateImageScript(rc, vp, vm));

						boolean result = WImageViewport.this.getAVM().isSelectContextMenuIcon();
						if (result)
							buffer.append(getMenuScript(rc, vp, vm));

						// Append the model's extra update script to the buffer.
						buffer.append(WImageViewport.this.getAVM().getExtraUpdateSrcipt(rc));
						WImageViewport.this.getAVM().setSelectContextMenuIcon(false);
					}

					buffer.append("</head><body></body></html>");

					PrintWriter out = prepareWriter(rc);
					out.print(buffer.toString());
				}
			}
			return wantSuper;
		}

		private String getMenuScript(RenderingContext rc, WImageViewport vp, AViewportModel vm)
		{
			StringBuffer buffer = new StringBuffer(512);
			String viewportId = rc.getParameter("viewportId");
			String contextXString = rc.getParameter("contextX");
			String contextYString = rc.getParameter("contextY");

			int contextX = 0;
			int contextY = 0;
			try
			{
				contextX = Integer.parseInt(contextXString);
				contextY = Integer.parseInt(contextYString);
			}
			catch (NumberFormatException nfe)
			{
			}

			if (menu_ == null)
				menu_ = new WPopupMenu();

			IMenuModel model = null;
			if (callback_ != null)
			{
				model = callback_.getMenuModel(vp, rc, contextX, contextY);
				menu_.setModel(model);
			}

			if (model == null)
				model = new DefaultMenuModel();

			try
			{
				DocumentFactory df = rc.getDocumentFactory();
				if (df == null)
					df = new DocumentFactory();

				//---------------------------------------------------------------------------
				//
				// Setup the renderer and the DOM model.
				//
				//---------------------------------------------------------------------------
				HTMLDocumentFragmentWrapper doc = df.createHTMLDocumentFragmentWrapper();
				EHTMLPopupMenuRenderer renderer = new EHTMLPopupMenuRenderer();
				String menuID = menu_.getID();
				String modelID = renderer.getMenuItemID(model.getMenuRoot());

				renderer.renderPopupMenuScripts(rc, doc, menu_);
				renderer.renderPopupMenuModel(rc, doc, menu_, model.getMenuRoot(), model.getDefaultMenuItem());

				//---------------------------------------------------------------------------
				//
				// Output the menu to a string and write it to the response.
				//
				//---------------------------------------------------------------------------
				HTMLDocumentFragmentOutput output = (HTMLDocumentFragmentOutput)doc.createOutput(rc);
				String head = output.serializeHeadFragment();

				buffer.append(head);

				buffer.append("<script language=\"JavaScript\" type=\"text/javascript\">\n");
				buffer.append("try{\n");
				buffer.append("parent.WImageViewport.createContextMenu( '" + escapeScriptString(viewportId) + "', '" + menuID + "','" + modelID + "', buildMenu_" + modelID + " );\n");
				buffer.append("\n}catch(err){window.status=err.message;}\n");
				buffer.append("</script>\n");
			}
			catch (RendererException re)
			{
				re.printStackTrace(System.out);
			}
			return buffer.toString();
		}

		/**
		 * Escapes a request value for use inside a quoted JavaScript string
		 * embedded in an HTML script block.
		 */
		private String escapeScriptString(String value)
		{
			if (value == null)
				return value;

			StringBuffer escaped = new StringBuffer(value.length() + 16);
			for (int i = 0; i < value.length(); i++)
			{
				char c = value.charAt(i);
				switch (c)
				{
					case '\\': escaped.append("\\\\"); break;
					case '\'': escaped.append("\\'"); break;
					case '"': escaped.append("\\\""); break;
					case '<': escaped.append("\\x3C"); break;
					case '>': escaped.append("\\x3E"); break;
					case '\n': escaped.append("\\n"); break;
					case '\r': escaped.append("\\r"); break;
					default: escaped.append(c); break;
				}
			}
			return escaped.toString();
		}

		private String getUpdateImageScript(RenderingContext rc, WImageViewport vp, AViewportModel vm)
		{
			StringBuffer buffer = new StringBuffer(512);

			buffer.append("<script language=\"JavaScript\" type=\"text/javascript\">");
			buffer.append("try{\n");

			vm.updateModel(rc);

			Rectangle worldRectangle = vm.getWorldRectangle();
			Point focalPoint = vm.getFocalPoint();
			String mouseMode = "parent.WImageViewport.MOUSE_MODE_SELECT";
			switch (vp.getMouseMode())
			{
				case MOUSE_MODE_PAN:
					mouseMode = "parent.WImageViewport.MOUSE_MODE_PAN";
					break;
				case MOUSE_MODE_SELECT:
					mouseMode = "parent.WImageViewport.MOUSE_MODE_SELECT";
					break;
				case MOUSE_MODE_ZOOM:
					mouseMode = "parent.WImageViewport.MOUSE_MODE_ZOOM";
					break;
				default:
					break;
			}

			String id_viewport_table = this.uniqueID(vp, "id_vpTable");
			buffer.append("parent.WImageViewport.init( '" + id_viewport_table + "', " + "new parent.Rectangle(" + (int)worldRectangle.getX() + "," + (int)worldRectangle.getY() + "," + (int)worldRectangle.getWidth() + "," + (int)worldRectangle.getHeight() + ")" + ", " + "new parent.Point(" + focalPoint.x + "," + focalPoint.y + ")" + ", " + vm.getZoom() + "," + vm.getMinZoom() + "," + vm.getMaxZoom() + "," + mouseMode + " );");
			buffer.append("\n}catch(err){}\n");
			buffer.append("</script>");

			return buffer.toString();
		}

		private PrintWriter prepareWriter(RenderingContext rc)
		{
			PrintWriter writer = null;
			try
			{
				ServletResponse resp = (ServletResponse)rc.getResponse();
				writer = new PrintWriter(rc.getWriter());

				resp.setContentType("text/html;charset=UTF-8");

				//
				// Turn off caching.
				//
				HttpServletResponse httpResp = (HttpServletResponse)resp;
				httpResp.setHeader("Pragma", "no-cache");
				httpResp.setHeader("Expires", "0");
				httpResp.setHeader("Cache-Control", "no-cache");
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (ClassCastException cce)
			{
				cce.printStackTrace();
			}
			return writer;
		}

		private String uniqueID(WComponent comp, String stub)
		{
			return comp.getID() + stub;
		}
	}

	//-----------------------------------------------------------------------------
	//
	// ImageCallback implementation.
	//
	//-----------------------------------------------------------------------------
	private class ImageCallback implements IImageGeneratorCallback, IJPEGQualityProvider
	{

		public Image getImage(RenderingContext rc)
		{
			getViewportModel().updateModel(rc);

			handleParameters(rc);

			Image image = (Image)getViewportModel().getView(rc);

			return image;
		}

		public float getJPEGQuality()
		{
			float quality = 0.8f;
			IViewportModel model = getViewportModel();
			if (model instanceof IJPEGQualityProvider)
				quality = ((IJPEGQualityProvider)model).getJPEGQuality();

			return quality;
		}

		/**
		 * Intentionally empty; image generation does not apply the
		 * viewport's request parameters.
		 */
		private void handleParameters(RenderingContext rc)
		{
		}
	}
}
