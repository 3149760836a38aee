/*
 * Starts and stops the process's two ConnectionServers, one on USER_PORT and one on HMC_PORT. Each
 * server gets its own GateKeeper, which supplies the password expected for a user id. A static
 * SINGLETON allows one live manager: it is set at the end of a successful constructor and cleared
 * by stop or close. main and Init form the startup path, where main applies system settings and
 * Init installs a default user validator, then constructs and starts the manager. logException is
 * the shared error logger the connection threads call.
 */
package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.log.LogAttributes;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.system.Manager;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.Trace2Stdout;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Owns the two connection servers: one for HMC-to-HMC connections and one
 * for user connections.
 */
public class ConnectionManager implements ConnectionConstants
{
  public static final String THIS_CLASS = "ConnectionManager";
  
  /**
   * Assigned only as the constructor's last step, so a constructor that throws leaves it null and
   * a later attempt is allowed.
   */
  private static ConnectionManager SINGLETON = null;

  /** Port of the user connection server: the setting HMC_USER_PORT, else 9940. */
  public static final int USER_PORT = Integer.getInteger("HMC_USER_PORT", 9940).intValue();

  /** Port of the HMC (FCS) connection server: the setting HMC_FCS_PORT, else 9920. */
  public static final int HMC_PORT = Integer.getInteger("HMC_FCS_PORT", 9920).intValue();

  // Two server sockets, both feeding the same connection handling.
  ConnectionServer _HMCConnectionServer;
  ConnectionServer _UserConnectionServer;

  /**
   * Logs under the default error id used by the connection code.
   */
  public static void 
  logException(Throwable throwable)
  {
    logException(throwable, (short) 2096);
  }

  /**
   * Each call writes one framework log entry at INFO level carrying the throwable.
   */
  public static void 
  logException(Throwable throwable, short errorId)
  {
    Trace.trace("HSSLCONF", "--> " + THIS_CLASS + ".logException");
    
    FrameworkLog log =
      new FrameworkLog(LOGINFO,
          errorId,
          throwable);
    log.log(LogAttributes.INFO_LOG);
    
    Trace.trace("HSSLCONF", "<-- " + THIS_CLASS + ".logException");
  }
  
  public static ConnectionManager 
  getManager()
  {
    return SINGLETON;
  }
  
  public static void 
  main(String[] args)
    throws Exception
  {
    // what the start, the Manager and Init set up: the unified console, the plain-socket setting and the user validator
    CommonSystem.getCommonSystem().setLocation(3);
    // Only the value "true", in any case, enables plain sockets; with the property absent the
    // default "false" applies.
    if ("true".equalsIgnoreCase(System.getProperty("USE_PLAIN_SOCKETS_FOR_IPC", "false")))
    {
      CommonSystem.getCommonSystem().setUsePlainSocketsForIPC(true);
    }
    new Init().run();
  }
  
  /**
   * The _isClosed flag makes repeated calls harmless: the first removes the group's handler, and
   * later ones do nothing.
   */
  public static void 
  closeGroup(ConnectionGroup group)
  {
    if (! group._isClosed)
    {
      ConnectionHandlerThread.closeHandler(group.getID());
      group._isClosed = true;      
    }
  }
  
