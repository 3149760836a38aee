package com.ibm.hsc.cim.provider.pi.vios;

import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2;
import com.ibm.hsc.cim.provider.pi.PIIOServer;
import com.ibm.hsc.client.NPortLoginDataBean;
import com.ibm.hsc.client.PIVIOSConstants;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.client.rmc.PIRMCVios;
import com.ibm.hsc.client.rmc.EmuRmcUtil;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hmc.ui.sys.viosmgmt.network.HEAAdapterInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspHEACmds;
import com.ibm.hsc.fsp.cmdhelpers.FspHEAInfo;
import com.ibm.hsc.fsp.cmdhelpers.FspVioConnStatus;
import com.ibm.hsc.fsp.cmdhelpers.FspVirtualFCConfig;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * CIM entry point that passes runVIOSCommand requests to a PIVIOSMethProvider. Emulated managed
 * systems get the emulator variant. The methods of the virtual I/O server client
 * (PIHSCVIOSClient) run their ioscli commands on the virtual I/O server partition (vios_id, its
 * partition id) through RMC and build their values from its output; a listing's rows are keyed
 * by their first column, their values by the -field names of VIOSlscmdFields.
 */
public class PIVIOSMethProvider2 extends PIHscMProviderBase2 {

    private PIVIOSMethProvider piViosMethProvider;

    public PIVIOSMethProvider2() {
        super();
        piViosMethProvider = new PIVIOSMethProvider();
    }

    @Override
    public synchronized Object invokeMethodImpl(RClientObjectId rid, String methodName,
            Vector inParams, Vector outParams) 
            throws PIHscServerException, CIMException {

        VIOSCommandResponse viosCommandResponse;
        UnsignedInt8 returnValue;
        
        String cecName = OmCecMgr.getCecMgr(rid).getCecName();
        if (EmuRmcUtil.isEmulatorMS(cecName)) {
            piViosMethProvider = new EmuPIVIOSMethProvider();
        } else if (piViosMethProvider instanceof EmuPIVIOSMethProvider) {
            piViosMethProvider = new PIVIOSMethProvider();
        }
        // Set before each run because command methods such as commandISVSSCAPABLE read cecMgr.
        piViosMethProvider.cecMgr = OmCecMgr.getCecMgr(rid);
        piViosMethProvider.cecName = piViosMethProvider.cecMgr.getCecName();
        
        if (methodName.equals("runVIOSCommand")) {
            if (inParams.size() > 0) {
                // The first in-parameter must already be a VIOSCommandRequest object. It is not
                // decoded from a string here.
                VIOSCommandRequest viosCommandRequest = (VIOSCommandRequest) inParams.get(0);
                
                PIVIOSConstants.Command command = viosCommandRequest.getCommand();
                Object[] args = viosCommandRequest.getArgs();
                
                viosCommandResponse = piViosMethProvider.runVIOSCommand(command, args);
                
                // 0 means the command was dispatched, even if it failed; the failure travels
                // inside the response. 1 means an unknown method or no input.
                returnValue = new UnsignedInt8((short) 0);
            } else {
                viosCommandResponse = new VIOSCommandResponse(new Exception("Unsupported/Unknown method"));                
                returnValue = new UnsignedInt8((short) 1);
            }
        } else {
            // the virtual I/O server client's methods, by their names (public methods below)
            return super.invokeMethodImpl(rid, methodName, inParams, outParams);
        }

        // The response is always placed under "viosCommandResponse", also on the unsupported
        // paths.
        Hashtable outHash = new Hashtable();
        outHash.put("viosCommandResponse", viosCommandResponse);
        outParams.add(outHash);
        
        return returnValue;
    }

    /**
     * Runs the command on the virtual I/O server vios_id of the system and gives its standard
     * out: 2916 where the system has no such partition, 05AC where it is no virtual I/O server,
     * 2970 with the partition's error where the command fails.
     */
    static String runOnVios(OmCecMgr cecMgr, Object viosId, String command) throws PIHscServerException {
        OmLparMgr lparMgr = null;
        try {
            lparMgr = cecMgr.getLparMgr(Integer.parseInt(String.valueOf(viosId).trim()));
        } catch (NumberFormatException e) {
            // no partition of that id
        }
        if (lparMgr == null)
            throw new PIHscServerException("2916", null);
        if (!lparMgr.isRpaIoServer())
            throw new PIHscServerException("05AC", new String[] { lparMgr.getLparName() }, null);
        return PIIOServer.sendIOServerCommand(lparMgr.getLparName(), command);
    }

