package com.ibm.hsc.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class PIHMCConsoleConfig extends Properties
{

    private static PIHMCConsoleConfig _hmcCfg = null;

    /**
     * singleton -- accessor for the HMCConsole PIHMCConsoleConfig.
     */
    public static PIHMCConsoleConfig getHMCCfg()
    {
        // Created on the first call; every later call returns the same instance.
        if (_hmcCfg != null)
        {
            return _hmcCfg;
        }

        _hmcCfg = new PIHMCConsoleConfig();

        return _hmcCfg;
    }

    /**
     * Private constructor implements singleton.
     */
    private PIHMCConsoleConfig()
    {
        // The hmc.cfg system property overrides the default path.
        String cfgFile = System.getProperty("hmc.cfg");
        if (cfgFile == null)
        {
            cfgFile = "/opt/hsc/data/config/hmcconsole.cfg";
        }

        try (FileInputStream in = new FileInputStream(new File(cfgFile)))
        {
            // On any read failure, including a missing file, the key is set to "".
            // getExtendedVersionClassName then returns "", and returns null only when the file
            // loads without that key.
            load(in);
        }
        catch (IOException e)
        {
        	//just set to empty string
        	put("extendedHMCVersionClassName", "");
        }
    }
    
    //return the extended management console version class name
    //null - none set, else it is set.
    public static String getExtendedVersionClassName()
    {
        if (_hmcCfg == null)
        {
        	_hmcCfg = getHMCCfg();
        }
        
        return _hmcCfg.getProperty("extendedHMCVersionClassName");
    }
}
