package com.ibm.hsc.command;

import com.ibm.hmc.cv.mom.CvSystemPlanProvider;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * System Plan remove command -- implements "rmsysplan"
 * 
 */
public class PISystemPlanRemove extends CommandImpl {

    public static final String CMD_LINE_BUNDLE = "PIHscCmdLineBundle";

    private static final int NUM_VALID_PARMS = 2;

    private HashMap m_validParms = new HashMap(NUM_VALID_PARMS + 3, (float) 0.5);

    // input variables, set by mapParameters() method
    private String filename;

    private PrintStream m_out;

    private boolean m_writeStatus;

    private String m_commandName = null;

    private HashMap m_inputParameters;

    private PISystemPlanRemove(PrintStream out, boolean status) {
        m_out = out;
        m_writeStatus = status;

        m_validParms.put("-f", null); // CSDML file name on the server
    }

    private static void checkFile(String filename) throws PIHscClientException {
        File f = new File(PISystemPlanUtils.SYSPLAN_DIR + "/" + filename);
        String[] msgs = {filename};

        PISystemPlanUtils.checkFileNameForm(filename);

        if (!f.exists()) {
            throw new PIHscClientException("8016", CMD_LINE_BUNDLE,
                                           "COMMAND_LINE_ERROR_CSDML_NOT_FOUND", msgs, null);
        }

        if (!f.isFile()) {
            throw new PIHscClientException("8016", CMD_LINE_BUNDLE,
                                           "COMMAND_LINE_ERROR_NOT_CSDML_FILE", msgs, null);
        }

        if (!f.canRead()) {
            throw new PIHscClientException("8016", CMD_LINE_BUNDLE,
                                           "COMMAND_LINE_ERROR_CSDML_NO_ACCESS", msgs, null);
        }
    }

    private void rmSysPlan() throws PIHscClientException {
        int retrc = 0;

        File sysplandir = new File(PISystemPlanUtils.SYSPLAN_DIR);

        checkFile(filename);

        if (sysplandir.exists()) {

            try {
                Process p = Runtime.getRuntime().exec(new String[] {"rm",
                                                                    PISystemPlanUtils.SYSPLAN_DIR
                                                                            + File.separator
                                                                            + filename});
                try {
                    retrc = p.waitFor();
                } finally {
                    p.getInputStream().close();
                    p.getOutputStream().close();
                    p.getErrorStream().close();
                }
            } catch (Throwable t) {
                throw new PIHscClientException("8016", CMD_LINE_BUNDLE,
                                               "COMMAND_LINE_ERROR", null, null);
            }

            if (retrc == 2) { // cannot find file (from rm)
                throw new PIHscClientException("8000", CMD_LINE_BUNDLE,
                                               "COMMAND_LINE_ERROR_CSDML_NOT_FOUND",
                                               new String[] {filename}, null);
            } else if (retrc != 0) {
                throw new PIHscClientException("8016", CMD_LINE_BUNDLE,
                                               "COMMAND_LINE_ERROR", null, null);
            }
        }
    }

    public void performCommand() throws PIHscClientException {

        checkParameters();

        boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName,
                                                 m_inputParameters);

        if (!accessPermission) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        rmSysPlan();

        // Must alert the GUI of the object's deletion
        ObjectId id = new ObjectId("com.ibm.hmc.cv.mom", "CvSystemPlan");
        id.setKeyProperty("Name", filename);
        CvSystemPlanProvider sysPlanProv = CvSystemPlanProvider.getCvSystemPlanProvider();
        sysPlanProv.updateSysPlanCache(); // alert mom
        ManagedObjectManager.getManagedObjectManager().fireInventoryRemove(id);

        if (m_writeStatus) {
            m_writeStatus = false;
            m_out.print('\0');
        }
    }

    private void checkParameters() throws PIHscClientException {
        String argsString = "";

    }

    private void mapParameters(HashMap commandParameters) throws PIHscClientException {
        m_inputParameters = commandParameters;

        filename = (String) commandParameters.get("-f");

        if (filename == null) {

            String[] msgsubs = new String[1];
            msgsubs[0] = "-f";

            throw new PIHscClientException("8000", CMD_LINE_BUNDLE,
                                           "REQUIRED_PARMS_ERROR", msgsubs, null);
        } else {

            filename = filename.trim();

            if (filename.length() == 0) {

                String[] msgsubs = new String[1];
                msgsubs[0] = "-f";

                throw new PIHscClientException("8000", CMD_LINE_BUNDLE,
                                               "INVALID_PARM_VALUE", msgsubs, null);
            }
        }

    }

    /**
     * Prints the "help" text for this command to the given PrintStream, out.
     */
    public static void printHelp(PrintStream out, boolean status) {
        if (status) {
            out.print('\0');
        }
        out.println(HSCResourceBundleUtil.getMessage(CMD_LINE_BUNDLE, "RMSYSPLAN_HELP"));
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
        PISystemPlanRemove theRmSysPlan = new PISystemPlanRemove(out, status);

        try {
            // go through the rest and organize them into parameters,
            // either an individual entity, or a key=value list
            theRmSysPlan.m_commandName = theArgs[0];

            for (int i = 1; i < theArgs.length; i++) {
                parmList.add(theArgs[i]);
            }
            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theRmSysPlan.m_validParms);

            theRmSysPlan.mapParameters(parms);
            theRmSysPlan.performCommand();

        } catch (PIHscClientException exception) {
            if (status) {
                out.print('\u0001');
                status = false;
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
                out.println(msg);
            }
            rc = 1;

        } catch (Exception e) {
            if (status) {
                out.print('\u0001');
            }
            e.printStackTrace(out);
            String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",
                                                          "8016");
            out.println(msg);
            rc = 1;

        }

        return rc;
    }

    /**
     * Method called from the GUI to perform the command from the GUI
     * 
     * @param args -
     *            the Strings which contain the parameters for the command.
     */
    public static void callCommandFromGUI(String[] args) throws PIHscClientException, HSCException {

        List parameterList = new ArrayList();

        boolean status = true;

        parameterList.add(0, "rmsysplan");

        PISystemPlanRemove theCmd = new PISystemPlanRemove(System.out, status);

        for (int i = 1; i < args.length; i++) {
            parameterList.add(args[i]);
        }

        HashMap parameters = PIHMCCommandUtils.parseParameters(parameterList, theCmd.m_validParms);

        theCmd.mapParameters(parameters);
        theCmd.performCommand();

    }

}
