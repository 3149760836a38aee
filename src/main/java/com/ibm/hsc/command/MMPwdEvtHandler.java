package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hsc.access.api.AcaUtils;
import com.ibm.hsc.indication.client.HSCCltEventQueue;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.indication.client.HSCQueueEventHandler;
import com.ibm.hsc.indication.client.HSCSubscriptionMgr;
import com.ibm.hsc.indication.client.HSCSubscriptionMgrFactory;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientQueryHelper;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

public class MMPwdEvtHandler extends HSCQueueEventHandler
{
  private Vector mCecList = new Vector();
  private String mUserName = null;
  private String mPassword = null;

  /**
   * Returns null when the command file is absent, so callers must check for null.
   */
  static MMPwdEvtHandler createMMPwdEvtHandler()
  {
    File file = new File(System.getProperty("hsc.mmhmccmd", "/opt/hsc/bin/mmhmccmd"));
    if (!file.exists())
    {
      System.out.println(file + " doesn't exist");
      return null;
    }
    String user = AcaUtils.getUsername();
    System.out.println("creating MMPwdEvtHandler user = " + user);
    return new MMPwdEvtHandler(new HSCCltEventQueue(null), user, "NO_KEY_SET");
  }

  private MMPwdEvtHandler(HSCCltEventQueue eq, String userName, String password)
  {
    super(eq);
    mUserName = userName;
    mPassword = password;

    // Fields are assigned before start() so the new thread sees them.
    start(); // bring up your own thread so as not to block the caller
  }

  public void run()
  {
    // A failure while subscribing is retried after another wait.
    try
    {
      HSCSubscriptionMgr sm = null;
      while (sm == null)
      {
        sleep(15000); // give the eventing engine a chance to come up
        try
        {
          sm = HSCSubscriptionMgrFactory.createSubscriptionMgr("localhost",
              "root/ibmhscS1_0", -1, true, -1, null, null);
          // event types: 1 creation, 2 deletion, 4 modification, -2 refresh
          sm.subscribe(1, "IBMHSC_ComputerSystem", mUserName, mPassword, mQueue);
          sm.subscribe(2, "IBMHSC_ComputerSystem", mUserName, mPassword, mQueue);
          sm.subscribe(4, "IBMHSC_ComputerSystem", mUserName, mPassword, mQueue);
          sm.subscribe(-2, null, mUserName, mPassword, mQueue);
        } catch (Exception e)
        {
          e.printStackTrace();
          sm = null;
        }
      }

      refresh(); // perform the initial fetch to build the vector.
                 // the events after this one will keep it up to date

      super.run();
    } catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  public void eventOccured(HSCEvent evt)
  {
    int evtType = evt.getEventType();

    // The list is cleared before rebuilding. Every system still needing authorization is re-added,
    // so runCmd runs for it again.
    if (evtType == -2 || evtType == -1)
    {
      mCecList.clear();
      System.out.println("cleared the list");
      refresh();
    } else
    {
      RClientObject newRObj = (RClientObject) evt.getNewRObject();
      String mtms = (String) newRObj.getProperty("Name");
      // Deletions return before State is read.
      if (evtType == 2)
      {
        mCecList.remove(mtms);
        return;
      }

      // must be an update or a create
      UnsignedInt8 state = (UnsignedInt8)newRObj.getProperty("State");
      update(mtms, state);
    }
  }

  /**
   * Synchronized because both refresh and incoming events call it. runCmd runs while the lock is
   * held, so other updates wait until the command returns.
   */
  synchronized private void update(String mtms, UnsignedInt8 state)
  {
    int ndx = mCecList.indexOf(mtms);
    System.out.println("in update state = " + state.intValue() + " ndx = " + ndx);

    if (CecState.isAuthorizationRequired(state.intValue())) {
      // A system is added only once while it needs authorization, so runCmd fires once per entry
      // into that state. It fires again only after the system leaves and re-enters it.
      if (ndx == -1) // don't already have this one

      {
        mCecList.addElement(mtms); // add it
        
        // now have it in the list, time to spawn a process that will do
        // the needful
        runCmd(mtms);
      }
    } else
    {
      // no authorization required, so just remove from the list
      // in case it was there before

      if (ndx != -1) // had it in the list

      {
        mCecList.remove(ndx);
      }
    }
  }

  /**
   * Do the inital query that will populate the list
   */
  private void refresh()
  {
    System.out.println("in refresh");
    try
    {
      RClientQueryHelper qh = new RClientQueryHelper("localhost", Integer.getInteger("hsc.rep.port", 6060).intValue(), "root/ibmhscS1_0");
      Enumeration rcoEnum = qh.enumObjects("IBMHSC_ComputerSystem");
      // A null enumeration leaves the list unchanged.
      if (rcoEnum != null)
      {
        while (rcoEnum.hasMoreElements())
        {
          RClientObject cecObject = (RClientObject) rcoEnum.nextElement();
          String mtms = (String) cecObject.getProperty("Name");
          UnsignedInt8 state = (UnsignedInt8) cecObject.getProperty("State");
          update(mtms, state);
        }
      }
    } catch (Exception t)
    {
      t.printStackTrace();
    }
  }

  private void runCmd(String mtms)
  {
    String cmd = System.getProperty("hsc.mmsetfsp", "/opt/hsc/bin/mmsetfsp") + " " + trimMtms(mtms);
    System.out.println("running cmd for " + cmd);
    try
    {
      Command.exec(cmd, 600000);
    } catch (CommandException ce)
    {
      ce.printStackTrace();
    }
  }

  private String trimMtms(String mtms)
  {
    // Drops the characters at indexes 4 and 8, so "AAAA-BBB*CCCC" becomes "AAAABBBCCCC". Names
    // shorter than 9 characters throw StringIndexOutOfBoundsException.
    return mtms.substring(0, 4) + mtms.substring(5, 8) + mtms.substring(9);
  }
}
