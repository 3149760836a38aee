/*
 * Builds plain-text lists of managed CECs and their partitions under /var/hsc/log/ and reports, as
 * one status byte, whether a connection may go ahead. callCommandFromRouter drives each run:
 * initOutputFiles truncates the log and recreates the four list files, justStarted may skip the
 * run during a configured delay after startup, getCecAndLparList fills the files from the console
 * and CEC clients, and closeOutputFiles flushes and closes them. The open writers, the no-CEC
 * counter, the cached console type and the link counter are static fields shared by every call.
 * After each run, linkGetCimFiles symlinks every file into /tmp/ by running an external ln
 * command.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;
import com.ibm.hwmca.fw.util.cmd.CommandResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * Writes CEC and partition lists for CIM status to log files
 */
public class GetCimStatus extends CommandImpl {
  
    /**
     * The prefix is joined straight onto file names, both here and by the "%s%s" in
     * linkGetCimFiles, so it must keep its trailing slash.
     */
    private final static String GETCIM_PATH = "/var/hsc/log/";
    /**
     * initOutputFiles reopens this log without append at the start of every call, so it only ever
     * holds the latest run; TRC writes to it.
     */
    private final static String GETCIM_LOG = "actptnlist_getcimstatus2.log";
        
    private final static String ACTIVE_LPARS_LIST = "actptnlist.txt";
    private final static String ALL_LPARS_LIST = "ptnlist.txt";
    private final static String CEC_LIST  = "ceclist.txt";
    /**
     * Receives the name of each CEC that unsupportCecState flags; the file is recreated empty on
     * every run.
     */
    private final static String CEC_NOOP_LIST  = "ceclist_noop.txt";

    /**
     * Stays null until the first initOutputFiles; until then TRC drops its messages and prints
     * only a notice to stdout.
     */
    private static PrintWriter m_cimwriter = null;

    /**
     * closeOutputFiles closes these streams directly; the matching writers below are only flushed.
     */
    private static FileOutputStream noopCecStream = null;
    private static FileOutputStream cecListStream = null;
    private static FileOutputStream allLparStream = null;
    private static FileOutputStream actLparStream = null;
    
    private static PrintWriter noopCecWriter = null;
    private static PrintWriter cecListWriter = null;
    private static PrintWriter allLparWriter = null;
    private static PrintWriter actLparWriter = null;

    /*
     * Return codes for this call:  
     * (this distinction can be useful when examining trace and return codes)
     * 0: Generated CEC & Lpar list which will indicate to RMC to continue to establish a connection.
     * 1: Generated empty CEC/Lpar list - This will delay RMC from connecting.
     * 
     */
    
    private static boolean m_noCec = false;
    private static boolean m_noLpar = false;
    private static boolean m_mmCecHasNoLpar = false;
    private static boolean m_hasInvalidCecState = false;
    /**
     * Counts consecutive runs in which getCECList gave null. It is reset to 0 whenever a list
     * comes back, and callCommandFromRouter compares it with 2 or 1 to decide whether to hold the
     * status at 1.
     */
    private static int m_noCecCount = 0;
    
    /**
     * Goes up once per call after the links are made, and goes back to 0 when a status of 1 is
     * written or the ln command throws.
     */
    private static int s_linkCnt = 0;             /* Number of calls since the link counter was reset */
    private static PIHSCCECClient m_CECClient = null;
    /**
     * Stays null until iamMegaMouth runs, then holds the cached answer. getCecAndLparList unboxes
     * it, so iamMegaMouth must run before it.
     */
    private static Boolean isMegaMouth = null;
    
    // Used to stop skipping after 10 calls when the uptime looks invalid
    private static int mGetCimInvocation=0;
   

