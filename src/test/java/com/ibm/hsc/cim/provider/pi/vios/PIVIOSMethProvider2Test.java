package com.ibm.hsc.cim.provider.pi.vios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.cim.provider.pi.PIVirtualIOFunctions2Intf;
import com.ibm.hsc.cim.provider.pi.cec.VSwitchProv;
import com.ibm.hsc.client.PIVIOSConstants;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.dir.impl.VNetworkFacade;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.io.PrintStream;
import java.util.HashMap;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The virtual I/O server commands of a system of the hardware-server stand-in, run through the
 * method router on its partitions that the RMC stand-in answers for. The console runs in a
 * process of its own (main), as the program's start runs it.
 */
public class PIVIOSMethProvider2Test
{
	private static final String CEC = "9119-FHB*0VIOSTST";

	/** a system of the server emulator (hsc.rmc.emulator) */
	private static final String EMU_CEC = "9119-FHB*0EMUTST";

	private static String sOutput;

	public static void main(String[] args) throws Exception
	{
		System.setProperty("hsc.rmc.emulator", EMU_CEC);
		PrintStream out = System.out;
		ChildRun.rmc("9119-FHB 0VIOSTST 2 vios1\n"
			+ "out ioscli ioslevel | 2.2.6.10\n"
			+ "out ioscli cluster -list -field name id -fmt , | clA,11\\nclB,12\n"
			+ "out ioscli lssp -clustername 'clA' -field pool size free total overcommit lus type id -fmt , | sp1,1024,512,1024,0,2,CLPOOL,5\n"
			+ "xml viosmgr -f get_capabilities | <VIOS_CAPABILITIES><NPIV>2</NPIV></VIOS_CAPABILITIES>\n"
			+ "out mkvdev -vdev hdisk1 -vadapter vhost0 | vtscsi0 Available\n"
			+ "out lsmap -vadapter vhost0 | SVSA            Physloc                                      Client Partition ID\\nvhost0          U9119.FHB.0VIOSTST-V2-C11                    0x00000003\\n\\nVTD                   vtscsi0\\nBacking device        hdisk1\n"
			+ "9119-FHB 0VIOSTST 3 aix1\n"
			+ "9119-FHB 0EMUTST 2 vios2\n"
			+ "out mkvdev -sea ent0 -vadapter ent2 -default ent2 -defaultid 1 | ent3 Available\n"
			+ "out lsmap -net -vadapter ent2 | SVEA   Physloc\\nent2   U9119.FHB.0EMUTST-V2-C12-T1\\n\\nSEA                   ent3\\nBacking device        ent0\n"
			+ "fail mkvdev -sea ent9 -vadapter ent2 -default ent2 -defaultid 1 | 1 | ent9 is not a physical adapter\n");
		ChildRun.console("system 127.0.0.33 abc123 " + CEC + "\n"
			+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
			+ ChildRun.partitions(2, 2, 3, 2)
			+ "file 7 1 524288\n"
			+ "field OPEN_FILE FILE_SIZE u32 524288\n"
			+ "field OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
			+ "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\n"
			+ "system 127.0.0.34 abc123 " + EMU_CEC + "\n"
			+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n",
			() -> OmCecMgr.getCecMgr(CEC) != null && OmCecMgr.getCecMgr(CEC).getLparMgr(3) != null
				&& OmCecMgr.getCecMgr(CEC).getLparMgr(3).getObject() != null && CvObjectAdapter.getInstance().getCECObjectId(CEC) != null);
		ObjectId cecId = CvObjectAdapter.getInstance().getCECObjectId(CEC);
		CvMethodRouter2 router = CvMethodRouter2.getMethodRouter();
		out.println("= runVIOSCommand GETVIOSSERVERS " + run(router, cecId, "runVIOSCommand", PIVIOSConstants.Command.GETVIOSSERVERS, null));
		out.println("= runVSSCommand GETVSSSERVERS " + run(router, cecId, "runVSSCommand", PIVIOSConstants.Command.GETVSSSERVERS, null));
		out.println("= runVSSCommand GETCLUSTERS " + run(router, cecId, "runVSSCommand", PIVIOSConstants.Command.GETCLUSTERS, new Object[] { 2 }));
		out.println("= runVSSCommand LSSPCLUSTER " + run(router, cecId, "runVSSCommand", PIVIOSConstants.Command.LSSPCLUSTER, new Object[] { 2, "clA" }));
		out.println("= runVSSCommand GETCLUSTERS 4 " + run(router, cecId, "runVSSCommand", PIVIOSConstants.Command.GETCLUSTERS, new Object[] { 4 }));

		// virtual SCSI and virtual ethernet devices added and listed on the virtual I/O servers
		for (int i = 0; i < 300 && OmCecMgr.getCecMgr(EMU_CEC) == null; i++)
		{
			Thread.sleep(100);
		}
		PIVirtualIOFunctions2Intf vio = PIHSCRMCClientFactory.getInstance(CEC)
			.createVirtualIOFunctionsClient(OmCecMgr.getCecMgr(CEC), null, "IBMHSC_VirtualSCSI");
		out.println("= " + vio.getClass().getSimpleName() + " " + vio.sendVIOCommand("2", "mkvdev -vdev hdisk1 -vadapter vhost0").get("Stdout"));
		out.println("= " + vio.sendVIOCommand("2", "lsmap -vadapter vhost0").get("Stdout").toString().replaceAll("\\s+", " "));
		vio = PIHSCRMCClientFactory.getInstance(EMU_CEC)
			.createVirtualIOFunctionsClient(OmCecMgr.getCecMgr(EMU_CEC), null, "IBMHSC_VirtualEthernet");
		out.println("= " + vio.getClass().getSimpleName() + " " + vio.sendVIOCommand("2", "mkvdev -sea ent0 -vadapter ent2 -default ent2 -defaultid 1").get("Stdout"));
		out.println("= " + vio.sendVIOCommand("2", "lsmap -net -vadapter ent2").get("Stdout").toString().replaceAll("\\s+", " "));
		try
		{
			vio.sendVIOCommand("2", "mkvdev -sea ent9 -vadapter ent2 -default ent2 -defaultid 1");
		}
		catch (PIHscServerException e)
		{
			out.println("= " + e.getHscExId() + " " + e.getMessage().replace('\n', ' '));
		}

		// the virtual switches the FSP directory keeps, as the profile utilities read them
		new VNetworkFacade(OmCecMgr.getCecMgr(CEC)).setVSwitch(new UnsignedInt8((short) 2), "backbone");
		VSwitchProv vSwitches = new VSwitchProv(OmCecMgr.getCecMgr(CEC), null);
		out.println("= " + vSwitches.getVSwitchName2IdMap() + " " + vSwitches.getVSwitchId2NameHash());
		out.flush();
		System.exit(0);
	}

