/*
 * Runs the external vpdfs command with varying argument lists, then turns its output lines into
 * switch VPD objects: switches, planars, DCAs, risers, whole enclosures and raw dumps. The one
 * shared instance comes from getService, which first checks that the command file exists and that
 * the command reports its database files. Every query builds an argument array and passes it to
 * one of two executeVPDFSCmd variants. Each variant maps the exit code through VPDFSCmdReturnCode,
 * throws through handleError on failure, and returns null when there is no output or the caller
 * accepts a not-found code. The parse methods split each line on whitespace into fixed token
 * positions; getSwitchEnclosures combines several of the per-part queries for each switch.
 */
package com.ibm.hsc.common.util;

import com.ibm.websm.etc.EExec;
import com.ibm.websm.etc.EExecResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Instances hold no fields; every call reruns the external command, so results always reflect the
 * database at call time and nothing is cached except the instance itself.
 */
public class SwitchVPDService {

    /**
     * Messages under this mask are detail traces, written only when Trace.LEVEL is 2 or higher.
     */
    private final static String TRACE_MASKF                   = "JVPDCMDF";
    /**
     * Messages under this mask are method entry and exit traces, written when Trace.LEVEL is 1 or
     * higher.
     */
    private final static String TRACE_MASKT                   = "JVPDCMDT";

    /**
     * Used to dump whole collections or arrays into the trace, one element per line (MULTI_LINE)
     * or all on one line (SINGLE_LINE).
     */
    private final static TraceUtil TRACE_UTIL                 = TraceUtil.getTraceUtil();

    //location of the vpdfs command
    private final static String VPDFS_COMMAND                 = "/opt/hsc/bin/vpdfs";

    /**
     * The cage type follows this flag; the value "all" asks for the full listing that hasSwitches,
     * getSwitchVPD() and getSwitchMTMS scan for switch headers.
     */
    private final static String CAGE_TYPE_ARG                 = "-y";
    private final static String CAGE_TYPE_ALL_VALUE           = "all";
    private final static String FRAME_NUMBER_ARG              = "-f";
    private final static String CAGE_NUMBER_ARG               = "-c";
    private final static String PRIMARY_FRU_ARG               = "-r";
    /**
     * RISER_NUMBER_ARG and ADAPTER_NUMBER_ARG carry the same flag value, and getSwitchDcaVPD also
     * passes its DCA index through ADAPTER_NUMBER_ARG, so changing either constant changes several
     * queries.
     */
    private final static String RISER_NUMBER_ARG              = "-h";
    private final static String ADAPTER_NUMBER_ARG            = "-h";
    private final static String NETWORK_NUMBER_ARG            = "-n";
    private final static String SWITCH_MTMS_ARG               = "-m";
    /**
     * getService sends this flag and value and then compares the first output line to
     * DATABASE_FILES_EXIST_OUTPUT with equals, so the text must match exactly, case included.
     */
    private final static String DATABASE_FILES_EXIST_ARG      = "-v";
    private final static String DATABASE_FILES_EXIST_VALUE    = "database";
    private final static String DATABASE_FILES_EXIST_OUTPUT   = "Database files exist";
    /**
     * dumpSwitchVPDToFile sends this flag and value; the command writes an .xml file, and its name
     * is taken from the first output line.
     */
    private final static String DUMP_SWITCH_VPD_ARG           = "-x";
    private final static String DUMP_SWITCH_VPD_VALUE         = "cluster";

    /**
     * In the full listing, a line starting with this text marks a switch, and the code reads the
     * line right after it as that switch's MTMS.
     */
    private final static String VPD_DB_DUMP_SWITCH_MTMS_TOKEN = "switch mtms:";

    /**
     * Created lazily inside the synchronized getService; it stays null if a check fails, so the
     * next call repeats both checks.
     */
    private static SwitchVPDService SWITCH_VPD_SERVICE_INSTANCE  = null;

    /**
     * Upper bounds for the index probes in getSwitchEnclosures, which tries DCA indexes 0 to 1 and
     * riser indexes 0 to 15. Each probe is a separate command run, so one enclosure costs 19 runs,
     * counting the planar query.
     */
    private static int MAX_NUM_SWITCH_ENCLOSURE_DCAS  = 2;
    private static int MAX_NUM_SWITCH_ENCLOSURE_RISERS = 16;
    
    /***
     * Gets the single instance of this class.
     * @return the single instance of this class.
     * @throws com.ibm.hsc.common.util.SwitchVPDServiceException
     *
     */
    public static final synchronized SwitchVPDService getService() throws SwitchVPDServiceException {
        // The whole method is synchronized on the class, so two threads cannot both pass the null
        // check and create two instances.
        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "-> SwitchVPDService.getService()");

