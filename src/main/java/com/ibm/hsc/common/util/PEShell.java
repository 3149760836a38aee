package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;

public class PEShell
{
    public static void main (String[] args)
    {
        PEShell pemode = new PEShell ();
        boolean b = false;
        try
        {

            HSCVPD vpd = new HSCVPD ();
            String sn = vpd.getHSCSerialNumber ();

            if (sn.equals (args[1]))
            {
                b = PEMode.validDayPassword (args[0], args[1]);
            }

        }
        catch (Throwable t)
        {
            HMCLogger.info ("acomutlL", "Exception: ", t);
        }
        if (b)
        {
            System.exit (0);
        } else
        {
            System.exit (1);
        }

    }

}
