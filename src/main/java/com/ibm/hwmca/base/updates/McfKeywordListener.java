package com.ibm.hwmca.base.updates;

import java.util.EventListener;

/**
 * Hears the keywords of MCFs: when one is found in an MCF, and the events of its MCF.
 */
public interface McfKeywordListener extends EventListener
{
  void keywordDiscovered(McfKeyword keyword, MCF mcf);

  void keywordEvent(McfKeywordEvent event);
}
