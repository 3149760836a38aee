package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.xfw.updates.UpdateCollection;
import com.ibm.hwmca.xfw.updates.UpdateableComponent;

import java.io.Serializable;

/**
 * A microcode fix of an MCL: its id in the EC stream, the component of the code it changes and
 * its description. Its files start with its control file prefix, the EC number and its id.
 */
public class MCF implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final UpdateCollection collection;
  private final String id;
  private final String controlFilePrefix;
  private final String componentName;
  private final LocalizableText description;

  public MCF(UpdateCollection collection, String id, String controlFilePrefix, String componentName,
             LocalizableText description)
  {
    this.collection = collection;
    this.id = id;
    this.controlFilePrefix = controlFilePrefix;
    this.componentName = componentName;
    this.description = description;
  }

  public UpdateCollection getCollection()
  {
    return collection;
  }

  public UpdateableComponent getUpdateableComponent()
  {
    return collection.getUpdateableComponent();
  }

  public String getId()
  {
    return id;
  }

  public String getControlFilePrefix()
  {
    return controlFilePrefix;
  }

  public String getComponentName()
  {
    return componentName;
  }

  public LocalizableText getDescription()
  {
    return description;
  }

  /**
   * @return the id that the user sees within its EC stream: its id
   */
  public String getDisplayableId()
  {
    return id;
  }
}
