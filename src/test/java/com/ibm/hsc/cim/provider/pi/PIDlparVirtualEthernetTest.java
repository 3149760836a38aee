package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCDlparClient;
import com.ibm.hsc.client.PIVirtualEthernetDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import org.junit.Test;
import org.snia.wbem.cim.UnsignedInt16;

/**
 * A partition's virtual ethernet adapter and its VLANs set through the DLPAR client (the router,
 * PIDlparMethProv) against the hardware-server stand-in. The console runs in a process of its own.
 */
public class PIDlparVirtualEthernetTest
{
	private static final String CEC = "9119-FHB*0DLPARVE";

	public static void main(String[] args) throws Exception
	{
		try
		{
			PIProcPoolMethProv2Test.console(CEC, "system 127.0.0.74 abc123 " + CEC + "\nfield GET_ALL_VSP_DATA OFFSET u32 0\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.LPAR_ID u16 3\nfield GET_ALL_VSP_DATA LPAR_VSP_LIST.0.POWER_STATE u8 2\n"
				+ "field GET_ALL_VSP_DATA LPAR_VSP_LIST.0.SRC_DATA string 0\n"
				+ "field GET_LPAR_SLOT_DEFINITION_STATE SLOT_DEFINITION_STATE u8 2\n"
				+ "field GET_LPAR_USER_DEFINED_NAME USER_DEFINED_NAME string lpar3\n"
				+ "field GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION VSWITCH_ID u8 1\nfield GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION IS_IEEE u8 1\n"
				+ "field GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION PORT_VID u16 1\nfield GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION IS_TRUNK u8 0\n"
				+ "field GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION TRUNK_PRIORITY u8 0\n"
				+ "field GET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION ADDITIONAL_VID_LIST.0.VID u16 7\n", 1);
			PIHSCDlparClient dlpar = PIHSCClientObjectFactory.getInstance().createDLPARClient(CEC, "3", true);
			PIVirtualEthernetDataBean bean = new PIVirtualEthernetDataBean();
			bean.setProperty("SlotNumber", new UnsignedInt16(5));
			bean.setProperty("Pvid", new UnsignedInt16(10));
			dlpar.setVirtualEthernetAdapter(bean);
			bean.setProperty("AdditionalVids", new UnsignedInt16[] { new UnsignedInt16(20), new UnsignedInt16(30) });
			dlpar.setVirtualEthernetAdapterVlans(new PIVirtualEthernetDataBean[] { bean }, 5, (short) 0, false);
			try
			{
				dlpar.setVirtualEthernetAdapterVlans(new PIVirtualEthernetDataBean[] { bean }, 5, (short) 0, true);
			}
			catch (PIHscClientException e)
			{
				System.out.println("= " + e.getMsgId());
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
	public void virtualEthernetAdapterAndVlansSet() throws Exception
	{
		assertEquals("command SET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION target 1 args 3 5 1 1 10 0 0 0 1 0007\n"
			+ "command SET_LPAR_VIRTUAL_ETHERNET_CONFIGURATION target 1 args 3 5 1 1 10 0 0 0 2 0014001E\n= 2952\n",
			ChildRun.lines(PIDlparVirtualEthernetTest.class, "command SET_LPAR_VIRTUAL"));
	}
}
