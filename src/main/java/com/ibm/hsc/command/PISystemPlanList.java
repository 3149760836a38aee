package com.ibm.hsc.command;

import com.ibm.hsc.client.PIHMCStringDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.DateFormatter;
import com.ibm.inventory.SysUtil;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class PISystemPlanList extends CommandImpl {
    private static final int NUM_VALID_PARMS = 6;

    private boolean m_header;

    private String m_format;

    private HashMap m_validParms = new HashMap(NUM_VALID_PARMS + 7, (float) 0.5); // +7/.5 means it won't need to be resized

    private String m_delimiter = ",";

    private static PrintStream m_out;

    private boolean m_writeStatus;

    private String m_commandName = null;

    private HashMap m_inputParameters;

    private PISystemPlanList(PrintStream out, boolean status) {
        m_out = out;
        m_writeStatus = status;

        m_validParms.put("-F", null);
        m_validParms.put("--header", null);
    }

    public static String[] getFileInfo(InputStream stream) {
        return PISystemPlanListUtils.getFileInfo(stream);
    }

    private void querySysPlans() throws PIHscClientException {
        String actualKeys[] = null;
        Vector theDBVector = new Vector();
        boolean writeStatus = m_writeStatus;

        if (m_writeStatus) {
            m_writeStatus = false;
        }

        String validKeys[] = {"name", "description", "source", "version", "date"};

        if (m_format != null && m_format.length() > 0) {
            m_delimiter = PICmdOutputUtils.getFormatDelimiter(m_format, validKeys, validKeys.length);
            if (m_delimiter.length() == 0) {
                m_delimiter = ",";
            }

            actualKeys = PICmdOutputUtils.checkKeys(validKeys, m_format, m_delimiter);
        } else {
            actualKeys = validKeys;
        }

        File sysplandir = new File(PISystemPlanUtils.SYSPLAN_DIR);
        if (PISystemPlanUtils.isTracing())
            PISystemPlanUtils.cliAddTrace("PISystemPlanList:querySysPlans - check for directory of system plans called "
                    + PISystemPlanUtils.SYSPLAN_DIR);
        if (!sysplandir.exists()) {
            if (PISystemPlanUtils.isTracing())
                PISystemPlanUtils
                        .cliAddTrace("PISystemPlanList:querySysPlans - there is NO directory called  "
                                + PISystemPlanUtils.SYSPLAN_DIR);

        } else {
            String[] files = sysplandir.list();
            if (files != null) {
                if (PISystemPlanUtils.isTracing())
                    PISystemPlanUtils.cliAddTrace("PISystemPlanList:querySysPlans - found "
                            + files.length + " in directory called " + PISystemPlanUtils.SYSPLAN_DIR);
                for (int j = 0; j < files.length; j++) {
                    String description = "";
                    String appName = "";
                    String appVersion = "";
                    String appDate = "";

                    File file = new File(PISystemPlanUtils.SYSPLAN_DIR + "/" + files[j]);
                    String name = file.getName();
                    if (PISystemPlanUtils.isTracing())
                        PISystemPlanUtils
                                .cliAddTrace("PISystemPlanList:querySysPlans - processing  "
                                        + name);
                    if (file.isFile()) {
                        int i = name.lastIndexOf(".");
                        if (i > 0 && name.substring(i + 1).equals("sysplan")) {
                            if (PISystemPlanUtils.isTracing())
                                PISystemPlanUtils
                                        .cliAddTrace("PISystemPlanList:querySysPlans - file "
                                                + name + " is a sysplan so processing it.");

                            PIHMCStringDataBean theDB = new PIHMCStringDataBean(actualKeys);

                            theDB.setKeyValue("name", name);

                            // get the description
                            try {

                                InputStream stream = SysUtil
                                        .getCSDMLInputStream(PISystemPlanUtils.SYSPLAN_DIR + "/"
                                                + files[j]);
                                if (stream != null) {
                                    String[] fileInfo;
                                    try {
                                        fileInfo = getFileInfo(stream);
                                    } finally {
                                        stream.close();
                                    }
                                    description = fileInfo[0];
                                    appName = fileInfo[1];
                                    appVersion = fileInfo[2];
                                    appDate = fileInfo[3];
                                }

                            } catch (Exception e) {
                                // if we can't get it we just won't display it.
                            }

                            if (description != null) {
                                theDB.setKeyValue("description", description);
                            }
                            if (appName != null) {
                                theDB.setKeyValue("source", appName);
                            }
                            if (appVersion != null) {
                                theDB.setKeyValue("version", appVersion);
                            }

                            if (appDate != null) {
                                try {
                                    DateFormatter dfmtr = DateFormatter.getDefaultInstance();

                                    String dateString = dfmtr.formatDateTime(Long
                                                                                     .parseLong(appDate));
                                    theDB.setKeyValue("date", dateString);
                                } catch (Exception e) { /* dont print anything */
                                }

                            }

                            theDBVector.add(theDB);
                            if (PISystemPlanUtils.isTracing())
                                PISystemPlanUtils
                                        .cliAddTrace("PISystemPlanList:querySysPlans - added file "
                                                + name + " to the output for command: "
                                                + theDB.getAllKeys());

                        }
                    }
                }

            } else {
                if (PISystemPlanUtils.isTracing())
                    PISystemPlanUtils
                            .cliAddTrace("PISystemPlanList:querySysPlans - directory called "
                                    + PISystemPlanUtils.SYSPLAN_DIR + " is empty.");
            }

        }

        if (PISystemPlanUtils.isTracing())
            PISystemPlanUtils
                    .cliAddTrace("PISystemPlanList:callCommandFromRouter arg: before parse "
                            + "out.print(CmdLineRouter.GOOD_STATUS)");

        if (writeStatus) {
            m_out.print('\0');
        }

        PICmdOutputUtils.printResults(m_out, m_writeStatus, theDBVector.elements(), actualKeys,
                                      m_delimiter, m_header, m_format == null);

    }

    /**
     * Performs the command
     * 
     * @throws PIHscClientException
     */
    private void performCommand() throws PIHscClientException {
        checkParameters();

        boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName,
                                                 m_inputParameters);

        if (!accessPermission) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        querySysPlans();

    }

    private void checkParameters() throws PIHscClientException {
        String argsString = "";

        if (m_header && m_format == null) {
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_HEADER_PARM",
                                           null, null);
        }

    }

    private void mapParameters(HashMap commandParameters) {
        m_inputParameters = commandParameters;

        m_format = (String) commandParameters.get("-F");

        String header = (String) commandParameters.get("--header");
        m_header = (header != null);

    }

    /**
     * Prints the "help" text for this command to the given PrintStream, out.
     */
    public static void printHelp(PrintStream out, boolean status) {
        if (status) {
            out.print('\0');
        }
        out
                .println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
                                                          "LSSYSPLAN_HELP"));
    }

    /**
     * This is the method called by CmdLineRouter to execute the command.
     * 
     * 
     * @param theArgs
     *            the parameters input from the command line
     * @param out
     *            the output PrintStream
     * @param status
     *            true if a status byte is to be sent in the output
     * @return int rc the return code for the command
     */
    public static int callCommandFromRouter(String[] theArgs, PrintStream out, boolean status) {
        int rc = 0; // return code assume good return until proven otherwise
        List parmList = new ArrayList(theArgs.length);

        PISystemPlanList theQuerySysPlan = new PISystemPlanList(out, status);

        if (PISystemPlanUtils.isTracing())
            PISystemPlanUtils.cliPushTrace("PISystemPlanList:callCommandFromRouter ");

        try {

            // go through the rest and organize them into parameters,
            // either an individual entity, or a key=value list
            theQuerySysPlan.m_commandName = theArgs[0];

            for (int i = 1; i < theArgs.length; i++) {
                if (PISystemPlanUtils.isTracing())
                    PISystemPlanUtils
                            .cliAddTrace("PISystemPlanList:callCommandFromRouter arg: " + i
                                                 + " is  " + theArgs[i]);
                parmList.add(theArgs[i]);
            }

            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theQuerySysPlan.m_validParms);

            theQuerySysPlan.mapParameters(parms);
            theQuerySysPlan.performCommand();

        } catch (PIHscClientException exception) {
            if (status) {
                out.print('\u0001');
                status = false;
                if (PISystemPlanUtils.isTracing())
                    PISystemPlanUtils
                            .cliAddTrace("PISystemPlanList:callCommandFromRouter PIHscClientException exception setting "
                                                 + "CmdLineRouter.ERROR_STATUS status: " + status
                                                 + " return code:" + rc);

            }
            exception.printStackTrace(System.out);
            if ("8000".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            } else if ("350B".equals(exception.getHscExId())) {
                out.println(exception.getMessage());
            } else {
                String msg = exception.getMessage();
                if ((msg == null) || (msg.length() == 0)) {
                    msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",
                                                           "8016");
                }
                if (PISystemPlanUtils.isTracing())
                    PISystemPlanUtils
                            .cliAddTrace("PISystemPlanList:callCommandFromRouter putting out "
                                                 + "error message: " + msg);
                out.println(msg);

            }
            rc = 1;

        } catch (Exception e) {
            if (status) {
                out.print('\u0001');
                if (PISystemPlanUtils.isTracing())
                    PISystemPlanUtils
                            .cliAddTrace("PISystemPlanList:callCommandFromRouter general exception setting "
                                                 + "CmdLineRouter.ERROR_STATUS status: " + status
                                                 + " return code:" + rc);
            }
            e.printStackTrace(out);
            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",
                                                          "8016");
            out.println(msg);
            rc = 1;

            if (PISystemPlanUtils.isTracing())
                PISystemPlanUtils
                        .cliAddTrace("PISystemPlanList:callCommandFromRouter command line error: "
                                             + status + " return code:" + rc);
        }
        if (PISystemPlanUtils.isTracing())
            PISystemPlanUtils.cliPopTrace("PISystemPlanList:callCommandFromRouter status: "
                    + status + " return code:" + rc);

        return rc;
    }

    public static Vector callCommandFromGUI(String[] args) throws PIHscClientException,
            HSCException {
        return PISystemPlanListUtils.callCommandFromGUI(args);
    }

}
