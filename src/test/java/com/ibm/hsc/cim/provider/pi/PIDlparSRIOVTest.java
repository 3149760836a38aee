package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCDlparClient;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.client.PIHEALogPortBean;
import com.ibm.hsc.client.PILHEABean;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort2;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * A partition's logical ports through its DLPAR and partition clients (the router, PIDlparMethProv)
 * against the hardware-server and RMC daemon stand-ins: an SR-IOV logical port added, changed and
 * removed, and its SR-IOV ethernet logical ports of an adapter removed; Host Ethernet Adapter logical
 * ports added, moved to another partition and removed. The console runs in a process of its own.
 */
public class PIDlparSRIOVTest
{
	private static final String CEC = "9119-FHB*0DLPARSR";

	private static final ChildRun RUN = new ChildRun(PIDlparSRIOVTest.class, "SET_SRIOV|CLEAR_SRIOV| ran \"drmgr|_LOGICAL_HEA|_ASSIGNMENT");

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			ChildRun.rmc("9119-FHB 0DLPARSR 3 lpar3\nfail drmgr -c slot -r -q 1 -w 9 -d 0 -s U78C7.001-P1-C4-T1-S2 | 1 | in use\n"
				+ "9119-FHB 0DLPARSR 4 lpar4\n");
			PIHSCClientObjectFactory factory = PIHSCClientObjectFactory.getInstance();
			PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.75 abc123 " + CEC + "\n" + ChildRun.partitions(3, 2, 4, 2)
				+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string lpar3\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@4 USER_DEFINED_NAME string lpar4\n" + sriovAdapter() + hea(), 2);
			SRIOVLogicalPort2 port = new SRIOVLogicalPort2();
			port.setProperty("PortId", new UnsignedInt32(0x27000002L));
			port.setProperty("AdapterId", new UnsignedInt16(1));
			port.setProperty("VfType", new UnsignedInt8((short) 1));
			port.setProperty("DrcName", "U78C7.001-P1-C4-T1-S2");
			List<SRIOVLogicalPort2> ports = Arrays.asList(port);
			PIHSCDlparClient dlpar = factory.createDLPARClient(CEC, "3", true);
			System.out.println("= " + dlpar.addSRIOVLogicalPort(ports, false, 5, (short) 0));
			dlpar.setSRIOVLogicalPort(ports, true, 5, (short) 0);
			PIHSCLPARClient lpar = factory.createLPARClient(CEC, "3*" + CEC, true);
			lpar.removeSRIOVLogicalPort(ports, false, 5, (short) 0);
			try
			{
				lpar.removeSRIOVLogicalPort(ports, false, 9, (short) 0);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
			}
			lpar.removeSRIOVEthernetLogicalPort(new UnsignedInt16[] { new UnsignedInt16(1) });
			try
			{
				lpar.removeSRIOVEthernetLogicalPort(new UnsignedInt16[] { new UnsignedInt16(5) });
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
			}

