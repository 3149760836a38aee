package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCDlparClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.sriov.SRIOVAdapter2;
import com.ibm.hsc.client.sriov.SRIOVAdapterHelper2;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort2;
import com.ibm.hsc.client.sriov.SRIOVLogicalPortFactory2;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class contains static methods and constants that are used by the
 * PEHARDWAREDEBUG command.
 */
public class PEHardwareDebugHelper extends CommandImpl {
    /**
     * Keys are the options the command accepts; the values are unused and stay null. The map is
     * static, so setValidParms replaces it for every instance.
     */
    private static HashMap<String, String> s_validParms = new HashMap<String, String>();
    private static PIHSCClientObjectFactory s_factory = null;
    private HashMap<String, String> m_inputParameters;

    /**
     * Returns the detail level Short from a detail level string. If the detail
     * level that is passed in is null, this method returns the default
     * level 1. If the detail level that is passed in is 0, it returns level 1.
     * If the detail level that is passed in is non-zero, it converts the string
     * to a Short and returns that value.
     *
     * @param detailLevel the detail level
     * @return the detail level Short
     */
    public static Short getDetailLevel(String detailLevel) {
        if (detailLevel == null) {
            // Default when -d is not given.
            return new Short((short) 1);
        }

        // Callers check the string with isValidDetailLevel first; here a non-numeric value throws
        // NumberFormatException. Level 0 is treated as 1, so "0" and "1" both give 1, while "3"
        // gives 3.
        Short level = Short.parseShort(detailLevel);
        if (level.shortValue() == 0) {
            level = (short) 1;
        }

        return level;
    }

    /**
     * Returns the partition ID UnsignedInt16 from a partition ID string.
     *
     * @param lparId the partition ID string
     * @return the partition ID UnsignedInt16
     */
    public static UnsignedInt16 getPartitionId(String lparId) {
        return new UnsignedInt16(lparId);
    }

    /**
     * Returns the timeout FLock time out value. If the timeout string that is
     * passed in is null, it returns the default value 5. If the timeout string
     * that is passed in is not null, it converts the string to an integer and
     * returns that value.
     *
     * @param timeout
     * @return The FLock time out value.
     */
    public static int getTimeout(String timeout) {
        if (timeout == null) {
            // Default FLock time out when -w is not given.
            return 5;
        }

        return Integer.parseInt(timeout);
    }

