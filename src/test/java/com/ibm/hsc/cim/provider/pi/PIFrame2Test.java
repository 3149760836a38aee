package com.ibm.hsc.cim.provider.pi;

import static org.junit.Assert.assertEquals;

import com.ibm.hmc.cv.mom.CvFrame;
import com.ibm.hmc.cv.mom.CvFrameProvider;
import com.ibm.hmc.idp.client.IdpSysClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;

import org.junit.Test;

/**
 * A frame's state through its system client (the router,
 * PIFrameMethProv), a managed system's that of the frame holding its cage, against the hardware-server stand-in. The console runs in a process of its own.
 */
public class PIFrame2Test
{
	public static void main(String[] args) throws Exception
	{
		try
		{
			PIProcPoolMethProv2Test.console("9119-FHB*0FRAMES", "system 127.0.0.77 abc123 9119-FHB*0FRAMES\n"
				+ "system 127.0.0.80 abc123 9119-FHB*0ALONE1\n"
				+ "system 127.0.0.78 abc123 9458-100*0FRMOK\nframe\nfield GET_BPC_STATE STATE u8 1\n"
				+ "field BPA_GET_FRAME_INFO CAGE_LIST.0.CAGE_TYPE u8 0\nfield BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_ID u8 1\n"
				+ "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_TYPE u8 16\nfield BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_STATUS u16 1\n"
				+ "field BPA_GET_FRAME_INFO CAGE_LIST.1.CAGE_LOC_CODE string U9119.FHB.0FRAMES-P1\n"
				+ "system 127.0.0.79 abc123 9458-100*0FRMSLV\nframe\nfield GET_BPC_STATE STATE u8 6\n", 0);
			for (int i = 0; i < 100 && OmFrameMgr.getFrameMgrHash().size() < 2; i++)
			{
				Thread.sleep(100);
			}
			ManagedObjectManager.getManagedObjectManager().addProvider(CvFrameProvider.getCvFrameProvider(), new ClassId(CvFrame.class));
			for (String name : new String[] { "9458-100*0FRMOK", "9458-100*0FRMSLV" })
			{
				PIHSCFrameClient frame = PIHSCClientObjectFactory.getInstance().createFrameClient(name, true);
				System.out.println("= " + IdpSysClient.getInstance(frame).getFrameState());
			}
			for (String name : new String[] { "9119-FHB*0FRAMES", "9119-FHB*0ALONE1" })
			{
				System.out.println("= " + IdpSysClient.getInstance(PIHSCClientObjectFactory.getInstance().createCECClient(name, true)).getFrameState());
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
	public void stateOfFrames() throws Exception
	{
		assertEquals("= true\n= false\n= true\n= false\n", ChildRun.lines(PIFrame2Test.class, null));
	}
}
