package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.cv.mom.CvPartition;
import com.ibm.hmc.cv.mom.CvPartitionProvider;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RObject;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

import org.junit.Test;

import hwserver.HardwareServer;

/**
 * A partition's default profile changed through its client (changeDefaultProfileUsingProfID
 * through the method router), on a system of the hardware-server stand-in whose save area holds
 * two profiles of partition 1 and one of partition 2: the save area and the repository's
 * association name the new default; a profile of another partition is refused (07E0). The
 * console runs in a process of its own (main).
 */
public class PIDefaultProfModifier2Test
{
	private static final String CEC = "9119-FHB*0DEFPROF";

	/** The SettingID of the partition's profile of the name. */
	private static String settingId(int lparId, String name) throws Exception
	{
		LinkedList objs = new LinkedList();
		OmCecMgr.getCecMgr(CEC).getLparMgr(lparId).getProfiles(null, objs);
		for (Iterator it = objs.iterator(); it.hasNext();)
		{
			RObject prof = (RObject) it.next();
			if (name.equals(prof.getProperty("UserDefinedName")))
			{
				return (String) prof.getProperty("SettingID");
			}
		}
		return null;
	}

	/** The name of the partition's default profile, by the repository's association. */
	private static String defaultProfile(int lparId) throws Exception
	{
		// IBMHSC_DefaultLparProfile
		java.util.Vector defaults = OmCecMgr.getCecMgr(CEC).getLparMgr(lparId).getObject().associators(119);
		return defaults.isEmpty() ? null : (String) ((RObject) defaults.firstElement()).getProperty("UserDefinedName");
	}

	public static void main(String[] args) throws Exception
	{
		try
		{
			File data = File.createTempFile("systems", ".txt");
			data.deleteOnExit();
			try (FileWriter w = new FileWriter(data))
			{
				w.write("system 127.0.0.49 abc123 " + CEC + "\n"
					+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
					+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
					+ "field GET_ALL_VSP_DATA OFFSET u32 0\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 1\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 2\n"
					+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.SRC_DATA string 0\n"
					+ "file 7 2 524288\n"
					+ "field OPEN_FILE FILE_SIZE u32 524288\n"
					+ "field OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
					+ "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\n");
			}
			HardwareServer hws = new HardwareServer(0, data.getPath());
			hws.start();
			System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
			try (ServerSocket s = new ServerSocket(0); ServerSocket i = new ServerSocket(0))
			{
				System.setProperty("hsc.rep.port", "" + s.getLocalPort());
				System.setProperty("hsc.indication.port", "" + i.getLocalPort());
			}
			System.setProperty("cim.server.log", "");
			CimSvrLoader.main(new String[] { "CIMOM" });
			for (int i = 0; i < 300 && (CvObjectAdapter.getInstance().getCECObjectId(CEC) == null
				|| OmCecMgr.getCecMgr(CEC).getLparMgr(2) == null || OmCecMgr.getCecMgr(CEC).getLparMgr(2).getObject() == null); i++)
			{
				Thread.sleep(100);
			}
			ManagedObjectManager.getManagedObjectManager().addProvider(
				CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
			ManagedObjectManager.getManagedObjectManager().addProvider(
				CvPartitionProvider.getCvPartitionProvider(), new ClassId(CvPartition.class));
			OmCecMgr cecMgr = OmCecMgr.getCecMgr(CEC);
			Hashtable props = new Hashtable();
			cecMgr.getSaveArea().createLPARProfile(1, "normal", props);
			cecMgr.getSaveArea().createLPARProfile(1, "backup", props);
			cecMgr.getSaveArea().createLPARProfile(2, "other", props);
			cecMgr.updateCecAll(false);
			PIHSCLPARClient lpar = PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "1*" + CEC, true);
			String[] names = { "backup", "normal" };
			for (int i = 0; i < names.length; i++)
			{
				lpar.changeDefaultProfileUsingProfID(settingId(1, names[i]));
				System.out.println("= " + names[i] + " " + defaultProfile(1) + " "
					+ cecMgr.getSaveArea().getDefaultLPARProfile(1).get("UserDefinedName"));
			}
			try
			{
				lpar.changeDefaultProfileUsingProfID(settingId(2, "other"));
			}
			catch (PIHscClientException e)
			{
				System.out.println("= other " + e.getMsgId() + " " + defaultProfile(1));
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace(System.out);
		}
		finally
		{
			System.exit(0);
		}
	}

	@Test(timeout = 60000)
	public void defaultProfileOfAPartition() throws Exception
	{
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), PIDefaultProfModifier2Test.class.getName())
			.redirectErrorStream(true).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String line;
		StringBuffer lines = new StringBuffer();
		while ((line = in.readLine()) != null)
		{
			if (line.startsWith("= "))
			{
				lines.append(line.trim()).append('\n');
			}
		}
		p.waitFor();
		assertEquals("= backup backup backup\n= normal normal normal\n= other 07E0 normal\n", lines.toString());
	}
}
