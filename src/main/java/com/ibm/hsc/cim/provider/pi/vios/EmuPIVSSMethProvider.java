/*
 * Emulator counterpart of the VSS provider. runVSSCommand resolves a Command to the method named
 * "command" plus the constant's name, searching from the PIVSSMethProvider class up through its
 * superclasses, and invokes it on this object. That search reaches both the VSS commands and those
 * inherited from the VIOS provider. Command methods that contact the partition go through
 * execViosMgrCmd, overridden here to use the emulator's RMC utility. Lookup and invocation
 * failures are returned inside a VIOSCommandResponse rather than thrown.
 */
package com.ibm.hsc.cim.provider.pi.vios;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIVIOSConstants;
import com.ibm.hsc.client.rmc.EmuPspInfoReturnData;
import com.ibm.hsc.client.rmc.EmuRmcResponse;
import com.ibm.hsc.client.rmc.EmuRmcUtil;
import com.ibm.hsc.client.rmc.PspInfoReturnData;
import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EmuPIVSSMethProvider extends PIVSSMethProvider {

	/**
	 * Used only for its class, which sets where the method search starts.
	 */
	PIVSSMethProvider objPIVSSMethProvider = new PIVSSMethProvider();

    /**
     * Same routing as the VIOS emulator provider: the partition id becomes its internal name, then
     * the command goes to the emulator; the result is null when sending fails.
     */
    @Override
    protected PspInfoReturnData execViosMgrCmd(Integer vios_id, String command) throws PIHscServerException {
        System.out.println("calling Emulator 's interface");
        PspInfoReturnData pb = executeEmuRMCCmd(getLparInternalName(vios_id), command);
        return pb;
    }

    @Override
    public VIOSCommandResponse runVSSCommand(PIVIOSConstants.Command command, Object[] args) {
        Class myClass = objPIVSSMethProvider.getClass();
        try {
            Class[] classes = null;
            if (args != null) {
                // The arguments' exact runtime classes are the parameter types looked up, so an
                // Integer argument matches only a method declared with an Integer parameter; null
                // args means a no-argument method.
                classes = new Class[args.length];

                for (int index = 0; index < args.length; index++) {
                    classes[index] = args[index].getClass();
                }
            }
            HMCLogger.log("the command in runVSSCommand prov: " + command.toString());
            Method method = null;
            // Reported when no class in the chain declares the method; each miss overwrites it.
            NoSuchMethodException noMethodException = new NoSuchMethodException("Method is not implemented.");
            int i = 0;
            // Walk up the class hierarchy looking for the matching command method
            while (myClass != null && method == null) {
                HMCLogger.log("getClass().getName() FFFFFFFFFFF   : " + i);
                try {
                    method = myClass.getDeclaredMethod("command" + command.toString(), classes);
                }
                catch (NoSuchMethodException noSuchMethodException) {
                    noMethodException = noSuchMethodException;
                }
                myClass = myClass.getSuperclass();
            }

            if (method == null)
                throw noMethodException;
            else
                return (VIOSCommandResponse) method.invoke(this, args);
        }
        catch (NoSuchMethodException ex) {
            Logger.getLogger(PIVIOSMethProvider.class.getName()).log(Level.SEVERE, null, ex);
            return new VIOSCommandResponse(ex);
        }
        catch (SecurityException ex) {
            Logger.getLogger(PIVIOSMethProvider.class.getName()).log(Level.SEVERE, null, ex);
            return new VIOSCommandResponse(ex);
        }
        catch (IllegalAccessException ex) {
            Logger.getLogger(PIVIOSMethProvider.class.getName()).log(Level.SEVERE, null, ex);
            return new VIOSCommandResponse(ex);
        }
        catch (IllegalArgumentException ex) {
            Logger.getLogger(PIVIOSMethProvider.class.getName()).log(Level.SEVERE, null, ex);
            return new VIOSCommandResponse(ex);
        }
        catch (InvocationTargetException ex) {
            Logger.getLogger(PIVIOSMethProvider.class.getName()).log(Level.SEVERE, null, ex);
            // Unwraps the invoked method's exception so the caller sees the original failure.
            Throwable cause = ex.getCause();
            return new VIOSCommandResponse(cause);
        }

    }
   
    /**
     * Sends through the emulator and wraps the reply with the command text; any exception is
     * printed and null is returned.
     */
    private static PspInfoReturnData executeEmuRMCCmd(String lpMtMs, String command) {
        PspInfoReturnData pb = null;        
        try {           
            EmuRmcResponse response = EmuRmcUtil.emuSendRmcCommand(lpMtMs, command);            
            pb = new EmuPspInfoReturnData(command, response);            
        }
        catch (Exception ex) {
            System.out.println("Exception while sending RMC Command");
            ex.printStackTrace();
        }       
        return pb;
    }
}
