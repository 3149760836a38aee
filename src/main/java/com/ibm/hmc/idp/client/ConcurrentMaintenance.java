package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PICmDataBean;
import com.ibm.hsc.client.PIFspNetworkCfgBean;
import com.ibm.hsc.client.PIHCADevice;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.PropertyBean;

/**
 * The ConcurrentMaintenance contract, as its implementations (IdpRemoteConcurrentMaintenanceImpl) implement it.
 */
public interface ConcurrentMaintenance {

    public boolean isCmCapabilitySupported() throws PIHscClientException;
    public PICmDataBean queryPlatformServiceActionSupport() throws PIHscClientException;
    public PICmDataBean displayServiceEffect(int fruTypeValue, byte lockTypeValue) throws PIHscClientException;
    public PICmDataBean releaseFSPServiceLock(byte cmTypeValue, byte plannedOrCurrent, byte instOrRemove, int fruTypeValue, String fspId) throws PIHscClientException;
    public PICmDataBean acquireFSPServiceLock(byte cmTypeValue, byte instOrRemove, int fruTypeValue, String fspId) throws PIHscClientException;
    public PICmDataBean queryServiceActionReadiness(byte serviceReason) throws PIHscClientException;
    public PICmDataBean queryServiceActionFruDependencies(int fruTypeValue, byte cmTypeValue, byte plannedOrCurrentValue, String fspId) throws PIHscClientException;
    public PICmDataBean acquirePowerDomainServiceLock(String powerDomainId) throws PIHscClientException;
    public PICmDataBean releasePowerDomainServiceLock(String powerDomainId) throws PIHscClientException;
    public PICmDataBean setAnchorCardStatus(int anchorCardValue, byte status, byte cmTypeValue, byte instOrRemove, String fspId) throws PIHscClientException;
    public PICmDataBean resetServiceLock(int lockTypeValue, String lockOwner, Boolean resetOwner) throws PIHscClientException;
    public PICmDataBean fruLevelActivateV3(int fruTypeValue, byte cleanupActionValue, byte cmTypeValue, String fspId, byte actReason) throws PIHscClientException;
    public PICmDataBean fruLevelActivateV2(int fruTypeValue, String fspId, short actReason) throws PIHscClientException;
    public PICmDataBean fruLevelActivate(int fruTypeValue, byte cleanupActionValue, byte cmTypeValue, String fspId) throws PIHscClientException;
    public PICmDataBean fruLevelDeactivate(int fruTypeValue, byte cleanupActionValue, byte cmTypeValue, String fspId) throws PIHscClientException;
    public PICmDataBean fruLevelDeactivateV2(int fruTypeValue, byte cleanupActionValue, byte cmTypeValue, String fspId) throws PIHscClientException;
    public PICmDataBean queryServiceLock() throws PIHscClientException;
    public PICmDataBean startService(int fruTypeValue) throws PIHscClientException;
    public PICmDataBean stopService(int fruTypeValue) throws PIHscClientException;
    public PICmDataBean systemLevelActivate(int fruTypeValue, String fspId) throws PIHscClientException;
    public PICmDataBean systemLevelDeactivate(int fruTypeValue, String fspId) throws PIHscClientException;
    public PICmDataBean configNetworkInterface(byte cmDest, PIFspNetworkCfgBean fspNetCfg) throws PIHscClientException;
    public PICmDataBean restoreNodeResource(int iSlot, int iNodeNum) throws PIHscClientException;
    public PICmDataBean varyOnResources(int iSlot, String[] cstrDevSpecs) throws PIHscClientException;
    public PropertyBean activateFsp(String fspId) throws PIHscClientException;
    public PropertyBean deactivateFsp(String fspId) throws PIHscClientException;
    public PropertyBean cleanupFsp(String fspId) throws PIHscClientException;
    public boolean isNonConcurrentOperationSupported() throws PIHscClientException;
    public short resourceAllocationSupported() throws PIHscClientException;
    public PICmDataBean assignHCAResources(PIHCADevice assignDev, PIHCADevice removeDev) throws PIHscClientException;
    public PICmDataBean assignMemResources(String lparName, int memResources) throws PIHscClientException;
    public PICmDataBean assignProcessorResources(String lparName, short procSingleThreadVal, long procResources, int procSingleThreadRemove, int procResourcesRemove) throws PIHscClientException;
    public PICmDataBean assignIOResources(String lparName, String[] ioResources) throws PIHscClientException;
    public PICmDataBean saveCurrentConfigToProfile(String partitionName, String profileName) throws PIHscClientException;
}
