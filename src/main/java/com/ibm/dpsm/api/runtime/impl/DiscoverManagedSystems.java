package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.propertybean.console.ManagedSystemBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

/**
 * DiscoverManagedSystems class:
 *
 * <p>
 * This class provides the top level access to discovering hmc managed SP systems.
 * It discovers FSP or BPA systems, depending on the requested system type.
 * Starting with a start address and an ending address discover all possible IP
 * systems and then parse them for SP systems.
 *
 * </p>
 */
public class DiscoverManagedSystems {

    /**
     * Cap on threads started up front. Queued threads beyond this start one per completed thread.
     */
    private static final int MAX_DISCOVERY_THREADS = 50;
    private static final int FSP_RESPONSE = 2;	// isSP response of an FSP system
    private static final int BPA_RESPONSE = 1;  // isSP response of a BPA system

    private final static int MIN_RUNNING_THREADS = 15; // if m_runningThreads > MIN_RUNNING_THREADS then let stack empty before continuing
    private final static int REACHABLE_TIMEOUT = 60;
    private final InetAddress m_startAddress;
    private final InetAddress m_endAddress;
    private final Collection<?> m_managedSystems;
    private final int m_sysType;
    private boolean m_stopRequest;
    private final Map<String,String> m_discoverSystems;
    private final Stack<DiscoveryThread> m_stack;
    private final Stack<DiscoveryThread> m_runningStack;
    private int m_runningThreads;
    private boolean m_firstComplete;

    private Date m_started;
    
    /**
     * currentSystems holds addresses already managed, which are neither probed nor reported.
     * systemType 0 keeps FSP responses and 1 keeps BPA responses. Any other value adds nothing.
     */
    public DiscoverManagedSystems(final InetAddress startAddress,
                                  final InetAddress endAddress,
                                  final int systemType,
                                  final Collection<?> currentSystems) {


        m_startAddress = startAddress;
        m_endAddress   = endAddress;
        m_sysType      = systemType;
        m_managedSystems = currentSystems;

        m_stopRequest = false;

        m_discoverSystems = new HashMap<String,String>();
        m_stack           = new Stack<DiscoveryThread>();
        m_runningStack    = new Stack<DiscoveryThread>();

    }
    /**
     *  This method will discover available managed systems.
     *  It will ping the address range that is available.  Then discover
     *  SP systems.
     *
     * @return the bean holding the discovered systems
     * @throws PIHscClientException
     */
    public ManagedSystemBean startDiscovery() throws PIHscClientException {
        ManagedSystemBean bean;
        m_started = new java.util.Date();
        log("startIP: " + m_startAddress.toString() + " endIP: " + m_endAddress.toString());

        // check to see if that start and end range are in the same ip range

        if (!validAddressRange(m_startAddress,m_endAddress)) {
            // Invalid address range specified, must differ in the last byte only
            throw new PIHscClientException("CECBundle","INVALID_ADDRESS_RANGE",new Vector());
        }


        bean = new ManagedSystemBean(m_sysType);

        // Runs while holding the monitor, so any thread that finishes during the ping loop blocks
        // in discoverThreadComplete until this returns.
        startDiscoveryProcess();

        // wait for the discovery process to complete.
        waitForCompletion();

        // Adds one connection per discovered address, passing its MTMS string as the third
        // argument.
        synchronized (this) {
        Iterator<String> iter = m_discoverSystems.keySet().iterator();

        while (iter.hasNext()) {

            String host = iter.next();
            bean.addConnection(host, "", m_discoverSystems.get(host));

        }
        }

        // m_runningThreads counts only the initial batch, not threads started later on completion.
        log("I ran " + m_runningThreads + " threads to complete this.");
        log("started: " + m_started);
        log("ended:   " + new java.util.Date());
        return bean;
    }

