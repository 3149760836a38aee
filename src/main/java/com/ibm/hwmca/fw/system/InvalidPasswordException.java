package com.ibm.hwmca.fw.system;

import com.ibm.hwmca.fw.HException;

/**
 * Thrown where a user's password is not accepted.
 */
public class InvalidPasswordException extends HException
{
  public InvalidPasswordException(String text)
  {
    super(text);
  }
}
