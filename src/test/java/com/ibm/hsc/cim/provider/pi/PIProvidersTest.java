package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.cv.mom.CvPartition;
import com.ibm.hmc.cv.mom.CvPartitionProvider;
import com.ibm.hmc.idp.client.FspSupplementalLocks;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.propertybean.sys.PlatformEventLogBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.client.PIFoDKeyDataBean;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.fsp.cmdhelpers.FspVioVasiConfig;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.OmLparNewRangeVasiUpdater;
import com.ibm.hsc.security.HscPrincipal;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

import hwserver.HardwareServer;

/**
 * Provider methods called as the idp task classes call them, through the method router, on
 * systems of the hardware-server stand-in that the object managers added. The console runs in a
 * process of its own (main), as the program's start runs it.
 */
public class PIProvidersTest
{
	private static final String CEC = "9119-FHB*0PROVTST";
	private static final String VASI = "9119-FHB*0VASITST";

	private static String output;

	/** Starts the console against the stand-in, then prints what the provider methods give. */
	public static void main(String[] args) throws Exception
	{
		PrintStream out = System.out;
		File data = File.createTempFile("systems", ".txt");
		data.deleteOnExit();
		try (FileWriter w = new FileWriter(data))
		{
			w.write("system 127.0.0.22 abc123 " + CEC + "\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
				+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
				+ "field GET_CURRENT_FSP_LOG_ENTRY_ID LOG_ENTRY_ID u32 42\n"
				+ "field GET_CURRENT_FSP_LOG_ENTRY_ID PLID u32 0x90000017\n"
				+ "field SET_HMC_LOCKS_V2 REQ_ID u32 7\n"
				+ "field GET_HMC_LOCK_STATUS_V3 LOCKS_REMAIN u16 0\n"
				+ "field GET_HMC_LOCK_STATUS_V3 LOCK_REC_LIST.0.REQ_ID u32 7\n"
				+ "field GET_HMC_LOCK_STATUS_V3 LOCK_REC_LIST.0.FLAG u32 0x11400000\n"
				+ "field GET_HMC_LOCK_STATUS_V3 LOCK_REC_LIST.0.LOCK_RES bytes 4000000000000000\n"
				+ "field GET_DUMP_MASTER_HMC HMC_ID string 7042-CR7*10DUMPS\n"
				+ "field MM_GET_IO_HUBS RETURN_CODE u16 0\n"
				+ "field MM_GET_IO_HUBS MM_IO_HUB_LIST.0.HUB_DRC_INDEX u32 0x20010001\n"
				+ "field MM_GET_IO_HUBS MM_IO_HUB_LIST.0.HUB_TYPE u8 0\n"
				+ "field MM_GET_IO_HUBS MM_IO_HUB_LIST.1.HUB_DRC_INDEX u32 0x20010002\n"
				+ "field MM_GET_IO_HUBS MM_IO_HUB_LIST.1.HUB_TYPE u8 1\n"
				// the service processor's interface family 4, whose hubs of every type are listed
				+ "field GET_ENCLOSURE_TYPE_AND_INTERFACE_VERSION_NUMBER FAMILY u8 4\n"
				+ "field GET_ENCLOSURE_TYPE_AND_INTERFACE_VERSION_NUMBER YEAR u16 2026\n"
				+ "field GET_ENCLOSURE_TYPE_AND_INTERFACE_VERSION_NUMBER MONTH u8 11\n"
				+ "field GET_ENCLOSURE_TYPE_AND_INTERFACE_VERSION_NUMBER DAY u8 17\n"
				+ "field GET_ENCLOSURE_TYPE_AND_INTERFACE_VERSION_NUMBER HOUR u8 12\n"
				+ "field GET_ENCLOSURE_TYPE_AND_INTERFACE_VERSION_NUMBER MINUTE u8 0\n"
				+ "field GET_ENCLOSURE_TYPE_AND_INTERFACE_VERSION_NUMBER SECOND u8 0\n"
				+ "field GET_ENCLOSURE_TYPE_AND_INTERFACE_VERSION_NUMBER MICRO_SECOND u32 0\n"
				+ "field GET_PHYP_NODE_CAPABILITIES FOD_CAPABLE u8 1\n"
				+ "field SET_FOD_KEY FOD_TYPE u32 2\n"
				+ "field SET_FOD_KEY ADDL_CAPS u8 0\n"
				+ "field SET_FOD_KEY CONFIRMATION_REQ u8 1\n"
				+ "field SET_FOD_KEY CONFIRMATION_ID u16 17\n"
				// a system whose partition 3 has a virtual VASI adapter
				+ "system 127.0.0.31 abc123 " + VASI + "\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
				+ "field GET_ALL_VSP_DATA OFFSET u32 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 3\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n");
		}
		HardwareServer hws = new HardwareServer(0, data.getPath());
		hws.start();
		System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
		try (ServerSocket s = new ServerSocket(0))
		{
			System.setProperty("hsc.rep.port", "" + s.getLocalPort());
		}
		CimSvrLoader.main(new String[] { "CIMOM" });
		ObjectId cecId = null;
		for (int i = 0; i < 300 && (cecId = CvObjectAdapter.getInstance().getCECObjectId(CEC)) == null; i++)
		{
			Thread.sleep(100);
		}
		ManagedObjectManager.getManagedObjectManager().addProvider(
			CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
		CvMethodRouter2 router = CvMethodRouter2.getMethodRouter();

		// the idp jobs of the system through the factory's client: event log, I/O hubs
		final PIHSCCECClient sys = PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true);
		PlatformEventLogBean bean = sys.getPelObject().getCurrentPlatformEventLog(0, null);
		out.println("= GetCurSPErrLogEntryID " + bean.getEventSize() + " " + bean.getEntryLogId(0) + " " + bean.getEvent(0));
		out.println("= GetIOHubs " + sys.getRioTopology().getIOHubs((byte) 0) + " " + sys.getRioTopology().getIOHubs((byte) 1));

		HashMap in = new HashMap();
		HashMap result = new HashMap();
		// the system's password given to the hardware server
		in.clear();
		in.put("password", "newpass1");
		router.callAdapterMethod(cecId, "platformPassword", in, result);
		out.println("= platformPassword " + result.get("returnCode"));

		// the system's objects rebuilt
		out.println("= RebuildCec " + router.callAdapterMethod(cecId, "RebuildCec", in, result));

		// the supplemental locks, for a user whom the provider allows, else refused
		Subject user = new Subject();
		user.getPrincipals().add(new HscPrincipal("sysadmin"));
		Subject.doAs(user, (PrivilegedExceptionAction) () -> {
			FspSupplementalLocks locks = sys.getFspSupplementalLockObject();
			out.println("= setLock " + locks.setLock(1, false) + " " + locks.isLocked(1, false)
				+ " " + locks.getHMCLockOwner(1).equals(OmConsoleMgr.getConsoleMgr().getHmcId()));
			out.println("= releaseLock " + locks.releaseLock(1, false));
			return null;
		});
		try
		{
			sys.getFspSupplementalLockObject().setLock(1, false);
		}
		catch (PIHscClientException e)
		{
			out.println("= SetSupplementalLock " + e.getMsgId());
		}

		// a Feature on Demand key entered on the system; an empty key is refused
		PIFoDKeyDataBean key = sys.getFodObject().setFoDKey("0123456789ABCDEF0123456789ABCDEF");
		out.println("= SetFoDKey " + key.getFoDType() + " " + key.getConfNeededVal() + " " + key.getConfMsgID());
		try
		{
			sys.getFodObject().setFoDKey(" ");
		}
		catch (PIHscClientException e)
		{
			out.println("= SetFoDKey " + e.getMsgId());
		}

		// the dump master console through the router; a dump query of a side the system does not have is refused
		router.callAdapterMethod(cecId, "getDumpMasterHMC", in, result);
		out.println("= getDumpMasterHMC " + result.get("hmcID"));
		try
		{
			PIHSCClientObjectFactory.getInstance().createSysClient(sys).queryDump("A");
		}
		catch (PIHscClientException e)
		{
			out.println("= QueryDump " + e.getMsgId());
		}
		vasi(out);
		out.flush();
		System.exit(0);
	}

