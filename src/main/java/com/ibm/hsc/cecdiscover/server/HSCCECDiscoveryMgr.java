/*
 * Runs a background thread that polls leased IP addresses on a fixed cycle and registers newly
 * seen hardware with the console manager. getInstance builds the single instance, whose
 * constructor initializes the discovery file handler, loads the HMC properties file and starts the
 * thread only when CecDiscoverServerOn is "1". Each cycle subtracts the managed IPs and the IPs
 * listed by the handler as removed, classifies what remains by the exit code of an external
 * validator, and passes each address to addSys with a type code of 0, 1 or 2. removeIp appends a
 * leased address to the removed file so later cycles skip it, and deleteRemovedFile clears that
 * list.
 */
package com.ibm.hsc.cecdiscover.server;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.CommandMonitor;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;
import com.ibm.hwmca.fw.util.cmd.CommandResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Extends Thread so that the start() call in the constructor runs the polling loop in run() on its
 * own thread.
 */
public class HSCCECDiscoveryMgr extends Thread {

    /**
     * The hsc.hmc.properties system property overrides this path; it is read once, in the
     * constructor.
     */
    public static final String HMC_PROPERTIES = System.getProperty("hsc.hmc.properties", "/opt/hsc/data/hmc.properties");
    public static final String REMOVED_FILE = HSCDiscoverFileHandler.REMOVED_FILE;


    /**
     * Set only by getInstance, which creates it on first use.
     */
    public static HSCCECDiscoveryMgr mInstance = null;

    private static final String LOG_KEY = "AUTO-DISCOVERY: ";

    private HSCDiscoverFileHandler discoverHandler;

    /**
     * The trailing space lets an IP be appended directly to form the validator command line.
     */
    static public final String FSP_VALIDATOR = System.getProperty("hsc.isSP", "/opt/hsc/bin/isSP") + " ";
    /**
     * Filled once in the constructor; run later reads the sleep duration from it.
     */
    private Properties hmcProp = new Properties();

