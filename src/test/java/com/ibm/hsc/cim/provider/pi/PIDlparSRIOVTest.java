package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCDlparClient;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort2;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * An SR-IOV logical port added to a partition, changed and removed through its DLPAR and partition
 * clients (the router, PIDlparMethProv) against the hardware-server and RMC daemon stand-ins. The
 * console runs in a process of its own.
 */
public class PIDlparSRIOVTest
{
	private static final String CEC = "9119-FHB*0DLPARSR";

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			ChildRun.rmc("9119-FHB 0DLPARSR 3 lpar3\nfail drmgr -c slot -r -q 1 -w 9 -d 0 -s U78C7.001-P1-C4-T1-S2 | 1 | in use\n");
			PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.75 abc123 " + CEC + "\n" + ChildRun.partitions(3, 2)
				+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
				+ "field GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string lpar3\n", 1);
			SRIOVLogicalPort2 port = new SRIOVLogicalPort2();
			port.setProperty("PortId", new UnsignedInt32(0x27000002L));
			port.setProperty("AdapterId", new UnsignedInt16(1));
			port.setProperty("VfType", new UnsignedInt8((short) 1));
			port.setProperty("DrcName", "U78C7.001-P1-C4-T1-S2");
			List<SRIOVLogicalPort2> ports = Arrays.asList(port);
			PIHSCDlparClient dlpar = PIHSCClientObjectFactory.getInstance().createDLPARClient(CEC, "3", true);
			System.out.println("= " + dlpar.addSRIOVLogicalPort(ports, false, 5, (short) 0));
			dlpar.setSRIOVLogicalPort(ports, true, 5, (short) 0);
			PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "3*" + CEC, true).removeSRIOVLogicalPort(ports, false, 5, (short) 0);
			try
			{
				PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "3*" + CEC, true).removeSRIOVLogicalPort(ports, false, 9, (short) 0);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
			}
		});
	}

	@Test(timeout = 60000)
	public void logicalPortAddedChangedAndRemoved() throws Exception
	{
		String ran = "RMC: partition 3 of " + CEC + " ran \"drmgr -c slot ";
		assertEquals("command SET_SRIOV_LOGICAL_PORT target 1 args 654311426 3 1 1\n"
			+ ran + "-a -q 1 -w 5 -d 0 -s U78C7.001-P1-C4-T1-S2\"\n= null\n"
			+ "command SET_SRIOV_LOGICAL_PORT target 1 args 654311426 3 1 1\n"
			+ ran + "-r -q 1 -w 5 -d 0 -s U78C7.001-P1-C4-T1-S2\"\n"
			+ "command CLEAR_SRIOV_VF_CONFIG target 1 args 654311426\n"
			+ ran + "-r -q 1 -w 9 -d 0 -s U78C7.001-P1-C4-T1-S2\"\n= 2952\n",
			ChildRun.lines(PIDlparSRIOVTest.class, "SRIOV_|SR_IOV| ran \"drmgr"));
	}
}
