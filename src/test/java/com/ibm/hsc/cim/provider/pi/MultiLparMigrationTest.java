package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.client.migration.PIMigMultiplePropBean;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

/**
 * The migration of several partitions at once through the system client (validateMultiLpars,
 * migrateMultiLpars of PILparMigrationMethProv2): a virtual I/O server among them stops the
 * validation, two partitions move to the destination of the hardware-server stand-in, whose
 * hypervisors answer each partition's commands by changing their partition lists; an empty list is
 * refused. The console runs in a process of its own.
 */
public class MultiLparMigrationTest
{
	private static final String SRC = "9119-FHB*02MULSRC";
	private static final String DEST = "9119-FHB*02MULDST";

	private static final ChildRun RUN = new ChildRun(MultiLparMigrationTest.class, "command MIGRATE_PARTITION|command COMPLETE_PARTITION");

	private static Map lpar(String key, Object value)
	{
		Map config = new HashMap();
		config.put(key, value);
		return config;
	}

	/** The lines (each starting with the prefix) of entry of the system's partition list: the running partition lparId. */
	private static String entry(String prefix, int entry, int lparId)
	{
		String p = prefix + " GET_ALL_VSP_DATA LPAR_VSP_LIST." + entry + ".";
		return p + "LPAR_ID u16 " + lparId + "\n" + p + "POWER_STATE u8 2\n" + p + "SRC_DATA string 0\n";
	}

	private static void print(String what, PIMigMultiplePropBean bean)
	{
		Vector beans = (Vector) bean.getProperty("MigPropBean");
		for (int i = 0; i < beans.size(); i++)
		{
			PIMigPropBean lpar = (PIMigPropBean) beans.get(i);
			System.out.println("= " + what + " " + lpar.getMigratingLparName() + " " + lpar.getErrorList());
		}
		System.out.println("= " + what + " errors " + bean.getProperty("Error"));
	}

	private static String lpars(String cec) throws Exception
	{
		Vector names = new Vector();
		for (Object id : OmCecMgr.getCecMgr(cec).getLparMgrHash().keySet())
		{
			names.add(OmCecMgr.getCecMgr(cec).getLparMgr(((Integer) id).intValue()).getUserDefinedName());
		}
		Collections.sort(names);
		return names.toString();
	}

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			String mig = "field GET_PHYP_MIG_CAPABILITIES SUP_ACT_MIG u32 4\nfield GET_PHYP_MIG_CAPABILITIES CUR_ACT_MIG u32 0\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\nfield GET_ALL_VSP_DATA OFFSET u32 0\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\nfield GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n";
			// the source: vios1 (1), mig1 (3), mig2 (4); each sent partition leaves its list (its entry is partition 1 again)
			PIProcPoolMethProv2Test.console(DEST, "system 127.0.0.81 abc123 " + SRC + "\n" + mig + entry("field", 0, 1) + entry("field", 1, 3)
				+ entry("field", 2, 4) + "field GET_LPAR_USER_DEFINED_NAME@1 USER_DEFINED_NAME string vios1\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE@1 SLOT_DEFINITION_STATE u8 4\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string mig1\nfield GET_LPAR_USER_DEFINED_NAME@4 USER_DEFINED_NAME string mig2\n"
				+ "does MIGRATE_PARTITION@3 GET_ALL_VSP_DATA LPAR_VSP_LIST.1.LPAR_ID u16 1\n"
				+ "does MIGRATE_PARTITION@4 GET_ALL_VSP_DATA LPAR_VSP_LIST.2.LPAR_ID u16 1\n"
				// the destination: other (1); each completed migration lists its partition running
				+ "system 127.0.0.82 abc123 " + DEST + "\n" + mig + entry("field", 0, 1)
				+ "field GET_LPAR_USER_DEFINED_NAME@1 USER_DEFINED_NAME string other\n"
				+ "field GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string mig1\nfield GET_LPAR_USER_DEFINED_NAME@4 USER_DEFINED_NAME string mig2\n"
				+ entry("does COMPLETE_PARTITION_MIGRATION@3", 1, 3) + entry("does COMPLETE_PARTITION_MIGRATION@4", 2, 4), 1);
			for (int i = 0; i < 300 && (OmCecMgr.getCecMgr(SRC) == null || OmCecMgr.getCecMgr(SRC).getLparMgrHash().size() < 3); i++)
			{
				Thread.sleep(100);
			}
			PIHSCCECClient src = com.ibm.hmc.idp.client.PIHSCClientObjectFactory.getInstance().createCECClient(SRC, true);
			print("validate", src.validateMultiLpars(DEST, null, null, null, new Vector(java.util.Arrays.asList(lpar("lpar_name", "mig1"),
				lpar("lpar_name", "vios1"))), null, null, null, null));
			print("migrate", src.migrateMultiLpars(DEST, null, null, null, new Vector(java.util.Arrays.asList(lpar("lpar_name", "mig1"),
				lpar("lpar_id", "4"))), null, null, null, null, null, null, null, null));
			System.out.println("= lists " + lpars(SRC) + " " + lpars(DEST));
			try
			{
				src.validateMultiLpars(DEST, null, null, null, new Vector(), null, null, null, null);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= none " + e.getMsgId());
			}
		});
	}

	@Test(timeout = 60000)
	public void migratesEachPartition() throws Exception
	{
		String vios = "[The partition vios1 is a virtual I/O server partition, which cannot be migrated.]";
		assertEquals("= validate mig1 []\n= validate vios1 " + vios + "\n= validate errors " + vios + "\n"
			+ "command MIGRATE_PARTITION target 1 args 3 ID " + DEST + " 3\ncommand COMPLETE_PARTITION_MIGRATION target 1 args 3 ID\n"
			+ "command MIGRATE_PARTITION target 1 args 4 ID " + DEST + " 4\ncommand COMPLETE_PARTITION_MIGRATION target 1 args 4 ID\n"
			+ "= migrate mig1 []\n= migrate 4*" + SRC + " []\n= migrate errors null\n= lists [vios1] [mig1, mig2, other]\n= none 1580\n",
			RUN.output().replaceAll("args (\\d) \\d+", "args $1 ID"));
	}
}
