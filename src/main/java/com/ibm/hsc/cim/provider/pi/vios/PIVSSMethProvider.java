package com.ibm.hsc.cim.provider.pi.vios;

import com.ibm.hsc.cim.provider.pi.PIIOServer;
import com.ibm.hsc.client.PIVIOSConstants;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbemcfg.GlobalConfig;

/**
 * This class implements the PI VSS method provider.
 */
public class PIVSSMethProvider extends PIVIOSMethProvider implements PIVIOSConstants {

    private static final String TRM = "PIVSSMethProvider :: ";
    public static final String CLASS = "|*| PIVSSMethProvider: ";
    /**
     * Supplies the field list for each command and variant, e.g. ("lssp", "cluster"). The same
     * list builds the command and parses its output.
     */
    VIOSlscmdFields lscmd = new VIOSlscmdFields();

    /**
     *
     * This method is the entry method to call this method provider
     *
     */
    @Override
    public CIMValue invokeMethod(CIMObjectPath op, String methodName,
            Vector inParams, Vector outParams)
            throws CIMException {
        // Set first because command methods such as commandISVSSCAPABLE read cecMgr.
        cecMgr = OmCecMgr.getCecMgr(op);
        cecName = cecMgr.getCecName();

        VIOSCommandResponse viosCommandResponse;
        CIMValue returnValue;
        if (methodName.equals("runVSSCommand")) {
            if (inParams.size() > 0) {
                VIOSCommandRequest viosCommandRequest = null;
                // The flag decides whether the in-parameter arrives as a CIMValue or a
                // CIMProperty. Either way it holds an encoded request string.
                if (GlobalConfig.callMethodsWithValues)
                    viosCommandRequest = (VIOSCommandRequest) VIOSCommandRequest.decode((String) ((CIMValue) inParams.get(0)).getValue());
                else
                    viosCommandRequest = (VIOSCommandRequest) VIOSCommandRequest.decode((String) ((CIMProperty) inParams.get(0)).getValue().getValue());

                PIVIOSConstants.Command command = viosCommandRequest.getCommand();
                Object[] args = viosCommandRequest.getArgs();

                viosCommandResponse = runVSSCommand(command, args);

                // A good response means the command was dispatched. A failure of the command
                // itself is carried in viosCommandResponse.
                returnValue = goodResponse();
            }
            else {
                viosCommandResponse = new VIOSCommandResponse(new Exception("Unsupported/Unknown method"));
                returnValue = badResponse();
            }
        }
        else {
            viosCommandResponse = new VIOSCommandResponse(new Exception("Unsupported/Unknown method"));
            returnValue = badResponse();
        }

        // Added on every path, including the unsupported ones, so callers always find the encoded
        // response.
        outParams.add(new CIMProperty("viosCommandResponse", new CIMValue(VIOSCommandResponse.encode(viosCommandResponse), new CIMDataType(9))));

        return returnValue;
    }

    /**
     *
     * This method runs a VSS command based on the
     * command passed
     */
    public VIOSCommandResponse runVSSCommand(Command command, Object[] args) {
        // VSS and VIOS commands share one dispatch, so any command method on this class or its
        // ancestors can be reached by name.
        return runVIOSCommand(command, args);
    }


    /*******************************************************************************************************************
     * VSS methods
     *******************************************************************************************************************
     */

    /**
     *
     * This method runs a command to get
     * a list of VIOS servers that are
     * vss capable or not. This command
     * data could a subset (only vss) or
     * superset (all vios)
     */
    protected VIOSCommandResponse commandGETVSSSERVERS() {
        // Returns only VSS-capable servers.
        return commandGETVIOSSERVERS(true);
    }

    
    @Override
    protected VIOSCommandResponse commandGETVIOSSERVERS() {
        // Overridden so the plain VIOS list also goes through the shared builder, with every VIOS
        // included.
        return commandGETVIOSSERVERS(false);
    }
    