    /**
     * All state and work are static, so no instance is needed.
     */
    GetCimStatus() {
        //Nothing to do.
    }

    
    /**
     * Returns 0 to let connections proceed and 1 to delay them, and writes the same value as a
     * single char to out when writeStatus is set. Any exception thrown while building the files
     * forces 1, but the /tmp links are still made.
     */
    public static int callCommandFromRouter(PIHSCCECClient theClient, 
                                            String[] theArgs, 
                                            PrintStream out, 
                                            boolean writeStatus) {

        int rc = 0;
        LOG("callCommandFromRouter" );
              
        /*
         * All problems between try & catch will return rc=1
         */
        try {            
            // Runs first so the later TRC calls go to a fresh log. If the directory is missing,
            // the FileNotFoundException lands in the catch below and the result is 1.
            initOutputFiles();  // Create/Get output files
            // Must run before getCecAndLparList, which unboxes the cached isMegaMouth.
            boolean iamMM = iamMegaMouth();
         
            // Skip getCIMstatus for configured minutes after reboot
            int delayMins =  getDelayProperty(5);
         
           
            // With no GETCIMSTATUS_DELAY property the wait is 5 minutes. A skipped run leaves the
            // list files empty but still writes status 1.
            if (justStarted(delayMins)) {
                LOG("Skip getcimstatus for "+delayMins+" minutes after reboot!");
                rc=1;
            }
            
            if (rc == 0) {
            
                m_CECClient = theClient;
            
                rc = getCecAndLparList();
            
                TRC("noCec? = " + m_noCec);
                TRC("noCecCounter = " + m_noCecCount);
                TRC("AnyCecHasNoLpar? = " + m_mmCecHasNoLpar);
                TRC("Any CEC in invalid state? = " + m_hasInvalidCecState);
            
                // Example: when getCECList keeps returning null, a MegaMouth console gets 1, 1,
                // then 0 from the third run on, because the count becomes 3 and 3 > 2. Other
                // consoles get 1 once, then 0. This overrides the 0 that getCecAndLparList returns
                // for a null list.
                if (iamMM) {
                    /*
                     *  MEGAMOUTH : delay for 10 minutes if no CEC/lpars 
                     *  are found for 2 iterations
                     */
                    if (m_noCec) {
                        m_noCecCount++;
                        if (m_noCecCount <= 2) {
                            TRC("MM: No Cec/lpar - delay for 10 minutes.");
                            rc = 1;
                        }
                    }
                } else {
                    /*
                     * SDMC / HMC:
                     */
                    if (m_noCec) {
                        m_noCecCount++;
                        if (m_noCecCount <= 1) { 
                            TRC("SDMC/HMC: No Cec - delay for 5 minutes.");
                            rc = 1;
                        }
                    }
                }               
            }
        
            // Close output files
            closeOutputFiles();
        
        } catch (Throwable th) {
            LOG("GetCimStatus.callCommandFromRouter: Getting exception!");
            th.printStackTrace();
            // A second close attempt; any error from it is swallowed so the first failure decides
            // the result.
            try {
                closeOutputFiles();
            } catch (Throwable ignored) {
                // Streams are closed in any case; the original error was logged above.
            }
            rc = 1;    
        }
        
        /*
         *  Link Getcimfiles to /tmp directory - always do this.
         */
        linkGetCimFiles(GETCIM_PATH,"/tmp/", GETCIM_LOG);
        // These links are made even after a skip or an exception, so /tmp always points at the
        // files of the latest run; ln -sf replaces links that already exist.
        linkGetCimFiles(GETCIM_PATH,"/tmp/", ACTIVE_LPARS_LIST);
        linkGetCimFiles(GETCIM_PATH,"/tmp/", ALL_LPARS_LIST);
        linkGetCimFiles(GETCIM_PATH,"/tmp/", CEC_LIST);
        linkGetCimFiles(GETCIM_PATH,"/tmp/", CEC_NOOP_LIST);
        s_linkCnt++;
        
        /*
         * Return rc to passthru
         */
        if (writeStatus) {
            // The byte written is the raw value 0 or 1, not the digit characters. Writing 1 also
            // restarts s_linkCnt.
            if (rc == 0) {
                out.print((char)0);
            } else {
                out.print((char)1);
                s_linkCnt = 0;          /*  Start relink cnt */
            }
        }
       
        LOG("<<- GetCimStatus rc="+rc+" linkCnt="+s_linkCnt);
       
        return rc;
    }

    
    /**
     * Returns 1 when a MegaMouth console has a flagged CEC, when fetching or parsing the CEC list
     * throws, or when the partition phase throws; otherwise 0. A null CEC list only sets m_noCec
     * and returns 0, and callCommandFromRouter decides the delay.
     */
    private static int getCecAndLparList() {
        
        int rc = 0;
        Vector cecNameList = new Vector();      // Used to iterate over Cecs
        Vector cecList = new Vector(); 
        Hashtable cecHash = new Hashtable();

        /*
         * Get CEC info for all managed CECs
         * using factory and client
         */
        
        try {
            cecList = getCECList();
        
            /*
             * Generate CEC list file
             */
            TRC("Generate CEC list in "+GETCIM_PATH+CEC_LIST);
           
            // Only null counts as "no CEC". An empty non-null vector clears m_noCec, resets the
            // counter and leaves the files empty.
            if (cecList == null) {  
                LOG("No CEC were found!");
                // No CECs connected
                m_noCec = true;
                rc = 0;
            } else {
                // Found valid CECs
                m_noCecCount = 0;
                // Because the counter was reset just above, delay counting starts over as soon as
                // any CEC list is returned.
                m_noCec = false;
                m_hasInvalidCecState = false;
                String cec_state = "";
                TRC("num CECs: " + cecList.size());
           
                // Iterate from CEC bean list
                for (int i = 0; i < cecList.size(); i++) {
                    PICECDataBean cecBean = (PICECDataBean) cecList.get(i);
                    cecNameList.add( cecBean.getInternalName() );
                    // unsupportCecState parses this string as an integer. A non-numeric state
                    // throws into the catch below, which marks the states invalid and returns 1.
                    cec_state = cecBean.getCecState().toString();
                    cecListWriter.println(cecBean.getInternalName());
                    // Add to Hash List
                    if (unsupportCecState(cecBean.getInternalName(),cec_state)) {
                        LOG("WARN: CEC " + cecBean.getInternalName() + " "
                            + "is in non-working state and would prevent RMC "
                            + "from establishing new connection.");
                        // The flag is cleared at the start of each successful listing, so it only
                        // reflects CECs seen in this run.
                        m_hasInvalidCecState = true;
                        noopCecWriter.println(cecBean.getInternalName());
                        // FALSE marks a flagged CEC. getPartitionList still reads that CEC's
                        // partitions and only traces the flag.
                        cecHash.put(cecBean.getInternalName(), Boolean.FALSE);
                    } else {
                        cecHash.put(cecBean.getInternalName(), Boolean.TRUE);
                    }
                    TRC("CEC " + i + "=" + cecNameList.get(i) + " State=" + cec_state);
                }
            
                // Print Hashtable to check if any CEC in bad state
                TRC("CEC hash table=" + cecHash);
                // On consoles other than MegaMouth, flagged CECs are still written to the no-op
                // list but do not change rc.
                if (isMegaMouth && m_hasInvalidCecState) {
                    rc = 1;
                } else {
                    rc = 0;
                }

                if (rc == 1) {
                    LOG("rc = 1 would prevent new RMC connection!");
                }
            }      
        
        } catch (Throwable th) {
            // If this catch runs, cecHash holds only the CECs read before the failure, and the
            // partition phase is skipped because rc is 1.
            LOG("Getting exception getting CEC list.");
            // CEC states are unknown, so treat them as invalid
            m_hasInvalidCecState = true;
            th.printStackTrace();
            rc = 1;
        }
        
        /*
         *  Generate Lpar list
         */
        TRC("About to call getAllLpars ------------------------- rc="+rc);
        try {
            // When rc is already 1, both partition files stay empty: they were created by
            // initOutputFiles but nothing is written to them.
            if (rc == 0) {
                Vector allLparList = new Vector();
                Vector actLparList = new Vector();
                // Fills both vectors in the Hashtable's key order, which does not follow the order
                // of the CEC list.
                getPartitionList(cecHash,actLparList,allLparList);
           
                TRC("Generate partition list in "+GETCIM_PATH+ALL_LPARS_LIST);
                TRC("and activate partition list in "+GETCIM_PATH+ACTIVE_LPARS_LIST+"!");               
               
                for (int i=0; i<actLparList.size(); i++) {
                    actLparWriter.println(actLparList.get(i));
                }
               
                for (int i=0; i<allLparList.size(); i++) {
                    allLparWriter.println(allLparList.get(i));
                }                   
            }
        } catch (Exception e) {
            LOG("ERROR: Unexpected exception while getting lpar list.3!");
            e.printStackTrace();
            rc=1;
        }
        
        if (rc==1) {
            LOG("WARN: rc = 1 will prevent new lpars from making RMC connections!");
        }
        
        return rc;
    }
    
    
    /**
     * Initialize output files
     */
    private static void initOutputFiles() throws FileNotFoundException {
        
        // Nulled first so that, if an open below throws, the null checks in closeOutputFiles skip
        // the streams that were not reopened in this run.
        actLparStream = null;
        allLparStream = null;
        cecListStream = null;
        noopCecStream = null;
        
        actLparWriter = null;
        allLparWriter = null;
        cecListWriter = null;
        noopCecWriter = null;
        
        // GetCIM Log file
        
        File logFile = new File(GETCIM_PATH,GETCIM_LOG);
        FileOutputStream cimStream = null;
        // The writer from the previous run is closed; the new FileOutputStream then truncates the
        // log.
        if (m_cimwriter != null) {
            m_cimwriter.close();
        }
        cimStream = new FileOutputStream(GETCIM_PATH + GETCIM_LOG);
        m_cimwriter = new PrintWriter(cimStream);
        
        // We need file objects to delete files if they exist
        File allLparFile = null;
        File actLparFile = null;
        File cecFile = null;
        File noopCecFile = null;
        
        allLparFile = new File(GETCIM_PATH, ALL_LPARS_LIST);
        // The delete result is ignored, because each file is recreated empty below. The files
        // therefore exist after a run even when nothing is written to them.
        allLparFile.delete();
        
        actLparFile = new File(GETCIM_PATH, ACTIVE_LPARS_LIST);
        actLparFile.delete();
              
        cecFile = new File(GETCIM_PATH, CEC_LIST);
        cecFile.delete();
        
        noopCecFile = new File(GETCIM_PATH, CEC_NOOP_LIST);
        noopCecFile.delete();
               
        // The four list files are opened in the order no-op CEC, CEC, all partitions, active
        // partitions.
        noopCecStream = new FileOutputStream(GETCIM_PATH + CEC_NOOP_LIST);
        noopCecWriter = new PrintWriter(noopCecStream);
        
        cecListStream = new FileOutputStream(GETCIM_PATH + CEC_LIST);
        cecListWriter = new PrintWriter(cecListStream);
        
        allLparStream = new FileOutputStream(GETCIM_PATH + ALL_LPARS_LIST);
        allLparWriter = new PrintWriter(allLparStream);
       
        actLparStream = new FileOutputStream(GETCIM_PATH + ACTIVE_LPARS_LIST);
        actLparWriter = new PrintWriter(actLparStream);
    }
    
    
    /**
     * Close output files when done
     * 
     * 
     * @throws IOException
     */
    private static void closeOutputFiles() throws IOException {
        
        // Flush all writers
        if (noopCecWriter != null) {
            // The flushes push buffered lines to the streams, which are closed afterwards without
            // going through the writers.
            noopCecWriter.flush();
        }
        
        if (cecListWriter != null) {
            cecListWriter.flush();
        }
       
        if (allLparWriter != null) {
            allLparWriter.flush();
        }
       
        if (actLparWriter != null) {
            actLparWriter.flush();
        }       
        
        // checkError reports any earlier write failure. The first one found raises an IOException,
        // but the finally block still closes all four streams. m_cimwriter is left open here, so
        // later log lines still reach the file.
        try {
            if (noopCecWriter.checkError()) {
                throw new IOException();
            }
            if (cecListWriter.checkError()) {
                throw new IOException();
            }
            if (allLparWriter.checkError()) {
                throw new IOException();
            }
            if (actLparWriter.checkError()) {
                throw new IOException();
            }
        } finally {
            // Close output streams
            if (noopCecStream != null) noopCecStream.close();
            // Each stream is closed even if the ones before it failed to close cleanly only up to
            // the first close that throws.
            if (cecListStream != null) cecListStream.close();
            if (allLparStream != null) allLparStream.close();
            if (actLparStream != null) actLparStream.close();
        }
    }  
        
