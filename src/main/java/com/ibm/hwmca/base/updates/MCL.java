package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.xfw.updates.UpdateCollection;
import com.ibm.hwmca.xfw.updates.UpdateableComponent;

/**
 * A microcode level: the collection of MCFs of an EC stream installed as one level.
 */
public class MCL extends UpdateCollection
{
  private static final long serialVersionUID = 1L;

  public MCL(UpdateableComponent component, int level)
  {
    super(component, level);
  }
}