  /**
   * The user server is built first. If building the HMC server throws, the finally stops the user
   * server and the exception propagates, leaving no half-started manager registered.
   */
  public ConnectionManager()
    throws IOException, SocketException, 
           HException
  {
    if (SINGLETON != null)
    {
      throw new HException("Only one instance of " + THIS_CLASS + " is allowed.");
    }

    Authenticator.GateKeeper gateKeeper = new Authenticator.GateKeeper()
    {
      public static final String THIS_CLASS = "User2HMCGatekeeper";
      
      public byte[]
      getPassword(String userid)
      {
        Trace.trace("HSSLCONF", "--> " + THIS_CLASS + ".getPassword:  for " + userid);

        byte[] password = null;
        // A null userid yields a null password; "logonuser" gets the logon password, and anyone
        // else is looked up through the installed user validator.
        if (userid != null)
        {
          if (userid.equals( "logonuser" ))
          {
            password = ConnectionUtility.getLogonPassword();
          }
          else
          {
            UserValidator userValidator = HMCLocalAuthenticator.getUserValidator();

            String spassword = userValidator.lookupPassword(userid);
            password = spassword.getBytes();
          }
        }
        
        Trace.trace("HSSLCONF", "<-- " + THIS_CLASS + ".getPassword:  found non-null password is " +
            (password != null));
        return password;
      }
    };

    _UserConnectionServer = new ConnectionServer("User Connection Server", USER_PORT, gateKeeper);

    gateKeeper = new Authenticator.GateKeeper()
    {
      public static final String THIS_CLASS = "HMC2HMCGatekeeper";

      // For HMC-to-HMC logons the userid is the domain name; the domain password is returned only
      // on an exact match, and any exception is traced and yields null.
      public byte[]
      getPassword(String userid)
        throws HException
      {
        Trace.trace("HSSLCONF", "--> " + THIS_CLASS + ".getPassword:  for " +
            userid);

        byte[] password = null;
        try
        {
          String domainName = Manager.getDomainName();
          if (domainName.equals(userid))
          {
            password = Manager.getDomainPassword();
          }
          else
          {
            Trace.trace("HSSLCONF", "<-- " + THIS_CLASS + ".getPassword:  userid (really domain mame) mismatch");
          }
        }
        catch (Exception e)
        {
          Trace.trace("HSSLCOND", THIS_CLASS + ".getPassword:  ", e);
        }
        
        Trace.trace("HSSLCONF", "<-- " + THIS_CLASS + ".getPassword:  found non-null password is " +
            (password != null));
        return password;
      }
    };
    
    boolean hmcServerOpened = false;
    try
    {
      _HMCConnectionServer = new ConnectionServer("HMC Connection Server", HMC_PORT, gateKeeper);
      hmcServerOpened = true;
    }
    finally
    {
      if (! hmcServerOpened)
      {
        try
        {
          _UserConnectionServer.stopRunning();
        }
        catch (Exception e)
        {
          logException(e);
        }
      }
    }
    
    SINGLETON = this;
  }
  
  /**
   * Any failure, including one from a second manager, is printed to stdout and rethrown unchecked
   * so whoever runs this sees it.
   */
  public final static class Init implements Runnable
  {
    public void 
    run()
    {
      try
      {
        // The console's users log on through the user registry unless a validator is set.
        if (HMCLocalAuthenticator.getUserValidator() == null)
        {
          HMCLocalAuthenticator.setUserValidator(new AcaUserValidator());
        }
        new ConnectionManager().start();
      }
      catch( Throwable e )
      {
        Trace2Stdout.trace("HSSLCONT", "Throwable encountered in ConnectionManager's Init!", e);
        throw new RuntimeException(e);
      }
    }
  }
  
  /**
   * The HMC server is started before the user server.
   */
  public void 
  start()
  {
    Trace.trace("HSSLCONT", "-> " + THIS_CLASS + ".java.start()");
    
    _HMCConnectionServer.start();
    _UserConnectionServer.start();
    
    Trace.trace("HSSLCONT", "<- " + THIS_CLASS + ".java.start()");
  }

  /**
   * Clearing SINGLETON lets a new manager be constructed after this one stops.
   */
  public void 
  stop()
    throws IOException
  {
    Trace.trace("HSSLCONT", "-> " + THIS_CLASS + ".java.stop()");
    
    _HMCConnectionServer.stopRunning();
    _UserConnectionServer.stopRunning();
    
    SINGLETON = null;
    
    Trace.trace("HSSLCONT", "<- " + THIS_CLASS + ".java.stop()");
  }

  public ConnectionServer 
  getUserConnectionServer()
  {
    return _UserConnectionServer;
  }

  public ConnectionServer 
  getHMCConnectionServer()
  {
    return _HMCConnectionServer;
  }

  /**
   * Address of the user connection server.
   */
  public InetAddress 
  getManagerAddress()
  {
    return _UserConnectionServer.getInetAddress();
  }
  
  /**
   * Stops the current manager, if any, and clears the singleton.
   */
  public static void 
  close()
  {
    // Failures from stop are printed rather than thrown, and SINGLETON is cleared either way.
    try
    {
      getManager().stop();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    SINGLETON = null;
  }
}