    /**
     * Returns a boolean value that indicates whether the detail level that is
     * passed has valid value, which means it is >= 0 and <= 5.
     *
     * @param detailLevel the detail level
     * @return whether the detail level that is passed has valid value
     */
    public static boolean isValidDetailLevel(String detailLevel) {
        boolean isValid = true;
        try {
            // Accepts 0 through 5 inclusive. Null, non-numeric text and values outside the short
            // range such as "70000" all throw NumberFormatException and count as invalid.
            int level = Short.parseShort(detailLevel);
            if (level < 0 || level > 5) {
                isValid = false;
            }
        } catch (NumberFormatException e) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Returns a boolean value that indicates whether the partition ID that is
     * passed has valid value.
     *
     * @param lparId the partition ID string
     * @return whether the partition ID string passed has valid value.
     */
    public static boolean isValidPartitionId(String lparId) {
        boolean isValid = true;
        try {
            // Validity depends only on whether the constructor throws NumberFormatException. The
            // parsed value is discarded, and any other exception propagates.
            new UnsignedInt16(lparId);
        } catch (NumberFormatException e) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Returns a boolean value that indicates whether the FLock time out that is
     * passed has valid value.
     *
     * @param timeout the FLock time out
     * @return whether the FLock time out that is passed has valid value.
     */
    public static boolean isValidTimeout(String timeout) {
        boolean isValid = true;
        try {
            // Zero is accepted and negatives are not. Null, or a value beyond int range, fails to
            // parse and is invalid.
            int time = Integer.parseInt(timeout);
            if (time < 0) {
                isValid = false;
            }
        } catch (NumberFormatException e) {
            isValid = false;
        }
        return isValid;
    }

    private String m_commandName = null;
    private String m_attrs;
    private String m_detailLevel;
    private String m_forceFlag;
    private String m_managedSystem;
    private String m_operation;
    private String m_partitionName;
    private String m_partitionId;
    private String m_resourceType;
    private String m_timeout;
    private PIHSCDlparClient m_DlparClient = null;
    private PIHSCCECClient m_cecClient = null;
    private PICECDataBean m_cecBean = null;
    /**
     * Tells the DLPAR request to proceed without RMC; within this class only
     * checkRMCConnectionForceOption sets it.
     */
    private boolean m_noRMCConnection = false;

    static {
        s_validParms.put("-a", null);
        s_validParms.put("-d", null);
        s_validParms.put("--force", null);
        s_validParms.put("lpar_name", null);
        s_validParms.put("-m", null);
        s_validParms.put("-o", null);
        s_validParms.put("--id", null);
        s_validParms.put("-r", null);
        s_validParms.put("-p", null);
        s_validParms.put("-w", null);

        // One factory instance serves all instances of the class.
        s_factory = PIHSCClientObjectFactory.getInstance();
    }

    private static final String RPA_PARTITION = "RPA_PARTITION";

    private PrintStream m_out;
    private boolean m_writeStatus;

    /**
     * Checks whether the user has authorization to execute this command.
     *
     * @throws PIHscClientException thrown if the command is not permitted
     */
    public void checkAccess() throws PIHscClientException {
        // security check done on all calls
        boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, m_commandName, m_inputParameters);

        // Runs first in performCommand, so a user without permission gets 350B before the CEC is
        // queried.
        if (!accessPermission) {
            // return ciexNotPemitted
            throw new PIHscClientException("350B", "AcaMessages", "350B");
        }
    }

    /**
     * This checks to see if CEC is in the right state for the command to
     * succeed.
     *
     * @throws PIHscClientException
     */
    public void checkCecState() throws PIHscClientException {
        // Needs getCecBean to have run first, since it reads the "state" property requested there.
        // A CEC that is not running stops the command before any parameter is checked.
        int cecState = m_cecBean.getCecState().intValue();

        // Checks if the state is in the right mode
        if (CecState.isRunning(cecState) == false) {
            throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "0238", null, null);
        }

    }

    /**
     * {
     * @inheritDoc }
     */
    public void checkParameters() throws PIHscClientException {
        String argsString = "";
        // -r is required and only the exact, case-sensitive value "sriov" is accepted; any other
        // value is reported the same way as a missing -r.
        if (null == m_resourceType || !m_resourceType.equals("sriov")) {
            argsString += "-r";
        }
        if (null == m_managedSystem || m_managedSystem.length() == 0) {
            argsString += ", -m";
        }
        if (null == m_operation || m_operation.length() == 0) {
            argsString += ", -o";
        } else {
            // -o value must be s or r
            if (!m_operation.equals("s") && !m_operation.equals("r")) {
                argsString += ", -o";
            }
        }

        // A partition is needed only for operation s; operation r identifies the adapter through
        // slot_id in -a instead.
        if (m_operation != null && m_operation.equals("s") && ((m_partitionName == null) || m_partitionName.length() == 0) && ((m_partitionId == null) || m_partitionId.length() == 0)) {
            argsString += ", -p | --id";
        }
        
        if (m_attrs == null || m_attrs.length() == 0) {
            argsString += ", -a";
        }

        if (argsString.length() > 0) {
            // Missing options are collected as ", -m", ", -o" and so on; only "-r" is added
            // without a separator. When -r was valid the list starts with ", " and is trimmed
            // here, e.g. missing -m and -a gives ", -m, -a" and the message reads "-m, -a".
            if (argsString.startsWith(", ")) {
                argsString = argsString.substring(2, argsString.length());
            }
            // Always throws, so the checks below run only once -r, -m, -o, -a and, for operation
            // s, one of -p or --id are present.
            throwRequiredParmException(argsString);
        }

        // -p and --id are mutually exclusive. argsString is always empty at this point, so the
        // message argument is exactly "[-p | --id]".
        if (m_partitionName != null && m_partitionName.length() > 0 && m_partitionId != null && m_partitionId.length() > 0) {
            argsString += "[-p | --id]";
            throwMutuallyExclusiveParms(argsString);
        }

        // Only options that were supplied are validated. The converted values are discarded, and
        // the raw strings are converted again when the operation runs.
        if (m_detailLevel != null) {
            validateDetailLevel("-d", m_detailLevel);
        }
        if (m_timeout != null) {
            validateTimeout("-w", m_timeout);
        }
        if (m_partitionId != null) {
            validatePartitionId("--id", m_partitionId);
        }
        if (m_partitionName != null) {
            // Resolving the name overwrites m_partitionId with the partition's numeric ID, so
            // setSriovOperation has an ID to send even when only -p was given. This needs
            // m_cecClient set beforehand, and runs only after the required-parameter and
            // mutual-exclusion checks have passed.
            UnsignedInt16 lparId = m_cecClient.getLparID(m_partitionName);
            // throwPartitionNameNotFoundException always throws, so lparId is non-null on the next
            // line.
            if (lparId == null) {
                // throw exception
                throwPartitionNameNotFoundException(m_partitionName);
            }
            m_partitionId = lparId.toString();
        }
    }

