package com.ibm.hwmca.xfw.updates;

import java.io.Serializable;

/**
 * A collection of updates of a component that is installed as one level.
 */
public class UpdateCollection implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final UpdateableComponent component;
  private final int level;

  public UpdateCollection(UpdateableComponent component, int level)
  {
    this.component = component;
    this.level = level;
  }

  public UpdateableComponent getUpdateableComponent()
  {
    return component;
  }

  public int getLevel()
  {
    return level;
  }

  /**
   * @return the id that the user sees: the level in three digits, as 003
   */
  public String getDisplayableId()
  {
    return String.format("%03d", level);
  }
}