    /**
     * Builds one row per VIOS, keyed by the LPAR index as text. For example, LPAR 3 gives row "3"
     * with VSS_CAPABLE, NAME, LPARID "3", USER_NAME, NPIV_CAPABLE and RMC_ACTIVE. With vssOnly
     * set, a server that is not VSS capable gets no row at all. A null user-defined name is stored
     * as the text "null".
     */
    protected VIOSCommandResponse commandGETVIOSSERVERS(boolean vssOnly) {
        String METH_NAME = "commandGETVIOSSERVERS";
        
        ArrayList<OmLparMgr> viosMgrs = getVIOSServerList();

        VIOS2DHashMap viosInfo = new VIOS2DHashMap();

        Iterator i = viosMgrs.iterator();
        while (i.hasNext()) {
            OmLparMgr lparMgr = (OmLparMgr) i.next();
            log(METH_NAME + " investigating lpar id " + lparMgr.getLparIndex());
            log("");        // Empty line before VIOS information

            /* Detection of VSS_CAPABLE attribute */
            boolean vssCapable = lparMgr.isVSSCapable();
            if (vssOnly && !vssCapable) {
                continue;
            }

            viosInfo.put(lparMgr.getLparIndex() + "", VIOSlscmdFields.VIOS_ATTRIBS.VSS_CAPABLE.toString(), new Boolean(vssCapable));


            /*
             * Get the lpar id
             */
            int lpar_id = lparMgr.getLparIndex();


            /*
             * Get the lpar name
             */
            viosInfo.put(lparMgr.getLparIndex() + "", 
                    VIOSlscmdFields.VIOS_ATTRIBS.NAME.toString(), lparMgr.getLparName());

            /*
             * Id of the lpar aka name/number
             */
            viosInfo.put(lparMgr.getLparIndex() + "", VIOSlscmdFields.VIOS_ATTRIBS.LPARID.toString(), lparMgr.getLparIndex() + "");

            /*
             * UserDefinedName of the lpar name
             */
            viosInfo.put(lparMgr.getLparIndex() + "", VIOSlscmdFields.VIOS_ATTRIBS.USER_NAME.toString(), lparMgr.getUserDefinedName() + "");


            /**
             * Check NPIV capable.
             */
            String npiv = "false";
            // Any failure in the capability check leaves NPIV_CAPABLE "false" for this VIOS only.
            // The rest of the list is still built.
            try {
                VIOSCommandResponse resp = commandGETVIOSCAPABILITIES(lpar_id);

                HashMap cap = null;
                String npiv_cap = null;
                int npiv_capi = -1;

                if (resp != null) {
                    cap = (HashMap) resp.getObject();
                }

                if (cap != null) {
                    log(METH_NAME + " capabilities found as " + cap.toString());
                    npiv_cap = (String) cap.get(VIOSlscmdFields.FIELD_VIOS_CAPABILITES.NPIV.toString());
                }

                if (npiv_cap != null) {
                    // A non-numeric value throws NumberFormatException, which is caught below.
                    npiv_capi = new Integer(npiv_cap);
                }

                // NPIV counts only from level 2 up: "1" gives false and "2" gives true. A missing
                // field stays at -1 and gives false.
                if (npiv_capi >= 2) {
                    npiv = "true";
                }
            } catch (Exception ex) {
                log(METH_NAME + "Exception caught while checking NPIV capability.");
                /**
                 * Ignore this and continue since the default is set to false
                 */
                npiv = "false";
            }

            viosInfo.put(lparMgr.getLparIndex() + "", VIOSlscmdFields.VIOS_ATTRIBS.NPIV_CAPABLE.toString(), npiv);


            /**
             * Check rmc is available.
             */
            String rmc;
            // RMC is reported active only when the LPAR has an RMC connection and is running.
            if (lparMgr.hasRmcConnection() && lparMgr.isLparRunning()) {
                log(METH_NAME + " rmc active.");
                rmc = "true";
            } else {
                log(METH_NAME + " rmc inactive.");
                rmc = "false";
            }

            viosInfo.put(lparMgr.getLparIndex() + "", VIOSlscmdFields.VIOS_ATTRIBS.RMC_ACTIVE.toString(), rmc);
        }

        log(METH_NAME + " vssOnly=" + vssOnly + " viosInfo=" + viosInfo);
        return new VIOSCommandResponse(viosInfo);
    }


