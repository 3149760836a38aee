package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.common.IdpSystem;
import com.ibm.hmc.idp.console.IdpConsoleClient;
import com.ibm.hmc.propertybean.console.ManagedSystemBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.rsct.rmc.RmcDaemon;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * The console client's systems and dumps (PIConsoleMethProv2, IdpSystem) against the
 * hardware-server and RMC stand-ins: systems added and removed, a partition's firmware activated,
 * the dumps of the console's dump folder. The console runs in a process of its own.
 */
public class PIConsole2Test
{
	private static final String CEC = "9119-FHB*0DUMPS";

	private static final String ADDED = "9119-FHB*0ADDED";

	public static void main(String[] args) throws Exception
	{
		try
		{
			File dumps = Files.createTempDirectory("dump").toFile();
			System.setProperty("hsc.dump.dir", dumps.getPath());
			new File(dumps, "SYSDUMP.0DUMPS.0001").createNewFile();
			new File(dumps, "FSPDUMP.0OTHER.0002").createNewFile();
			new File(dumps, "FSPDUMP.0DUMPS.0003").createNewFile();
			new File(dumps, "FSPDUMP.0DUMPS.0003.IN_PROGRESS").createNewFile();
			File parts = File.createTempFile("partitions", ".txt");
			try (FileWriter w = new FileWriter(parts))
			{
				w.write("9119-FHB 0DUMPS 2\nfail activate_firmware | 3 | no firmware to activate\n");
			}
			RmcDaemon rmc = new RmcDaemon(0, parts.getPath());
			rmc.start();
			System.setProperty("rsct.rmc.port", "" + rmc.getPort());
			PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.72 abc123 " + CEC + "\nsystem 127.0.0.73 abc123 " + ADDED + "\nremoved\n"
				+ "system 127.0.0.74 abc123 9458-100*0FRAME1\nframe\nfield GET_BPC_STATE STATE u8 1\nsystem 127.0.0.75 abc123 9458-100*0FRAME2\nframe\nfield GET_BPC_STATE STATE u8 1\nstatus INITIALIZE_FRAME 6\n", 0);
			for (int i = 0; i < 100 && OmFrameMgr.getFrameMgrHash().size() < 2; i++)
			{
				Thread.sleep(100);
			}
			IdpConsoleClient console = IdpConsoleClient.getInstance();
			// every frame initialized, one refusing; a frame that is not managed
			System.out.println("= " + Arrays.asList(console.initializeFrames()) + " " + Arrays.asList(console.initializeFrames(new String[] { "9458-100*0NOSUCH" })));
			ManagedSystemBean bean = new ManagedSystemBean(0);
			bean.addConnection("127.0.0.73", null, "abc123", ADDED);
			console.addManagedSystems(bean);
			for (int i = 0; i < 100 && OmCecMgr.getCecMgr(ADDED) == null; i++)
			{
				Thread.sleep(100);
			}
			System.out.println("= added " + (OmCecMgr.getCecMgr(ADDED) != null));
			new IdpSystem(console).removeOrResetManagedSystem(ADDED, null, 2);
			System.out.println("= removed " + (OmCecMgr.getCecMgr(ADDED) == null));
			int[] rc = console.activatePFW("2*9119-FHB*0DUMPS");
			System.out.println("= " + rc[0] + " " + rc[1]);
			System.out.println("= " + console.getMTMSForDumpFile("SYSDUMP.0DUMPS.0001"));
			System.out.println("= " + console.removeDump("SYSDUMP.0DUMPS.0001") + " " + new File(dumps, "SYSDUMP.0DUMPS.0001").exists());
			System.out.println("= " + console.removeDump("FSPDUMP.0DUMPS.0003", true) + " " + new File(dumps, "FSPDUMP.0DUMPS.0003").exists());
			// a system that is not there, a dump of no managed system, one that is not there, one being offloaded
			Object[] refused = { ADDED, "FSPDUMP.0OTHER.0002", "SYSDUMP.0DUMPS.0001", "FSPDUMP.0DUMPS.0003.IN_PROGRESS" };
			for (int i = 0; i < refused.length; i++)
			{
				try
				{
					if (i == 0)
						new IdpSystem(console).removeOrResetManagedSystem(ADDED, null, 2);
					else if (i < 3)
						console.getMTMSForDumpFile((String) refused[i]);
					else
						console.removeDump((String) refused[i]);
				}
				catch (PIHscClientException e)
				{
					System.out.println("= " + e.getMsgId());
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

	@Test(timeout = 90000)
	public void systemsAndDumps() throws Exception
	{
		assertEquals("= [9458-100*0FRAME2] [9458-100*0NOSUCH]\n= added true\n= removed true\n= 0 3\n= " + CEC + "\n= 0 false\n= 0 false\n= 1586\n= 1586\n= 2970\n= 2970\n",
			ChildRun.lines(PIConsole2Test.class, null));
	}
}
