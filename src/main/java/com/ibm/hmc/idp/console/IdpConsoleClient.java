package com.ibm.hmc.idp.console;

import com.ibm.hmc.client.discovery.DiscoverManagedSystems;
import com.ibm.hmc.cv.mom.CvConsole;
import com.ibm.hmc.cv.mom.CvFrame;
import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.idp.cec.IdpCecObjects;
import com.ibm.hmc.idp.cec.IdpUtilization;
import com.ibm.hmc.idp.cec.IdpVlanStatistics;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hmc.idp.client.IdpFrameClient;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hmc.propertybean.console.ManagedSystemBean;
import com.ibm.hsc.cim.exceptions.HSCCIMException;
import com.ibm.hsc.client.UtilizationConfigBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.HSCVPD;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ObjectId;
import java.net.InetAddress;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import org.snia.wbem.cim.UnsignedInt8;
import com.ibm.hmc.idp.common.IdpSystem;

/**
 * Client of this console. Its operations are those of the console task classes (IdpConsoleTasks,
 * IdpDiscovery, IdpUtilization, IdpVlanStatistics ...); the others go to the adapter method of
 * the same name through the method router.
 */
public class IdpConsoleClient extends IdpClient implements PIHSCConsoleClient {

	private static IdpConsoleClient s_consoleClient = null;

	private IdpConsoleClient(CvConsole console) {
		super(console, null);
	}

	/**
	 * The one console client; when no console object exists, 251D is thrown and nothing is
	 * kept, so the next call tries again.
	 */
	public static synchronized IdpConsoleClient getInstance() throws PIHscClientException {
		if (null == s_consoleClient) {
			CvConsole momObj = CvManagedObjectManager.getManagedObjectManager().getConsoleObject();
			if (null == momObj) {
				throw new PIHscClientException("251D", "HSCCIMExceptionBundle", "251D");
			}
			s_consoleClient = new IdpConsoleClient(momObj);
		}
		return s_consoleClient;
	}

	/**
	 * The clients of the managed systems of the inventory.
	 */
	public Vector getCECs() {
		return new IdpCecObjects().getCecList(null, true, 0, false);
	}

	/**
	 * The clients of the frames of the inventory.
	 */
	public Vector getFrames() {
		Vector frames = new Vector();
		Set ids = CvManagedObjectManager.getManagedObjectManager().getInventoryObjectIds(new ClassId(CvFrame.class));
		for (Iterator it = ids.iterator(); it.hasNext();) {
			try {
				frames.add(IdpFrameClient.getInstance((ObjectId) it.next()));
			} catch (PIHscClientException ex) {
				ex.printStackTrace(System.out);
			}
		}
		return frames;
	}

	/**
	 * The machine type-model and serial number of this console ("model*serial"); null when they
	 * cannot be read.
	 */
	public String getVpd() {
		try {
			HSCVPD vpd = new HSCVPD();
			return vpd.getHSCModel() + "*" + vpd.getHSCSerialNumber();
		} catch (HSCCIMException ex) {
			ex.printStackTrace(System.out);
		}
		return null;
	}

	public void addManagedSystems(ManagedSystemBean addBean) {
		try {
			callAdapter("addManagedSystems", new Object[] {"addBean", addBean});
		} catch (PIHscClientException ex) {
			ex.printStackTrace(System.out);
			throw new RuntimeException(ex);
		}
	}

	public Vector getCecDataBeans(AbstractList list, String[] keys) throws PIHscClientException {
		return new IdpCecObjects().getCecDataBeans(list, keys);
	}

	public void CollectUtilData(short freqFlag) throws PIHscClientException {
		new IdpUtilization(this).collectUtilData(freqFlag);
	}

	public void UtilizationChange(int secs, String cec) throws PIHscClientException {
		new IdpUtilization(this).changeUtilization(secs, cec);
	}

	public void UtilizationRemove(String cec) throws PIHscClientException {
		new IdpUtilization(this).removeUtilization(cec);
	}

	public UtilizationConfigBean UtilizationQueryConfig(String cec) throws PIHscClientException {
		return new IdpUtilization(this).queryConfigUtilization(cec);
	}

	public void UtilizationPurge(String cec) throws PIHscClientException {
		new IdpUtilization(this).purgeUtilization(cec);
	}

	public void UtilizationHmcEvent(short eventType, long newTime, long oldTime) throws PIHscClientException {
		new IdpUtilization(this).hmcUtilizationEvent(eventType, newTime, oldTime);
	}

	public boolean supportBsr() throws PIHscClientException {
		return new IdpConsoleTasks(this).isBSRSupported();
	}

	public boolean supportLparMigration() throws PIHscClientException {
		return new IdpConsoleTasks(this).isLparMigrationSupported();
	}

	public void StartSNMPService(String cec) throws PIHscClientException {
		new IdpVlanStatistics(this).startSNMPService(cec);
	}

	public void StopSNMPService(String cec) throws PIHscClientException {
		new IdpVlanStatistics(this).stopSNMPService(cec);
	}

	public void SetVlanStatPollingFrequency(int frequency, String cec) throws PIHscClientException {
		new IdpVlanStatistics(this).setVlanStatPollingFrequency(frequency, cec);
	}