    /**
     *
     * Method to check if server in question is VSS capable
     *
     */
    protected VIOSCommandResponse commandISVSSCAPABLE(Integer vios_id) {
        try {
            // Reads cecMgr, which must be set before dispatch. A lookup failure answers false
            // rather than returning the error. A null id throws NullPointerException on unboxing.
            OmLparMgr lparMgr = OmLparMgr.getLparMgr(cecMgr, vios_id.intValue());
            return new VIOSCommandResponse(lparMgr.isVSSCapable());
        }
        catch (RException ex) {
            Logger.getLogger(PIVSSMethProvider.class.getName()).log(Level.SEVERE, null, ex);
            return new VIOSCommandResponse(false);
        }
    }


    /**
     *
     * Method to retrieve storage pools for a particular cluster,
     * specified by name
     *
     * VIOS Call used to retrieve pools
     *     ioscli lssp -clustername <cluster name> -field <fields> -fmt ,
     *
     */
    protected VIOSCommandResponse commandLSSPCLUSTER(Integer viosId, String cluster) throws PIHscServerException {
        // Dispatch tells this overload from the three-argument one by argument count.
        log("->> commandLSSPCLUSTER viosId=" + viosId + " cluster=" + cluster);
        String delimeter = ",";

        /**
         * Build command
         */
        String[] fields = lscmd.get("lssp", "cluster");
        // The same field array builds the -field list and parses the output, so columns line up
        // only while both use it.
        String command = String.format("ioscli lssp -clustername %s %s",
                shellQuote(cluster),
                MakeLSCommandArgs(fields, delimeter));

        // The raw reply is returned along with the parsed rows, so callers also get the unparsed
        // output.
        Hashtable rh = PIIOServer.sendIOServerCommand_HT(getLparInternalName(viosId), command);

        /**
         * Prepare output
         */
        VIOS2DHashMap storagePools = ParseLSCommandResponse(fields, (String) rh.get("stdOut"), delimeter);

        /**
         * Last thing to add is name of cluster in question
         */
        storagePools.putInAll(VIOSlscmdFields.FIELD_LSSP.CLUSTER.toString(), cluster);

        log("<<- commandLSSPCLUSTER pools=" + storagePools);
        return new VIOSCommandResponse(rh, storagePools);
    }


    /**
     *
     * Method to retrieve virtual disks within a particular storage pool,
     * for a particular VIOS in a specified cluster.
     *
     * VIOS command used to retrieve disks:
     *      ioscli lssp -clustername <cluster name> -bd -sp <storage pool name> -field <fields> -fmt ,
     */
    protected VIOSCommandResponse commandLSSPCLUSTER(Integer viosId, String storagePool, String cluster) throws PIHscServerException {
        // In the request the order is viosId, storagePool, cluster, while on the command line the
        // cluster comes first.
        log("->> commandLSSPCLUSTER viosId=" + viosId + " cluster=" + cluster + " spool=" + storagePool);
        String delimeter = ",";

        /**
         * Build command
         */
        String[] fields = lscmd.get("lssp", "clusterbd");
        String command = String.format("ioscli lssp -clustername %s -bd -sp %s %s",
                shellQuote(cluster), shellQuote(storagePool),
                MakeLSCommandArgs(fields, delimeter));

        Hashtable rh = PIIOServer.sendIOServerCommand_HT(getLparInternalName(viosId), command);

        /**
         * Prepare output
         */
        String stdOut = (String) rh.get("stdOut");
        VIOS2DHashMap bds = ParseLSCommandResponse(fields, stdOut, delimeter);

        /**
         * Last thing to add is name of cluster in question
         */
        bds.putInAll(VIOSlscmdFields.FIELD_LSSP.CLUSTER.toString(), cluster);
        // Every row gets both the cluster name and the pool name passed in.
        bds.putInAll(VIOSlscmdFields.FIELD_LSSP.POOL.toString(), storagePool);

        log("<<- commandLSSPCLUSTER vds=" + bds);
        return new VIOSCommandResponse(rh, bds);
    }


