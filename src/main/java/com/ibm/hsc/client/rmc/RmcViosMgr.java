package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.PIHscServerException;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The commands of a virtual I/O server's manager: paging service partition (paging pools and
 * devices) and virtual switch commands, to the partition MTMS_LPAR ("<lpar id>*<type-model>*<serial>").
 */
public interface RmcViosMgr {

    /** Runs a command line of the virtual I/O server's manager as it is given. */
    PspInfoReturnData execViosMgrCmd(String MTMS_LPAR, String command) throws PIHscServerException;

    PspInfoReturnData pspExchangeCapabilities(String MTMS_LPAR, boolean checkAllElements, String elementsToCheck) throws PIHscServerException;

    PspInfoReturnData getStreamCount(String MTMS_LPAR, String drcInfo, boolean disableStreamIDGeneration) throws PIHscServerException;

    PspInfoReturnData createPagingPool(String MTMS_LPAR, UnsignedInt8 poolID, String volumeGroupName) throws PIHscServerException;

    PspInfoReturnData createPagingDevice(String MTMS_LPAR, UnsignedInt8 poolID, UnsignedInt64 pagingDeviceStreamID,
            String redundancy, String blockDeviceName, String volumeGroupName, UnsignedInt32 desiredPagingDeviceSizeMB,
            boolean bypassRMLock, String deviceUsageType, String deviceSelectionAlgorithm) throws PIHscServerException;

    PspInfoReturnData updatePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID, String redundancy,
            String blockDeviceName, String deviceUsageType, String deviceSelectionAlgorithm) throws PIHscServerException;

    PspInfoReturnData removePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID) throws PIHscServerException;

    PspInfoReturnData removeAllPagingDevices(String MTMS_LPAR, UnsignedInt8 poolID) throws PIHscServerException;

    PspInfoReturnData activatePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID, String clientIPAddress,
            String clientOSType, String clientInfo) throws PIHscServerException;

    PspInfoReturnData activatePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID, String clientIPAddress,
            String clientOSType, String clientInfo, String deviceUsageType) throws PIHscServerException;

    PspInfoReturnData deactivatePagingDevice(String MTMS_LPAR, UnsignedInt64 pagingDeviceStreamID) throws PIHscServerException;

    PspInfoReturnData queryPagingDevice(String MTMS_LPAR, UnsignedInt8 poolID, UnsignedInt64 pagingDeviceStreamID,
            String state, UnsignedInt32 minPagingDeviceSizeMB, UnsignedInt32 maxPagingDeviceSizeMB, String redundancy,
            boolean disableStreamIDGeneration, String deviceSelectionAlgorithm, boolean collapsedInformation) throws PIHscServerException;

    PspInfoReturnData queryPagingPool(String MTMS_LPAR, UnsignedInt8 poolID) throws PIHscServerException;

    PspInfoReturnData expandPagingDevice(String MTMS_LPAR, String xmlString) throws PIHscServerException;

    PspInfoReturnData queryBlockDevice(String MTMS_LPAR, String volumeGroupName, UnsignedInt32 minSize, UnsignedInt32 maxSize,
            String redundancy, String qtype) throws PIHscServerException;

    PspInfoReturnData queryCommonBlockDevice(String MTMS_LPAR, String xmlString, boolean collapsedInfo, boolean includeState) throws PIHscServerException;

    VSwitchInfoReturnData queryEVBConfig(String MTMS_LPAR, String lparName) throws PIHscServerException;

    VSwitchInfoReturnData configEVB(byte iVEBProperty, String MTMS_LPAR, String lparName) throws PIHscServerException;

    VSwitchInfoReturnData querySwitchCapability(String viosName, String switchName) throws PIHscServerException;

    VSwitchInfoReturnData configVSI(String MTMS_LPAR, String lparName, String xmlData) throws PIHscServerException;
}
