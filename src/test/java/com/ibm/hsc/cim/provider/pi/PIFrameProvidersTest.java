package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.IdpFrameClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.frame.IdpFrameLed;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hmc.idp.client.PIHSCSysClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PIFrameDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.ExtendedFunction;
import com.ibm.hsc.security.HscPrincipal;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.net.InetAddress;
import java.security.PrivilegedExceptionAction;
import java.util.Vector;

import javax.security.auth.Subject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.snia.wbem.cim.CIMNameSpace;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.CIMClient;

/**
 * The frame, IPL parameter, FRU, dump, lock, virtual panel and extended function jobs of the
 * providers, called through the factory's clients and the method router as callers call them, on
 * systems of the hardware-server stand-in that the object managers added. The console runs in a
 * process of its own (main); each test reads its lines of that run.
 */
public class PIFrameProvidersTest
{
	private static final String CEC = "9119-FHB*0FRAMTST";

	private static final String FRAME = "9458-100*0FRAMTST";

	/** a frame whose frame number is being changed (BPC state 0x10) */
	private static final String FRAME_NUMBER_CHANGE = "9458-100*0FRAMNUM";

	/** a frame without cages, whose lock the stand-in keeps */
	private static final String FRAME_LOCK = "9458-100*0FRAMLCK";

	private static String sOutput;

