package com.ibm.hwmca.base.userprof;

import java.beans.PropertyChangeEvent;

/**
 * A plug-in of the user profiles task that the console's edition supplies: its default values
 * by number (31: whether changes of users and roles are told as property change events, a
 * Boolean) and the listeners it tells of changes.
 */
public interface UserProfilesPlugin
{
  Object getDefaultValue(int which);

  void fireEvent(PropertyChangeEvent event);
}
