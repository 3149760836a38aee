package com.ibm.hsc.cim.provider.pi.cec;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.CodObject;
import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.cim.provider.pi.PIProcPoolMethProv2Test;
import com.ibm.hsc.client.PICodHistLogEntryDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.PropertyBean;

import java.util.Vector;

import org.junit.Test;

/**
 * What a system has of capacity on demand, read through its capacity on demand client (the router,
 * CodProvider) against the hardware-server stand-in, whose service processor has no metered or utility
 * processors and an On/Off memory billing record of another format. The console runs in a process
 * of its own.
 */
public class CodProviderTest
{
	private static final String CEC = "9119-FHB*0CODINFO";

	private static String values(PropertyBean bean, String... keys)
	{
		StringBuffer s = new StringBuffer();
		for (String key : keys)
		{
			s.append(key).append('=').append(bean.getProperty(key)).append(' ');
		}
		return s.toString().trim();
	}

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			String log = "field GET_COD_HISTORY_LOG LOG_ENTRY_LIST.0.";
			CodObject cod = PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.66 abc123 " + CEC + "\n"
				// On/Off processors only: the other kinds' commands are not asked
				+ "field GET_PHYP_NODE_CAPABILITIES COD_ON_OFF_PROC_CAPABLE u8 1\n"
				+ "field GET_COD_PROCESSOR_INFO TOT_INSTALLED_PROCS u32 16\nfield GET_COD_PROCESSOR_INFO PERM_LICENSED_PROCS u32 8\n"
				+ "field GET_ONOFF_COD_PROCESSOR_INFO CURR_ONOFF_PROCS_IN_USE u32 2\n"
				+ "field GET_COD_MEMORY_INFO TOT_INSTALLED_MEM u32 65536\nfield GET_ONOFF_COD_MEMORY_INFO CURR_ONOFF_MEM_IN_USE u32 1024\n"
				+ "field GET_ONOFF_COD_MEMORY_INFO ENABLED_ONOFF_MEMUNITDAYS_LEFT u16 30\nfield GET_ONOFF_COD_MEMORY_INFO ACTIVATED_ONOFF_MEMUNITDAYS_LEFT u16 10\n"
				+ "field GET_ONOFF_COD_PROC_BILLING_INFO FORMAT u8 1\nfield GET_ONOFF_COD_PROC_BILLING_INFO REQUESTED_DAYS string 30\n"
				+ "field GET_ONOFF_COD_MEM_BILLING_INFO FORMAT u8 2\nfield GET_ONOFF_COD_BILLING_CHARGES NUM_DAYS_BILLED u16 12\n"
				+ "field GET_SHARED_PROCESSOR_POOL_UTILIZATION BASE_PROCS u32 8\n"
				+ "field GET_COD_HISTORY_LOG NUM_ENTRIES_THIS_REQ u16 1\nfield GET_COD_HISTORY_LOG NUM_ENTRIES_LEFT u16 0\n"
				+ "field GET_COD_HISTORY_LOG HIST_LOG_ID u64 5\nfield GET_COD_HISTORY_LOG OFFSET_TOKEN u16 0\n"
				+ log + "COD_MSG_ID u16 4001\n" + log + "COD_TYPE u8 2\n" + log + "PARM1 u16 2\n" + log + "PARM2 u16 0\n" + log + "TIMESTAMP_YEAR u16 2026\n",
				0).getCodObject();
			System.out.println("= " + values(cod.getCodProcInfoDataBean(), "TotInstalledProcs", "PermLicensedProcs", "CurrOnoffProcsInUse",
				"CurrMeteredProcsInUse"));
			System.out.println("= " + values(cod.getCodProcInfoDataBean(new String[] { "PermLicensedProcs" }), "TotInstalledProcs", "PermLicensedProcs"));
			System.out.println("= " + values(cod.getCodMemInfoDataBean(), "TotInstalledMem", "CurrOnoffMemInUse"));
			System.out.println("= " + cod.getOnoffCodProcBillingInfoDataBean().getProperty("RequestedDays") + " "
				+ cod.getOnOffCoDBillingCharges(1, 1, 2, 48) + " " + cod.getSharedProcPoolUtilizationDataBean().getProperty("BaseProcs"));
			try
			{
				cod.getOnoffCodMemBillingInfoDataBean();
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
			}
			Vector entries = new Vector();
			cod.getCodHistoryLog(entries);
			System.out.println("= " + entries.size() + " " + values((PICodHistLogEntryDataBean) entries.get(0), "CodMsgId", "CodType", "MsgParm1", "TimestampYear"));
			cod.setCoDRecovery(1);
		});
	}

	@Test(timeout = 60000)
	public void capacityOnDemandOfASystem() throws Exception
	{
		assertEquals("= TotInstalledProcs=16 PermLicensedProcs=8 CurrOnoffProcsInUse=2 CurrMeteredProcsInUse=null\n"
			+ "= TotInstalledProcs=null PermLicensedProcs=8\n"
			+ "= TotInstalledMem=65536 CurrOnoffMemInUse=1024\n"
			+ "= 30 12 8\n"
			+ "= 01FC\n"
			+ "= 1 CodMsgId=4001 CodType=2 MsgParm1=2 TimestampYear=2026\n"
			+ "command SET_COD_RECOVERY target 1 args 1\n", ChildRun.lines(CodProviderTest.class, "command SET_COD_RECOVERY"));
	}
}
