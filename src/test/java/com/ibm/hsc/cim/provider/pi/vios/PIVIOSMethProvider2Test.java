package com.ibm.hsc.cim.provider.pi.vios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hsc.client.PIVIOSConstants;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.rsct.rmc.RmcDaemon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.HashMap;

import org.junit.Test;

import hwserver.HardwareServer;

/**
 * The virtual I/O server commands of a system of the hardware-server stand-in, run through the
 * method router on its partitions that the RMC stand-in answers for. The console runs in a
 * process of its own (main), as the program's start runs it.
 */
public class PIVIOSMethProvider2Test
{
	private static final String CEC = "9119-FHB*0VIOSTST";

	public static void main(String[] args) throws Exception
	{
		PrintStream out = System.out;
		File data = File.createTempFile("systems", ".txt");
		data.deleteOnExit();
		try (FileWriter w = new FileWriter(data))
		{
			w.write("system 127.0.0.33 abc123 " + CEC + "\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
				+ "field GET_ALL_VSP_DATA OFFSET u32 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 3\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.POWER_STATE u8 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.SRC_DATA string 0\n");
		}
		File parts = File.createTempFile("partitions", ".txt");
		parts.deleteOnExit();
		try (FileWriter w = new FileWriter(parts))
		{
			w.write("9119-FHB 0VIOSTST 2 vios1\n"
				+ "out ioscli ioslevel | 2.2.6.10\n"
				+ "out ioscli cluster -list -field name id -fmt , | clA,11\\nclB,12\n"
				+ "out ioscli lssp -clustername 'clA' -field pool size free total overcommit lus type id -fmt , | sp1,1024,512,1024,0,2,CLPOOL,5\n"
				+ "xml viosmgr -f get_capabilities | <VIOS_CAPABILITIES><NPIV>2</NPIV></VIOS_CAPABILITIES>\n"
				+ "9119-FHB 0VIOSTST 3 aix1\n");
		}
		HardwareServer hws = new HardwareServer(0, data.getPath());
		hws.start();
		System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
		RmcDaemon rmc = new RmcDaemon(0, parts.getPath());
		rmc.start();
		System.setProperty("rsct.rmc.port", "" + rmc.getPort());
		try (ServerSocket s = new ServerSocket(0))
		{
			System.setProperty("hsc.rep.port", "" + s.getLocalPort());
		}
		CimSvrLoader.main(new String[] { "CIMOM" });
		for (int i = 0; i < 300 && (OmCecMgr.getCecMgr(CEC) == null || OmCecMgr.getCecMgr(CEC).getLparMgr(3) == null
			|| OmCecMgr.getCecMgr(CEC).getLparMgr(3).getObject() == null); i++)
		{
			Thread.sleep(100);
		}
		ObjectId cecId = null;
		for (int i = 0; i < 300 && (cecId = CvObjectAdapter.getInstance().getCECObjectId(CEC)) == null; i++)
		{
			Thread.sleep(100);
		}
		ManagedObjectManager.getManagedObjectManager().addProvider(
			CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
		CvMethodRouter2 router = CvMethodRouter2.getMethodRouter();
		out.println("= runVIOSCommand GETVIOSSERVERS " + run(router, cecId, "runVIOSCommand", PIVIOSConstants.Command.GETVIOSSERVERS, null));
		out.println("= runVSSCommand GETVSSSERVERS " + run(router, cecId, "runVSSCommand", PIVIOSConstants.Command.GETVSSSERVERS, null));
		out.println("= runVSSCommand GETCLUSTERS " + run(router, cecId, "runVSSCommand", PIVIOSConstants.Command.GETCLUSTERS, new Object[] { 2 }));
		out.println("= runVSSCommand LSSPCLUSTER " + run(router, cecId, "runVSSCommand", PIVIOSConstants.Command.LSSPCLUSTER, new Object[] { 2, "clA" }));
		out.println("= runVSSCommand GETCLUSTERS 4 " + run(router, cecId, "runVSSCommand", PIVIOSConstants.Command.GETCLUSTERS, new Object[] { 4 }));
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
		return rc + " " + (resp.isException() ? "exception " + resp.getException().getMessage() : resp.getObject());
	}

	@Test(timeout = 60000)
	public void runsVirtualIOServerCommands() throws Exception
	{
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), PIVIOSMethProvider2Test.class.getName()).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String line;
		StringBuffer lines = new StringBuffer();
		while ((line = in.readLine()) != null)
		{
			if (line.startsWith("= "))
				lines.append(line).append('\n');
		}
		p.waitFor();
		String[] got = lines.toString().split("\n");
		assertEquals(lines.toString(), 5, got.length);
		// the virtual I/O servers: partition 2 answers its level, partition 3 does not
		assertEquals("= runVIOSCommand GETVIOSSERVERS 0 {2={LPARID=2, USER_NAME=null, NAME=2*" + CEC + "}}", got[0]);
		assertTrue(got[1], got[1].contains("RMC_ACTIVE=true, NPIV_CAPABLE=true, VSS_CAPABLE=true"));
		assertEquals("= runVSSCommand GETCLUSTERS 0 {clB={name=clB, id=12}, clA={name=clA, id=11}}", got[2]);
		assertTrue(got[3], got[3].contains("pool=sp1") && got[3].contains("free=512") && got[3].contains("CLUSTER=clA"));
		// a partition that RMC does not reach
		assertTrue(got[4], got[4].startsWith("= runVSSCommand GETCLUSTERS 4 0 exception") && got[4].contains("not known"));
	}
}
