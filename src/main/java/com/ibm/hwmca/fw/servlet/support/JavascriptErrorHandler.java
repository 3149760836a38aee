package com.ibm.hwmca.fw.servlet.support;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.log.MicrocodeLogAttributes;
import com.ibm.hwmca.fw.task.TaskErrorIds;
import com.ibm.hwmca.fw.util.Trace;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet to handle JavaScript errors from the browser.  RAS is being attempted here
 * and running code here should be as safe and paranoid as possible.  Any "bad things"
 * that happen inside this class will be better trapped than possibly sent back to the
 * browser.
 */
public class JavascriptErrorHandler extends HttpServlet
implements TaskErrorIds
   {
	private static final String TRACE_MASK    = "XFRMSSV";
   static final String TRACE_MASKT = "XFRMSSVT"; // tasklet trace
   static final String TRACE_MASKF = "XFRMSSVF"; // flow or exception trace
   static final String TRACE_MASKD = "XFRMSSVD"; // detail tracing

   private static final String THIS_CLASS = "JavascriptErrorHandler";
   private static final FrameworkClassLogInfo classLogInfo =
                             new FrameworkClassLogInfo((byte) 85, "JSErrorHdlr");

	private static final long serialVersionUID = 1L;
	
	/** Javascript exception message texts already logged by the HMC (without the stack trace) */
	private static ArrayList jsErrorTexts   = new ArrayList();


	/**
	 * Called when an HTTP Post comes in
	 */
   public void doPost(HttpServletRequest  req,
                      HttpServletResponse resp) throws ServletException {
      Trace.trace(TRACE_MASKF, "--> JavascriptErrorHandler.doPost:  ");
      doGet(req, resp);
      Trace.trace(TRACE_MASKF, "<-- JavascriptErrorHandler.doPost:  ");
   }

	/**
	 * Called when an HTTP Get comes in
	 */
   public void doGet(HttpServletRequest  req,
                     HttpServletResponse resp) throws ServletException {
      Trace.trace(TRACE_MASKF, "--> JavascriptErrorHandler.doGet:  ");
      try {
         String errorText = req.getParameter("errorText");
         String errorURL  = req.getParameter("errorURL");
         String errorLine = req.getParameter("errorLine");
         String reloadURL = req.getParameter("reloadURL");
         String windowName = req.getParameter("windowName");
         String callerInfo = req.getParameter("callerInfo");
   	
         Trace.trace(TRACE_MASKF, "Client-size JavaScript error reported:");
         Trace.traceLongMessage(TRACE_MASKF, " errorText == " + errorText);
         Trace.trace(TRACE_MASKF, " errorURL  == " + errorURL);
         Trace.trace(TRACE_MASKF, " errorLine == " + errorLine);
         Trace.trace(TRACE_MASKF, " reloadURL == " + reloadURL);
         Trace.trace(TRACE_MASKF, " windowName == " + windowName);
         Trace.trace(TRACE_MASKF, " callerInfo == " + callerInfo);
   	
         // Determine whether this error has been reported, without counting the errorText stack text.
         String checkText;
	      int spot = errorText.indexOf(", stack:");
	      if (spot > -1) {
	         checkText = errorText.substring(0, spot);
	      } else {
	         checkText = errorText;
	      }
   	   
         // If this error has not been reported, log a FRAMEWORK info log.
         boolean isNew;
         synchronized (jsErrorTexts) {
            isNew = !jsErrorTexts.contains(checkText) && jsErrorTexts.add(checkText);
         }
         if (isNew) {
            FrameworkLog log = new FrameworkLog(classLogInfo, (short) 79);
            log.add(" errorText == " + errorText);
            log.add(" errorURL  == " + errorURL);
            log.add(" errorLine == " + errorLine);
            log.add(" reloadURL == " + reloadURL);
            log.add(" windowName == " + windowName);
            log.add(" callerInfo == " + callerInfo);
            log.log(MicrocodeLogAttributes.INFO_LOG);
	      } else {
	         Trace.trace(TRACE_MASKF, "JavaScript error already recorded, log bypassed.");
	      }
   	   
         // send the user back to the page that developed the error.
         if (reloadURL.equals("")) {
         	Trace.trace(TRACE_MASKF, "reload URL is blank, sendError(0)");
            resp.sendError(0);
         } else if (!isLocalUrl(reloadURL, req)) {
            Trace.trace(TRACE_MASKF, "reload URL is not on this server, sendError(0)");
            resp.sendError(0);
         } else {
            resp.sendRedirect(reloadURL);
         }
	   	   	   	
      } catch (Exception e) {
         Trace.trace(TRACE_MASKT, "Exception trying to handle client javascript error: " + e);
      }
      Trace.trace(TRACE_MASKF, "<-- JavascriptErrorHandler.doGet:  ");
   }

   /**
    * Determines whether the URL is relative to this server or names this server's host.
    */
   private static boolean isLocalUrl(String url, HttpServletRequest req) {
      if (url.indexOf('\\') > -1) {
         return false;
      }
      try {
         URI uri = new URI(url);
         if (uri.getScheme() == null) {
            return uri.getRawAuthority() == null;
         }
         String scheme = uri.getScheme();
         return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && uri.getHost() != null
                && uri.getHost().equalsIgnoreCase(req.getServerName());
      } catch (URISyntaxException e) {
         return false;
      }
   }
}
