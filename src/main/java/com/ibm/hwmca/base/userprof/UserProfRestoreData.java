package com.ibm.hwmca.base.userprof;

import com.ibm.hwmca.fw.persist.PersistentData;

import java.io.Serializable;

/**
 * One saved item of the user profiles: the persistent data of a customized user role (type 0)
 * or of a user (type 1).
 */
public class UserProfRestoreData implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final PersistentData persistentData;
  private final int objectType;

  public UserProfRestoreData(PersistentData persistentData, int objectType)
  {
    this.persistentData = persistentData;
    this.objectType = objectType;
  }

  public PersistentData getPersistentData()
  {
    return persistentData;
  }

  public int getObjectType()
  {
    return objectType;
  }
}
