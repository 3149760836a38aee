package com.ibm.hsc.cim.provider.pi.cec;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCDlparClient;
import com.ibm.hmc.idp.client.VNetwork;
import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.cim.provider.pi.PIProcPoolMethProv2Test;
import com.ibm.hsc.client.PIVirtualEthernetDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.dir.fe.Directory;
import com.ibm.hsc.dir.fe.DirectoryManager;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;

/**
 * The mode of a system's virtual switch through its virtual network client (the router,
 * VSwitchProv) against the hardware-server stand-in: what a partition can serve, the mode set and
 * sent again, a switch made, both kept in the FSP directory, which held no switches; and a
 * partition's virtual ethernet adapter and its VLANs set through the DLPAR client (the router,
 * PIDlparMethProv) on another system. The console runs in a process of its own.
 */
public class VSwitchModeTest
{
	private static final String CEC = "9119-FHB*0VSWMODE";
	private static final String VE = "9119-FHB*0DLPARVE";

	private static final ChildRun RUN = new ChildRun(VSwitchModeTest.class, "SET_VIRTUAL_SWITCH_INFO|command SET_LPAR_VIRTUAL");

	public static void main(String[] args) throws Exception
	{
		try
		{
			String sw = "field GET_DEFINED_VSWITCH_INFO_V2 VIRTUAL_ETHERNET_SWITCH_LIST.0.";
			VNetwork net = PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.74 abc123 " + VE + "\nfield GET_ALL_VSP_DATA OFFSET u32 0\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\nfield GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
				+ "file 7 2 524288\nfield OPEN_FILE FILE_SIZE u32 524288\nfield OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
				+ "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 3\nfield GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
				+ "field GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string lpar3\n"
				+ "field GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION VSWITCH_ID u8 1\nfield GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION IS_IEEE u8 1\n"
				+ "field GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION PORT_VID u16 1\nfield GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION IS_TRUNK u8 0\n"
				+ "field GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION TRUNK_PRIORITY u8 0\n"
				+ "field GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION ADDITIONAL_VID_LIST.0.VID u16 7\n"
				+ "system 127.0.0.76 abc123 " + CEC + "\n"
				+ "field GET_PHYP_NODE_CAPABILITIES VIRTUAL_ETHERNET_SWITCH_CAPABLE u8 1\nfile 7 1 524288\n"
				+ "field GET_PHYP_NODE_CAPABILITIES VSN_PHASE2_CAPABLE u8 1\nfield GET_PHYP_NODE_CAPABILITIES VSI_ID_ON_VETH_CAPABLE u8 1\n"
				+ sw + "VSWITCH_ID u8 0\n" + sw + "VSWITCH_NAME string ETHERNET0\n" + sw + "DES u8 0\n" + sw + "CURR u8 0\n"
				+ "does SET_VIRTUAL_SWITCH_INFO_V2 GET_DEFINED_VSWITCH_INFO_V2 VIRTUAL_ETHERNET_SWITCH_LIST.0.DES u8 1\n"
				+ "does SET_VIRTUAL_SWITCH_INFO_V2@1 GET_DEFINED_VSWITCH_INFO_V2 VIRTUAL_ETHERNET_SWITCH_LIST.1.VSWITCH_ID u8 1\n"
				+ "does SET_VIRTUAL_SWITCH_INFO_V2@1 GET_DEFINED_VSWITCH_INFO_V2 VIRTUAL_ETHERNET_SWITCH_LIST.1.VSWITCH_NAME string lan1\n"
				+ "does SET_VIRTUAL_SWITCH_INFO_V2@1 GET_DEFINED_VSWITCH_INFO_V2 VIRTUAL_ETHERNET_SWITCH_LIST.1.DES u8 0\n"
				+ "field GET_ALL_VSP_DATA OFFSET u32 0\nfield GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\nfield GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string vios1\n"
				+ "field GET_VIO_CONNECTION_STATUS@2 OFFSET u16 0\nfield GET_VIO_CONNECTION_STATUS@2 VIO_SLOT_LIST.0.VIO_TYPE u8 1\n"
				+ "field GET_VIO_CONNECTION_STATUS@2 VIO_SLOT_LIST.0.STATUS u8 1\nfield GET_VIO_CONNECTION_STATUS@2 VIO_SLOT_LIST.0.VIRTUAL_SLOT_NUM u16 2\n"
				+ "field GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION@2 PORT_VID u16 1\nfield GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION@2 VSWITCH_ID u8 0\n"
				+ "field GET_VIRTUAL_SWITCH_MODE_CAPABILITY SWITCH_MODE_CAPABILITY u8 3\n", 1).getVNetwork();
			for (int i = 0; i < 100 && OmCecMgr.getCecMgr(CEC).getObject().associators(101).isEmpty(); i++)
			{
				Thread.sleep(100);
			}
			System.out.println("= vsw " + net.getVSwitchModeCapability("ETHERNET0", new UnsignedInt16(2)) + " " + net.getVSwitchMode("ETHERNET0"));
			net.setVSwitchMode("ETHERNET0", "VEPA");
			System.out.println("= vsw " + net.getVSwitchMode("ETHERNET0"));
			net.synchVSwitchMode("ETHERNET0");
			// a second switch, made in its default mode; both as the system's FSP directory keeps them, with their modes
			net.createVSwitch("lan1");
			Directory dir = DirectoryManager.getInstance(OmCecMgr.getCecMgr(CEC)).getDirectory();
			dir.getFile().open((short) 1);
			dir.sync();
			System.out.println("= vsw " + net.getVSwitchMode("lan1") + " " + dir.getObject("ms.cec.vio.vnet.VSwitch").getClass().getSimpleName() + " "
				+ dir.getObject("ms.cec.vio.vnet.VSwitch").getData((byte) 1));
			dir.getFile().close((short) 1);
			// the mode the switch has; a switch that is not there
			try
			{
				net.setVSwitchMode("ETHERNET0", "VEPA");
			}
			catch (PIHscClientException e)
			{
				System.out.println("= vsw " + e.getMsgId());
			}
			try
			{
				net.getVSwitchModeCapability("nosuch", new UnsignedInt16(2));
			}
			catch (PIHscClientException e)
			{
				System.out.println("= vsw " + e.getMsgId());
			}
			// partition 3 of the other system: its virtual ethernet adapter in slot 5 and its VLANs; VLANs refused when it is on
			for (int i = 0; i < 300 && (OmCecMgr.getCecMgr(VE) == null || OmCecMgr.getCecMgr(VE).getLparMgr(3) == null); i++)
			{
				Thread.sleep(100);
			}
			synchronized (OmCecMgr.getCecMgr(VE))
			{
				// its first update has ended
			}
			PIHSCDlparClient dlpar = PIHSCClientObjectFactory.getInstance().createDLPARClient(VE, "3", true);
			PIVirtualEthernetDataBean bean = new PIVirtualEthernetDataBean();
			bean.setProperty("SlotNumber", new UnsignedInt16(5));
			bean.setProperty("Pvid", new UnsignedInt16(10));
			dlpar.setVirtualEthernetAdapter(bean);
			bean.setProperty("AdditionalVids", new UnsignedInt16[] { new UnsignedInt16(20), new UnsignedInt16(30) });
			dlpar.setVirtualEthernetAdapterVlans(new PIVirtualEthernetDataBean[] { bean }, 5, (short) 0, false);
			try
			{
				dlpar.setVirtualEthernetAdapterVlans(new PIVirtualEthernetDataBean[] { bean }, 5, (short) 0, true);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= ve " + e.getMsgId());
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace(System.out);
		}
		finally
		{
			System.exit(0);
		}
	}