			ArrayList heaPorts = factory.createCECClient(CEC, true).getHEALogicalPortInfo(null, null, null, true);
			PIHEALogPortBean used = (PIHEALogPortBean) heaPorts.get(0), free = (PIHEALogPortBean) heaPorts.get(1);
			PILHEABean lhea = new PILHEABean();
			lhea.setProperty("AdapterId", free.getProperty("AdapterId"));
			lhea.setProperty("LparId", new UnsignedInt16(4));
			lhea.setProperty("RESOURCE_LEVEL", new UnsignedInt8((short) 2));
			PIHSCDlparClient lpar4 = factory.createDLPARClient(CEC, "4", true);
			lpar4.addLogicalPorts(new PIHEALogPortBean[] { free }, new PILHEABean[] { lhea }, false, 5, (short) 0);
			dlpar.moveLogicalPorts(new PIHEALogPortBean[] { used }, lhea, true, 5, (short) 0);
			lpar4.removeLogicalPorts(new PIHEALogPortBean[] { free }, false, 5, (short) 0);
			lhea.setProperty("LparId", new UnsignedInt16(9));
			try
			{
				dlpar.moveLogicalPorts(new PIHEALogPortBean[] { used }, lhea, true, 5, (short) 0);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
			}
		});
	}

	/** SR-IOV adapter 1 with two ethernet logical ports on its physical port 0, of partitions 3 and 4. */
	private static String sriovAdapter()
	{
		String lines = "field GET_SRIOV_ADAPTER_LIST SRIOV_ADAPTER_LIST.0.ADAPTER_ID u16 1\n"
			+ "field GET_SRIOV_ADAPTER_LIST SRIOV_ADAPTER_LIST.0.DRC_INDEX u32 553713700\n"
			+ "field GET_SRIOV_ADAPTER_LIST SRIOV_ADAPTER_LIST.0.SRIOV_CONFIG_STATE u8 1\nfield GET_SRIOV_ADAPTER_LIST SRIOV_ADAPTER_LIST.0.SRIOV_STATUS u8 2\n"
			+ "field GET_SRIOV_ADAPTER_INFO NUM_OF_PHYS_PORTS u8 1\nfield GET_SRIOV_ADAPTER_INFO SRIOV_PHYS_PORT_LIST.0.PORT_ID u8 0\n"
			+ "field GET_SRIOV_ADAPTER_INFO SRIOV_PHYS_PORT_LIST.0.PORT_TYPE u8 2\n";
		for (int i = 0; i < 2; i++)
		{
			String p = "field GET_SRIOV_ADAPTER_INFO SRIOV_VF_LIST." + i + ".";
			lines += p + "VF_TYPE u8 1\n" + p + "DRC_INDEX u32 " + (0x27000001 + i) + "\n" + p + "PHYS_PORT_ID u8 0\n"
				+ p + "OWNING_LPAR_ID u16 " + (3 + i) + "\n" + p + "CUR_LOCK_OWNER_CLS u8 1\n" + p + "CUR_LOCK_OWNER_ID u16 " + (3 + i) + "\n"
				+ p + "PEND_LOCK_OWNER_CLS u8 1\n" + p + "PEND_LOCK_OWNER_ID u16 " + (3 + i) + "\n";
		}
		return lines;
	}

	/**
	 * Host Ethernet Adapter 587202560 with port group 1: logical port 0 of partition 3 (which loses
	 * it once an assignment is deleted) and logical port 1 of none.
	 */
	private static String hea()
	{
		String lines = "field GET_ALL_PHYSICAL_HEA_INFO TOTAL_NUM_ADAPTERS u16 1\nfield GET_ALL_PHYSICAL_HEA_INFO NEXT_OFFSET_TOKEN u16 0\n"
			+ "field GET_ALL_PHYSICAL_HEA_INFO HEA_LIST.0.DRC_INDEX u32 587202560\n"
			+ "field GET_PHYSICAL_HEA_CAPABILITIES_INFO_V2 PORT_GROUP_LIST.0.PORT_GROUP_ID u8 1\n"
			+ "field GET_PHYSICAL_HEA_CAPABILITIES_INFO_V2 PORT_GROUP_LIST.0.NUM_PHYSICAL_PORT u8 1\n"
			+ "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP TOTAL_LOGICAL_PORTS u16 2\nfield GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP NEXT_OFFSET_TOKEN u16 0\n"
			+ "does DELETE_HEA_LOGICAL_PORT_ASSIGNMENT GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_.0.LPAR_ID u16 65535\n";
		for (int i = 0; i < 2; i++)
		{
			String p = "field GET_HEA_LOGICAL_PORT_INFO_PER_PORT_GROUP LOGICAL_PORT_LIST_." + i + ".";
			int lpar = (i == 0) ? 3 : 65535;
			lines += p + "DRC_INDEX u32 " + (587268097 + i) + "\n" + p + "LPAR_ID u16 " + lpar + "\n" + p + "PHYSICAL_PORT_ID u8 0\n"
				+ p + "CURR_OWNER_CLASS u8 1\n" + p + "CURR_OWNER_ID u16 " + lpar + "\n" + p + "PENDING_OWNER_CLASS u8 1\n"
				+ p + "PENDING_OWNER_ID u16 " + lpar + "\n" + p + "DRC_NAME string U789D.001-P1-C10-T" + (i + 1) + "\n";
		}
		return lines;
	}

	@Test(timeout = 60000)
	public void logicalPortAddedChangedAndRemoved() throws Exception
	{
		String ran = "RMC: partition 3 of " + CEC + " ran \"drmgr -c slot ";
		RUN.assertLines("command SET_SRIOV_LOGICAL_PORT target 1 args 654311426 3 1 1\n"
			+ ran + "-a -q 1 -w 5 -d 0 -s U78C7.001-P1-C4-T1-S2\"\n= null\n"
			+ "command SET_SRIOV_LOGICAL_PORT target 1 args 654311426 3 1 1\n"
			+ ran + "-r -q 1 -w 5 -d 0 -s U78C7.001-P1-C4-T1-S2\"\n"
			+ "command CLEAR_SRIOV_VF_CONFIG target 1 args 654311426\n"
			+ ran + "-r -q 1 -w 9 -d 0 -s U78C7.001-P1-C4-T1-S2\"\n= 2952\n"
			+ "command CLEAR_SRIOV_VF_CONFIG target 1 args 654311425\n= 2970\n");
	}

	@Test(timeout = 60000)
	public void heaLogicalPortsAddedMovedAndRemoved() throws Exception
	{
		String ran = "RMC: partition 4 of " + CEC + " ran \"drmgr -c slot ";
		RUN.assertLines("command SET_LOGICAL_HEA_ASSIGNMENT_INFO_V2 target 1 args 587202560 4 0 0 0 0 0 2\n"
			+ "command SET_LOGICAL_PORT_ASSIGNMENT_INFO target 1 args 587268098 4 0 0\n"
			+ ran + "-a -q 1 -w 5 -d 0 -s U789D.001-P1-C10-T2\"\n"
			+ "command DELETE_HEA_LOGICAL_PORT_ASSIGNMENT target 1 args 587268097 3\n"
			+ "command DELETE_LOGICAL_HEA target 1 args 587202560 3\n"
			+ "command SET_LOGICAL_HEA_ASSIGNMENT_INFO_V2 target 1 args 587202560 4 0 0 0 0 0 2\n"
			+ "command SET_LOGICAL_PORT_ASSIGNMENT_INFO target 1 args 587268097 4 0 0\n"
			+ ran + "-r -q 1 -w 5 -d 0 -s U789D.001-P1-C10-T2\"\n"
			+ "command DELETE_HEA_LOGICAL_PORT_ASSIGNMENT target 1 args 587268098 4\n"
			+ "command DELETE_LOGICAL_HEA target 1 args 587202560 4\n= 2916\n");
	}
}
