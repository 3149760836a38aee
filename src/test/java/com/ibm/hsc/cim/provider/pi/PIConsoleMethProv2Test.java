package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The console client's own methods (the router, PIConsoleMethProv2) against the hardware-server
 * stand-in: the console's mode, what its system supports, its rebuild, the temporary
 * disconnection of its systems and the inactive profile migration policy of each. The console runs in a process of its own.
 */
public class PIConsoleMethProv2Test
{
	private static final String CEC = "9119-FHB*0CONSOLE";

	public static void main(String[] args) throws Exception
	{
		ChildRun.main(() -> {
			PIHSCCECClient sys = PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.64 abc123 " + CEC + "\n"
				+ "field GET_PHYP_NODE_CAPABILITIES BSR_CAPABLE u8 1\n", 0);
			PIHSCConsoleClient console = PIHSCClientObjectFactory.getInstance().createConsoleClient();
			System.out.println("= " + console.getHmcMode() + " " + console.supportBsr() + " " + console.supportLparMigration());
			console.rebuildConsole();
			System.out.println("= rebuilt");
			// the credentials stored for the system given to the hardware server again; a system that is not there
			sys.saveSystemCredential("admin", "abc123");
			System.out.println("= " + console.resyncPassword(CEC));
			try
			{
				console.resyncPassword("9119-FHB*0NOSUCH");
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
			}
			console.disableSurveillance();
			console.setInactiveProfMigPolicy(new UnsignedInt8((short) 1));
		});
	}

	@Test(timeout = 60000)
	public void consoleOfItsSystems() throws Exception
	{
		// after the console's own reconnection at its start
		String lines = ChildRun.lines(PIConsoleMethProv2Test.class, "minor=0x70|command SET_INACTIVE");
		assertTrue(lines, lines.contains("command SET_INACTIVE_PROFILE_MIGRATION_POLICY"));
		lines = lines.substring(lines.indexOf("= "));
		assertEquals("= 1 true false\n= rebuilt\n= 0\n= 1586\nreceived HWS msg major=0x50 minor=0x70", lines.substring(0, lines.indexOf(" vport")));
	}
}
