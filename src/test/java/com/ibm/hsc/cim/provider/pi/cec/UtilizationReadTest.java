package com.ibm.hsc.cim.provider.pi.cec;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.cec.IdpUtilization;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.console.IdpConsoleClient;
import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.cim.provider.pi.PIProcPoolMethProv2Test;
import com.ibm.hsc.client.UtilizationConfigBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Vector;

import org.junit.Test;

/**
 * What the console client reads of the utilization data collection (the router, UtilizationProvider):
 * the systems' sample rates, whether events of a system are recorded, and its events; the collection
 * of every system's data at a frequency (CollectUtilData). The console
 * runs in a process of its own.
 */
public class UtilizationReadTest
{
	private static final String CEC = "9119-FHB*0UTILRED";

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.68 abc123 " + CEC + "\n", 0);
			IdpConsoleClient console = (IdpConsoleClient) PIHSCClientObjectFactory.getInstance().createConsoleClient();
			IdpUtilization util = new IdpUtilization(console);
			System.out.println("= " + console.UtilizationDataExists(CEC));
			util.changeUtilization(30, CEC);
			util.hmcUtilizationEvent((short) 2, 2000L, 1000L);
			UtilizationConfigBean config = util.queryConfigUtilization(CEC);
			System.out.println("= " + config.getProperty("SystemName") + " " + config.getProperty("SampleRate") + " "
				+ console.UtilizationDataExists(CEC));
			Vector events = console.UtilizationRead(CEC, "sys", null, false, null, null, null, null, null, null, null, null, false);
			System.out.println("= " + events.size() + " " + events.get(0) + " " + ((com.ibm.hsc.client.PIUtilEventDataBean) events.get(0)).getProperty("EventType"));
			console.CollectUtilData((short) 60);
			System.out.println("= " + util.queryConfigUtilization(CEC).getProperty("SampleRate"));
			try
			{
				console.UtilizationDataExists("9119-FHB*0NOSUCH");
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
			}
		});
	}

	@Test(timeout = 60000)
	public void utilizationDataOfASystem() throws Exception
	{
		assertEquals("= false\n= " + CEC + " 30 true\n"
			+ "= 1 PIUtilEventDataBean[ResourceType=sys,EventType=2,NewHmcTime=2000,OldHmcTime=1000] 2\n= 60\n= 0228\n",
			ChildRun.lines(UtilizationReadTest.class, null));
	}
}