    /** The rows of "ioscli <command> -field <fields> -fmt ," on the virtual I/O server. */
    public static VIOS2DHashMap list(OmCecMgr cecMgr, Object viosId, String command, String fieldsOf) throws PIHscServerException {
        String[] fields = new VIOSlscmdFields().get(fieldsOf.split(" ")[0], fieldsOf.split(" ")[1]);
        PIVIOSMethProvider ls = new PIVIOSMethProvider();
        String out = runOnVios(cecMgr, viosId, "ioscli " + command + " " + ls.MakeLSCommandArgs(fields, ","));
        return ls.ParseLSCommandResponse(fields, out, ",");
    }

    /** The value of a response, or its failure thrown (2970 where it is not the server's own). */
    static Object result(VIOSCommandResponse response) throws PIHscServerException {
        if (response.isException()) {
            if (response.getException() instanceof PIHscServerException)
                throw (PIHscServerException) response.getException();
            throw new PIHscServerException("2970", new String[] { String.valueOf(response.getException().getMessage()) }, response.getException());
        }
        if (response.getCmdRc() != null && !"0".equals(response.getCmdRc()))
            throw new PIHscServerException("2970", new String[] { response.getStdErr() + "rc=" + response.getCmdRc() }, null);
        return response.getObject();
    }

    /**
     * Runs "ioscli <command> <value of input n> <option> <value of input m> ..." on the virtual I/O
     * server of input 0 (its standard out); an option whose input is null or empty is left out.
     */
    static String vios(OmCecMgr cecMgr, Vector in, String command, Object... optionsAndInputs) throws PIHscServerException {
        StringBuffer sb = new StringBuffer("ioscli " + command);
        for (int i = 0; i < optionsAndInputs.length; i++) {
            String option = (optionsAndInputs[i] instanceof String) ? (String) optionsAndInputs[i++] : "";
            Object value = in.get(((Integer) optionsAndInputs[i]).intValue());
            if (value != null && !"".equals(value))
                sb.append(option.length() > 0 ? " " + option : "").append(' ').append(quote(value));
        }
        return runOnVios(cecMgr, in.get(0), sb.toString());
    }

    static String quote(Object value) {
        return PIVSSMethProvider.shellQuote(String.valueOf(value));
    }

    /** The partitions of the system that are virtual I/O servers: NAME, LPARID, USER_NAME by id. */
    public VIOS2DHashMap getViosServers(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return (VIOS2DHashMap) result(piViosMethProvider.runVIOSCommand(PIVIOSConstants.Command.GETVIOSSERVERS, null));
    }

    /** The capabilities that the virtual I/O server's manager reports. */
    public HashMap getViosCapabilitesMap(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return (HashMap) result(piViosMethProvider.runVIOSCommand(PIVIOSConstants.Command.GETVIOSCAPABILITIES,
                new Object[] { Integer.valueOf(String.valueOf(in.get(0)).trim()) }));
    }

    /** The level of the virtual I/O server (ioscli ioslevel). */
    public String getVIOSVersion(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return runOnVios(cecMgr, in.get(0), "ioscli ioslevel").trim();
    }

    /** Whether RMC reaches the partition. */
    public Boolean hasRMCConnection(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        OmLparMgr lparMgr = cecMgr.getLparMgr(Integer.parseInt(String.valueOf(in.get(0)).trim()));
        if (lparMgr == null)
            throw new PIHscServerException("2916", null);
        return Boolean.valueOf(lparMgr.hasRmcConnection());
    }

    // virtual SCSI:

