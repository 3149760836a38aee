/*
 * Brings up the in-process management console and its REST RPC server. Static initialize creates
 * one instance and runs start, which waits on framework services, registers the Cv managed-object
 * providers and groups, announces the known systems and partitions, pushes customer contact data
 * to systems, subscribes to CIM events and then calls restrpcinitialize. terminate runs stop,
 * which drops the CIM subscription and sends the removal notice. Contact data reaches systems two
 * ways: a full push on each customer-info change, and a per-system update from an HSCEvent. Both
 * share the single saved ContactInfo under its lock. The nested authenticator checks REST callers,
 * binds a UserContext to the request thread and logs audits.
 */
package com.ibm.hmc.init;

import com.ibm.dpsm.api.CoreRuntimeCallbackFactoryImpl;
import com.ibm.dpsm.api.rest.RESTRPCClientAuditor;
import com.ibm.dpsm.api.rest.RESTRPCClientAuthenticator;
import com.ibm.dpsm.api.rest.RESTRPCLogger;
import com.ibm.dpsm.api.rest.RESTRPCServer;
import com.ibm.dpsm.api.sfp.SFPCommandLine;
import com.ibm.dpsm.perf.ProfileRemoteServer;
import com.ibm.hmc.cv.mom.CvCodCodeCompAlert;
import com.ibm.hmc.cv.mom.CvCodCodeCompAlertProvider;
import com.ibm.hmc.cv.mom.CvComputerSystem;
import com.ibm.hmc.cv.mom.CvComputerSystemProvider;
import com.ibm.hmc.cv.mom.CvComputerSystemsGroup;
import com.ibm.hmc.cv.mom.CvConsole;
import com.ibm.hmc.cv.mom.CvConsoleProvider;
import com.ibm.hmc.cv.mom.CvEventProcessor;
import com.ibm.hmc.cv.mom.CvFrame;
import com.ibm.hmc.cv.mom.CvFrameProvider;
import com.ibm.hmc.cv.mom.CvFramesGroup;
import com.ibm.hmc.cv.mom.CvIODrawer;
import com.ibm.hmc.cv.mom.CvIODrawerProvider;
import com.ibm.hmc.cv.mom.CvLparProfile;
import com.ibm.hmc.cv.mom.CvLparProfileProvider;
import com.ibm.hmc.cv.mom.CvManagedObjectManager;
import com.ibm.hmc.cv.mom.CvMsgDisplayAlert;
import com.ibm.hmc.cv.mom.CvMsgDisplayAlertProvider;
import com.ibm.hmc.cv.mom.CvPartition;
import com.ibm.hmc.cv.mom.CvPartitionProvider;
import com.ibm.hmc.cv.mom.CvPartitionsGroup;
import com.ibm.hmc.cv.mom.CvSystemPlan;
import com.ibm.hmc.cv.mom.CvSystemPlanProvider;
import com.ibm.hmc.cv.mom.CvSystemPlansGroup;
import com.ibm.hmc.cv.mom.CvSystemProfile;
import com.ibm.hmc.cv.mom.CvSystemProfileProvider;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.access.api.AcaUtils;
import com.ibm.hsc.command.CommandController;
import com.ibm.hsc.command.PILsLic;
import com.ibm.hsc.common.util.CECInfo;
import com.ibm.hsc.common.util.CimSvrLoader;
import com.ibm.hsc.common.util.ContactInfo;
import com.ibm.hsc.common.util.PIHscUtil;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.indication.client.HSCCltAuthenticatorImpl;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.base.custinfo.CustomerInfoData;
import com.ibm.hwmca.base.custinfo.CustomerInfoEvent;
import com.ibm.hwmca.base.custinfo.CustomerInfoListener;
import com.ibm.hwmca.base.custinfo.CustomerInfoManager;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.ClassLogInfo;
import com.ibm.hwmca.fw.log.LoggerNativeHook;
import com.ibm.hwmca.fw.log.LoggerNativeHookImpl;
import com.ibm.hwmca.fw.log.LoggerNativeHookImplWrapper;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.GroupSummary;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.TraceNativeHook;
import com.ibm.hwmca.fw.util.TraceNativeHookImpl;
import com.ibm.hwmca.fw.util.UUID;
import com.ibm.hwmca.fw.util.UUIDFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;

/**
 * This is the class that starts the in-process HMC manager.
 */
public class IPHMCManager {
    /** REST RPC server */
    public static RESTRPCServer restserver = null;

    final static ClassLogInfo P_TOWER_LOG_INFO =
        new ClassLogInfo((byte) -88, (byte) 123, "PTower");

    final static short ERRID_0001 = 1;
    final static short ERRID_0002 = 2;

    /**
     * Trace tags. TRACE_MASKT marks entry, exit and start-up progress, TRACE_MASKF marks detail
     * and error records, and TRACE_MASKD marks the subscription notice. Most calls are gated on
     * Trace.LEVEL 1, 2 and 3 respectively, while start traces its progress steps with TRACE_MASKT
     * and no level check.
     */
    private static final String TRACE_MASKD = "IPHMCIND";
    private static final String TRACE_MASKF = "IPHMCINF";
    private static final String TRACE_MASKT = "IPHMCINT";

    private static HashMap allRoles = new HashMap();
    /**
     * The one instance made by initialize and run by start; terminate clears it again only after
     * stop returns normally.
     */
    private static IPHMCManager singleton = null;
    
    /**
     * Framework object manager fetched in start; every Cv provider and the four group objects are
     * registered on it. A local variable of the same name later in start refers to
     * CvManagedObjectManager instead.
     */
    ManagedObjectManager mom = null;

    /**
     * This stores the contact information for future reference. It is set
     * to a new ArrayList of contact info during start().
     */
    private ArrayList savedContactInfo = null;

    /**
     * Created by subscribeForCIMEvents and dropped by unsubscribeForCIMEvents. Both methods are
     * synchronized on this manager, so setting and clearing this reference do not interleave. Null
     * means no subscription is active, which lets stop run when nothing was subscribed.
     */
    private ManagedSystemCimomListener cimomListener = null;
    /**
     * Read by the REST logger's isTraceEnabled on each call. It is set true in restrpcinitialize
     * only when the rest.logger property is exactly true after trimming, and nothing in this class
     * sets it back to false.
     */
    private static boolean restLoggerEnabled = false;

    public static void main(final String[] args) {
    }

    public IPHMCManager() {
	}
    
