/*
 * Another HException subclass, built from either a message text or a wrapped Throwable cause.
 */
package com.ibm.hwmca.base.time;

import com.ibm.hwmca.fw.HException;

public class NetworkTimeProtocolInUseException extends HException
{
  public NetworkTimeProtocolInUseException(String text)
  {
     super(text);
  }
  
  public NetworkTimeProtocolInUseException(Throwable throwable)
  {
     super(throwable);
  }
}
