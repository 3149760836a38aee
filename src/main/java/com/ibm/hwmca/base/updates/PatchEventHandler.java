package com.ibm.hwmca.base.updates;

import java.util.EventListener;

/**
 * Handles the patch events that PatchEventHandlerManager passes on.
 */
public interface PatchEventHandler extends EventListener
{
  void handlePatchEvent(PatchEvent event);
}
