package com.ibm.hwmca.fw.system;

import com.ibm.hwmca.fw.HException;

/**
 * A password was not accepted (a user's password change, an authentication).
 */
public class InvalidPasswordException extends HException
{
  public InvalidPasswordException(String text)
  {
    super(text);
  }
}