    /**
     * Check if there is active RMC connection for the specific partition with
     * force option. If the partition is an RPA partition without an RMC
     * connection, or is not an RPA partition, the operation is performed
     * without an RMC connection.
     *
     * @throws PIHscClientException
     */
    void checkRMCConnectionForceOption() throws PIHscClientException {
        // Force mode never fails on RMC: a non-RPA partition, or an RPA partition without an RMC
        // connection, switches to a no-RMC request. The flag is only ever set to true here, never
        // cleared.
        String partitionType = m_DlparClient.getPartitionType();
        if (RPA_PARTITION.equals(partitionType)) {
            if (!m_DlparClient.isRMCConnectionExist()) {
                m_noRMCConnection = true;
            }
        } else {
            m_noRMCConnection = true;
        }
    }

    /**
     * Check if there is active RMC connection for the specific partition with
     * no-force option. If there is no RMC connection to an RPA partition, an
     * error is returned to the user saying there is no active RMC connection
     * for the partition, and the operation is not performed.
     *
     * @throws PIHscClientException
     */
    void checkRMCConnectionNoForceOption() throws PIHscClientException {
        String partitionType = m_DlparClient.getPartitionType();

        // if the partition is not an RPA partition, we would just execute
        // without daemon existence checking
        if (RPA_PARTITION.equals(partitionType) && !m_DlparClient.isRMCConnectionExist()) {
            // Names the partition as the user gave it: by the -p name when present, otherwise by
            // the --id value.
            String msgArg = (m_partitionName == null) ? m_partitionId : m_partitionName;
            throwNoRMCConnectionException(msgArg);
        }
    }

    /**
     * This checks to see if the target system supports SRIOV
     *
     * @throws PIHscClientException
     */
    public void checkSRIOVCapability() throws PIHscClientException {
        // Checks if SRIOV capability is supported
        if (!m_cecBean.isSRIOVSupported()) {
            // "The managed system is not capable of supporting SR-IOV."
            throw new PIHscClientException("8000", "HSCCIMExceptionBundle", "1237", null, null);
        }
    }

    /**
     * @return the attr
     */
    public String getAttr() {
        return m_attrs;
    }

    /**
     * Retrieves the CEC data bean with the state and the LPAR configuration
     * capabilities.
     *
     * @throws PIHscClientException
     */
    public void getCecBean() throws PIHscClientException {
        // Only the state and the LPAR configuration capabilities are requested. checkCecState
        // reads the state.
        m_cecBean = m_cecClient.getCECDataBean(new String[]{
                    "state",
                    "hyp_lpconfig_capabilities"
                });
    }

    /**
     * @return the cecClient
     */
    public PIHSCCECClient getCecClient() {
        return m_cecClient;
    }

    /**
     * @inheritDoc
     */
    public String getCommandName() {
        return m_commandName;
    }

    /**
     * @return the detailLevel
     */
    String getDetailLevel() {
        return m_detailLevel;
    }

    /**
     * @return the DlparClient
     */
    PIHSCDlparClient getDlparClient() {
        return m_DlparClient;
    }

