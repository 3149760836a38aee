package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.xfw.updates.Updater;
import com.ibm.hwmca.xfw.updates.UpdaterEvent;
import com.ibm.hwmca.xfw.updates.UpdaterListener;

import java.util.List;

//-----------------------------------------------------------------------
//  HMCUpdateHandler is used to listen to updater processing.  It
//  is used as a callback to manage changes to HMC ECStreams.
//-----------------------------------------------------------------------
class HMCUpdateHandler implements UpdaterListener
{
//------------------------------------------------------------------------
//  Fields for tracing.
//------------------------------------------------------------------------
  private static final String TRACE_MASKT = "XMCLHUHT";
  private static final String TRACE_MASKF = "XMCLHUHF";
  private static final String TRACE_MASKD = "XMCLHUHD";

//-----------------------------------------------------------------------
//  Class fields.
//-----------------------------------------------------------------------
  private ObjectId objectID;
  /**
   * activeUpdaterCount must be raised once per updater before that updater completes. With two
   * increments, the completions bring it to 1 and then 0, and only the 0 changes the panel status.
   */
  private int activeUpdaterCount = 0;
  private boolean distributeUpdatesFlag = false;
  private int failingUpdaterCount = 0;
  private LocalizableText firstErrorMessage;

//-----------------------------------------------------------------------
//  The constructor.
//-----------------------------------------------------------------------
  HMCUpdateHandler(ObjectId objectID)
  {
    Trace.trace(TRACE_MASKT, "<> HMCUpdateHandler constructor");

    this.objectID = objectID;
  }

//-----------------------------------------------------------------------
//  Method to increment the updater count when a new updater has been
//  started.
//-----------------------------------------------------------------------
  void incrementUpdaterCount()
  {
    Trace.trace(TRACE_MASKT, "<> HMCUpdateHandler.incrementUpdaterCount()");

    activeUpdaterCount++;
  }

//-----------------------------------------------------------------------
//  Method to change the message in the local progress panel.  It
//  currently only traces.
//-----------------------------------------------------------------------
  void changeProgressPanelStatus(String textBundleKey)
  {
    Trace.trace(TRACE_MASKT, "<> HMCUpdateHandler.changeProgressPanelStatus()");
  }

//-----------------------------------------------------------------------
//  Method startDistributionThread() starts the thread to do
//  distribution.  The thread currently only traces.
//-----------------------------------------------------------------------
  public void startDistributionThread()
  {
    Trace.trace(TRACE_MASKT, "-> HMCUpdateHandler.startDistributionThread()");

    // Each call starts a new thread whose body only traces, so repeated calls create one thread
    // each.
    Runnable progRun = new Runnable()
    {
      @Override
      public void run()
      {
        Trace.trace(TRACE_MASKT, "-> HMCUpdateHandler.startDistributionThread.run()");
        Trace.trace(TRACE_MASKT, "<- HMCUpdateHandler.startDistributionThread().run()");
      }
    };

    new Thread(progRun, "HMCUpdateHandlerDistribution").start();

    Trace.trace(TRACE_MASKT, "<- HMCUpdateHandler.startDistributionThread()");
  }

//-----------------------------------------------------------------------
//  Callback method operationProgressing() is called by the updater
//  for progress messages.  We do not much care what sort of progress
//  the updater is making.
//-----------------------------------------------------------------------
  @Override
  public void operationProgressing(UpdaterEvent e)
  {
    Trace.trace(TRACE_MASKT, "<> HMCUpdateHandler.operationProgressing()");
  }

//-----------------------------------------------------------------------
//  Callback method operationCompleted() is called by the updater
//  when it completes an operation.  It remembers the message of the
//  first failing updater, and once all updaters have completed and
//  updates were imported, it changes the progress panel status.
//-----------------------------------------------------------------------
  @Override
  public void operationCompleted(UpdaterEvent e)
  {
    List ucList;
    Updater up;
    int status;

    Trace.trace(TRACE_MASKT, "-> HMCUpdateHandler.operationCompleted()");

    up = (Updater) e.getSource();

    status = e.getCompletionStatus();
    // Status 2 is traced as an unsuccessful completion; any other status is not counted as a
    // failure.
    if (2 == status)
    {
     // The pre-increment equals 1 only on the first failure, so only that updater's message is
     // kept and later failures are just counted.
     if (1 == ++failingUpdaterCount) {
      Trace.trace(TRACE_MASKF, " [operationCompleted()] Received unsuccessful" +
                  " completion status (objectID = " + this.objectID +
                  ", count = " + Integer.toString(this.failingUpdaterCount) +
                  ").");
        LocalizableText msgDetail = e.getDetailsMessage();
        // The details message is preferred, and the general message is used only when no details
        // message is present.
        this.firstErrorMessage = (null != msgDetail) ? msgDetail : e.getMessage();
        Trace.trace(TRACE_MASKF, " [operationCompleted()] The completion" +
                    " message is '" + this.firstErrorMessage + "'.");
      }
    }

      // if we haven't already found imported updates, look for them
    if (false == this.distributeUpdatesFlag)
    {
      // Once any updater reports imported collections the flag stays true, so later updaters are
      // not asked again.
      ucList = e.getImportedUpdateCollections();
      if (0 < ucList.size())
      {
        this.distributeUpdatesFlag = true;
      }
    }

    // The panel status changes only when this count returns to exactly 0. If completions outnumber
    // increments, the count goes negative and never triggers the change.
    --this.activeUpdaterCount;
    if ((0 == this.activeUpdaterCount) &&
        (true == this.distributeUpdatesFlag))
    {
      this.changeProgressPanelStatus("updates.retrvint.progress.hmc.distribute");
    }

    Trace.trace(TRACE_MASKT, "<- HMCUpdateHandler.operationCompleted()");
  }
}
