package com.ibm.hwmca.base.updates;

import java.util.EventListener;

/**
 * Hears the keywords of MCFs as an MCL is surveyed: when one is found, and the events of its MCF.
 */
public interface MclKeywordListener extends EventListener
{
  void keywordDiscovered(McfKeyword keyword, MCL surveyingMCL);

  void keywordEvent(McfKeywordEvent event);
}
