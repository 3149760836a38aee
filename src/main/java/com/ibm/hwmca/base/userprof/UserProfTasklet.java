package com.ibm.hwmca.base.userprof;

import com.ibm.hwmca.fw.deployment.Deployment;
import com.ibm.hwmca.fw.util.Trace;

/**
 * The user profiles task's access to its plug-in, whose class the userProfilesPlugin preference
 * of this package names.
 */
public class UserProfTasklet
{
  private static final String TRACE_MASKF = "XUPRTSKF";

  /**
   * @return a new instance of the plug-in; null where none is named or it cannot be made
   */
  public static UserProfilesPlugin loadPlugin()
  {
    String className = Deployment.getPreferencesForPackage(UserProfTasklet.class).get("userProfilesPlugin", null);
    if (className == null)
    {
      return null;
    }
    try
    {
      return (UserProfilesPlugin) Class.forName(className).getDeclaredConstructor().newInstance();
    }
    catch (Exception exc)
    {
      Trace.trace(TRACE_MASKF, "User profiles plug-in " + className + " not loaded: " + exc);
      return null;
    }
  }
}
