/*
 * HException subclass made from either a message text or a wrapped Throwable cause.
 */
package com.ibm.hwmca.base.time;

import com.ibm.hwmca.fw.HException;

public class ChangeTimeZoneOnlyNtpException extends HException
{
  public ChangeTimeZoneOnlyNtpException(String text)
  {
     super(text);
  }
  
  public ChangeTimeZoneOnlyNtpException(Throwable throwable)
  {
     super(throwable);
  }
}
