package com.ibm.hsc.cim.provider.pi.vios;

import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2;
import com.ibm.hsc.client.PIVIOSConstants;
import com.ibm.hsc.client.rmc.EmuRmcUtil;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class is a wrapper for PIVSSMethProvider and wrapper for alternate Emulator class methods.
 *
 */
public class PIVSSMethProvider2 extends PIHscMProviderBase2{
    
    /**
     * piVssMethProvider - Default to PIVSSMethProvider
     */
    private PIVSSMethProvider piVssMethProvider = new PIVSSMethProvider();

    
    @Override
    /**
     * invokeMethodImpl() method to check for CEC Type 
     * and incase of Server Emulator call the Emulator
     * wrapper method
     * @param rid RclientObjectId
     * @param methodName 
     * @param inParams List of input parameters.
     * @param outParams List of output parameters.
     * @return Object
     * @throws CIMException
     * @see com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2#
     *  invokeMethodImpl(com.ibm.hsc.rep.client.RClientObjectId,
     *  java.lang.String,java.util.Vector,java.util.Vector)
     */
	public Object invokeMethodImpl(RClientObjectId rid, String methodName, Vector inParams, Vector outParams) throws PIHscServerException, CIMException { 
		/**
		 * cecName: Name of CEC
		 */
		String cecName = OmCecMgr.getCecMgr(rid).getCecName();
		/**
		 * Check for Server Emulator
		 */
		if(EmuRmcUtil.isEmulatorMS(cecName)){
			piVssMethProvider = new EmuPIVSSMethProvider();
		}
		piVssMethProvider.cecMgr = OmCecMgr.getCecMgr(rid);
		piVssMethProvider.cecName =piVssMethProvider.cecMgr.getCecName();
		
        VIOSCommandResponse viosCommandResponse = null;
        UnsignedInt8 returnValue = null;
        if(methodName.equals("runVSSCommand") && inParams.size()>0){
            VIOSCommandRequest viosCommandRequest = (VIOSCommandRequest)inParams.get(0); 
            com.ibm.hsc.client.PIVIOSConstants.Command command = viosCommandRequest.getCommand();
            Object args[] = viosCommandRequest.getArgs();
            viosCommandResponse = piVssMethProvider.runVSSCommand(command, args);
            returnValue = new UnsignedInt8((short) 0);
        }else{
            viosCommandResponse = new VIOSCommandResponse(new Exception("Unsupported/Unknown method"));
            returnValue = new UnsignedInt8((short) 1);
        }
        Hashtable outHash = new Hashtable();
        outHash.put("viosCommandResponse", viosCommandResponse);
        outParams.add(outHash);
        return returnValue;
	}
}