    /**
     * Runs the whole start-up on the calling thread, blocking for at least 30 seconds plus the
     * waits on the console manager and command controller. Order matters: providers are registered
     * only after both are ready, inventory is announced only after all providers and groups exist,
     * and savedContactInfo is created before anything that can update contact data. The one
     * HException thrown here directly is for a missing object manager; most other failures are
     * printed, the sequence goes on, and nothing already started is undone.
     */
    public void start() throws HException {
        Trace.trace(TRACE_MASKT, "IPHMCManager.start()");
        
        //Set-up local authentication
        HSCCltAuthenticatorImpl.setLocalAuthenticatorKey(new HSCCltAuthenticatorKeyImpl());
        // Authentication setup comes first: a local authenticator key object is installed and
        // AcaUtils becomes the object manager's auth handler before any provider is registered
        // below. A separate key object of the same type is later published on the REST server
        // under /HSCCltAuthenticatorKey.
        ManagedObjectManager.setAuthHandler(AcaUtils.getInstance());
        
        //Start HSCUtil
        PIHscUtil.initHscUtil(5);

        /* -- start HMC -- */
        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "-> start()");
        }
       
        // Initialize and start the HMC Framework required managers.
       
        Trace.trace(TRACE_MASKT, "QQWW (-1) Initial CommonSystem.LOCATION=" + CommonSystem.getCommonSystem().getLocation() );
        // Blocks this thread for 30 seconds before the group summary singleton is set up. An
        // interruption or any failure of the init is printed, and start continues without retrying
        // it.
        try {
            Thread.sleep(30000);
            GroupSummary.initGroupSummarySingleton();
        } catch (Exception xe) {
            xe.printStackTrace();
        }

        // The CIM server loader is fetched with a null argument and started before the wait on the
        // console manager below; the trace after it reports the location again for comparison with
        // the first trace.
        CimSvrLoader cl = CimSvrLoader.getCimSvrLoader(null);
        cl.start();
        
        Trace.trace(TRACE_MASKT, "QQWW (-2) starting CIMOM: CommonSystem.LOCATION="
                + CommonSystem.getCommonSystem().getLocation());
        // Blocks here until the console manager reports ready; only then is the command controller
        // fetched and started.
        OmConsoleMgr.getConsoleMgr().waitConsoleMgrReady();
        Trace.trace(TRACE_MASKT, "QQWW (-2.5) ConsoleMgr is Ready.");
        
        CommandController cmdctrler = CommandController.getCommandController(null);
        // The command controller is started and then awaited separately, so provider registration
        // below begins only after both the console manager and the controller report ready.
        cmdctrler.start();
        
        Trace.trace(TRACE_MASKT, "QQWW (-2.6) ConsoleMgr is Ready.");
        cmdctrler.waitCmdControllerReady();
        Trace.trace(TRACE_MASKT, "QQWW (-3) ConsoleMgr and cmdctroller are Ready.");
        
        // The event processor is created before the providers and kept in a local variable. start
        // uses it once more, after the CEC inventory is announced, to send object-modified events
        // for the same systems.
        Trace.trace(TRACE_MASKT, "JOLO (-1) start CvEventProcessor.");
        // as soon as the HMC is started kick off the Event initialization
        CvEventProcessor eventProcessor = new CvEventProcessor();
        System.out.println("####### finished event subscription");
        Trace.trace(TRACE_MASKT, "JOLO (-2) CvEventProcessor started successfully.");
        
        // Register the Object providers
        this.mom = ManagedObjectManager.getManagedObjectManager();
        // Without a framework object manager nothing can be registered, so start ends here with an
        // HException carrying an empty message; initialize catches it and only traces it. The CIM
        // loader and command controller started above stay running.
        if (this.mom == null) {
            throw new HException("");
        }
        
        Trace.trace(TRACE_MASKT, "JOLO (-3) add CvCodCodeCompAlertProvider.");
        // Each provider is bound to the ClassId of the Cv class it serves. Most come from static
        // getters and two come from getInstance. The system-plan provider at the end is added
        // without a progress trace.
        this.mom.addProvider(CvCodCodeCompAlertProvider.getInstance(),new ClassId(CvCodCodeCompAlert.class));
        Trace.trace(TRACE_MASKT, "JOLO (-4) add CvComputerSystem.");
        this.mom.addProvider(CvComputerSystemProvider.getCvComputerSystemProvider(),new ClassId(CvComputerSystem.class));
        Trace.trace(TRACE_MASKT, "JOLO (-5) add CvConsoleProvider.");
        this.mom.addProvider(CvConsoleProvider.getCvConsoleProvider(),new ClassId(CvConsole.class));
        Trace.trace(TRACE_MASKT, "JOLO (-6) add CvFrameProvider.");
        this.mom.addProvider(CvFrameProvider.getCvFrameProvider(),new ClassId(CvFrame.class));
        Trace.trace(TRACE_MASKT, "JOLO (-7) add CvLparProfileProvider.");
        this.mom.addProvider(CvLparProfileProvider.getCvLparProfileProvider(),new ClassId(CvLparProfile.class));
        Trace.trace(TRACE_MASKT, "JOLO (-8) add CvMsgDisplayAlertProvider.");
        this.mom.addProvider(CvMsgDisplayAlertProvider.getInstance(),new ClassId(CvMsgDisplayAlert.class));
        Trace.trace(TRACE_MASKT, "JOLO (-9) add CvPartitionProvider.");
        this.mom.addProvider(CvPartitionProvider.getCvPartitionProvider(),new ClassId(CvPartition.class));
        Trace.trace(TRACE_MASKT, "JOLO (-10) add CvSystemProfileProvider.");
        this.mom.addProvider(CvSystemProfileProvider.getCvSystemProfileProvider(),new ClassId(CvSystemProfile.class));
        Trace.trace(TRACE_MASKT, "JOLO (-11) add CvIODrawerProvider.");
        this.mom.addProvider(CvIODrawerProvider.getCvIODrawerProvider(),new ClassId(CvIODrawer.class));
        this.mom.addProvider(CvSystemPlanProvider.getCvSystemPlanProvider(),new ClassId(CvSystemPlan.class));
     // Create a new group for all of the Partitions
     try {
         // Only this group add is guarded: an exception is printed and start goes on. The three
         // adds below are not wrapped, so anything they throw leaves start before the
         // all-providers flag is set.
         this.mom.add(CvPartitionsGroup.getCvPartitionsGroup());
     } catch (Exception ex) {
         ex.printStackTrace();
     }
        
        Trace.trace(TRACE_MASKT, "JOLO (-12) end of adding Cv object Providers.");
        
        this.mom.add(CvComputerSystemsGroup.getCvComputerSystemsGroup());
        this.mom.add(CvFramesGroup.getCvFramesGroup());
        this.mom.add(CvSystemPlansGroup.getCvSystemPlansGroup());
        
        // Set after every provider and all four groups are in place. It is set on
        // CvManagedObjectManager rather than on the framework manager held in this.mom; the
        // inventory queries below go through the same Cv manager.
        CvManagedObjectManager.getManagedObjectManager().setAllProviderAdded(true);
        Trace.trace(TRACE_MASKT, "JOLO (-13) end of adding Cv object group.");
        
        try {
            // Drops cached computer-system objects before the inventory is read below; a failure
            // is printed and ignored.
            CvComputerSystemProvider.getCvComputerSystemProvider()
                .clearCachedObjects();
            Trace.trace(TRACE_MASKT, "JOLO (-14) clear all cached objects.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Notify the inventory listeners that the systems were added.
        ArrayList myChildren = new ArrayList();
        // This local mom shadows the field: it is the Cv object manager, not the framework one
        // registered above, and every inventory call from here on uses it.
        CvManagedObjectManager mom = CvManagedObjectManager.getManagedObjectManager();
        
        Trace.trace(TRACE_MASKT, "IPHMCManager.start() cvmom = " + mom);
        
        // Asks for the object ids of all CvComputerSystem instances; a null result skips the CEC
        // announcement entirely.
        Set cecObjIds = mom.getInventoryObjectIds(new ClassId[] { new ClassId(
                                                                          CvComputerSystem.class) });
        Trace.trace(TRACE_MASKF, "IPHMCManager.start() cecObjIds = " + cecObjIds);
        
        // A non-null set is announced even when empty, giving an inventory-add with an empty list
        // and a modified-events call with an empty set; partitions below are announced only when
        // at least one exists. Example: three CEC ids produce one fireInventoryAdd with a
        // three-element list, then modified events for those same three ids.
        if (cecObjIds != null) {
            myChildren.addAll(cecObjIds);
            mom.fireInventoryAdd(myChildren);
            
                // Modified events go out after the inventory add, and for the same set that was
                // just announced.
                eventProcessor.sendObjectModifiedEvents(cecObjIds );
        }
        
        
        System.out.println("####### getting lpars");
        // A fresh list is needed because the CEC ids are still in the old one; adding the
        // partitions to it would announce the CECs a second time.
        myChildren = new ArrayList();
        Set lparObjIds = mom.getInventoryObjectIds(new ClassId[] { new ClassId(
                                                                            CvPartition.class) });
        Trace.trace(TRACE_MASKF, "IPHMCManager.start() lparObjIds = " + lparObjIds);
        
        if (lparObjIds != null) {
                System.out.println("SOS-SOS :: MOM-PARTITION : lparObjIds count = " + lparObjIds.size());

            Trace.trace(TRACE_MASKF, "IPHMCManager.start() lparObjIds count = " + lparObjIds.size());
        }
        else {
                System.out.println("SOS-SOS :: MOM-PARTITION : lparObjIds is null");
        
            Trace.trace(TRACE_MASKF, "IPHMCManager.start() lparObjIds is null");
        }
        // Partitions are announced only for a non-empty set; the two branches above only report
        // the count, or the null, to standard output and the trace.
        if (lparObjIds != null && lparObjIds.size() > 0) {
            myChildren.addAll(lparObjIds);            
                System.out.println("SOS-SOS :: MOM-PARTITION : calling mom.fireInventoryAdd() for lpars ...");
            Trace.trace(TRACE_MASKF, "IPHMCManager.start() calling mom.fireInventoryAdd() ...");
            mom.fireInventoryAdd (myChildren );
        }
        
        // Must be created before the listener and CIM subscription below, because both update
        // paths synchronize on this list and synchronizing on null throws NullPointerException. It
        // holds at most one element: index 0 is the latest ContactInfo.
        savedContactInfo = new ArrayList();
        // the customer information goes to every CEC, now and each time it is set; a new CEC gets
        // the saved one when it appears
        CustomerInfoManager.getCustomerInfoManager().addCustomerInfoListener(new CustomerInfoListener() {
            public void customerInfoChanged(CustomerInfoEvent event) {
                // Each change event starts its own update thread, so the listener returns at once
                // and two quick changes can run side by side.
                updateAllCecsWithCustomerInfo(event.getCustomerInfoData());
            }
        });
        // Pushes the customer info that exists now on a new thread, so start goes on to subscribe
        // below without waiting for the systems to be updated.
        updateAllCecsWithCustomerInfo(CustomerInfoManager.getCustomerInfoManager().getCustomerInfo());
        
        // Subscribes only after savedContactInfo exists; the subscription lasts until stop drops
        // it.
        subscribeForCIMEvents();
        
        if (3 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKD, "Subscribed for CIMOM CEC changes.");
        }
        // Builds and starts the REST RPC server and writes the state file. Its own failures are
        // printed inside it, so start continues to the performance step either way.
        restrpcinitialize();
        
        // performance stub
        Class clsFFDC;
        try
        {
        	// Optional performance and diagnostics services are loaded by reflection, and the
        	// catch takes any Throwable, so a class that cannot be loaded only prints a notice.
        	// The steps are chained: if the FFDC instance cannot be had, neither the /Diag service
        	// nor the profile server is set up.
        	clsFFDC = Class.forName("com.ibm.dpsm.api.runtime.impl.FFDCManagementImpl");
        	Object instFFDC = null;
            Method getInstanceMethod = null;
			// A null parameter-type array selects the no-argument getInstance. Invoking it with a
			// null target and null arguments calls it as a static method with no arguments.
			getInstanceMethod = clsFFDC.getMethod("getInstance", null);
			instFFDC = getInstanceMethod.invoke(null, null);
        	
	    	System.out.println("RESTSERVER: DEV FFDC STARTED...");
        	
        	
        	Class clsDiag = Class.forName("com.ibm.dpsm.api.runtime.impl.CoreRuntimeDiagnosticsImpl");
        	Object instDiag = clsDiag.newInstance();
	    	
        	// Added after restrpcinitialize has already called restserver.start(), so /Diag is
        	// registered on a running server. If the static field is null this throws and lands in
        	// the catch below.
        	restserver.add("/Diag", instDiag);
        	
        	System.out.println("RESTSERVER: STARTED, ADDED Diagnostics IMPL...");
        	// The profile server port comes from the hsc.perf.port system property and defaults to
        	// ProfileRemoteServer.PORT; the same constant is passed as the second argument.
        	ProfileRemoteServer.getInstance(Integer.getInteger("hsc.perf.port", ProfileRemoteServer.PORT).intValue(),ProfileRemoteServer.PORT);
        }
        catch (Throwable e)
        {
        	System.out.println("Driver performance not available");
        	e.printStackTrace();
        	
        }
        try {
			// Tells the runtime callback factory that the service is added; stop sends the
			// matching removingService. Any Throwable is reduced to a printed notice, so start
			// still completes.
			CoreRuntimeCallbackFactoryImpl.getInstance().addingService();
			System.out.println("IPHMCManager.start()->able to notify LWI of adding service.");        	
		} catch (Throwable t) {
			System.out.println("IPHMCManager.start()->Not able to notify LWI of adding service.");        	
			
		}
        
        Trace.trace(TRACE_MASKT, "<- IPHMCManager.start() complete");
    }
    
    /**
     * Reverses only two steps of start, in this order: the CIM subscription is dropped, then the
     * removal notice is sent, with any Throwable from it printed. The REST server, providers,
     * groups and helper services set up by start are not touched here.
     */
    public void stop() throws HException {
        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "-> stop()");
        }
        
        unsubscribeForCIMEvents();
        
        
        try {
			CoreRuntimeCallbackFactoryImpl.getInstance().removingService();
		} catch (Throwable t) {
			System.out.println("IPHMCManager.stop()->Not able to notify LWI of remove service.");
						
		}
        
        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "<- stop()");
        }
    }
    
    /**
     * Starts a thread that updates all CECs with the given customer info.
     * @param customerInfoData
     */
    public void updateAllCecsWithCustomerInfo(final CustomerInfoData customerInfoData) {
        // A new thread is made per call, named UpdateContactInfoThreadMain, and given this manager
        // and the data. The method returns without waiting, so callers such as the customer-info
        // listener do not block on the systems. Separate calls can run at the same time, and
        // nothing here fixes an order between them.
        Thread thr = new Thread(new UpdateContactInfoThread(this, customerInfoData), "UpdateContactInfoThreadMain");
        thr.start();
    }
    
    
    /**
     * Saves the customer contact data and sets the HSC info for every CEC
     * that has a serial number.
     * 
     * @param customerInfoData
     *            the customer contact data
     * @param cECsInfo
     *            A Vector of CECInfo objects.
     */
    void updateContactInfo(final CustomerInfoData customerInfoData,
                           final Vector cECsInfo) {
        // Saves first, then pushes: the new ContactInfo replaces the saved one under the list's
        // lock before any system is touched, so an HSCEvent handled afterwards already sees the
        // new data. The same ContactInfo object then gets setHSCInfo once for each system with a
        // serial number. If either argument is null, nothing is saved or pushed and the earlier
        // saved info stays.
        ContactInfo contactInfo = null;
        CECInfo currentCECInfo = null;
        String currentCECInfoSerialNumber = null;
        String cECMTMS = null;
        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "-> updateContactInfo(" + customerInfoData + ", "
                    + cECsInfo + ")");
        }
        
        // Skip processing if either parameter is null.
        if ((cECsInfo != null) && (customerInfoData != null)) {
            synchronized (savedContactInfo) {
                contactInfo = new ContactInfo(customerInfoData);
                // Keeps the list at one element: the first save adds, and later saves overwrite
                // index 0, so the event path always finds the latest data at index 0.
                if (savedContactInfo.isEmpty()) {
                    savedContactInfo.add(contactInfo);
                } else {
                    savedContactInfo.set(0, contactInfo);
                }
                if (2 <= Trace.LEVEL) {
                    Trace.trace(TRACE_MASKF, "savedContactInfo, element 0, now has "
                            + savedContactInfo.get(0));
                }
                
            } // end synchronized (savedContactInfo)
            
            // Get an Iterator for the CEC Info Vector and set the customer data for
            // each
            for (Iterator i = cECsInfo.iterator(); i.hasNext();) {
                // The cast requires each Vector element to be a CECInfo; any other type throws
                // ClassCastException out of the loop.
                currentCECInfo = (CECInfo)i.next();
                if (2 <= Trace.LEVEL) {
                    Trace.trace(TRACE_MASKF, "processing CEC " + currentCECInfo);
                }
            
                
                currentCECInfoSerialNumber = currentCECInfo.getCECSerialNumber();
                
                // CECs without a serial number are skipped.
                if ((currentCECInfoSerialNumber != null)
                        && (currentCECInfoSerialNumber.length() > 0)) { // Initialize the customer info
                    
                    // The key joins model type and serial with an asterisk; for example, model
                    // type MT and serial 123 give MT*123. The HSCEvent path builds the same form
                    // from PlatformType and PlatformSerial.
                    cECMTMS = currentCECInfo.getCECModelType() + '*' + currentCECInfoSerialNumber;
                    // Only CIMException and UnknownHostException are caught and traced at level 2,
                    // after which the loop moves to the next system. Any other exception ends the
                    // loop, and the remaining systems do not get the data.
                    try {
                        contactInfo.setHSCInfo(cECMTMS);
                    } catch (CIMException e) {
                        if (2 <= Trace.LEVEL) {
                            Trace.trace(TRACE_MASKF,
                                        "CIMException setting HSC info for CEC " + cECMTMS
                                                + " : " + e);
                        }
                    } catch (UnknownHostException e) {
                        if (2 <= Trace.LEVEL) {
                            Trace.trace(
                                        TRACE_MASKF,
                                        "UnknownHostException setting HSC info for CEC "
                                                + cECMTMS + " : " + e);
                        }
                    } // end try
                    
                }
                
            } // end for
        }
        
        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "<- updateContactInfo(...)");
        }
    } // end updateContactInfo
    
    /**
     * Update the saved contact info.
     * 
     * @param event
     *            the HSCEvent for the addition of a NEW CEC
     */
    void updateContactInfo(final HSCEvent event) {
        // Uses the saved info only: it is read from index 0 under the lock and then applied
        // outside it. If nothing has been saved yet, the event is dropped and nothing here retries
        // it.
        ContactInfo contactInfo = null;
        String cECSerialNum = null;
        String cECMTM = null;
        String cECMTMS = null;
        int eventType = 0;
        RClientObject newCEC = null;
        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "-> updateContactInfo(" + event + ")");
        }
        
        // See if there is any saved contact info.
        synchronized (savedContactInfo) {
            if (savedContactInfo.size() > 0) {
                contactInfo = (ContactInfo)savedContactInfo.get(0);
                if (1 <= Trace.LEVEL) {
                    Trace.trace(TRACE_MASKT, "contactInfo set to " + contactInfo);
                }
                
            }
        } // end synchronized (savedContactInfo)
        
        if (contactInfo != null) {
            // process the event
            eventType = event.getEventType();
            
            // Event types 1 and 16 are handled alike as a new system; every other type is only
            // traced at level 2.
            switch (eventType) {
                case 1:
                case 16:
                    // new CEC
                    newCEC = (RClientObject)event.getNewRObject();
                    // The new object's PlatformSerial property is cast to String, so a value of
                    // another type throws ClassCastException; a null or empty serial skips the
                    // system.
                    cECSerialNum = (String)newCEC
                        .getProperty("PlatformSerial");
                    
                    // events without a serial number are ignored
                    if ((cECSerialNum != null) && (cECSerialNum.length() > 0)) {
                        cECMTM = (String)newCEC.getProperty("PlatformType");
                        // A missing or empty PlatformType leaves the switch through this inner
                        // break, so the system is skipped without a trace. For example,
                        // PlatformType MT with PlatformSerial 123 gives the key MT*123.
                        if ((cECMTM != null) && (cECMTM.length() > 0)) {
                            cECMTMS = cECMTM + '*' + cECSerialNum;
                        } else {
                            break;
                        }
                        try {
                            // Failures are caught and traced just as in the Vector path, so one
                            // bad system does not raise an exception out of the event handling.
                            contactInfo.setHSCInfo(cECMTMS);
                        } catch (CIMException e) {
                            if (2 <= Trace.LEVEL) {
                                Trace.trace(TRACE_MASKF,
                                            "CIMException setting HSC info for CEC "
                                                    + cECMTMS + " : " + e);
                            }
                        } catch (UnknownHostException e) {
                            if (2 <= Trace.LEVEL) {
                                Trace.trace(
                                            TRACE_MASKF,
                                            "UnknownHostException setting HSC info for CEC "
                                                    + cECMTMS + " : " + e);
                            }
                        } // end try
                    }
                    break;
                    
                default: {
                    if (2 <= Trace.LEVEL) {
                        Trace.trace(TRACE_MASKF, "unsupported event type of "
                                + eventType);
                    }
                }
            } // end switch
        }
        
        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "<- updateContactInfo(...)");
        }
    } // end updateContactInfo
    
    
    
    /**
     * Subscribe for CIMOM listeners.
     */
    private synchronized void subscribeForCIMEvents() {
        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "-> subscribeForCIMEvents()");
        }
        
        // The listener is built with this manager and then told to subscribe. Each call makes a
        // new listener and overwrites cimomListener; start makes exactly one call.
        cimomListener = new ManagedSystemCimomListener(this);
        cimomListener.subscribeForCIMEvents();
        
        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "<- subscribeForCIMEvents()");
        }
    }
    
    /**
     * Unsubscribe for CIMOM listeners.
     */
    private synchronized void unsubscribeForCIMEvents() {
        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "-> unsubscribeForCIMEvents()");
        }
        
        // The null check means a second stop, or a stop with no prior subscription, does nothing
        // here; clearing the field afterwards keeps it that way.
        if (cimomListener != null) {
            cimomListener.unsubscribeForCIMEvents();
            cimomListener = null;
        }
        
        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "<- unsubscribeForCIMEvents()");
        }
    }
    
    
    
    /**
     * Creates and starts the singleton manager if it does not exist yet.
     */
    public static void initialize() {
    	// The instance is stored before start runs, so a start that throws HException still leaves
    	// it in place, and later calls return without starting again. The exception is traced only
    	// at level 2. Runtime exceptions from start are not caught and pass to the caller.
    	if (singleton == null) {
    		try {
    			singleton = new IPHMCManager();
    			singleton.start();
    		} catch (HException e) {
    			if (2 <= Trace.LEVEL) {
    				Trace.trace(TRACE_MASKF, "Exception initializing IPHMCManager. " + e);
    				Trace.trace(TRACE_MASKF, e);
    			}
    		} // end try        	
    	}
    }
    
    /**
     * Stops and releases the singleton manager if it exists.
     */
    public static void terminate() {
    	// singleton is cleared only when stop returns. If stop throws HException the instance
    	// stays, and a later terminate calls stop on it again.
    	if (singleton != null) {
    		try {
    			singleton.stop();
    			singleton = null;
    		} catch (HException e) {
    			if (2 <= Trace.LEVEL) {
    				Trace.trace(TRACE_MASKF, "Exception terminating IPHMCManager. " + e);
    				Trace.trace(TRACE_MASKF, e);
    			}
        	} // end try
    	}
    }
    
    /**
     * Given to the RESTRPCServer as both authenticator and auditor. isValidClient answers the
     * credential check, and setUserContext and setExecutionContext bind a UserContext to the
     * request thread. The getters read that thread-bound context back, and audit only records the
     * request.
     */
    static class RESTRPCClientAuthenticatorImpl implements RESTRPCClientAuthenticator,RESTRPCClientAuditor  {
        /**
         * No run-as user is reported back to the server; this getter and getUserPassword both
         * return null.
         */
        public String getRunAsUser() {
            return null;
        }    
            public Locale getUserLocale() {
                // Both context getters read the UserContext attached to the current thread, which
                // setUserContext or setExecutionContext put there earlier on the same thread.
                return UserContext.getCurrentUserContext().getLocale();
        }    
        
        public String getUserName() {
            return UserContext.getCurrentUserContext().getUserid();
        }
        public String getUserPassword() {
            return null;
        }
        
        /**
         * The && binds tighter than ||, so the test is (anonymous with no password) or (any
         * password checked against the registry). Examples: anonymous with a null password passes
         * without a registry call, joe with a null password fails, and anonymous with a password
         * goes to the registry like any other name. The path, address and operation arguments do
         * not affect the result.
         */
        public boolean isValidClient(String name, String password,String path,String clientAddress,String interfaceOperation) {
            // a caller without credentials comes as the anonymous user; one with them must give
            // a user of the registry and its password
            return "anonymous".equals(name) && password == null
                    || password != null && AcaUtils.getClient().isValidUser(name, password);
        }
        
        /**
         * If a non-empty run-as user is given, a new UserContext for that user is attached,
         * keeping the address and ID of the current one and taking the given locale, which may be
         * null. Otherwise only a non-null locale is set on the existing context. With no current
         * context nothing changes, and a trace line notes it.
         */
        public void setExecutionContext(Locale locale, String runAsUser) {
            if ( 1 <= Trace.LEVEL ) {
                Trace.trace( TRACE_MASKT, "-> setExecutionContext " +
                             ((locale==null)?"null":locale.toString()) + " " + runAsUser );
            }
            // Logged to HMCLogger without a level check, so every call leaves a record there even
            // when tracing is off.
            HMCLogger.log("-> setExecutionContext " +
                ((locale==null)?"null":locale.toString()) + " " + runAsUser);
            UserContext userContext = UserContext.getCurrentUserContext();
            if(userContext != null)
            {
                if((runAsUser != null) && !("".equals(runAsUser))){
                    InetAddress inetAdd = userContext.getAddress();
                    UUID uuid = userContext.getID();
                    UserContext newUserContext = new UserContext(runAsUser,
                                                                 inetAdd,
                                                                 1,
                                                                 uuid,
                                                                 locale);
                    newUserContext.attachToThread();
                } else if(locale != null) {
                    userContext.setLocale(locale);
                    if ( 1 <= Trace.LEVEL ) {
                        Trace.trace( TRACE_MASKT, "-> setting locale " + locale.toString() );
                    }
                }
            }
            else if( 1 <= Trace.LEVEL ) {
            Trace.trace( TRACE_MASKT, "-> setExecutionContext NO CONTEXT");
            }
        }
        
        /**
         * Always returns true and rebuilds the thread's user context from the request. A non-null
         * name gets a new UserContext with the parsed client address, a freshly generated session
         * UUID and the default locale. A null name detaches any current context, so the thread
         * runs with none.
         */
        public boolean setUserContext(
                                      String name,
                                      String password,
                                      String path,
                                      String clientAddress,
                                      String interfaceOperation) {
            
            // a caller without credentials runs as no user of the registry, with no rights
            if(name!=null&&name.equals("anonymous")) {
                name = "unknownuser";
            }
            
            if ( 1 <= Trace.LEVEL ) {
                Trace.trace( TRACE_MASKT, "-> setUserContext "+name+" "+path+" "+clientAddress+
                             " "+interfaceOperation+
                             (interfaceOperation!=null?(" requesterLocation="+RESTRPCServer.getRequesterLocation()):""));
            }
            HMCLogger.log("-> setUserContext "+name+" "+path+" "+clientAddress+
                     " "+interfaceOperation+
                     (interfaceOperation!=null?(" requesterLocation="+RESTRPCServer.getRequesterLocation()):""));
            
            InetAddress address  = null;
            try {
                // strip the port and a leading slash from the client address
                if(clientAddress!=null&& clientAddress.indexOf(":")>=0) {
                    // lastIndexOf keeps everything before the final colon. For example,
                    // /hostA:40123 becomes hostA and hostB:8080 becomes hostB; an address with no
                    // colon is passed on unchanged.
                    int iColon = clientAddress.lastIndexOf(":");
                    if(clientAddress.startsWith("/")) {
                        clientAddress = clientAddress.substring(1,iColon);
                    } else {
                        clientAddress = clientAddress.substring(0,iColon);
                    }
                }          
                // InetAddress.getByName treats a null argument as the loopback address. An unknown
                // host is printed and leaves address null, and the context below is still created
                // with that null address.
                address = InetAddress.getByName(clientAddress);
            } catch (UnknownHostException e1) {
                e1.printStackTrace();
            }
            
            // A new session ID is generated on every call, before the name is checked.
            UUID clientId = UUIDFactory.generate(1);
            if(name==null) {
                UserContext context = UserContext.getCurrentUserContext();
                if(context!=null) context.detrachFromThread();
            } else {
                UserContext context = new UserContext(
                                                      name, // name
                                                      address, // InetAddress address,
                                                      1, // type,
                                                      clientId, // UUID sessionId,
                                                      Locale.getDefault()// locale
                    );
                context.attachToThread();
            }
            return true;
            
        }    
        /**
         * Records a finished request in the trace at level 1 and, with no level check, in
         * HMCLogger; it changes no state. requesterLocation is written after a line break, so it
         * starts a new line in both outputs.
         */
        public void audit(   String requester,
                String        user,
                String        runAsUser,
                boolean       authenticated,
                String        requestID,
                String        requesterLocation,
                String        timeOfRequest,
                String        requestPath,
                String        clientAddress,
                String        locale,
                String        interfaceOperation, 
                String        status ) {
            if ( 1 <= Trace.LEVEL ) {
                Trace.trace( TRACE_MASKT, "-> audit " +
                             "requester=" + requester + "," +
                             "user=" + user + "," +
                             "runAsUser=" + runAsUser + "," +
                             "authenticated=" + authenticated + "," +
                             "requestID=" + requestID + "," +
                             "timeOfRequest=" + timeOfRequest + "," +
                             "path=" + requestPath + "," +
                             "client=" + clientAddress + "," +
                             "locale=" + locale + "," +
                             "interfaceOperation=" + interfaceOperation  + "," +
                             "resultStatus=" + status +
                             ", requesterLocation=\n" + requesterLocation
                             );
            }
            HMCLogger.log("-> audit " +
                    "requester=" + requester + "," +
                    "user=" + user + "," +
                    "runAsUser=" + runAsUser + "," +
                    "authenticated=" + authenticated + "," +
                    "requestID=" + requestID + "," +
                    "timeOfRequest=" + timeOfRequest + "," +
                    "path=" + requestPath + "," +
                    "client=" + clientAddress + "," +
                    "locale=" + locale + "," +
                    "interfaceOperation=" + interfaceOperation  + "," +
                    "resultStatus=" + status +
                    ", requesterLocation=\n" + requesterLocation
                    );

        }
        
    }    
    /**
     * Builds the REST RPC server in the static restserver field, registers the service objects at
     * their paths, installs a logger, hands the SFP command line to PILsLic, starts the server and
     * writes the started state. Every registration has its own try, so a class that cannot be
     * loaded only leaves its path out. A failure of the server constructor skips all registrations
     * through the outer catch, and the start attempt and state file still follow.
     */
    public static void restrpcinitialize() {
        // get an instance of the converter driver to re-initialize it
        try 
        {
            // The converter driver's static no-argument init is looked up and invoked by
            // reflection before the server exists; any Throwable is printed and setup goes on.
            Class clsConv = Class.forName("com.ibm.dpsm.api.runtime.impl.ConverterDriver");
            Method getAuditInstanceMethod = clsConv.getMethod("init",  null);
            getAuditInstanceMethod.invoke(null, null);
            System.out.println("CONVERTER: STARTED...");
        } 
        catch (Throwable th)
        {
            th.printStackTrace();
        }

        try 
        {
            // The listening port comes from the hsc.rest.port system property with 6192 as
            // default; 7192, the context class loader, null and a new authenticator are passed as
            // given. Each call replaces the static field.
            restserver = new RESTRPCServer(Integer.getInteger("hsc.rest.port", 6192).intValue(),7192,Thread.currentThread().getContextClassLoader(),null,new RESTRPCClientAuthenticatorImpl());
            
            Class clsPI;
            Object instPI = null;
            Class availMan = null;
            Object instAvail = null;
            
            {
                try {
                        // The native logger hook is wrapped before publishing, while the trace
                        // hook below is published as it is.
                        LoggerNativeHook loggernativehook = LoggerNativeHookImpl.getInstance();
			LoggerNativeHookImplWrapper wrapper = new LoggerNativeHookImplWrapper(loggernativehook);
                        restserver.add("/LoggerNativeHook",wrapper);
                        System.out.println("RESTSERVER: STARTED, ADDED LoggerNativeHook IMPL...");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                }                
                try {
                        TraceNativeHook tracenativehook = TraceNativeHookImpl.getInstance();
                        restserver.add("/TraceNativeHook",tracenativehook);
                        System.out.println("RESTSERVER: STARTED, ADDED TraceNativeHook IMPL...");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                }                

                try {
       	            // If the class cannot be found, availMan stays null and newInstance below
       	            // throws NullPointerException. That block's catch absorbs it, so
       	            // /AvailabilityManagement is not registered.
       	            availMan = Class.forName("com.ibm.dpsm.api.runtime.impl.AvailabilityManagementImpl");
		} catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                    
		try {
                    instAvail = availMan.newInstance();
                    restserver.add("/AvailabilityManagement",instAvail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                    
    
                // Most services follow one pattern: load the class by name, create it with its
                // public no-argument constructor and add it under a path. A failure in any step
                // leaves that path out, and the next block still runs.
                try {
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.FSPSupplimentalLocksImpl");
                    instPI = clsPI.newInstance();
                    restserver.add("/FSPSupplimentalLocks",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED FSPSupplimentalLocks IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try { 
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.SystemManagementImpl");
                    instPI = clsPI.newInstance();
                    restserver.add("/SystemManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED SystemManagement IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.ProcessorPoolManagementImpl");
                    instPI = clsPI.newInstance();
                    restserver.add("/ProcPoolManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED PorcessorPool IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.MemoryPoolManagementImpl");
                    instPI = clsPI.newInstance();
                    restserver.add("/MemPoolManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED MemoryPool IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.PhysicalIOUnitManagementImpl");
                    instPI = clsPI.newInstance();
                    restserver.add("/PhyIOUnitManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED PhysicalIOUnitManagement IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    Class clsEvent = Class.forName("com.ibm.dpsm.api.runtime.impl.EventNotificationManagementImpl");
                    Object instEvent = clsEvent.newInstance();

                    System.out.println("RESTSERVER: STARTED, ADDED EVENT IMPL...");
                    restserver.add("/EventManagement",instEvent);
                    System.out.println("RESTSERVER: STARTED, ADDED EVENT IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                } 
                try {
                    Class clsEvent = Class.forName("com.ibm.dpsm.api.runtime.impl.ConsoleEventNotificationManagementImpl");
                    Object instEvent = clsEvent.newInstance();

                    System.out.println("RESTSERVER: STARTED, ADDED CONSOLEEVENT IMPL...");
                    restserver.add("/ConsoleEventManagement",instEvent);
                    System.out.println("RESTSERVER: STARTED, ADDED CONSOLEEVENT IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                } 
                // FRAMEMANAGEMENT stuff
                try { 
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.FrameManagementImpl");
                    instPI = clsPI.newInstance();
                    restserver.add("/FrameManagement",instPI);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // discovery stuff
                try { 
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.DiscoveryManagementImpl");
                    // Discovery, audit, FFDC and reserve-space services are taken from a static
                    // getInstance instead of a new object, so the registered object is whatever
                    // that method returns.
                    instPI = clsPI.getMethod("getInstance").invoke(null);
                    restserver.add("/DiscoveryManagement",instPI);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // CEC STUFF
                try { 
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.CECManagementImpl");
                    instPI = clsPI.newInstance();
                    System.out.println("RESTSERVER: STARTED, ADDED CEC IMPL...");
                    restserver.add("/CECManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED CEC IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // CEC COMGMT STUFF
                try { 
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.CECCoManagementImpl");
                    instPI = clsPI.newInstance();
                    System.out.println("RESTSERVER: STARTED, ADDED CEC COMGMT IMPL...");
                    restserver.add("/CECCoManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED CEC COMGMT IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                
                // System profile
                try { 
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.SystemProfileManagementImpl");
                    instPI = clsPI.newInstance();
                    System.out.println("RESTSERVER: STARTED, ADDED SystemProfileManagement IMPL...");
                    restserver.add("/SystemProfileManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED SystemProfileManagement IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Platform Event Log Manager
                try {
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.PlatformEventLogManagementImpl");
                    instPI = clsPI.newInstance();
                    System.out.println("RESTSERVER: STARTED, ADDED PEL IMPL...");
                    restserver.add("/PlatformEventLogManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED PEL IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }                
                // Utilization Data Manager
                try {
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.UtilizationDataManagementImpl");
                    instPI = clsPI.newInstance();
                    System.out.println("RESTSERVER: STARTED, ADDED PEL IMPL...");
                    restserver.add("/UtilizationDataManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED PEL IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // VSM manager
                try {
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.VirtualServerManagementImpl");
                    instPI = clsPI.newInstance();
                    System.out.println("RESTSERVER: STARTED, ADDED PEL IMPL...");
                    restserver.add("/VirtualServerManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED PEL IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
	        // COD manager
	        try { 
	            clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.CapacityOnDemandManagementImpl");
	            instPI = clsPI.newInstance();
	            System.out.println("RESTSERVER: STARTED, ADDED COD IMPL...");
	            restserver.add("/CODManagement",instPI);
	            System.out.println("RESTSERVER: STARTED, ADDED COD IMPL...");
	        } catch (Exception e1) {
	            e1.printStackTrace();
	        }
                // FOD manager
                try { 
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.FunctionOnDemandManagementImpl");
                    instPI = clsPI.newInstance();
                    restserver.add("/FODManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED FOD IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
	        //VirtualNetwork Manager
		try {
		    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.VirtualNetworkManagementImpl");
                    instPI = clsPI.newInstance();
                    restserver.add("/VNetworkManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED VNM IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
	
		try {
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.VirtualServerDynamicManagementImpl");
                    instPI = clsPI.newInstance();
                    restserver.add("/VirtualServerDynamicManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED VSDM IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }		

		try {
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.VirtualServerMigrationManagementImpl");
                    instPI = clsPI.newInstance();
                    restserver.add("/VirtualServerMigrationManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED VSMM IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }		
	
		try {
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.VlanTrafficStatisticsImpl");
                    instPI = clsPI.newInstance();
                    restserver.add("/VlanTrafficStatisticsManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED VlanTrafficStatistics IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

	        try {
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.ManagerManagementImpl");
                    instPI = clsPI.newInstance();
                    restserver.add("/ManagerManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED ManagerManagement IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                
                // AUDIT  MANAGER
                try {
                    clsPI = Class.forName("com.ibm.dpsm.api.runtime.impl.AuditManagerImpl");
                    Method getAuditInstanceMethod = clsPI.getMethod("getInstance",  null);
		    instPI = getAuditInstanceMethod.invoke(null, null);
                    restserver.add("/AuditManagement",instPI);
                    System.out.println("RESTSERVER: STARTED, ADDED AUDIT IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
		// FFDC MANAGER
		try {
        		Class classFFDC = Class.forName("com.ibm.dpsm.api.runtime.impl.FFDCManagementImpl");
			// The same FFDC getInstance is invoked again by start in its performance step.
			Method getFFDCInstanceMethod = classFFDC.getMethod("getInstance",null);
			Object instanceFFDC = getFFDCInstanceMethod.invoke(null,null);
			restserver.add("/FFDCManagement",instanceFFDC);
			System.out.println("RESTSERVER: STARTED, ADDED FFDC IMPL...");
		} catch(Exception e) {
			e.printStackTrace();
		}
                // VIO Manager manager
                try { 
                    // The VIOS, VSS, RIO and reserve-space blocks catch Throwable, so errors such
                    // as a class that fails to link are absorbed as well. The other blocks catch
                    // only Exception, and an Error from them passes the outer catch too and leaves
                    // restrpcinitialize.
                    System.out.println("KAI REGISTERING THE VIO IMPL");
                    Class clsVio = Class.forName("com.ibm.dpsm.api.runtime.impl.VIOSManagementImpl");
                    Object instVio = clsVio.newInstance();
                    restserver.add("/VIOSManagement",instVio);
                    System.out.println("KAI REGISTERS THE VIOMANAGEMENT");
                } catch (Throwable e1) {
                    System.out.println("KAI: EXCEPTION IN GETTING VIOS");
                    e1.printStackTrace();
                }
                // VSS MANAGEMENT METHOD CALLS
                 try{
                	 System.out.println("REGISTERING THE VSS IMPL");
                     Class classVss=Class.forName("com.ibm.dpsm.api.runtime.impl.VSSManagementImpl");
                     Object objVss=classVss.newInstance();
                     restserver.add("/VSSManagement", objVss);
                     System.out.println("REGISTERS THE VSSMANAGEMENT");
            	 } catch(Throwable th){
            		 System.out.println("EXCEPTION IN GETTING VSS MANAGEMENT");
            		 th.printStackTrace();
            	 }
                
                // RIO Manager manager
                try { 
                    System.out.println("KAI REGISTERING THE RIO IMPL");
                    Class clsRio = Class.forName("com.ibm.dpsm.api.runtime.impl.RioTopologyManagementImpl");
                    Object instRio = clsRio.newInstance();
                    restserver.add("/RIOManagement",instRio);
                    System.out.println("KAI REGISTERS THE RIOMANAGEMENT");
                } catch (Throwable e1) {
                    System.out.println("KAI: EXCEPTION IN GETTING RIOMGMT");
                    e1.printStackTrace();
                }   
                
                // RESERVE SPACE Manager
                try {
                    System.out.println("KAI REGISTERING THE ReserveSpaceManagement IMPL");
                    Class clsRsp = Class.forName("com.ibm.dpsm.api.runtime.impl.ReserveSpaceManagerImpl");
                    Method getInstanceMethod = clsRsp.getMethod("getInstance",  null);
                    Object instRsp = getInstanceMethod.invoke(null, null);
                    restserver.add("/ReserveSpaceManagement",instRsp);
                    System.out.println("KAI REGISTERS THE ReserveSpaceManagement");
                } catch (Throwable e1) {
                    System.out.println("KAI: EXCEPTION IN GETTING ReserveSpaceManagement");
                    e1.printStackTrace();
                }                                                                                               
                // PI CLIENT OBJECTS
                try {
                        // The /idp paths publish client objects from the idp client package, each
                        // created with its no-argument constructor in its own try.
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteCecClientImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/PIHSCCECClient",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteCecClientImpl IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteSysClientImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/PIHSCSysClient",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteSysClientImpl IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteSysProfClientImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/PIHSCSysProfClient",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteSysProfClientImpl IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteFrameClientImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/PIHSCFrameClient",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteFrameClientImpl IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteConsoleClientImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/PIHSCConsoleClient",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteConsoleClientImpl IMPL...");
                } catch (Exception e1) {             
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemotePlatformEventLogObjectImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/PlatformEventLogObject",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemotePlatformEventLogObjectImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteRioTopologyImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/RioTopology",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteRioTopologyImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteConnectionClientImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/PIHSCConnectionClient",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteConnectionClientImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteFspSupplementalLocksImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/FspSupplementalLocks",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteFspSupplementalLocksImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteConcurrentMaintenanceImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/ConcurrentMaintenance",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteConcurrentMaintenanceImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteLPARClientImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/PIHSCLPARClient",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteLPARClientImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteDlparClientImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/PIHSCDlparClient",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteDlparClientImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteMemPoolClientImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/MemPoolClient",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteMemPoolClientImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteVNetworkImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/VNetwork",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteVNetworkImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteCodObjectImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/CodObject",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteCodObjectImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteFodObjectImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/FodObject",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteFodObjectImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteSharedProcPoolImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/SharedProcPool",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteSharedProcPoolImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }

                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemotePhysicalProcPoolImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/PhysicalProcPool",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemotePhysicalProcPoolImpl IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }
                
                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteIOClientImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/PIHSCIOClient",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteIOClientImpl IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                
                try {
                        Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteVIOSClientImpl");
                        Object inst = cls.newInstance();
                        restserver.add("/idp/PIHSCVIOSClient",inst);
                        System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteVIOSClientImpl IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    Class cls = Class.forName("com.ibm.dpsm.idp.client.IdpRemoteVSSClientImpl");
                    Object inst = cls.newInstance();
                    restserver.add("/idp/PIHSCVSSClient",inst);
                    System.out.println("RESTSERVER: STARTED, ADDED IdpRemoteVSSClientImpl IMPL...");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    // A key object is created directly rather than by reflection and published at
                    // /HSCCltAuthenticatorKey; it is a separate instance from the one start
                    // installs as the local key.
                    Object inst = new HSCCltAuthenticatorKeyImpl();
                    restserver.add("/HSCCltAuthenticatorKey",inst);
                    System.out.println("RESTSERVER: STARTED, ADDED HSCCltAuthenticatorKey IMPL...");
                } catch (Exception e1) {
                        e1.printStackTrace();
                }
            }
            // Both trace and log print to standard output with the current date and a rest server
            // prefix. isTraceEnabled reads restLoggerEnabled on every call, so the property check
            // further down takes effect even though the logger is installed before it.
            RESTRPCLogger logger = new RESTRPCLogger() {
                FileWriter fos = null;
                BufferedWriter out = null;
                public void trace(String line) {
                        System.out.println(new Date().toString() + ":rest server:"+ line);
                }
                public void log(String line) {
                        System.out.println(new Date().toString() + ":rest server:"+ line);
                }
                public boolean isTraceEnabled() {
                        return restLoggerEnabled;
                }
            };
            // This local copy refers to the same server as the static field; the logger is set as
            // the static default and also as this server's own logger.
            RESTRPCServer restserver = IPHMCManager.restserver;
            RESTRPCServer.setDefaultLogger(logger);
            restserver.setLogger(logger);
        String restLoggingStr = null;
            // A failure reading rest.logger is ignored and treated like a missing property, which
            // leaves REST tracing off.
            try {
                restLoggingStr = CoreRuntimeCallbackFactoryImpl.getInstance().getProperty("rest.logger");
            } catch (Exception ex) {
                
            }
            if (restLoggingStr != null) {
                // The equals test is case-sensitive, so only the exact word true after trimming
                // enables tracing; TRUE, yes or an empty value leave it disabled.
                if (restLoggingStr.trim().equals("true")) {
                    restLoggerEnabled = true;
                    System.out.println("REST LOGGING ENABLED");
                } else {
                    System.out.println("REST LOGGING DISABLED");
                }
            } else {
                System.out.println("REST LOGGING DISABLED");
            }
            // The SFP command line from the runtime callback factory is handed to PILsLic. An
            // exception here is printed by the outer catch, after all services are already
            // registered.
            SFPCommandLine sfpCLI = CoreRuntimeCallbackFactoryImpl.getInstance().getSFPCommandLine();
            PILsLic.setCommandLineInterface(sfpCLI); 
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
        	// Started in its own try so that the state file is written even if the server was
        	// never built or fails to start; a null field gives a NullPointerException, which the
        	// catch prints.
        	restserver.start();
        } catch (Throwable th)
        {
        	th.printStackTrace();
        } finally {
        	// Always record the started state
        	try {
        		String ccfwstate = "STARTED";
        		// The file is named ccfwstate.dat and sits in the directory named by the
        		// hsc.ccfw.data.dir system property, which has a built-in default. FileWriter
        		// without append replaces any old content, so the file holds only the word
        		// STARTED.
        		File f1  = new File(System.getProperty("hsc.ccfw.data.dir", "/opt/ccfw/data"), "ccfwstate.dat");
        		System.out.println("CCFW_STATUS_FILE: Writing state STARTED to the file");
        		BufferedWriter output = new BufferedWriter(new FileWriter(f1));
			    try {
			        output.write(ccfwstate);
			    } finally {
			        // Closing in the inner finally releases the file even when the write fails;
			        // the outer catch then prints the error.
			        output.close();
			    }
        	} catch (Throwable th)
        	{
        		System.out.println("CCFW_STATUS_FILE: Error * * * should not happen ");
        		th.printStackTrace();
        	}
        	
        }
  	}        

}
