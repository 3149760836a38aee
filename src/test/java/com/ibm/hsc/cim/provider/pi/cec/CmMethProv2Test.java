package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.ConcurrentMaintenance;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.cim.provider.pi.ChildRun;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.CIMUtils;

import java.io.PrintStream;

import org.junit.Test;

/**
 * A concurrent maintenance session on a system of the hardware-server stand-in through the
 * system client's ConcurrentMaintenance object, and a power domain's state through IdpIOConcMaint,
 * as callers call them; the console runs in a process of its own (main).
 */
public class CmMethProv2Test
{
	private static final String CEC = "9119-FHB*0CMSESSN";

	private static final String HELD = "9119-FHB*1CMSESSN";

	private static final String FRU = "U78A9.001.0FRU001";

	private static final ChildRun RUN = new ChildRun(CmMethProv2Test.class, null);

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> run(System.out));
	}

	private static void run(PrintStream out) throws Exception
	{
		ChildRun.console(ChildRun.system("127.0.0.29", CEC)
			+ "field GET_INTERFACE_CAPABILITIES FSP_CM_COMMAND_SUPPORTED u8 1\n"
			+ "does ACQUIRE_FSP_SERVICE_LOCK QUERY_FSP_CM_SERVICE_LOCK FSP_LOCK_OWNER_ID bytes " + ChildRun.hex("PSM:" + CIMUtils._getHostName()) + "\n"
			+ "does RELEASE_FSP_SERVICE_LOCK QUERY_FSP_CM_SERVICE_LOCK FSP_LOCK_OWNER_ID bytes\n"
			+ "field DISPLAY_SERVICE_EFFECT AFFECTED_LPARS string 1,2\n"
			+ "status FRU_LEVEL_DEACTIVATE@U78A9.001.BADLOC 6\n"
			+ "field GET_POWER_DOMAIN_POWER_STATE POWER_STATE u8 1\n"
			+ "field GET_POWER_FAULT_STATUS_REQUEST RETURN_CODE u16 0\nfield GET_POWER_FAULT_STATUS_REQUEST FAULT_STATUS u8 2\n"
			+ "field GET_POWER_FAULT_STATUS_REQUEST TOTAL_LENGTH u32 0\nfield GET_POWER_FAULT_STATUS_REQUEST ENTRY_NUM u16 0\n"
			+ "does FRU_LEVEL_DEACTIVATE GET_POWER_DOMAIN_POWER_STATE POWER_STATE u8 0\n"
			+ "does FRU_LEVEL_ACTIVATE GET_POWER_DOMAIN_POWER_STATE POWER_STATE u8 1\n"
			+ "system 127.0.0.30 abc123 " + HELD + "\n"
			+ "field QUERY_FSP_CM_SERVICE_LOCK FSP_LOCK_OWNER_ID bytes " + ChildRun.hex("PSM:7042-CR7*10OTHER") + "\n",
			() -> CvObjectAdapter.getInstance().getCECObjectId(CEC) != null && CvObjectAdapter.getInstance().getCECObjectId(HELD) != null);
		PIHSCCECClient sys = PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true);
		ConcurrentMaintenance cm = sys.getConcurrentMaintenanceObject();

		// the power domain's state and fault status, as the service processor gives them
		out.println("= getPowerDomainPowerState " + sys.getPowerDomainPowerState(FRU).get("POWER_STATE") + " "
			+ sys.getPowerFaultStatusRequest(FRU).getProperty("FaultStatus"));
		// the session: the lock taken and queried, the FRU's effect, deactivated and activated, the lock released
		out.println("= isCmCapabilitySupported " + cm.isCmCapabilitySupported());
		cm.acquireFSPServiceLock((byte) 1, (byte) 0, 5, FRU);
		out.println("= queryServiceLock " + owner(cm));
		out.println("= displayServiceEffect " + cm.displayServiceEffect(5, (byte) 1).getProperty("AFFECTED_LPARS"));
		cm.fruLevelDeactivate(5, (byte) 0, (byte) 1, FRU);
		out.println("= fruLevelDeactivate " + sys.getPowerDomainPowerState(FRU).get("POWER_STATE"));
		cm.fruLevelActivate(5, (byte) 0, (byte) 1, FRU);
		out.println("= fruLevelActivate " + sys.getPowerDomainPowerState(FRU).get("POWER_STATE"));
		cm.releaseFSPServiceLock((byte) 0, (byte) 1, (byte) 0, 5, FRU);
		out.println("= releaseFSPServiceLock " + owner(cm));
		// a location code the service processor does not know; the lock another console holds
		try
		{
			cm.fruLevelDeactivate(5, (byte) 0, (byte) 1, "U78A9.001.BADLOC");
		}
		catch (PIHscClientException e)
		{
			out.println("= unknown location " + e.getMsgId());
		}
		try
		{
			PIHSCClientObjectFactory.getInstance().createCECClient(HELD, true).getConcurrentMaintenanceObject()
				.acquireFSPServiceLock((byte) 1, (byte) 0, 5, FRU);
		}
		catch (PIHscClientException e)
		{
			out.println("= held by another console " + e.getMsgId());
		}
	}

	private static String owner(ConcurrentMaintenance cm) throws PIHscClientException
	{
		return new String((byte[]) cm.queryServiceLock().getProperty("FSP_LOCK_OWNER_ID"));
	}

	@Test(timeout = 60000)
	public void maintenanceSession() throws Exception
	{
		String expected = "= isCmCapabilitySupported true\n= queryServiceLock PSM:" + CIMUtils._getHostName() + "\n"
			+ "= displayServiceEffect 1,2\n= fruLevelDeactivate 0\n= fruLevelActivate 1\n= releaseFSPServiceLock\n"
			+ "= unknown location 2522\n= held by another console 0263\n";
		RUN.assertLines(expected);
	}

	@Test(timeout = 60000)
	public void powerDomainState() throws Exception
	{
		RUN.assertLines("= getPowerDomainPowerState 1 2\n");
	}
}
