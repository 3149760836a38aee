package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.rsct.rmcjni.McClassActionRsp;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Runs the virtual I/O server manager's commands through RMC (IBM.LparCmd DLParCommand, the XML
 * data as a further input): "viosmgr -f <function>" and the function's arguments as -name value.
 */
public class RmcViosMgrClient implements RmcViosMgr {

    /** the detail level that the partition's command loader checks commands at */
    protected int mDetail = 0;
    /** whether the caller asks for the processing capacity too (queries) */
    protected boolean mQueryPc = false;

    protected RmcViosMgrClient() {
    }

    protected RmcViosMgrClient(int detail) throws PIHscServerException {
        mDetail = detail;
    }

    protected RmcViosMgrClient(int detail, boolean queryPc) throws PIHscServerException {
        mDetail = detail;
        mQueryPc = queryPc;
    }

    public static RmcViosMgrClient createInstance() {
        return new RmcViosMgrClient();
    }

    public static RmcViosMgrClient createInstance(int detail) throws PIHscServerException {
        return new RmcViosMgrClient(detail);
    }

    public static RmcViosMgrClient createInstance(int detail, boolean queryPc) throws PIHscServerException {
        return new RmcViosMgrClient(detail, queryPc);
    }

    /** "viosmgr -f <function>" and each name-value pair whose value is given as " -name value". */
    protected static String viosMgrCmd(String function, Object[] namesAndValues) {
        StringBuffer sb = new StringBuffer("viosmgr -f " + function);
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null)
                sb.append(" -").append(namesAndValues[i]).append(' ').append(namesAndValues[i + 1]);
        }
        return sb.toString();
    }

    protected McClassActionRsp[] send(String MTMS_LPAR, String cmd, String xml) throws PIHscServerException {
        try {
            return PIHSCRMCClientImpl.invokeLparCmd(MTMS_LPAR, cmd, xml, mDetail);
        } catch (HSCException e) {
            throw new PIHscServerException("2972", new Object[] { e.getMessage() }, e);
        }
    }

    protected PspInfoReturnData execute(String MTMS_LPAR, RmcPspCommand cmd) throws PIHscServerException {
        try {
            return new PspInfoReturnData(cmd.getViosMgrCmd(), send(MTMS_LPAR, cmd.getViosMgrCmd(), cmd.getXml()));
        } catch (PIHscServerException e) {
            throw e;
        } catch (Exception e) {
            throw new PIHscServerException("2972", new Object[] { e.getMessage() }, e);
        }
    }

    protected VSwitchInfoReturnData execute(String MTMS_LPAR, RmcVSwitchCommand cmd, String xml) throws PIHscServerException {
        try {
            return new VSwitchInfoReturnData(cmd.getViosMgrCmd(), send(MTMS_LPAR, cmd.getViosMgrCmd(), xml));
        } catch (PIHscServerException e) {
            throw e;
        } catch (Exception e) {
            throw new PIHscServerException("2972", new Object[] { e.getMessage() }, e);
        }
    }

    public PspInfoReturnData execViosMgrCmd(String MTMS_LPAR, String command) throws PIHscServerException {
        return execute(MTMS_LPAR, new RmcPspCommand(command, null));
    }

    protected RmcPspCommand getCmdForPspExchangeCapabilities(String MTMS_LPAR, boolean checkAllElements, String elementsToCheck) {
        return new RmcPspCommand(viosMgrCmd("psp_exchange_capabilities", new Object[] { "all", Boolean.valueOf(checkAllElements),
                "elements", elementsToCheck }), null);
    }

    protected RmcPspCommand getCmdForGetStreamCount(String MTMS_LPAR, String drcInfo, boolean disableStreamIDGeneration) {
        return new RmcPspCommand(viosMgrCmd("get_stream_count", new Object[] { "drc", drcInfo, "nostreamid",
                Boolean.valueOf(disableStreamIDGeneration) }), null);
    }

    protected RmcPspCommand getCmdForCreatePagingPool(String MTMS_LPAR, UnsignedInt8 poolID, String volumeGroupName) {
        return new RmcPspCommand(viosMgrCmd("create_paging_pool", new Object[] { "pool", poolID, "vg", volumeGroupName }), null);
    }

    protected RmcPspCommand getCmdForCreatePagingDevice(String MTMS_LPAR, UnsignedInt8 poolID, UnsignedInt64 pagingDeviceStreamID,
            String redundancy, String blockDeviceName, String volumeGroupName, UnsignedInt32 desiredPagingDeviceSizeMB,
            boolean bypassRMLock, String deviceUsageType, String deviceSelectionAlgorithm) {
        return new RmcPspCommand(viosMgrCmd("create_paging_device", new Object[] { "pool", poolID, "stream", pagingDeviceStreamID,
                "redundancy", redundancy, "bd", blockDeviceName, "vg", volumeGroupName, "size", desiredPagingDeviceSizeMB,
                "nolock", Boolean.valueOf(bypassRMLock), "usage", deviceUsageType, "select", deviceSelectionAlgorithm }), null);
    }

    protected RmcPspCommand getCmdForUpdatePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID, String redundancy,
            String blockDeviceName, String deviceUsageType, String deviceSelectionAlgorithm) {
        return new RmcPspCommand(viosMgrCmd("update_paging_device", new Object[] { "stream", pagingDeviceStreamID, "redundancy",
                redundancy, "bd", blockDeviceName, "usage", deviceUsageType, "select", deviceSelectionAlgorithm }), null);
    }

    protected RmcPspCommand getCmdForRemovePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID) {
        return new RmcPspCommand(viosMgrCmd("remove_paging_device", new Object[] { "stream", pagingDeviceStreamID }), null);
    }

    protected RmcPspCommand getCmdForRemoveAllPagingDevices(String MTMS_LPAR, UnsignedInt8 poolID) {
        return new RmcPspCommand(viosMgrCmd("remove_all_paging_devices", new Object[] { "pool", poolID }), null);
    }

    protected RmcPspCommand getCmdForActivatePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID,
            String clientIPAddress, String clientOSType, String clientInfo, String deviceUsageType) {
        return new RmcPspCommand(viosMgrCmd("activate_paging_device", new Object[] { "stream", pagingDeviceStreamID, "ip",
                clientIPAddress, "os", clientOSType, "info", clientInfo, "usage", deviceUsageType }), null);
    }

    protected RmcPspCommand getCmdForDeactivatePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID) {
        return new RmcPspCommand(viosMgrCmd("deactivate_paging_device", new Object[] { "stream", pagingDeviceStreamID }), null);
    }

    protected RmcPspCommand getCmdForQueryPagingDevice(String MTMS_LPAR, UnsignedInt8 poolID, UnsignedInt64 pagingDeviceStreamID,
            String state, UnsignedInt32 minPagingDeviceSizeMB, UnsignedInt32 maxPagingDeviceSizeMB, String redundancy,
            boolean disableStreamIDGeneration, String deviceSelectionAlgorithm, boolean collapsedInformation) {
        return new RmcPspCommand(viosMgrCmd("query_paging_device", new Object[] { "pool", poolID, "stream", pagingDeviceStreamID,
                "state", state, "min", minPagingDeviceSizeMB, "max", maxPagingDeviceSizeMB, "redundancy", redundancy,
                "nostreamid", Boolean.valueOf(disableStreamIDGeneration), "select", deviceSelectionAlgorithm, "collapsed",
                Boolean.valueOf(collapsedInformation) }), null);
    }

    protected RmcPspCommand getCmdForQueryPagingPool(String MTMS_LPAR, UnsignedInt8 poolID) {
        return new RmcPspCommand(viosMgrCmd("query_paging_pool", new Object[] { "pool", poolID }), null);
    }

    protected RmcPspCommand getCmdForExpandPagingDevice(String MTMS_LPAR, String xmlString) {
        return new RmcPspCommand(viosMgrCmd("expand_paging_device", new Object[0]), xmlString);
    }

    protected RmcPspCommand getCmdForQueryBlockDevice(String MTMS_LPAR, String volumeGroupName, UnsignedInt32 minSize,
            UnsignedInt32 maxSize, String redundancy, String qtype) {
        return new RmcPspCommand(viosMgrCmd("query_block_device", new Object[] { "vg", volumeGroupName, "min", minSize, "max",
                maxSize, "redundancy", redundancy, "type", qtype }), null);
    }

    protected RmcPspCommand getCmdForQueryCommonBlockDevice(String MTMS_LPAR, String xmlString, boolean collapsedInfo,
            boolean includeState) {
        return new RmcPspCommand(viosMgrCmd("query_common_block_device", new Object[] { "collapsed", Boolean.valueOf(collapsedInfo),
                "state", Boolean.valueOf(includeState) }), xmlString);
    }

    protected RmcVSwitchCommand getCmdForQueryEVBConfig(String MTMS_LPAR, String lparName) {
        return new RmcVSwitchCommand(viosMgrCmd("query_evb_config", new Object[] { "lpar", lparName }));
    }

    protected RmcVSwitchCommand getCmdForConfigEVB(byte iVEBProperty, String MTMS_LPAR, String lparName) {
        return new RmcVSwitchCommand(viosMgrCmd("config_evb", new Object[] { "veb", new Byte(iVEBProperty), "lpar", lparName }));
    }

    protected RmcVSwitchCommand getCmdForQuerySwitchCapability(String viosName, String switchName) {
        return new RmcVSwitchCommand(viosMgrCmd("query_switch_capability", new Object[] { "vios", viosName, "switch", switchName }));
    }

    protected RmcVSwitchCommand getCmdForConfigVSI(String MTMS_LPAR, String lparName, String xmlData) {
        return new RmcVSwitchCommand(viosMgrCmd("config_vsi", new Object[] { "lpar", lparName }));
    }

    public PspInfoReturnData pspExchangeCapabilities(String MTMS_LPAR, boolean checkAllElements, String elementsToCheck) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForPspExchangeCapabilities(MTMS_LPAR, checkAllElements, elementsToCheck));
    }

    public PspInfoReturnData getStreamCount(String MTMS_LPAR, String drcInfo, boolean disableStreamIDGeneration) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForGetStreamCount(MTMS_LPAR, drcInfo, disableStreamIDGeneration));
    }

    public PspInfoReturnData createPagingPool(String MTMS_LPAR, UnsignedInt8 poolID, String volumeGroupName) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForCreatePagingPool(MTMS_LPAR, poolID, volumeGroupName));
    }

    public PspInfoReturnData createPagingDevice(String MTMS_LPAR, UnsignedInt8 poolID, UnsignedInt64 pagingDeviceStreamID,
            String redundancy, String blockDeviceName, String volumeGroupName, UnsignedInt32 desiredPagingDeviceSizeMB,
            boolean bypassRMLock, String deviceUsageType, String deviceSelectionAlgorithm) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForCreatePagingDevice(MTMS_LPAR, poolID, pagingDeviceStreamID, redundancy, blockDeviceName,
                volumeGroupName, desiredPagingDeviceSizeMB, bypassRMLock, deviceUsageType, deviceSelectionAlgorithm));
    }

    public PspInfoReturnData updatePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID, String redundancy,
            String blockDeviceName, String deviceUsageType, String deviceSelectionAlgorithm) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForUpdatePagingDevice(MTMS_LPAR, pagingDeviceStreamID, redundancy, blockDeviceName,
                deviceUsageType, deviceSelectionAlgorithm));
    }

    public PspInfoReturnData removePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForRemovePagingDevice(MTMS_LPAR, pagingDeviceStreamID));
    }

    public PspInfoReturnData removeAllPagingDevices(String MTMS_LPAR, UnsignedInt8 poolID) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForRemoveAllPagingDevices(MTMS_LPAR, poolID));
    }

    public PspInfoReturnData activatePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID, String clientIPAddress,
            String clientOSType, String clientInfo) throws PIHscServerException {
        return activatePagingDevice(MTMS_LPAR, pagingDeviceStreamID, clientIPAddress, clientOSType, clientInfo, null);
    }

    public PspInfoReturnData activatePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID, String clientIPAddress,
            String clientOSType, String clientInfo, String deviceUsageType) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForActivatePagingDevice(MTMS_LPAR, pagingDeviceStreamID, clientIPAddress, clientOSType,
                clientInfo, deviceUsageType));
    }

    public PspInfoReturnData deactivatePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForDeactivatePagingDevice(MTMS_LPAR, pagingDeviceStreamID));
    }

    public PspInfoReturnData queryPagingDevice(String MTMS_LPAR, UnsignedInt8 poolID, UnsignedInt64 pagingDeviceStreamID,
            String state, UnsignedInt32 minPagingDeviceSizeMB, UnsignedInt32 maxPagingDeviceSizeMB, String redundancy,
            boolean disableStreamIDGeneration, String deviceSelectionAlgorithm, boolean collapsedInformation) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForQueryPagingDevice(MTMS_LPAR, poolID, pagingDeviceStreamID, state, minPagingDeviceSizeMB,
                maxPagingDeviceSizeMB, redundancy, disableStreamIDGeneration, deviceSelectionAlgorithm, collapsedInformation));
    }

    public PspInfoReturnData queryPagingPool(String MTMS_LPAR, UnsignedInt8 poolID) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForQueryPagingPool(MTMS_LPAR, poolID));
    }

    public PspInfoReturnData expandPagingDevice(String MTMS_LPAR, String xmlString) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForExpandPagingDevice(MTMS_LPAR, xmlString));
    }

    public PspInfoReturnData queryBlockDevice(String MTMS_LPAR, String volumeGroupName, UnsignedInt32 minSize, UnsignedInt32 maxSize,
            String redundancy, String qtype) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForQueryBlockDevice(MTMS_LPAR, volumeGroupName, minSize, maxSize, redundancy, qtype));
    }

    public PspInfoReturnData queryCommonBlockDevice(String MTMS_LPAR, String xmlString, boolean collapsedInfo, boolean includeState)
            throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForQueryCommonBlockDevice(MTMS_LPAR, xmlString, collapsedInfo, includeState));
    }

    public VSwitchInfoReturnData queryEVBConfig(String MTMS_LPAR, String lparName) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForQueryEVBConfig(MTMS_LPAR, lparName), null);
    }

    public VSwitchInfoReturnData configEVB(byte iVEBProperty, String MTMS_LPAR, String lparName) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForConfigEVB(iVEBProperty, MTMS_LPAR, lparName), null);
    }

    public VSwitchInfoReturnData querySwitchCapability(String viosName, String switchName) throws PIHscServerException {
        return execute(viosName, getCmdForQuerySwitchCapability(viosName, switchName), null);
    }

    public VSwitchInfoReturnData configVSI(String MTMS_LPAR, String lparName, String xmlData) throws PIHscServerException {
        return execute(MTMS_LPAR, getCmdForConfigVSI(MTMS_LPAR, lparName, xmlData), xmlData);
    }
}
