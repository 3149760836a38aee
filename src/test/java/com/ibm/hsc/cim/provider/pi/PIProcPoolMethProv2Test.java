package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.SharedProcPool;
import com.ibm.hsc.client.PISharedProcessorPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * A system's shared processor pools listed and changed, and its physical processor pool's
 * attributes read, through the system client's pool clients (the router, PIProcPoolMethProv2)
 * against the hardware-server stand-in. The console runs in a process of its own (main).
 */
public class PIProcPoolMethProv2Test
{
	private static final String CEC = "9119-FHB*0PROCPLS";

	/**
	 * Starts the console's object managers against a hardware-server stand-in with the data file's
	 * lines (ChildRun.console), and gives the system client of the system once its object and partitions are there and read.
	 */
	public static PIHSCCECClient console(String cec, String data, int lpars) throws Exception
	{
		ChildRun.console(data + "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\nfield GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
			+ "file 7 2 524288\nfield OPEN_FILE FILE_SIZE u32 524288\nfield OPEN_FILE WRITE_SIZE_LIMIT u32 524288\n"
			+ "field GET_INTERFACE_IMPLEMENTATION_LIMITS MAX_COMMAND_SIZE u32 4096\n", () -> OmCecMgr.getCecMgr(cec) != null
			&& CvObjectAdapter.getInstance().getCECObjectId(cec) != null && OmCecMgr.getCecMgr(cec).getLparMgrHash().size() >= lpars);
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(cec);
		if (cecMgr != null)
		{
			synchronized (cecMgr)
			{
				// its partitions are read in turn: its first update holds the manager's lock until it ends
			}
		}
		return PIHSCClientObjectFactory.getInstance().createCECClient(cec, true);
	}

	private static String pool(int id, int max, int curr, int pend)
	{
		String p = "field GET_SHARED_PROC_POOL_INFO SHARED_PROC_POOL_LIST." + id + ".";
		return p + "SHARED_PROC_POOL_ID u8 " + id + "\n" + p + "MAX_CAPACITY u32 " + max + "\n"
			+ p + "CURR_RESERVED_CAPACITY u32 " + curr + "\n" + p + "PEND_RESERVED_CAPACITY u32 " + pend + "\n";
	}

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			PIHSCCECClient sys = console(CEC, "system 127.0.0.62 abc123 " + CEC + "\n"
				+ "field GET_PHYP_NODE_CAPABILITIES SHARED_PROC_POOL_CAPABLE u8 1\n"
				+ "field GET_PHYP_NODE_CAPABILITIES MAX_SHARED_PROC_POOLS u8 3\n"
				+ "field GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY MAXIMUM_SYSTEM_PROCESSOR_CAPACITY u16 1600\n"
				+ pool(0, 0, 0, 0) + pool(1, 400, 50, 100) + pool(2, 0, 0, 0)
				+ "field GET_PHYSICAL_PROC_POOL_ATTRIBS POWER_MGMT_MODE u8 2\n"
				// partition 1 of pool 2, with 1.2 processing units pending
				+ ChildRun.partitions(1, 2) + "field GET_CURRENT_LPAR_PROCESSING IS_SHARED u8 2\n"
				+ "field GET_PENDING_LPAR_PROCESSING IS_SHARED u8 2\nfield GET_PENDING_LPAR_PROCESSING SHARED_PROCS u32 120\n", 1);
			SharedProcPool pools = sys.getSharedProcPool();
			System.out.println("= " + pools.getSharedProcPoolConfig(null, null, false));
			System.out.println("= " + pools.getSharedProcPoolConfig(new String[] { "2" }, null, true));
			PISharedProcessorPoolDataBean bean = new PISharedProcessorPoolDataBean();
			bean.setProperty("SharedProcPoolId", new UnsignedInt8((short) 2), 0);
			bean.setProperty("SharedProcPoolName", "web", 0);
			bean.setProperty("MaxPoolCapacity", new UnsignedInt32(300), 0);
			bean.setProperty("PendReservedPoolCapacity", new UnsignedInt32(20), 0);
			pools.setSharedProcPoolConfig(bean);
			// the name kept by the console stays when the pools are read again
			OmCecMgr.getCecMgr(CEC).getSharedProcPoolUtils().setSharedProcPoolNames(false);
			System.out.println("= " + pools.getSharedProcPoolConfig(null, new String[] { "web" }, true));
			bean.setProperty("PendReservedPoolCapacity", new UnsignedInt32(500), 0);
			try
			{
				pools.setSharedProcPoolConfig(bean);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId() + " " + e.getMessage());
			}
			System.out.println("= " + sys.getPhysicalProcPool().getPhysicalProcPoolAttributes());
		});
	}

	@Test(timeout = 60000)
	public void processorPoolsOfASystem() throws Exception
	{
		assertEquals("= PISharedProcessorPoolDataBean[SharedProcPoolId=[0, 1],SharedProcPoolName=[DefaultPool, SharedPool01],"
			+ "MaxPoolCapacity=[1600, 400],CurrReservedPoolCapacity=[0, 50],PendReservedPoolCapacity=[0, 100]]\n"
			+ "= PISharedProcessorPoolDataBean[SharedProcPoolId=[2],SharedProcPoolName=[SharedPool02],"
			+ "MaxPoolCapacity=[0],CurrReservedPoolCapacity=[0],PendReservedPoolCapacity=[0]]\n"
			+ "command SET_SHARED_PROC_POOL_INFO target 1 args 2 20 300\n"
			+ "= PISharedProcessorPoolDataBean[SharedProcPoolId=[2],SharedProcPoolName=[web],"
			+ "MaxPoolCapacity=[0],CurrReservedPoolCapacity=[0],PendReservedPoolCapacity=[0]]\n"
			+ "= 2989 The operation failed with error 2989. 1.8\n"
			+ "= PIProcessorPoolDataBean[PowerSaverMode=2]\n",
			ChildRun.lines(PIProcPoolMethProv2Test.class, "command SET_SHARED_PROC_POOL_INFO"));
	}
}
