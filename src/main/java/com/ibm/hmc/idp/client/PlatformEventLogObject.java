package com.ibm.hmc.idp.client;

import com.ibm.hmc.propertybean.sys.PlatformEventLogBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * The PlatformEventLogObject contract, as its implementations (IdpRemotePlatformEventLogObjectImpl, IdpPelEvents) implement it.
 */
public interface PlatformEventLogObject {

    public PlatformEventLogBean getCurrentPlatformEventLog(int flags, String locCode) throws PIHscClientException;
    public byte[] getPlatformEventLog(UnsignedInt32 entryId, String locCode) throws PIHscClientException;
    public PlatformEventLogBean getPlatformEventLogList(int listType, UnsignedInt32 startEntryId, String locCode, int flags, int maxEvents) throws PIHscClientException;
    public void acknowledgePlatformEventLog(UnsignedInt32 entryId, String locCode) throws PIHscClientException;
}