    /**
     * Null or empty state gives false. Otherwise the state is parsed and flagged when
     * CecState.isConnected rejects it or when it equals 251 or 241; for example, "251" gives true
     * whatever isConnected says.
     */
    private static boolean unsupportCecState(String internalName, String state) {
               
        if ((null == state) || (state.isEmpty())) {
            return false;
        }
        
        int stateInt = Integer.parseInt(state);
        if (!CecState.isConnected(stateInt) || (stateInt==251) || (stateInt==241)) {
            return true;
        }
        return false;
    }
   
    
    /**
     * Matches exact strings, so "6" is inactive while " 6", "2" or null count as active.
     */
    private static boolean isLparActive(String state) {
        // lpar states 0, 6, 8 and 3 count as not active
        if (!"0".equals(state) && 
                !"6".equals(state) &&
                !"8".equals(state) &&
                !"3".equals(state) ) {
            return true;
        }
        return false;
    }
       
    
    /**
     * The file is read at most once per process, because the result is cached even when the read
     * fails, since FALSE is stored before the try. The result is true only when indexOf("essHMC")
     * reports a position greater than zero in the file text.
     */
    private static boolean iamMegaMouth() {
        
        /*
         * Check for MegaMouth 
         * -approximate check: content of hmcType.properties
         */
        
        if (isMegaMouth == null) {
            isMegaMouth = Boolean.FALSE;
            File hmcType = null;
            // Check for MM
            hmcType = new File("/opt/hsc/data/hmcType.properties");
            try {
                if (hmcType.exists()) {
                    FileInputStream fi_stream = null;
                    byte byte_arr[] = null;      
                    fi_stream = new FileInputStream(hmcType.getAbsolutePath());
                    if (fi_stream != null) {
                        byte_arr = new byte[fi_stream.available()];
                        fi_stream.read(byte_arr);
                        String typeData = new String(byte_arr);
                        if (typeData.indexOf("essHMC") > 0) {
                            isMegaMouth = Boolean.TRUE;
                        }
                        DBG("byte_arr=" + typeData);
                    }
                }
            } catch (Throwable th) {
                LOG("ERROR: Getting exception.");
                th.printStackTrace();
            } 
        }
        
        TRC("iamMegaMouth=" + isMegaMouth);
        return isMegaMouth.booleanValue();
    }
    
    
    /**
     * Can tell when a cec has no Lpar - unless lpar named same as cec :(
     */
    public static int countCecLpars(String lparList, String cecName) {
        // Counts non-overlapping occurrences of cecName in the text. For example, "[cecA_1,
        // cecA_2]" with "cecA" gives 2, and "aaaa" with "aa" gives 2, because the search resumes
        // past the end of each match.
        int idx = -1;
        int cnt = 0;
        while (true) {
            
            // The -1 start value also marks the first pass; later passes search from just past the
            // previous match.
            if (idx == -1 ){ 
                // don't add any length if this is first pass
                idx = lparList.indexOf(cecName); 
            } else {
                // we have at least 1 match
                idx = lparList.indexOf(cecName,idx);
            }
            
            if (idx == -1) {
                break;
            } else {
                cnt++;
                idx += cecName.length();
            }
        }
        TRC("<<- countCecLpars cecName="+cecName+" has numLpar="+cnt);
        return cnt;
    }
    
    
    /**
     * Get a simple property delay time
     */
    protected static int getDelayProperty(int def) {
          
        // Reads GETCIMSTATUS_DELAY from /opt/hsc/data/hmc.properties. A missing file, a
        // non-numeric value or a negative value falls back to def: with def 5, "12" gives 12, "-3"
        // gives 5 and "x" gives 5.
        int timeoutMins = def; 
      
        Properties props = new Properties();
        String toutKey = "GETCIMSTATUS_DELAY";
      
        try {
            FileInputStream propStream = new FileInputStream("/opt/hsc/data/hmc.properties");
            try {
                props.load(propStream);
            } finally {
                propStream.close();
            }
            String value = props.getProperty(toutKey);
            if (value != null) {
                timeoutMins = Integer.parseInt(value);
            }
            timeoutMins = (timeoutMins>=0)? timeoutMins : def;
        } catch (Throwable th) {
            LOG("WARN: getTimeoutProperty Exception Key="+toutKey+" def="+def);
            timeoutMins = def;
        }
      
        TRC("getDelayProperty Key="+toutKey+ " time=" + timeoutMins+ " def time=" + def);
        return timeoutMins;
    }

    
    /**
     * Returns true when lpars is null or empty, or when some CEC name is not found in the joined
     * partition names. For example, CECs [a, b] with lpars [a1, a2] give true, because "b" is not
     * found.
     */
    private static boolean AnyCecHasNoLpars(Vector cecs, Vector lpars) {
        boolean retVal = false;
        
        if ((lpars == null) || (lpars.isEmpty())) {
            LOG("Cec="+cecs+" has no lpar list");
            return true;
        }
        
        String all_lpars = lpars.toString();
        for (int i=0; i<cecs.size(); i++) {
            String a_cec = (String) cecs.get(i);
            int numLpars = countCecLpars(all_lpars,a_cec);
            if (numLpars < 1) {
                retVal = true;
                break;
            }
        }
        return retVal;
    }
    
    
    /**
     * Show how long CCFW has been running, and determine
     * if we should delay/wait
     */
    private static boolean justStarted(int wait_time) {
              
        // Uses the JVM uptime, truncated to whole minutes: with wait_time 5, 299999 ms is 4
        // minutes and gives true, while 300000 ms is 5 and gives false. Any exception gives false,
        // so the run is not skipped.
        try {
            RuntimeMXBean mx = ManagementFactory.getRuntimeMXBean(); 
            long ccfw_time_ms = mx.getUptime();
            long ccfw_time_min = TimeUnit.MILLISECONDS.toMinutes(ccfw_time_ms);
            LOG("CCFW start time : " + new Date(mx.getStartTime()));
            LOG("CCFW uptime (in minutes): " + ccfw_time_min + ", wait time: " + wait_time);
            
            // If the MC's time was reset incorrectly, 
            // then never wait more than 10 calls
            mGetCimInvocation++;
            // The invocation counter grows on every call, so from the eleventh call on a negative
            // uptime no longer causes a skip. Up to then it falls through to return true.
            if (ccfw_time_min < 0) {
                LOG("Did MC's time get reset properly? getcimstatus cnt="+mGetCimInvocation);
                if (mGetCimInvocation > 10) {
                    return false;
                }
            }
            
            if (ccfw_time_min >= wait_time) {
                     return false;
            }
        } catch (Exception e) {
            LOG("ERROR: Getting exception.");
            e.printStackTrace();
            return false;
        }
        return true;
    }
  
    
    /**
     * Gets the console client from the factory singleton, lists the CECs and fetches their data
     * beans with the five keys. Each bean is logged before the vector is returned as is.
     */
    private static Vector getCECList() throws Exception {
                 
        PIHSCClientObjectFactory s_factory = null;
        s_factory = PIHSCClientObjectFactory.getInstance();
        
        //Get a client for console object
        PIHSCConsoleClient conClient = s_factory.createConsoleClient();

        Vector cecList = conClient.getCECs(); 

        String[] cecKeys = {"name", 
                "type_model",
                "serial_num", 
                "state",
                "detailed_state"};
        Vector theDBVector = conClient.getCecDataBeans(cecList, cecKeys);
        
        for (int i = 0; i < theDBVector.size(); i++) {
            PICECDataBean cec = (PICECDataBean)theDBVector.get(i);
            LOG( "Cec #" + i + ": " + cec.getInternalName() + " state=" + cec.getCecState());
        }
        
        TRC( "<<- getCECList");

        return theDBVector;
    }    
  