    /**
     * stop a current discovery request
     *
     */
    public synchronized void stopDiscovery() {
        // Wakes waitForCompletion, which clears both stacks and returns. Threads already running
        // are not stopped.
        log("stop discovery");
        m_stopRequest = true;
        this.notifyAll();
    }
    /*
     * add the given managed system to the list of managed systems.
     */
    protected synchronized void addManagedSystem(String address, int responseType,String mtms) {
        // Synchronized because every discovery thread calls it.
        log("address: " + address + "  type: " + responseType);

        boolean addSystem = false;

        switch (m_sysType) {
        case 0: {
            addSystem = (FSP_RESPONSE == responseType);
            break;
        }
        case 1: {
            addSystem = (BPA_RESPONSE == responseType);
            break;
        }
        }

        if (addSystem) {

            // Already-managed addresses are only logged. A repeated address overwrites its stored
            // MTMS.
            if (m_managedSystems.contains(address)) {

                log("system is managed: " + address);
            } else {
                m_discoverSystems.put(address,mtms);


                log("new system: " + address);
            }
        }
    }

    /*
     * start a thread from the local queue.
     */
    private void startThread() {


        try {

            // Starting before pushing is fine: callers hold the monitor, so the new thread's
            // discoverThreadComplete cannot run until the push is done. An empty queue raises
            // EmptyStackException, which is caught and logged, so the call does nothing.
            DiscoveryThread thread = m_stack.pop();
            thread.start();
            m_runningStack.push(thread);
            log("starting Thread");

        } catch (EmptyStackException ese) {
            log("Stack Empty");
        }
    }

    /*
     * remove the given finished thread and start the next queued one.
     */
    protected synchronized void discoverThreadComplete(DiscoveryThread th) {

        if (m_runningThreads > MIN_RUNNING_THREADS || m_runningThreads > m_stack.size()) {
            m_firstComplete = true;
        }

        m_runningStack.remove(th);

        // Each completion starts one queued thread, keeping the running count steady until the
        // queue drains. After that every completion wakes the waiter to re-check.
        if (!m_stack.isEmpty()) {
            // start another thread
            startThread();
        } else {
            this.notifyAll();
        }

        log("current stack: " + m_stack.size());
        log("current running stack: " + m_runningStack.size());
    }

    /*
     * wait for any running threads to complete before continuing.
     */
    private synchronized void waitForCompletion() {

        // Loops because notifyAll fires on every completion once the queue is empty, and on a stop
        // request.
        while (!m_runningStack.isEmpty()) {

            try {
                // An interrupt is ignored and the loop re-checks.
                if (!m_stopRequest) this.wait();
            } catch (InterruptedException ie) {

            }
            if (m_stopRequest) {
                m_runningStack.clear();
                m_stack.clear();
                m_firstComplete = true;
                return;
            }
        }
    }



    /*
     * actually start the discovery process
     */
    private synchronized void startDiscoveryProcess() {


        // now that we know that the starting point and the ending point are valid,
        // ping every address between them and queue a discovery thread
        // for each reachable one.


        int start = getLocalAddress(m_startAddress);
        int end   = getLocalAddress(m_endAddress);

        String network = getNetworkAddress(m_startAddress) + ".";

        CommandResult cmdResult = null;

        for (int c = 0;c<= end-start; c++) {
            String address = network + (start+c);
            String comm;

            boolean reachable = true;

            try {
            	// Sends one ping packet, and a non-zero exit marks the address unreachable. An
            	// exception leaves reachable true, so that address is still queued.
            	InetAddress.getByName(address);
            	comm = "ping -c 1 " + address;
            	cmdResult = Command.exec(comm);
            	if(cmdResult.getExitValue() != 0)
            		reachable = false;

            } catch (UnknownHostException uhe) {
                uhe.printStackTrace();
                log("address issue " + uhe.getMessage());

            } catch (IOException ioe) {
                ioe.printStackTrace();
                log("address issue " + ioe.getMessage());
            } catch (Exception ex)
            {
            	ex.printStackTrace();
            }
            if (!reachable) {
                log("(" + address + ") not reachable");
            }

            if (!m_managedSystems.contains(address) && reachable) {
                DiscoveryThread th = new DiscoveryThread(this,address);

                if (!m_stack.contains(th)) {
                    log("adding address " + address);
                    m_stack.push(th);
                }
            }
        }

        // kick off a certain number of threads...

        int runningSet = Math.min(m_stack.size(), MAX_DISCOVERY_THREADS);

        // start the predetermined number of threads.



        m_runningThreads = 0;
        // do-while runs at least once. With an empty queue, startThread only logs "Stack Empty",
        // yet m_runningThreads becomes 1. With 120 queued, 50 start here and the other 70 start as
        // threads complete.
        do {
            startThread();
            m_runningThreads++;

        } while (m_runningThreads < runningSet && !m_firstComplete);
        log("finished first start");
    }