	/**
	 * The virtual VASI adapters of a partition, listed through the method router as the idp task
	 * classes list them, and those of the system for the partitions given by id.
	 */
	private static void vasi(PrintStream out) throws Exception
	{
		OmLparMgr lparMgr = null;
		for (int i = 0; i < 300 && (lparMgr == null || lparMgr.getObject() == null); i++)
		{
			Thread.sleep(100);
			lparMgr = OmCecMgr.getCecMgr(VASI) == null ? null : OmCecMgr.getCecMgr(VASI).getLparMgr(3);
		}
		// the partition's VASI adapter in slot 5, as the object manager keeps it
		ArrayList slot = new ArrayList();
		slot.add(null);
		slot.add(new FspVioVasiConfig(new UnsignedInt32(0x30000005L), "V3-C5", new UnsignedInt16(4), new UnsignedInt8((short) 1)));
		Hashtable vasi = new Hashtable();
		vasi.put(new UnsignedInt16(5), slot);
		new OmLparNewRangeVasiUpdater(lparMgr).update(vasi);

		ObjectId lparId = null;
		for (int i = 0; i < 100 && lparId == null; i++)
		{
			lparId = CvObjectAdapter.getInstance().getPartitionObjectId(VASI, "3*" + VASI);
			Thread.sleep(lparId == null ? 100 : 0);
		}
		ManagedObjectManager.getManagedObjectManager().addProvider(
			CvPartitionProvider.getCvPartitionProvider(), new ClassId(CvPartition.class));
		HashMap in = new HashMap();
		in.put("SlotFilter", new Vector());
		HashMap result = new HashMap();
		Object rc = CvMethodRouter2.getMethodRouter().callAdapterMethod(lparId, "GetVirtualVasiDataBeans", in, result);
		Vector beans = (Vector) result.get("VasiBeans");
		out.println("= GetVirtualVasiDataBeans " + rc + " " + beans.size() + " " + beans.get(0).toString().contains("LparId=3"));
		in.put("lparList", new String[] { "3" });
		in.put("m_isLparIDs", Boolean.TRUE);
		result = new HashMap();
		CvMethodRouter2.getMethodRouter().callAdapterMethod(CvObjectAdapter.getInstance().getCECObjectId(VASI), "getVirtualVasiDataBean", in,
			result);
		out.println("= getVirtualVasiDataBean " + ((Vector) result.get("VasiBeans")).size());
	}

