/*
 * HException subclass that can also carry an array of substitution strings, set by the
 * two-argument constructor or by setSubstData. The setter and the getter both copy element by
 * element, so callers never share the stored array, and a null array stays null.
 */
package com.ibm.hwmca.base.time;

import com.ibm.hwmca.fw.HException;

/**
 * Network Time Protocol request exception, optionally carrying message
 * substitution data.
 */
public class NetworkTimeProtocolRequestException extends HException
{
  private String[] subst;
  
  public NetworkTimeProtocolRequestException(String text)
  {
     super(text);
  }

  public NetworkTimeProtocolRequestException(String text, String[] subst)
  {
    super(text);
    setSubstData(subst);
  }
  
  public NetworkTimeProtocolRequestException(Throwable throwable)
  {
     super(throwable);
  }

  public String[] getSubstData()
  {
    String[] sd = null;
    if (null != subst)
    {
      sd = new String[subst.length];
      for (int i = 0; i < subst.length; i++)
      {
        sd[i] = subst[i];
      }
    }
    return sd;
  }
  
  public void setSubstData(String[] subst)
  {
    // Clearing first means that passing null drops any data set before.
    this.subst = null;
    if (subst != null)
    {
      this.subst = new String[subst.length];
      for (int i = 0; i < subst.length; i++)
      {
        this.subst[i] = subst[i];
      }
    }    
  }

}
