package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CodConstants;
import com.ibm.hmc.idp.client.CodObject;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.propertybean.cec.CodActivationIncrementBean;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PICodKeyDataBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * <p>
 * This class implements the CH_COD command.
 */

public class PICodChange
        extends InteractiveCmdImpl
        implements CodConstants {

    // valid number of parameters
    private static final int NUM_VALID_PARMS = 9;

    // valid class variables
    private String m_resourceType;
    private String m_managedSystem;
    private String m_operation;
    private String m_codType;
    private String m_codKey;
    private String m_quantityString;
    private String m_daysString;
    private String m_limitString;
    private int m_quantity;
    private int m_days;
    private UnsignedInt32 m_limit;
    private HashMap m_validParms = new HashMap(19, .5f);
    private PIHSCCECClient m_CECClient = null;
    private CodObject m_codClient = null;
    private PICECDataBean m_cecBean = null;
    private PrintStream m_out;
    private boolean m_writeStatus;

    // local constants
    private static final int INVALID_KEY_CONFIRMATION_ID = 0x200;
    private static final int CONVERT_TRIAL_CONFIRMATION_ID = 0x201;
    private static final int TRIAL_PROC_CONFIRMATION_ID = 0x202;
    private static final int TRIAL_MEM_CONFIRMATION_ID = 0x203;
    private static final int CONVERT_UNLIMITED_UTILITY_CONFIRMATION_ID = 0x204;
    private static final int UNLIMITED_UTILITY_CHOICE_CONFIRMATION_ID = 0x205;
    private static final int INVALID_KEY_CONFIRMATION_ID_P7 = 0x206;

    private String m_commandName = null;
    private HashMap m_inputParameters;

    /**
     * <p>
     *      * Constructor.
     *      
     */
    private PICodChange(PIHSCCECClient theCECClient, PrintStream out, boolean status) {
        super();

        m_CECClient = theCECClient;
        m_out = out;
        m_writeStatus = status;

        m_validParms.put("-m", null);
        m_validParms.put("-r", null);
        m_validParms.put("-o", null);
        m_validParms.put("-c", null);
        m_validParms.put("-k", null);
        m_validParms.put("-q", null);
        m_validParms.put("-d", null);
        m_validParms.put("-l", null);
    } // constructor

    /**
     * <p>
     *      * Execute activate operation.
     *      
     */
    private void doActivateOperation()
            throws PIHscClientException {
        // check COD type
        if ("onoff".equals(m_codType)) {
            // if OnOff processors
            if ("proc".equals(m_resourceType)) {
                m_codClient.manageOnOffProcessors(m_quantity, m_days);
            }
            // if OnOff memory
            else {
                // get activation increments
                CodActivationIncrementBean incrementBean =
                        m_codClient.getActivationIncrements();

                // get OnOff memory increment value
                UnsignedInt16 memIncrement = incrementBean.getOnOffMemoryIncrement();
                int memIncrementInt = 1024;

                // if increment value was returned
                if (memIncrement != null) {
                    // get int value
                    memIncrementInt = memIncrement.intValue();
                }

                // if quantity is not an increment multiple
                if (m_quantity % memIncrementInt != 0) {
                    // issue error
                    String[] msgArgs = {"-q", String.valueOf(memIncrementInt)};
                    throw new PIHscClientException("8000", "PIHscCmdLineBundle", "COD_MEM_QUANTITY_NOT_MULTIPLE", msgArgs, null);
                }

                m_codClient.manageOnOffMemory(m_quantity, m_days);
            }
        }
        // if CUoD processors
        else if ("reserve".equals(m_codType)) {
            // activate processors
            m_codClient.manageMeteredProcessors(m_quantity);
        }
        // if Utility processors
        else {
            // activate processors
            m_codClient.manageUtilityProcessors(m_quantity);
        }
    } // doActivateOperation()

    /**
     * <p>
     *      * Execute set operation.
     *      
     */
    private void doSetOperation()
            throws PIHscClientException {
        // if not P7 COD enhancements capable and the limit value is greater than an unsigned short
        if (!m_cecBean.isCodP7EnhancementsCapable() && m_limit.longValue() > 0xFFFF) {
            // issue error
            String[] msgArgs = {"-l"};
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
        }

        m_codClient.setUtilityProcMinuteUsageLimit(m_limit);
    } // doSetOperation()

    /**
     * <p>
     *      * Execute deactivate operation.
     *      
     */
    private void doDeactivateOperation()
            throws PIHscClientException {
        // check COD type
        if ("onoff".equals(m_codType)) {
            // if OnOff processors
            if ("proc".equals(m_resourceType)) {
                m_codClient.manageOnOffProcessors(0, 0);
            } else {
                m_codClient.manageOnOffMemory(0, 0);
            }
        } else if ("reserve".equals(m_codType)) {
            // deactivate processors
            m_codClient.manageMeteredProcessors(0);
        }
        // if Trial COD
        else if ("trial".equals(m_codType)) {
            int resourceType = 0;

            if ("proc".equals(m_resourceType)) {
                resourceType = 1;
            } else {
                resourceType = 2;
            }

            m_codClient.disableTrialResources(resourceType);
        }
        // if Utility processors
        else {
            // deactivate processors
            m_codClient.manageUtilityProcessors(0);
        }
    } // doDeactivateOperation()

    /**
     * <p>
     *      * Execute enter COD key operation.
     *      
     * @return int
     * @throws PIHscClientException
     */
    private int doEnterCodKeyOperation()
            throws PIHscClientException {
        // set COD key
        PICodKeyDataBean keyDB = m_codClient.setCodKey(m_codKey);

        // while there is confirmation needed
        while (keyDB.getConfirmNeeded()) {
            // get confirmation ID
            int msgID = keyDB.getConfirmMsgID().intValue();

            String accept = "1";
            String decline = "0";
            String msg = null;

            // if there is a problem with the key
            if (msgID == INVALID_KEY_CONFIRMATION_ID) {
                msg =
                        HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "COD_INVALID_KEY_CONFIRMATION");
            }
            // else if there is a problem with the key with P7 COD
            else if (msgID == INVALID_KEY_CONFIRMATION_ID_P7) {
                msg =
                        HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "COD_INVALID_KEY_CONFIRMATION_P7");
            }
            // else if this will convert Trial
            else if (msgID == CONVERT_TRIAL_CONFIRMATION_ID) {
                msg =
                        HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "COD_CONVERT_TRIAL_CONFIRMATION");
            }
            // else if this will convert Unlimited utility
            else if (msgID == CONVERT_UNLIMITED_UTILITY_CONFIRMATION_ID) {
                msg =
                        HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "COD_CONVERT_UNLIMITED_UTILITY_CONFIRMATION", null,
                                keyDB.getConfirmMsgParms());
            }
            // else if this is multiple unlimited hours and the user needs to choose activation or to cancel
            else if (msgID == UNLIMITED_UTILITY_CHOICE_CONFIRMATION_ID) {
                msg =
                        HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle", "COD_UNLIMITED_UTILITY_CHOICE_CONFIRMATION",
                                null, keyDB.getConfirmMsgParms());

                // change response strings
                accept = "2";
                decline = "1";
            }
            // else if this is Trial info retrieval and there is more info
            else if ((msgID == TRIAL_PROC_CONFIRMATION_ID) || (msgID == TRIAL_MEM_CONFIRMATION_ID)) {
                // do nothing because an error does not accompany this
            } else {
                // internal error
                throw new PIHscClientException("9003", "HSCCIMExceptionBundle", "9003", null, null);
            }

            // do confirmation
            Boolean confirmed = Boolean.TRUE;

            if ((msgID != TRIAL_PROC_CONFIRMATION_ID) && (msgID != TRIAL_MEM_CONFIRMATION_ID)) {
                confirmed = doConfirmation((keyDB.getReturnMessage() + msg), accept, decline, getInputStream(), m_out);
            }

            // if output indicated yes
            if (Boolean.TRUE.equals(confirmed)) {
                keyDB = m_codClient.setCodKey(1, msgID, m_codKey);
            }
            // if output indicated no and there is an invalid key
            else if ((confirmed == null) || (msgID == INVALID_KEY_CONFIRMATION_ID) || (msgID == INVALID_KEY_CONFIRMATION_ID_P7) ||
                    (msgID == CONVERT_UNLIMITED_UTILITY_CONFIRMATION_ID)) {
                return 1;
            } else {
                keyDB = m_codClient.setCodKey(0, msgID, m_codKey);
            }
        }

        // if operation failed
        if (!keyDB.getCodeCompleteSuccess()) {
            // issue error
            writeMessage(3, m_out, keyDB.getReturnMessage());

            return 1;
        }

        return 0;
    } // doEnterCodKeyOperation()

    /**
     * <p>
     *      * Perform COD command function.
     *      
     * @return int
     * @throws PIHscClientException
     */
    private int performCommand()
            throws PIHscClientException {
        int rc = 0;

        // check parameters
        checkParameters();

        // check user authority
        boolean accessPermission = ciCheckPermit(getCurrentUser(), CommandImpl.WUISUBSYS, m_commandName, m_inputParameters);

        // if user is not authorized
        if (!accessPermission) {
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }

        // get COD client object
        m_codClient = m_CECClient.getCodObject();

        // get CEC data bean
        m_cecBean = m_CECClient.getCECDataBean();

        // if activate operation
        if (("a").equals(m_operation)) {
            doActivateOperation();
        }
        // else if deactivate operation
        else if (("d").equals(m_operation)) {
            doDeactivateOperation();
        }
        // else if enter COD key operation
        else if (("e").equals(m_operation)) {
            rc = doEnterCodKeyOperation();
        } else
        // else set operation
        {
            doSetOperation();
        }

        return rc;
    } // performCommand()

    /**
     * <p>
     *      * Check command parameters for errors.
     *      
     */
    private void checkParameters()
            throws PIHscClientException {
        String argsString = "";

        // check general required parameters errors
        if ((m_managedSystem == null) || (m_managedSystem.length() == 0)) {
            argsString += ", -m";
        }

        if ((m_operation == null) || (!("a").equals(m_operation) && !("d").equals(m_operation) && !("e").equals(m_operation) && !("s").equals(m_operation))) {
            argsString += ", -o";
        }

        if (argsString.length() > 0) {
            if (argsString.startsWith(", ")) {
                argsString =
                        argsString.substring(2, argsString.length());
            }

            String[] msgArgs = {argsString};
            throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
        }

        // if activate operation
        if (("a").equals(m_operation)) {
            // check required parameters errors
            if ((m_codType == null) || (!("reserve").equals(m_codType) && !("onoff").equals(m_codType) && !("utility").equals(m_codType))) {
                String[] msgArgs = {"-c"};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
            }

            argsString = "";

            if (("reserve").equals(m_codType) || ("utility").equals(m_codType)) {
                // if no resource type or not correct value
                if ((m_resourceType == null) || !("proc").equals(m_resourceType)) {
                    argsString += ", -r";
                }
            } else {
                // if no resource type or not correct value
                if ((m_resourceType == null) || (!("proc").equals(m_resourceType) && !("mem").equals(m_resourceType))) {
                    argsString += ", -r";
                }
            }

            // if On/Off
            if ("onoff".equals(m_codType)) {
                try {
                    m_days = Integer.parseInt(m_daysString);

                    if (m_days < 0) {
                        argsString += ", -d";
                    }
                }
                // if not a number
                catch (NumberFormatException e) {
                    argsString += ", -d";
                }
            }

            try {
                m_quantity = Integer.parseInt(m_quantityString);

                if (m_quantity <= 0) {
                    argsString += ", -q";
                }
            }
            // if not a number
            catch (NumberFormatException e) {
                argsString += ", -q";
            }

            if (argsString.length() > 0) {
                if (argsString.startsWith(", ")) {
                    argsString =
                            argsString.substring(2, argsString.length());
                }

                String[] msgArgs = {argsString};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
            }

            // check invalid parameters errors
            argsString = "";

            if (!("onoff").equals(m_codType)) {
                if (m_daysString != null) {
                    argsString += ", -d";
                }
            }

            if (m_codKey != null) {
                argsString += ", -k";
            }

            if (m_limitString != null) {
                argsString += ", -l";
            }

            if (argsString.length() > 0) {
                if (argsString.startsWith(", ")) {
                    argsString =
                            argsString.substring(2, argsString.length());
                }

                String[] msgArgs = {argsString};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM", msgArgs, null);
            }
        }
        // else if deactivate operation
        else if (("d").equals(m_operation)) {
            // check required parameters errors
            if ((m_codType == null) || (!("reserve").equals(m_codType) && !("onoff").equals(m_codType) && !("trial").equals(m_codType) &&
                    !("utility").equals(m_codType))) {
                String[] msgArgs = {"-c"};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
            }

            if (("reserve").equals(m_codType) || ("utility").equals(m_codType)) {
                // if no resource type or not correct value
                if ((m_resourceType == null) || !("proc").equals(m_resourceType)) {
                    // issue error
                    String[] msgArgs = {"-r"};
                    throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
                }
            } else {

                // if no resource type or not correct value
                if ((m_resourceType == null) || (!("proc").equals(m_resourceType) && !("mem").equals(m_resourceType))) {
                    // issue error
                    String[] msgArgs = {"-r"};
                    throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
                }
            }

            // check invalid parameters errors
            argsString = "";

            if (m_codKey != null) {
                argsString += ", -k";
            }

            if (m_quantityString != null) {
                argsString += ", -q";
            }

            if (m_daysString != null) {
                argsString += ", -d";
            }

            if (m_limitString != null) {
                argsString += ", -l";
            }

            if (argsString.length() > 0) {
                if (argsString.startsWith(", ")) {
                    argsString =
                            argsString.substring(2, argsString.length());
                }

                String[] msgArgs = {argsString};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM", msgArgs, null);
            }
        }
        // else if enter COD key operation
        else if (("e").equals(m_operation)) {
            if ((m_codKey == null) || m_codKey.length() == 0) {
                String[] msgArgs = {"-k"};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
            }

            // check invalid parameters errors
            argsString = "";

            if (m_resourceType != null) {
                argsString += ", -r";
            }

            if (m_codType != null) {
                argsString += ", -c";
            }

            if (m_quantityString != null) {
                argsString += ", -q";
            }

            if (m_daysString != null) {
                argsString += ", -d";
            }

            if (m_limitString != null) {
                argsString += ", -l";
            }

            if (argsString.length() > 0) {
                if (argsString.startsWith(", ")) {
                    argsString =
                            argsString.substring(2, argsString.length());
                }

                String[] msgArgs = {argsString};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM", msgArgs, null);
            }
        } else {
            // check required parameters errors
            argsString = "";

            if ((m_codType == null) || !("utility").equals(m_codType)) {
                argsString += ", -c";
            }

            // if no resource type or not correct value
            if ((m_resourceType == null) || !("proc").equals(m_resourceType)) {
                argsString += ", -r";
            }

            try {
                // create limit
                m_limit = new UnsignedInt32(m_limitString);
            } catch (NumberFormatException e) {
                argsString += ", -l";
            }

            if (argsString.length() > 0) {
                if (argsString.startsWith(", ")) {
                    argsString =
                            argsString.substring(2, argsString.length());
                }

                String[] msgArgs = {argsString};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", msgArgs, null);
            }

            // check invalid parameters errors
            argsString = "";

            if (m_quantityString != null) {
                argsString += ", -q";
            }

            if (m_daysString != null) {
                argsString += ", -d";
            }

            if (m_codKey != null) {
                argsString += ", -k";
            }

            if (argsString.length() > 0) {
                if (argsString.startsWith(", ")) {
                    argsString =
                            argsString.substring(2, argsString.length());
                }

                String[] msgArgs = {argsString};
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM", msgArgs, null);
            }
        }
    } // checkParameters()

    /**
     * <p>
     *      * Map incoming command parameters to class variables.
     *      
     * @param commandParameters
     */
    private void mapParameters(HashMap commandParameters) {
        m_inputParameters = commandParameters;

        m_managedSystem = (String) commandParameters.get("-m");
        m_resourceType = (String) commandParameters.get("-r");
        m_operation = (String) commandParameters.get("-o");
        m_codType = (String) commandParameters.get("-c");
        m_codKey = (String) commandParameters.get("-k");
        m_quantityString = (String) commandParameters.get("-q");
        m_daysString = (String) commandParameters.get("-d");
        m_limitString = (String) commandParameters.get("-l");
    } // mapParameters()

    /**
     * <p>
     *      * Print help for this command.
     *      
     * @param out
     * @param status
     */
    public static void printHelp(PrintStream out, boolean status) {
        if (status) {
            out.print('\0');
        }

        out.println(HSCResourceBundleUtil.getMessage(
                "PIHscCmdLineBundle", "CHCOD_HELP"));
    } // printHelp

    /**
     * <p>
     *      * Entry point when the CH_COD command is invoked from router.
     *      
     * @param theClient
     * @param theArgs
     * @param in
     * @param out
     * @param status
     * @param sttyId
     * @return int
     */
    public static int callCommandFromRouter(PIHSCCECClient theClient, String[] theArgs, InputStream in, PrintStream out, boolean status, String sttyId) {
        int rc = 0;
        List parmList = new ArrayList(theArgs.length);
        PICodChange theCodChanger = new PICodChange(theClient, out, status);

        // hold inputstream
        theCodChanger.setInputStream(in);
        theCodChanger.setSttyId(sttyId);

        // hold command name
        theCodChanger.m_commandName = theArgs[0];

        try {
            // remove command name from parm list
            for (int i = 1; i < theArgs.length; i++) {
                parmList.add(theArgs[i]);
            }

            // parse parameters passed to this command
            HashMap parms = PIHMCCommandUtils.parseParameters(parmList, theCodChanger.m_validParms);

            // map incoming parameters to class variables
            theCodChanger.mapParameters(parms);

            // perform command
            rc = theCodChanger.performCommand();
        }
        // if any client-specific exception occurs
        catch (PIHscClientException exception) {
            // if this is the first write
            if (status) {
                // send error character
                out.print('\u0001');

                status = false;
            }

            exception.printStackTrace(
                    System.out);

            // if this is an invalid parameter exception
            if (("8000").equals(exception.getHscExId())) {
                // print message
                out.println(exception.getMessage());
            }
            // if this is a permission exception
            else if (("350B").equals(exception.getHscExId())) {
                // print message
                out.println(exception.getMessage());
            }
            // else if another exception occurred
            else {
                String msg = exception.getMessage();

                if (msg == null || msg.length() == 0) {
                    msg = HSCResourceBundleUtil.getMessage(
                            "HSCExceptionBundle", "8016");
                }

                out.println(msg);
            }

            rc = 1;
        }
        // catch any other exception
        catch (Exception e) {
            // if this is the first write
            if (status) {
                // send error character
                out.print('\u0001');

                status = false;
            }

            e.printStackTrace(
                    System.out);
            String msg = HSCResourceBundleUtil.getMessage(
                    "HSCExceptionBundle", "8016");
            out.println(msg);

            rc = 1;
        }

        // if no status character has been written yet
        if (status) {
            // if return code indicates success
            if (rc == 0) {
                // send OK character
                out.print('\0');
            } else {
                // send error character
                out.print('\u0001');
            }
        }

        return rc;
    } // callCommandFromRouter()
} // PICodChange
