package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.util.UUID;

/**
 * The answer that names the connection group (or the pending multi connect) by its id.
 */
class MultiConnectionReply extends ConnectionReply
{
  static final long serialVersionUID = 1L;

  UUID _id;

  MultiConnectionReply(ContextId contextID, UUID id)
  {
    super(contextID);
    _id = id;
  }

  public String toString()
  {
    return super.toString() + "[id=" + _id + "]";
  }
}
