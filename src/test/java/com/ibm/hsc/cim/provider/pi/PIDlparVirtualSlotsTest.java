package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCDlparClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Vector;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;

/**
 * A partition's virtual slot removed and its memory expansion factor set through the DLPAR client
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
				+ "field GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME DRC_NAME string U9119.FHB.0DLPARVS-V3-C5\n", 1);
			PIHSCDlparClient dlpar = PIHSCClientObjectFactory.getInstance().createDLPARClient(CEC, "3", true);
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
	public void virtualSlotRemovedAndExpansionFactorSet() throws Exception
	{
		String modes = " 9223372036854775808 9223372036854775808 9223372036854775808\n";
		assertEquals("command GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME target 1 args 3 5\n"
			+ "RMC: partition 3 of " + CEC + " ran \"drmgr -c slot -r -q 1 -w 5 -d 0 -s U9119.FHB.0DLPARVS-V3-C5\"\n"
			+ "command CLEAR_VIRTUAL_IO_SLOT_CONFIGURATION_STATE target 1 args 3 5\n= 1\n"
			+ "command SET_PAR_COMPATIBILITY_MODES_V2 target 1 args 3 150" + modes
			+ "RMC: partition 3 of " + CEC + " ran \"drmgr -c ame -s -q 150 -w 5 -d 0\"\n= 01FC\n"
			+ "command SET_PAR_COMPATIBILITY_MODES_V2 target 1 args 3 900" + modes
			+ "RMC: partition 3 of " + CEC + " ran \"drmgr -c ame -s -q 900 -w 5 -d 0\"\n= 2952\n",
			ChildRun.lines(PIDlparVirtualSlotsTest.class, " ran \"drmgr|args 3 5|args 3 150|args 3 900"));
	}
}
