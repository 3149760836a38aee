package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvObjectAdapter;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;

import org.junit.Test;

/**
 * Whether a system has a second service processor, through its system client (the router,
 * PIListFRUProv), for a system the hardware-server stand-in connects through its primary
 * service processor and one it connects through its secondary. The console runs in a process of
 * its own.
 */
public class PIListFRUProvTest
{
	private static final String CEC = "9119-FHB*0FSPPRIM";

	private static final String SECOND = "9119-FHB*0FSPSECD";

	public static void main(String[] args) throws Exception
	{
		try
		{
			PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.69 abc123 " + SECOND + "\nrole 2\n"
				+ "field GET_CEC_STATE_V3 CEC_POWER_STATE u8 1\nfield GET_CEC_STATE_V3 CEC_RUN_STATE u8 15\n"
				+ "system 127.0.0.70 abc123 " + CEC + "\n", 0);
			for (int i = 0; i < 100 && CvObjectAdapter.getInstance().getCECObjectId(SECOND) == null; i++)
			{
				Thread.sleep(100);
			}
			System.out.println("= " + PIHSCClientObjectFactory.getInstance().createCECClient(CEC, true).getSlaveFSPExists() + " "
				+ PIHSCClientObjectFactory.getInstance().createCECClient(SECOND, true).getSlaveFSPExists());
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
	public void secondServiceProcessorOfASystem() throws Exception
	{
		assertEquals("= false true\n", ChildRun.lines(PIListFRUProvTest.class, null));
	}
}
