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
 * CIM entry point that passes runVIOSCommand requests to a PIVIOSMethProvider. Emulated managed
 * systems get the emulator variant.
 */
public class PIVIOSMethProvider2 extends PIHscMProviderBase2 {

    private PIVIOSMethProvider piViosMethProvider;

    public PIVIOSMethProvider2() {
        super();
        piViosMethProvider = new PIVIOSMethProvider();
    }

    @Override
    public Object invokeMethodImpl(RClientObjectId rid, String methodName,
            Vector inParams, Vector outParams) 
            throws PIHscServerException, CIMException {

        VIOSCommandResponse viosCommandResponse;
        UnsignedInt8 returnValue;
        
        String cecName = OmCecMgr.getCecMgr(rid).getCecName();
        if (EmuRmcUtil.isEmulatorMS(cecName)) {
            piViosMethProvider = new EmuPIVIOSMethProvider();
        }
        // Set before each run because command methods such as commandISVSSCAPABLE read cecMgr.
        piViosMethProvider.cecMgr = OmCecMgr.getCecMgr(rid);
        piViosMethProvider.cecName = piViosMethProvider.cecMgr.getCecName();
        
        if (methodName.equals("runVIOSCommand")) {
            if (inParams.size() > 0) {
                // The first in-parameter must already be a VIOSCommandRequest object. It is not
                // decoded from a string here.
                VIOSCommandRequest viosCommandRequest = (VIOSCommandRequest) inParams.get(0);
                
                PIVIOSConstants.Command command = viosCommandRequest.getCommand();
                Object[] args = viosCommandRequest.getArgs();
                
                viosCommandResponse = piViosMethProvider.runVIOSCommand(command, args);
                
                // 0 means the command was dispatched, even if it failed; the failure travels
                // inside the response. 1 means an unknown method or no input.
                returnValue = new UnsignedInt8((short) 0);
            } else {
                viosCommandResponse = new VIOSCommandResponse(new Exception("Unsupported/Unknown method"));                
                returnValue = new UnsignedInt8((short) 1);
            }
        } else {
            viosCommandResponse = new VIOSCommandResponse(new Exception("Unsupported/Unknown method"));                                
            returnValue = new UnsignedInt8((short) 1);
        }

        // The response is always placed under "viosCommandResponse", also on the unsupported
        // paths.
        Hashtable outHash = new Hashtable();
        outHash.put("viosCommandResponse", viosCommandResponse);
        outParams.add(outHash);
        
        return returnValue;
    }
}
