package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.cv.mom.CvPartition;
import com.ibm.hmc.cv.mom.CvPartitionProvider;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.IdpLparClient;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hmc.idp.lpar.IdpLparOpPanel;
import com.ibm.hmc.idp.lpar.IdpLparState;
import com.ibm.hsc.client.PIIOSlotDataBean;
import com.ibm.hsc.client.PIIOPoolDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.client.PITaggedIODataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.v50.R50IOFailOverPool;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hsc.common.util.SetLPARCapabilityProperty;
import com.ibm.rsct.rmc.RmcDaemon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

import hwserver.HardwareServer;

/**
 * The partitions of a system of the hardware-server stand-in that the object managers added,
 * reached through the method router as the idp task classes reach them. The console runs in a
 * process of its own (main), as the program's start runs it.
 */
public class PIPartitionsTest
{
	private static final String CEC = "9119-FHB*0PARTTST";

	public static void main(String[] args) throws Exception
	{
		PrintStream out = System.out;
		File data = File.createTempFile("systems", ".txt");
		data.deleteOnExit();
		try (FileWriter w = new FileWriter(data))
		{
			w.write("system 127.0.0.41 abc123 " + CEC + "\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
				+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
				+ "field GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string lpar\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
				+ "field GET_SUPPORTED_VIRTUAL_PANEL_FUNCTIONS SUPPORTED_FUNCTIONS bytes 08\n"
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
		try (ServerSocket s = new ServerSocket(0))
		{
			System.setProperty("hsc.rep.port", "" + s.getLocalPort());
		}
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
		OmCecMgr cecMgr = null;
		for (int i = 0; i < 300 && (cecMgr == null || cecMgr.getLparMgr(4) == null || cecMgr.getLparMgr(4).getObject() == null); i++)
		{
			Thread.sleep(100);
			cecMgr = OmCecMgr.getCecMgr(CEC);
		}
		ObjectId cecId = null;
		for (int i = 0; i < 100 && (cecId = CvObjectAdapter.getInstance().getCECObjectId(CEC)) == null; i++)
		{
			Thread.sleep(100);
		}
		ManagedObjectManager.getManagedObjectManager().addProvider(
			CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
		ManagedObjectManager.getManagedObjectManager().addProvider(
			CvPartitionProvider.getCvPartitionProvider(), new ClassId(CvPartition.class));
		CvMethodRouter2 router = CvMethodRouter2.getMethodRouter();

		// the physical I/O failover pool 2 of the system, partitions 3 and 4 its members
		RObjectId poolId = new RObjectId(cecMgr.getObject().getNameSpaceId(), 38);
		poolId.setKeyValue(R50IOFailOverPool.Key_ComputerSystemName, CEC);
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
		PIHSCLPARClient lpar4 = PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "4*" + CEC, true);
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
		PIHSCCECClient cecClient = PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true);
		out.println("= IORCollectionForAllUnassignedIO " + cecClient.IORCollectionForAllUnassignedIO().getSlotBean().getProperty("DrcIndex"));
		out.println("= getIODataBean " + cecClient.getIODataBean().getSlotBean().getProperty("DrcIndex"));
		// the slot's description is then the one collected
		out.println("= slot " + ((PIIOSlotDataBean) cecClient.getIOClient((String[]) null, null, null).getIOSlotDataBeans().get(0)).getBestKnownDescription());
		// the tagged I/O of IBM i partition 6 read and set; partition 4 runs no IBM i
		PIHSCLPARClient lpar6 = PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "6*" + CEC, true);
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
		out.println("= SendIOServerCMD " + PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "3*" + CEC, true)
			.runVirtualServerCommand("lsmap -all"));
		String[][] refused = { { "4", "lsmap -all" }, { "3", "lsmap -all; rm -r /" } };
		for (int i = 0; i < refused.length; i++)
		{
			try
			{
				PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, refused[i][0] + "*" + CEC, true)
					.runVirtualServerCommand(refused[i][1]);
			}
			catch (PIHscClientException e)
			{
				out.println("= SendIOServerCMD " + refused[i][0] + " " + e.getMsgId() + " " + e.getMessage());
			}
		}

		// the operating system restarted through RMC (partition 3), one that fails (4)
		out.println("= OSShutdown " + new IdpLparState((IdpLparClient) PIHSCClientObjectFactory.getInstance()
			.createLPARClient(CEC, "3*" + CEC, true)).osShutdown(Boolean.FALSE, Boolean.TRUE));
		try
		{
			new IdpLparState((IdpLparClient) PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "4*" + CEC, true))
				.osShutdown(Boolean.TRUE, Boolean.FALSE);
		}
		catch (PIHscClientException e)
		{
			out.println("= OSShutdown 4 " + e.getMsgId() + " " + e.getMessage());
		}

		// partition 3's capabilities as its RMC connection tells them (SetLPARCapabilityProperty)
		out.println("= setDlparCapability " + SetLPARCapabilityProperty.SetLparCap(new String[] { CEC, "3*" + CEC, "192", "5", "AIX", "10.0.0.3", "1" })
			+ " " + cecMgr.getLparMgr(3).isDlparCapable() + " " + cecMgr.getLparMgr(3).getProperty("SysCmdCapabilities"));

		// a partition renamed through its partition client, then deleted through the system's
		PILPARDataBean lparBean = new PILPARDataBean();
		lparBean.setProperty("UserDefinedName", "web01");
		PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "3*" + CEC, true).setLPARDataBean(lparBean);
		out.println("= setLPARDataBean " + cecMgr.getLparMgr(3).getUserDefinedName());
		PIHSCCECClient sys = PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true);
		try
		{
			sys.deletePartition("9*" + CEC);
		}
		catch (PIHscClientException e)
		{
			out.println("= deletePartition 9 " + e.getMsgId());
		}
		sys.deletePartition("4*" + CEC);
		out.println("= deletePartition 4 " + cecMgr.getLparMgr(4));

		// partition 5 activated with its profile normal, then with one it does not have
		Hashtable props = new Hashtable();
		props.put("DesiredMemory", new UnsignedInt32(4096));
		cecMgr.getSaveArea().createLPARProfile(5, "normal", props);
		IdpLparState state = new IdpLparState((IdpLparClient) PIHSCClientObjectFactory.getInstance()
			.createLPARClient(CEC, "5*" + CEC, true));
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
			new IdpLparOpPanel((IdpLparClient) PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "5*" + CEC, true))
				.forceDST();
		}
		catch (PIHscClientException e)
		{
			out.println("= ForceDSTOnConsole " + e.getMsgId());
		}
		out.flush();
		System.exit(0);
	}

	private static String run(String... args) throws Exception
	{
		java.util.List command = new java.util.ArrayList(Arrays.asList(
			new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), PIPartitionsTest.class.getName()));
		command.addAll(Arrays.asList(args));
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
			else if (line.contains("command SET_TAGGED_IO"))
			{
				lines.append(line.trim()).append('\n');
			}
		}
		p.waitFor();
		return lines.toString();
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
			+ "SendIOServerCMD 4 2970 The command was refused: Partition lpar is not an I/O server partition, so the command cannot run on it.\n"
			+ "SendIOServerCMD 3 2970 The command was refused: invalid character ';' in command: ioscli lsmap -all; rm -r /\n"
			+ "OSShutdown 0\n"
			+ "OSShutdown 4 0DB7 The partition operation failed: The partition operation failed: 1\n"
			+ "setDlparCapability 0 true 5\n"
			+ "setLPARDataBean web01\n"
			+ "deletePartition 9 2916\n"
			+ "deletePartition 4 null\n"
			+ "PowerOff 05DF\n"
			+ "ActivateLparProfileWithOptions 2 normal\n"
			+ "ActivateLparProfileWithOptions backup 800F\n"
			+ "PowerOff true\n"
			+ "ImmediateReIPL\n"
			+ "ForceDSTOnConsole 059D\n", run());
	}
}