	/** The run's lines of one purpose: its result lines and the commands of the name. */
	private static String lines(String purpose, String command) throws Exception
	{
		StringBuffer lines = new StringBuffer();
		for (String line : RUN.output().split("\n"))
		{
			if (line.startsWith("= " + purpose + " ") || line.contains(command))
			{
				lines.append(line.startsWith("= ") ? "= " + line.substring(purpose.length() + 3) : line).append('\n');
			}
		}
		return lines.toString();
	}

	@Test(timeout = 60000)
	public void modeOfASwitch() throws Exception
	{
		assertEquals("= 3 VEB\ncommand SET_VIRTUAL_SWITCH_INFO_V2 target 1 args 0 1 10 45544845524E45543000\n= VEPA\n"
			+ "command SET_VIRTUAL_SWITCH_INFO_V2 target 1 args 0 1 10 45544845524E45543000\n"
			+ "command SET_VIRTUAL_SWITCH_INFO_V2 target 1 args 1 0 5 6C616E3100\n"
			+ "= VEB VSwitchDataV1 {0={DES_SWITCH_MODE=1, VSWITCH_NAME=ETHERNET0}, 1={DES_SWITCH_MODE=0, VSWITCH_NAME=lan1}}\n= 366F\n= 2970\n",
			lines("vsw", "SET_VIRTUAL_SWITCH_INFO"));
	}

	@Test(timeout = 60000)
	public void virtualEthernetAdapterAndVlansSet() throws Exception
	{
		assertEquals("command SET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION target 1 args 3 5 1 1 10 0 0 0 1 0007\n"
			+ "command SET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION target 1 args 3 5 1 1 10 0 0 0 2 0014001E\n= 2952\n",
			lines("ve", "command SET_LPAR_VIRTUAL"));
	}
}
