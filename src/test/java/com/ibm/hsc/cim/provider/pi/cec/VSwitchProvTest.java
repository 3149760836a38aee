package com.ibm.hsc.cim.provider.pi.cec;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.VNetwork;
import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.cim.provider.pi.PIProcPoolMethProv2Test;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.cec.OmCecVSwitchUpdater;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The virtual switches and VLANs of a system through its virtual network client (the router,
 * VSwitchProv) against the hardware-server stand-in. The console runs in a process of its own.
 */
public class VSwitchProvTest
{
	private static final String CEC = "9119-FHB*0VSWITCH";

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
				+ "field GET_VIRTUAL_SWITCH_LPARS_ALLOWED LPAR_BITMAP bytes 30\n", 0).getVNetwork();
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
			// the VLANs that the partitions' adapters carry on switch 0
			for (int vlan : new int[] { 10, 20 })
			{
				new OmCecVSwitchUpdater(OmCecMgr.getCecMgr(CEC)).updateVLans(new UnsignedInt8((short) 0),
					new HashSet(Arrays.asList(new UnsignedInt16(vlan))));
			}
			System.out.println("= " + net.getVSwitchList(null, null, (byte) (8 | 16 | 0x80)));
			System.out.println("= " + net.getVLans("ETHERNET0").keySet());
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
			+ "= [PIVSwitchDataBean[VLans=[10, 20],VSwitchAllowedLparIDs=[2, 3],VSwitchAllowedLparNames=[null, null],VSwitchMode=null,"
			+ "VSwitchName=ETHERNET0(Default)], PIVSwitchDataBean[VLans=null,VSwitchAllowedLparIDs=[2, 3],"
			+ "VSwitchAllowedLparNames=[null, null],VSwitchMode=null,VSwitchName=lan1]]\n"
			+ "= [20, 10]\n"
			+ "= {} [20]\n"
			+ "command CLEAR_VIRTUAL_SWITCH_INFO target 1 args 1\n"
			+ "= {}\n", ChildRun.lines(VSwitchProvTest.class, "VIRTUAL_SWITCH_INFO"));
	}
}
