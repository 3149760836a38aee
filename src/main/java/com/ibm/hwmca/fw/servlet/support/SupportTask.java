package com.ibm.hwmca.fw.servlet.support;

import com.ibm.hwmca.base.util.BaseTextBundle;
import com.ibm.hwmca.fw.servlet.ServletTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

/**
 * The Support Task and support for it (HTML page, etc.) are used exclusively
 * for the service technician.
 */
public class SupportTask extends ServletTask
  {
  private static final String TRACE_MASKT = "XFRMSSVT";
  private static final String TRACE_MASKF = "XFRMSSVF";
  private static final String TRACE_MASKD = "XFRMSSVD";

  public static final String SERVLET_URL = "/hmc/"+"support";

  private LocalizableText title =
      new LocalizableText(BaseTextBundle.getBundleName(),
      "task.support.name");

  public SupportTask(PresentationTaskParms parms) throws IllegalArgumentException
    {
    super(parms);
    }

  /**
   * Returns the URL that the HMC should use to send the request to this
   * servlet.
   *
   * @return  The servlet URL.
   */
  @Override
  public String getServletUrl()
    {
    return SERVLET_URL;
    }

  /**
   * Returns the title of the task, which is shown in the browser controls
   * when the dialog is presented.
   *
   * @return  A localizable text string containing the title.
   */
  @Override
  public LocalizableText getWindowTitle()
    {
    return title;
    }

  /**
   * Returns the name of the frame that the dialog runs in.
   *
   * @return  The name of the frame.
   */
  @Override
  public String getFrameName()
    {
    return "support";
    }

  /**
   * Returns the width of the dialog in pixels, if it's popped up in its own
   * window.
   *
   * @return  The width (640 pixels).
   */
  @Override
  public int getWindowWidth()
    {
    return 640;
    }

  /**
   * Returns the height of the dialog in pixels, if it's popped up in its own
   * window.
   *
   * @return  The height (520 pixels).
   */
  @Override
  public int getWindowHeight()
    {
    return 520;
    }

  /**
   * Traces an exception.
   *
   * @param t  The exception.
   */
  @Override
  public void logException(Throwable t)
    {
    Trace.trace(TRACE_MASKT, "-> SupportTask.logException()");
    Trace.trace(TRACE_MASKF, t);
    Trace.trace(TRACE_MASKT, "<- SupportTask.logException()");
    }
  }