    /**
     * Creates a client for each CEC in the hash and adds every partition name to allLpars, and the
     * active ones to actLpars. A failure on one CEC is logged and the loop goes on, so names
     * already added for that CEC stay in the lists.
     */
    private static void getPartitionList( Hashtable cecHash, Vector actLpars, Vector allLpars) throws Exception {

        String cecName = null;
        Vector DBVector=null;
        
        if (cecHash.isEmpty()) {
           DBG("No managed CEC.");
           return;
        }   
        
        String lparKeys[] = { "lpar_id", "state", "resource_config"};
        PIHSCClientObjectFactory s_factory = null;
        s_factory = PIHSCClientObjectFactory.getInstance();
        String [] lparList = null;
          
        // Iterate over the Hash table and Get the lpars for every CEC
        for (Enumeration e = cecHash.keys(); e.hasMoreElements();) {
            
            cecName = (String) e.nextElement();
            DBG(cecName);
            
            Boolean goodState = (Boolean) cecHash.get(cecName);
            TRC("Is CEC " + cecName + " in good state?" + goodState);
            PIHSCCECClient cecClient = s_factory.createCECClient( cecName, false );         
           
            PILPARDataBean lpar = null;
            
            lparList = new String[0];
            try {
                DBVector = cecClient.getLPARDataBeans( lparList, lparKeys, true );
                for ( int i = 0; i < DBVector.size(); i++ ) {
                    lpar = (PILPARDataBean)DBVector.get( i );
                    DBG(" name=" + lpar.getInternalName() + " state=" + lpar.getState());
                    allLpars.add(lpar.getInternalName());
                    if (isLparActive(lpar.getState().toString())) {
                        actLpars.add(lpar.getInternalName());
                    }
                }
            } catch (Throwable th) {
                LOG( "Getting exception! " + lpar);
                th.printStackTrace();
            }
        }
    
        TRC("num active lpar="+actLpars.size()+" actLparList= " + actLpars);
        TRC("\ntotal lpar="+allLpars.size()+" allLparList= " + allLpars);
    }

