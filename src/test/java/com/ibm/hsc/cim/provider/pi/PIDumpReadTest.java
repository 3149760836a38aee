package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCSysClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * A system dump offloaded to the console's dump folder through the system client (ReadDump) from
 * two systems of the hardware-server stand-in: one whose service processor handles dump read errors
 * (ENHANCED_DUMP_READ_ERROR_HANDLING_SUPPORTED), with the part of its dump that an earlier read left
 * cut off (0x2F), one whose read fails (status 6). Only a dump read to its end is acknowledged at
 * the service processor. The console runs in a process of its own.
 */
public class PIDumpReadTest
{
	private static final String ENHANCED = "9119-FHB*0DUMPENH";

	private static final String READ_ERROR = "9119-FHB*0DUMPERR";

	/** the dumps' names, 39 characters, as the service processor keeps them at byte 24 of the file */
	private static final String ENHANCED_DUMP = "SMADUMP.0DUMPENH.00000001.2026121712000";

	private static final String READ_ERROR_DUMP = "SMADUMP.0DUMPERR.00000001.2026121712000";

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			File dumps = Files.createTempDirectory("dump").toFile();
			System.setProperty("hsc.dump.dir", dumps.getPath());
			System.setProperty("hsc.execWithPrivilege", "stubs/bin/runAsRoot");
			Files.write(new File(dumps, ENHANCED_DUMP + ".PARTIAL.002f").toPath(), new byte[100]);
			ChildRun.console(dump("127.0.0.68", ENHANCED, ENHANCED_DUMP)
				+ "field GET_INTERFACE_CAPABILITIES ENHANCED_DUMP_READ_ERROR_HANDLING_SUPPORTED u8 1\n"
				+ dump("127.0.0.69", READ_ERROR, READ_ERROR_DUMP)
				+ "field GET_INTERFACE_CAPABILITIES 72_BIT_SUPPORTED u8 1\nstatus READ_FILE_V2 6\n",
				() -> CvObjectAdapter.getInstance().getCECObjectId(ENHANCED) != null
					&& CvObjectAdapter.getInstance().getCECObjectId(READ_ERROR) != null);
			for (String cec : new String[] { ENHANCED, READ_ERROR })
			{
				PIHSCSysClient sys = PIHSCClientObjectFactory.getInstance().createSysClient(
					PIHSCClientObjectFactory.getInstance().createCECClient(cec, true));
				try
				{
					System.out.println("= getDump " + new File(sys.getDump("sys", "PRIMARY")).getName());
				}
				catch (PIHscClientException e)
				{
					System.out.println("= getDump " + e.getMsgId());
				}
			}
			System.out.println("= dump folder " + new java.util.TreeSet(java.util.Arrays.asList(dumps.list())));
		});
	}

	/** A system with one system dump (file 8, sub id 1) of 300 bytes. */
	private static String dump(String address, String cec, String name)
	{
		return ChildRun.system(address, cec)
			+ "field GET_FILE_INSTANCE_LIST FILE_INST_LIST.0.FILE_ID u16 8\n"
			+ "field GET_FILE_INSTANCE_LIST FILE_INST_LIST.0.SUB_FILE_ID u32 1\n"
			+ "field GET_FILE_INSTANCE_LIST FILE_INST_LIST.0.FILE_SIZE u32 300\n"
			+ "field OPEN_FILE FILE_SIZE u32 300\nfield OPEN_FILE WRITE_SIZE_LIMIT u32 0\n"
			+ "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\nfield GET_LMB_SIZE LMB_SIZE u16 256\n"
			+ "file 8 1 300 " + "00".repeat(24) + ChildRun.hex(name) + "\n";
	}

	@Test(timeout = 60000)
	public void onlyADumpReadToItsEndIsAcknowledged() throws Exception
	{
		// the name read (twice: the file's name, its prefix), then the dump: the first one read anew from its start (not
		// after its cut off part) to its end and acknowledged; the second one's read fails, its part kept, unacknowledged
		String name = "command READ_FILE target 0 args 8 1 0 64\n";
		assertEquals(name + name + "command READ_FILE target 0 args 8 1 0 300\ncommand ACKNOWLEDGE_PLATFORM_DUMP target 0 args 8 1\n"
			+ "= getDump " + ENHANCED_DUMP + "\n" + name + name + "command READ_FILE_V2 target 0 args 8 1 0 300\n"
			+ "= getDump " + READ_ERROR_DUMP + ".PARTIAL.0006\n= dump folder [" + ENHANCED_DUMP + ", " + ENHANCED_DUMP + ".PARTIAL.002f, "
			+ READ_ERROR_DUMP + ".PARTIAL.0006, dumperror.log]\n",
			ChildRun.lines(PIDumpReadTest.class, "command READ_FILE target 0 args 8|command READ_FILE_V2|command ACKNOWLEDGE"));
	}
}
