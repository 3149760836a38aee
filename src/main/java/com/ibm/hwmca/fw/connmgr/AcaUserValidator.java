package com.ibm.hwmca.fw.connmgr;

import com.ibm.hsc.access.api.AcaClient;
import com.ibm.hsc.access.api.AcaClientImpl;

/**
 * Checks users and passwords against the console's user registry, through the access control
 * client.
 */
class AcaUserValidator implements UserValidator
{
  private final AcaClient aca = AcaClientImpl.initAcaClient();

  public boolean isValidUser(String userName)
  {
    return aca.isValidUser(userName);
  }

  public boolean isValidPassword(String userName, String password)
  {
    return aca.isValidUser(userName, password);
  }

  public String lookupPassword(String userName)
  {
    return aca.getCredentialKey(userName);
  }
}