    private HSCCECDiscoveryMgr() {
        discoverHandler =
            new HSCDiscoverFileHandler();
        try {

            // The handler is initialized before anything else, so run can query it as soon as the
            // thread starts.
            discoverHandler.init();


            debug("Starting Discovery...");

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(HMC_PROPERTIES);
                hmcProp.load(fis);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) fis.close();
                } catch (Throwable t) {
                }
            }

            if(hmcProp != null) {
                String autoDisco = null;
                autoDisco = hmcProp.getProperty("CecDiscoverServerOn");
                if(autoDisco != null) {
                    // The value is trimmed, so " 1 " enables discovery; any other value leaves it
                    // off, and an absent key logs nothing.
                    if(autoDisco.trim().equals("1")) {
                        HMCLogger.log("DPSM1: auto discovery on");
                        // start is called from inside the constructor, so run may begin before
                        // getInstance has assigned mInstance.
                        this.start(); // will eventually call run()
                    }
                    else {
                        HMCLogger.log("DPSM1: auto discovery off");
                    }
                }

            }

        } catch (Throwable t) {
            t.printStackTrace(System.out);
            HSCLogUtils.serverLog(t, HSCLogUtils._IndicationClassLogInfo);
        }
    }

    /**
     * Synchronized so that concurrent first calls create one instance, which means the polling
     * thread is started at most once.
     */
    public synchronized static HSCCECDiscoveryMgr getInstance() {
        if (null == mInstance) {
            mInstance = new HSCCECDiscoveryMgr();
        }
        return mInstance;
    }

    /*
     * This thread is not programmed to ever end. Every sleepTime cycle it takes the leased
     * IPs, drops those already managed or marked as removed, and tries to discover the rest.
     */
    public void run() {
        long sleepTime = (long)(60 * 1000); // default 1 min
        HashMap<String, String> leaseIPsMap = null;
        HashMap<String, String> managedIPsMap = null;
        HashMap<String, String> removedIPsMap = null;


        // The property is in seconds and is multiplied by 1000: for example 30 gives 30000 ms,
        // while an absent key keeps the default of 60000 ms.
        String tmp = hmcProp.getProperty("CecDiscoverServerSleepDurationInSec");
        if(tmp != null) {
            sleepTime = new Long(tmp).longValue() * 1000;
        }


        for (;;) {
            try {
                leaseIPsMap = discoverHandler.getHashMapIPsAdded();

                // With no leased IPs the whole cycle is skipped, including the managed-system
                // lookup.
                if (leaseIPsMap.size() > 0) {
                    // Compare added IPs to managed ips

                    managedIPsMap = new HashMap<String, String>();

                    // using OmConsoleMgr() will force the class to be on the hsc server
                    String[] managedIps = OmConsoleMgr.getConsoleMgr().getAllManagedSysIps();
                    for(int q = 0; q < managedIps.length; q++) {
                        // Managed IPs are trimmed before being used as keys, and leased IPs are
                        // later removed only on an exact key match.
                        managedIPsMap.put(managedIps[q].trim(), managedIps[q].trim());
                    }


                    removedIPsMap = discoverHandler.getRemovedIPs();
                for (Iterator leasedIPsTempIterator = leaseIPsMap.keySet().iterator(); 
                     leasedIPsTempIterator.hasNext();) {
                    System.out.println("Marlow :: leasedIP - " + leasedIPsTempIterator.next());
                }
                for (Iterator managedIPsTempIterator = managedIPsMap.keySet().iterator(); 
                     managedIPsTempIterator.hasNext();) {
                    System.out.println("Marlow :: managedIP - " + managedIPsTempIterator.next());
                }
                for (Iterator removedIPsTempIterator = removedIPsMap.keySet().iterator(); 
                     removedIPsTempIterator.hasNext();) {
                    System.out.println("Marlow :: removedIP - " + removedIPsTempIterator.next());
                }

                    // drop the managed IPs from leaseIPsMap
                    for (Iterator managedIPsIterator = managedIPsMap.keySet().iterator(); 
                         managedIPsIterator.hasNext();) {
                        // Removing managed and then removed IPs leaves only leased addresses that
                        // are neither managed nor marked as removed.
                        leaseIPsMap.remove(managedIPsIterator.next());
                    }

                    // drop the removed IPs from leaseIPsMap
                    for (Iterator removedIPsIterator = removedIPsMap.keySet().iterator(); 
                         removedIPsIterator.hasNext();) {
                        leaseIPsMap.remove(removedIPsIterator.next());
                    }

                    for (Iterator<String> remainingIPsIterator = leaseIPsMap.keySet().iterator(); 
                         remainingIPsIterator.hasNext();) {
                        String ipToAdd = remainingIPsIterator.next();
                        // The validator result decides the addSys type code; -1 means the address
                        // is only logged and not added.
                        int sysType = isFSP(ipToAdd);

System.out.println("Marlow :: ipToAdd = " + ipToAdd);
System.out.println("Marlow :: sysType = " + sysType);
                        if(sysType == 0) {
                            debug("New IP " + ipToAdd + " (FSP) has been added");
                            // An exception from the add propagates out of this loop, so the
                            // remaining IPs in this pass are skipped until the next cycle.
                            addIPToHdwrSvr(ipToAdd);
                        } else if(sysType == 1) {
                            debug("New IP " + ipToAdd + " (BPC) has been added");
                            addBPAToHdwrSvr(ipToAdd);
                        } else if(sysType == 2) {
                            debug("New IP " + ipToAdd + " (IB) has been added");
                            addIBToHdwrSvr(ipToAdd);
                        } else {
                            // reject
                            debug("New IP " + ipToAdd + " was not added");
                        }
                    } // for

                }

            } catch (Throwable t) {
                // Every failure in a cycle, including a validator or addSys error, is logged here
                // so the loop keeps running.
                t.printStackTrace();
                HSCLogUtils.serverLog(t, HSCLogUtils._IndicationClassLogInfo);
            } // try

            finally {
                try {
                    // The sleep sits in finally, so it happens after both successful and failed
                    // cycles; an interrupt ends the sleep early and the loop simply continues.
                    sleep(sleepTime);
                } catch (Throwable t) {
                }

            } // finally
        } // for
    }

    /**
     * Subroutine for discovering the added ip from leasefile.
     */
    private boolean discover(String ipAddress, String resourceType) throws CommandException {
        // One buffer is reused for every message; setLength(LOG_KEY.length()) cuts it back to the
        // prefix, so each message starts with "AUTO-DISCOVERY: ".
        StringBuffer sb = new StringBuffer(LOG_KEY);
        HMCLogger.log(sb.append("Trying to discover the ").append(resourceType).append(" of ip addess ").append(ipAddress).toString());

        boolean isDiscovered = false;
        try {
            String command = "/opt/ibm/director/bin/smcli discover -i " + ipAddress + " -t " + resourceType;

            CommandResult result = Command.exec(command);

            sb.setLength(LOG_KEY.length());
            HMCLogger.log(sb.append("Exit Value for the command execution is :: ").append(result.getExitValue()).toString());

            // Exit value 0 counts as discovered; otherwise the error stream is logged, and the
            // output stream is logged in both cases.
            if (result.getExitValue() == 0) {
                isDiscovered = true;
                sb.setLength(LOG_KEY.length());
                HMCLogger.log(sb.append("The IP ").append(ipAddress).append(" has been discovered successfully.").toString());
            } else {
                sb.setLength(LOG_KEY.length());
                debug(sb.append("The error stream contains : ").append(result.getStdErr()).toString());
            }

            sb.setLength(LOG_KEY.length());
            debug(sb.append("The output stream contains : ").append(result.getStdOut()).toString());
        } catch (CommandException e) {
            sb.setLength(LOG_KEY.length());
            HMCLogger.log(sb.append("While peforming auto discovery, caught :: ").append(e.getMessage()).toString());
            HMCLogger.log(e);
            // Rethrown after logging, so the caller gets the CommandException instead of a false
            // result.
            throw e;
        }

        return isDiscovered;
    }

    private void debug(String message) {
        // Every debug message goes to standard output with the "DIS." prefix.
        System.out.println("DIS." + message);
    }

    /*------------------ isFSP ------------------*/
    /*
     * Returns 0 for a CEC FSP, 1 for a BPC FSP, 2 for an IB and -1 otherwise
     *
     */
    private int isFSP(String ip) throws Throwable {
        String command = new String(FSP_VALIDATOR + ip);
        int count = 0;
        int rc = 0;
        int ret_value = -1;
        CommandMonitor cm = new CommandMonitor();

        // The configured timeout is in seconds and is converted to milliseconds for
        // CommandMonitor.
        rc = cm.exec(command, OmConsoleMgr.CecDiscoverCommandTimeoutInSec * 1000);

        // Validator codes map as 2 to 0 (CEC FSP), 1 to 1 (BPC FSP) and 3 to 2 (IB); a zero or
        // negative code returns -1 without a message, and any other positive code returns -1 with
        // one.
        if (rc > 0) {
            if (rc == 2) {
                debug("IP " + ip + " is a CEC FSP");
                return 0;
            } else if (rc == 1) {
                debug("IP " + ip + " is a BPC FSP");
                return 1;
            } else if(rc == 3) {
                debug("IP " + ip + " is a IB");
                return 2;
            } else {
                debug("IP is not a CEC/BPC/IB type");
                return -1;
            }
        }
        return -1;
    } // isFSP

    /*------------------ addIPToHdwrSvr ------------------*/
    private void addIPToHdwrSvr(String ip) throws Throwable {
        String authString = null;

        // Type code 0 here, 1 for BPA and 2 for IB, matching the values returned by isFSP; no auth
        // string is passed.
        OmConsoleMgr.getConsoleMgr().addSys(ip, authString, 0);

    } // addIPToHdwrSvr

    /*------------------ addBPAToHdwrSvr ------------------*/
    private void addBPAToHdwrSvr(String ip) throws Throwable {
        String authString = null;

        OmConsoleMgr.getConsoleMgr().addSys(ip, authString, 1);

    } // addBPAToHdwrSvr

    /*------------------ addIBToHdwrSvr ------------------*/
    private void addIBToHdwrSvr(String ip) throws Throwable {
        String authString = null;

        OmConsoleMgr.getConsoleMgr().addSys(ip, authString, 2);

    } // addIBToHdwrSvr

    /*------------------ isDhcpIp ------------------*/
    private boolean isDhcpIp(String ipAddr) {

        boolean x = false;
        try {
            // A linear scan with exact string equality, so the address must match the leased form
            // character for character.
            Vector addrs = discoverHandler.getIPsAdded();

            if (null == addrs || addrs.size() < 1) {
                // no leased IPs
            } else {
                for (int i = 0; i < addrs.size(); i++) {
                    if (ipAddr.equals((String) addrs.elementAt(i))) {
                        x = true;
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            x = false;
        } finally {
            // Returning from finally makes any error in the scan yield false.
            return x;
        } // finally

    } // isDhcpIp

    /*------------------ deleteRemovedFile ------------------*/
    public boolean deleteRemovedFile() throws SecurityException {

        File removed = new File(REMOVED_FILE);
        boolean deleted = false;
        // Returns false both when the file is absent and when the delete fails.
        if (removed.exists()) {
            deleted = removed.delete();
        } else {
            deleted = false;
        }
        return deleted;
    } // deleteRemovedFile

    /*------------------ removeIp ------------------*/

    public void removeIp(String ipAddr) {
        System.out.println("Entering addToRemoveFile...");

        System.out.println("looking up cec mgr with ip = " + ipAddr);

        String fspHostName = "-";
        String fspIpAddr = "-";

        if (null != ipAddr) {
            try {
                // A host name is resolved to an address; if resolution fails, fspIpAddr stays "-",
                // which does not match any leased IP, so nothing is written.
                InetAddress fspIA = InetAddress.getByName(ipAddr);
                fspIpAddr = fspIA.getHostAddress();
                fspHostName = fspIA.getHostName();
                System.out.println("(converted) hostName = " + fspHostName + " ipAddr = " +
                                   fspIpAddr);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        // if the ip was not leased, then dont add to removed file.
        if (!isDhcpIp(fspIpAddr)) return;

        RandomAccessFile removedFile = null;

        try {
            // Mode "rw" creates the file if needed, and seeking to its length makes the write an
            // append.
            removedFile = new RandomAccessFile(REMOVED_FILE, "rw");
            // to go the end of the file
            removedFile.seek(removedFile.length());

            // add the ip
            String writeLine = fspIpAddr + " " + fspHostName + "\n";
            System.out.println("writing following line to rm file:  >" + writeLine + "<");
            removedFile.writeBytes(writeLine);

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                removedFile.close();
            } catch (Throwable t) {
            }
        } // finally

        System.out.println("Exiting addToRemoveFile...");
    }
  /**
   * The command manager is reinitialized before getInstance, which may start the polling thread;
   * main then returns while that non-daemon thread keeps the JVM running.
   */
  public static final void main(String[] args) {
      // the console command manager takes commands once active, as the program's console manager makes it
      OmConsoleMgr.getConsoleMgr().getCmdMgr().reinitialize();
      getInstance();
  }


} // end class