    /**
     * @return the forceFlag
     */
    String getForceFlag() {
        return m_forceFlag;
    }

    /**
     * @inheritDoc
     */
    public HashMap<String, String> getInputParameters() {
        return m_inputParameters;
    }

    /**
     * @return the managedSystem
     */
    public String getManagedSystem() {
        return m_managedSystem;
    }

    /**
     * @return the operation
     */
    public String getOperation() {
        return m_operation;
    }

    /**
     * @inheritDoc
     */
    public PrintStream getOut() {
        return m_out;
    }

    /**
     * @return the cecBean
     */
    public PICECDataBean getPICECDataBean() {
        return m_cecBean;
    }

    /**
     * @return the resourceType
     */
    public String getResourceType() {
        return m_resourceType;
    }

    /**
     * @return the timeout
     */
    String getTimeout() {
        return m_timeout;
    }

    /**
     * @inheritDoc
     */
    public HashMap<String, String> getValidParms() {
        return s_validParms;
    }

    /**
     * Initialize the dlpar client.
     *
     * @throws PIHscClientException
     */
    void initializeDlparClient() throws PIHscClientException {
        // Setup the dlpar client
        if (m_partitionName != null) {
            // The name takes priority even though checkParameters has also filled m_partitionId
            // from it. The name is passed with false and the ID with true. For operation s
            // checkParameters guarantees that one of them is set.
            m_DlparClient = s_factory.createDLPARClient(m_cecClient, m_partitionName, false);
        } else if (m_partitionId != null) {
            m_DlparClient = s_factory.createDLPARClient(m_cecClient, m_partitionId, true);
        }
    }

    /**
     * @return the noRMCConnection
     */
    public boolean isNoRMCConnection() {
        return m_noRMCConnection;
    }

    /**
     * @return true if status should be written
     */
    public boolean isWriteStatus() {
        return m_writeStatus;
    }

    /**
     * @inheritDoc
     */
    public void mapParameters(HashMap<String, String> commandParameters) {
        this.m_inputParameters = commandParameters;
        m_attrs = commandParameters.get("-a");
        m_forceFlag = commandParameters.get("--force");
        m_managedSystem = commandParameters.get("-m");
        m_operation = commandParameters.get("-o");
        m_partitionName = commandParameters.get("-p");
        m_partitionId = commandParameters.get("--id");
        m_resourceType = commandParameters.get("-r");
        m_timeout = commandParameters.get("-w");
        m_detailLevel = commandParameters.get("-d");
    }

    /**
     * @inheritDoc
     */
    public void performCommand() throws PIHscClientException {

        // check command access (security)
        checkAccess();

        //update CEC Data Bean
        getCecBean();

        // Check CEC state.
        checkCecState();

        //check all the parameters
        checkParameters();

        //Now do the work for this resource type
        if ("sriov".equals(m_resourceType) && m_operation.equals("s")) {
            // checkParameters has thrown unless -r is "sriov" and -o is non-null and either s or
            // r, so exactly one branch runs and m_operation cannot be null here.
            setSriovOperation();
        } else if ("sriov".equals(m_resourceType) && m_operation.equals("r")) {
            forceRemoveSriovOperation();
        }
    }

    /**
     * @param attr the attr to set
     */
    public void setAttr(String attr) {
        m_attrs = attr;
    }

    /**
     * @param cecClient the cecClient to set
     */
    public void setCecClient(PIHSCCECClient cecClient) {
        this.m_cecClient = cecClient;
    }

    /**
     * @param commandName set the command name.
     */
    public void setCommandName(String commandName) {
        this.m_commandName = commandName;
    }

    /**
     * @param detailLevel the detailLevel to set
     */
    void setDetailLevel(String detailLevel) {
        m_detailLevel = detailLevel;
    }

    /**
     * @param dlparClient the DlparClient to set
     */
    void setDlparClient(PIHSCDlparClient DlparClient) {
        m_DlparClient = DlparClient;
    }

    /**
     * @param forceFlag the forceFlag to set
     */
    void setForceFlag(String forceFlag) {
        m_forceFlag = forceFlag;
    }