	/** Starts the console against the stand-in, then prints what the jobs give. */
	public static void main(String[] args) throws Exception
	{
		PrintStream out = System.out;
		File users = File.createTempFile("usm", ".properties");
		users.deleteOnExit();
		try (FileWriter w = new FileWriter(users))
		{
			w.write("user.hscroot=hmcsuperadmin\nrole.hmcsuperadmin=*\nresources.hscroot=ALL:\n");
		}
		System.setProperty("dpsm.userRegistry.file", users.getPath());
		File dumps = java.nio.file.Files.createTempDirectory("dump").toFile();
		System.setProperty("hsc.dump.dir", dumps.getPath());
		java.nio.file.Files.write(new File(dumps, "SYSDUMP.0FRAMTST.0001").toPath(), new byte[1000]);
		java.nio.file.Files.write(new File(dumps, "SYSDUMP.0FRAMTST.0001.IN_PROGRESS").toPath(), new byte[24]);
		ChildRun.console(ChildRun.system("127.0.0.24", CEC)
			+ "field GET_PLATFORM_IPL_PARAMETERS CURR_IPL_SIDE u8 0\n"
			+ "field GET_PLATFORM_IPL_PARAMETERS NEXT_IPL_SIDE u8 1\n"
			+ "field GET_PLATFORM_IPL_PARAMETERS CURR_KEYLOCK_POS u8 2\n"
			+ "field GET_PLATFORM_IPL_PARAMETERS CURR_CEC_IPL_ATTRIBUTES u16 0x8001\n"
			+ "field GET_INTERFACE_CAPABILITIES CAPABILITIES bytes 0000000000000001\n"
			+ "field GET_ORIGINAL_PLATFORM_IPL_SIDE ORIGINAL_IPL_SIDE u8 1\n"
			+ "field GET_REDUNDANT_FSP_INFO ENABLE u8 1\n"
			+ "field GET_REDUNDANT_FSP_INFO RESTRICTION u8 0\n"
			+ "field GET_REDUNDANT_FSP_INFO READINESS u8 2\n"
			+ "field GET_REDUNDANT_FSP_INFO REASON u8 13\n"
			+ "field GET_REDUNDANT_FSP_INFO SEC_FSP_STATUS u8 1\n"
			+ "field GET_REDUNDANT_FSP_INFO SEC_FSP_STATE u8 0\n"
			+ "field GET_REDUNDANT_FSP_INFO SEC_FSP_CODE_LEVEL u8 0\n"
			+ fspConfig(0, 1, 0, 1, 2, "C1", "AM770_052") + fspConfig(1, 0, 1, 2, 3, "C2", "AM770_048")
			+ "file 7 1 524288\n"
			+ "field OPEN_FILE FILE_SIZE u32 524288\n"
			+ "field OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
			+ "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\n"
			+ "field GET_HMC_INFORMATION HMC_INFO_LIST.0.CONNECTION_STATUS u8 1\n"
			+ "field GET_HMC_INFORMATION HMC_INFO_LIST.0.TOOL_TYPE u32 1\n"
			+ "field GET_HMC_INFORMATION HMC_INFO_LIST.0.HMC_ID bytes " + ChildRun.hex("7042-CR7*10LOCKED") + "\n"
			+ "field GET_HMC_INFORMATION HMC_INFO_LIST.1.CONNECTION_STATUS u8 1\n"
			+ "field GET_HMC_INFORMATION HMC_INFO_LIST.1.HMC_ID bytes " + ChildRun.hex(InetAddress.getLocalHost().getHostName()) + "\n"
			+ "field GET_HMC_LOCK_STATUS_V3 LOCKS_REMAIN u16 0\n"
			+ "field GET_HMC_LOCK_STATUS_V3 LOCK_REC_LIST.0.REQ_ID u32 9\n"
			+ "field GET_HMC_LOCK_STATUS_V3 LOCK_REC_LIST.0.FLAG u32 0x11400000\n"
			+ "field GET_HMC_LOCK_STATUS_V3 LOCK_REC_LIST.0.LOCK_RES bytes 4000000000000000\n"
			+ "system 127.0.0.25 bpa123 " + FRAME + "\n"
			+ "frame\n"
			+ "field GET_BPC_STATE STATE u8 1\n"
			+ "field GET_FRAME_NUMBER FRAME_NUMBER u16 7\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.0.CAGE_TYPE u8 4\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_TYPE u8 1\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_ID u8 3\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_STATUS u16 0x100\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_LOC_CODE string U78A9.001.0FRAMTST\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.2.CAGE_TYPE u8 4\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.2.CAGE_ID u8 5\n"
			+ "field BPA_GET_FRAME_INFO CAGE_LIST.2.CAGE_STATUS u16 0\n"
			+ "field READ_BPA_POWER_STATUS UEPO_SWITCH u8 1\n"
			+ "field POWER_OFF_CAGE RETURN_CODE u8 0\n"
			+ "field GET_BPA_FRU_IDENTIFY_LED FRU_LED u8 1\n"
			+ "field GET_BPA_LOCATION_CODE_LIST LOC_CODE_LIST.0.LOC_CODE string U78A9.001.0FRAMTST-P1\n"
			+ "field GET_BPA_LOCATION_CODE_LIST LOC_CODE_LIST.0.CCIN string 2B4A\n"
			+ "field GET_BPA_LOCATION_CODE_LIST LOC_CODE_LIST.0.RESOURCE_STATUS u8 1\n"
			+ "field GET_BPA_LOCATION_CODE_LIST LOC_CODE_LIST.0.STATE u8 0\n"
			+ "field FDT_CONTROL FDT_STATE u8 3\nfield MWU_CONTROL PUMP_SPEED u16 40\n"
			+ "field GET_INTERFACE_CAPABILITIES QUERY_SYS_PROPERTIES_SUPPORTED u8 1\n"
			+ "field QUERY_SYSTEM_PROPERTIES FRAME_TYPE string 24in\n"
			+ "system 127.0.0.26 bpa123 " + FRAME_NUMBER_CHANGE + "\nframe\nfield GET_BPC_STATE STATE u8 16\n"
			+ "system 127.0.0.27 bpa123 " + FRAME_LOCK + "\nframe\nfield GET_BPC_STATE STATE u8 1\n"
			+ "field SET_BPA_LOCK RETURN_CODE u8 0\nfield CLEAR_BPA_LOCK RETURN_CODE u8 0\nfield QUERY_BPA_LOCK RETURN_CODE u8 0\n"
			+ "field QUERY_BPA_LOCK LOCK_OWNER u8 0\ndoes SET_BPA_LOCK QUERY_BPA_LOCK LOCK_OWNER u8 1\ndoes CLEAR_BPA_LOCK QUERY_BPA_LOCK LOCK_OWNER u8 0\n",
			() -> CvObjectAdapter.getInstance().getCECObjectId(CEC) != null && CvObjectAdapter.getInstance().getFrameObjectId(FRAME) != null
				&& CvObjectAdapter.getInstance().getFrameObjectId(FRAME_NUMBER_CHANGE) != null
				&& CvObjectAdapter.getInstance().getFrameObjectId(FRAME_LOCK) != null);
		// the CIM server, which hosts the frames' method provider (PIFrameMethProv)
		try (java.net.ServerSocket c = new java.net.ServerSocket(0))
		{
			System.setProperty("cim.server.port", "" + c.getLocalPort());
		}
		System.setProperty("org.snia.wbem.cimom.properties",
			new File(PIFrameProvidersTest.class.getResource("/com/ibm/hsc/cim/provider/cim.properties").toURI()).getPath());
		org.snia.wbemcmd.cimom.CIMServer.main(new String[0]);
		PIHSCCECClient sys = PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true);

