package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;

/**
 * Values shared by the connection manager's classes.
 */
public interface ConnectionConstants
{
  /** Log identity of the connection manager. */
  public static final FrameworkClassLogInfo LOGINFO = new FrameworkClassLogInfo((byte) 85, "ConnectionManager");
}