        // Both checks run only while no instance exists; once one has been created, later calls
        // return it without checking the command file or database again.
        if (SWITCH_VPD_SERVICE_INSTANCE == null) {
            //Make sure VPDFS_COMMAND is present.
            File vpdfsCmdFile = new File(VPDFS_COMMAND);
            // Checking the file first gives a clear message instead of a generic failure when the
            // exec attempt cannot find the program.
            if (false == vpdfsCmdFile.exists()) {
                StringBuffer sbMsg = new StringBuffer("The vpdfs command file - ").append(VPDFS_COMMAND);
                sbMsg.append (" - used by this object to retrieve vital product data " + "inputStream missing." );
                if (2 <= Trace.LEVEL) Trace.trace(TRACE_MASKF, "-- " + sbMsg.toString() + "  Throwing SwitchVPDServiceException.");
                throw new SwitchVPDServiceException (sbMsg.toString());
            }

            //Make sure the switch VPD database has been populated.  If database is not populated,
            //throw an exception.
            String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, DATABASE_FILES_EXIST_ARG, DATABASE_FILES_EXIST_VALUE};
            // The static variant is used because no instance exists yet. Passing false makes any
            // non-success exit code, including the not-found code, throw through handleError.
            String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, false);
            // Output is null when the command succeeds but prints nothing; that case is treated
            // like a missing database.
            if (astrCmdOutput == null || astrCmdOutput.length <= 0 || !astrCmdOutput[0].equals(DATABASE_FILES_EXIST_OUTPUT)) {
                StringBuffer sbMsg = new StringBuffer("Instantiation of ").append(SwitchVPDService.class.getName());
                sbMsg.append(" failed:  The switch VPD database does not exist.");
                if (2 <= Trace.LEVEL) Trace.trace(TRACE_MASKF, "-- " + sbMsg.toString() + "  Throwing SwitchVPDServiceException.");
                throw new SwitchVPDServiceException(sbMsg.toString());
            }

            // Assigned only after both checks pass, so a half-checked instance is never published.
            SWITCH_VPD_SERVICE_INSTANCE = new SwitchVPDService ();
        }
        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "<- SwitchVPDService.getService()");
        return SWITCH_VPD_SERVICE_INSTANCE;
    }

    // Prevents instantiation of this object.
    private SwitchVPDService () {
        // Private, so getService is the only way to obtain the instance.
        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "<> SwitchVPDService.SwitchVPDService()");
    }

    /***
     * Determines whether there are any switches defined in the switch VPD.
     * @return true if there are switches defined in the switch VPD; otherwise, false.
     * @throws com.ibm.hsc.common.util.SwitchVPDServiceException
     *
     */
    public boolean hasSwitches () throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "-> SwitchVPDService.hasSwitches()");

        // Starts false, so an empty listing or a not-found exit code (allowed here, giving null
        // output) returns false.
        boolean bHasSwitches = false;
        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, CAGE_TYPE_ARG, CAGE_TYPE_ALL_VALUE};
        // Passing true means a database with no matching entries yields null output instead of an
        // exception.
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, true);
        if (astrCmdOutput != null && astrCmdOutput.length > 0) {
            for (int i = 0; i < astrCmdOutput.length; i++) {
                // The startsWith match is case-sensitive and needs the token at the very start of
                // the line; parseOutputLines trims only the whole output, so inner lines keep any
                // leading spaces.
                if (astrCmdOutput[i].startsWith (VPD_DB_DUMP_SWITCH_MTMS_TOKEN)) {
                    bHasSwitches = true;
                    break;
                }
            }
        }

        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "<- SwitchVPDService.hasSwitches()::" + bHasSwitches);
        return bHasSwitches;
    }

    /**
     * Finds switches in two steps: it scans the full listing for header lines, then runs one more
     * query per MTMS found. For example, lines "switch mtms:" and "  M1 " lead to
     * getSwitchVPD("M1"). Returns null, not an empty set, when nothing is found.
     */
    public Set getSwitchVPD () throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "-> SwitchVPDService.getSwitchVPD()");

        Set hsSwitchVPD = null;
        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, CAGE_TYPE_ARG, CAGE_TYPE_ALL_VALUE};
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, true);
        if (astrCmdOutput != null && astrCmdOutput.length > 0) {
            SwitchVPD switchVPD;
            String strSwitchMTMS;
            // True only while the previous line was a header. After a header, a second header line
            // still matches startsWith and keeps the flag set, so the line after the last header
            // is the one used.
            boolean bSwitchMTMSFound = false;
            Set hsSwitchVPDTemp = new HashSet();
            for (int i = 0; i < astrCmdOutput.length; i++) {
                if (astrCmdOutput[i].startsWith (VPD_DB_DUMP_SWITCH_MTMS_TOKEN)) {
                    bSwitchMTMSFound = true;
                }
                else if (bSwitchMTMSFound) {
                    strSwitchMTMS = astrCmdOutput[i].trim();
                    // One extra command run per switch; a null result, meaning that MTMS had no
                    // planar row, is simply left out of the set.
                    switchVPD = getSwitchVPD (strSwitchMTMS);
                    if (switchVPD != null) {
                        hsSwitchVPDTemp.add (switchVPD);
                    }
                    // Reset so only the single line right after each header is treated as an MTMS;
                    // later lines are ignored until the next header.
                    bSwitchMTMSFound = false;
                }
            }
            // An empty set becomes null, so callers test for null and never for emptiness.
            hsSwitchVPD = (hsSwitchVPDTemp.size() > 0 ? hsSwitchVPDTemp : null);
        }

        if (2 <= Trace.LEVEL) {
            if (hsSwitchVPD != null) {
                StringBuffer sbMsg = new StringBuffer();
                sbMsg.append("-- returning ").append(hsSwitchVPD.size()).append(" switches:");
                Trace.trace(TRACE_MASKF, sbMsg.toString());

                TRACE_UTIL.trace (2, TRACE_MASKF, "--   ", null, TraceUtilFormat.MULTI_LINE, hsSwitchVPD);
            }
            else {
                Trace.trace(TRACE_MASKF, "-- returning " );
            }
        }

        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "<- SwitchVPDService.getSwitchVPD()");
        return hsSwitchVPD;
    }

    /**
     * Runs the same header scan as getSwitchVPD() but collects the trimmed MTMS strings without
     * running any per-switch query. The LinkedHashSet keeps the order of first appearance and
     * keeps each equal MTMS string only once; the result is null when no header was followed by a
     * line.
     */
    public String[] getSwitchMTMS () throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "-> SwitchVPDService.getSwitchClusters()");

        LinkedHashSet lhsSwitchClusterMTMS = null;
        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, CAGE_TYPE_ARG, CAGE_TYPE_ALL_VALUE};
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, true);
        if (astrCmdOutput != null && astrCmdOutput.length > 0) {
            String strSwitchMTMS;
            boolean bSwitchMTMSFound = false;
            for (int i = 0; i < astrCmdOutput.length; i++) {
                if (astrCmdOutput[i].startsWith (VPD_DB_DUMP_SWITCH_MTMS_TOKEN)) {
                    bSwitchMTMSFound = true;
                }
                else if (bSwitchMTMSFound) {
                    strSwitchMTMS = astrCmdOutput[i].trim();
                    // Created only when the first MTMS is found, so the null return for "no
                    // switches" needs no separate empty check.
                    if (lhsSwitchClusterMTMS == null) {
                        lhsSwitchClusterMTMS = new LinkedHashSet();
                    }
                    lhsSwitchClusterMTMS.add (strSwitchMTMS);
                    bSwitchMTMSFound = false;
                }
            }
        }

        if (2 <= Trace.LEVEL) {
            if (lhsSwitchClusterMTMS != null) {
                StringBuffer sbMsg = new StringBuffer();
                sbMsg.append("-- returning ").append(lhsSwitchClusterMTMS.size()).append(" switches:");
                Trace.trace(TRACE_MASKF, sbMsg.toString());

                TRACE_UTIL.trace (2, TRACE_MASKF, "--   ", null, TraceUtilFormat.MULTI_LINE, lhsSwitchClusterMTMS);
            }
            else {
                Trace.trace(TRACE_MASKF, "-- returning null");
            }
        }

        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "<- SwitchVPDService.getSwitchClusters()");
        // Copies the set into an array in insertion order.
        return (lhsSwitchClusterMTMS != null ? (String[])lhsSwitchClusterMTMS.toArray (new String[lhsSwitchClusterMTMS.size()]) : null);
    }

    /**
     * Asks for switch-planar rows in one frame. Each output line must read "frame cage MTMS", for
     * example "3 1 M1" gives frame 3, cage 1. A malformed line throws from parseSwitchOutput
     * instead of being skipped. The command built here is the same as in getSwitchesInFrame.
     */
    public Set getSwitchVPD (int iFrameNumber) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "-> SwitchVPDService.getSwitchVPD(" + iFrameNumber + ")");

        Set hsSwitchVPD = null;
        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, CAGE_TYPE_ARG, PrimaryFru.SWITCH_PLANAR.getCageType(),
                                             FRAME_NUMBER_ARG, String.valueOf(iFrameNumber)};
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, true);
        if (astrCmdOutput != null && astrCmdOutput.length > 0) {
            // Sized to the line count, since each line gives one entry.
            hsSwitchVPD = new HashSet (astrCmdOutput.length);
            String strCmdOutput;
            SwitchVPD switchVPD;
            for (int i = 0; i < astrCmdOutput.length; i++) {
                strCmdOutput = astrCmdOutput[i];
                switchVPD = parseSwitchOutput (strCmdOutput);
                hsSwitchVPD.add (switchVPD);
            }
        }

        if (2 <= Trace.LEVEL) {
            if (hsSwitchVPD != null) {
                StringBuffer sbMsg = new StringBuffer();
                sbMsg.append("-- returning ").append(hsSwitchVPD.size()).append(" switches:");
                Trace.trace(TRACE_MASKF, sbMsg.toString());

                TRACE_UTIL.trace (2, TRACE_MASKF, "--   ", null, TraceUtilFormat.MULTI_LINE, hsSwitchVPD);
            }
            else {
                Trace.trace(TRACE_MASKF, "-- returning " );
            }
        }

        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "<- SwitchVPDService.getSwitchVPD(" + iFrameNumber + ")");
        return hsSwitchVPD;
    }

    /**
     * For each switch from getSwitchVPD() it gathers the planar, every DCA and riser that answers,
     * and wraps them in one SwitchEnclosureVPD. The source set is a HashSet, so the enclosure
     * order follows that set's iteration order, which is then kept by the LinkedHashSet. The
     * result is null when getSwitchVPD() finds no switches.
     */
    public Set getSwitchEnclosures () throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "-> SwitchVPDService.getSwitchEnclosures()");

        LinkedHashSet lhsSwitchEnclosureVPD = null;
        Set setOfSwitchVPD = getSwitchVPD ();
        if (setOfSwitchVPD != null) {
            lhsSwitchEnclosureVPD = new LinkedHashSet (setOfSwitchVPD.size());
            Iterator itSwitchVPD = setOfSwitchVPD.iterator();
            while (itSwitchVPD.hasNext()) {
                SwitchVPD switchVPD = (SwitchVPD)itSwitchVPD.next();
                int iFrameNumber = switchVPD.getFrameNumber();
                int iCageNumber = switchVPD.getCageNumber();
                // Can be null when the planar query finds no row; the null is passed on to the
                // enclosure unchanged.
                SwitchPlanarVPD switchPlanarVPD = getSwitchPlanarVPD (iFrameNumber, iCageNumber);

                LinkedHashSet lhsSwitchDcaVPD = null;
                SwitchDcaVPD switchDcaVPD;
                // Every index is probed, even after gaps: if only riser 3 answers, the riser set
                // holds just that one. Each probe allows not-found, so a missing part gives null
                // and no exception.
                for (int i = 0; i < MAX_NUM_SWITCH_ENCLOSURE_DCAS; i++) {
                    switchDcaVPD = getSwitchDcaVPD (iFrameNumber, iCageNumber, i);
                    if (switchDcaVPD != null) {
                        // The set stays null when no DCA answers, so the enclosure receives null,
                        // not an empty set.
                        lhsSwitchDcaVPD = (lhsSwitchDcaVPD != null ? lhsSwitchDcaVPD : new LinkedHashSet(MAX_NUM_SWITCH_ENCLOSURE_DCAS));
                        lhsSwitchDcaVPD.add (switchDcaVPD);
                    }
                }

                LinkedHashSet lhsSwitchRiserVPD = null;
                SwitchRiserVPD switchRiserVPD;
                for (int i = 0; i < MAX_NUM_SWITCH_ENCLOSURE_RISERS; i++) {
                    switchRiserVPD = getSwitchRiserVPD (iFrameNumber, iCageNumber, i);
                    if (switchRiserVPD != null) {
                        // Same lazy creation as for DCAs; an enclosure with no risers gets a null
                        // riser set.
                        lhsSwitchRiserVPD = (lhsSwitchRiserVPD != null ? lhsSwitchRiserVPD : new LinkedHashSet(MAX_NUM_SWITCH_ENCLOSURE_RISERS));
                        lhsSwitchRiserVPD.add (switchRiserVPD);
                    }
                }

                SwitchEnclosureVPD switchEnclosureVPD = new SwitchEnclosureVPD (switchVPD, switchPlanarVPD, lhsSwitchDcaVPD, lhsSwitchRiserVPD);
                lhsSwitchEnclosureVPD.add (switchEnclosureVPD);
            }
        }

        if (2 <= Trace.LEVEL) {
            if (lhsSwitchEnclosureVPD != null) {
                StringBuffer sbMsg = new StringBuffer();
                sbMsg.append("-- returning ").append(lhsSwitchEnclosureVPD.size()).append(" switch enclosures:");
                Trace.trace(TRACE_MASKF, sbMsg.toString());

                TRACE_UTIL.trace (2, TRACE_MASKF, "--   ", null, TraceUtilFormat.MULTI_LINE, lhsSwitchEnclosureVPD);
            }
            else {
                Trace.trace(TRACE_MASKF, "-- returning null" );
            }
        }

        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "<- SwitchVPDService.getSwitchEnclosures()");
        return lhsSwitchEnclosureVPD;
    }

    /**
     * Selects rows by network number, using the DCA cage type as the -y value, and parses each
     * output line as a "frame cage MTMS" switch row. Returns null when the command prints nothing
     * or reports not-found.
     */
    public Set getSwitchesInNetwork(int iNetworkNumber) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.getSwitchesInNetwork(").append(iNetworkNumber);
            sbMsg.append(")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        Set hsSwitchVPD = null;
        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, CAGE_TYPE_ARG, PrimaryFru.SWITCH_DCA.getCageType(),
                                             NETWORK_NUMBER_ARG, String.valueOf(iNetworkNumber)};
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, true);
        if (astrCmdOutput != null && astrCmdOutput.length > 0) {
            hsSwitchVPD = new HashSet(astrCmdOutput.length);
            SwitchVPD switchVPD;
            for (int i = 0; i < astrCmdOutput.length; i++) {
                switchVPD = parseSwitchOutput(astrCmdOutput[i]);
                hsSwitchVPD.add(switchVPD);
            }
        }

        if (2 <= Trace.LEVEL) {
            if (hsSwitchVPD != null) {
                StringBuffer sbMsg = new StringBuffer();
                sbMsg.append("-- returning ").append(hsSwitchVPD.size()).append(" switches:");
                Trace.trace(TRACE_MASKF, sbMsg.toString());

                TRACE_UTIL.trace (2, TRACE_MASKF, "--   ", null, TraceUtilFormat.MULTI_LINE, hsSwitchVPD);
            }
            else {
                Trace.trace(TRACE_MASKF, "-- returning null" );
            }
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.getSwitchesInNetwork(").append(iNetworkNumber);
            sbMsg.append(")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }
        return hsSwitchVPD;
    }

    /**
     * Filters the switch-planar rows by frame and parses every line into a SwitchVPD; one
     * malformed line makes the whole call throw.
     */
    public Set getSwitchesInFrame (int iFrameNumber) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "-> SwitchVPDService.getSwitchesInFrame(" + iFrameNumber + ")");

        Set hsSwitchVPD = null;
        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, CAGE_TYPE_ARG, PrimaryFru.SWITCH_PLANAR.getCageType(),
                                             FRAME_NUMBER_ARG, String.valueOf(iFrameNumber)};
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, true);
        if (astrCmdOutput != null && astrCmdOutput.length > 0) {
            hsSwitchVPD = new HashSet(astrCmdOutput.length);
            SwitchVPD switchVPD;
            for (int i = 0; i < astrCmdOutput.length; i++) {
                switchVPD = parseSwitchOutput(astrCmdOutput[i]);
                hsSwitchVPD.add(switchVPD);
            }
        }

        if (2 <= Trace.LEVEL) {
            if (hsSwitchVPD != null) {
                StringBuffer sbMsg = new StringBuffer();
                sbMsg.append("-- returning ").append(hsSwitchVPD.size()).append(" switches:");
                Trace.trace(TRACE_MASKF, sbMsg.toString());

                TRACE_UTIL.trace (2, TRACE_MASKF, "--   ", null, TraceUtilFormat.MULTI_LINE, hsSwitchVPD);
            }
            else {
                Trace.trace(TRACE_MASKF, "-- returning null" );
            }
        }

        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "<- SwitchVPDService.getSwitchesInFrame(" + iFrameNumber + ")");
        return hsSwitchVPD;
    }

    /**
     * Narrows the switch-planar query to one frame, cage and CEC adapter, passing the adapter's
     * FRU type after -r and its number after -h. Every returned line must parse as a "frame cage
     * MTMS" row.
     */
    public Set getSwitchesAttachedToAdapter(int iFrameNumber, int iCageNumber, int iAdapterNumber) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.getSwitchesAttachedToAdapter(");
            sbMsg.append(iFrameNumber).append(", ").append(iCageNumber).append(iAdapterNumber).append(")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        Set hsSwitchVPD = null;
        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, CAGE_TYPE_ARG, PrimaryFru.SWITCH_PLANAR.getCageType(),
                                             FRAME_NUMBER_ARG, String.valueOf(iFrameNumber),
                                             CAGE_NUMBER_ARG, String.valueOf(iCageNumber),
                                             PRIMARY_FRU_ARG, PrimaryFru.CEC_ADAPTER.getFruType(),
                                             ADAPTER_NUMBER_ARG, String.valueOf(iAdapterNumber)};
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, true);
        if (astrCmdOutput != null && astrCmdOutput.length > 0) {
            hsSwitchVPD = new HashSet(astrCmdOutput.length);
            SwitchVPD switchVPD;
            for (int i = 0; i < astrCmdOutput.length; i++) {
                switchVPD = parseSwitchOutput(astrCmdOutput[i]);
                hsSwitchVPD.add(switchVPD);
            }
        }

        if (2 <= Trace.LEVEL) {
            if (hsSwitchVPD != null) {
                StringBuffer sbMsg = new StringBuffer();
                sbMsg.append("-- returning ").append(hsSwitchVPD.size()).append(" switches:");
                Trace.trace(TRACE_MASKF, sbMsg.toString());

                TRACE_UTIL.trace (2, TRACE_MASKF, "--   ", null, TraceUtilFormat.MULTI_LINE, hsSwitchVPD);
            }
            else {
                Trace.trace(TRACE_MASKF, "-- returning null" );
            }
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.getSwitchesAttachedToAdapter(");
            sbMsg.append(iFrameNumber).append(", ").append(iCageNumber).append(iAdapterNumber).append(")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }
        return hsSwitchVPD;
    }

    /**
     * Queries the planar FRU of one cage and parses only the first output line, with FRU id -1
     * because a planar has no index. Any further lines are ignored, and the result is null when
     * nothing is returned.
     */
    public SwitchPlanarVPD getSwitchPlanarVPD (int iFrameNumber, int iCageNumber) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.getSwitchPlanarVPD(");
            sbMsg.append(iFrameNumber).append(",").append(iCageNumber).append(")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        SwitchPlanarVPD switchPlanarVPD = null;
        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, CAGE_TYPE_ARG, PrimaryFru.SWITCH_PLANAR.getCageType(),
                                             FRAME_NUMBER_ARG, String.valueOf(iFrameNumber),
                                             CAGE_NUMBER_ARG, String.valueOf(iCageNumber),
                                             PRIMARY_FRU_ARG, PrimaryFru.SWITCH_PLANAR.getFruType()};
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, true);
        if (astrCmdOutput != null && astrCmdOutput.length > 0) {
            switchPlanarVPD = parseSwitchPlanarOutput(iFrameNumber, iCageNumber, astrCmdOutput[0]);
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.getSwitchPlanarVPD(");
            sbMsg.append(iFrameNumber).append(",").append(iCageNumber).append(")::");
            if (switchPlanarVPD != null) {
                // The object traces its own contents after the prefix built here, on one line.
                switchPlanarVPD.traceContents(1, TRACE_MASKT, sbMsg.toString(),TraceUtilFormat.SINGLE_LINE);
            }
            else {
                sbMsg.append("null");
                Trace.trace(TRACE_MASKT, sbMsg.toString());
            }
        }

        return switchPlanarVPD;
    }

    /**
     * Queries one DCA by index, sent with the -h flag, and parses the first output line as "MTMS
     * partNumber serialNumber CCIN". A not-found code gives null, which is how getSwitchEnclosures
     * detects that a DCA index is absent.
     */
    public SwitchDcaVPD getSwitchDcaVPD (int iFrameNumber, int iCageNumber, int iDcaNumber) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.getSwitchDcaVPD(");
            sbMsg.append(iFrameNumber).append(", ").append(iCageNumber).append(iDcaNumber).append(")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, CAGE_TYPE_ARG, PrimaryFru.SWITCH_DCA.getCageType(),
                                             FRAME_NUMBER_ARG, String.valueOf(iFrameNumber),
                                             CAGE_NUMBER_ARG, String.valueOf(iCageNumber),
                                             PRIMARY_FRU_ARG, PrimaryFru.SWITCH_DCA.getFruType(),
                                             ADAPTER_NUMBER_ARG, String.valueOf(iDcaNumber)};
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, true);
        SwitchDcaVPD switchDcaVPD = null;
        if (astrCmdOutput != null && astrCmdOutput.length > 0) {
            switchDcaVPD = parseSwitchDcaOutput(iFrameNumber, iCageNumber, iDcaNumber, astrCmdOutput[0]);
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.getSwitchDcaVPD(");
            sbMsg.append(iFrameNumber).append(", ").append(iCageNumber).append(iDcaNumber).append(")::");
            if (switchDcaVPD != null) {
                switchDcaVPD.traceContents(1, TRACE_MASKT, sbMsg.toString(),TraceUtilFormat.SINGLE_LINE);
            }
            else {
                sbMsg.append("null");
                Trace.trace(TRACE_MASKT, sbMsg.toString());
            }
        }

        return switchDcaVPD;
    }

    /**
     * Queries one riser by index and parses the first line the same way as the DCA query; null
     * means the riser index has no entry.
     */
    public SwitchRiserVPD getSwitchRiserVPD (int iFrameNumber, int iCageNumber, int iRiserNumber) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.getSwitchRiserVPD(");
            sbMsg.append(iFrameNumber).append(", ").append(iCageNumber).append(iRiserNumber).append(")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, CAGE_TYPE_ARG, PrimaryFru.SWITCH_RISER.getCageType(),
                                             FRAME_NUMBER_ARG, String.valueOf(iFrameNumber),
                                             CAGE_NUMBER_ARG, String.valueOf(iCageNumber),
                                             RISER_NUMBER_ARG, String.valueOf(iRiserNumber),
                                             PRIMARY_FRU_ARG, PrimaryFru.SWITCH_RISER.getFruType()};
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, true);
        SwitchRiserVPD switchRiserVPD = null;
        if (astrCmdOutput != null && astrCmdOutput.length > 0) {
            switchRiserVPD = parseSwitchRiserOutput(iFrameNumber, iCageNumber, iRiserNumber, astrCmdOutput[0]);
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.getSwitchRiserVPD(");
            sbMsg.append(iFrameNumber).append(", ").append(iCageNumber).append(iRiserNumber).append(")::");
            if (switchRiserVPD != null) {
                switchRiserVPD.traceContents(1, TRACE_MASKT, sbMsg.toString(),TraceUtilFormat.SINGLE_LINE);
            }
            else {
                sbMsg.append("null");
                Trace.trace(TRACE_MASKT, sbMsg.toString());
            }
        }

        return switchRiserVPD;
    }

    /**
     * Looks up the planar row for one MTMS; this is the per-switch query that getSwitchVPD() runs
     * for each header it finds. Only the first output line is parsed.
     */
    public SwitchVPD getSwitchVPD (String strSwitchMTMS) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "-> SwitchVPDService.getSwitchVPD(" + strSwitchMTMS + ")");

        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, CAGE_TYPE_ARG, PrimaryFru.SWITCH_PLANAR.getCageType(),
                                             SWITCH_MTMS_ARG, strSwitchMTMS};
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, true);
        SwitchVPD switchVPD = null;
        if (astrCmdOutput != null && astrCmdOutput.length > 0) {
            switchVPD = parseSwitchOutput (astrCmdOutput[0]);
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.getSwitchVPD(");
            sbMsg.append(strSwitchMTMS).append(")::");
            if (switchVPD != null) {
                switchVPD.traceContents(1, TRACE_MASKT, sbMsg.toString(),TraceUtilFormat.SINGLE_LINE);
            }
            else {
                sbMsg.append("null");
                Trace.trace(TRACE_MASKT, sbMsg.toString());
            }
        }
        return switchVPD;
    }

    /**
     * Looks up the planar row for one frame and cage and parses the first output line; the result
     * is null when there is none.
     */
    public SwitchVPD getSwitchVPD (int iFrameNumber, int iCageNumber) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.getSwitchVPD(");
            sbMsg.append(iFrameNumber).append(",").append(iCageNumber).append(")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, CAGE_TYPE_ARG, PrimaryFru.SWITCH_PLANAR.getCageType(),
                                             FRAME_NUMBER_ARG, String.valueOf(iFrameNumber),
                                             CAGE_NUMBER_ARG, String.valueOf(iCageNumber)};
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, true);
        SwitchVPD switchVPD = null;
        if (astrCmdOutput != null && astrCmdOutput.length > 0) {
            switchVPD = parseSwitchOutput (astrCmdOutput[0]);
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.getSwitchVPD(");
            sbMsg.append(iFrameNumber).append(",").append(iCageNumber).append(")::");
            if (switchVPD != null) {
                switchVPD.traceContents(1, TRACE_MASKT, sbMsg.toString(),TraceUtilFormat.SINGLE_LINE);
            }
            else {
                sbMsg.append("null");
                Trace.trace(TRACE_MASKT, sbMsg.toString());
            }
        }
        return switchVPD;
    }

    /**
     * Runs "-x cluster" with the user's home directory as its working directory and returns a File
     * for the .xml name printed in the first output line. The File is built from the home path and
     * that name; this method does not check that the file exists. Not-found is not allowed here,
     * so any non-success code throws.
     */
    public File dumpSwitchVPDToFile () throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.dumpSwitchVPDToFile()");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        //Always dump to the specific user directory (i.e.  java system property user.home).
        String strHomeDir = System.getProperty("user.home");
        File homeDirFile = new File (strHomeDir);

        //Retrieve vitalproductdata information from the database file.
        String[] astrVPDFSCmd = new String[]{VPDFS_COMMAND, DUMP_SWITCH_VPD_ARG, DUMP_SWITCH_VPD_VALUE};
        // The Runtime-based variant is needed here because only it accepts a working directory.
        String[] astrCmdOutput = executeVPDFSCmd (astrVPDFSCmd, homeDirFile, false);

        File switchVPDFile;
        // Empty output means there is no name for the dumped file, so there is nothing to return.
        if (astrCmdOutput == null || astrCmdOutput.length == 0) {
            StringBuffer sbMsg = new StringBuffer("runtime command='vpdfs -x cluster' returned zero output.");
            if (2 <= Trace.LEVEL) Trace.trace(TRACE_MASKF, "-- " + sbMsg.toString() + "  Throwing SwitchVPDServiceException.");
            throw new SwitchVPDServiceException(sbMsg.toString());
        }
        else {
            //The first output line names the dumped .xml file.
            String strVPDFileName = parseSwitchClusterFilename(astrCmdOutput[0]);
            if (strVPDFileName == null) {
                StringBuffer sbMsg = new StringBuffer("Unable to parse switch cluster filename from output of '");
                sbMsg.append(VPDFS_COMMAND).append(" ").append(DUMP_SWITCH_VPD_ARG).append(" ");
                sbMsg.append(DUMP_SWITCH_VPD_VALUE).append("' command.");
                if (2 <= Trace.LEVEL) Trace.trace(TRACE_MASKF, "-- " + sbMsg.toString() + "  Throwing SwitchVPDServiceException.");
                throw new SwitchVPDServiceException(sbMsg.toString());
            }
            else {
                switchVPDFile = new File (strHomeDir, strVPDFileName);
            }
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.dumpSwitchVPDToFile()::");
            sbMsg.append(switchVPDFile.getPath());
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }
        return switchVPDFile;
    }

    /**
     * Produces the dump through dumpSwitchVPDToFile, then reads that file line by line into an
     * array. A missing or unreadable file is wrapped in a SwitchVPDServiceException that names the
     * file. The dumped file is left on disk.
     */
    public String[] dumpSwitchVPD () throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.dumpSwitchVPD()");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        String[] astrSwitchVPD;
        ArrayList alVPDFileLine = new ArrayList();
        String strFileLine;
        BufferedReader switchVPDFileReader = null;

        // Called before the try, so its exceptions pass straight to the caller and are not
        // rewrapped by the catches below.
        File switchVPDFile = dumpSwitchVPDToFile();
        try {
            //Read in the contents of the file containing the switch VPD.
            switchVPDFileReader = new BufferedReader (new FileReader(switchVPDFile));

            // readLine strips the line endings, so the array holds bare lines.
            while ((strFileLine = switchVPDFileReader.readLine()) != null) {
                alVPDFileLine.add(strFileLine);
            }
        }
        catch (FileNotFoundException e) {
            StringBuffer sbMsg = new StringBuffer("Caught ").append(e.toString());
            sbMsg.append(" trying to open file named ").append(switchVPDFile).append(".");
            if (2 <= Trace.LEVEL) {
                Trace.trace(TRACE_MASKF, "-- " + sbMsg.toString() + "  Throwing SwitchVPDServiceException.");
                Trace.trace(TRACE_MASKF, e);
            }
            throw new SwitchVPDServiceException (sbMsg.toString());
        }
        catch(IOException e) {
            StringBuffer sbMsg = new StringBuffer("Caught ").append(e.toString());
            sbMsg.append(" trying to read file named ").append(switchVPDFile).append(".");
            if (2 <= Trace.LEVEL) {
                Trace.trace(TRACE_MASKF, "-- " + sbMsg.toString() + "  Throwing SwitchVPDServiceException.");
                Trace.trace(TRACE_MASKF, e);
            }
            throw new SwitchVPDServiceException (sbMsg.toString());
        }
        finally {
            // Runs on success and on failure. A failed close is only traced, so lines already read
            // are still returned.
            try {
                if (switchVPDFileReader != null) {
                    switchVPDFileReader.close();
                    switchVPDFileReader = null;
                }
            }
            catch (IOException e) {
                if (2 <= Trace.LEVEL) {
                    StringBuffer sbMsg = new StringBuffer("-- failed to close ").append(switchVPDFile.getPath());
                    sbMsg.append(" file.");
                    Trace.trace(TRACE_MASKF, sbMsg.toString());
                }
            }
        }

        if (2 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-- returning switch VPD:");
            Trace.trace(TRACE_MASKF, sbMsg.toString());
            TRACE_UTIL.trace (2, TRACE_MASKF, "--   ", null, TraceUtilFormat.MULTI_LINE, alVPDFileLine);
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.dumpSwitchVPD()");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        // An empty file gives an empty array, not null.
        astrSwitchVPD = (String[])alVPDFileLine.toArray(new String[alVPDFileLine.size()]);
        return astrSwitchVPD;
    }

    /**
     * Splits on whitespace and returns the first token ending in ".xml", with a case-sensitive
     * check. It returns null when there is no such token, for example "x y.xml z.xml" gives
     * "y.xml" and "x y" gives null.
     */
    private String parseSwitchClusterFilename (String strCmdOutput) {
        StringTokenizer stCmdOutput = new StringTokenizer(strCmdOutput);
        String strNextToken;
        String strSwitchClusterFilename = null;
        while (stCmdOutput.hasMoreTokens()) {
            strNextToken = stCmdOutput.nextToken();
            if (strNextToken.endsWith (".xml")) {
                strSwitchClusterFilename = strNextToken;
                break;
            }
        }
        return strSwitchClusterFilename;
    }

    /**
     * Executes the vpdfs command in the local working directory to retrieve
     *  information.
     * @return A String array in which each element is a line of output from the command.
     * @see SwitchVPDService#executeVPDFSCmd(String[], File, boolean)
     */
    private static String[] executeVPDFSCmd (String[] astrVPDFSCmd, boolean bAllowResultsNotFound) throws SwitchVPDServiceException {
        // Static so getService can call it before any instance exists. Returns null when the
        // command succeeds with empty stdout, or when the exit code is not-found and
        // bAllowResultsNotFound is true; every other non-success code throws.
        String[] astrOutputLine = null;

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.executeVPDFSCmd(String[], boolean)");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }
        if (2 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-- executing external program:  ");
            for (int i = 0; i < astrVPDFSCmd.length; i++) {
                String strCmdArg = astrVPDFSCmd[i];
                sbMsg.append(strCmdArg).append(" ");
            }
            Trace.trace(TRACE_MASKF, sbMsg.toString());
        }
        EExec eExec = new EExec(astrVPDFSCmd);
        // Exit code, stdout and stderr are all taken from the returned result object below.
        EExecResult eExecResult = eExec.exec();

        String strStdout = null;
        int iVPDFSCmdRc = eExecResult.getRc();
        VPDFSCmdReturnCode vpdfsCmdRc = null;
        try {
            // A code that VPDFSCmdReturnCode.valueOf rejects with IllegalArgumentException is
            // wrapped, with the full command and its stderr text in the message.
            vpdfsCmdRc = VPDFSCmdReturnCode.valueOf(iVPDFSCmdRc);
        }
        catch (IllegalArgumentException e) {
            StringBuffer sbMsg = new StringBuffer("unknown rc=");
            sbMsg.append(iVPDFSCmdRc).append(" returned from runtime command='");
            for (int i = 0; i < astrVPDFSCmd.length; i++) {
                String strCmdArg = astrVPDFSCmd[i];
                sbMsg.append(strCmdArg).append(" ");
            }
            sbMsg.append("', stderr='").append(eExecResult.getStderr()).append("'.");
            if (2 <= Trace.LEVEL) {
                Trace.trace(TRACE_MASKF, sbMsg.toString() + "  Throwing SwitchVPDServiceException.");
                Trace.trace(TRACE_MASKF, e);
            }
            throw new SwitchVPDServiceException (sbMsg.toString(), e);
        }

        if (vpdfsCmdRc == VPDFSCmdReturnCode.SUCCESSFUL_COMPLETION) {
            strStdout = eExecResult.getStdout();
            // Empty stdout leaves the result null rather than an empty array.
            if (strStdout != null && strStdout.length() > 0) {
                astrOutputLine = parseOutputLines(strStdout);
            }
        }
        else if (!bAllowResultsNotFound || vpdfsCmdRc != VPDFSCmdReturnCode.RESULTS_NOT_FOUND_IN_VPD_DB) {
            handleError (vpdfsCmdRc, astrVPDFSCmd);
        }

        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "<- SwitchVPDService.executeVPDFSCmd(String[], boolean)::");
            TRACE_UTIL.trace (1, TRACE_MASKT, "   ", null, TraceUtilFormat.MULTI_LINE, astrOutputLine);
        }
        return astrOutputLine;
    }

    /**
     * Executes the vpdfs command in the supplied working directory to retrieve
     *  information.
     * @param workingDirFile working directory in which to execute the vpdfs command.
     * @return A String array in which each element is a line of output from the command.
     * @throws com.ibm.hsc.common.util.SwitchVPDServiceException
     *
     * @see SwitchVPDService#executeVPDFSCmd(String[], boolean)
     */
    private String[] executeVPDFSCmd (String[] astrVPDFSCmd, File workingDirFile, boolean bAllowResultsNotFound) throws SwitchVPDServiceException {
        // An instance method because CommandStreamReader is an inner class, which needs an
        // enclosing instance. The command runs with Runtime.exec, and a null environment means the
        // child inherits this process's environment.
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.executeVPDFSCmd(String[], File, boolean)");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }
        if (2 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-- workingDirFile=").append(workingDirFile.getPath());
            Trace.trace(TRACE_MASKF, sbMsg.toString());
            TRACE_UTIL.trace(2, TRACE_MASKF, "-- ", "astrVPDFSCmd", TraceUtilFormat.SINGLE_LINE, astrVPDFSCmd);
        }

        String[] astrOutputLine = null;
        CommandStreamReader outputCmdStreamReader = null;
        CommandStreamReader errorCmdStreamReader = null;
        int iVPDFSCmdRc = 0;
        Process process = null;
        VPDFSCmdReturnCode vpdfsCmdRc = null;

        try {
            if (2 <= Trace.LEVEL) {
                StringBuffer sbMsg = new StringBuffer("-- Runtime runtime = Runtime.getRuntime();");
                Trace.trace(TRACE_MASKF, sbMsg.toString());
            }
            Runtime runtime = Runtime.getRuntime();
            if (2 <= Trace.LEVEL) {
                StringBuffer sbMsg = new StringBuffer("-- Process process = runtime.exec(astrVPDFSCmd, null, workingDirFile);");
                Trace.trace(TRACE_MASKF, sbMsg.toString());
            }
            // The working directory given here decides where relative paths used by the command
            // resolve.
            process = runtime.exec(astrVPDFSCmd, null, workingDirFile);
            if (2 <= Trace.LEVEL) {
                StringBuffer sbMsg = new StringBuffer("-- errorCmdStreamReader = new CommandStreamReader(process.getErrorStream())");
                Trace.trace(TRACE_MASKF, sbMsg.toString());
            }
            // Both the output and error pipes are drained on their own threads, started before
            // waitFor. This keeps the child from blocking on a full pipe buffer while this thread
            // waits for it to exit.
            errorCmdStreamReader = new CommandStreamReader (process.getErrorStream());
            if (2 <= Trace.LEVEL) {
                StringBuffer sbMsg = new StringBuffer("-- outputCmdStreamReader = new CommandStreamReader(process.getInputStream());");
                Trace.trace(TRACE_MASKF, sbMsg.toString());
            }
            outputCmdStreamReader = new CommandStreamReader (process.getInputStream());
            if (2 <= Trace.LEVEL) {
                StringBuffer sbMsg = new StringBuffer("-- errorCmdStreamReader.start();");
                Trace.trace(TRACE_MASKF, sbMsg.toString());
            }
            errorCmdStreamReader.start();
            if (2 <= Trace.LEVEL) {
                StringBuffer sbMsg = new StringBuffer("-- outputCmdStreamReader.start();");
                Trace.trace(TRACE_MASKF, sbMsg.toString());
            }
            outputCmdStreamReader.start();
            if (2 <= Trace.LEVEL) {
                StringBuffer sbMsg = new StringBuffer("-- int iVPDFSCmdRc = process.waitFor()");
                Trace.trace(TRACE_MASKF, sbMsg.toString());
            }
            // The exit code is read first; the joins then make sure both reader threads have
            // reached end of stream, so their line lists are complete and visible to this thread.
            iVPDFSCmdRc = process.waitFor();
            // Wait until both streams have been read completely.
            errorCmdStreamReader.join();
            outputCmdStreamReader.join();
            if (2 <= Trace.LEVEL) {
                StringBuffer sbMsg = new StringBuffer("-- iVPDFSCmdRc = ").append(iVPDFSCmdRc);
                Trace.trace(TRACE_MASKF, sbMsg.toString());
            }
            // Inside the try so an unknown code reaches the IllegalArgumentException catch just
            // below.
            vpdfsCmdRc = VPDFSCmdReturnCode.valueOf(iVPDFSCmdRc);
        }
        catch (IllegalArgumentException e) {
            StringBuffer sbMsg = new StringBuffer("unknown rc=");
            sbMsg.append(iVPDFSCmdRc).append(" returned from runtime command='");
            for (int i = 0; i < astrVPDFSCmd.length; i++) {
                String strCmdArg = astrVPDFSCmd[i];
                sbMsg.append(strCmdArg).append(" ");
            }
            sbMsg.append("', stderr=");
            // The error reader was created before valueOf could throw, so its captured stderr
            // lines can be joined into the message with spaces.
            String[] astrErrMsgLine = errorCmdStreamReader.getCommandOutput();
            if (astrErrMsgLine != null) {
                for (int i = 0; i < astrErrMsgLine.length; i++) {
                    String strMsgLine = astrErrMsgLine[i];
                    sbMsg.append(strMsgLine).append(" ");
                }
            }
            sbMsg.append("'.");

            if (2 <= Trace.LEVEL) {
                Trace.trace(TRACE_MASKF, sbMsg.toString() + "  Throwing SwitchVPDServiceException.");
                Trace.trace(TRACE_MASKF, e);
            }
            throw new SwitchVPDServiceException (sbMsg.toString(), e);
        }
        catch (Exception e) {
            StringBuffer sbMsg = new StringBuffer("Caught exception ").append(e.toString());
            sbMsg.append(" attempting to execute runtime command='");
            for (int i = 0; i < astrVPDFSCmd.length; i++) {
                String strCmdArg = astrVPDFSCmd[i];
                sbMsg.append(strCmdArg).append(" ");
            }
            sbMsg.append("'.");

            if (2 <= Trace.LEVEL) {
                Trace.trace(TRACE_MASKF, sbMsg.toString() + "  Throwing SwitchVPDServiceException.");
                Trace.trace(TRACE_MASKF, e);
            }
            throw new SwitchVPDServiceException (sbMsg.toString(), e);
        }
        finally {
            // Runs on every path. It closes all three pipes, ignoring close failures, and destroys
            // the process; the joins above have already finished reading, so no output is lost on
            // success.
            if (process != null) {
                try { process.getOutputStream().close(); } catch (IOException e) { }
                try { process.getInputStream().close(); } catch (IOException e) { }
                try { process.getErrorStream().close(); } catch (IOException e) { }
                process.destroy();
            }
        }

        if (vpdfsCmdRc == VPDFSCmdReturnCode.SUCCESSFUL_COMPLETION) {
            // These lines come straight from the reader, without the whole-output trim that
            // parseOutputLines applies in the other variant. Empty output therefore gives an empty
            // array here, not null.
            astrOutputLine = outputCmdStreamReader.getCommandOutput();
            TRACE_UTIL.trace(2, TRACE_MASKF, "-- ", "stdout", TraceUtilFormat.SINGLE_LINE, astrOutputLine);
        }
        else if (!bAllowResultsNotFound || vpdfsCmdRc != VPDFSCmdReturnCode.RESULTS_NOT_FOUND_IN_VPD_DB) {
            // Stderr is traced only on the failure path, just before handleError throws.
            TRACE_UTIL.trace(2, TRACE_MASKF, "-- ", "stderr", TraceUtilFormat.SINGLE_LINE, errorCmdStreamReader.getCommandOutput());
            handleError (vpdfsCmdRc, astrVPDFSCmd);
        }

        if (1 <= Trace.LEVEL) {
            Trace.trace(TRACE_MASKT, "<- SwitchVPDService.executeVPDFSCmd(String[], File, boolean)::");
            TRACE_UTIL.trace (1, TRACE_MASKT, "   ", null, TraceUtilFormat.MULTI_LINE, astrOutputLine);
        }
        return astrOutputLine;
    }

    /**
     * Splits the command output into its lines.
     */
    private static String[] parseOutputLines (String strOutput) {
        // Trims the whole output first, so blank lines and spaces at the very start and end are
        // dropped, while inner lines keep theirs. For example, "\n a\nb \n" trims to "a\nb" and
        // gives ["a", "b"].
        ArrayList alOutputLine = new ArrayList();
        StringReader stringReader = new StringReader (strOutput.trim());
        BufferedReader bufferedReader = new BufferedReader (stringReader);
        String strOutputLine = null;
        try {
            while ((strOutputLine = bufferedReader.readLine()) != null) {
                alOutputLine.add(strOutputLine);
            }
        }
        catch (IOException e) {
            // Only traced, so whatever lines were read before the exception are still returned.
            if (2 <= Trace.LEVEL) {
                StringBuffer sbMsg = new StringBuffer("-- Caught IOException (msg=\"").append(e.getMessage());
                sbMsg.append("\") reading output lines from strOutput=\"");
                sbMsg.append(strOutput).append("\".");
                Trace.trace(TRACE_MASKF, sbMsg.toString());
            }
        }

        return (String[])alOutputLine.toArray(new String[alOutputLine.size()]);
    }

    /**
     * Expects whitespace-separated tokens "frame cage MTMS", for example "3 1 M1", and ignores any
     * tokens after the third. Too few tokens (NoSuchElementException) or a non-numeric frame or
     * cage (NumberFormatException) is wrapped in a SwitchVPDServiceException.
     */
    private SwitchVPD parseSwitchOutput (String strSwitchOutput) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "-> SwitchVPDService.parseSwitchOutput(\"" + strSwitchOutput + "\")");

        StringTokenizer stSwitchOutput = new StringTokenizer(strSwitchOutput);
        SwitchVPD switchVPD = null;
        try {
            int iFrameNumber = Integer.parseInt(stSwitchOutput.nextToken());
            int iCageNumber = Integer.parseInt(stSwitchOutput.nextToken());
            String strMTMS = stSwitchOutput.nextToken();

            switchVPD = new SwitchVPD (iFrameNumber, iCageNumber, strMTMS);
        }
        catch (Exception e) {
            StringBuffer sbMsg = new StringBuffer("-- Caught ").append(e.toString());
            sbMsg.append(" parsing the switch output.");
            if (2 <= Trace.LEVEL) Trace.trace(TRACE_MASKF, e);
            // Writes the stack trace to standard error whatever the trace level.
            e.printStackTrace();

            throw new SwitchVPDServiceException (sbMsg.toString(), e);
        }

        if (2 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-- returning ").append(switchVPD.toString());
            Trace.trace(TRACE_MASKF, sbMsg.toString());
        }

        if (1 <= Trace.LEVEL) Trace.trace(TRACE_MASKT, "<- SwitchVPDService.parseSwitchOutput(\"" + strSwitchOutput + "\")");
        return switchVPD;
    }

    private SwitchPlanarVPD parseSwitchPlanarOutput(int iFrameNumber, int iCageNumber, String strSwitchOutput) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.parseSwitchPlanarOutput(");
            sbMsg.append(iFrameNumber).append(", ").append(iCageNumber);
            sbMsg.append(", \"").append(strSwitchOutput).append("\")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        // Uses FRU id -1 because a planar has no index. The cast holds because getFruVPD builds a
        // SwitchPlanarVPD for SWITCH_PLANAR.
        SwitchPlanarVPD switchPlanarVPD = (SwitchPlanarVPD)parseSwitchFruOutput(iFrameNumber, iCageNumber, -1, PrimaryFru.SWITCH_PLANAR, strSwitchOutput);

        if (2 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-- returning ").append(switchPlanarVPD.toString());
            Trace.trace(TRACE_MASKF, sbMsg.toString());
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.parseSwitchPlanarOutput(");
            sbMsg.append(iFrameNumber).append(", ").append(iCageNumber);
            sbMsg.append(", \"").append(strSwitchOutput).append("\")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }
        return switchPlanarVPD;
    }

    private SwitchDcaVPD parseSwitchDcaOutput(int iFrameNumber, int iCageNumber, int iDcaNumber, String strSwitchOutput) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.parseSwitchDcaOutput(");
            sbMsg.append(iFrameNumber).append(", ").append(iCageNumber);
            sbMsg.append(", \"").append(strSwitchOutput).append("\")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        // The DCA index is passed as the FRU id; the cast holds because getFruVPD builds a
        // SwitchDcaVPD for SWITCH_DCA.
        SwitchDcaVPD switchDcaVPD = (SwitchDcaVPD)parseSwitchFruOutput(iFrameNumber, iCageNumber, iDcaNumber, PrimaryFru.SWITCH_DCA, strSwitchOutput);

        if (2 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-- returning ").append(switchDcaVPD.toString());
            Trace.trace(TRACE_MASKF, sbMsg.toString());
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.parseSwitchDcaOutput(");
            sbMsg.append(iFrameNumber).append(", ").append(iCageNumber);
            sbMsg.append(", \"").append(strSwitchOutput).append("\")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }
        return switchDcaVPD;
    }

    private SwitchRiserVPD parseSwitchRiserOutput(int iFrameNumber, int iCageNumber, int iRiserNumber, String strSwitchOutput) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.parseSwitchRiserOutput(");
            sbMsg.append(iFrameNumber).append(", ").append(iCageNumber);
            sbMsg.append(", \"").append(strSwitchOutput).append("\")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        // The riser index is passed as the FRU id; the cast holds because getFruVPD builds a
        // SwitchRiserVPD for SWITCH_RISER.
        SwitchRiserVPD switchRiserVPD = (SwitchRiserVPD)parseSwitchFruOutput(iFrameNumber, iCageNumber, iRiserNumber, PrimaryFru.SWITCH_RISER, strSwitchOutput);

        if (2 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-- returning ").append(switchRiserVPD.toString());
            Trace.trace(TRACE_MASKF, sbMsg.toString());
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.parseSwitchRiserOutput(");
            sbMsg.append(iFrameNumber).append(", ").append(iCageNumber);
            sbMsg.append(", \"").append(strSwitchOutput).append("\")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }
        return switchRiserVPD;
    }

    /**
     * Shared parser for the planar, DCA and riser rows. The line must start with four
     * whitespace-separated tokens, MTMS, part number, serial number and CCIN; for example "M1 P1
     * S1 C1" fills them in that order. Frame, cage and FRU id come from the caller, not from the
     * line, and fewer than four tokens throws a wrapped NoSuchElementException.
     */
    private SwitchFruVPD parseSwitchFruOutput(int iFrameNumber, int iCageNumber, int iFruId, PrimaryFru primaryFru, String strSwitchOutput) throws SwitchVPDServiceException {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.parseSwitchFruOutput(");
            sbMsg.append("frame=").append(iFrameNumber).append(", ");
            sbMsg.append("cage=").append(iCageNumber).append(", ");
            sbMsg.append("fruId=").append(iFruId).append(", ");
            sbMsg.append("fruType=\"").append(primaryFru.getFruType()).append("\", ");
            sbMsg.append("output=\"").append(strSwitchOutput).append("\")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        StringTokenizer stSwitchOutput = new StringTokenizer(strSwitchOutput);
        SwitchFruVPD switchFruVPD = null;
        try {
            String strMTMS = stSwitchOutput.nextToken();
            String strPartNumber = stSwitchOutput.nextToken();
            String strSerialNumber = stSwitchOutput.nextToken();
            String strCCIN = stSwitchOutput.nextToken();
            // Inside the try, so any exception from building the object is wrapped the same way as
            // a parse error.
            switchFruVPD = getFruVPD (iFrameNumber, iCageNumber, iFruId, primaryFru, strMTMS, strPartNumber, strSerialNumber, strCCIN);
        }
        catch (Exception e) {
            StringBuffer sbMsg = new StringBuffer("-- Caught ").append(e.toString());
            sbMsg.append(" parsing the switch output.");
            if (2 <= Trace.LEVEL) Trace.trace(TRACE_MASKF, e);
            e.printStackTrace();

            throw new SwitchVPDServiceException (sbMsg.toString(), e);
        }

        if (2 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-- returning ").append(switchFruVPD.toString());
            Trace.trace(TRACE_MASKF, sbMsg.toString());
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.parseSwitchFruOutput(");
            sbMsg.append("frame=").append(iFrameNumber).append(", ");
            sbMsg.append("cage=").append(iCageNumber).append(", ");
            sbMsg.append("fruId=").append(iFruId).append(", ");
            sbMsg.append("fruType=\"").append(primaryFru.getFruType()).append("\", ");
            sbMsg.append("output=\"").append(strSwitchOutput).append("\")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        return switchFruVPD;
    }

    /**
     * Chooses the concrete class by comparing primaryFru by identity. The planar ignores iFruId,
     * while the riser and DCA store it as their index. Only SWITCH_PLANAR, SWITCH_RISER and
     * SWITCH_DCA assign an object.
     */
    private SwitchFruVPD getFruVPD (int iFrameNumber, int iCageNumber, int iFruId, PrimaryFru primaryFru, String strMTMS, String strPartNumber, String strSerialNumber, String strCCIN) {
        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-> SwitchVPDService.parseSwitchPlanarOutput(frameNo=");
            sbMsg.append(iFrameNumber).append(", cageNo=").append(iCageNumber);
            sbMsg.append(", fruId=").append(iFruId).append(", mtms=\"").append(strMTMS);
            sbMsg.append("\", partNo=\"").append(strPartNumber).append("\", serialNo=\"").append(strSerialNumber);
            sbMsg.append("\", ccin=\"").append(strCCIN).append("\")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        SwitchFruVPD switchFruVPD = null;
        if (primaryFru == PrimaryFru.SWITCH_PLANAR) {
            switchFruVPD = new SwitchPlanarVPD (iFrameNumber, iCageNumber, strMTMS, strPartNumber, strSerialNumber, strCCIN);
        }
        else if (primaryFru == PrimaryFru.SWITCH_RISER) {
            switchFruVPD = new SwitchRiserVPD (iFrameNumber, iCageNumber, strMTMS, strPartNumber, strSerialNumber, strCCIN, iFruId);
        }
        else if (primaryFru == PrimaryFru.SWITCH_DCA) {
            switchFruVPD = new SwitchDcaVPD (iFrameNumber, iCageNumber, strMTMS, strPartNumber, strSerialNumber, strCCIN, iFruId);
        }

        if (2 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("-- returning ").append(switchFruVPD.toString());
            Trace.trace(TRACE_MASKF, sbMsg.toString());
        }

        if (1 <= Trace.LEVEL) {
            StringBuffer sbMsg = new StringBuffer("<- SwitchVPDService.parseSwitchPlanarOutput(frameNo=");
            sbMsg.append(iFrameNumber).append(", cageNo=").append(iCageNumber);
            sbMsg.append(", fruId=").append(iFruId).append(", mtms=\"").append(strMTMS);
            sbMsg.append("\", partNo=\"").append(strPartNumber).append("\", serialNo=\"").append(strSerialNumber);
            sbMsg.append("\", ccin=\"").append(strCCIN).append("\")");
            Trace.trace(TRACE_MASKT, sbMsg.toString());
        }

        return switchFruVPD;
    }

    /**
     * Joins the arguments with a trailing space after each and always throws the exception built
     * by SwitchVPDServiceException.create for the given code. Callers rely on it never returning
     * normally.
     */
    private static void handleError(VPDFSCmdReturnCode vpdfsCmdRc, String[] astrVPDFSCmd) throws SwitchVPDServiceException {
        StringBuffer sbVPDFSCmd = new StringBuffer();
        for (int i = 0; i < astrVPDFSCmd.length; i++) {
            String strCmdToken = astrVPDFSCmd[i];
            sbVPDFSCmd.append(strCmdToken).append( " ");
        }
        throw SwitchVPDServiceException.create(sbVPDFSCmd.toString(), vpdfsCmdRc);
    }

    /**
     * A thread that reads one process stream to its end and keeps each line. Its list may only be
     * read after join has returned, as executeVPDFSCmd does.
     */
    class CommandStreamReader extends Thread {
        InputStream inputStream;
        /**
         * Written only by run on this thread and read by getCommandOutput after the join.
         */
        ArrayList alOutputLine = new ArrayList();

        CommandStreamReader (InputStream inputStream) {
            if (1 <= Trace.LEVEL) {
                StringBuffer sbMsg = new StringBuffer("<> CommandStreamReader.CommandStreamReader(InputStream)");
                Trace.trace(TRACE_MASKT, sbMsg.toString());
            }
            this.inputStream = inputStream;
        }

        /**
         * Decodes with the platform default charset. An IOException ends the loop but keeps the
         * lines read so far; the stream itself is closed by the finally block in executeVPDFSCmd.
         */
        public void run () {
            try {
                String strLine = null;
                if (2 <= Trace.LEVEL) {
                    StringBuffer sbMsg = new StringBuffer("-- running...");
                    Trace.trace(TRACE_MASKF, sbMsg.toString());
                }
                InputStreamReader inStreamReader = new InputStreamReader(inputStream);

                BufferedReader bufferedReader = new BufferedReader(inStreamReader);
                while ((strLine = bufferedReader.readLine()) != null) {
                    if (2 <= Trace.LEVEL) {
                        StringBuffer sbMsg = new StringBuffer("-- adding line=\"").append(strLine);
                        sbMsg.append("\"").append(" to my output array.");
                        Trace.trace(TRACE_MASKF, sbMsg.toString());
                    }
                    alOutputLine.add(strLine);
                }
            }
            catch (IOException e) {
                if (2 <= Trace.LEVEL) {
                    StringBuffer sbMsg = new StringBuffer("-- Caught unexpected exception ").append(e.toString());
                    Trace.trace(TRACE_MASKF, sbMsg.toString());
                }
            }
        }

        /**
         * Returns a fresh array copy of the collected lines; it is empty, never null, when nothing
         * was read.
         */
        public String[] getCommandOutput () {
            if (1 <= Trace.LEVEL) {
                Trace.trace(TRACE_MASKT, "-> CommandStreamReader.getCommandOutput()");
                Trace.trace(TRACE_MASKT, "<- CommandStreamReader.getCommandOutput()::");
                TRACE_UTIL.trace (1, TRACE_MASKT, "   ", null, TraceUtilFormat.MULTI_LINE, alOutputLine);
            }
            return (String[])alOutputLine.toArray(new String[alOutputLine.size()]);
        }
    }
}
