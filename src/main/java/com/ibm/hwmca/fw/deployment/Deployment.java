package com.ibm.hwmca.fw.deployment;

import java.util.prefs.Preferences;

/**
 * The settings that a deployment of the console gives its packages.
 */
public class Deployment
{
    /**
     * @return the deployment preferences of the package of the class (the system preferences
     *         node of the package)
     */
    public static Preferences getPreferencesForPackage(Class cls)
    {
        return Preferences.systemNodeForPackage(cls);
    }
}