    /*
     * validate that both of the given addresses are in the same ip space.
     */
    private boolean validAddressRange(InetAddress addr1,InetAddress addr2) {

        // Every byte but the last must match, e.g. the first three octets of an IPv4 address.
        byte[] one = addr1.getAddress();
        byte[] two = addr2.getAddress();

        for (int p = 0;p<one.length-1;p++)
        {
            if (one[p] != two[p]) {
                return false;
            }
        }

        return true;
    }

    /*
     * get the local address for the given ip address
     */
    private int getLocalAddress(InetAddress addr) {

        byte[] byteAddress = addr.getAddress();
        // Java bytes are signed, so octet 200 reads as -56; adding 256 restores 200.
        int localAddr = byteAddress[3];

        if (0 > localAddr) {
            localAddr = 256 + localAddr;
        }

        return localAddr;

    }

    /*
     * Get the network address
     */
    private String getNetworkAddress(InetAddress addr) {


        String hostAddr = addr.getHostAddress();
        int loc = hostAddr.lastIndexOf(".");

        return hostAddr.substring(0,loc);

    }

    // this is test method.
    public static void main (String args[]) {

        // args[0] and args[1] are the start and end addresses. Type 0 selects FSP, and no systems
        // count as already managed.
        DiscoverManagedSystems disc = null;
        try {
            InetAddress start = InetAddress.getByName(args[0]);
            InetAddress end   = InetAddress.getByName(args[1]);



            disc = new DiscoverManagedSystems(start,end,0,new ArrayList<Object>());

            ManagedSystemBean bean = disc.startDiscovery();

            disc.log(bean.toString());

        } catch (UnknownHostException uhe) {

            uhe.printStackTrace();
            if (disc != null) {
                disc.log("Exception " + uhe.getMessage());
            }
        } catch (PIHscClientException ce) {
            ce.printStackTrace();
            if (disc != null) {
                disc.log("Exception " + ce.getMessage());
            }
        } finally {
            if (disc != null) {
                disc.log("end discovery");
            }
        }

    }

    /*
     * log a message
     */
    private void log(String message) {
        HMCLogger.info("GUI_SERVER", "DISCOVER", "DiscoverManagedSystems: " + message);
    }
    
    
    public ElementID[] getElements()
    {
 	  ElementID[] array = new ElementID[this.m_discoverSystems.size()];
 	  
 	 int ctr = 0;
 	 //these are the discovered system IP's with MTMS appended.
 	 Iterator<String> iter = m_discoverSystems.keySet().iterator();

      while (iter.hasNext()) {

          String host = iter.next();
 	      // The address and MTMS are joined with no separator. Order follows HashMap iteration.
 	      ElementID eid = new ElementID(host + this.m_discoverSystems.get(host), ElementType.TYPE_MANAGEMENT_CONTROLLER_CONNECTION);
 	      array[ctr] = eid;
 	      ctr++;
      }
 	    	        
 	  return array;

     }

}
