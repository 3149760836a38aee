package com.ibm.hsc.cim.provider.pi.cec;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.VNetwork;
import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.cim.provider.pi.PIProcPoolMethProv2Test;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;

/**
 * The virtual switches and VLANs of a system through its virtual network client (the router,
 * VSwitchProv) against the hardware-server stand-in. The console runs in a process of its own.
 */
public class VSwitchProvTest
{
	private static final String CEC = "9119-FHB*0VSWITCH";

	/** The partition (lpar<id>) with its virtual ethernet adapter in its slot 5 on switch 0 with the port VLAN id. */
	private static String adapter(int lpar, int pvid)
	{
		String slots = "field GET_VIRTUAL_IO_SLOT_STATE@" + lpar + " ", conn = "field GET_VIO_CONNECTION_STATUS@" + lpar + " ";
		String veth = "field GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION@" + lpar + " ";
		return slots + "VSLOT_LIST_ID.0.SLOT_NUMBER u16 5\n" + slots + "VSLOT_LIST_ID.0.CONFIG_STATE u8 1\n" + slots + "REMAIN_SLOT u16 0\n" + conn + "OFFSET u16 0\n"
			+ conn + "VIO_SLOT_LIST.0.VIO_TYPE u8 1\n" + conn + "VIO_SLOT_LIST.0.VIRTUAL_SLOT_NUM u16 5\n"
			+ veth + "VSWITCH_ID u8 0\n" + veth + "PORT_VID u16 " + pvid + "\n" + veth + "IS_IEEE u8 0\n" + veth + "IS_TRUNK u8 0\n" + veth + "MAC_ADDRESS string 0A1B2C3D4E0" + lpar + "\n" + veth + "DRC_NAME string U9119.FHB.0VSWITCH-V" + lpar + "-C5\n"
			+ "field GET_LPAR_USER_DEFINED_NAME@" + lpar + " USER_DEFINED_NAME string lpar" + lpar + "\n";
	}

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			VNetwork net = PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.63 abc123 " + CEC + "\n"
				+ "field GET_PHYP_NODE_CAPABILITIES VIRTUAL_ETHERNET_SWITCH_CAPABLE u8 1\nfile 7 1 524288\n"
				+ "field GET_DEFINED_VSWITCH_INFO VIRTUAL_ETHERNET_SWITCH_LIST.0.VSWITCH_ID u8 0\n"
				+ "field GET_DEFINED_VSWITCH_INFO VIRTUAL_ETHERNET_SWITCH_LIST.0.VSWITCH_NAME string ETHERNET0\n"
				+ "does SET_VIRTUAL_SWITCH_INFO GET_DEFINED_VSWITCH_INFO VIRTUAL_ETHERNET_SWITCH_LIST.1.VSWITCH_ID u8 1\n"
				+ "does SET_VIRTUAL_SWITCH_INFO GET_DEFINED_VSWITCH_INFO VIRTUAL_ETHERNET_SWITCH_LIST.1.VSWITCH_NAME string lan1\n"
				+ "field GET_VIRTUAL_SWITCH_LPARS_ALLOWED LEN_LPAR_BITMAP u16 1\n"
				+ "field GET_VIRTUAL_SWITCH_LPARS_ALLOWED LPAR_BITMAP bytes 30\n" + ChildRun.partitions(2, 2, 3, 2, 4, 2)
				+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n" + adapter(2, 10) + adapter(3, 20)
				+ adapter(4, 20).replaceAll("field GET_LPAR_USER_DEFINED_NAME.*\n", ""), 3).getVNetwork();
			for (int i = 0; i < 100 && OmCecMgr.getCecMgr(CEC).getObject().associators(101).isEmpty(); i++)
			{
				Thread.sleep(100);
			}
			net.createVSwitch("lan1");
			for (String name : new String[] { "lan1", "a-name-longer-than-24-chars" })
			{
				try
				{
					net.createVSwitch(name);
				}
				catch (PIHscClientException e)
				{
					System.out.println("= " + e.getMsgId() + " " + e.getMessage());
				}
			}
			System.out.println("= " + net.getVSwitchList(null, null, (byte) (8 | 16 | 0x80)));
			System.out.println("= " + net.getVLans("ETHERNET0"));
			System.out.println("= " + net.deleteVLan("ETHERNET0", new UnsignedInt16(10), (byte) 0) + " " + net.getVLans("ETHERNET0").keySet());
			System.out.println("= " + net.deleteVSwitch("lan1", (byte) 0));
		});
	}

	@Test(timeout = 60000)
	public void switchesAndVLansOfASystem() throws Exception
	{
		assertEquals("command SET_VIRTUAL_SWITCH_INFO target 1 args 1 5 6C616E3100\n"
			+ "= 2970 The command was refused: virtual switch lan1 exists\n"
			+ "= 059F The name a-name-longer-than-24-chars is too long; at most 24 characters are allowed.\n"
			// the VLANs of the partitions' adapters on switch 0; one in use is not deleted
			+ "= [PIVSwitchDataBean[VLans=[20, 10],VSwitchAllowedLparIDs=[2, 3],VSwitchAllowedLparNames=[lpar2, lpar3],VSwitchMode=null,"
			+ "VSwitchName=ETHERNET0(Default)], PIVSwitchDataBean[VLans=null,VSwitchAllowedLparIDs=[2, 3],"
			+ "VSwitchAllowedLparNames=[lpar2, lpar3],VSwitchMode=null,VSwitchName=lan1]]\n"
			// partition 4 has no user-defined name: it is named by its Name
			+ "= {20=[lpar3, 4*9119-FHB*0VSWITCH], 10=[lpar2]}\n"
			+ "= {lpar2=[U9119.FHB.0VSWITCH-V2-C5]} [20, 10]\n"
			+ "command CLEAR_VIRTUAL_SWITCH_INFO target 1 args 1\n"
			+ "= {}\n", ChildRun.lines(VSwitchProvTest.class, "VIRTUAL_SWITCH_INFO"));
	}
}
