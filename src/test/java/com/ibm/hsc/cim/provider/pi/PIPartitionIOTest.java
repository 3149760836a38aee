package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.client.PITaggedIODataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Arrays;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * A partition's tagged I/O and I/O pools read and set through its partition client (the router,
 * PIPartitionMethProv2) against the hardware-server stand-in. The console runs in a process of its own.
 */
public class PIPartitionIOTest
{
	private static final String CEC = "9119-FHB*0LPARIOT";

	public static void main(String[] args) throws Exception
	{
		try
		{
			PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.66 abc123 " + CEC + "\n"
				+ "field GET_ALL_VSP_DATA OFFSET u32 0\nfield GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 3\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\nfield GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
				+ "field GET_TAGGED_IO_FOR_OS400_LPAR LS_INDEX u32 553713665\nfield GET_TAGGED_IO_FOR_OS400_LPAR ALT_LS_INDEX u32 0\n"
				+ "field GET_TAGGED_IO_FOR_OS400_LPAR CONSOLE_INDEX u32 553713666\nfield GET_TAGGED_IO_FOR_OS400_LPAR ALT_CONSOLE_INDEX u32 0\n"
				+ "field GET_TAGGED_IO_FOR_OS400_LPAR ECS_INDEX u32 0\n"
				+ "field GET_LPAR_IO_POOL_CONFIGURATION IO_POOL_LIST.0.IO_POOL_ID u16 5\n"
				+ "field GET_LPAR_IO_POOL_CONFIGURATION IO_POOL_LIST.1.IO_POOL_ID u16 7\n", 1);
			PIHSCLPARClient lpar = PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "3*" + CEC, true);
			PITaggedIODataBean tagged = lpar.getTaggedIOs();
			System.out.println("= " + tagged);
			tagged.setProperty("AltConsoleDRCIndex", new UnsignedInt32(553713667L));
			lpar.setTaggedIOs(tagged);
			System.out.println("= " + Arrays.asList(lpar.getLparIOPools()));
			lpar.setLparIOPools(new String[] { "5", "9" });
			try
			{
				lpar.setLparIOPools(new String[] { "five" });
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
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
	public void taggedIoAndIoPoolsOfAPartition() throws Exception
	{
		assertEquals("= PITaggedIODataBean[LoadSourceDRCIndex=553713665,AltLoadSourceDRCIndex=0,ConsoleDRCIndex=553713666,"
			+ "AltConsoleDRCIndex=0,ECSDRCIndex=0]\n"
			+ "command SET_TAGGED_IO_FOR_OS400_LPAR target 1 args 3 553713665 0 553713666 553713667 0\n"
			+ "= [5, 7]\n"
			+ "command SET_LPAR_IO_POOL_CONFIGURATION target 1 args 3 2 00050009\n"
			+ "= 01FC\n", ChildRun.lines(PIPartitionIOTest.class, "command SET_"));
	}
}