	private static String run(CvMethodRouter2 router, ObjectId cecId, String method, PIVIOSConstants.Command command,
		Object[] args) throws Exception
	{
		HashMap in = new HashMap();
		in.put("viosCommandRequest", new VIOSCommandRequest(command, args));
		HashMap result = new HashMap();
		Object rc = router.callAdapterMethod(cecId, method, in, result);
		VIOSCommandResponse resp = (VIOSCommandResponse) result.get("viosCommandResponse");
		return rc + " " + (resp.isException() ? "exception " + resp.getException().getMessage().replace('\n', ' ') : resp.getObject());
	}

	private static synchronized String[] output() throws Exception
	{
		if (sOutput != null)
		{
			return sOutput.split("\n");
		}
		sOutput = ChildRun.lines(PIVIOSMethProvider2Test.class, null);
		return sOutput.split("\n");
	}

	@Test(timeout = 60000)
	public void runsVirtualIOServerCommands() throws Exception
	{
		String[] got = output();
		// the virtual I/O servers: partition 2 answers its level, partition 3 does not
		assertEquals("= runVIOSCommand GETVIOSSERVERS 0 {2={LPARID=2, USER_NAME=null, NAME=2*" + CEC + "}}", got[0]);
		assertTrue(got[1], got[1].contains("RMC_ACTIVE=true, NPIV_CAPABLE=true, VSS_CAPABLE=true"));
		assertEquals("= runVSSCommand GETCLUSTERS 0 {clB={name=clB, id=12}, clA={name=clA, id=11}}", got[2]);
		assertTrue(got[3], got[3].contains("pool=sp1") && got[3].contains("free=512") && got[3].contains("CLUSTER=clA"));
		// a partition that RMC does not reach
		assertTrue(got[4], got[4].startsWith("= runVSSCommand GETCLUSTERS 4 0 exception") && got[4].contains("not known"));
	}

	@Test(timeout = 60000)
	public void addsAndListsVirtualDevices() throws Exception
	{
		String[] got = output();
		assertEquals(String.join("\n", got), 11, got.length);
		assertEquals("= PIVirtualIOFunctions2 vtscsi0 Available", got[5]);
		assertEquals("= SVSA Physloc Client Partition ID vhost0 U9119.FHB.0VIOSTST-V2-C11 0x00000003 VTD vtscsi0 Backing device hdisk1", got[6]);
		assertEquals("= EmuPIVirtualIOFunctions2 ent3 Available", got[7]);
		assertEquals("= SVEA Physloc ent2 U9119.FHB.0EMUTST-V2-C12-T1 SEA ent3 Backing device ent0", got[8]);
		// the command's return code and error
		assertTrue(got[9], got[9].startsWith("= 2970 ") && got[9].contains("ent9 is not a physical adapter"));
	}

	@Test(timeout = 60000)
	public void readsTheVirtualSwitchesOfTheDirectory() throws Exception
	{
		String[] got = output();
		assertEquals("= {backbone=2} {2=backbone}", got[10]);
	}
}