    /**
     * Create a block device with cluster and storage pool aware support.
     *
     * VIOS command used to make blockdevices is:
     *      ioscli mkbdsp -sp [SPName] -bd [virtual disk name] -size n [m|g] [-tn [VTD name]] [-vadapter [vadapter]]
     * a mkbdsp example with a single vios:
     *      7. Create a virtual disk named di_bd_sd: mkbdsp -sp sp1 -bd di_bd_sd 100M -vadapter vhost0
     * and with multiple vios:
     *      mkbdsp -clustername st_cluster0 -sp sp1 -bd bd2 -vadapter vhost2
     */
    protected VIOSCommandResponse commandMKBDSPCLUSTER(Integer viosId, String cluster, String storagePool, String diskName, String size, String diskType, String vtdName) throws PIHscServerException {
        // Seven-argument form. The six-argument overload below takes a vadapter instead of size
        // and type, and dispatch picks between them by count.
        String command = "";

        // diskType must equal a DISK_TYPES name. Any other value throws, and null throws
        // NullPointerException. An empty vtdName omits -tn, but a null one is quoted as 'null'.
        // Size is passed as one quoted positional argument. THICK appends -thick and THIN adds no
        // flag.
        if (diskType.equals(VIOSlscmdFields.DISK_TYPES.THICK.toString())) {
            /* ioscli mkbdsp -clustername <cluster name> -sp <storage pool name> -bd <virtual disk name> <size> -thick [-tn [VTD name]] */
            if (!"".equals(vtdName)) {
                command = String.format(
                        "ioscli mkbdsp -clustername %s -sp %s -bd %s %s -tn %s -thick",
                        shellQuote(cluster), shellQuote(storagePool), shellQuote(diskName),
                        shellQuote(size), shellQuote(vtdName));
            } else {
                command = String.format(
                        "ioscli mkbdsp -clustername %s -sp %s -bd %s %s -thick",
                        shellQuote(cluster), shellQuote(storagePool), shellQuote(diskName),
                        shellQuote(size));
            }
        } else if (diskType.equals(VIOSlscmdFields.DISK_TYPES.THIN.toString())) {
            /* ioscli mkbdsp -clustername <cluster name> -sp <storage pool name> -bd <virtual disk name> <size> [-tn [VTD name]] */
            if (!"".equals(vtdName)) {
                command = String.format(
                        "ioscli mkbdsp -clustername %s -sp %s -bd %s %s -tn %s",
                        shellQuote(cluster), shellQuote(storagePool), shellQuote(diskName),
                        shellQuote(size), shellQuote(vtdName));
            } else {
                command = String.format(
                        "ioscli mkbdsp -clustername %s -sp %s -bd %s %s",
                        shellQuote(cluster), shellQuote(storagePool), shellQuote(diskName),
                        shellQuote(size));
            }
        } else {
            throw new PIHscServerException("Unsuppported Disk Type");
        }

        // Returns the raw reply without parsing it.
        return new VIOSCommandResponse(
                PIIOServer.sendIOServerCommand_HT(
                    getLparInternalName(viosId.intValue()),
                    command));
    }

    
    /**
     * Create a block device with cluster and storage pool aware support.
     *
     * VIOS command used to make blockdevices is:
     *      ioscli mkbdsp -sp [SPName] -bd [virtual disk name] -size n [m|g] [-tn [VTD name]] [-vadapter [vadapter]]
     * a mkbdsp example with a single vios:
     *      7. Create a virtual disk named di_bd_sd: mkbdsp -sp sp1 -bd di_bd_sd 100M -vadapter vhost0
     * and with multiple vios:
     *      mkbdsp -clustername st_cluster0 -sp sp1 -bd bd2 -vadapter vhost2
     */
    protected VIOSCommandResponse commandMKBDSPCLUSTER(Integer viosId, String cluster, String storagePool, String diskName, String vadapter, String vtdName) throws PIHscServerException {
        String command = "";
        // An empty vtdName omits -tn, while a null one is quoted as 'null'.
        if (!"".equals(vtdName)) {
            command = String.format(
                    "ioscli mkbdsp -clustername %s -sp %s -bd %s -vadapter %s -tn %s",
                    shellQuote(cluster), shellQuote(storagePool), shellQuote(diskName),
                    shellQuote(vadapter), shellQuote(vtdName));
        } else {
            command = String.format(
                    "ioscli mkbdsp -clustername %s -sp %s -bd %s -vadapter %s",
                    shellQuote(cluster), shellQuote(storagePool), shellQuote(diskName),
                    shellQuote(vadapter));
        }

        return new VIOSCommandResponse(
                PIIOServer.sendIOServerCommand_HT(
                    getLparInternalName(viosId.intValue()),
                    command));
    }