		// the platform IPL parameters: read, set, the original side; a wrong FSP target is refused
		PICECDataBean ipl = sys.getPlatformIplParameters("PRIMARY");
		out.println("= GetPlatformIplParameters " + ipl.getProperty("CurrIplSide") + " " + ipl.getProperty("NextIplSide")
			+ " " + ipl.getProperty("CurrKeylockPos") + " " + ipl.getProperty("CurrCecIplAttributes"));
		PICECDataBean next = new PICECDataBean();
		next.setProperty("NextIplSide", new UnsignedInt8((short) 0));
		sys.setPlatformIplParameters(next);
		out.println("= SetPlatformIplParameters");
		out.println("= GetOriginalPlatformIplSide " + sys.getOriginalPlatformIplSide("MASTER"));
		try
		{
			sys.getOriginalPlatformIplSide("THIRD");
		}
		catch (PIHscClientException e)
		{
			out.println("= GetOriginalPlatformIplSide " + e.getMsgId());
		}

		// the consoles connected to the service processor, those holding its locks; one disconnected
		out.println("= GetHmcInformation " + ((java.util.List) sys.getHmcInformation().get("HmcIds")).get(0) + " "
			+ sys.getHmcsWithLock());
		sys.disconnectHMC("7042-CR7*10LOCKED");
		out.println("= DisconnectHMC");

		// the extended functions (kept in the registry of the system's FSP directory, made for this new system): an activation waits for its warning to be turned off
		out.println("= isExtendedFunctionActive " + sys.isExtendedFunctionActive(ExtendedFunction.VETH_VSI) + " "
			+ sys.getExtendedFunctions().size());
		try
		{
			sys.activateExtendedFunction(ExtendedFunction.VETH_VSI);
		}
		catch (PIHscClientException e)
		{
			out.println("= activateExtendedFunction " + e.getMsgId());
		}

		// a platform dump started and the system's dumps listed; the secondary FSP, not connected, is refused
		PIHSCSysClient sysDumps = PIHSCClientObjectFactory.getInstance().createSysClient(sys);
		sysDumps.initializeDump("PRIMARY");
		out.println("= InitializeDump QueryDumpNew " + sysDumps.queryDumpNew("PRIMARY"));
		try
		{
			sysDumps.initializeDump("SECONDARY");
		}
		catch (PIHscClientException e)
		{
			out.println("= InitializeDump " + e.getMsgId());
		}
		// the sizes of a dump of the console's dump folder and of its part still being offloaded
		out.println("= GetDumpInfo " + new java.util.TreeMap(sysDumps.getDumpInfo("SYSDUMP.0FRAMTST.0001")));

