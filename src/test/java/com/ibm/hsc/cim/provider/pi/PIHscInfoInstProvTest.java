package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RNameSpace;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.Test;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMNameSpace;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMClient;
import org.snia.wbemcmd.cimom.CIMServer;

import hwserver.HardwareServer;

/**
 * The CIM-hosted IBMHSC_HscInfo: data a client creates under a tag goes with this console's
 * information into the system's hypervisor (SET_HMC_INFO), is kept in the repository, and goes
 * again when the client deletes it. The console runs in a process of its own (main).
 */
public class PIHscInfoInstProvTest
{
	private static final String CEC = "9119-FHB*0HSCINFO";

	/** Starts the console and its CIM server against the stand-in on port args[0], then the client's calls. */
	public static void main(String[] args) throws Exception
	{
		System.setProperty("hsc.hardwareServer.port", args[0]);
		try (ServerSocket s = new ServerSocket(0); ServerSocket i = new ServerSocket(0); ServerSocket c = new ServerSocket(0))
		{
			System.setProperty("hsc.rep.port", "" + s.getLocalPort());
			System.setProperty("hsc.indication.port", "" + i.getLocalPort());
			System.setProperty("cim.server.port", "" + c.getLocalPort());
		}
		System.setProperty("org.snia.wbem.cimom.properties",
			new File(PIHscInfoInstProvTest.class.getResource("/com/ibm/hsc/cim/provider/cim.properties").toURI()).getPath());
		CIMServer.main(new String[0]);
		for (int i = 0; i < 300 && OmCecMgr.getCecMgr(CEC) == null; i++)
		{
			Thread.sleep(100);
		}
		CIMClient cc = new CIMClient(new CIMNameSpace("localhost", "root/ibmhscS1_0"), "hscroot", "");
		CIMInstance info = new CIMInstance("IBMHSC_HscInfo");
		info.setProperty("ComputerSystemName", new CIMValue(CEC));
		info.setProperty("DataTag", new CIMValue("Site"));
		info.setProperty("Data", new CIMValue("Lab2"));
		cc.createInstance(new CIMObjectPath("IBMHSC_HscInfo"), info);
		CIMObjectPath path = new CIMObjectPath("IBMHSC_HscInfo");
		path.addKey("ComputerSystemName", new CIMValue(CEC));
		path.addKey("DataTag", new CIMValue("Site"));
		System.out.println("=> createInstance " + cc.getInstance(path, false).getProperty("Data").getValue().getValue());
		cc.deleteInstance(path);
		System.out.println("=> deleteInstance "
			+ RNameSpace.getInstance("root/ibmhscS1_0").getRClass("IBMHSC_HscInfo").enumObjects().hasMoreElements());
		System.out.flush();
		System.exit(0);
	}

	@Test(timeout = 90000)
	public void taggedDataGoesToTheHypervisor() throws Exception
	{
		File data = File.createTempFile("systems", ".txt");
		data.deleteOnExit();
		try (FileWriter w = new FileWriter(data))
		{
			w.write("system 127.0.0.33 abc123 " + CEC + "\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
				+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n");
		}
		PrintStream stdout = System.out;
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		System.setOut(new PrintStream(received, true));
		HardwareServer hws = new HardwareServer(0, data.getPath());
		hws.start();
		StringBuffer lines = new StringBuffer();
		Process p = null;
		try
		{
			p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), PIHscInfoInstProvTest.class.getName(), "" + hws.getPort())
				.redirectErrorStream(true).start();
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = in.readLine()) != null)
			{
				if (line.indexOf("=> ") >= 0)
				{
					lines.append(line.substring(line.indexOf("=> ") + 3)).append('\n');
				}
			}
			p.waitFor();
		}
		finally
		{
			System.setOut(stdout);
			hws.close();
			if (p != null)
			{
				p.destroyForcibly();
			}
		}
		assertEquals("createInstance Lab2\ndeleteInstance false\n", lines.toString());
		// ",Site=Lab2" in hex, then this console's information alone
		String sets = received.toString();
		assertTrue(sets, sets.indexOf("command SET_HMC_INFO") >= 0 && sets.indexOf("2c536974653d4c616232") > 0);
		assertTrue(sets, sets.lastIndexOf("command SET_HMC_INFO") > sets.indexOf("2c536974653d4c616232"));
	}
}
