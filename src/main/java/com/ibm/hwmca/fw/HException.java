package com.ibm.hwmca.fw;

/**
 * General checked exception of the framework. It carries a message text, a wrapped cause or
 * both, and remembers whether it has already been logged so that it is logged only once.
 */
public class HException extends Exception
{
  static final long serialVersionUID = 2480384626713155302L;

  private boolean logged = false;

  public HException()
  {
    super();
  }

  public HException(String text)
  {
    super(text);
  }

  public HException(Throwable throwable)
  {
    super(throwable);
  }

  public HException(String text, Throwable throwable)
  {
    super(text, throwable);
  }

  /**
   * Marks this exception as logged (or not), so that code further up does not log it again.
   */
  public void setLogged(boolean logged)
  {
    this.logged = logged;
  }
}
