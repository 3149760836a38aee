package com.ibm.hmc.idp.client;

import com.ibm.hmc.client.discovery.DiscoverManagedSystems;
import com.ibm.hmc.propertybean.console.ManagedSystemBean;
import com.ibm.hsc.client.UtilizationConfigBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.net.InetAddress;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.Vector;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The PIHSCConsoleClient contract, as its implementations (IdpRemoteConsoleClientImpl) implement it.
 */
public interface PIHSCConsoleClient extends HmcClient {

    public Vector getCECs();
    public Vector getFrames();
    public Vector getCecDataBeans(AbstractList list, String[] keys) throws PIHscClientException;
    public String[] initializeFrames() throws PIHscClientException;
    public String[] initializeFrames(String[] frameList) throws PIHscClientException;
    public void rebuildConsole() throws PIHscClientException;
    public long getHmcMode() throws PIHscClientException;
    public boolean isHmcInCluster() throws PIHscClientException;
    public void addManagedSystem(String ipAddress, short systemType, String password) throws PIHscClientException;
    public DiscoverManagedSystems discoverFrames(InetAddress startAddress, InetAddress endAddress) throws PIHscClientException;
    public DiscoverManagedSystems discoverCecs(InetAddress startAddress, InetAddress endAddress) throws PIHscClientException;
    public void addManagedSystems(ManagedSystemBean addBean);
    public boolean deleteOrResetCec(String systemName, String ipAddress, short action) throws PIHscClientException;
    public int resyncPassword(String sysName) throws PIHscClientException;
    public void CollectUtilData(short freqFlag) throws PIHscClientException;
    public void UtilizationChange(int secs, String cec) throws PIHscClientException;
    public void UtilizationRemove(String cec) throws PIHscClientException;
    public UtilizationConfigBean UtilizationQueryConfig(String cec) throws PIHscClientException;
    public void UtilizationPurge(String cec) throws PIHscClientException;
    public void UtilizationHmcEvent(short eventType, long newTime, long oldTime) throws PIHscClientException;
    public Vector UtilizationRead(String cecMtms, String resrc, Integer evt, boolean readLpar, int[] lparIDs, String[] lparNames, int[] procPoolIDs, String[] procPoolNames, Integer rept, Calendar startTime, Calendar endTime, Integer number, boolean isEvtNum) throws PIHscClientException;
    public Vector UtilizationRead(String cecMtms, String resrc, Integer evt, boolean readLpar, int[] lparIDs, String[] lparNames, int[] procPoolIDs, String[] procPoolNames, Integer rept, Calendar startTime, Calendar endTime, Integer number, boolean isEvtNum, Integer inRecId, boolean isPrev) throws PIHscClientException;
    public boolean UtilizationDataExists(String cecMtms) throws PIHscClientException;
    public boolean supportBsr() throws PIHscClientException;
    public boolean supportLparMigration() throws PIHscClientException;
    public void disableSurveillance() throws PIHscClientException;
    public String getVpd();
    public void setCecPowerSavingMode(AbstractList list, UnsignedInt8 mode) throws PIHscClientException;
    public void setInactiveProfMigPolicy(UnsignedInt8 inactiveProfPolicy) throws PIHscClientException;
    public void StartSNMPService(String cec) throws PIHscClientException;
    public void StopSNMPService(String cec) throws PIHscClientException;
    public void SetVlanStatPollingFrequency(int frequency, String cec) throws PIHscClientException;
    public Vector GetVlanStatPollingFrequency(String cec) throws PIHscClientException;
    public Vector GetVlanTrafficStatisticsBeans(String cec) throws PIHscClientException;
    public Vector GetSNMPAgentStatusBeans(String cec) throws PIHscClientException;
    public int[] activatePFW(String lparInternalName) throws PIHscClientException;
    public UnsignedInt8 removeDump(String fileName) throws PIHscClientException;
    public UnsignedInt8 removeDump(String fileName, boolean forceFlag) throws PIHscClientException;
    public String getMTMSForDumpFile(String dumpFileName) throws PIHscClientException;
}
