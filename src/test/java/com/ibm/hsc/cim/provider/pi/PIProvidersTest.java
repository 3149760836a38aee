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
import com.ibm.hsc.common.exceptions.PIHscServerException;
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
import com.ibm.hmc.idp.client.IdpLparClient;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hmc.idp.lpar.IdpLparOpPanel;
import com.ibm.hmc.idp.lpar.IdpLparState;
import com.ibm.hsc.client.PIIOSlotDataBean;
import com.ibm.hsc.client.PIIOPoolDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.client.PITaggedIODataBean;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hsc.rep.v50.R50IOFailOverPool;
import com.ibm.hsc.common.util.SetLPARCapabilityProperty;
import com.ibm.rsct.rmc.RmcDaemon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Arrays;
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
	private static final String PART = "9119-FHB*0PARTTST";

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
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
				// a system with partitions 3 to 6
				+ "system 127.0.0.41 abc123 " + PART + "\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
				+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
				+ "field GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string lpar\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
				+ "field GET_SUPPORTED_VIRTUAL_PANEL_FUNCTIONS SUPPORTED_FUNCTIONS bytes 08\n"
				+ "field GET_LPAR_MSP_ATTRIBUTE@3 MSP_ATTRIBUTE u8 0\ndoes SET_LPAR_MSP_ATTRIBUTE@3 GET_LPAR_MSP_ATTRIBUTE@3 MSP_ATTRIBUTE u8 1\n"
				+ "file 7 2 524288\n"
				+ "field OPEN_FILE FILE_SIZE u32 524288\n"
				+ "field OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
				+ "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\n"
				+ "field GET_ALL_VSP_DATA OFFSET u32 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 3\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 4\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.POWER_STATE u8 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.SRC_DATA string 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.2.LPAR_ID u16 5\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.2.POWER_STATE u8 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.2.SRC_DATA string 0\n"
				+ "field GET_LPAR_IO_POOL_CONFIGURATION IO_POOL_LIST.0.IO_POOL_ID u16 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.3.LPAR_ID u16 6\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.3.POWER_STATE u8 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.3.SRC_DATA string 0\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE@6 SLOT_DEFINITION_STATE u8 130\n"
				+ "field GET_TAGGED_IO_FOR_OS400_LPAR LS_INDEX u32 0x21010003\n"
				+ "field GET_TAGGED_IO_FOR_OS400_LPAR CONSOLE_INDEX u32 0x21010004\n"
				// an unassigned slot, whose data the temporary partition 9 gives on its terminal
				+ "field GET_INTERFACE_CAPABILITIES IOR_SAVE_AREA_SUPPORTED u8 1\nfile 7 1 524288\nfield GET_ALL_IO_UNIT_IDS REMAINING u16 0\n"
				+ "field GET_ALL_IO_UNIT_IDS IO_UNIT_ID_LIST.0.IO_LOCATION_CODE string U78A0.001.X\nfield GET_IO_INFO NUM_BRIDGETS u16 1\n"
				+ "field GET_IO_INFO IO_BRIDGET_LIST.0.IO_BUS_ID_LIST.0.IO_BUS_ID u16 2\n"
				+ "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.0.DRC_NDX u32 553713936\n"
				+ "field GET_COMMON_IO_SLOT_INFO COMMON_SLOT_INFO_LIST.0.PAR_ID u16 65535\n"
				+ "field GET_IO_SLOT_INFO IO_SLOT_LIST.0.DRC_INDEX u32 553713936\nfield GET_IO_SLOT_INFO IO_SLOT_LIST.0.LOC_CODE string C3\n"
				+ "field GET_IO_SLOT_INFO IO_SLOT_LIST.0.DRC_NAME string C3\nfield CREATE_TEMPORARY_LPAR LPAR_ID u16 9\n"
				+ "vterm 9 *** Begin CSDML data ***\\n<CSDML version=\"1.2\"><System id=\"1\" type=\"Server\"><Child id=\"2\"/></System>"
				+ "<LogicalEntity id=\"2\" type=\"Slot:PCISlot\" parent=\"1\">"
				+ "<Property name=\"drc_index\" type=\"xsd:hexBinary\"><Value>21010110</Value></Property>"
				+ "<Property name=\"description\" type=\"xsd:string\"><Value>SAS RAID Adapter</Value></Property></LogicalEntity></CSDML>"
				+ "\\n*** End CSDML data ***\\n\n");
		}
		HardwareServer hws = new HardwareServer(0, data.getPath());
		hws.start();
		System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
		try (ServerSocket s = new ServerSocket(0); ServerSocket i = new ServerSocket(0))
		{
			System.setProperty("hsc.rep.port", "" + s.getLocalPort());
			System.setProperty("hsc.indication.port", "" + i.getLocalPort());
		}
		// partition 3 a virtual I/O server, 4 not
		File parts = File.createTempFile("partitions", ".txt");
		parts.deleteOnExit();
		try (FileWriter w = new FileWriter(parts))
		{
			w.write("9119-FHB 0PARTTST 3 vios1\n"
				+ "out ioscli ioslevel | 3.1.0.0\n"
				+ "out ioscli lsmap -all | vhost0 U9119.FHB.0PARTTST-V3-C5\n"
				+ "9119-FHB 0PARTTST 4 aix1\n"
				+ "fail shutdown now | 1 | busy\n");
		}
		RmcDaemon rmc = new RmcDaemon(0, parts.getPath());
		rmc.start();
		System.setProperty("rsct.rmc.port", "" + rmc.getPort());
		// the stand-in's commands stay on standard output
		System.setProperty("cim.server.log", "");
		// the terminal server, signed in as root
		File users = File.createTempFile("usm", ".properties");
		users.deleteOnExit();
		try (FileWriter w = new FileWriter(users))
		{
			w.write("user.root=hmcsuperadmin\npassword.root=rootpw\n");
		}
		System.setProperty("dpsm.userRegistry.file", users.getPath());
		System.setProperty("java.security.auth.login.config", "stubs/login.config");
		System.setProperty("hsc.vterm.password", "rootpw");
		System.setProperty("hsc.ior.dir", "target/test-ior/");
		try (ServerSocket s = new ServerSocket(0))
		{
			System.setProperty("hsc.vterm.port", "" + s.getLocalPort());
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
			// an object of no class of the repository: no lock is added, so the request fails
			try
			{
				new PISupplementLockMethProv2().SetSupplementalLock(new RClientObjectId("root/ibmhscS1_0", "IBMHSC_None"),
					OmCecMgr.getCecMgr(CEC), new Vector(Arrays.asList(new UnsignedInt16(1), Boolean.FALSE)), new Vector());
			}
			catch (Exception e)
			{
				out.println("= SetSupplementalLock " + (e instanceof PIHscServerException ? ((PIHscServerException) e).getHscExId() : e));
			}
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
		out.println("= -- vasi");
		vasi(out);
		out.println("= -- partitions");
		partitions(out);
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

	/**
	 * The partitions of a system, reached through the method router and their clients as the idp
	 * task classes reach them: I/O pools and resource data, tagged I/O, commands of a virtual I/O
	 * server and RMC, renaming, deletion, activation and panel functions.
	 */
	private static void partitions(PrintStream out) throws Exception
	{
		OmCecMgr cecMgr = null;
		for (int i = 0; i < 300 && (cecMgr == null || cecMgr.getLparMgr(4) == null || cecMgr.getLparMgr(4).getObject() == null); i++)
		{
			Thread.sleep(100);
			cecMgr = OmCecMgr.getCecMgr(PART);
		}
		ObjectId cecId = null;
		for (int i = 0; i < 100 && (cecId = CvObjectAdapter.getInstance().getCECObjectId(PART)) == null; i++)
		{
			Thread.sleep(100);
		}
		CvMethodRouter2 router = CvMethodRouter2.getMethodRouter();

		// the physical I/O failover pool 2 of the system, partitions 3 and 4 its members
		RObjectId poolId = new RObjectId(cecMgr.getObject().getNameSpaceId(), 38);
		poolId.setKeyValue(R50IOFailOverPool.Key_ComputerSystemName, PART);
		poolId.setKeyValue(R50IOFailOverPool.Key_ComputerSystemCreationClassName, "IBMHSC_ComputerSystem");
		poolId.setKeyValue(R50IOFailOverPool.Key_CollectionID, "2");
		RObject pool = new RObject(poolId);
		pool.addInstance();
		pool.addAssociation(107, cecMgr.getObjectId());
		for (int lpar = 3; lpar <= 4; lpar++)
		{
			OmLparMgr lparMgr = cecMgr.getLparMgr(lpar);
			pool.addAssociation(136, lparMgr.getObjectId());
		}
		HashMap in = new HashMap();
		in.put("ioPools", new Vector());
		in.put("lparIds", new Vector(Arrays.asList("4")));
		in.put("lparNames", new Vector());
		HashMap result = new HashMap();
		Object rc = router.callAdapterMethod(cecId, "GetIoPoolDataBeans", in, result);
		Vector beans = (Vector) result.get("EncodedDataBeans");
		PIIOPoolDataBean bean = (PIIOPoolDataBean) beans.get(0);
		out.println("= GetIoPoolDataBeans " + rc + " " + beans.size() + " " + bean.getProperty("PoolId") + " "
			+ Arrays.asList((String[]) bean.getProperty("LparIDs")) + " " + Arrays.asList((String[]) bean.getProperty("LparNames")));
		in.put("ioPools", new Vector(Arrays.asList("7")));
		router.callAdapterMethod(cecId, "GetIoPoolDataBeans", in, result);
		out.println("= GetIoPoolDataBeans " + ((Vector) result.get("EncodedDataBeans")).size());
		// partition 4's pools as the hypervisor has them; taken out of pool 2, then an id that is no number
		PIHSCLPARClient lpar4 = PIHSCClientObjectFactory.getInstance().createLPARClient(PART, "4*" + PART, true);
		out.println("= getLparIOPools " + Arrays.asList(lpar4.getLparIOPools()));
		lpar4.setLparIOPools(new String[0]);
		in.put("ioPools", new Vector());
		router.callAdapterMethod(cecId, "GetIoPoolDataBeans", in, result);
		out.println("= setLparIOPools " + Arrays.asList((String[]) ((PIIOPoolDataBean) ((Vector) result.get("EncodedDataBeans")).get(0))
			.getProperty("LparIDs")));
		try
		{
			lpar4.setLparIOPools(new String[] { "x" });
		}
		catch (PIHscClientException e)
		{
			out.println("= setLparIOPools " + e.getMsgId());
		}
		// the I/O resource data of the unassigned slot, collected and kept in the system's save area
		Thread vterm = new Thread(new com.ibm.hsc.vterm.PIHSCVtermServerSock());
		vterm.setDaemon(true);
		vterm.start();
		PIHSCCECClient cecClient = PIHSCClientObjectFactory.getInstance().createCECClient(PART, true);
		out.println("= IORCollectionForAllUnassignedIO " + cecClient.IORCollectionForAllUnassignedIO().getSlotBean().getProperty("DrcIndex"));
		out.println("= getIODataBean " + cecClient.getIODataBean().getSlotBean().getProperty("DrcIndex"));
		// the slot's description is then the one collected
		out.println("= slot " + ((PIIOSlotDataBean) cecClient.getIOClient((String[]) null, null, null).getIOSlotDataBeans().get(0)).getBestKnownDescription());
		// the tagged I/O of IBM i partition 6 read and set; partition 4 runs no IBM i
		PIHSCLPARClient lpar6 = PIHSCClientObjectFactory.getInstance().createLPARClient(PART, "6*" + PART, true);
		PITaggedIODataBean tagged = lpar6.getTaggedIOs();
		out.println("= getTaggedIOs " + tagged);
		tagged.setProperty("AltConsoleDrcIndex", new UnsignedInt32(0x21010005));
		lpar6.setTaggedIOs(tagged);
		try
		{
			lpar4.getTaggedIOs();
		}
		catch (PIHscClientException e)
		{
			out.println("= getTaggedIOs " + e.getMsgId());
		}

		// a command run on a virtual I/O server partition through its partition client
		out.println("= SendIOServerCMD " + PIHSCClientObjectFactory.getInstance().createLPARClient(PART, "3*" + PART, true)
			.runVirtualServerCommand("lsmap -all"));
		String[][] refused = { { "4", "lsmap -all" }, { "3", "lsmap -all; rm -r /" } };
		for (int i = 0; i < refused.length; i++)
		{
			try
			{
				PIHSCClientObjectFactory.getInstance().createLPARClient(PART, refused[i][0] + "*" + PART, true)
					.runVirtualServerCommand(refused[i][1]);
			}
			catch (PIHscClientException e)
			{
				out.println("= SendIOServerCMD " + refused[i][0] + " " + e.getMsgId() + " " + e.getMessage());
			}
		}

		// the operating system restarted through RMC (partition 3), one that fails (4)
		out.println("= OSShutdown " + new IdpLparState((IdpLparClient) PIHSCClientObjectFactory.getInstance()
			.createLPARClient(PART, "3*" + PART, true)).osShutdown(Boolean.FALSE, Boolean.TRUE));
		try
		{
			new IdpLparState((IdpLparClient) PIHSCClientObjectFactory.getInstance().createLPARClient(PART, "4*" + PART, true))
				.osShutdown(Boolean.TRUE, Boolean.FALSE);
		}
		catch (PIHscClientException e)
		{
			out.println("= OSShutdown 4 " + e.getMsgId() + " " + e.getMessage());
		}

		// partition 3's capabilities as its RMC connection tells them (SetLPARCapabilityProperty)
		out.println("= setDlparCapability " + SetLPARCapabilityProperty.SetLparCap(new String[] { PART, "3*" + PART, "192", "5", "AIX", "10.0.0.3", "1" })
			+ " " + cecMgr.getLparMgr(3).isDlparCapable() + " " + cecMgr.getLparMgr(3).getProperty("SysCmdCapabilities"));

		// a partition renamed and made a mover service partition with a time reference through its partition client (its bean
		// read, changed and set; the attribute read again as the hypervisor changed it), then deleted through the system's
		PIHSCLPARClient lparClient = PIHSCClientObjectFactory.getInstance().createLPARClient(PART, "3*" + PART, true);
		PILPARDataBean lparBean = lparClient.getLPARDataBean();
		UnsignedInt8 msp = lparBean.getMsp();
		lparBean.setProperty("UserDefinedName", "web01");
		lparBean.setProperty("Msp", new UnsignedInt8((short) 1));
		lparBean.setProperty("TimeReference", new UnsignedInt8((short) 1));
		lparClient.setLPARDataBean(lparBean);
		for (int i = 0; i < 50 && !new UnsignedInt8((short) 1).equals(cecMgr.getLparMgr(3).getProperty("MspAttribute")); i++)
		{
			Thread.sleep(100);
		}
		out.println("= setLPARDataBean " + cecMgr.getLparMgr(3).getUserDefinedName() + " " + msp + " " + cecMgr.getLparMgr(3).getProperty("MspAttribute"));
		PIHSCCECClient sys = PIHSCClientObjectFactory.getInstance().createCECClient(PART, true);
		try
		{
			sys.deletePartition("9*" + PART);
		}
		catch (PIHscClientException e)
		{
			out.println("= deletePartition 9 " + e.getMsgId());
		}
		sys.deletePartition("4*" + PART);
		out.println("= deletePartition 4 " + cecMgr.getLparMgr(4));

		// partition 5 activated with its profile normal, then with one it does not have
		Hashtable props = new Hashtable();
		props.put("DesiredMemory", new UnsignedInt32(4096));
		cecMgr.getSaveArea().createLPARProfile(5, "normal", props);
		IdpLparState state = new IdpLparState((IdpLparClient) PIHSCClientObjectFactory.getInstance()
			.createLPARClient(PART, "5*" + PART, true));
		try
		{
			state.powerOff();
		}
		catch (PIHscClientException e)
		{
			out.println("= PowerOff " + e.getMsgId());
		}
		state.powerOn("normal", null, new UnsignedInt8((short) 0), null, null, null, null, null, null, null, null, null,
			null, null, null);
		out.println("= ActivateLparProfileWithOptions " + cecMgr.getLparMgr(5).getProperty("PartitionState") + " "
			+ cecMgr.getSaveArea().getActivatedLPARProfile((short) 5).get("UserDefinedName"));
		try
		{
			// without options too (ActivatePartition)
			state.powerOn("backup", null, null, null, null, null, null, null, null, null, null,
				null, null, null, null);
		}
		catch (PIHscClientException e)
		{
			out.println("= ActivateLparProfileWithOptions backup " + e.getMsgId());
		}
		// and shut down
		out.println("= PowerOff " + (state.powerOff() != null));
		// a virtual panel function the partition supports (3, re-IPL), and one it does not
		state.reIpl();
		out.println("= ImmediateReIPL");
		try
		{
			new IdpLparOpPanel((IdpLparClient) PIHSCClientObjectFactory.getInstance().createLPARClient(PART, "5*" + PART, true))
				.forceDST();
		}
		catch (PIHscClientException e)
		{
			out.println("= ForceDSTOnConsole " + e.getMsgId());
		}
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
			else if (line.contains("command SET_TAGGED_IO") || line.contains("command SET_LPAR_MSP") || line.contains("command SET_LPAR_TIME"))
			{
				lines.append(line.trim()).append('\n');
			}
		}
		p.waitFor();
		return lines.toString();
	}

	/** The lines of a part of the console's run: "" the system's, "vasi" or "partitions". */
	private static synchronized String lines(String part) throws Exception
	{
		if (output == null)
		{
			output = run();
		}
		StringBuffer lines = new StringBuffer();
		String current = "";
		for (String line : output.split("\n"))
		{
			if (line.startsWith("-- "))
			{
				current = line.substring(3);
			}
			else if (current.equals(part))
			{
				lines.append(line).append('\n');
			}
		}
		return lines.toString();
	}

	@Test(timeout = 60000)
	public void listsTheVasiAdaptersOfAPartition() throws Exception
	{
		assertEquals("GetVirtualVasiDataBeans 0 1 true\ngetVirtualVasiDataBean 1\n", lines("vasi"));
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
			+ "SetSupplementalLock 1585\n"
			+ "SetSupplementalLock 0262\n"
			+ "SetFoDKey 2 true 17\n"
			+ "SetFoDKey A002\n"
			+ "getDumpMasterHMC 7042-CR7*10DUMPS\n"
			+ "QueryDump 1773\n", lines(""));
	}

	@Test(timeout = 60000)
	public void partitionsOfASystem() throws Exception
	{
		assertEquals("GetIoPoolDataBeans 0 1 2 [4] [lpar]\nGetIoPoolDataBeans 0\n"
			+ "getLparIOPools [2]\nsetLparIOPools []\nsetLparIOPools 01FC\n"
			+ "IORCollectionForAllUnassignedIO [553713936]\ngetIODataBean [553713936]\nslot SAS RAID Adapter\n"
			+ "getTaggedIOs PITaggedIODataBean[LoadSrcDrcIndex=553713667,AltLoadSrcDrcIndex=null,ConsoleDrcIndex=553713668,"
			+ "AltConsoleDrcIndex=null,EcsDrcIndex=null]\ncommand SET_TAGGED_IO_FOR_OS400_LPAR target 1 args 6 553713667 0 553713668 553713669 0\n"
			+ "getTaggedIOs 2970\n"
			+ "SendIOServerCMD vhost0 U9119.FHB.0PARTTST-V3-C5\n"
			+ "SendIOServerCMD 4 05AC Partition lpar is not an I/O server partition, so the command cannot run on it.\n"
			+ "SendIOServerCMD 3 2970 The command was refused: invalid character ';' in command: ioscli lsmap -all; rm -r /\n"
			+ "OSShutdown 0\n"
			+ "OSShutdown 4 0DB7 The partition operation failed: The partition operation failed: 1\n"
			+ "setDlparCapability 0 true 5\n"
			+ "command SET_LPAR_MSP_ATTRIBUTE target 1 args 3 1\ncommand SET_LPAR_TIME_REFERENCE_ATTRIBUTE target 1 args 3 1\n"
			+ "setLPARDataBean web01 0 1\n"
			+ "deletePartition 9 2916\n"
			+ "deletePartition 4 null\n"
			+ "PowerOff 05DF\n"
			+ "ActivateLparProfileWithOptions 2 normal\n"
			+ "ActivateLparProfileWithOptions backup 800F\n"
			+ "PowerOff true\n"
			+ "ImmediateReIPL\n"
			+ "ForceDSTOnConsole 059D\n", lines("partitions"));
	}
}
