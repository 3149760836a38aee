package com.ibm.hwmca.base.updates;

//-----------------------------------------------------------------------
//  The KeywordException class defines a unique exception class that can
//  be thrown to represent the keyword processing errors.
//-----------------------------------------------------------------------
public class KeywordException extends RuntimeException
{
//--------------------------------------------------------------------
//  The serialVersionUID.
//--------------------------------------------------------------------
  static final long serialVersionUID = -7433740460567393278L;

//-----------------------------------------------------------------------
//  Constructor takes a message argument.
//-----------------------------------------------------------------------
  public KeywordException(String msg)
  {
    // This extends RuntimeException, so it is unchecked and methods throwing it need no throws
    // clause.
    super(msg);
  }

//-----------------------------------------------------------------------
//  Constructor takes a throwable argument.
//-----------------------------------------------------------------------
  public KeywordException(Throwable thrown)
  {
    // With only a cause, the message comes from the cause's toString(), or is null when the cause
    // is null.
    super(thrown);
  }

//-----------------------------------------------------------------------
//  Constructor takes a log text and throwable argument.
//-----------------------------------------------------------------------
  public KeywordException(String msg, Throwable thrown)
  {
    super(msg, thrown);
  }
}