    /**
    * Links the file fName in fromDir into toDir
    * - Expects destination directory to exist
    * 
    * Additionally - existing links are replaced
    * 
    */
   private static void linkGetCimFiles(String fromDir, String toDir, String fName) {
       // Runs, for example, "ln -sf /var/hsc/log/ptnlist.txt /tmp/". A non-zero exit is only
       // logged, while a CommandException also resets s_linkCnt.
       String cmd ="";
       try {     
           cmd = String.format("ln -sf %s%s %s", fromDir, fName, toDir); 
           CommandResult ret = Command.exec(cmd);
           if (ret.getExitValue() != 0) {
               LOG("WARN1: "+cmd+" failed: rc=" + ret.getExitValue() + " stdout=" + ret.getStdOut());
               LOG("stderr=" + ret.getStdErr());
           }
       } catch (CommandException e) {
           LOG("WARN: Can't link: " + cmd);
           e.printStackTrace();
           s_linkCnt = 0;       /* forcibly retry */
       }                   
   }
  
   /**
    * Goes to stdout with a prefix and also through TRC to the log file.
    */
   private static void LOG(String message) {
       System.out.println("GETCIM: " + message);
       TRC(message);
   }
   /**
    * Write a message to the GetCIM log file
    * 
    * @param message
    */
   private static void TRC(String message) {
       // Flushes after every line so the log is complete up to the last message even if the
       // process stops.
       if (m_cimwriter == null) {
           System.out.println("GETCIM: cimwriter not init yet!");
           return;
       }
       DBG(message);           
       m_cimwriter.println(message);
       m_cimwriter.flush();
   }
 
   private static void DBG(String message) {
       // Debug output is disabled
   }
 
}