		// the redundant FSP data; the system's service processors (its FSP commands not supported)
		out.println("= GetRedundantFspInfo " + new java.util.TreeMap(sys.getRedundantFspInfo()));
		out.println("= getRedundantFspInfoExt " + sys.getRedundantFspInfoExt().getFspConfigData());
		try
		{
			sys.queryFSPInfo();
		}
		catch (PIHscClientException e)
		{
			out.println("= QueryFSPInfo " + e.getMsgId());
		}

		// the power saving mode of the systems the user may act on, as chpwrmgmt sets it; an unknown system is refused
		Subject user = new Subject();
		user.getPrincipals().add(new HscPrincipal("hscroot"));
		Subject.doAs(user, (PrivilegedExceptionAction) () -> {
			PIHSCConsoleClient console = PIHSCClientObjectFactory.getInstance().createConsoleClient();
			console.setCecPowerSavingMode(new java.util.ArrayList(java.util.Arrays.asList(CEC)), new UnsignedInt8((short) 1));
			out.println("= SetPowerSavingMode");
			try
			{
				console.setCecPowerSavingMode(new java.util.ArrayList(java.util.Arrays.asList("9119-FHB*0UNKNOWN")),
					new UnsignedInt8((short) 1));
			}
			catch (PIHscClientException e)
			{
				out.println("= SetPowerSavingMode " + e.getMsgId());
			}
			return null;
		});

