/*
 * Holds an event kind code and an optional array of element names. The type is fixed at
 * construction, while the names can be given then or later through setElements. toString maps the
 * code back to its constant name for tracing.
 */
package com.ibm.hsc.common.util;

public class EventTask
{
  public static final int ENABLE = 1;
  public static final int DISABLE = 2;
  public static final int REFRESH = 3;
  public static final int SHOW = 4;
  public static final int HIDE = 5;
  public static final int SELECT = 6;
  public static final int DESELECT = 7;
  public static final int ACTIVATE = 8;

  private int m_type = 0;
  /**
   * Stays null until names are given, which getElements hides from callers by returning an empty
   * array.
   */
  private String[] m_elements = null;

  public EventTask(int type)
  {
    m_type = type;
    return;
  }

  public EventTask(int type, String[] names)
  {
    m_type = type;
    m_elements = names;
    return;
  }

  public int getType()
  {
    return m_type;
  }

  /**
   * Returns the stored array itself, so a caller's changes to it show in this task; when no names
   * were set it returns a new empty array each time.
   */
  public String[] getElements()
  {
    if (m_elements != null)
    {
      return m_elements;
    }
      
    return new String[0];
      
  }  // getElements
      
  public void setElements(String[] names)
  {
    m_elements = names;
  } // setElements

  @Override
  public String toString()
  {
    // A type outside 1 to 8 matches no case and keeps the empty name, so type 0 prints as
    // "[type=]".
    String sType = "";
    switch (m_type)
    {
      case ENABLE:
        sType = "ENABLE";
      break;
      case DISABLE:
        sType = "DISABLE";
      break;
      case REFRESH:
        sType = "REFRESH";
      break;
      case SHOW:
        sType = "SHOW";
      break;
      case HIDE:
        sType = "HIDE";
      break;
      case SELECT:
        sType = "SELECT";
      break;
      case DESELECT:
        sType = "DESELECT";
      break;
      case ACTIVATE:
        sType = "ACTIVATE";
      break;

    }

    return getClass().getName() + "[type=" + sType + "]";
  }

  private static String Copyright()
  {
    return "(C)Copyright IBM Corp. 2000-2007";
  }

}