	private static String run(String... args) throws Exception
	{
		java.util.List command = new java.util.ArrayList(java.util.Arrays.asList(
			new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), PIProvidersTest.class.getName()));
		command.addAll(java.util.Arrays.asList(args));
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String line;
		StringBuffer lines = new StringBuffer();
		while ((line = in.readLine()) != null)
		{
			if (line.startsWith("= "))
			{
				lines.append(line.substring(2)).append('\n');
			}
		}
		p.waitFor();
		return lines.toString();
	}

	/** The lines of the console's run: those of the VASI adapters, or the others. */
	private static synchronized String lines(boolean vasi) throws Exception
	{
		if (output == null)
		{
			output = run();
		}
		StringBuffer lines = new StringBuffer();
		for (String line : output.split("\n"))
		{
			if (line.toLowerCase().startsWith("getvirtualvasidatabean") == vasi)
			{
				lines.append(line).append('\n');
			}
		}
		return lines.toString();
	}

	@Test(timeout = 60000)
	public void listsTheVasiAdaptersOfAPartition() throws Exception
	{
		assertEquals("GetVirtualVasiDataBeans 0 1 true\ngetVirtualVasiDataBean 1\n", lines(true));
	}

	@Test(timeout = 60000)
	public void providerMethodsOfASystem() throws Exception
	{
		assertEquals("GetCurSPErrLogEntryID 1 42 2415919127\n"
			+ "GetIOHubs [536936449] [536936450]\n"
			+ "platformPassword 0\n"
			+ "RebuildCec 0\n"
			+ "setLock true true true\n"
			+ "releaseLock true\n"
			+ "SetSupplementalLock 0262\n"
			+ "SetFoDKey 2 true 17\n"
			+ "SetFoDKey A002\n"
			+ "getDumpMasterHMC 7042-CR7*10DUMPS\n"
			+ "QueryDump 1773\n", lines(false));
	}
}
