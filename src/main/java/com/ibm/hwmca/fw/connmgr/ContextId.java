package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.util.HexString;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The token that names a user context kept by a connection server; a client presents it to
 * reestablish its session (see {@link Authenticator#verifyContext}).
 */
public final class ContextId implements Serializable
{
  static final long serialVersionUID = 1L;

  private final byte[] _bytes;

  public ContextId(byte[] bytes)
  {
    _bytes = bytes.clone();
  }

  public byte[] getBytes()
  {
    return _bytes.clone();
  }

  public boolean equals(Object other)
  {
    return other instanceof ContextId && Arrays.equals(_bytes, ((ContextId) other)._bytes);
  }

  public int hashCode()
  {
    return Arrays.hashCode(_bytes);
  }

  public String toString()
  {
    return HexString.toHex(_bytes, _bytes.length + 1, _bytes.length + 1, false);
  }
}
