package com.ibm.hmc.init;

import com.ibm.hsc.access.api.AcaUtils;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.util.AusMicrocodeLog;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.indication.client.HSCEventHandler;
import com.ibm.hsc.indication.client.HSCSubscriptionMgr;
import com.ibm.hsc.indication.client.HSCSubscriptionMgrFactory;
import com.ibm.hsc.rep.client.RClientObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Listens for CIMOM indications and process them
 */
public class ManagedSystemCimomListener implements HSCEventHandler
{
    /**
     * TRACE_MASKT tags the level-1 entry and exit lines, TRACE_MASKF the level-2 close results,
     * and TRACE_MASKD the level-3 detail dumps.
     */
    private static final    String                         TRACE_MASKD             = "JPTOWCLD";
    private static final    String                         TRACE_MASKF             = "JPTOWCLF";
    private static final    String                         TRACE_MASKT             = "JPTOWCLT";
    /**
     * This id serves as both the CIM user and the name used to look up the password, so subscribe
     * and unsubscribe must use the same value.
     */
    private static final String CIM_ACCESS_ID         = "root";
    /** instance of IPHMCMgr object */                             
    private                        IPHMCManager             pInit =               null;
    private                        HSCSubscriptionMgr       subscription =        null; 
    /**
     * Holds the Integer ids returned by subscribe. An id is removed only after it unsubscribes
     * successfully, so ids that fail stay here.
     */
    private                        ArrayList                iDs = null;

    /**
     * This is actually never called.
     */
    public static void main(String[] args)
    {
    }
    
    /**
     * Constructs a new ManagedSystemCimomListener object.
     * 
     * @param pInit instance of the IPHMCManager object
     */
    ManagedSystemCimomListener(IPHMCManager pInit) {
        this.pInit = pInit;
        iDs = new ArrayList();
    }
    
    /**
     * Callback invoked when a CIM property change event occurs.<P>
     * 
     * For creation or modification of a computer system it starts up a
     * thread that updates the contact information from the event.
     * 
     * @param evt The underlying HSCObject which changed.
     * @param subMgr The HSCSubscriptionMgr which this event is identified with.
     * @param id The id of the subscription which this event pertains to.
     */
    public void eventOccured(HSCEvent evt, HSCSubscriptionMgr subMgr, int id)
    {
        RClientObject newObj                 = null;
        RClientObject oldObj                 = null;
        int           eventType              = 0; 
        String        className              = null;
        Long          timeStamp              = null;       

        if (Trace.LEVEL >= 1)
        {
            Trace.trace(TRACE_MASKT,
                        new StringBuilder().append("-> eventOccurred(")
                                           .append(evt)       .append(", ")
                                           .append(subMgr)    .append(", ")
                                           .append(id)        .append(")")
                                           .toString());
        }
        
        // The event must carry a new object, because its class name is read for every event, not
        // just traced ones.
        eventType      = evt.getEventType();
        newObj         = (RClientObject)evt.getNewRObject();
        className      = newObj.getClassName();

        //
        // Dump out the event info if we are in detail trace mode.
        //
        if (Trace.LEVEL >= 3)
        {
            // The old object and timestamp are fetched only when level-3 tracing is on.
            oldObj    = (RClientObject)evt.getOldRObject();
            timeStamp = new Long(evt.getTimestamp());
            Trace.trace(TRACE_MASKD, "newObj = " + newObj + "; " +
                                     "oldObj = " + oldObj + "; " +
                                     "eventType = " + eventType + "; " +
                                     "className = " + className + "; " +
                                     "timeStamp = " + timeStamp);
        }

        //
        // CEC object, created (1) or modified (16)
        //
        if (eventType == 1 || 
            eventType == 16)
        {
            // The constant is compared first, so a null class name just fails the match.
            if ("IBMHSC_ComputerSystem".equals(className))
            {     
                // Each matching event gets its own thread, so this callback returns without
                // waiting for the contact update.
                new Thread(
                        new UpdateContactInfoThread(pInit, evt),
                        "UpdateContactInfoForCECsThread").start();
            }
        }
        
        if (Trace.LEVEL >= 1)
        {
            Trace.trace(TRACE_MASKT, "<- eventOccurred(...)");
        }
    }

