package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * A shared memory partition's entitled memory and memory weight changed through the method router,
 * as the partition's DLPAR client calls it, on a system of the hardware-server stand-in: partition
 * 3 (4096 MB) takes 1024 MB entitled memory from pool 1, which has 1536 MB free, weight 128; it has
 * no RMC connection, so only its pending values change. Inactive partition 5 of the pool holds 1024
 * MB pending memory that it can release. IBM i partition 4 varies its memory on, and
 * gives its entitled memory use, through the hypervisor pipe. The console runs in a process of its own (main).
 */
public class PIVRMDlparFunctionTest
{
	private static final String CEC = "9119-FHB*0VRMDLPAR";

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> run());
	}

	/** Whether the console has the partition's object with its running memory weight. */
	private static boolean vrm(int id) throws Exception
	{
		OmLparMgr lparMgr = OmCecMgr.getCecMgr(CEC) == null ? null : OmCecMgr.getCecMgr(CEC).getLparMgr(id);
		return lparMgr != null && lparMgr.getObject() != null && lparMgr.getObject().getProperty("RuntimeVRMWeight") != null;
	}

	private static void run() throws Exception
	{
		String info = "field GET_PARTITION_INFO@3 ";
		String ibmi = "field GET_PARTITION_INFO@4 ";
		ChildRun.console("system 127.0.0.52 abc123 " + CEC + "\n"
			+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\n"
			+ "field GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
			+ "field GET_LMB_SIZE LMB_SIZE u16 256\n"
			+ "field GET_PHYP_NODE_CAPABILITIES VRM_CAPABLE u8 1\n"
			+ ChildRun.partitions(3, 2, 4, 2, 5, 0)
			+ "field GET_PARTITION_INFO@5 VRM_POOL_ID u8 1\nfield GET_PARTITION_INFO@5 RUN_VRM_WEIGHT u8 128\n"
			+ "field GET_PARTITION_INFO@5 PENDING_MEMORY u32 4\n"
			+ "field GET_LPAR_USER_DEFINED_NAME@3 USER_DEFINED_NAME string aix3\n"
			+ "field GET_LPAR_USER_DEFINED_NAME@4 USER_DEFINED_NAME string ibmi4\n"
			+ "field GET_LPAR_USER_DEFINED_NAME@5 USER_DEFINED_NAME string aix5\n"
			+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
			+ "field GET_LPAR_SLOT_DEFINITION_STATE@4 SLOT_DEFINITION_STATE u8 130\n"
			+ ibmi + "VRM_POOL_ID u8 1\n" + ibmi + "CURR_ENTITLED_MEMORY u32 1024\n"
			+ ibmi + "PEND_ENTITLED_MEMORY u32 1024\n" + ibmi + "RUN_ENTITLED_MEMORY u32 1024\n"
			+ ibmi + "ENT_USAGE_SCHEME u8 1\n" + ibmi + "CURR_VRM_WEIGHT u8 128\n"
			+ ibmi + "PEND_VRM_WEIGHT u8 128\n" + ibmi + "RUN_VRM_WEIGHT u8 128\n"
			+ "field LPAR_HYP_PIPE_REQ_EXCH_CAPS RETURN_CODE u16 0\n"
			+ "field LPAR_HYP_PIPE_VARYON_OFF RETURN_CODE u16 0\n"
			+ "field LPAR_HYP_PIPE_VARYON_OFF MEMORY_AMOUNT u64 1342177280\n"
			+ "field LPAR_HYP_PIPE_GETVRM_OPTIMAL RETURN_CODE u16 0\n"
			+ "field LPAR_HYP_PIPE_GETVRM_OPTIMAL MIN_ENTITLED_CAP u64 536870912\n"
			+ "field LPAR_HYP_PIPE_GETVRM_OPTIMAL OPTIMAL_ENTITLED_CAP u64 1073741824\n"
			+ "field LPAR_HYP_PIPE_GETVRM_OPTIMAL HIGHWATER_MARK u64 805306368\n"
			+ "field GET_PARTITION_INFO CURRENT_MEMORY u32 16\n"
			+ info + "VRM_POOL_ID u8 1\n" + info + "CURR_ENTITLED_MEMORY u32 1024\n"
			+ info + "PEND_ENTITLED_MEMORY u32 1024\n" + info + "RUN_ENTITLED_MEMORY u32 1024\n"
			+ info + "ENT_USAGE_SCHEME u8 1\n" + info + "CURR_VRM_WEIGHT u8 128\n"
			+ info + "PEND_VRM_WEIGHT u8 128\n" + info + "RUN_VRM_WEIGHT u8 128\n"
			+ "field GET_SHARED_MEMORY_POOL_INFO@1 PEND_POOL_SIZE u32 8192\n"
			+ "field GET_SHARED_MEMORY_POOL_INFO@1 AVAIL_POOL_MEMORY u32 1536\n",
			() -> vrm(3) && vrm(4) && vrm(5) && CvObjectAdapter.getInstance().getPartitionObjectId(CEC, "3*" + CEC) != null);
		ObjectId lparId = CvObjectAdapter.getInstance().getPartitionObjectId(CEC, "3*" + CEC);
		// 512 MB more entitled memory, then 2048 MB more: beyond what the pool has free, not beyond what partition 5
		// can release to it; then 4096 MB more: beyond both
		call(lparId, "addEntMem", "addMem", new UnsignedInt32(512));
		call(lparId, "addEntMem", "addMem", new UnsignedInt32(2048));
		call(lparId, "addEntMem", "addMem", new UnsignedInt32(4096));
		call(lparId, "removeEntMem", "removeMem", new UnsignedInt32(256));
		call(lparId, "setVarMemCapWeight", "weight", new UnsignedInt8((short) 64));
		// the IBM i partition 4 varies its memory on through the hypervisor pipe, and gives its entitled memory use there
		ObjectId ibmiId = CvObjectAdapter.getInstance().getPartitionObjectId(CEC, "4*" + CEC);
		call(ibmiId, "addEntMem", "addMem", new UnsignedInt32(256));
		HashMap out = new HashMap();
		System.out.println("= getEntitledMemDetails "
			+ CvMethodRouter2.getMethodRouter().callAdapterMethod(ibmiId, "getEntitledMemDetails", new HashMap(), out) + " " + out);
		System.out.flush();
	}

	private static void call(ObjectId lparId, String method, String name, Object amount)
	{
		HashMap in = new HashMap();
		in.put(name, amount);
		in.put("restoreDefaultTimeout", 5);
		in.put("timeOut", 5);
		in.put("restoreDefault_value", (short) 0);
		in.put("restoreDefault", (short) 0);
		in.put("noRMCConnection", true);
		HashMap out = new HashMap();
		try
		{
			Object result = CvMethodRouter2.getMethodRouter().callAdapterMethod(lparId, method, in, out);
			System.out.println("= " + method + " " + amount + " " + result + " " + out.get("EntMemRMCError"));
		}
		catch (PIHscClientException e)
		{
			// the provider's error reaches the router as the CIM server would send it
			System.out.println("= " + method + " " + amount + " " + e.getMsgId() + " " + e.getCause().getMessage());
		}
	}

	@Test(timeout = 60000)
	public void entitledMemoryAndWeight() throws Exception
	{
		// the results, and the pending memory and processor changes the hardware server gets
		StringBuffer lines = new StringBuffer(ChildRun.pendingChanges(PIVRMDlparFunctionTest.class));
		String unchanged = "4294967295 4294967295 4294967295";
		String rest = " 1 18446744073709551615 18446744073709551615\n";
		assertEquals("command SET_LPAR_PENDING_SHARED_MEMORY target 1 args 3 1 255 " + unchanged + " 1536 255 65535" + rest
			+ "addEntMem 512 null Operation Success\n"
			+ "addEntMem 2048 ReleasePartitionBean[LparIDs=[5],LparNames=[aix5],Memory=[1024]]\n"
			+ "addEntMem 4096 2994 2994: [com.ibm.hsc.common.exceptions.PIHscServerException: "
			+ "The operation failed with error 2994. 4096]\n"
			+ "command SET_LPAR_PENDING_SHARED_MEMORY target 1 args 3 1 255 " + unchanged + " 768 255 65535" + rest
			+ "removeEntMem 256 0 Operation Success\n"
			+ "command SET_LPAR_PENDING_SHARED_MEMORY target 1 args 3 1 255 " + unchanged + " 4294967295 255 64" + rest
			+ "setVarMemCapWeight 64 0 Operation Success\n"
			+ "command SET_LPAR_PENDING_SHARED_MEMORY target 1 args 4 1 255 " + unchanged + " 1280 255 65535" + rest
			+ "addEntMem 256 null Operation Success\n"
			+ "getEntitledMemDetails 0 {entitledMemBean=PIEntitledMemBean[DesEntMem=1024,HighWaterMark=768,MinEntmem=512]}\n",
			lines.toString().replace("= ", ""));
	}
}
