package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemoryDeviceList extends CommandImpl{

	private MemoryDeviceListHelper helper = null;
	
	 MemoryDeviceListHelper getHelper() {
		return helper;
	}

	void setHelper(MemoryDeviceListHelper helper) {
		this.helper = helper;
	}

	private MemoryDeviceList(PIHSCCECClient theCECClient, PrintStream out, boolean writeStatus){
		helper  = new MemoryDeviceListHelper();
		helper.setM_CECClient(theCECClient);
		helper.setM_outStream(out);
		helper.setM_writeStatus(writeStatus);
	}
	
	public static void printHelp(PrintStream out, boolean status)
	{
	
		if (status) {
			out.print('\0');
		}
		out.println(HSCResourceBundleUtil.getMessage("PIHscCmdLineBundle",
				"LSMEMDEV_HELP"));

	}
	  
	public static int callCommandFromRouter(PIHSCCECClient theClient,
				String[] theArgs, PrintStream out, boolean writeStatus)
	{

		int rc = 0;
		List parmList = new ArrayList(theArgs.length);
		MemoryDeviceList memDeviceList = new MemoryDeviceList(
				theClient, out, writeStatus);
		memDeviceList.getHelper().setM_commandName( theArgs[0]);
		
		try {
			for (int i = 1; i < theArgs.length; i++) {
				parmList.add(theArgs[i]);
			}
			HashMap parms = PIHMCCommandUtils.parseParameters(parmList, memDeviceList.getHelper().getS_validParms());
			
			memDeviceList.getHelper().mapParameters(parms);
			memDeviceList.getHelper().performCommand();
			
		} catch (PIHscClientException exception) {
			if (writeStatus) {
				out.print('\u0001');
				writeStatus = false;
			}
			exception.printStackTrace(System.out);
			
			if (("8000").equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			} else if (("350B").equals(exception.getHscExId())) {
				out.println(exception.getMessage());
			} else {
				String msg = exception.getMessage();
				if ((msg == null) || (msg.length() == 0)) {
					msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",
							"8016");
				}
				out.println(msg);
			}
			rc = 1;
		} catch (Exception e) {
			if (writeStatus) {
				out.print('\u0001');
				writeStatus = false;
			}
			e.printStackTrace(System.out);
			String msg = HSCResourceBundleUtil.getMessage("HSCExceptionBundle",
					"8016");
			out.println(msg);
			rc = 1;
			
		}
				
		return rc;
	}

}