    /**
     * @inheritDoc
     */
    public void setInputParameters(HashMap<String, String> parameters) {
        this.m_inputParameters = parameters;
    }

    /**
     * @param managedSystem the managedSystem to set
     */
    public void setManagedSystem(String managedSystem) {
        this.m_managedSystem = managedSystem;
    }

    /**
     * @param noRMCConnection the noRMCConnection to set
     */
    public void setNoRMCConnection(boolean noRMCConnection) {
        this.m_noRMCConnection = noRMCConnection;
    }

    /**
     * @param operation the operation to set
     */
    public void setOperation(String operation) {
        m_operation = operation;
    }

    /**
     * @inheritDoc
     */
    public void setOut(PrintStream out) {
        m_out = out;
    }

    /**
     * @param cecBean the cecBean to set
     */
    public void setPICECDataBean(PICECDataBean PICECDataBean) {
        m_cecBean = PICECDataBean;
    }

    /**
     * @param resourceType the resourceType to set
     */
    public void setResourceType(String resourceType) {
        m_resourceType = resourceType;
    }

    /**
     * set a SRIOV logical port to debug mode
     *
     * @throws PIHscClientException
     */
    public void setSriovOperation() throws PIHscClientException {
        // Check SRIOV capability
        checkSRIOVCapability();

        if ("s".equals(m_operation)) {
            //set to debug mode
            // Setup the dlpar client
            initializeDlparClient();

            // Only the presence of --force matters; its value is never read.
            if (m_forceFlag == null) {
                // If no force option, checkRMCConnectionNoForceOption
                checkRMCConnectionNoForceOption();
            } else {
                // If force option, checkRMCConnectionForceOption
                checkRMCConnectionForceOption();
            }
            // m_partitionId is always set here: either given by --id or filled in by
            // checkParameters from -p.
            SRIOVLogicalPort2 logPort = SRIOVLogicalPortFactory2.createSRIOVLogicalPortForDlparSetDebugMode(m_partitionId, m_attrs);

            List<SRIOVLogicalPort2> logPorts = new ArrayList<SRIOVLogicalPort2>();
            logPorts.add(logPort);
            // The list always holds one port. m_noRMCConnection must be settled by now, which is
            // why the RMC check runs first. A missing -w becomes 5; a missing -d becomes 1, and -d
            // 0 also becomes 1.
            m_DlparClient.setSRIOVLogicalPort(logPorts, m_noRMCConnection, getTimeout(m_timeout), getDetailLevel(m_detailLevel));
        }
    }