    /**
     *
     * VIOS command used to remove volume from cluster.
     *     ioscli rmbdsp -clustername st_cluster0 -sp sp1 -bd bd2
     *
     */
    protected VIOSCommandResponse commandRMBDSPCLUSTER(Integer viosId, String cluster, String storagePool, String diskName) throws PIHscServerException {
        String command = "";

        command = String.format(
                "ioscli rmbdsp -clustername %s -sp %s -bd %s",
                shellQuote(cluster), shellQuote(storagePool), shellQuote(diskName));

        return new VIOSCommandResponse(
                PIIOServer.sendIOServerCommand_HT(
                    getLparInternalName(viosId.intValue()),
                    command));
    }


    /**
     *
     * This method runs a command to get
     * a list of cluster names
     */
    protected VIOSCommandResponse commandGETCLUSTERS(Integer viosId) throws PIHscServerException {
        log("->> commandGETCLUSTERS lpar=" + viosId);

        // Called outside the try, so a failure here throws. Failures inside the try come back in
        // the response.
        String vios = getLparInternalName(viosId);
        VIOS2DHashMap clusters = new VIOS2DHashMap();
        String delimeter = ",";

        // Catches Throwable, so even errors are returned in the response rather than thrown.
        try {
            /**
             * Command for displaying data for clusters
             */
            String vssCmd = "ioscli cluster -list -field name id -fmt " + delimeter;
            Hashtable rh = PIIOServer.sendIOServerCommand_HT(getLparInternalName(viosId), vssCmd);

            /**
             * Set up parser according to fields
             */
            String[] fields = lscmd.get("lscluster", "general");

            // Parsing assumes the lscluster general field list is in the same order as the literal
            // "-field name id" above.
            return new VIOSCommandResponse(rh, ParseLSCommandResponse(
                    fields, (String) rh.get("stdOut"), delimeter));
        } catch (Throwable ex) {
            Logger.getLogger(PIVIOSMethProvider.class.getName()).log(Level.SEVERE, null, ex);

            return new VIOSCommandResponse(ex);
        }
    }

    /**
     *
     * A simple way to print debugging without
     * having to include log packages
     *
     */
    static void DBG(String message) {
        // Writes to standard output only, not to the log.
        System.out.println("VSS_log: " + message);
    }

    /**
     * Wraps a value in single quotes so the VIOS shell passes it
     * to the command as one literal argument.
     */
    static String shellQuote(String value) {
        // Closes the quote, emits an escaped quote and reopens, so it's becomes 'it'\''s'. Nothing
        // inside single quotes is expanded by the shell. A null value becomes 'null'.
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }
}
