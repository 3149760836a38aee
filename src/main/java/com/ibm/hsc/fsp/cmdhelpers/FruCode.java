/*
 * Keeps one FRU's status, two actual and two expected code levels and a location code, copied out
 * of a Hashtable by fixed string keys when the object is built and afterwards only read through
 * getters.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class FruCode 
{
  private UnsignedInt8  mFruStatus;
  private UnsignedInt16 mActualCodeLevel;
  private UnsignedInt16 mActualCodeLevel1;
  private UnsignedInt16 mExpectedCodeLevel;
  private UnsignedInt16 mExpectedCodeLevel1;
  private String   	mLocCode;
  
  /**
   * Package-private, so only this package builds one; a missing key leaves that field null and a
   * value of another type throws ClassCastException here. The table itself is not kept.
   */
  FruCode(Hashtable fruData)
  {
    mFruStatus = (UnsignedInt8)fruData.get("FRU_STATUS");
    mActualCodeLevel = (UnsignedInt16)fruData.get("ACT_CODE_LEVEL");
    mActualCodeLevel1 = (UnsignedInt16)fruData.get("ACT_CODE_LEVEL1");
    mExpectedCodeLevel = (UnsignedInt16)fruData.get("EXPECTED_CODE_LEVEL");
    mExpectedCodeLevel1 = (UnsignedInt16)fruData.get("EXPECTED_CODE_LEVEL1");
    mLocCode = (String)fruData.get("LOC_CODE");
  }

  /**
   * @return UnsignedInt8 - The mFruStatus value
   */
  public UnsignedInt8 getFruStatus() {
      return mFruStatus;
  }
  /**
   * @return UnsignedInt16 - The mActualCodeLevel value
   */
  public UnsignedInt16 getActualCodeLevel() {
      return mActualCodeLevel;
  }
  /**
   * @return UnsignedInt16 - The mActualCodeLevel1 value
   */
  public UnsignedInt16 getActualCodeLevel1() {
      return mActualCodeLevel1;
  }
  /**
   * @return UnsignedInt16 - The mExpectedCodeLevel value
   */
  public UnsignedInt16 getExpectedCodeLevel() {
      return mExpectedCodeLevel;
  }
  /**
   * @return UnsignedInt16 - The mExpectedCodeLevel1 value
   */
  public UnsignedInt16 getExpectedCodeLevel1() {
      return mExpectedCodeLevel1;
  }
  /**
   * @return String - The mLocCode value
   */
  public String getLocCode() {
      return mLocCode;
  }
}
