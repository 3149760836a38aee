package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCDlparClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.rsct.rmc.RmcDaemon;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * An I/O slot added to a partition, moved to another and removed through the DLPAR client (the
 * router, PIDlparMethProv) against the hardware-server and RMC daemon stand-ins, the partitions'
 * operating systems through RMC. The console runs in a process of its own.
 */
public class PIDlparIOTest
{
	private static final String CEC = "9119-FHB*0DLPARIO";

	public static void main(String[] args) throws Exception
	{
		try
		{
			File parts = File.createTempFile("partitions", ".txt");
			parts.deleteOnExit();
			try (FileWriter w = new FileWriter(parts))
			{
				w.write("9119-FHB 0DLPARIO 3 lpar3\nfail drmgr -c slot -a -q 1 -w 5 -d 1 -s U78A9.001.1234567-P1-C3 | 1 | slot busy\n"
					+ "9119-FHB 0DLPARIO 4 lpar4\n");
			}
			RmcDaemon rmc = new RmcDaemon(0, parts.getPath());
			rmc.start();
			System.setProperty("rsct.rmc.port", "" + rmc.getPort());
			StringBuffer data = new StringBuffer("system 127.0.0.67 abc123 " + CEC + "\nfield GET_ALL_VSP_DATA OFFSET u32 0\n");
			for (int i = 0; i < 2; i++)
			{
				String p = "field GET_ALL_VSP_DATA LPAR_VSP_LIST." + i + ".";
				data.append(p + "LPAR_ID u16 " + (3 + i) + "\n" + p + "POWER_STATE u8 2\n" + p + "SRC_DATA string 0\n");
			}
			PIProcPoolMethProv2Test.console(CEC, data + "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
				+ "field GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string lpar\n"
				+ "field GET_IO_SLOT_LOCATION_CODE LOCATION_CODE string U78A9.001.1234567-P1-C3\n", 2);
			PIHSCDlparClient dlpar = PIHSCClientObjectFactory.getInstance().createDLPARClient(CEC, "3", true);
			String[] slot = { "553713665" };
			Integer[] free = { 0 };
			System.out.println("= " + dlpar.addIo(slot, free, 5, (short) 0, false));
			System.out.println("= " + dlpar.moveIo(slot, free, "4", true, 5, (short) 0, false));
			System.out.println("= " + PIHSCClientObjectFactory.getInstance().createDLPARClient(CEC, "4", true).removeIo(slot, free, 5, (short) 0, true));
			for (String[] wrong : new String[][] { slot, { "C3" } })
			{
				try
				{
					dlpar.addIo(wrong, free, 5, (short) 1, false);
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

	@Test(timeout = 60000)
	public void ioSlotAddedMovedAndRemoved() throws Exception
	{
		assertEquals("command SET_IO_SLOT_OWNER_AND_POOL_ID target 1 args 553713665 3 65535 0\n= 1\n"
			+ "command SET_IO_SLOT_OWNER_AND_POOL_ID target 1 args 553713665 4 65535 0\n= 1\n"
			+ "command SET_IO_SLOT_OWNER_AND_POOL_ID target 1 args 553713665 65535 65535 0\n= 1\n"
			+ "command SET_IO_SLOT_OWNER_AND_POOL_ID target 1 args 553713665 3 65535 0\n= 2952\n= 01FC\n",
			ChildRun.lines(PIDlparIOTest.class, "SLOT_OWNER"));
	}
}
