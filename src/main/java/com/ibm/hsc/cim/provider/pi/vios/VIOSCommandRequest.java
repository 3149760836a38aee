package com.ibm.hsc.cim.provider.pi.vios;

import com.ibm.hsc.client.PIVIOSConstants;

/**
 * This is the base envelope for sending a request
 * to be processed in the VIOS/VSS Strat and returned.
 */
public class VIOSCommandRequest extends VIOSCommand 
{
    private PIVIOSConstants.Command command;

    /**
     * Lightweight constructor for creating a request   
     * @param command an enum specifying the type of command
     * @param args an array of objects used for data
     */
    public VIOSCommandRequest(PIVIOSConstants.Command command, Object args[]) 
    {
        this.command = command;
        this.universalStorage = args;
    }

    public PIVIOSConstants.Command getCommand() 
    {
        return command;
    }

    public Object[] getArgs() 
    {
        return universalStorage;
    }
}
