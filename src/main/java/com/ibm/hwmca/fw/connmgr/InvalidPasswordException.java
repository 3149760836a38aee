package com.ibm.hwmca.fw.connmgr;

/**
 * Thrown by the server side of an {@link Authenticator} when the user id and password (or the
 * context id) it was sent are not valid.
 */
public class InvalidPasswordException extends com.ibm.hwmca.fw.system.InvalidPasswordException
{
  public InvalidPasswordException(String userName)
  {
    super("Invalid user id or password for " + userName);
  }
}
