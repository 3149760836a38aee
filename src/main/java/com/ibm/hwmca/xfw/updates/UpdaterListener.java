package com.ibm.hwmca.xfw.updates;

import java.util.EventListener;

/**
 * Hears how the operation of an Updater goes on and ends.
 */
public interface UpdaterListener extends EventListener
{
  void operationProgressing(UpdaterEvent event);

  void operationCompleted(UpdaterEvent event);
}
