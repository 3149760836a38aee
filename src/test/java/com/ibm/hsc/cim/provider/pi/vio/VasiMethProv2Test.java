package com.ibm.hsc.cim.provider.pi.vio;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.cv.mom.CvPartition;
import com.ibm.hmc.cv.mom.CvPartitionProvider;
import com.ibm.hsc.client.PIVirtualVASIDataBean;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.fsp.cmdhelpers.FspVioVasiConfig;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.OmLparNewRangeVasiUpdater;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

import hwserver.HardwareServer;

/**
 * The virtual VASI adapters of a partition of a system of the hardware-server stand-in, listed
 * through the method router as the idp task classes list them. The console runs in a process of
 * its own (main), as the program's start runs it.
 */
public class VasiMethProv2Test
{
	private static final String CEC = "9119-FHB*0VASITST";

	public static void main(String[] args) throws Exception
	{
		PrintStream out = System.out;
		File data = File.createTempFile("systems", ".txt");
		data.deleteOnExit();
		try (FileWriter w = new FileWriter(data))
		{
			w.write("system 127.0.0.31 abc123 " + CEC + "\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
				+ "field GET_ALL_VSP_DATA OFFSET u32 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 3\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n");
		}
		HardwareServer hws = new HardwareServer(0, data.getPath());
		hws.start();
		System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
		try (ServerSocket s = new ServerSocket(0))
		{
			System.setProperty("hsc.rep.port", "" + s.getLocalPort());
		}
		CimSvrLoader.main(new String[] { "CIMOM" });
		OmLparMgr lparMgr = null;
		for (int i = 0; i < 300 && (lparMgr == null || lparMgr.getObject() == null); i++)
		{
			Thread.sleep(100);
			lparMgr = OmCecMgr.getCecMgr(CEC) == null ? null : OmCecMgr.getCecMgr(CEC).getLparMgr(3);
		}
		// the partition's VASI adapter in slot 5, as the object manager keeps it
		ArrayList slot = new ArrayList();
		slot.add(null);
		slot.add(new FspVioVasiConfig(new UnsignedInt32(0x30000005L), "V3-C5", new UnsignedInt16(4), new UnsignedInt8((short) 1)));
		Hashtable vasi = new Hashtable();
		vasi.put(new UnsignedInt16(5), slot);
		new OmLparNewRangeVasiUpdater(lparMgr).update(vasi);

		ObjectId lparId = null;
		for (int i = 0; i < 100 && lparId == null; i++)
		{
			lparId = CvObjectAdapter.getInstance().getPartitionObjectId(CEC, "3*" + CEC);
			Thread.sleep(lparId == null ? 100 : 0);
		}
		ManagedObjectManager.getManagedObjectManager().addProvider(
			CvPartitionProvider.getCvPartitionProvider(), new ClassId(CvPartition.class));
		HashMap in = new HashMap();
		in.put("SlotFilter", new Vector());
		HashMap result = new HashMap();
		Object rc = CvMethodRouter2.getMethodRouter().callAdapterMethod(lparId, "GetVirtualVasiDataBeans", in, result);
		Vector beans = (Vector) result.get("VasiBeans");
		PIVirtualVASIDataBean bean = (PIVirtualVASIDataBean) beans.get(0);
		out.println(rc + " " + beans.size() + " " + bean.toString().contains("LparId=3"));
		// the same of the system, for the partitions given by id
		ManagedObjectManager.getManagedObjectManager().addProvider(
			CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
		in.put("lparList", new String[] { "3" });
		in.put("m_isLparIDs", Boolean.TRUE);
		result = new HashMap();
		CvMethodRouter2.getMethodRouter().callAdapterMethod(CvObjectAdapter.getInstance().getCECObjectId(CEC), "getVirtualVasiDataBean", in,
			result);
		out.println(((Vector) result.get("VasiBeans")).size());
		out.flush();
		System.exit(0);
	}

	@Test(timeout = 60000)
	public void listsTheVasiAdaptersOfAPartition() throws Exception
	{
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), VasiMethProv2Test.class.getName()).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String line;
		StringBuffer lines = new StringBuffer();
		while ((line = in.readLine()) != null)
		{
			lines.append(line).append('\n');
		}
		p.waitFor();
		assertEquals("0 1 true\n1\n", lines.toString());
	}
}
