package com.ibm.hwmca.fw.connmgr;

/**
 * The secrets that stand for a password where no user password is sent: the logon user's
 * (connections made before a user logged on) and the one that goes with a context id when a
 * client reestablishes its session. Both are drawn at random once per program run, so only
 * this program's own clients know them.
 */
public final class ConnectionUtility
{
  private static final byte[] LOGON_PASSWORD = newSecret();
  private static final byte[] CONTEXT_PASSWORD = newSecret();

  private ConnectionUtility()
  {
  }

  private static byte[] newSecret()
  {
    byte[] secret = new byte[32];
    HMCAuthenticator.getRandomGenerator().nextBytes(secret);
    return secret;
  }

  /** @return the password of the "logonuser" user */
  public static byte[] getLogonPassword()
  {
    return LOGON_PASSWORD.clone();
  }

  /** @return the password that goes with a context id */
  public static byte[] getContextPassword()
  {
    return CONTEXT_PASSWORD.clone();
  }
}