    /**
     * Subscribes for a number of CIMOM events, and registers itself as the
     * listener.
     */
    void subscribeForCIMEvents()
    {
        String hostName    = null;
        String password    = null;

        if (Trace.LEVEL >= 1)
        {
            Trace.trace(TRACE_MASKT, "-> subscribeForCIMEvents()");
        }

        // The subscription manager always talks to the CIMOM on the local loopback address.
        hostName = "127.0.0.1";
        try
        {
                  // get password from AcaUtils
                password =  com.ibm.hsc.access.api.AcaUtils.getPwdkeyByName(CIM_ACCESS_ID); 
                // create subscription manager on the local host
                subscription = HSCSubscriptionMgrFactory.createSubscriptionMgr(hostName, null, -1, true, -1, null, null);
                
                if (Trace.LEVEL >= 3)
                {
                        Trace.trace(TRACE_MASKD, "created subscription");
                }
                 
                // Subscribe for CREATE or MODIFY events on CECs
                iDs.add(new Integer(subscription.subscribe(1,
                                "IBMHSC_ComputerSystem",
                                CIM_ACCESS_ID, 
                                password,
                                this)));
                // Create (1) and modify (16) need separate subscriptions, and both ids are kept so
                // each can be removed later. If this second call throws, the catch undoes the
                // first one.
                iDs.add(new Integer(subscription.subscribe(16,
                                "IBMHSC_ComputerSystem",
                                CIM_ACCESS_ID, 
                                password,
                                this)));
                
        }
        catch (HSCException e)
        {
            // We couldn't subscribe, so log a message, but 
            // continue startup.
            // Clean up.
            
            new AusMicrocodeLog(IPHMCManager.P_TOWER_LOG_INFO,
                    (short) 1,
                    e).writeEntry( null );

            // Removes any subscription made before the failure and closes the manager, leaving
            // subscription null.
            unsubscribeForCIMEvents();
        }

        if (Trace.LEVEL >= 1)
        {
            Trace.trace(TRACE_MASKT, "<- subscribeForCIMEvents()");
        }
    }

    /**
     * Unsubscribes for CIMOM events.
     */
    void unsubscribeForCIMEvents()
    {
        int           currentId   =    0;

        if (Trace.LEVEL >= 1)
        {
            Trace.trace(TRACE_MASKT, "-> unsubscribeForCIMEvents()");
        }

        // Does nothing when the listener never subscribed or has already been cleaned up, so a
        // second call is a no-op.
        if (subscription != null)
        {
            // unsubscribe from all indications
            if (iDs != null )
            {
                for (Iterator i=iDs.iterator(); i.hasNext(); )
                {
                    currentId = ((Integer)i.next()).intValue();
                    try
                    {
                        // The password is looked up again for each id instead of being reused from
                        // subscribe time.
                        subscription.unsubscribe(currentId, CIM_ACCESS_ID, 
                                  AcaUtils.getPwdkeyByName(CIM_ACCESS_ID));
                        // Removing the id only after success leaves failed ids in the list.
                        i.remove();
                    }
                    catch (HSCException e)
                    {
                        new AusMicrocodeLog(IPHMCManager.P_TOWER_LOG_INFO,
                                (short) 2,
                                e).writeEntry( null );
                    }
                }
            }
            
            // Close is tried even when some unsubscribes failed.
            try
            {
                // close subscription
                subscription.close();              
                if (Trace.LEVEL >= 2)
                {
                    Trace.trace(TRACE_MASKF, "Successfully closed the CIM subscription manager.");
                }
            }
            catch (HSCException e)
            {
                if (Trace.LEVEL >= 2)
                {
                    Trace.trace(TRACE_MASKF, "Error closing the CIM subscription manager : ");
                    Trace.trace(TRACE_MASKF, e);
                }                
            }
            
            // Cleared even if close threw, so later calls skip all cleanup.
            subscription = null;
        }
        
        if (Trace.LEVEL >= 1)
        {
            Trace.trace(TRACE_MASKT, "<- unsubscribeForCIMEvents()");
        }
    }
} // End of ManagedSystemCimomListener class