	public Vector GetVlanStatPollingFrequency(String cec) throws PIHscClientException {
		return new IdpVlanStatistics(this).getVlanStatPollingFrequency(cec);
	}

	public Vector GetVlanTrafficStatisticsBeans(String cec) throws PIHscClientException {
		return new IdpVlanStatistics(this).getVlanTrafficStatistics(cec);
	}

	public Vector GetSNMPAgentStatusBeans(String cec) throws PIHscClientException {
		return new IdpVlanStatistics(this).getSNMPAgentStausBeans(cec);
	}

	public String[] initializeFrames() throws PIHscClientException {
		return new IdpConsoleTasks(this).initializeFrames();
	}

	public String[] initializeFrames(String[] frameList) throws PIHscClientException {
		return new IdpConsoleTasks(this).initializeFrames(frameList);
	}

	public void rebuildConsole() throws PIHscClientException {
		new IdpConsoleTasks(this).rebuildConsole();
	}

	public long getHmcMode() throws PIHscClientException {
		return ((Number) callAdapter("getHmcMode", new Object[] {})).longValue();
	}

	public boolean isHmcInCluster() throws PIHscClientException {
		return IdpSystem.isHmcInCluster();
	}

	public void addManagedSystem(String ipAddress, short systemType, String password) throws PIHscClientException {
		new IdpSystem(this).addManagedSystem(ipAddress, systemType, password);
	}

	public DiscoverManagedSystems discoverFrames(InetAddress startAddress, InetAddress endAddress) throws PIHscClientException {
		return new IdpDiscovery(this).discoverFrames(startAddress, endAddress);
	}

	public DiscoverManagedSystems discoverCecs(InetAddress startAddress, InetAddress endAddress) throws PIHscClientException {
		return new IdpDiscovery(this).discoverCecs(startAddress, endAddress);
	}

	public boolean deleteOrResetCec(String systemName, String ipAddress, short action) throws PIHscClientException {
		return new IdpSystem(this).deleteOrResetCec(systemName, ipAddress, action);
	}

	public int resyncPassword(String sysName) throws PIHscClientException {
		return ((Number) callAdapter("resyncPassword", new Object[] {"sysName", sysName})).intValue();
	}

	public Vector UtilizationRead(String cecMtms, String resrc, Integer evt, boolean readLpar, int[] lparIDs, String[] lparNames, int[] procPoolIDs, String[] procPoolNames, Integer rept, Calendar startTime, Calendar endTime, Integer number, boolean isEvtNum) throws PIHscClientException {
		return (Vector) callAdapter("UtilizationRead", new Object[] {"cecMtms", cecMtms, "resrc", resrc, "evt", evt, "readLpar", readLpar, "lparIDs", lparIDs, "lparNames", lparNames, "procPoolIDs", procPoolIDs, "procPoolNames", procPoolNames, "rept", rept, "startTime", startTime, "endTime", endTime, "number", number, "isEvtNum", isEvtNum});
	}

	public Vector UtilizationRead(String cecMtms, String resrc, Integer evt, boolean readLpar, int[] lparIDs, String[] lparNames, int[] procPoolIDs, String[] procPoolNames, Integer rept, Calendar startTime, Calendar endTime, Integer number, boolean isEvtNum, Integer inRecId, boolean isPrev) throws PIHscClientException {
		return (Vector) callAdapter("UtilizationRead", new Object[] {"cecMtms", cecMtms, "resrc", resrc, "evt", evt, "readLpar", readLpar, "lparIDs", lparIDs, "lparNames", lparNames, "procPoolIDs", procPoolIDs, "procPoolNames", procPoolNames, "rept", rept, "startTime", startTime, "endTime", endTime, "number", number, "isEvtNum", isEvtNum, "inRecId", inRecId, "isPrev", isPrev});
	}

	public boolean UtilizationDataExists(String cecMtms) throws PIHscClientException {
		return ((Boolean) callAdapter("UtilizationDataExists", new Object[] {"cecMtms", cecMtms})).booleanValue();
	}

	public void disableSurveillance() throws PIHscClientException {
		new IdpConsoleTasks(this).disableSurveillance();
	}

	public void setCecPowerSavingMode(AbstractList list, UnsignedInt8 mode) throws PIHscClientException {
		new IdpConsoleTasks(this).setCecPowerSavingMode(list, mode);
	}

	public void setInactiveProfMigPolicy(UnsignedInt8 inactiveProfPolicy) throws PIHscClientException {
		new IdpConsoleTasks(this).setInactiveProfMigPolicy(inactiveProfPolicy);
	}

	public int[] activatePFW(String lparInternalName) throws PIHscClientException {
		return (int[]) callAdapter("activatePFW", new Object[] {"lparInternalName", lparInternalName});
	}

	public UnsignedInt8 removeDump(String fileName) throws PIHscClientException {
		return (UnsignedInt8) callAdapter("removeDump", new Object[] {"fileName", fileName});
	}

	public UnsignedInt8 removeDump(String fileName, boolean forceFlag) throws PIHscClientException {
		return (UnsignedInt8) callAdapter("removeDump", new Object[] {"fileName", fileName, "forceFlag", forceFlag});
	}

	public String getMTMSForDumpFile(String dumpFileName) throws PIHscClientException {
		return (String) callAdapter("getMTMSForDumpFile", new Object[] {"dumpFileName", dumpFileName});
	}
}
