package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;

import hwserver.HardwareServer;

/**
 * The huge page memory pool of a system set through its client (SetHugePageMemoryPool through
 * the method router), on a ready system of the hardware-server stand-in whose hypervisor has huge
 * pages and takes the pool's size; a system without power is refused (3421). The console runs in
 * a process of its own (main).
 */
public class PIHugePageMemoryFunctions2Test
{
	private static final String CEC = "9119-FHB*0HUGEPGS";

	private static final String OFF = "9119-FHB*0HUGEOFF";

	public static void main(String[] args) throws Exception
	{
		try
		{
			File data = File.createTempFile("systems", ".txt");
			data.deleteOnExit();
			String caps = "field GET_PHYP_NODE_CAPABILITIES HUGE_PAGE_CAPABLE u8 1\n"
				+ "field GET_PHYP_NODE_CAPABILITIES SET_HUGE_PAGE_POOL_CAPABLE u8 1\n";
			try (FileWriter w = new FileWriter(data))
			{
				w.write("system 127.0.0.47 abc123 " + CEC + "\n" + caps
					+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
					+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
					+ "system 127.0.0.48 abc123 " + OFF + "\n" + caps
					+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 0\n");
			}
			HardwareServer hws = new HardwareServer(0, data.getPath());
			hws.start();
			System.setProperty("hsc.hardwareServer.port", "" + hws.getPort());
			try (ServerSocket s = new ServerSocket(0))
			{
				System.setProperty("hsc.rep.port", "" + s.getLocalPort());
			}
			try (ServerSocket s = new ServerSocket(0))
			{
				System.setProperty("hsc.indication.port", "" + s.getLocalPort());
			}
			System.setProperty("cim.server.log", "");
			CimSvrLoader.main(new String[] { "CIMOM" });
			for (int i = 0; i < 100 && (CvObjectAdapter.getInstance().getCECObjectId(CEC) == null
				|| CvObjectAdapter.getInstance().getCECObjectId(OFF) == null); i++)
			{
				Thread.sleep(100);
			}
			ManagedObjectManager.getManagedObjectManager().addProvider(
				CvComputerSystemProvider.getCvComputerSystemProvider(), new ClassId(CvComputerSystem.class));
			String[] systems = { CEC, OFF };
			for (int i = 0; i < systems.length; i++)
			{
				PIHSCCECClient sys = PIHSCClientObjectFactory.getInstance().createCECClient(systems[i], true);
				try
				{
					sys.setHugePageMemoryPool(new UnsignedInt16(16), new UnsignedInt16(1));
					System.out.println("= " + OmCecMgr.getCecMgr(systems[i]).getCecState() + " set");
				}
				catch (PIHscClientException e)
				{
					System.out.println("= " + OmCecMgr.getCecMgr(systems[i]).getCecState() + " " + e.getMsgId()
						+ " " + e.getCause().getMessage().contains("3421"));
				}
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
	public void hugePagePoolOfAReadySystem() throws Exception
	{
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), PIHugePageMemoryFunctions2Test.class.getName())
			.redirectErrorStream(true).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String line;
		StringBuffer lines = new StringBuffer();
		while ((line = in.readLine()) != null)
		{
			if (line.startsWith("= ") || line.contains("command SET_HUGE_PAGE"))
			{
				lines.append(line.trim()).append('\n');
			}
		}
		p.waitFor();
		assertEquals("command SET_HUGE_PAGE_MEMORY_POOL target 1 args 16 1\n"
			+ "= 1 set\n"
			+ "= 3 3421 true\n", lines.toString());
	}
}
