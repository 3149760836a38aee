package com.ibm.hwmca.base.updates;

import java.util.EventObject;

/**
 * Something that happened to the MCF of a keyword (it was applied, removed ...), told to the
 * keyword listeners.
 */
public class McfKeywordEvent extends EventObject
{
  private final McfKeyword keyword;

  public McfKeywordEvent(Object source, McfKeyword keyword)
  {
    super(source);
    this.keyword = keyword;
  }
}
