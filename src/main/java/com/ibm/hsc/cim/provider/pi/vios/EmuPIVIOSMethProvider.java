/*
 * Runs virtual I/O server commands against an emulator rather than a real partition.
 * runVIOSCommand builds a method name from the Command ("command" plus the constant's name), finds
 * that method by reflection from the PIVIOSMethProvider class up through its superclasses, and
 * invokes it on this object. Command methods that reach the partition call execViosMgrCmd, which
 * is overridden here to send through the emulator's RMC utility. Lookup and invocation failures
 * come back inside a VIOSCommandResponse instead of being thrown.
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

public class EmuPIVIOSMethProvider extends PIVIOSMethProvider implements PIVIOSConstants {

	/**
	 * Only its class is used: it sets where the method search in runVIOSCommand begins, so lookup
	 * starts at PIVIOSMethProvider rather than at this subclass.
	 */
	PIVIOSMethProvider objPIVSSMethProvider = new PIVIOSMethProvider();

	/**
	 * Resolves the partition id to its internal name and sends the command to the emulator; the
	 * result is null when sending fails.
	 */
	@Override
    protected PspInfoReturnData execViosMgrCmd(Integer vios_id, String command) throws PIHscServerException {
        System.out.println("calling Emulator 's interface");
        PspInfoReturnData pb = executeEmuRMCCmd(getLparInternalName(vios_id), command);
        return pb;
    }

    @Override
    public VIOSCommandResponse runVIOSCommand(Command command, Object[] args) {
        try {
            Class myClass = objPIVSSMethProvider.getClass();
            Class[] classes = null;
            HMCLogger.log("args.length DDDDDDDDDDD  : " + args);
            if (args != null) {
                HMCLogger.log("args.length CCCCCCCCCCCC  : " + args.length);
                // Parameter types are the arguments' runtime classes, so a command method matches
                // only when its declared types are exactly those classes; with args null the array
                // stays null, which getDeclaredMethod treats as no parameters.
                classes = new Class[args.length];

                for (int index = 0; index < args.length; index++) {
                    classes[index] = args[index].getClass();
                    HMCLogger.log("getClass().getName() AAAAAAAAAAA : " + args[index].getClass().getName());
                }
            }

            Method method = null;
            // Reported if no class declares the method; each miss below replaces it with the
            // latest one.
            NoSuchMethodException noMethodException = new NoSuchMethodException("Method is not implemented.");

            int i = 0;
            // Walk up the class hierarchy looking for the matching command method
            while (myClass != null && method == null) {
                HMCLogger.log("getClass().getName() FFFFFFFFFFF   : " + i);
                try {
                    // For Command GETVIOSSERVERS and no args, this looks for
                    // commandGETVIOSSERVERS().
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
            HMCLogger.log("XXXXXXXXXXXXXXX : " + command.toString());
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
            // The command method's own exception is unwrapped, so the response carries what it
            // threw rather than the reflection wrapper.
            Throwable cause = ex.getCause();
            return new VIOSCommandResponse(cause);
        }
    }
    
    /**
     * Pairs the emulator's reply with the command text; any exception is printed and swallowed,
     * leaving null.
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