    /**
     * The virtual SCSI mappings (lsmap -all): a row a virtual target device (vtd, lun, backing)
     * with its server adapter (svsa, physloc, clientid); an adapter without one is a row of its
     * own. A line is an adapter and its target devices, three columns each.
     */
    public VIOS2DHashMap getVSCSIMappings(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        String[] fields = new VIOSlscmdFields().get("lsmap", "vscsi");
        String stdOut = runOnVios(cecMgr, in.get(0), "ioscli lsmap -all " + piViosMethProvider.MakeLSCommandArgs(fields, ","));
        VIOS2DHashMap maps = new VIOS2DHashMap();
        String[] lines = stdOut.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String[] cols = lines[i].trim().split(",", -1);
            if (cols.length < 3)
                continue;
            for (int j = 3; j == 3 || j + 2 < cols.length; j += 3) {
                String key = (j + 2 < cols.length) ? cols[j] : cols[0];
                for (int f = 0; f < 3; f++)
                    maps.put(key, fields[f], cols[f]);
                for (int f = 3; f < 6 && j + f - 3 < cols.length; f++)
                    maps.put(key, fields[f], cols[j + f - 3]);
            }
        }
        return maps;
    }

    /** The mapping (of map, else listed) whose server adapter is at the location code. */
    public HashMap getVSCSIDeviceMapping(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap maps = (in.get(1) != null) ? (VIOS2DHashMap) in.get(1) : getVSCSIMappings(rid, cecMgr, in, out);
        for (String key : maps.keySet())
            if (String.valueOf(in.get(2)).equals(maps.get(key, "physloc")))
                return new HashMap(maps.get(key));
        return null;
    }

    /** The location code of the server adapter of the virtual target device. */
    public String getPhysLocCodeByVtd(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap maps = getVSCSIMappings(rid, cecMgr, in, out);
        return maps.get(String.valueOf(in.get(1)), "vtd") == null ? null : maps.get(String.valueOf(in.get(1)), "physloc");
    }

    /** The server adapters (svsa, physloc, clientid) and their target devices (vtds). */
    public VIOS2DHashMap getSVSAVTDs(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap maps = getVSCSIMappings(rid, cecMgr, in, out);
        VIOS2DHashMap svsas = new VIOS2DHashMap();
        for (String key : maps.keySet()) {
            String svsa = maps.get(key, "svsa");
            for (String f : new String[] { "svsa", "physloc", "clientid" })
                svsas.put(svsa, f, maps.get(key, f));
            String vtd = maps.get(key, "vtd");
            String vtds = svsas.get(svsa, "vtds");
            svsas.put(svsa, "vtds", vtd == null ? (vtds == null ? "" : vtds) : (vtds == null || vtds.length() == 0 ? vtd : vtds + " " + vtd));
        }
        return svsas;
    }

    /** The mappings of one server adapter. */
    public VIOS2DHashMap getSVSAChildren(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap maps = getVSCSIMappings(rid, cecMgr, in, out);
        VIOS2DHashMap children = new VIOS2DHashMap();
        for (String key : maps.keySet())
            if (String.valueOf(in.get(1)).equals(maps.get(key, "svsa")) && maps.get(key, "vtd") != null)
                for (String f : maps.get(key).keySet())
                    children.put(key, f, maps.get(key, f));
        return children;
    }

    /**
     * Maps a device to the server adapter (mkvdev -vdev ... -vadapter ...), without a device a
     * file-backed optical device (mkvdev -fbo): the new target device's name.
     */
    public String makeVirtDev(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        String command = (in.get(1) == null) ? "ioscli mkvdev -fbo -vadapter " + quote(in.get(2))
                : "ioscli mkvdev -vdev " + quote(in.get(1)) + " -vadapter " + quote(in.get(2));
        return runOnVios(cecMgr, in.get(0), command).trim().split("\\s+")[0];
    }

    /**
     * Removes the physical volume's mapping (rmvdev -vtd) and, where a server adapter is given,
     * maps it there (mkvdev [-f] -vdev -vadapter [-dev]).
     */
    public void reassignPhysicalDisk(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap maps = getVSCSIMappings(rid, cecMgr, in, out);
        for (String key : maps.keySet())
            if (String.valueOf(in.get(1)).equals(maps.get(key, "backing")))
                runOnVios(cecMgr, in.get(0), "ioscli rmvdev -vtd " + quote(key));
        String dest = (String) in.get(2);
        if (dest != null && dest.length() > 0)
            runOnVios(cecMgr, in.get(0), "ioscli mkvdev" + (Boolean.TRUE.equals(in.get(3)) ? " -f" : "") + " -vdev " + quote(in.get(1))
                    + " -vadapter " + quote(dest) + (in.get(4) == null || "".equals(in.get(4)) ? "" : " -dev " + quote(in.get(4))));
    }

    /** The physical volumes (name, pvid, vg, status). */
    public VIOS2DHashMap getPhysicalVolumes(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return list(cecMgr, in.get(0), "lspv", "lspv general");
    }

    /** The physical volumes that no volume group or mapping uses (lspv -free). */
    public VIOS2DHashMap getFreePhysicalVolumes(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return list(cecMgr, in.get(0), "lspv -free", "lspv free");
    }

    /** The physical volumes, each with the target device and server adapter it is mapped to. */
    public VIOS2DHashMap getPhysicalVolumeMappings(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap pvs = getPhysicalVolumes(rid, cecMgr, in, out);
        VIOS2DHashMap maps = (in.get(1) != null) ? (VIOS2DHashMap) in.get(1) : getVSCSIMappings(rid, cecMgr, in, out);
        for (String key : maps.keySet())
            if (maps.get(key, "vtd") != null && pvs.get(maps.get(key, "backing")) != null)
                for (String f : new String[] { "vtd", "svsa", "physloc", "clientid" })
                    pvs.put(maps.get(key, "backing"), f, maps.get(key, f));
        return pvs;
    }

    /** The name of the device at the location code (lsdev -plc). */
    public String getDevNameFromPhysLoc(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        String name = runOnVios(cecMgr, in.get(0), "ioscli lsdev -plc " + quote(in.get(1)) + " -field name -fmt ,").trim().split("\n")[0];
        return name.equals(":") ? null : name;
    }

    // fibre channel:

    /** The fibre channel ports that can serve virtual fibre channel adapters (lsnports). */
    public VIOS2DHashMap getFcAdapterData(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return list(cecMgr, in.get(0), "lsnports", "lsnports general");
    }

    /** The virtual fibre channel (N_Port ID virtualization) mappings, a row a server adapter. */
    public VIOS2DHashMap getFcMappingData(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return list(cecMgr, in.get(0), "lsmap -all -npiv", "lsmap npiv");
    }

    /**
     * Maps the virtual fibre channel server adapter at vfchost_physid to the port at fc_physid
     * (vfcmap), removing its present mapping first; without a port it is only removed.
     */
    public void reassignFcPort(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        String vfchost = findByPhysLoc(getFcMappingData(rid, cecMgr, in, out), in.get(1));
        String fc = (in.get(2) == null || "".equals(in.get(2))) ? null : findByPhysLoc(getFcAdapterData(rid, cecMgr, in, out), in.get(2));
        String mapped = getFcMappingData(rid, cecMgr, in, out).get(vfchost, "fc");
        if (mapped != null && mapped.trim().length() > 0)
            runOnVios(cecMgr, in.get(0), "ioscli vfcmap -vadapter " + quote(vfchost) + " -fcp");
        if (fc != null)
            runOnVios(cecMgr, in.get(0), "ioscli vfcmap -vadapter " + quote(vfchost) + " -fcp " + quote(fc));
    }

    /** The name of the row at the location code; 2970 where the listing has none. */
    static String findByPhysLoc(VIOS2DHashMap rows, Object physLoc) throws PIHscServerException {
        for (String key : rows.keySet())
            if (String.valueOf(physLoc).equals(rows.get(key, "physloc")))
                return key;
        throw new PIHscServerException("2970", new String[] { "no device at " + physLoc }, null);
    }

    /**
     * Logs the WWPNs of the virtual fibre channel adapters of the partition (its Name, else the
     * object's) in (operation 1) or out (0)
     * at the virtual I/O servers that serve them, as its proxy where the partition is not running
     * (nPortLoginDataBean: a record a WWPN with its status; 800F where the profile is not the
     * partition's).
     */
    public NPortLoginDataBean nPortLogin(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws Exception {
        Number op = (Number) in.get(2);
        if (op == null || op.intValue() > 1)
            throw new PIHscServerException("2970", new String[] { "no N_Port login operation " + op }, null);
        OmLparMgr lparMgr = (in.get(0) == null) ? cecMgr.getLparMgr(rid) : cecMgr.getLparMgr((String) in.get(0));
        NPortLoginDataBean bean = nPorts(cecMgr, new OmLparMgr[] { lparMgr }, new String[] { (String) in.get(1) }, in.get(3), in.get(4));
        PIRMCVios vios = PIHSCRMCClientFactory.getInstance(cecMgr.getCecName()).createViosClient();
        if (op.intValue() == 1)
            vios.nPortLogin(bean, !lparMgr.isLparRunning());
        else
            vios.nportLogout(bean, !lparMgr.isLparRunning());
        return nPortOut(out, bean);
    }

    /** The N_Port login status of the WWPNs of the partitions (ids where isID, else names; all where none are given). */
    public NPortLoginDataBean getNPortLogin(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws Exception {
        String[] lpars = (in.get(0) == null) ? new String[0] : (String[]) in.get(0);
        OmLparMgr[] lparMgrs = new OmLparMgr[lpars.length];
        for (int i = 0; i < lpars.length; i++)
            lparMgrs[i] = Boolean.TRUE.equals(in.get(2)) ? cecMgr.getLparMgr(Integer.parseInt(lpars[i].trim())) : cecMgr.getLparMgrByUsrDefName(lpars[i]);
        if (lpars.length == 0)
            lparMgrs = (OmLparMgr[]) cecMgr.getLparMgrHash().values().toArray(new OmLparMgr[0]);
        NPortLoginDataBean bean = nPorts(cecMgr, lparMgrs, (String[]) in.get(1), in.get(3), in.get(4));
        PIHSCRMCClientFactory.getInstance(cecMgr.getCecName()).createViosClient().nportQuery(bean, false);
        return nPortOut(out, bean);
    }

    /**
     * A record for each WWPN of the partitions' virtual fibre channel client adapters (the slots
     * of GET_VIO_CONNECTION_STATUS, their WWPNs and server adapters those of
     * GET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION), with the profile of the same place.
     */
    static NPortLoginDataBean nPorts(OmCecMgr cecMgr, OmLparMgr[] lparMgrs, String[] profiles, Object debugLevel, Object waitTime)
            throws Exception {
        NPortLoginDataBean bean = new NPortLoginDataBean();
        bean.setProperty("DebugLevel", debugLevel);
        bean.setProperty("WaitTime", waitTime);
        for (int l = 0; l < lparMgrs.length; l++) {
            String profile = (profiles != null && l < profiles.length && profiles[l] != null && profiles[l].length() > 0) ? profiles[l] : null;
            if (lparMgrs[l] == null)
                throw new PIHscServerException("2916", null);
            if (profile != null && !hasProfile(cecMgr, lparMgrs[l], profile))
                throw new PIHscServerException("800F", new String[] { profile }, null);
            UnsignedInt16 id = lparMgrs[l].getLparIndexUint16();
            Vector slots = cecMgr.getCmdHelper().getVioConnStatus(id);
            for (int j = 0; j < slots.size(); j++) {
                FspVioConnStatus slot = (FspVioConnStatus) slots.elementAt(j);
                if (slot.getVioAdapterType().intValue() != 7)
                    continue;
                FspVirtualFCConfig fc = cecMgr.getCmdHelper().getVirtualFCConfig(id, slot.getVirSlotNum());
                OmLparMgr server = cecMgr.getLparMgr(fc.getRemoteLparId().intValue());
                for (java.math.BigInteger wwpn : new java.math.BigInteger[] { fc.getWWPN1(), fc.getWWPN2() }) {
                    if (wwpn == null || wwpn.signum() == 0 || server == null)
                        continue;
                    Object[] values = { id, lparMgrs[l].getUserDefinedName(), profile, slot.getVirSlotNum(), fc.getRemoteLparId(),
                            server.getLparName(), fc.getRemoteVirSlotNum(), wwpn.toString(16) };
                    int record = bean.size();
                    for (int k = 0; k < values.length; k++)
                        bean.setProperty(NPortLoginDataBean.KEYS[k], values[k], record);
                }
            }
        }
        return bean;
    }

    static boolean hasProfile(OmCecMgr cecMgr, OmLparMgr lparMgr, String profile) throws PIHscServerException {
        Vector profiles = (cecMgr.getSaveArea() == null) ? new Vector() : cecMgr.getSaveArea().getLPARProfilesAtPartition(lparMgr.getLparIndex());
        for (int i = 0; i < profiles.size(); i++)
            if (profile.equals(((Hashtable) profiles.elementAt(i)).get("UserDefinedName")))
                return true;
        return false;
    }

    static NPortLoginDataBean nPortOut(Vector out, NPortLoginDataBean bean) {
        Hashtable outHash = new Hashtable();
        outHash.put("nPortLoginDataBean", bean);
        out.add(outHash);
        return bean;
    }

    // ethernet adapters:

    /** The physical ethernet adapters that can back a shared ethernet adapter (lsdev -type ent4sea). */
    public VIOS2DHashMap getPhysicalEthernetDevices(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return list(cecMgr, in.get(0), "lsdev -type ent4sea", "lsdev general");
    }

    /** The virtual ethernet (trunk) adapters with the shared ethernet adapter of each (lsmap -all -net). */
    public VIOS2DHashMap getVirtualEthernetDevices(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return list(cecMgr, in.get(0), "lsmap -all -net", "lsmap net");
    }

    /**
     * Makes a shared ethernet adapter of the physical and the virtual adapter, the virtual one
     * its default with the VLAN id (mkvdev -sea); with a control channel it fails over (ha_mode=auto).
     */
    public void createSharedEtherentAdapter(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        runOnVios(cecMgr, in.get(0), "ioscli mkvdev -sea " + quote(in.get(2)) + " -vadapter " + quote(in.get(3)) + " -default " + quote(in.get(3))
                + " -defaultid " + quote(in.get(1)) + failoverAttributes(in.get(5), in.get(6)));
    }

    /** Sets the shared ethernet adapter to fail over through the control channel (chdev -attr ha_mode=auto). */
    public void setSharedEthernetFailoverMode(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        runOnVios(cecMgr, in.get(0), "ioscli chdev -dev " + quote(in.get(1)) + failoverAttributes(in.get(2), in.get(3)));
    }

    /** " -attr ha_mode=auto ctl_chan=<channel> [netaddr=<address>]", none without a channel. */
    static String failoverAttributes(Object controlChannel, Object pingAddress) {
        if (controlChannel == null || "".equals(controlChannel))
            return "";
        return " -attr ha_mode=auto " + quote("ctl_chan=" + controlChannel)
                + (pingAddress == null || "".equals(pingAddress) ? "" : " " + quote("netaddr=" + pingAddress));
    }

    /** The name of the ethernet adapter at the location code. */
    public String getEthernetDeviceName(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return getDevNameFromPhysLoc(rid, cecMgr, in, out);
    }

    /** Whether the adapter's interface (en<n> of ent<n>) has an address (lstcpip -interfaces). */
    public Boolean hasTCPIPConfigured(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        String iface = String.valueOf(in.get(1)).replaceFirst("^ent", "en");
        String[] lines = runOnVios(cecMgr, in.get(0), "ioscli lstcpip -interfaces").split("\n");
        for (int i = 0; i < lines.length; i++) {
            String[] cols = lines[i].trim().split("\\s+");
            if (cols[0].equals(iface))
                return Boolean.valueOf(cols.length > 1 && !cols[1].equals("-"));
        }
        return Boolean.FALSE;
    }

    /**
     * Whether the virtual I/O server's shared ethernet adapters can fail over by themselves: its
     * first one (lsmap -all -net) takes ha_mode auto (lsdev -range); false where it has none.
     */
    public Boolean isAutoCapable(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap net = getVirtualEthernetDevices(rid, cecMgr, in, out);
        for (String svea : net.keySet()) {
            String sea = net.get(svea, "sea");
            if (sea != null && sea.trim().length() > 0) {
                String range = runOnVios(cecMgr, in.get(0), "ioscli lsdev -dev " + quote(sea.trim()) + " -range ha_mode");
                return Boolean.valueOf(java.util.Arrays.asList(range.trim().split("\\s+")).contains("auto"));
            }
        }
        return Boolean.FALSE;
    }

    /** The system's host Ethernet adapters (GET_ALL_PHYSICAL_HEA_INFO): id, location code and state of each. */
    public java.util.ArrayList<HEAAdapterInfo> getHEAAdapterInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out)
            throws PIHscServerException {
        FspHEAInfo[] heas = FspHEACmds.getInstance().getAllPhysicalHEAInfo(cecMgr.getCmdMgr());
        java.util.ArrayList<HEAAdapterInfo> adapters = new java.util.ArrayList<HEAAdapterInfo>();
        for (int i = 0; i < heas.length; i++)
            if (heas[i] != null)
                adapters.add(new HEAAdapterInfo(heas[i].getDrcIndex().toString(), heas[i].getLocCode() == null ? null : heas[i].getLocCode().trim(),
                        heas[i].getAdapterState()));
        return adapters;
    }

    // virtual optical media:

    /** Makes the virtual media repository in the storage pool (mkrep). */
    public void createVirtMediaRepo(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        vios(cecMgr, in, "mkrep -sp", 1, "-size", 2);
    }

    public void deleteVirtMediaRepo(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        vios(cecMgr, in, "rmrep");
    }

    public void resizeVirtMediaRepo(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        vios(cecMgr, in, "chrep -size", 1);
    }

    /** The repository's size, free room and pool (lsrep), by field. */
    public HashMap getVirtMediaRepoBackingInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap rep = list(cecMgr, in.get(0), "lsrep", "lsrep general");
        return rep.keySet().isEmpty() ? null : new HashMap(rep.get(rep.keySet().iterator().next()));
    }

    /** The media of the repository (lsrep -media), a row a medium. */
    public VIOS2DHashMap getVirtMediaRepoContents(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return list(cecMgr, in.get(0), "lsrep -media", "lsrep media");
    }

    /** Adds a medium to the repository, from a file or empty of a size (mkvopt). */
    public void addMediaToVirtRepo(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        vios(cecMgr, in, "mkvopt -name", 1, PIVIOSConstants.MKVOPT_TYPES.FILE.equals(in.get(3)) ? "-file" : "-size", 2);
    }

    public void removeMediaFromVirtRepo(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        vios(cecMgr, in, "rmvopt -name", 1);
    }

    /** Makes the medium read-only or read-write (chvopt -access ro|rw). */
    public void changeVirtualMediaAccessMode(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        runOnVios(cecMgr, in.get(0), "ioscli chvopt -name " + quote(in.get(1)) + " -access " + (Boolean.TRUE.equals(in.get(2)) ? "ro" : "rw"));
    }

    /** Loads the medium into the virtual optical device (loadopt). */
    public void loadVirtMedia(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        vios(cecMgr, in, "loadopt -disk", 1, "-vtd", 2);
    }

    public void unloadVirtMedia(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        vios(cecMgr, in, "unloadopt -vtd", 1);
    }

    /** The virtual optical devices and the medium each holds (lsvopt). */
    public VIOS2DHashMap listVirtOpticalDevs(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return list(cecMgr, in.get(0), "lsvopt", "lsvopt general");
    }

    /** Maps the physical optical device to the server adapter (mkvdev): the new target device's name. */
    public String makePhysOptDev(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return makeVirtDev(rid, cecMgr, in, out);
    }

    public void removeOpticalTargetDev(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        vios(cecMgr, in, "rmvdev -vtd", 1);
    }

    /** The physical optical devices (lsdev -type optical). */
    public VIOS2DHashMap getPhysicalOpticalDevices(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return list(cecMgr, in.get(0), "lsdev -type optical", "lsdev general");
    }

    /** The mappings of the physical optical devices, else of the virtual optical devices. */
    public VIOS2DHashMap getOpticalDeviceMappings(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        boolean physical = Boolean.TRUE.equals(in.get(1));
        VIOS2DHashMap devices = physical ? getPhysicalOpticalDevices(rid, cecMgr, in, out) : listVirtOpticalDevs(rid, cecMgr, in, out);
        VIOS2DHashMap maps = getVSCSIMappings(rid, cecMgr, in, out);
        VIOS2DHashMap optical = new VIOS2DHashMap();
        for (String vtd : maps.keySet())
            if (maps.get(vtd, "vtd") != null && devices.get(physical ? maps.get(vtd, "backing") : vtd) != null)
                for (String f : maps.get(vtd).keySet())
                    optical.put(vtd, f, maps.get(vtd, f));
        return optical;
    }

    public VIOS2DHashMap getPhysicalOpticalDeviceMappings(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return getOpticalDeviceMappings(rid, cecMgr, new Vector(java.util.Arrays.asList(in.get(0), Boolean.TRUE)), out);
    }

    /**
     * The virtual optical devices of the partitions with the medium each holds: svsa_map (server
     * adapter mappings) and virtmedia (lsvopt rows) where given, else listed.
     */
    public VIOS2DHashMap getLPARVirtMediaMappings(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap maps = (in.get(1) != null) ? (VIOS2DHashMap) in.get(1) : getVSCSIMappings(rid, cecMgr, in, out);
        VIOS2DHashMap media = (in.get(2) != null) ? (VIOS2DHashMap) in.get(2) : listVirtOpticalDevs(rid, cecMgr, in, out);
        VIOS2DHashMap lpars = new VIOS2DHashMap();
        for (String vtd : media.keySet())
            if (maps.get(vtd) != null)
                for (String f : new String[] { "svsa", "physloc", "clientid" })
                    lpars.put(vtd, f, maps.get(vtd, f));
        for (String vtd : lpars.keySet())
            lpars.put(vtd, "media", media.get(vtd, "media"));
        return lpars;
    }

    /** The virtual optical devices (with their server adapters) that hold the medium. */
    public VIOS2DHashMap getSVSAVirtMediaAssignments(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap lpars = getLPARVirtMediaMappings(rid, cecMgr, new Vector(java.util.Arrays.asList(in.get(0), null, null)), out);
        VIOS2DHashMap assigned = new VIOS2DHashMap();
        for (String vtd : lpars.keySet())
            if (String.valueOf(in.get(1)).equals(lpars.get(vtd, "media")))
                for (String f : lpars.get(vtd).keySet())
                    assigned.put(vtd, f, lpars.get(vtd, f));
        return assigned;
    }

    /**
     * Sets the medium's access and where it is loaded: unloaded from vtdUnloads, loaded into
     * vtdLoads, and into a new file-backed optical device of each server adapter of svsaAdditions
     * (or of the rows of svsas that hold no virtual optical device yet).
     */
    public void reassignVirtMedia(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        Object vios = in.get(0);
        changeVirtualMediaAccessMode(rid, cecMgr, in, out);
        java.util.List adds = (in.get(3) != null) ? new java.util.ArrayList((java.util.Collection) in.get(3)) : new java.util.ArrayList();
        java.util.Set loads = (in.get(4) != null) ? new java.util.HashSet((java.util.Collection) in.get(4)) : new java.util.HashSet();
        if (in.get(6) != null) {
            VIOS2DHashMap svsas = (VIOS2DHashMap) in.get(6);
            VIOS2DHashMap vopts = getOpticalDeviceMappings(rid, cecMgr, new Vector(java.util.Arrays.asList(vios, Boolean.FALSE)), out);
            for (String svsa : svsas.keySet()) {
                String held = null;
                for (String vtd : vopts.keySet())
                    held = svsa.equals(vopts.get(vtd, "svsa")) ? vtd : held;
                if (held == null)
                    adds.add(svsa);
                else
                    loads.add(held);
            }
        }
        for (Object vtd : (in.get(5) == null ? new java.util.HashSet() : (java.util.Collection) in.get(5)))
            runOnVios(cecMgr, vios, "ioscli unloadopt -vtd " + quote(vtd));
        for (Object svsa : adds)
            loads.add(makeVirtDev(rid, cecMgr, new Vector(java.util.Arrays.asList(vios, null, svsa)), out));
        for (Object vtd : loads)
            runOnVios(cecMgr, vios, "ioscli loadopt -disk " + quote(in.get(1)) + " -vtd " + quote(vtd));
    }

    // partitions and devices:

    /** The partitions of the system (LPARID, NAME, USER_NAME) by id, of an id given only its own. */
    public VIOS2DHashMap getLPARData(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap lpars = new VIOS2DHashMap();
        for (java.util.Enumeration e = cecMgr.getLparMgrHash().elements(); e.hasMoreElements();) {
            OmLparMgr lparMgr = (OmLparMgr) e.nextElement();
            String id = lparMgr.getLparIndex() + "";
            if (in.get(0) != null && !id.equals(String.valueOf(in.get(0)).trim()))
                continue;
            lpars.put(id, VIOSlscmdFields.VIOS_ATTRIBS.LPARID.toString(), id);
            lpars.put(id, VIOSlscmdFields.VIOS_ATTRIBS.NAME.toString(), lparMgr.getLparName());
            lpars.put(id, VIOSlscmdFields.VIOS_ATTRIBS.USER_NAME.toString(), lparMgr.getUserDefinedName() + "");
        }
        return lpars;
    }

    /** The partitions that a server adapter of the mappings serves (its clientid), each with the adapter. */
    public VIOS2DHashMap getAssignablePartitions(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap maps = (VIOS2DHashMap) in.get(0);
        VIOS2DHashMap lpars = getLPARData(rid, cecMgr, new Vector(java.util.Arrays.asList((Object) null)), out);
        VIOS2DHashMap assignable = new VIOS2DHashMap();
        for (String key : maps.keySet()) {
            String client;
            try {
                client = Integer.decode(maps.get(key, "clientid")) + "";
            } catch (RuntimeException e) {
                continue;
            }
            if (lpars.get(client) != null) {
                for (String f : lpars.get(client).keySet())
                    assignable.put(client, f, lpars.get(client, f));
                assignable.put(client, "svsa", maps.get(key, "svsa"));
            }
        }
        return assignable;
    }

    /** The devices of the virtual I/O server (lsdev). */
    public VIOS2DHashMap getDeviceInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return list(cecMgr, in.get(0), "lsdev", "lsdev general");
    }

    /** The mapped backing devices, each with its target device and server adapter. */
    public VIOS2DHashMap getDiskMappings(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap maps = getVSCSIMappings(rid, cecMgr, in, out);
        VIOS2DHashMap disks = new VIOS2DHashMap();
        for (String vtd : maps.keySet())
            if (maps.get(vtd, "backing") != null)
                for (String f : maps.get(vtd).keySet())
                    disks.put(maps.get(vtd, "backing"), f, maps.get(vtd, f));
        return disks;
    }
}
