package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.exceptions.PISystemException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.io.IOException;

/**
 * Provides several high level services for lpar configurations image.
 *
 */
public class PILPARConfigurationImage {

	/**
	 * Set once by the constructor and used to look up the CEC manager on every call.
	 */
	String m_cecName;
	
	/**
	 * Creates the service for the given CEC.
	 *
	 */
	public PILPARConfigurationImage(String cecName)
	{
		m_cecName = cecName;
	}
	
	
	/**
	 * This method retrieves the lpar configuration image file from management console.
	 * @return file name.
	 * @throws PIHscServerException
	 */
	public String dumpConfigImage() throws PIHscServerException
	{
		// Runs before the file name is built; its body is empty, so it has no effect on the dump.
		mountPartition("/tmp/");
		// One file per CEC name; for example, "cec1" gives "/tmp/ConfigImage-cec1". A later dump
		// for the same CEC writes to the same path.
		String fileName ="/tmp/ConfigImage-"+m_cecName;
		try
		{
			OmCecMgr cecMgr = OmCecMgr.getCecMgr(m_cecName);
			
			cecMgr.getCmdHelper().getLparConfigurationImage(3, fileName);
			return fileName;
		}catch(IOException e){
			HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
			// Both IOException and PISystemException map to "0224", with the cause kept.
			throw new PIHscServerException("0224", e);
		}catch(PISystemException e ){
			HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
			throw new PIHscServerException("0224", e);
		}
	}
	
	
	/**
	 * This method clears an existing lpar configuration from management console.
	 * @throws PIHscServerException
	 */
	public void clearLPARConfiguration() throws PIHscServerException
	{
		try
		{
			OmCecMgr cecMgr = OmCecMgr.getCecMgr(m_cecName);
			cecMgr.getCmdHelper().clearLparConfiguration();
		}catch(PISystemException e){
			HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
			throw new PIHscServerException("0225", e);
		}
	}
	
	/**
	 * Mounting of the partition; currently does nothing.
	 * @param mountPoint
	 */
	private void mountPartition(String mountPoint)
	{
	}
	
}
