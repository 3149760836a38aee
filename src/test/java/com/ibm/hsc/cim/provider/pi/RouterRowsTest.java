package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hsc.client.ReleasePartitionBean;

import java.io.File;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Test;

/**
 * The adapter methods that the router hands to a provider of another spelling or name (frame
 * lock and version, the partition configuration image, PCIe links, IPMI pass-through, code update
 * status) and the release of inactive partitions' memory, called through the factory's clients as
 * callers call them, on systems of the hardware-server stand-in. The console runs in a process of
 * its own (main).
 */
public class RouterRowsTest
{
	private static final String CEC = "9119-FHB*0ROUTROW";

	private static final String CEC2 = "9119-FHB*1ROUTROW";

	private static final String FRAME = "9458-100*0ROUTROW";

	private static final ChildRun RUN = new ChildRun(RouterRowsTest.class, "command SET_LPAR_PENDING_MEMORY|command SET_BPA_LOCK");

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> run(System.out));
	}

	private static void run(PrintStream out) throws Exception
	{
		ChildRun.console(ChildRun.system("127.0.0.26", CEC)
			+ "field PASSTHRU_IPMI IPMI_RESPONSE bytes 00a1ff\n"
			+ "field MM_GET_IO_HUBS RETURN_CODE u16 0\n"
			+ "field MM_GET_IO_HUBS MM_IO_HUB_LIST.0.HUB_TYPE u8 4\nfield MM_GET_IO_HUBS MM_IO_HUB_LIST.0.HUB_DRC_INDEX u32 16\n"
			+ "field GET_PCIE_LINK_TOPOLOGY RETURN_CODE u16 0\n"
			+ "field GET_PCIE_LINK_TOPOLOGY PCIE_LINK_STRUCT_LIST.0.LinkId u16 2\n"
			+ "field GET_PCIE_LINK_TOPOLOGY PCIE_LINK_STRUCT_LIST.1.LinkId u16 1\n"
			+ "field GET_CODE_UPDATE_STATUS UPDATE_POLICY u8 1\nfield GET_CODE_UPDATE_STATUS UPDATE_STATUS u8 2\n"
			+ "field GET_CODE_UPDATE_STATUS NAME bytes 686d6331\n"
			+ "field GET_LPAR_CONFIGURATION_IMAGE_SIZE HANDLE u64 5\nfield GET_LPAR_CONFIGURATION_IMAGE_SIZE NUM_BLOCKS u16 1\n"
			+ "field GET_LPAR_CONFIGURATION_IMAGE_BLOCK BLOCK bytes 0102\n"
			+ "field GET_LMB_SIZE LMB_SIZE u16 256\n"
			+ ChildRun.partitions(1, 2, 2, 0, 3, 0)
			+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 129\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY PENDING_MEMORY u32 4\n"
			+ "field GET_CURRENT_AND_PENDING_LPAR_MEMORY@3 PENDING_MEMORY u32 0\n"
			+ "system 127.0.0.28 abc123 " + CEC2 + "\nstatus PASSTHRU_IPMI 6\n"
			+ "system 127.0.0.27 bpa123 " + FRAME + "\nframe\n"
			+ "field GET_BPC_STATE STATE u8 1\n"
			+ "field SET_BPA_LOCK RETURN_CODE u8 0\nfield QUERY_BPA_LOCK RETURN_CODE u8 0\nfield QUERY_BPA_LOCK LOCK_OWNER u8 1\nfield QUERY_BPA_LOCK OWNING_MTMS string 7042-CR7*10OTHER\n",
			() -> CvObjectAdapter.getInstance().getCECObjectId(CEC) != null && CvObjectAdapter.getInstance().getCECObjectId(CEC2) != null
				&& CvObjectAdapter.getInstance().getFrameObjectId(FRAME) != null);
		PIHSCCECClient sys = PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true);
		PIHSCFrameClient frame = PIHSCClientObjectFactory.getInstance().createFrameClient(FRAME, true);

		// the frame's lock as lslock lists it (2: query), its version (not a P6 frame: -1, FrameManagement's Squadron frame)
		out.println("= bpaLockAction " + frame.bpaLockAction(2).get("OwningEntryMtms") + " isEclipzFrame " + frame.isEclipzFrame());
		// the lock taken in the console's name (its id given to the hardware server connection)
		out.println("= bpaLockAction " + frame.bpaLockAction(0).get("ReturnCode"));
		// the partition configuration image written to its file
		String image = sys.dumpLPARConfigImage();
		out.println("= dumpLPARConfigImage " + image + " " + new File(image).length());
		out.println("= getPCIELinkTopology " + sys.getPCIELinkTopology());
		// the IPMI reply bytes; the service processor's failure status as the return code
		out.println("= passThruIPMICmd " + sys.passThruIPMICmd("0a0b").get("response") + " "
			+ PIHSCClientObjectFactory.getInstance().createCECClient(CEC2, true).passThruIPMICmd("0a0b").get("rc"));
		out.println("= getCodeUpdateStatus " + PIHSCClientObjectFactory.getInstance().createSysClient(sys).getCodeUpdateStatus("MASTER"));
		// the inactive partitions holding dedicated memory (255), released
		ReleasePartitionBean release = sys.ListMemoryReleasablePartitions((short) 255);
		for (int i = 0; i < 100 && ((Vector) release.getProperty("LparIDs")).isEmpty(); i++)
		{
			// the partitions' objects come after the system's
			Thread.sleep(200);
			release = sys.ListMemoryReleasablePartitions((short) 255);
		}
		out.println("= ListMemoryReleasablePartitions " + release.getProperty("LparIDs") + " " + release.getProperty("Memory"));
		out.println("= ReleaseMemoryResource " + sys.ReleaseMemoryResource(release, true));
	}

	@Test(timeout = 60000)
	public void frameLockAndVersion() throws Exception
	{
		RUN.assertLines("= bpaLockAction 7042-CR7*10OTHER isEclipzFrame -1\ncommand SET_BPA_LOCK target 2 args "
			+ java.net.InetAddress.getLocalHost().getHostName() + "\n= bpaLockAction 0\n");
	}

	@Test(timeout = 60000)
	public void configurationImage() throws Exception
	{
		RUN.assertLines("= dumpLPARConfigImage /tmp/ConfigImage-" + CEC + " 2\n");
	}

	@Test(timeout = 60000)
	public void pcieLinksInLinkOrder() throws Exception
	{
		RUN.assertLines("= getPCIELinkTopology [PCIEDataBean[LinkId=1], PCIEDataBean[LinkId=2]]\n");
	}

	@Test(timeout = 60000)
	public void ipmiPassThrough() throws Exception
	{
		RUN.assertLines("= passThruIPMICmd [0, 161, 255] 6\n");
	}

	@Test(timeout = 60000)
	public void codeUpdateStatus() throws Exception
	{
		RUN.assertLines("= getCodeUpdateStatus [1, 2, hmc1, 0, 0]\n");
	}

	@Test(timeout = 60000)
	public void releasableMemory() throws Exception
	{
		RUN.assertLines("= ListMemoryReleasablePartitions [2] [1024]\n"
			+ "command SET_LPAR_PENDING_MEMORY target 1 args 2 255 4294967295 0 4294967295\n= ReleaseMemoryResource 1024\n");
	}
}
