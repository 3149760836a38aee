package com.ibm.hsc.objmgr.lpar;

import com.ibm.hsc.common.exceptions.PIHscServerException;

/**
 * Validates and commits changes to a resource.
 * 
 */
public interface IOmLparResourceModifier
{
  
  /**
   * Validates the resource changes
   *
   * @throws PIHscServerException
   */
  void validateChanges() throws PIHscServerException;
  
  /**
   * Commits the resource changes
   *
   * @throws PIHscServerException
   */
  void commitChanges() throws PIHscServerException;
}