    /**
     * force the SRIOV adapter in the given slot to the unassigned state
     *
     * @throws PIHscClientException
     */
    public void forceRemoveSriovOperation() throws PIHscClientException {
        // Check SRIOV capability
        checkSRIOVCapability();

        if ("r".equals(m_operation)) {
            // -a is parsed as comma-separated attributes; only slot_id is read for operation r.
            HashMap<?, ?> attributes = PIHMCCommandUtils.checkAttributes(m_attrs, ",");
            String slotID = (String) attributes.get("slot_id");
            // Required attribute slot_id
            if (slotID == null) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_ATTRIBUTE_ERROR", new String[]{"slot_id"}, null);
            }

            // Placeholder only: an invalid slot_id throws below, so this value is never sent.
            UnsignedInt32 slot = new UnsignedInt32(0L);

            /*
             * Validate that the slot ID has a valid value
             */
            if (!SRIOVAdapterHelper2.isValidSlotId(slotID)) {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_ATTRIBUTE_VALUE", new String[]{"slot_id"}, null);
            } else {
                slot = SRIOVAdapterHelper2.getSlotId(slotID);
            }

            //set adapter to unassigned state
            SRIOVAdapter2 adapter = new SRIOVAdapter2();
            // The adapter is addressed by slot; 0xFFFF is 65535, the largest UnsignedInt16 value.
            adapter.setAdapterId(new UnsignedInt16(0xFFFF));
            adapter.setSlotId(slot);
            adapter.setAlternateConfig(new UnsignedInt8((short) 0));
            UnsignedInt8 configState = new UnsignedInt8((short) 3);
            adapter.setConfigState(configState);

            m_cecClient.setSRIOVAdapter2(adapter);
        }
    }

    /**
     * @param timeout the timeout to set
     */
    void setTimeout(String timeout) {
        m_timeout = timeout;
    }

    /**
     * @inheritDoc
     */
    public void setValidParms(HashMap<String, String> validParms) {
        // Replaces the static map for all instances, including the one filled in the static block.
        PEHardwareDebugHelper.s_validParms = validParms;
    }

    /**
     * @param writeStatus Set writeStatus flag
     */
    public void setWriteStatus(boolean writeStatus) {
        this.m_writeStatus = writeStatus;
    }

    /**
     * Throws the exception when the value of a parameter is invalid, the
     * message argument is the parameter name.
     *
     */
    void throwInvalidParmValueException(String msgArg) throws PIHscClientException {
        throw new PIHscClientException("8000", "PIHscCmdLineBundle", "INVALID_PARM_VALUE", new String[]{msgArg}, null);
    }

    /**
     * Throws the exception when both partition name "-p" and partition id
     * "--id" parameters exist
     */
    void throwMutuallyExclusiveParms(String msgArg) throws PIHscClientException {
        throw new PIHscClientException("8000", "PIHscCmdLineBundle", "MUTUALLY_EXCLUSIVE_PARMS", new String[]{msgArg}, null);
    }

    /**
     * Throws exception when there is no active RMC connection for the partition
     * specified.
     */
    void throwNoRMCConnectionException(String msgArg0) throws PIHscClientException {
        // Uses exception ID 2957 rather than the 8000 used by the other helpers here.
        throw new PIHscClientException("2957", "HSCCIMExceptionBundle", "2957", new String[]{msgArg0}, null);
    }

    /**
     * Throws exception when a partition name is not found on the CEC,
     */
    void throwPartitionNameNotFoundException(String msgArg) throws PIHscClientException {
        throw new PIHscClientException("8000", "HSCExceptionBundle", "8012", new String[]{msgArg}, null);
    }

    /**
     * Throws the PIHscClientException for missing required parameter(s).
     */
    void throwRequiredParmException(String requiredParms) throws PIHscClientException {
        throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_PARMS_ERROR", new String[]{requiredParms}, null);
    }

    /**
     * Validates the detail level parameter. If the detail level is invalid, a
     * PIHscClientException will be thrown. Else it will convert the detail
     * level string to a Short.
     *
     * @param parmName the parameter name
     * @param detailLevel the detail level string
     * @return the detail level Short
     * @throws PIHscClientException thrown if the detail level is invalid
     */
    public Short validateDetailLevel(String parmName, String detailLevel)
            throws PIHscClientException {

        // check the value
        if (!PEHardwareDebugHelper.isValidDetailLevel(detailLevel)) {
            throwInvalidParmValueException(parmName);
        }

        return PEHardwareDebugHelper.getDetailLevel(detailLevel);
    }

    /**
     * Validates the partition ID parameter. If the partition ID is invalid, a
     * PIHscClientException will be thrown. Else it will convert the partition
     * ID string to a UnsignedInt16.
     *
     * @param parmName the parameter name
     * @param lparId the partition ID string
     * @return the partition ID UnsignedInt16
     * @throws PIHscClientException
     */
    public UnsignedInt16 validatePartitionId(String parmName, String lparId)
            throws PIHscClientException {
        // make sure the partition ID is valid
        if (!isValidPartitionId(lparId)) {
            throwInvalidParmValueException(parmName);
        }
        return getPartitionId(lparId);
    }

    /**
     * Validate the FLock time out parameter. If this time out is invalid, a
     * PIHscClientException will be thrown.
     *
     * @param parmName the parameter name
     * @param timeout the time out value
     * @return the FLock time out integer
     * @throws PIHscClientException
     */
    public int validateTimeout(String parmName, String timeout)
            throws PIHscClientException {

        // check the value
        if (!PEHardwareDebugHelper.isValidTimeout(timeout)) {
            throwInvalidParmValueException(parmName);
        }

        return PEHardwareDebugHelper.getTimeout(timeout);
    }
}
