package com.ibm.hsc.cim.provider.pi.vios;

import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2;
import com.ibm.hsc.client.PIVIOSConstants;
import com.ibm.hsc.client.PIVIOSConstants.Command;
import com.ibm.hsc.client.rmc.EmuRmcUtil;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class is a wrapper for PIVSSMethProvider and wrapper for alternate Emulator class methods.
 * Its public methods are the storage methods of the virtual I/O server and shared storage pool
 * clients (PIHSCVIOSClient, PIHSCVSSClient): storage pools, their virtual disks (logical units of
 * a cluster's pool) and their mappings, run as ioscli commands on the virtual I/O server
 * partition (see PIVIOSMethProvider2); the cluster commands are PIVSSMethProvider's.
 */
public class PIVSSMethProvider2 extends PIHscMProviderBase2{
    
    /**
     * piVssMethProvider - Default to PIVSSMethProvider
     */
    private PIVSSMethProvider piVssMethProvider = new PIVSSMethProvider();

    
    @Override
    /**
     * invokeMethodImpl() method to check for CEC Type 
     * and incase of Server Emulator call the Emulator
     * wrapper method
     * @param rid RclientObjectId
     * @param methodName 
     * @param inParams List of input parameters.
     * @param outParams List of output parameters.
     * @return Object
     * @throws CIMException
     * @see com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2#
     *  invokeMethodImpl(com.ibm.hsc.rep.client.RClientObjectId,
     *  java.lang.String,java.util.Vector,java.util.Vector)
     */
	public synchronized Object invokeMethodImpl(RClientObjectId rid, String methodName, Vector inParams, Vector outParams) throws PIHscServerException, CIMException { 
		/**
		 * cecName: Name of CEC
		 */
		String cecName = OmCecMgr.getCecMgr(rid).getCecName();
		/**
		 * Check for Server Emulator
		 */
		if(EmuRmcUtil.isEmulatorMS(cecName)){
			piVssMethProvider = new EmuPIVSSMethProvider();
		}else{
			piVssMethProvider = new PIVSSMethProvider();
		}
		piVssMethProvider.cecMgr = OmCecMgr.getCecMgr(rid);
		piVssMethProvider.cecName =piVssMethProvider.cecMgr.getCecName();
		
        VIOSCommandResponse viosCommandResponse = null;
        UnsignedInt8 returnValue = null;
        if(methodName.equals("runVSSCommand") && inParams.size()>0){
            VIOSCommandRequest viosCommandRequest = (VIOSCommandRequest)inParams.get(0); 
            com.ibm.hsc.client.PIVIOSConstants.Command command = viosCommandRequest.getCommand();
            Object args[] = viosCommandRequest.getArgs();
            viosCommandResponse = piVssMethProvider.runVSSCommand(command, args);
            returnValue = new UnsignedInt8((short) 0);
        }else if(!methodName.equals("runVSSCommand")){
            // the storage methods of the virtual I/O server and shared storage pool clients (below)
            return super.invokeMethodImpl(rid, methodName, inParams, outParams);
        }else{
            viosCommandResponse = new VIOSCommandResponse(new Exception("Unsupported/Unknown method"));
            returnValue = new UnsignedInt8((short) 1);
        }
        Hashtable outHash = new Hashtable();
        outHash.put("viosCommandResponse", viosCommandResponse);
        outParams.add(outHash);
        return returnValue;
	}

    private Object run(Command command, Object... args) throws PIHscServerException {
        return PIVIOSMethProvider2.result(piVssMethProvider.runVSSCommand(command, args));
    }

    private static Integer id(Object viosId) {
        return Integer.valueOf(String.valueOf(viosId).trim());
    }

    /** The clusters of the virtual I/O server, empty where it is in none (its cluster -list fails). */
    private VIOS2DHashMap clustersOf(Object viosId) {
        try {
            return (VIOS2DHashMap) run(Command.GETCLUSTERS, id(viosId));
        } catch (Exception e) {
            return new VIOS2DHashMap();
        }
    }

    /** The given virtual I/O server, else the first of the system's that is in the cluster (2970 where none). */
    private Object viosOf(Object viosId, Object cluster) throws PIHscServerException {
        if (viosId != null)
            return viosId;
        VIOS2DHashMap servers = (VIOS2DHashMap) run(Command.GETVSSSERVERS);
        for (String id : servers.keySet())
            if (clustersOf(id).get(String.valueOf(cluster)) != null)
                return id;
        throw new PIHscServerException("2970", new String[] { "no virtual I/O server is in cluster " + cluster }, null);
    }

    /** Adds the rows of from to to. */
    private static void putAll(VIOS2DHashMap to, VIOS2DHashMap from) {
        for (String key : from.keySet())
            for (String field : from.get(key).keySet())
                to.put(key, field, from.get(key, field));
    }

    // shared storage pools (clusters):

    public VIOS2DHashMap getVSSCapableServers(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return (VIOS2DHashMap) run(Command.GETVSSSERVERS);
    }

    public Boolean isVSSCapable(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return Boolean.valueOf(piVssMethProvider.runVSSCommand(Command.ISVSSCAPABLE, new Object[] { id(in.get(0)) }).getBoolean());
    }

    /** The clusters of the virtual I/O server (name, id) by name. */
    public VIOS2DHashMap getClustersMap(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return (VIOS2DHashMap) run(Command.GETCLUSTERS, id(in.get(0)));
    }

    public String[] getClusters(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return getClustersMap(rid, cecMgr, in, out).keySet().toArray(new String[0]);
    }

    /** The clusters of each virtual I/O server that RMC reaches, by its id. */
    public HashMap getActiveClusters(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap servers = (VIOS2DHashMap) run(Command.GETVSSSERVERS);
        HashMap active = new HashMap();
        for (String id : servers.keySet())
            if ("true".equals(servers.get(id, "RMC_ACTIVE")))
                active.put(id, clustersOf(id));
        return active;
    }

    /** The storage pools of the cluster (lssp -clustername), on the given or a member virtual I/O server. */
    public VIOS2DHashMap getClusterStoragePools(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return (VIOS2DHashMap) run(Command.LSSPCLUSTER, id(viosOf(in.get(0), in.get(1))), String.valueOf(in.get(1)));
    }

    /** The logical units of the cluster's storage pools, each with its pool and cluster. */
    public VIOS2DHashMap getClusterVirtualDisks(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        Object viosId = viosOf(null, in.get(0));
        VIOS2DHashMap disks = new VIOS2DHashMap();
        VIOS2DHashMap pools = (VIOS2DHashMap) run(Command.LSSPCLUSTER, id(viosId), String.valueOf(in.get(0)));
        for (String pool : pools.keySet())
            putAll(disks, (VIOS2DHashMap) run(Command.LSSPCLUSTER, id(viosId), pool, String.valueOf(in.get(0))));
        return disks;
    }

    /** The virtual SCSI mappings of each virtual I/O server of the system in the cluster, by its id. */
    public HashMap getClusterVSCSIMappings(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap servers = (VIOS2DHashMap) run(Command.GETVSSSERVERS);
        HashMap maps = new HashMap();
        for (String id : servers.keySet())
            if (clustersOf(id).get(String.valueOf(in.get(0))) != null)
                maps.put(id, new PIVIOSMethProvider2().getVSCSIMappings(rid, cecMgr, new Vector(java.util.Arrays.asList(id)), out));
        return maps;
    }

    /**
     * Makes the logical unit in the cluster's pool (mkbdsp -clustername, thick or thin) and maps it
     * to the server adapter given for each virtual I/O server (mkbdsp -vadapter).
     */
    public void makeClusterVirtualDisk(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        String cluster = (String) in.get(1), sp = (String) in.get(4), vd = (String) in.get(2), vtd = (String) in.get(7);
        run(Command.MKBDSPCLUSTER, id(viosOf(in.get(0), cluster)), cluster, sp, vd, (String) in.get(3), (String) in.get(5), "");
        mapClusterDisk(cluster, sp, vd, (Map) in.get(6), vtd);
    }

    private void mapClusterDisk(String cluster, String sp, String vd, Map viosIdDestSvsa, String vtd) throws PIHscServerException {
        if (viosIdDestSvsa == null)
            return;
        for (Iterator it = viosIdDestSvsa.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            run(Command.MKBDSPCLUSTER, id(e.getKey()), cluster, sp, vd, String.valueOf(e.getValue()), vtd == null ? "" : vtd);
        }
    }

    /**
     * Removes the logical unit's mappings on the virtual I/O servers of the map (rmvdev -vtd) and
     * maps it to their server adapters.
     */
    public void reassignClusterVirtualDisk(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        Map dest = (Map) in.get(4);
        for (Iterator it = (dest == null ? new HashMap() : dest).keySet().iterator(); it.hasNext();) {
            Object viosId = it.next();
            VIOS2DHashMap maps = new PIVIOSMethProvider2().getVSCSIMappings(rid, cecMgr, new Vector(java.util.Arrays.asList(viosId)), out);
            for (String vtd : maps.keySet())
                if (String.valueOf(in.get(2)).equals(maps.get(vtd, "backing")))
                    PIVIOSMethProvider2.runOnVios(cecMgr, viosId, "ioscli rmvdev -vtd " + PIVIOSMethProvider2.quote(vtd));
        }
        mapClusterDisk((String) in.get(1), (String) in.get(3), (String) in.get(2), dest, (String) in.get(5));
    }

    /** Removes the logical unit from the cluster's pool (rmbdsp -clustername). */
    public void removeClusterVirtualDisk(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        String cluster = (String) in.get(3);
        run(Command.RMBDSPCLUSTER, id(viosOf(in.get(0), cluster)), cluster, (String) in.get(2), (String) in.get(1));
    }

    // storage pools of a virtual I/O server and their virtual disks:

    /** The storage pools that are no cluster's (lssp), a row a pool. */
    public VIOS2DHashMap getLegacyStoragePools(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return PIVIOSMethProvider2.list(cecMgr, in.get(0), "lssp", "lssp general");
    }

    /** The storage pools of the virtual I/O server (or servers): its own and those of its clusters. */
    public VIOS2DHashMap getStoragePools(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        Object[] ids = (in.get(0) instanceof Object[]) ? (Object[]) in.get(0) : new Object[] { in.get(0) };
        VIOS2DHashMap pools = new VIOS2DHashMap();
        for (int i = 0; i < ids.length; i++) {
            putAll(pools, getLegacyStoragePools(rid, cecMgr, new Vector(java.util.Arrays.asList(ids[i])), out));
            for (String cluster : clustersOf(ids[i]).keySet())
                putAll(pools, (VIOS2DHashMap) run(Command.LSSPCLUSTER, id(ids[i]), cluster));
        }
        return pools;
    }

    /** The backing devices of a pool (lssp -bd -sp), of a cluster's pool its logical units. */
    public VIOS2DHashMap getStoragePoolBackingDevices(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        if (in.get(2) != null)
            return (VIOS2DHashMap) run(Command.LSSPCLUSTER, id(in.get(0)), (String) in.get(1), (String) in.get(2));
        VIOS2DHashMap bds = PIVIOSMethProvider2.list(cecMgr, in.get(0), "lssp -bd -sp " + PIVIOSMethProvider2.quote(in.get(1)), "lssp bd");
        bds.putInAll(VIOSlscmdFields.FIELD_LSSP.POOL.toString(), String.valueOf(in.get(1)));
        return bds;
    }

    /** The virtual disks of the pools that are no cluster's, each with its pool. */
    public VIOS2DHashMap getLegacyVirtualDisks(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap disks = new VIOS2DHashMap();
        for (String pool : getLegacyStoragePools(rid, cecMgr, in, out).keySet())
            putAll(disks, getStoragePoolBackingDevices(rid, cecMgr, new Vector(java.util.Arrays.asList(in.get(0), pool, null)), out));
        return disks;
    }

    /**
     * The virtual disks of the virtual I/O server and the logical units of its clusters; with
     * mappings (lsmap rows) each mapped disk gets its target device and server adapter.
     */
    public VIOS2DHashMap getVirtualDisks(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap disks = getLegacyVirtualDisks(rid, cecMgr, in, out);
        for (String cluster : clustersOf(in.get(0)).keySet())
            for (String pool : ((VIOS2DHashMap) run(Command.LSSPCLUSTER, id(in.get(0)), cluster)).keySet())
                putAll(disks, (VIOS2DHashMap) run(Command.LSSPCLUSTER, id(in.get(0)), pool, cluster));
        VIOS2DHashMap maps = (in.size() > 1) ? (VIOS2DHashMap) in.get(1) : null;
        for (String vtd : (maps == null ? new VIOS2DHashMap() : maps).keySet())
            if (maps.get(vtd, "backing") != null && disks.get(maps.get(vtd, "backing")) != null)
                for (String f : new String[] { "vtd", "svsa" })
                    disks.put(maps.get(vtd, "backing"), f, maps.get(vtd, f));
        return disks;
    }

    /** The virtual disk's row. */
    public VIOS2DHashMap getVirtualDiskDetails(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap disks = getVirtualDisks(rid, cecMgr, new Vector(java.util.Arrays.asList(in.get(0))), out);
        VIOS2DHashMap disk = new VIOS2DHashMap();
        if (disks.get(String.valueOf(in.get(1))) == null)
            throw new PIHscServerException("2970", new String[] { "no virtual disk " + in.get(1) }, null);
        for (String f : disks.get(String.valueOf(in.get(1))).keySet())
            disk.put(String.valueOf(in.get(1)), f, disks.get(String.valueOf(in.get(1)), f));
        return disk;
    }

    /** The pool's row; 2970 where the virtual I/O server has no such pool. */
    public HashMap getStoragePoolDetails(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        HashMap pool = getStoragePools(rid, cecMgr, new Vector(java.util.Arrays.asList(in.get(0))), out).get(String.valueOf(in.get(1)));
        if (pool == null)
            throw new PIHscServerException("2970", new String[] { "no storage pool " + in.get(1) }, null);
        return new HashMap(pool);
    }

    public VIOSlscmdFields.SP_TYPES getStoragePoolType(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return VIOSlscmdFields.SP_TYPES.valueOf((String) getStoragePoolDetails(rid, cecMgr, in, out).get("type"));
    }

    /** The physical volumes of a logical volume pool (lsvg -pv). */
    public VIOS2DHashMap getStoragePoolPhysicalBacks(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return PIVIOSMethProvider2.list(cecMgr, in.get(0), "lsvg -pv " + PIVIOSMethProvider2.quote(in.get(1)), "lsvg pv");
    }

    /** The row of the default pool (lssp -default). */
    public HashMap getDefaultStoragePool(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        String name = PIVIOSMethProvider2.runOnVios(cecMgr, in.get(0), "ioscli lssp -default").trim();
        return getStoragePoolDetails(rid, cecMgr, new Vector(java.util.Arrays.asList(in.get(0), name)), out);
    }

    public void setDefaultStoragePool(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        PIVIOSMethProvider2.vios(cecMgr, in, "chsp -default", 1);
    }

    /** Makes a file-backed pool of the size in the parent pool (mksp -fb). */
    public void makeStorgePool(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        PIVIOSMethProvider2.vios(cecMgr, in, "mksp -fb", 1, "-sp", 3, "-size", 2);
    }

    public void extendFBStoragePool(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        PIVIOSMethProvider2.vios(cecMgr, in, "chsp -add -sp", 1, "-size", 2);
    }

    /** Removes the file-backed pool (rmsp). */
    public void reduceFBStoragePool(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        PIVIOSMethProvider2.vios(cecMgr, in, Boolean.TRUE.equals(in.get(2)) ? "rmsp -f" : "rmsp", 1);
    }

    /** Adds the physical volumes (the rows' names) to the pool (chsp -add). */
    public void extendPVStoragePool(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        changePVs(cecMgr, in, "-add");
    }

    /** Takes the physical volumes from the pool (chsp -rm). */
    public void reducePVStoragePool(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        changePVs(cecMgr, in, "-rm");
    }

    private static void changePVs(OmCecMgr cecMgr, Vector in, String op) throws PIHscServerException {
        StringBuffer pvs = new StringBuffer();
        for (String pv : ((VIOS2DHashMap) in.get(2)).keySet())
            pvs.append(' ').append(PIVIOSMethProvider2.quote(pv));
        PIVIOSMethProvider2.runOnVios(cecMgr, in.get(0), "ioscli chsp " + op + (Boolean.TRUE.equals(in.get(3)) ? " -f" : "") + " -sp "
                + PIVIOSMethProvider2.quote(in.get(1)) + pvs);
    }

    /** Makes the virtual disk in the pool (mkbdsp), mapped to the server adapter where one is given. */
    public void makeVirtualDisk(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        PIVIOSMethProvider2.vios(cecMgr, in, "mkbdsp -sp", 3, "", 2, "-bd", 1, "-vadapter", 4, "-tn", 5);
    }

    public void removeVirtualDisk(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        PIVIOSMethProvider2.vios(cecMgr, in, "rmbdsp -sp", 2, "-bd", 1);
    }

    public void extendVirtualDisk(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        PIVIOSMethProvider2.vios(cecMgr, in, "chbdsp -sp", 2, "-bd", 1, "-size", 3);
    }

    /** Removes the virtual disk's mapping, keeping the disk (rmbdsp -savebd), and maps it to dest_svsa. */
    public void reassignVirtualDisk(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        PIVIOSMethProvider2.vios(cecMgr, in, "rmbdsp -savebd -sp", 2, "-bd", 1);
        PIVIOSMethProvider2.vios(cecMgr, in, "mkbdsp -sp", 2, "-bd", 1, "-vadapter", 3, "-tn", 4);
    }

    // volume groups:

    /** The volume groups (lsvg, a name a line), of a device only its own (its lspv row's vg). */
    public VIOS2DHashMap getVolumeGroups(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap vgs = new VIOS2DHashMap();
        if (in.get(1) != null) {
            String vg = PIVIOSMethProvider2.list(cecMgr, in.get(0), "lspv", "lspv general").get(String.valueOf(in.get(1)), "vg");
            if (vg != null && !vg.equals("None"))
                vgs.put(vg, "vgname", vg);
            return vgs;
        }
        String[] lines = PIVIOSMethProvider2.runOnVios(cecMgr, in.get(0), "ioscli lsvg").split("\n");
        for (int i = 0; i < lines.length; i++)
            if (lines[i].trim().length() > 0 && !lines[i].trim().equals(":"))
                vgs.put(lines[i].trim(), "vgname", lines[i].trim());
        return vgs;
    }

    /** The logical volumes on the physical volume (lspv -lv). */
    public VIOS2DHashMap getPhysicalVolumeLVs(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        return PIVIOSMethProvider2.list(cecMgr, in.get(0), "lspv -lv " + PIVIOSMethProvider2.quote(in.get(1)), "lspv lv");
    }

    /** Makes the volume group of the disks (mkvg [-f] -vg). */
    public void makeVolumeGroup(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        StringBuffer disks = new StringBuffer();
        Object[] given = (in.get(2) instanceof Object[]) ? (Object[]) in.get(2) : ((Vector) in.get(2)).toArray();
        for (int i = 0; i < given.length; i++)
            disks.append(' ').append(PIVIOSMethProvider2.quote(given[i]));
        PIVIOSMethProvider2.runOnVios(cecMgr, in.get(0), "ioscli mkvg" + (Boolean.TRUE.equals(in.get(3)) ? " -f" : "") + " -vg "
                + PIVIOSMethProvider2.quote(in.get(1)) + disks);
    }

    public void addDiskToVolumeGroup(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        PIVIOSMethProvider2.vios(cecMgr, in, Boolean.TRUE.equals(in.get(3)) ? "extendvg -f" : "extendvg", 1, "", 2);
    }

    public void removeDiskFromVolumeGroup(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        PIVIOSMethProvider2.vios(cecMgr, in, Boolean.TRUE.equals(in.get(3)) ? "reducevg -rmlv -f" : "reducevg", 1, "", 2);
    }

    /** Takes the volume group off the virtual I/O server (deactivatevg, exportvg). */
    public void removeVolumeGroup(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        PIVIOSMethProvider2.vios(cecMgr, in, "deactivatevg", 1);
        PIVIOSMethProvider2.vios(cecMgr, in, "exportvg", 1);
    }

    // virtual I/O servers:

    /** The virtual I/O servers that RMC reaches. */
    public VIOS2DHashMap getActiveViosServers(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap servers = (VIOS2DHashMap) run(Command.GETVIOSSERVERS);
        VIOS2DHashMap active = new VIOS2DHashMap();
        for (String id : servers.keySet())
            if ("true".equals(servers.get(id, "RMC_ACTIVE")))
                for (String f : servers.get(id).keySet())
                    active.put(id, f, servers.get(id, f));
        return active;
    }

    /** The ids of the virtual I/O servers that RMC does not reach or that do not run. */
    public String[] getTroubledVIOSServers(RClientObjectId rid, OmCecMgr cecMgr, Vector in, Vector out) throws PIHscServerException {
        VIOS2DHashMap servers = (VIOS2DHashMap) run(Command.GETVIOSSERVERS);
        java.util.ArrayList<String> troubled = new java.util.ArrayList<String>();
        for (String id : servers.keySet())
            if (!"true".equals(servers.get(id, "RMC_ACTIVE")))
                troubled.add(id);
        return troubled.toArray(new String[0]);
    }
}