		// the frame's data from its BPA: name, number, state, its cages
		PIHSCFrameClient frame = PIHSCClientObjectFactory.getInstance().createFrameClient(FRAME, true);
		PIFrameDataBean fb = frame.getFrameDataBean(new String[] { "CageInfo" });
		StringBuffer cages = new StringBuffer();
		for (int i = 0; i < fb.getCageInfo().length; i++)
		{
			cages.append(' ').append(fb.getCageInfo()[i].getCageName()).append('/').append(fb.getCageInfo()[i].getLocCode());
		}
		out.println("= GetFrameData " + fb.getInternalName() + " " + fb.getFrameNumber() + " " + fb.getState() + cages);
		// the frame provider: its BPCs' location codes, power status, connections; a cage powered off
		out.println("= GetBpcLocationCodes " + java.util.Arrays.asList(frame.getBpcLocationCodes())
			+ " ReadBpaPowerStatus " + frame.readBpaPowerStatus().getProperty("UEPO_SWITCH")
			+ " GetConnectionStatus " + frame.getConnectionStatus().getIpAddr(0));
		frame.powerOffCage(5);
		out.println("= PowerOffCage");
		// the frame's identify LED (an array through the router); a system's dumps by type
		out.println("= GetIdentifyIndicatorStates " + frame.getIdentifyLEDs(new String[] { "U78A9.001.0FRAMTST" })
			+ " QueryDump " + java.util.Arrays.asList(sysDumps.queryDump("PRIMARY")));
		// the FRU types and states of location codes of the frame, one it does not have refused
		IdpFrameLed leds = new IdpFrameLed((IdpFrameClient) frame);
		try
		{
			out.println("= GetLocationCodeInfo " + leds.getLocationCodeInfo(new String[] { "U78A9.001.0FRAMTST-P1" }));
			leds.getLocationCodeInfo(new String[] { "U78A9.001.0FRAMTST-P9" });
		}
		catch (PIHscClientException e)
		{
			out.println("= GetLocationCodeInfo " + e.getMsgId());
		}
		// the fill and drain tool's controller and its water unit, as the BPA gives them
		out.println("= controlFDTool " + frame.controlFDTool(1, "U78A9.001.0FRAMTST-P1").getProperty("FDT_STATE")
			+ " controlMWUInFDTool " + frame.controlMWUInFDTool(1, "U78A9.001.0FRAMTST-P1", 40).getProperty("PUMP_SPEED"));
		// the frame's properties; the system's service processor does not name the query
		out.println("= querySystemProperties " + frame.querySystemProperties().getProperty("FRAME_TYPE"));
		try
		{
			PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true).querySystemProperties();
		}
		catch (PIHscClientException e)
		{
			out.println("= querySystemProperties " + e.getMsgId());
		}
		// the frame's location codes and LEDs through the management API, as a property set
		com.ibm.dpsm.api.data.ElementID frameId = new com.ibm.dpsm.api.data.ElementID(FRAME, com.ibm.dpsm.api.data.ElementType.TYPE_PHYSICAL_FRAME);
		com.ibm.dpsm.api.runtime.impl.FrameManagementImpl frames = com.ibm.dpsm.api.runtime.impl.FrameManagementImpl.getInstance();
		com.ibm.dpsm.api.runtime.impl.ConverterDriver.init();
		out.println("= getLEDProperties " + java.util.Arrays.asList((Object[]) frames.getLEDProperties(frameId)[0]
			.get(com.ibm.dpsm.api.keys.LEDProperty.LOCATION_CODES).getValue()));
		// the frames' states: one whose frame number is being changed
		out.println("= getFrameProperties " + frames.getFrameProperties(frameId).getValue(com.ibm.dpsm.api.keys.FrameProperty.FRAME_STATE)
			+ " " + frames.getFrameProperties(new com.ibm.dpsm.api.data.ElementID(FRAME_NUMBER_CHANGE,
				com.ibm.dpsm.api.data.ElementType.TYPE_PHYSICAL_FRAME)).getValue(com.ibm.dpsm.api.keys.FrameProperty.FRAME_STATE));
		// a frame number set: the frame's lock, taken for the change, is released again
		PIHSCFrameClient lockFrame = PIHSCClientObjectFactory.getInstance().createFrameClient(FRAME_LOCK, true);
		PIFrameDataBean number = new PIFrameDataBean();
		number.setFrameNumber(new UnsignedInt16(8));
		lockFrame.setFrameDataBean(number);
		out.println("= setFrameNumber LockOwnership " + lockFrame.bpaLockAction(2).get("LockOwnership"));
		// the same through the CIM server: the frame's SetFrameData and setFrameNumber methods
		CIMClient cc = new CIMClient(new CIMNameSpace("localhost", "root/ibmhscS1_0"), "hscroot", "");
		CIMObjectPath framePath = new CIMObjectPath("IBMHSC_Frame");
		framePath.addKey("Name", new CIMValue(FRAME_LOCK));
		Vector in = new Vector();
		in.add(new CIMProperty("bean", new CIMValue(number.encode())));
		cc.invokeMethod(framePath, "SetFrameData", in, new Vector());
		out.println("= SetFrameData LockOwnership " + lockFrame.bpaLockAction(2).get("LockOwnership"));
		in = new Vector();
		in.add(new CIMProperty("FrameNumber", new CIMValue(new UnsignedInt16(9))));
		in.add(new CIMProperty("Name", new CIMValue("$$Not$$Set$$")));
		cc.invokeMethod(framePath, "setFrameNumber", in, new Vector());
		out.println("= setFrameNumber method LockOwnership " + lockFrame.bpaLockAction(2).get("LockOwnership"));
		// cages powered on: the system's cage 3 and the running cage 5 get no command
		try
		{
			com.ibm.hsc.client.PIAddCageDataBean[] cagesOn = frame.powerOnCage(new java.util.Vector(java.util.Arrays.asList("3*" + FRAME,
				"5*" + FRAME)), new java.util.Vector(java.util.Arrays.asList(CEC, CEC)));
			for (int i = 0; i < cagesOn.length; i++)
			{
				out.println("= powerOnCage " + cagesOn[i].getProperty("Occupied") + " " + cagesOn[i].getProperty("Unowned") + " "
					+ cagesOn[i].getProperty("Poweroff") + " " + cagesOn[i].getProperty("RetValType") + " " + cagesOn[i].getProperty("ReturnCode"));
			}
		}
		catch (PIHscClientException e)
		{
			out.println("= powerOnCage " + e.getMsgId());
		}
		out.flush();
		System.exit(0);
	}

	/** The reply fields of a service processor's configuration i: the flag, side, role, IP capability, its slot, levels, and its interface 0 at 10.10.0.<i + 1>. */
	private static String fspConfig(int i, int flag, int side, int role, int ipCapability, String slot, String level)
	{
		String p = "field GET_REDUNDANT_FSP_INFO FSP_CFG_LIST." + i + ".";
		String n = p + "NETWORK_CFG_LIST.0.";
		return p + "FROM_ORIGINAL_CMD u8 " + flag + "\n" + p + "FSP_SIDE u8 " + side + "\n" + p + "FSP_ROLE u8 " + role + "\n"
			+ p + "IP_CAPABILITY u8 " + ipCapability + "\n" + p + "LOCATION_CODE string U78A9.001.0FRAMTST-P1-" + slot + "\n"
			+ p + "DEV_FIRMWARE_LEVEL string 01" + level + "\n" + p + "OFFICIAL_FIRMWARE_LEVEL string " + level + "\n"
			+ n + "INTF_NUM u8 0\n" + n + "IP_CFG_TYPE u8 1\n" + n + "DEF_IP_FLAG u8 0\n" + n + "IP_ADDRESS u32 0x0A0A000" + (i + 1) + "\n"
			+ n + "SUBNET_MASK u32 0xFFFFFF00\n" + n + "GATEWAY u32 0x0A0A00FE\n" + n + "BROADCAST_ADDRESS u32 0x0A0A00FF\n"
			+ n + "PRI_NAME_SERVER u32 0x0A0A010" + (i + 1) + "\n" + n + "SEC_NAME_SERVER u32 0x0A0A020" + (i + 1) + "\n"
			+ n + "TER_NAME_SERVER u32 0x0A0A030" + (i + 1) + "\n" + n + "HOST_NAME string fsp" + slot + "\n" + n + "DOMAIN_NAME string example.com\n";
	}

	/** The network settings of the service processor in slot Cn as the client gets them. */
	private static String network(int n)
	{
		return "PIFspNetworkCfgBean[BroadcastAddress=[10.10.0.255],DomainName=[example.com],EnabledNetworkStacks=null,FspInterfaceNumber=[0],"
			+ "GatewayAddress=[10.10.0.254],HostName=[fspC" + n + "],IPv4Address=[ExtendedIPaddressBean[Address=10.10.0." + n + ",Prefix=24,Type=1]],"
			+ "IPv4AddressDftConfigFlag=[0],IPv4DHCPPolicy=null,IPv6DHCPPolicy=null,NetworkInterfaceLinkStatus=null,PrimaryDNSServer=[10.10.1." + n
			+ "],SecondaryDNSServer=[10.10.2." + n + "],StatefulDynamicIPv6Address=null,StatefulIPv6Address=null,StatelessAutoConfigPolicy=null,"
			+ "StatelessIPv6Address=null,StatelessLinkLocalIPv6Address=null,SupportedNetworkStatus=null,TertiaryDNSServer=[10.10.3." + n + "]]";
	}

	@BeforeClass
	public static void runConsole() throws Exception
	{
		sOutput = ChildRun.lines(PIFrameProvidersTest.class, null).replaceAll("(?m)^= ", "");
	}

	private static void assertLines(String lines)
	{
		if (!sOutput.contains(lines))
		{
			assertEquals(lines, sOutput);
		}
	}

	@Test(timeout = 60000)
	public void platformIplParameters()
	{
		assertLines("GetPlatformIplParameters 0 1 2 32769\nSetPlatformIplParameters\n"
			+ "GetOriginalPlatformIplSide 1\nGetOriginalPlatformIplSide 3400\n");
	}

	@Test(timeout = 60000)
	public void frameDataAndCages()
	{
		assertLines("GetFrameData " + FRAME + " 7 1 5*" + FRAME + "/null 3*" + FRAME + "/U78A9.001.0FRAMTST\n"
			+ "GetBpcLocationCodes [U78A9.001.0FRAMTST, $$Not$$Set$$] ReadBpaPowerStatus 1 GetConnectionStatus 127.0.0.25\n"
			+ "PowerOffCage\nGetIdentifyIndicatorStates [PILEDDataBean[CCINs=null,Enclosures=null,LEDStates=[1],"
			+ "LEDStatus=null,LocationCodes=[U78A9.001.0FRAMTST],LparId=null,LparName=null,State=on]] QueryDump [0, 0, 0, 0]\n");
	}

	@Test(timeout = 60000)
	public void locationCodesOfAFrame()
	{
		assertLines("GetLocationCodeInfo PILEDDataBean[CCINs=[2B4A],Enclosures=null,LEDStates=[0],LEDStatus=[1],"
			+ "LocationCodes=[U78A9.001.0FRAMTST-P1],LparId=null,LparName=null,State=off]\nGetLocationCodeInfo 01FC\ncontrolFDTool 3 controlMWUInFDTool 40\n"
			+ "querySystemProperties 24in\nquerySystemProperties 082F\n");
	}

	@Test(timeout = 60000)
	public void redundantFspAndFruList()
	{
		// each service processor's configuration and network settings under the names of its values
		assertLines("GetRedundantFspInfo {enable=1, readiness=2, reason=13, restriction=0}\ngetRedundantFspInfoExt PIFspConfigInfoBean["
			+ "DevFirmwareLevel=[01AM770_052, 01AM770_048],FromOriginalCmdFlag=[1, 0],FspRole=[1, 2],FspSide=[0, 1],IpCapability=[2, 3],"
			+ "LocationCode=[U78A9.001.0FRAMTST-P1-C1, U78A9.001.0FRAMTST-P1-C2],NetworkData=[" + network(1) + ", " + network(2) + "],OfficialFirmwareLevel=[AM770_052, AM770_048]]\n"
			+ "QueryFSPInfo 082F\n");
	}

	@Test(timeout = 60000)
	public void frameStates()
	{
		assertLines("getFrameProperties STATE_STANDBY__STANDBY STATE_PENDING_FRAME_NUMBER_CHANGE\n");
		assertLines("setFrameNumber LockOwnership 0\nSetFrameData LockOwnership 0\nsetFrameNumber method LockOwnership 0\n");
	}

	@Test(timeout = 60000)
	public void powerOnOfCages()
	{
		assertLines("powerOnCage true true false 3 0\npowerOnCage true true false 3 0\n");
	}

	@Test(timeout = 60000)
	public void fspLocks()
	{
		assertLines("GetHmcInformation 7042-CR7*10LOCKED [7042-CR7*10LOCKED]\nDisconnectHMC\n");
	}

	@Test(timeout = 60000)
	public void powerSavingMode()
	{
		assertLines("SetPowerSavingMode\nSetPowerSavingMode 1402\n");
	}

	@Test(timeout = 60000)
	public void extendedFunctions()
	{
		assertLines("isExtendedFunctionActive false 2\nactivateExtendedFunction B061\n");
	}

	@Test(timeout = 60000)
	public void frameManagementResults()
	{
		assertLines("getLEDProperties [U78A9.001.0FRAMTST-P1]\n");
	}

	@Test(timeout = 60000)
	public void dumps()
	{
		assertLines("InitializeDump QueryDumpNew []\nInitializeDump 07C5\nGetDumpInfo {dump sizes=1000, inProg size=24}\n");
	}
}
