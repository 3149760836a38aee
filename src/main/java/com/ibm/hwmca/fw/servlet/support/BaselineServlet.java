package com.ibm.hwmca.fw.servlet.support;

import com.ibm.hwmca.base.managed.BaseTaskKeys;
import com.ibm.hwmca.fw.managed.HMC;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.servlet.connect.ConnectServlet;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.servlet.util.ServletRuntime;
import com.ibm.hwmca.fw.tasklet.Client;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.tasklet.TaskletResponse;
import com.ibm.hwmca.fw.util.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This servlet provides the UI for customers to view the current installed system
 * baseline, a report of the additions/changes and deletions against the merged
 * baseline, as well as triggers for the baseline script to get the current installed
 * system baseline and to generate a delta report from the merged baseline.
 */
public class BaselineServlet extends HttpServlet
  {
  private static final long serialVersionUID = 1L;

  private static final String TRACE_MASKT = "XFRMBSLT";
  private static final String TRACE_MASKF = "XFRMBSLF";
  private static final String TRACE_MASKD = "XFRMBSLD";
  
  private static final String PATH_CURRENT = "/current";
  private static final String PATH_START = "/start";
  private static final String PATH_REPORT = "/report";
  
  private static final String MIME_TEXT_HTML = "text/html";

  private static final String BASELINE_FILENAME = "baseline.lst";
  private static final String MERGED_BASELINE_FILENAME = "baseline.merged.lst";

  protected void doGet(HttpServletRequest request,
                       HttpServletResponse response)
    throws ServletException, IOException
    {
    Trace.trace(TRACE_MASKF, "-> BaselineServlet.doGet");
    
    // never want to cache these pages
    response.setHeader("Cache-Control", "no-cache");

    // set up the context for this requester
    ServletRuntime.getRuntime().attachUserContextToServletThread(request);
    
    HttpSession http = request.getSession(false);
    HMCSession session = (http == null) ? null : HMCSession.getHMCSession(http, false);
    if (session != null && ConnectServlet.licensesOpen(session))
      {
      // the licence task open for the session is shown first
      response.sendRedirect(ServletRuntime.getRuntime().getHMCContextPath() + "/connect");
      }
    else if (isAuthorized(request, response))
      {
      // grab all the i18n text needed
      ResourceBundle bundle = 
        ResourceBundle.getBundle("com.ibm.hwmca.fw.servlet.support.res.baseline", 
                                 request.getLocale());
      // determine which request path came in
      String pathInfo = request.getPathInfo();
    
      Trace.trace(TRACE_MASKF, "pathInfo="+pathInfo);
    
      if (PATH_CURRENT.equals(pathInfo))
        {
        // cause the current baseline to be calculated and shown to the customer
        doCurrent(bundle, request, response);
        }
      else if (PATH_START.equals(pathInfo))
        {
        // shows the merged baseline previously gathered
        doStarting(bundle, request, response);
        }
      else if (PATH_REPORT.equals(pathInfo))
        {
        // displays the baseline reported by the baseline script
        doReport(bundle, request, response);
        }
      else
        {
        // this was an unrecognized request, so the customer gets sent the "go away" message
        outputErrorMarkup(bundle, 
                          request, 
                          response,
                          MessageFormat.format(bundle.getString("unrecognized.request"),
                                               new String[] { escapeHtml(pathInfo) }));
        }
      }
    
    Trace.trace(TRACE_MASKF, "<- BaselineServlet.doGet");
    }

  protected void doPost(HttpServletRequest request, HttpServletResponse response)
  throws ServletException, IOException {
    doGet(request, response);
    }
  
  /**
   * This request outputs the markup for the current installed baseline.  The
   * baseline script, run as root, is called to gather the information.  Its output
   * is put into a temp file, which is then catted and returned through here.
   * 
   * @param bundle  The i18n text bundle with all text to display in it
   * @param request  The request object
   * @param response  The response object to where stuff gets cat'ed
   * @throws IOException if some I/O error occurs
   */
  private void doCurrent(ResourceBundle bundle, 
                         HttpServletRequest request, 
                         HttpServletResponse response)
    throws IOException
    {
    PrintWriter out = response.getWriter();
    
    // get the style name/ext for pretty text display
    response.setContentType(MIME_TEXT_HTML);
    String hmcStyleSheet = ServletRuntime.getRuntime().getHMCStyleSheet();
  
    Object[] subst = new Object[] { hmcStyleSheet, 
                                    getTitle(request, "current.title") };
  
    // format the text (from the static markup)
    out.print(MessageFormat.format(bundle.getString("output.markup.start"), 
                                   subst));
    
    out.print(bundle.getString("output.body.start"));
    out.print(bundle.getString("output.markup.prestart"));
  
    // create a temp file for where the baseline is written so it can be 
    // catted back
    File curBase = null;
    
    try
      {
      // create the temp file, invoke the script to report the current installed baseline,
      // and then cat it out.
      curBase = File.createTempFile("currentbaseline", ".lst");
      String[] cmd = { "runAsRoot", 
                       "baseline.sh", 
                       "-g", 
                       "-d", getBaselinePaths(request),
                       "-o", curBase.getAbsolutePath() };
      Process process = Runtime.getRuntime().exec(cmd);
      traceCommandOutput(process, cmd);
      doCommand("cat " + curBase.getAbsolutePath(), out);
      }
    finally
      {
      // make sure any temp file created is deleted, no matter what
      if (curBase != null)
        {
        curBase.delete();
        }
      }
  
    out.print(bundle.getString("output.markup.preend"));
    out.print(bundle.getString("output.body.end"));
    out.print(bundle.getString("output.markup.end"));
    }
  
  /**
   * This request outputs the markup showing the merged baseline that was
   * previously gathered and stored in the console directory.
   * 
   * @param bundle  The i18n text bundle with all text to display in it
   * @param request  The request object
   * @param response  The response object to where stuff gets cat'ed
   * @throws IOException if some I/O error occurs
   */
  private void doStarting(ResourceBundle bundle, 
                          HttpServletRequest request, 
                          HttpServletResponse response)
    throws IOException
    {
    PrintWriter out = response.getWriter();
  
    // get the style name/ext for pretty text display
    response.setContentType(MIME_TEXT_HTML);
    String hmcStyleSheet = ServletRuntime.getRuntime().getHMCStyleSheet();
  
    Object[] subst = new Object[] { hmcStyleSheet, 
                                    getTitle(request, "starting.title") };
  
    // format the text (from the static markup)
    out.print(MessageFormat.format(bundle.getString("output.markup.start"), 
                                   subst));
    out.print(bundle.getString("output.body.start"));
    out.print(bundle.getString("output.markup.prestart"));
  
    // cat out the baseline previously gathered
    String cmd =
      "cat " + System.getProperty("CONSOLE_PATH",
                                  "/console/") + MERGED_BASELINE_FILENAME;
    doCommand(cmd, out);
  
    out.print(bundle.getString("output.markup.preend"));
    out.print(bundle.getString("output.body.end"));
    out.print(bundle.getString("output.markup.end"));
    }
  
  /**
   * This request outputs the markup for the baseline delta report: the script
   * compares the current installed baseline against the merged baseline, and the
   * added/changed and deleted items are shown to the customer.
   * 
   * @param bundle  The i18n text bundle with all text to display in it
   * @param request  The request object
   * @param response  The response object to where stuff gets cat'ed
   * @throws IOException if some I/O error occurs
   */
  private void doReport(ResourceBundle bundle, 
                        HttpServletRequest request, 
                        HttpServletResponse response)
    throws IOException
    {
    PrintWriter out = response.getWriter();
  
    // get the style name/ext for pretty text display
    response.setContentType(MIME_TEXT_HTML);
    String hmcStyleSheet = ServletRuntime.getRuntime().getHMCStyleSheet();
  
    Object[] subst = new Object[] { hmcStyleSheet, 
                                    getTitle(request, "report.title") };
    // format the text (from the static markup)
    out.print(MessageFormat.format(bundle.getString("output.markup.start"), 
                                   subst));
    out.print(bundle.getString("output.body.start"));
  
    // two temp files are needed, one for additions/changes and the other for
    // deletions
    File addchgFile = null;
    File deleteFile = null;
    
    try
      {
      // create the temp files, invoke the script to have it generate the added/changed
      // and deleted files before catting all the output into the screen
      addchgFile = File.createTempFile("addchange", ".lst");
      deleteFile = File.createTempFile("delete", ".lst");
      String[] cmd =
      { "runAsRoot",
        "baseline.sh",
        "-c",
        "-d",
        getBaselinePaths(request),
        "-l",
        System.getProperty("CONSOLE_PATH", "/console/") +
          MERGED_BASELINE_FILENAME, "-o", addchgFile.getAbsolutePath(), "-r",
        deleteFile.getAbsolutePath() };
      Process process = Runtime.getRuntime().exec(cmd);
      traceCommandOutput(process, cmd);

      // start out with the newly added items
      out.print(bundle.getString("output.markup.addchghdr"));
      out.print(bundle.getString("output.markup.prestart"));
  
      String cat = "cat " + addchgFile.getAbsolutePath();
      doCommand(cat, out);
  
      out.print(bundle.getString("output.markup.preend"));
  
      // now the deleted items
      out.print(bundle.getString("output.markup.deletehdr"));
      out.print(bundle.getString("output.markup.prestart"));
  
      cat = "cat " + deleteFile.getAbsolutePath();
      doCommand(cat, out);
  
      out.print(bundle.getString("output.markup.preend"));
      }
    finally
      {
      // make sure any/all temp files are deleted, no matter what
      if (addchgFile != null)
        {
        addchgFile.delete();
        }
      if (deleteFile != null)
        {
        deleteFile.delete();
        }
      }
  
    out.print(bundle.getString("output.body.end"));
    out.print(bundle.getString("output.markup.end"));
    }
  
  /**
   * Runs a command and outputs the result of it to a PrintWriter.
   * 
   * @param cmd  The command to run
   * @param writer PrintWriter for outputting the command output
   */
  private void doCommand(String cmd, PrintWriter writer)
    {
    BufferedReader reader = null;
    Process process = null;
    try
      {
      process = Runtime.getRuntime().exec(cmd);
  
      reader =
        new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line = null;
      do
        {
        line = reader.readLine();
        if (line != null)
          {
          writer.println(line);
          }
        } while (line != null);
      }
    catch (IOException e)
      {
      writer.println(e.getMessage());
      }
    finally
      {
      if (reader != null)
        {
        try
          {
          reader.close();
          }
        catch (IOException e)
          {
          Trace.trace(TRACE_MASKF, "IOException closing the reader; nothing we can do!");
          Trace.trace(TRACE_MASKF, e);
          }
        }
      if (process != null)
        {
        closeProcess(process);
        }
      }
    }
  
  /**
   * A wrapper for running a command that will trace all its output lines.  It's
   * here that if things go wrong, the tracing can help.
   * 
   * @param process  The running process object
   * @param cmd  The command passed to the running process
   */
  private void traceCommandOutput(Process process, String[] cmd)
    {
    Trace.trace(TRACE_MASKF, "Output for command: ");
    for (int i = 0; cmd != null && i < cmd.length; i++)
      {
      Trace.trace(TRACE_MASKF, "   "+cmd[i]);
      }
    BufferedReader reader = null;
    try
      {
      reader =
        new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line = null;
      do
        {
        line = reader.readLine();
        if (line != null)
          {
          Trace.trace(TRACE_MASKF, "   "+line);
          }
        } while (line != null);
      }
    catch (IOException e)
      {
      // the command has ended; just continue on as if we got all its output
      Trace.trace(TRACE_MASKF, "IOException for command; the command has ended");
      }
    finally
      {
      if (reader != null)
        {
        try
          {
          reader.close();
          }
        catch (IOException e)
          {
          Trace.trace(TRACE_MASKF, "IOException closing the reader; nothing we can do!");
          Trace.trace(TRACE_MASKF, e);
          }
        }
      closeProcess(process);
      }
    }
  
  private void outputErrorMarkup(ResourceBundle bundle, 
                                 HttpServletRequest request, 
                                 HttpServletResponse response, 
                                 String error)
  throws IOException
    {
    PrintWriter out = response.getWriter();
    
    response.setContentType(MIME_TEXT_HTML);
  
    String hmcStyleSheet = ServletRuntime.getRuntime().getHMCStyleSheet();
  
    Object[] subst = new Object[] { hmcStyleSheet, 
                                              getTitle(request,
                                                       "error.title") };
  
    out.print(MessageFormat.format(bundle.getString("output.markup.start"),
                                                    subst));
    out.print(bundle.getString("output.body.start"));
  
    out.print(error);
  
    out.print(bundle.getString("output.body.end"));
    out.print(bundle.getString("output.markup.end"));
    }
  
  private boolean isAuthorized(HttpServletRequest request,
                               HttpServletResponse response)
    throws IOException
    {
    boolean isAuth = false;
    Trace.trace(TRACE_MASKF, "-> BaselineServlet.isAuthorized()");
    ResourceBundle bundle = 
        ResourceBundle.getBundle("com.ibm.hwmca.fw.servlet.support.res.baseline", 
                                 request.getLocale());
    
    try
      {
      ObjectId oid = BaseTaskKeys.getObjectIdFromKey("base.task.userprof");
      ArrayList oidList = new ArrayList();
      oidList.add(oid);
      Client authClient =
        new Client("com.ibm.hwmca.fw.servlet.support.SupportAuthTasklet", oidList);
      try
        {
        TaskletResponse resp = authClient.init();
        Boolean auth = (Boolean) resp.getData("authorized");
        if (auth != null)
          {
          isAuth = auth.booleanValue();
          }
        if (!isAuth)
          {
          outputErrorMarkup(bundle, request, response, bundle.getString("not.authorized"));
          }
        }
      finally
        {
        try
          {
          authClient.terminate();
          }
        catch (Exception e)
          {
          Trace.trace(TRACE_MASKF, "caught exception terminating tasklet; not much we can do about it!");
          Trace.trace(TRACE_MASKF, e);
          }
        }
      }
    catch (TaskletException e)
      {
      isAuth = false;
      Trace.trace(TRACE_MASKF, e);
      response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal error: " + e);
      }
    Trace.trace(TRACE_MASKF, "<- BaselineServlet.isAuthorized("+isAuth+")");
    return isAuth;
    }

  
  private String getTitle(HttpServletRequest request, String key)
    {
    ResourceBundle bundle = 
      ResourceBundle.getBundle("com.ibm.hwmca.fw.servlet.support.res.baseline", 
                               request.getLocale());
    String format = 
      bundle.getString("title.format");
    String[] subst = new String [] { HMC.getHMC().getUIInfo().getTitle(),
                                     bundle.getString(key) };
    String title = 
      MessageFormat.format(format, subst);
    return title;
    }
  
  private String getBaselinePaths(HttpServletRequest request)
    {
    ResourceBundle bundle = 
      ResourceBundle.getBundle("com.ibm.hwmca.fw.servlet.support.res.baseline", 
                               request.getLocale());
    String format = 
      bundle.getString("baseline.paths");
    String[] subst = new String[] { System.getProperty("CONSOLE_PATH", "/console/") };
    return MessageFormat.format(format, subst);
    }

  /**
   * Escapes the HTML special characters of request-supplied text before it is
   * written into the markup.
   */
  private static String escapeHtml(String text)
    {
    if (text == null)
      {
      return null;
      }
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
               .replace("\"", "&quot;").replace("'", "&#39;");
    }

  /**
   * Closes the remaining pipes of a process and waits for it to end.
   */
  private static void closeProcess(Process process)
    {
    try
      {
      process.getErrorStream().close();
      process.getOutputStream().close();
      process.waitFor();
      }
    catch (IOException e)
      {
      Trace.trace(TRACE_MASKF, e);
      }
    catch (InterruptedException e)
      {
      Thread.currentThread().interrupt();
      }
    }
  }
