/*
 * Serves one command-line request per socket on a pooled worker thread. Each request is a two-byte
 * big-endian length followed by that many bytes. The bytes hold the user name, locale, stty id,
 * session id and command words, separated by a byte of value 31. The thread reserves an
 * interactive or migration slot from ControllerThreadPool when the command needs one, then sets up
 * the user, locale, user context and logging context. It hands the socket streams to
 * CmdLineRouter.entryMethod, then releases the slot and closes the socket. Finally it reports back
 * through completedRequest, which may give it a queued socket at once. m_sock and m_available are
 * shared with the pool and guarded by this thread's monitor; assignRequest and waitForRequest pair
 * up through wait/notify.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.common.perf.Performance;
import com.ibm.hmc.logger.LoggingContext;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.util.UserInfo;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.task.UserContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class ControllerThread extends Thread {

    private static final String ENTRY_METHOD_NAME = "entryMethod";
    /**
     * Socket of the request being served; null means the thread is idle and run will block in
     * waitForRequest.
     */
    private Socket m_sock;
    /**
     * Read by the pool through isAvailable under this object's monitor; it is set true only in
     * waitForRequest and false by assignRequest.
     */
    private boolean m_available;
    private InputStream m_input;
    private PrintStream m_output;
    private String m_threadInfo;
    /*
     * whether the thread is handling an interactive cmd
     */
    private boolean m_handleInteractiveCmd = false;
    /*
     * whether the thread is handling a migration cmd
     */
    private boolean m_handleMigrationCmd = false;
    /**
     * Option names whose following value getLoggableString masks before a command is logged.
     */
    private static final String PASSWD_STRING = "--passwd";
    private static final String NEW_PASSWD_STRING = "--newpasswd";
    /**
     * Session id value meaning that no HMC session was passed, so no lookup of a real user context
     * is tried.
     */
    private static final String NONE = "none";
    /**
     * When true, runCmd logs the raw request and getLoggableString returns commands unmasked, so
     * passwords reach the log.
     */
    private static boolean s_debugTraceOn = false;

    /**
     * Creates an idle worker with no socket, marked available, as the pool does when it pre-starts
     * threads in create.
     */
    public ControllerThread() {
        this(null, true, ControllerThreadPool.getCmdSerial());
    }

    /**
     * Used by the pool to start a new thread that already owns a socket: status false keeps it
     * from being chosen again, and run skips waiting because m_sock is set.
     */
    public ControllerThread(java.net.Socket sock, boolean status, int cmdSerial) {
        m_available = status;
        m_sock = sock;
        m_input = null;
        m_output = null;
    }

    public static void setDebugTraceFlag(boolean value) {
        s_debugTraceOn = value;
    }

    public PrintStream getOutputStream() {
        return m_output;
    }

    protected synchronized boolean isAvailable() {
        return m_available;
    }

    /**
     * Runs under this thread's monitor, so the pool's isAvailable check and this hand-off cannot
     * interleave with waitForRequest. start is false when the worker calls this on itself through
     * completedRequest; nothing is waiting then, and run simply loops with the new socket.
     */
    protected synchronized void assignRequest(Socket s, boolean start, int cmdSerial) {
        m_sock = s;
        m_available = false;
        updateThreadId(cmdSerial);
        logInfo("Request assigned to " + this);
        if (start)
            notify();
    }

    private boolean isHandlingInteractiveCmd() {
        return m_handleInteractiveCmd;
    }

    private boolean isHandlingMigrationCmd() {
        return m_handleMigrationCmd;
    }

    private void setHandleInteractiveCmd(boolean handleInteractiveCmd) {
        m_handleInteractiveCmd = handleInteractiveCmd;
    }

    private void setHandleMigrationCmd(boolean handleMigrationCmd) {
        m_handleMigrationCmd = handleMigrationCmd;
    }

    /**
     * The loop re-checks m_sock after every wake-up, so a spurious or interrupted wait keeps the
     * thread waiting until assignRequest supplies a socket.
     */
    private synchronized void waitForRequest() {
        m_available = true;
        while (null == m_sock)
            try {
                wait();
            }
            catch (InterruptedException ie) {
            }
    }

    /**
     * Parses one request and runs it. The first four fields are mandatory: with fewer, nextToken
     * throws NoSuchElementException, which escapes to run and is logged there. An empty command
     * part makes mainArray[0] throw before any slot or transaction is taken.
     */
    private void runCmd(String cmdStr) {
        // the raw command may contain passwords, so it is only logged when debug tracing is on
        if (s_debugTraceOn) {
            logInfo("runCmd: " + cmdStr);
        }
        // StringTokenizer treats runs of this byte as one separator and skips empty fields, so an
        // empty field shifts every later field left.
        String delimiter = new String(new byte[] { 31 });
        StringTokenizer tokens = new StringTokenizer(cmdStr, delimiter);

        String userName = tokens.nextToken();
        String clocale = tokens.nextToken();
        String sttyId = tokens.nextToken();
        String hmcSessionId = tokens.nextToken();

        logInfo("userName = " + userName + " clocale = " + clocale + " sttyId = " + sttyId + ", hmcSessionId = " + hmcSessionId);

        // Everything after the session id becomes the argument array handed to the router
        // unchanged; its first element is the command action.
        int numTokens = tokens.countTokens();
        String mainArray[] = new String[numTokens];
        for (int cnt = 0; cnt < numTokens; cnt++)
            mainArray[cnt] = tokens.nextToken();

        boolean intResourceAvailable = true;
        boolean migResourceAvailable = true;
        // action is checked against the pool's interactive and migration sets. The two are
        // exclusive because of the else-if, so a thread holds at most one slot.
        String action = mainArray[0];

        int perfId = Performance.startTransaction(action, 1);
        // Identify if we are going to handle an interactive cmd
        // If yes, check if we have enough resource to handle the request.
        // Handling an interactive cmd is time-consuming, and too many concurrent
        // interactive cmds may affect the health of the system.
        // If an interactive cmd is identified, the thread assigned to handle that cmd
        // is considered as taken from the interactive thread pool and can not
        // handle another interactive cmd.
        if (ControllerThreadPool.isInteractiveCmd(mainArray[0])) {
            // canHandleInteractiveCmd checks and increments the counter in one synchronized call;
            // the limit is m_maxThreads / 2, so with 10 pool threads a sixth concurrent
            // interactive command is refused.
            if (ControllerThreadPool.canHandleInteractiveCmd()) {
                logInfo("Start to handle the interactive cmd: " + action);
                setHandleInteractiveCmd(true);
            }
            else {
                logInfo("No resource available to handle the interactive cmd: " + action);
                intResourceAvailable = false;
            }
        }
        else if (ControllerThreadPool.isMigrationCmd(mainArray[0])) {
            if (ControllerThreadPool.canHandleMigrationCmd()) {
                logInfo("Start to handle the migration cmd: " + action);
                setHandleMigrationCmd(true);
            }
            else {
                logInfo("No resource available to handle the migration cmd: " + action);
                migResourceAvailable = false;
            }
        }

        // The space-joined command serves only for logging, after getLoggableString has masked
        // passwords.
        StringBuffer command = new StringBuffer(cmdStr.length());
        command.append(mainArray[0]);
        for (int cnt = 1; cnt < mainArray.length; cnt++) {
            command.append(' ');
            command.append(mainArray[cnt]);
        }
        logInfo("[" + getLoggableString(command.toString()) + "]");

        try {

            // Parses a POSIX-style locale: "fr_CA.UTF-8" gives fr, CA and variant UTF-8, "de_DE"
            // gives de and DE, and a value with no underscore such as "C" keeps the en_US default.
            String language = "en";
            String country = "US";
            String variant = "";
            int underscoreIndex = clocale.indexOf('_');
            if (underscoreIndex >= 0) {
                language = clocale.substring(0, underscoreIndex);
                int dotIndex = clocale.indexOf('.');
                if (dotIndex >= 0) {
                    country = clocale.substring(underscoreIndex + 1, dotIndex);
                    variant = clocale.substring(dotIndex + 1);
                }
                else {
                    country = clocale.substring(underscoreIndex + 1);
                }
            }
            Locale locale = new Locale(language, country, variant);

            // Registered per request and removed in the finally block, whatever path the command
            // takes.
            UserInfo.addUser(userName, locale);

            // Autoflush UTF-8 output; once m_output is set, logException and run's cleanup treat
            // the client connection as open.
            m_output = new PrintStream(m_sock.getOutputStream(), true, "UTF-8");
            m_input = m_sock.getInputStream();
            // A refused request still gets a reply: a 0x01 character followed by a localized
            // message, and the router is not called.
            if (!intResourceAvailable) {
                m_output.print((char) 0x01);
                String msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "INTER_CMD_RESOURCE_NOT_AVAILABLE");
                m_output.println(msg);
            }
            else if (!migResourceAvailable) {
                m_output.print((char) 0x01);
                String msg = HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "MIG_CMD_RESOURCE_NOT_AVAILABLE");
                m_output.println(msg);
            }
            else {

                // Use the real UserContext associated with the incoming hmcSessionId
                UserContext userContext = null;

                // Only "ccfw" and "root" may take over the user context of an existing session;
                // every other user gets a new context of type 1, logged as TYPE_USER.
                if ("ccfw".equals(userName) || "root".equals(userName)) {
                    if (!NONE.equals(hmcSessionId)) {
                        logInfo("Got HMCSessionID: " + hmcSessionId + " for the user: " + userName);

                        try {
                            userContext = getUserContext(hmcSessionId);

                            logInfo("Retrieved UserContext: " + userContext);
                        }
                        catch (Exception e) {
                            logInfo("Failed to get the UserContext from the session Id: " + hmcSessionId);
                            e.printStackTrace();
                        }
                    }

                    // Reached when the session id is "none", the lookup returned null, or it
                    // threw; the context is then built with type 3, logged as TYPE_SYSTEM.
                    if (userContext == null) {
                        userContext = new UserContext(userName, CommonSystem.getCommonSystem().getManagerHost(), 3, null, locale);
                        logInfo("Using UserContext.TYPE_SYSTEM for the user: " + userName);
                    }

                    logInfo("For the user: " + userName + ", using userContext: " + userContext);
                }
                else {
                    // Here we have to attach the user context to the session thread
                    // so that it is accessible through getCurrent()
                    userContext = new UserContext(userName, CommonSystem.getCommonSystem().getManagerHost(), 1, null, locale);
                    logInfo("Using UserContext.TYPE_USER for the user: " + userName);
                }

                // attaching the usercontext
                userContext.attachToThread();
                // Both contexts are attached to this thread so that code called by the router can
                // find them.
                String categoryName = "CMD_CONTROLLER";
                LoggingContext loggingContext = new LoggingContext(categoryName);
                loggingContext.attachToThread();

                logInfo("Calling CmdLineRouter." + ENTRY_METHOD_NAME + " now ...");
                // Runs the command to completion on this thread, reading from and writing to the
                // client socket directly.
                CmdLineRouter.entryMethod(sttyId, mainArray, m_input, m_output);

            }
        }
        catch (IOException ioe) {
            // IO failures from opening the streams or from the router stop here and are not
            // rethrown, so run still closes the socket normally. Other exceptions pass through to
            // run after the finally block.
            logInfo("ERROR: io exception in getMethod");
            logInfo(ioe.getMessage());
            ioe.printStackTrace();
            return;
        }
        finally {
            // set the counter to that the thread finish handling the interactive cmd or "regular" cmd
            if (isHandlingInteractiveCmd()) {
                // The flag is set only after a slot was granted, so a refused command does not
                // decrement a counter it never incremented.
                setHandleInteractiveCmd(false);
                ControllerThreadPool.deductInteractiveThreadCount();
                logInfo("Current interactive cmd thread count = " + ControllerThreadPool.getInteractiveThreadCount());
            }
            else if (isHandlingMigrationCmd()) {
                setHandleMigrationCmd(false);
                ControllerThreadPool.deductMigrationThreadCount();
                logInfo("Current migration cmd thread count = " + ControllerThreadPool.getMigrationThreadCount());
            }

            // Remove the passed in user.
            UserInfo.removeUser();
            // TODO: remove the attached user context from the session thread
            Performance.endTransaction(perfId);
        }
    }

    /**
     * Entry point for threads created by the controller.
     */
    public void run() {
        // Records the Thread's default description before the name changes are seen.
        m_threadInfo = super.toString();

        while (true) {
            try {
                InputStream iStream = null;

                // in case the thread is created but no work is available
                if (null == m_sock)
                    waitForRequest();

                try {
                    iStream = m_sock.getInputStream();
                    // protocol necessitates that the length of the command/args
                    // received by the controller is computed before it's passed
                    // on to the peristent thread
                    int length1 = iStream.read();
                    int length2 = iStream.read();
                    // Big-endian 16-bit length: bytes 0x01 and 0x2C give 256 + 44 = 300. If the
                    // peer closes at once, both reads return -1 and the sum is -257, so nothing
                    // runs.
                    int length = (length1 << 8) + (length2 << 0);
                    logInfo("length = " + length);

                    if (0 < length) {
                        byte[] bytes = new byte[length];
                        // read() may return fewer bytes than bytes.length, so it is
                        // repeated until the whole command has been read
                        int dataLen = 0;
                        int n;
                        while (dataLen < bytes.length && (n = iStream.read(bytes, dataLen, bytes.length - dataLen)) > 0)
                            dataLen += n;
                        // A short read, where the stream ended early, drops the request silently;
                        // the socket is still closed below.
                        if (dataLen == bytes.length) {
                            // Decoded with the platform default charset, unlike the UTF-8 used for
                            // replies.
                            String command = new String(bytes);
                            runCmd(command);
                        }

                    }
                }

                catch (java.lang.Throwable e) {
                    // Catches anything from reading or running the command, including parsing
                    // failures in runCmd, so the cleanup below always runs.
                    logException(e, true);
                }

                // shutdown and close the socket (as appropriate), etc. and notify the main thread (completedRequest)
                finally {
                    // Output is shut down only if runCmd got far enough to open the output stream.
                    if (null != m_output) {
                        try {
                            m_sock.shutdownOutput();
                        }
                        catch (java.io.IOException ioe) {
                            logInfo("Socket.shutdownOutput: " + ioe.getMessage());
                            ioe.printStackTrace();
                        }
                    }
                    if (null != iStream) {
                        try {
                            logInfo("Calling m_sock.shutdownInput()");
                            m_sock.shutdownInput();
                        }
                        catch (java.io.IOException ioexc) {
                            logInfo("Socket.shutdownInput: " + ioexc.getMessage());
                            logException(ioexc, false);
                        }
                    }
                    // socket should be closed
                    try {
                        System.out.println("closing the socket: " + m_sock);
                        logInfo("Calling m_sock.close()");
                        // Closing happens even when the shutdowns failed, so each served socket is
                        // released.
                        m_sock.close();
                    }
                    catch (java.io.IOException ioexc) {
                        logInfo("Socket.close: " + ioexc.getMessage());
                        logException(ioexc, false);
                    }

                    logInfo("command task complete");

                } // finally

                // the socket has been closed, ready to accept another command task request
                m_sock = null;
                // Both fields must be cleared before completedRequest: that call may assign a
                // queued socket through assignRequest, and clearing afterwards would drop it.
                m_output = null;

                // put the thread back in the pool
                ControllerThreadPool.completedRequest(this);

            }
            catch (java.lang.Throwable t) // to prevent thread from dying
            {
                // Any throwable reaching here is logged and the loop continues, so the pool never
                // loses this worker.
                logException(t, true);
            }
        } // while true
    }

    /**
     * Prints the stack trace and, if the client output is open, sends a 0x01 character and the
     * localized message 251D, if that message is found.
     */
    private final void logException(Throwable exception, boolean showError) {
        logInfo("COMMAND EXCEPTION");
        exception.printStackTrace();
        // For a failed static initializer, the wrapped cause is printed as well, since it carries
        // the real error.
        if (exception instanceof ExceptionInInitializerError) {
            Throwable init = ((ExceptionInInitializerError) exception).getException();
            System.out.println("static initializer exception");
            init.printStackTrace();
        }
        // message's been logged, copy it to the user if appropriate
        if (null != m_output) {
            m_output.print((char) 0x01);
            String msg = HSCResourceBundleUtil.getMessage("HSCCIMExceptionBundle", "251D");
            if (null != msg) {
                m_output.println(msg);
            }
        }
    }

    private final void logInfo(String s) {
        System.out.println("CTRTHRED :: " + s);
    }

    /**
     * Keeps the part of the name before the first "--" and appends the serial: "Thread-3" with
     * serial 7 becomes "Thread-3--7", and a later serial 12 gives "Thread-3--12".
     */
    private void updateThreadId(int cmdSerial) {

        String threadName = getName();

        if (threadName.indexOf("--") != -1) {
            threadName = threadName.substring(0, threadName.indexOf("--")) + "--" + cmdSerial;
        }
        else {
            threadName = threadName + "--" + cmdSerial;
        }

        setName(threadName);
    }

    /**
     * Masks the value after the first --passwd and the first --newpasswd: "chsyspwd --passwd abc
     * --newpasswd xyz" becomes "chsyspwd --passwd ****** --newpasswd ******". Any failure is
     * logged, and the string as masked so far is returned.
     */
    private String getLoggableString(String inStr) {
        String retStr = inStr;

        if (s_debugTraceOn) {
            return retStr;
        }

        int index = -1;

        // Check for --passwd option
        if (inStr != null && (index = inStr.indexOf(PASSWD_STRING)) != -1) {
            try {
                // Only the text from the option onward is searched, so a matching word earlier in
                // the command is left alone.
                String truncatedStr = inStr.substring(index).trim();

                StringTokenizer tokenizer = new StringTokenizer(truncatedStr, " ");

                String passwd = null;
                // An option with no following word, such as a trailing "--passwd", is left as it
                // is.
                if (tokenizer.countTokens() >= 2) {
                    tokenizer.nextToken();
                    passwd = tokenizer.nextToken();
                }

                if (passwd != null) {
                    // Pattern.quote makes characters in the password match literally, not as regex
                    // syntax.
                    truncatedStr = truncatedStr.replaceFirst(Pattern.quote(passwd), "******");
                    retStr = inStr.substring(0, index) + truncatedStr;
                }
            }
            catch (Exception e) {
                logInfo("Failed to get the loggable string, e: " + e);
                e.printStackTrace();
            }
        }

        // Check for --newpasswd option
        if (retStr != null && (index = retStr.indexOf(NEW_PASSWD_STRING)) != -1) {
            try {
                // Works on retStr, so the --passwd masking is kept.
                String truncatedStr = retStr.substring(index).trim();

                StringTokenizer tokenizer = new StringTokenizer(truncatedStr, " ");

                String passwd = null;
                if (tokenizer.countTokens() >= 2) {
                    tokenizer.nextToken();
                    passwd = tokenizer.nextToken();
                }

                if (passwd != null) {
                    truncatedStr = truncatedStr.replaceFirst(Pattern.quote(passwd), "******");
                    retStr = retStr.substring(0, index) + truncatedStr;
                }
            }
            catch (Exception e) {
                logInfo("Failed to get the loggable string, e: " + e);
                e.printStackTrace();
            }
        }

        return retStr;

    }

    /**
     * Takes the real user context from ClientUserContext.getUserContext(). Returns null when there
     * is no client context or when anything throws, which the caller treats as a cue to build its
     * own.
     */
    private UserContext getUserContext(String hmcSessionId) {
        UserContext retValue = null;
        try {

            ClientUserContext clientUserContext = ClientUserContext.getUserContext();

            if (clientUserContext == null) {
                return retValue;
            }

            logInfo("Got ClientUserContext: " + clientUserContext);

            retValue = clientUserContext.getRealUserContext();

        }
        catch (Exception e) {
            // Ignore the exception
            retValue = null;
        }

        return retValue;

    }

}
