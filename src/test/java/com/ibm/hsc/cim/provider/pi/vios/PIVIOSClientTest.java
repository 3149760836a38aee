package com.ibm.hsc.cim.provider.pi.vios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCVIOSClient;
import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.rsct.rmc.RmcDaemon;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;

import hwserver.HardwareServer;

/**
 * The virtual I/O server client (PIHSCVIOSClient) of a system of the hardware-server stand-in,
 * whose partition 2 the RMC stand-in answers as a virtual I/O server: each call runs its ioscli
 * commands there through the method router and PIVIOSMethProvider2. The console runs in a
 * process of its own (main).
 */
public class PIVIOSClientTest
{
	private static final String CEC = "9119-FHB*0VIOSCLT";

	private static String sOutput;

	public static void main(String[] args) throws Exception
	{
		File data = File.createTempFile("systems", ".txt");
		data.deleteOnExit();
		try (FileWriter w = new FileWriter(data))
		{
			w.write("system 127.0.0.35 abc123 " + CEC + "\n"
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
			w.write("9119-FHB 0VIOSCLT 2 vios1\n"
				+ "out ioscli ioslevel | 3.1.2.10\n"
				// virtual SCSI
				+ "out ioscli lsmap -all -field svsa physloc clientid vtd lun backing -fmt , | vhost0,U9119.FHB.0VIOSCLT-V2-C11,0x00000003,vtscsi0,0x81,hdisk1,vtscsi1,0x82,hdisk2\\nvhost1,U9119.FHB.0VIOSCLT-V2-C12,0x00000000\n"
				+ "out ioscli lspv -field name pvid vg status -fmt , | hdisk1,00f6a1,None,\\nhdisk2,00f6a2,None,\\nhdisk3,00f6a3,None,\n"
				+ "out ioscli mkvdev -fbo -vadapter 'vhost1' | vtopt0 Available\n"
				+ "fail ioscli mkvdev -vdev 'hdisk9' -vadapter 'vhost1' | 1 | Device hdisk9 is not known\n"
				+ "9119-FHB 0VIOSCLT 3 aix1\n");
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
		System.setProperty("cim.server.log", "");
		CimSvrLoader.main(new String[] { "CIMOM" });
		for (int i = 0; i < 300 && (OmCecMgr.getCecMgr(CEC) == null || OmCecMgr.getCecMgr(CEC).getLparMgr(3) == null
			|| OmCecMgr.getCecMgr(CEC).getLparMgr(3).getObject() == null
			|| CvObjectAdapter.getInstance().getCECObjectId(CEC) == null); i++)
		{
			Thread.sleep(100);
		}
		ManagedObjectManager.getManagedObjectManager().addProvider(
			CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
		final PIHSCVIOSClient vios = PIHSCClientObjectFactory.getInstance().createVIOSClient(CEC, true);

		// virtual SCSI: the mappings, a mapping made, a mapping removed, a wrong device and partition
		print("scsi", () -> vios.getVSCSIMappings("2").get("vtscsi1"));
		print("scsi", () -> vios.getPhysicalVolumeMappings("2", null, null).get("hdisk3"));
		print("scsi", () -> vios.makeVirtDev("2", "vhost1"));
		print("scsi", () -> {
			vios.reassignPhysicalDisk("2", "hdisk2", null, false, null);
			return "done";
		});
		print("scsi", () -> {
			vios.makeVirtDev("2", "hdisk9", "vhost1");
			return "done";
		});
		print("scsi", () -> vios.getVSCSIMappings("3"));
		System.out.flush();
		System.exit(0);
	}

	/** Prints "= <purpose> <value>", or the call's failure as "= <purpose> failed <id> <text>". */
	private static void print(String purpose, Callable call)
	{
		String value;
		try
		{
			Object v = call.call();
			value = (v instanceof Object[]) ? Arrays.toString((Object[]) v) : String.valueOf(v);
		}
		catch (Exception e)
		{
			value = "failed " + e.getMessage();
		}
		System.out.println("= " + purpose + " " + value.replace('\n', ' '));
	}

	/** The lines of the purpose; ran() then holds the commands that the partitions ran. */
	private static synchronized String[] output(String purpose) throws Exception
	{
		if (sOutput == null)
		{
			sOutput = ChildRun.lines(PIVIOSClientTest.class, " ran \"ioscli ");
		}
		StringBuffer lines = new StringBuffer();
		for (String line : sOutput.split("\n"))
		{
			if (line.startsWith("= " + purpose + " "))
				lines.append(line).append('\n');
		}
		return lines.toString().split("\n");
	}

	private static boolean ran(String command)
	{
		return sOutput.contains(" ran \"" + command + "\"");
	}

	@Test(timeout = 90000)
	public void listsMakesAndRemovesVirtualSCSIMappings() throws Exception
	{
		String[] got = output("scsi");
		assertEquals(String.join("\n", got), 6, got.length);
		assertTrue(got[0], got[0].contains("svsa=vhost0") && got[0].contains("backing=hdisk2") && got[0].contains("lun=0x82"));
		// a physical volume that no target device maps
		assertTrue(got[1], got[1].contains("name=hdisk3") && !got[1].contains("vtd="));
		assertEquals("= scsi vtopt0", got[2]);
		// the physical volume's mapping removed on the partition
		assertTrue(sOutput, got[3].equals("= scsi done") && ran("ioscli rmvdev -vtd 'vtscsi1'"));
		assertTrue(got[4], got[4].startsWith("= scsi failed") && got[4].contains("hdisk9 is not known"));
		assertTrue(got[5], got[5].startsWith("= scsi failed") && got[5].contains("not an I/O server partition"));
	}
}
