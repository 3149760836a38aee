package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCDlparClient;
import com.ibm.hsc.client.PIVirtualFCDataBean;
import com.ibm.hsc.client.PIVirtualSCSIDataBean;
import com.ibm.hsc.client.PIVirtualVASIDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * A partition's virtual adapters created (SCSI, fibre channel with a WWPN pair allocated; no other
 * kind), its virtual slot removed and its memory expansion factor set through the DLPAR client
 * (the router, PIDlparMethProv) against the hardware-server and RMC daemon stand-ins, the
 * partition's operating system through RMC. The console runs in a process of its own.
 */
public class PIDlparVirtualSlotsTest
{
	private static final String CEC = "9119-FHB*0DLPARVS";

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			ChildRun.rmc("9119-FHB 0DLPARVS 3 lpar3\nfail drmgr -c ame -s -q 900 -w 5 -d 0 | 1 | not enough memory\n");
			PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.68 abc123 " + CEC + "\n" + ChildRun.partitions(3, 2)
				+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
				+ "field GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string lpar3\n"
				+ "field GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME DRC_NAME string U9119.FHB.0DLPARVS-V3-C5\n"
				+ "field ALLOCATE_WWPN_PAIR WWPN1 u64 362838145730560016\nfield ALLOCATE_WWPN_PAIR WWPN2 u64 362838145730560017\n", 1);
			PIHSCDlparClient dlpar = PIHSCClientObjectFactory.getInstance().createDLPARClient(CEC, "3", true);
			PIVirtualSCSIDataBean scsi = new PIVirtualSCSIDataBean();
			scsi.setProperty("SlotNumber", new UnsignedInt16(7));
			scsi.setProperty("ConfigurationState", new UnsignedInt8((short) 1));
			scsi.setProperty("DeviceAttributes", new UnsignedInt8((short) 0));
			scsi.setProperty("Required", new UnsignedInt8((short) 2));
			scsi.setProperty("ServerPartitionID", new UnsignedInt16(2));
			scsi.setProperty("ServerSlotNumber", new UnsignedInt16(12));
			PIVirtualFCDataBean fc = new PIVirtualFCDataBean();
			fc.setProperty("SlotNumber", new UnsignedInt16(8));
			fc.setProperty("DeviceAttributes", new UnsignedInt8((short) 0));
			fc.setProperty("RemotePartitionId", new UnsignedInt16(2));
			fc.setProperty("RemoteSlotNumber", new UnsignedInt16(13));
			System.out.println("= " + dlpar.createVirtualAdapter(new Vector(Arrays.asList(scsi, fc)), 5, (short) 0, true, null));
			try
			{
				dlpar.createVirtualAdapter(new Vector(Arrays.asList(new PIVirtualVASIDataBean())), 5, (short) 0, true, null);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
			}
			Vector slots = new Vector();
			slots.add(Integer.valueOf(5));
			System.out.println("= " + dlpar.removeVirtualSlots(slots, 5, (short) 0, false));
			dlpar.setAMEFactor(new UnsignedInt16(150), 5, (short) 0, false);
			slots.set(0, "x");
			try
			{
				dlpar.removeVirtualSlots(slots, 5, (short) 0, false);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
			}
			try
			{
				dlpar.setAMEFactor(new UnsignedInt16(900), 5, (short) 0, false);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
			}
		});
	}

	@Test(timeout = 60000)
	public void virtualAdaptersCreatedSlotRemovedAndExpansionFactorSet() throws Exception
	{
		String modes = " 9223372036854775808 9223372036854775808 9223372036854775808\n";
		assertEquals("command SET_LPAR_VIRTUAL_SERIAL_SCSI_CONFIGURATION target 1 args 3 7 1 0 0 2 2 12\n"
			+ "command SET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION target 1 args 3 8 0 0 2 13 362838145730560016 362838145730560017\n"
			+ "= null\n= 01FC\n"
			+ "command GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME target 1 args 3 5\n"
			+ "RMC: partition 3 of " + CEC + " ran \"drmgr -c slot -r -q 1 -w 5 -d 0 -s U9119.FHB.0DLPARVS-V3-C5\"\n"
			+ "command CLEAR_VIRTUAL_IO_SLOT_CONFIGURATION_STATE target 1 args 3 5\n= 1\n"
			+ "command SET_PAR_COMPATIBILITY_MODES_V2 target 1 args 3 150" + modes
			+ "RMC: partition 3 of " + CEC + " ran \"drmgr -c ame -s -q 150 -w 5 -d 0\"\n= 01FC\n"
			+ "command SET_PAR_COMPATIBILITY_MODES_V2 target 1 args 3 900" + modes
			+ "RMC: partition 3 of " + CEC + " ran \"drmgr -c ame -s -q 900 -w 5 -d 0\"\n= 2952\n",
			ChildRun.lines(PIDlparVirtualSlotsTest.class, " ran \"drmgr|CONFIGURATION|DRC_INDEX_AND_NAME|SET_PAR_COMPATIBILITY"));
	}
}
