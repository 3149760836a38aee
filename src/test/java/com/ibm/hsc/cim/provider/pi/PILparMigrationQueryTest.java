package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.rsct.rmc.RmcDaemon;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;

/**
 * The migration queries of a partition (its mover service partitions and the destination's, the
 * partition itself, the destination's shared memory pool and virtual I/O servers), the shared
 * processor pools that a partition can be migrated to, asked through its partition
 * client (the router, PILparMigrationMethProv2) of a second system of the hardware-server stand-in,
 * and a mover service partition's concurrency set through RMC (the RMC daemon stand-in). The
 * console runs in a process of its own.
 */
public class PILparMigrationQueryTest
{
	private static final String CEC = "9119-FHB*0MIGQSRC";
	private static final String DEST = "9119-FHB*0MIGQDST";

	private static String pool(int id, int max)
	{
		return "field GET_SHARED_PROC_POOL_INFO SHARED_PROC_POOL_LIST." + id + ".SHARED_PROC_POOL_ID u8 " + id + "\n"
			+ "field GET_SHARED_PROC_POOL_INFO SHARED_PROC_POOL_LIST." + id + ".MAX_CAPACITY u32 " + max + "\n";
	}

	public static void main(String[] args) throws Exception
	{
		try
		{
			File parts = File.createTempFile("partitions", ".txt");
			parts.deleteOnExit();
			try (FileWriter w = new FileWriter(parts))
			{
				w.write("9119-FHB 0MIGQSRC 2 vios1\nfail set_msp_concurrency 2*" + CEC + " 9 1 | 1 | too many\n"
					+ "out get_msp_ip_info 2*" + CEC + " 0 | 10.1.1.2\nout get_msp_concurrency 2*" + CEC + " | 4 1\n"
					+ "9119-FHB 0MIGQDST 1 dvios1\nout get_msp_ip_info 1*" + DEST + " 0 | 10.1.2.1\n9119-FHB 0MIGQDST 2 dvios2\n");
			}
			RmcDaemon rmc = new RmcDaemon(0, parts.getPath());
			rmc.start();
			System.setProperty("rsct.rmc.port", "" + rmc.getPort());
			String caps = "field GET_PHYP_NODE_CAPABILITIES SHARED_PROC_POOL_CAPABLE u8 1\n"
				+ "field GET_PHYP_NODE_CAPABILITIES MAX_SHARED_PROC_POOLS u8 3\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\nfield GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n";
			PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.70 abc123 " + CEC + "\n" + caps
				+ "field GET_ALL_VSP_DATA OFFSET u32 0\nfield GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 3\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\nfield GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 2\nfield GET_ALL_VSP_DATA LPAR_VSP_LIST.1.POWER_STATE u8 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.1.SRC_DATA string 0\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE@2 SLOT_DEFINITION_STATE u8 4\n" + pool(0, 0) + pool(1, 400)
				+ "field GET_LPAR_MSP_ATTRIBUTE@2 MSP_ATTRIBUTE u8 1\nfield GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string vios1\nfield GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string aix3\n"
				// aix3's virtual SCSI client adapter in its slot 4, served by vios1's slot 11
				+ "field GET_VIRTUAL_IO_SLOT_STATE VSLOT_LIST_ID list\nfield GET_VIRTUAL_IO_SLOT_STATE REMAIN_SLOT u16 0\n"
				+ "field GET_VIO_CONNECTION_STATUS@3 OFFSET u16 0\n"
				+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.0.VIO_TYPE u8 2\nfield GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.0.VIRTUAL_SLOT_NUM u16 4\n"
				+ "field GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.0.REMOTE_LPAR_ID u16 2\nfield GET_VIO_CONNECTION_STATUS@3 VIO_SLOT_LIST.0.REMOTE_VIRTUAL_SLOT_NUM u16 11\n"
				+ "system 127.0.0.73 abc123 " + DEST + "\n" + caps + pool(0, 0) + pool(1, 300) + pool(2, 0)
				// the destination's virtual I/O servers 1 and 2 (a mover service partition the first), its memory pool paged by 1
				+ ChildRun.partitions(1, 2, 2, 2) + "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 4\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@1 USER_DEFINED_NAME string dvios1\nfield GET_LPAR_USER_DEFINED_NAME@2 USER_DEFINED_NAME string dvios2\n"
				+ "field GET_LPAR_MSP_ATTRIBUTE@1 MSP_ATTRIBUTE u8 1\nfield GET_PHYP_NODE_CAPABILITIES VRM_CAPABLE u8 1\n"
				+ "field GET_SHARED_MEMORY_POOL_INFO PEND_POOL_SIZE u32 4096\nfield GET_SHARED_MEMORY_POOL_INFO PRIMARY_PSP_ID u16 1\n"
				+ "field GET_SHARED_MEMORY_POOL_INFO SECONDARY_PSP_ID u16 2\n", 2);
			for (int i = 0; i < 300 && OmCecMgr.getCecMgr(DEST) == null; i++)
			{
				Thread.sleep(100);
			}
			PIHSCLPARClient lpar = PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "3*" + CEC, true);
			for (String target : new String[] { DEST, "9119-FHB*0NOSUCH" })
			{
				Vector errors = new Vector();
				try
				{
					System.out.println("= " + lpar.getSPPInfo(target, null, null, errors) + " " + errors);
				}
				catch (PIHscClientException e)
				{
					System.out.println("= " + e.getMsgId());
				}
			}
			Vector errors = new Vector();
			System.out.println("= msp " + lpar.getMspInfo(DEST, null, null, errors) + " " + errors);
			System.out.println("= lpar " + lpar.getLparMigInfo());
			for (String target : new String[] { DEST, CEC })
			{
				System.out.println("= smp " + lpar.getSharedMemPoolInfo(target, null, null, new UnsignedInt16(1), errors) + " " + errors);
			}
			System.out.println("= vios " + lpar.getViosInfo(DEST, null, null).getProperty("VscsiBean"));
			for (int n : new int[] { 4, 9 })
			{
				try
				{
					PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, (n == 4 ? "2*" : "3*") + CEC, true)
						.setMspConcurrMigConfig(new UnsignedInt16(n), new UnsignedInt16(1), new UnsignedInt16(1));
					PIHSCClientObjectFactory.getInstance().createLPARClient(CEC, "2*" + CEC, true)
						.setMspConcurrMigConfig(new UnsignedInt16(9), new UnsignedInt16(1), new UnsignedInt16(1));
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
	public void sharedProcessorPoolsOfTheDestination() throws Exception
	{
		assertEquals("= [PIMigProcPoolPropBean[ProcPoolId=[0, 1],ProcPoolName=[DefaultPool, SharedPool01],Selected=[false, false]]] []\n"
			+ "= 1586\n"
			+ "= msp [PILparMigrMspDataBean[ConcurrMigInProgress=1,CurrConcurrMigSupported=4,DestMspNames=[dvios1],LparMspInPhyp=true,"
			+ "LparMspInRmc=true,MspId=2,MspIpAddr=10.1.1.2,MspName=2*" + CEC + ",MspUsrDefName=vios1]] []\n"
			+ "= lpar PIMigLparInfoPropBean[Name=aix3,LparId=3,MigrationState=Not Migrating,MigrationType=active]\n"
			+ "= smp [PIMigSharedMemLparBean[SelPriPspId=1,SelPriPspUsrDefName=dvios1,UseRedundantPsp=2]] []\n"
			+ "= smp [PIMigSharedMemLparBean[SelPriPspId=null,SelPriPspUsrDefName=null,UseRedundantPsp=null]] "
			+ "[A partition cannot be migrated to its own managed system " + CEC + ".]\n"
			+ "= vios PIMigVfcBean[DestVioParNames=[[dvios1, dvios2]],SrcClientAdapterId=[4],SrcViosParName=[vios1],Wwpns=null]\n"
			+ "RMC: partition 2 of " + CEC + " ran \"set_msp_concurrency 2*" + CEC + " 4 1\"\n"
			+ "RMC: partition 2 of " + CEC + " ran \"set_msp_concurrency 2*" + CEC + " 9 1\"\n= 2972\n= 05AC\n",
			ChildRun.lines(PILparMigrationQueryTest.class, " ran \"set_msp"));
	}
}
