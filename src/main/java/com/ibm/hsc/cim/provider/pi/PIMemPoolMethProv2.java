package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.MemDeviceDataBean;
import com.ibm.hsc.client.MemPoolDataBean;
import com.ibm.hsc.cim.provider.pi.vios.PIVIOSMethProvider2;
import com.ibm.hsc.cim.provider.pi.vios.VIOS2DHashMap;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.vrm.OmSharedMemPoolUtils;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hsc.rep.v50.R50MemPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Method provider of a system's shared memory pool (the memory pool client's methods): its data
 * as the hypervisor gives it (GET_SHARED_MEMORY_POOL_INFO), and its creation, size and deletion
 * through the named commands CREATE_SHARED_MEMORY_POOL, SET_SHARED_MEMORY_POOL_SIZE and
 * DELETE_SHARED_MEMORY_POOL; the pool's object (IBMHSC_MemPool, association 113) follows. Sizes
 * are in MB.
 */
public class PIMemPoolMethProv2 extends PIHscMProviderBase2 {

    /**
     * The pool of the ids (MemPools where IsIDs), else the system's pool (the one a pool object or a
     * partition's memory mode names) as MemPoolDataBean.
     */
    public Object GetMemPoolData(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        String[] pools = (String[]) inParams.elementAt(0);
        if (pools == null || pools.length == 0 || !Boolean.TRUE.equals(inParams.elementAt(1))) {
            pools = (String[]) poolIds(checkCec(rid, cecMgr)).toArray(new String[0]);
        }
        MemPoolDataBean bean = new MemPoolDataBean();
        for (int i = 0; i < pools.length && bean.getMemPoolID() == null; i++) {
            bean = checkCec(rid, cecMgr).getMemPoolData(new String[] { pools[i] }, Boolean.TRUE);
        }
        HashMap out = new HashMap();
        out.put("MemPoolDataBean", bean);
        outParams.add(out);
        return goodResponse();
    }

    /**
     * Creates the pool of the bean (MemPoolDataBean: MemPoolID, 0 where none, PendMemPoolSize,
     * PendMemPoolMaxSize, Psp1ID, Psp2ID) on a system whose hypervisor has shared memory; a pool that
     * is there, a size above its maximum (01FC) or above the memory the system has available (298E)
     * is refused.
     */
    public Object CreateVRMPool(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        MemPoolDataBean bean = (MemPoolDataBean) inParams.elementAt(0);
        if (!checkCec(rid, cecMgr).isVRMCapable()) {
            throw new PIHscServerException("2970", new String[] { "the system has no shared memory" }, null);
        }
        UnsignedInt8 id = (bean.getMemPoolID() == null) ? new UnsignedInt8((short) 0) : bean.getMemPoolID();
        if (poolIds(cecMgr).contains(id.toString())) {
            throw new PIHscServerException("2970", new String[] { "memory pool " + id + " exists" }, null);
        }
        long size = number(bean.getPendMemPoolSize());
        long max = number(bean.getPendMemPoolMaxSize());
        if (size > max) {
            throw new PIHscServerException("01FC");
        }
        checkAvailable(cecMgr, size);
        command(cecMgr, "CREATE_SHARED_MEMORY_POOL", new Object[] { id, Long.valueOf(size), Long.valueOf(max),
                psp(bean.getPsp1ID()), psp(bean.getPsp2ID()) });
        RObject pool = new RObject("root/ibmhscS1_0", 47);
        pool.setProperty("SystemName", cecMgr.getCecName());
        pool.setProperty(R50MemPool.Index_MemPoolID, id);
        pool.setProperty(R50MemPool.Index_Psp1ID, psp(bean.getPsp1ID()));
        pool.setProperty(R50MemPool.Index_Psp2ID, psp(bean.getPsp2ID()));
        pool.addInstance();
        pool.addAssociation(113, cecMgr.getObjectId());
        return goodResponse();
    }

    /**
     * Changes the size and maximum of the bean's pool (MemPoolDataBean); a size below what the
     * pool's partitions use (2994), above its maximum (01FC) or growing beyond what the system has
     * available (298E) is refused.
     */
    public Object ModifyVRMPoolMemory(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        MemPoolDataBean bean = (MemPoolDataBean) inParams.elementAt(0);
        UnsignedInt8 id = (bean.getMemPoolID() == null) ? new UnsignedInt8((short) 0) : bean.getMemPoolID();
        MemPoolDataBean now = checkCec(rid, cecMgr).getMemPoolData(new String[] { id.toString() }, Boolean.TRUE);
        if (now.getMemPoolID() == null) {
            throw new PIHscServerException("2970", new String[] { "memory pool " + id + " does not exist" }, null);
        }
        long size = (bean.getPendMemPoolSize() == null) ? number(now.getPendMemPoolSize()) : number(bean.getPendMemPoolSize());
        long max = (bean.getPendMemPoolMaxSize() == null) ? number(now.getPendMemPoolMaxSize()) : number(bean.getPendMemPoolMaxSize());
        long used = number(now.getPendMemPoolSize()) - number(now.getCurrAvailPoolMem());
        if (size < used) {
            throw new PIHscServerException("2994", new String[] { Long.toString(used) }, null);
        }
        if (size > max) {
            throw new PIHscServerException("01FC");
        }
        checkAvailable(cecMgr, size - number(now.getPendMemPoolSize()));
        command(cecMgr, "SET_SHARED_MEMORY_POOL_SIZE", new Object[] { id, Long.valueOf(size), Long.valueOf(max) });
        return goodResponse();
    }

    /** Deletes the pool (MemPool, its id where IsID); a pool that partitions take their memory from is refused. */
    public Object DeleteVRMPool(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        String id = String.valueOf(inParams.elementAt(0));
        if (!poolIds(checkCec(rid, cecMgr)).contains(id)) {
            throw new PIHscServerException("2970", new String[] { "memory pool " + id + " does not exist" }, null);
        }
        for (Iterator it = cecMgr.getLparMgrHash().values().iterator(); it.hasNext();) {
            OmLparMgr lparMgr = (OmLparMgr) it.next();
            Object mode = (lparMgr.getObject() == null) ? null : lparMgr.getObject().getProperty("CurrMemMode");
            if (mode != null && id.equals(mode.toString())) {
                throw new PIHscServerException("2970", new String[] { "partition " + lparMgr.getUserDefinedName()
                        + " takes its memory from memory pool " + id }, null);
            }
        }
        command(cecMgr, "DELETE_SHARED_MEMORY_POOL", new Object[] { id });
        deletePoolObject(cecMgr, id);
        return goodResponse();
    }

    /**
     * Deletes the reserved storage device pool (MemPool, its id where IsID) with the named command
     * DELETE_RESERVED_STORAGE_DEVICE_POOL; a pool the system does not have, or one of whose devices a
     * partition holds (LPAR_ID of GET_SHARED_MEMORY_POOL_PAGING_DEVICES), is refused (2970).
     */
    public Object DeleteRSPool(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        String id = pool(checkCec(rid, cecMgr), inParams.elementAt(0));
        Object[] devices = pagingDevices(cecMgr, id);
        for (int i = 0; i < devices.length; i++) {
            java.util.Map d = (java.util.Map) devices[i];
            if (d.get("LPAR_ID") != null && ((Number) d.get("LPAR_ID")).intValue() != NO_PSP) {
                throw new PIHscServerException("2970", new String[] { d.get("DEVICE_NAME") + " of memory pool " + id
                        + " is held by partition " + d.get("LPAR_ID") }, null);
            }
        }
        command(cecMgr, "DELETE_RESERVED_STORAGE_DEVICE_POOL", new Object[] { id });
        deletePoolObject(cecMgr, id);
        return goodResponse();
    }

    private static void deletePoolObject(OmCecMgr cecMgr, String id) throws RException {
        for (Iterator it = pools(cecMgr).iterator(); it.hasNext();) {
            RObject pool = (RObject) it.next();
            if (id.equals(String.valueOf(pool.getProperty(R50MemPool.Index_MemPoolID)))) {
                pool.deleteInstance();
            }
        }
    }

    /**
     * The block devices that the paging partition Psps (ids where IsIDs) has free (ioscli lspv
     * -free), within the minimum and maximum size (MB) of FilterValues, as DeviceBean.
     */
    public Object GetBlockDeviceInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        return blockDevices(checkCec(rid, cecMgr), inParams, outParams, 1, true);
    }

    /** The free block devices (by their physical volume id) that both paging partitions Psps see. */
    public Object GetCommonBlockDeviceInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        return blockDevices(checkCec(rid, cecMgr), inParams, outParams, 2, true);
    }

    /** The free block devices that only one of the two paging partitions Psps sees. */
    public Object GetNonCommonBlockDeviceInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        return blockDevices(checkCec(rid, cecMgr), inParams, outParams, 2, false);
    }

    /**
     * The system's paging devices (PagingDeviceBean, as GetPagingDeviceInfo of all its pools), the
     * free block devices of its pool's first paging partition (BlockDeviceBean) and those that both
     * its paging partitions see (CommonDeviceBean, none where it has one).
     */
    public Object GetBlockAndPagingDeviceInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        Vector out = new Vector();
        GetPagingDeviceInfo(rid, cecMgr, new Vector(java.util.Arrays.asList(new Object[] { null, null, null, null, null })), out);
        HashMap beans = new HashMap();
        beans.put("PagingDeviceBean", ((HashMap) out.lastElement()).get("DeviceBean"));
        TreeSet ids = poolIds(cecMgr);
        int[] psps = ids.isEmpty() ? new int[] { NO_PSP, NO_PSP } : psps(cecMgr, (String) ids.first());
        for (int count = 1; count <= 2 && psps[count - 1] != NO_PSP; count++) {
            String[] names = (count == 1) ? new String[] { "" + psps[0] } : new String[] { "" + psps[0], "" + psps[1] };
            blockDevices(cecMgr, new Vector(java.util.Arrays.asList(new Object[] { names, Boolean.TRUE, null, null })), out, count, true);
            beans.put((count == 1) ? "BlockDeviceBean" : "CommonDeviceBean", ((HashMap) out.lastElement()).get("DeviceBean"));
        }
        outParams.add(beans);
        return goodResponse();
    }

    /**
     * The paging devices of the pools MemPool (ids; all the system's pools where none are given)
     * that the hypervisor keeps (GET_SHARED_MEMORY_POOL_PAGING_DEVICES <pool>, PAGING_DEVICE_LIST
     * entries: DEVICE_NAME, SIZE, PSP_ID, STATE, LPAR_ID 65535 for none, RED_DEVICE_NAME,
     * RED_PSP_ID), of the partitions FilterValues (ids where IsLparID) where given, as DeviceBean.
     */
    public Object GetPagingDeviceInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        String[] pools = (String[]) inParams.elementAt(0);
        if (pools == null || pools.length == 0) {
            pools = (String[]) poolIds(checkCec(rid, cecMgr)).toArray(new String[0]);
        }
        String[] lpars = (String[]) inParams.elementAt(3);
        java.util.List wanted = java.util.Arrays.asList((lpars == null) ? new String[0] : lpars);
        MemDeviceDataBean bean = new MemDeviceDataBean();
        for (int p = 0; p < pools.length; p++) {
            Object[] devices = pagingDevices(checkCec(rid, cecMgr), pools[p]);
            for (int i = 0; i < devices.length; i++) {
                java.util.Map d = (java.util.Map) devices[i];
                OmLparMgr lpar = cecMgr.getLparMgr(((Number) d.get("LPAR_ID")).intValue());
                String lparName = (lpar == null) ? null : lpar.getUserDefinedName();
                if (!wanted.isEmpty() && !wanted.contains(Boolean.TRUE.equals(inParams.elementAt(4))
                        ? String.valueOf(d.get("LPAR_ID")) : lparName)) {
                    continue;
                }
                int n = bean.size();
                bean.setProperty("MemPoolID", pools[p], n);
                bean.setProperty("DeviceName", d.get("DEVICE_NAME"), n);
                bean.setProperty("Size", d.get("SIZE"), n);
                bean.setProperty("State", ((Number) d.get("STATE")).intValue() == 1 ? "active" : "inactive", n);
                putPsp(bean, "", cecMgr.getLparMgr(((Number) d.get("PSP_ID")).intValue()), n);
                bean.setProperty("RedDeviceName", d.get("RED_DEVICE_NAME"), n);
                if (d.get("RED_PSP_ID") != null) {
                    putPsp(bean, "Red", cecMgr.getLparMgr(((Number) d.get("RED_PSP_ID")).intValue()), n);
                }
                bean.setProperty("LparID", (lpar == null) ? null : d.get("LPAR_ID"), n);
                bean.setProperty("LparName", lparName, n);
            }
        }
        HashMap out = new HashMap();
        out.put("DeviceBean", bean);
        outParams.add(out);
        return goodResponse();
    }

    /**
     * Adds the devices of DeviceDataBean (DeviceName, on its PSPName or PSPID, else on the pool's
     * first paging partition; RedDeviceName on RedPSPName or RedPSPID) to the pool MemPool as its
     * paging devices (ADD_SHARED_MEMORY_POOL_PAGING_DEVICE <pool> <paging partition> <device> <size>
     * <second paging partition, 65535 none> <device there>); a device that is not a free block
     * device of its paging partition is refused.
     */
    public Object AddPagingDevicesToPool(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        String pool = pool(checkCec(rid, cecMgr), inParams.elementAt(1));
        addDevices(cecMgr, (MemDeviceDataBean) inParams.elementAt(0), pool, null);
        return goodResponse();
    }

    /**
     * Makes the virtual I/O server Psp (its id where IsPspID) a paging partition of the pool MemPool
     * (its first where it has none, else its second: SET_SHARED_MEMORY_POOL_PAGING_PARTITIONS <pool>
     * <first> <second>, 65535 none), then the devices of DeviceDataBean the pool's paging devices on
     * it; a pool that has two, or a partition that is one of them already, is refused.
     */
    public Object AddPspToPool(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        String pool = pool(checkCec(rid, cecMgr), inParams.elementAt(0));
        int[] psps = psps(cecMgr, pool);
        OmLparMgr psp = vios(cecMgr, inParams.elementAt(2), inParams.elementAt(3));
        if (psps[1] != NO_PSP || psps[0] == psp.getLparIndex()) {
            throw new PIHscServerException("2970", new String[] { "memory pool " + pool + " has paging partitions " + psps[0] + " " + psps[1] }, null);
        }
        setPsps(cecMgr, pool, (psps[0] == NO_PSP) ? psp.getLparIndex() : psps[0], (psps[0] == NO_PSP) ? NO_PSP : psp.getLparIndex());
        addDevices(cecMgr, (MemDeviceDataBean) inParams.elementAt(4), pool, psp);
        return goodResponse();
    }

    /**
     * Takes the paging partition Psp out of the pool MemPool (the second becomes the first); one
     * that is not the pool's, or that pages for a partition through a paging device of the pool, is
     * refused.
     */
    public Object RemovePspFromPool(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        String pool = pool(checkCec(rid, cecMgr), inParams.elementAt(0));
        int id = lpar(cecMgr, String.valueOf(inParams.elementAt(2)), inParams.elementAt(3)).getLparIndex();
        int[] psps = psps(cecMgr, pool);
        checkUnused(cecMgr, pool, id);
        setPsps(cecMgr, pool, (psps[0] == id) ? psps[1] : psps[0], NO_PSP);
        return goodResponse();
    }

    /**
     * Puts the virtual I/O server NewPsp in the place of the pool's paging partition OldPsp (the
     * first where none is given), then the devices of DeviceDataBean the pool's paging devices on
     * it; an old one that is not the pool's or pages for a partition, a new one that is, is refused.
     */
    public Object ModifyPspInPool(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        String pool = pool(checkCec(rid, cecMgr), inParams.elementAt(0));
        int[] psps = psps(cecMgr, pool);
        String oldPsp = String.valueOf(inParams.elementAt(2));
        int old = (oldPsp.length() == 0) ? psps[0] : lpar(cecMgr, oldPsp, inParams.elementAt(3)).getLparIndex();
        OmLparMgr psp = vios(cecMgr, inParams.elementAt(4), inParams.elementAt(5));
        if (psps[0] == psp.getLparIndex() || psps[1] == psp.getLparIndex()) {
            throw new PIHscServerException("2970", new String[] { psp.getUserDefinedName() + " pages for memory pool " + pool }, null);
        }
        checkUnused(cecMgr, pool, old);
        setPsps(cecMgr, pool, (psps[0] == old) ? psp.getLparIndex() : psps[0], (psps[0] == old) ? psps[1] : psp.getLparIndex());
        addDevices(cecMgr, (MemDeviceDataBean) inParams.elementAt(6), pool, psp);
        return goodResponse();
    }

    /**
     * Invalidates the paging streams of the partition userDefinedName in the pool poolId
     * (OmSharedMemPoolUtils.invalidateStream); a partition the system does not have is refused.
     */
    public Object CleanupStaleDevices(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lpar = lpar(checkCec(rid, cecMgr), String.valueOf(inParams.elementAt(0)), Boolean.FALSE);
        OmSharedMemPoolUtils.invalidateStream(cecMgr, new UnsignedInt16(lpar.getLparIndex()), (UnsignedInt8) inParams.elementAt(1));
        return goodResponse();
    }

    private static final int NO_PSP = 0xFFFF;

    /** The pool's first and second paging partitions, NO_PSP where it has none. */
    private static int[] psps(OmCecMgr cecMgr, String pool) throws PIHscServerException, RException {
        MemPoolDataBean bean = cecMgr.getMemPoolData(new String[] { pool }, Boolean.TRUE);
        return new int[] { psp(bean.getPsp1ID()).intValue(), psp(bean.getPsp2ID()).intValue() };
    }

    private static void setPsps(OmCecMgr cecMgr, String pool, int first, int second) throws PIHscServerException, RException {
        command(cecMgr, "SET_SHARED_MEMORY_POOL_PAGING_PARTITIONS", new Object[] { pool, Integer.valueOf(first), Integer.valueOf(second) });
        for (Iterator it = pools(cecMgr).iterator(); it.hasNext();) {
            RObject object = (RObject) it.next();
            if (pool.equals(String.valueOf(object.getProperty(R50MemPool.Index_MemPoolID)))) {
                object.setProperty(R50MemPool.Index_Psp1ID, new UnsignedInt16(first));
                object.setProperty(R50MemPool.Index_Psp2ID, new UnsignedInt16(second));
            }
        }
    }

    /** Refused where psp is none of the pool's paging partitions or pages for a partition through a paging device of the pool. */
    private static void checkUnused(OmCecMgr cecMgr, String pool, int psp) throws PIHscServerException, RException {
        int[] psps = psps(cecMgr, pool);
        if (psp == NO_PSP || (psps[0] != psp && psps[1] != psp)) {
            throw new PIHscServerException("2970", new String[] { "partition " + psp + " is no paging partition of memory pool " + pool }, null);
        }
        Object[] devices = pagingDevices(cecMgr, pool);
        for (int i = 0; i < devices.length; i++) {
            java.util.Map d = (java.util.Map) devices[i];
            if (((Number) d.get("PSP_ID")).intValue() == psp && ((Number) d.get("LPAR_ID")).intValue() != NO_PSP) {
                throw new PIHscServerException("2970", new String[] { d.get("DEVICE_NAME") + " pages for partition " + d.get("LPAR_ID") }, null);
            }
        }
    }

    /** The partition, refused (05AC) where it is no virtual I/O server. */
    private static OmLparMgr vios(OmCecMgr cecMgr, Object name, Object isId) throws PIHscServerException, RException {
        OmLparMgr psp = lpar(cecMgr, String.valueOf(name), isId);
        if (!psp.isRpaIoServer()) {
            throw new PIHscServerException("05AC", new String[] { psp.getLparName() }, null);
        }
        return psp;
    }

    /**
     * Adds the devices (DeviceName, on its PSPName or PSPID, else on psp or the pool's first paging
     * partition; RedDeviceName on RedPSPName or RedPSPID) to the pool's paging devices; a device
     * that is not a free block device of its paging partition is refused.
     */
    private static void addDevices(OmCecMgr cecMgr, MemDeviceDataBean devices, String pool, OmLparMgr psp)
            throws PIHscServerException, RException {
        for (int n = 0; devices != null && n < devices.size(); n++) {
            OmLparMgr on = (psp != null && devices.getProperty("PSPName", n) == null && devices.getProperty("PSPID", n) == null)
                    ? psp : devicePsp(cecMgr, devices, "", pool, n);
            String name = String.valueOf(devices.getProperty("DeviceName", n));
            VIOS2DHashMap free = freeDevices(cecMgr, on);
            if (free.get(name) == null) {
                throw new PIHscServerException("2970", new String[] { name + " is no free block device of " + on.getUserDefinedName() }, null);
            }
            Object redName = devices.getProperty("RedDeviceName", n);
            OmLparMgr redPsp = (redName == null) ? null : devicePsp(cecMgr, devices, "Red", null, n);
            if (redPsp != null && freeDevices(cecMgr, redPsp).get(redName.toString()) == null) {
                throw new PIHscServerException("2970", new String[] { redName + " is no free block device of " + redPsp.getUserDefinedName() }, null);
            }
            command(cecMgr, "ADD_SHARED_MEMORY_POOL_PAGING_DEVICE", new Object[] { pool, Integer.valueOf(on.getLparIndex()), name,
                    free.get(name, "size").trim(), (redPsp == null) ? "65535" : Integer.toString(redPsp.getLparIndex()),
                    (redName == null) ? "" : redName });
        }
    }

    /**
     * Removes the devices of DeviceDataBean (DeviceName) from the paging devices of the pool MemPool
     * (REMOVE_SHARED_MEMORY_POOL_PAGING_DEVICE <pool> <paging partition> <device>); a device that is
     * not one of the pool's is refused, as is one that pages for a partition.
     */
    public Object RemovePagingDevicesFromPool(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        MemDeviceDataBean devices = (MemDeviceDataBean) inParams.elementAt(0);
        String pool = pool(checkCec(rid, cecMgr), inParams.elementAt(1));
        Object[] known = pagingDevices(cecMgr, pool);
        for (int n = 0; n < devices.size(); n++) {
            java.util.Map device = null;
            for (int i = 0; i < known.length && device == null; i++) {
                device = String.valueOf(devices.getProperty("DeviceName", n)).equals(((java.util.Map) known[i]).get("DEVICE_NAME"))
                        ? (java.util.Map) known[i] : null;
            }
            if (device == null || ((Number) device.get("LPAR_ID")).intValue() != NO_PSP) {
                throw new PIHscServerException("2970", new String[] { devices.getProperty("DeviceName", n) + ((device == null)
                        ? " is no paging device of memory pool " + pool : " pages for partition " + device.get("LPAR_ID")) }, null);
            }
            command(cecMgr, "REMOVE_SHARED_MEMORY_POOL_PAGING_DEVICE", new Object[] { pool, device.get("PSP_ID"), device.get("DEVICE_NAME") });
        }
        return goodResponse();
    }

    private Object blockDevices(OmCecMgr cecMgr, Vector inParams, Vector outParams, int count, boolean common)
            throws PIHscServerException, RException {
        String[] psps = (String[]) inParams.elementAt(0);
        if (psps == null || psps.length != count) {
            throw new PIHscServerException("2970", new String[] { count + " paging partitions" }, null);
        }
        String[] filters = (String[]) inParams.elementAt(3);
        OmLparMgr[] mgrs = new OmLparMgr[count];
        VIOS2DHashMap[] free = new VIOS2DHashMap[count];
        for (int i = 0; i < count; i++) {
            mgrs[i] = lpar(cecMgr, psps[i], inParams.elementAt(1));
            free[i] = freeDevices(cecMgr, mgrs[i]);
        }
        MemDeviceDataBean bean = new MemDeviceDataBean();
        for (int i = 0; i < count; i++) {
            for (String name : new TreeSet<String>(free[i].keySet())) {
                String other = (count == 2) ? byPvid(free[1 - i], free[i].get(name, "pvid")) : null;
                long size = Long.parseLong(free[i].get(name, "size").trim());
                if ((count == 2 && (other != null) != common) || (i == 1 && common) || (filters != null && filters.length > 1
                        && ((filters[0] != null && size < Long.parseLong(filters[0])) || (filters[1] != null && size > Long.parseLong(filters[1]))))) {
                    continue;
                }
                int n = bean.size();
                bean.setProperty("DeviceName", name, n);
                bean.setProperty("Size", Long.valueOf(size), n);
                bean.setProperty("UUID", free[i].get(name, "pvid"), n);
                putPsp(bean, "", mgrs[i], n);
                bean.setProperty("RedCapability", Boolean.valueOf(other != null), n);
                if (other != null) {
                    bean.setProperty("RedDeviceName", other, n);
                    putPsp(bean, "Red", mgrs[1 - i], n);
                }
            }
        }
        HashMap out = new HashMap();
        out.put("DeviceBean", bean);
        outParams.add(out);
        return goodResponse();
    }

    /** The name of the free device of that physical volume id, null where there is none. */
    private static String byPvid(VIOS2DHashMap free, String pvid) {
        for (String name : free.keySet()) {
            if (pvid != null && pvid.equals(free.get(name, "pvid"))) {
                return name;
            }
        }
        return null;
    }

    private static VIOS2DHashMap freeDevices(OmCecMgr cecMgr, OmLparMgr psp) throws PIHscServerException {
        return PIVIOSMethProvider2.list(cecMgr, Integer.valueOf(psp.getLparIndex()), "lspv -free", "lspv free");
    }

    /** The partition of that name, or id where isId; refused (2916) where the system has none. */
    private static OmLparMgr lpar(OmCecMgr cecMgr, String name, Object isId) throws PIHscServerException, RException {
        OmLparMgr mgr = null;
        try {
            mgr = Boolean.TRUE.equals(isId) ? cecMgr.getLparMgr(Integer.parseInt(name.trim())) : cecMgr.getLparMgr(name);
        } catch (NumberFormatException e) {
            // no partition of that id
        }
        if (mgr == null) {
            throw new PIHscServerException("2916", new String[] { name }, null);
        }
        return mgr;
    }

    /** The paging partition of device n (prefix "" or "Red"), else the first of the pool's. */
    private static OmLparMgr devicePsp(OmCecMgr cecMgr, MemDeviceDataBean devices, String prefix, String pool, int n)
            throws PIHscServerException, RException {
        if (devices.getProperty(prefix + "PSPName", n) != null) {
            return lpar(cecMgr, devices.getProperty(prefix + "PSPName", n).toString(), Boolean.FALSE);
        }
        Object id = devices.getProperty(prefix + "PSPID", n);
        if (id == null && pool != null) {
            id = cecMgr.getMemPoolData(new String[] { pool }, Boolean.TRUE).getPsp1ID();
        }
        return lpar(cecMgr, String.valueOf(id), Boolean.TRUE);
    }

    private static void putPsp(MemDeviceDataBean bean, String prefix, OmLparMgr psp, int n) {
        if (psp != null) {
            bean.setProperty(prefix + "PSPName", psp.getUserDefinedName(), n);
            bean.setProperty(prefix + "PSPID", Integer.valueOf(psp.getLparIndex()), n);
        }
    }

    /** The id of the pool (MemPool), refused where the system has no such pool. */
    private static String pool(OmCecMgr cecMgr, Object pool) throws PIHscServerException, RException {
        if (!poolIds(cecMgr).contains(String.valueOf(pool))) {
            throw new PIHscServerException("2970", new String[] { "memory pool " + pool + " does not exist" }, null);
        }
        return String.valueOf(pool);
    }

    private static Object[] pagingDevices(OmCecMgr cecMgr, String pool) throws PIHscServerException {
        Object[] list = (Object[]) command(cecMgr, "GET_SHARED_MEMORY_POOL_PAGING_DEVICES", new Object[] { pool }).get("PAGING_DEVICE_LIST");
        return (list == null) ? new Object[0] : list;
    }

    /** The ids of the system's pools: of its pool objects and of its partitions' shared memory modes. */
    private static TreeSet poolIds(OmCecMgr cecMgr) throws RException {
        TreeSet ids = new TreeSet();
        for (Iterator it = pools(cecMgr).iterator(); it.hasNext();) {
            ids.add(String.valueOf(((RObject) it.next()).getProperty(R50MemPool.Index_MemPoolID)));
        }
        for (Iterator it = cecMgr.getLparMgrHash().values().iterator(); it.hasNext();) {
            OmLparMgr lparMgr = (OmLparMgr) it.next();
            Object mode = (lparMgr.getObject() == null) ? null : lparMgr.getObject().getProperty("CurrMemMode");
            if (mode != null && ((Number) mode).intValue() != 255) {
                ids.add(mode.toString());
            }
        }
        return ids;
    }

    private static Vector pools(OmCecMgr cecMgr) throws RException {
        Vector pools = cecMgr.getObject().associators(113);
        return (pools == null) ? new Vector() : pools;
    }

    /** Refused (298E) where the system has less memory available (logical memory blocks of GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY) than mb. */
    private static void checkAvailable(OmCecMgr cecMgr, long mb) throws PIHscServerException, RException {
        if (mb <= 0) {
            return;
        }
        long available = number(cecMgr.getCmdHelper().getHvAvailableProcsAndMemory().getPendAvailMem()) * cecMgr.getLMBSize();
        if (mb > available) {
            throw new PIHscServerException("298E", new String[] { Long.toString(available) }, null);
        }
    }

    private static java.util.Hashtable command(OmCecMgr cecMgr, String name, Object[] args) throws PIHscServerException {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        HMCLogger.log("PIMemPoolMethProv2 " + name + " " + java.util.Arrays.asList(strings) + " on " + cecMgr.getCecName());
        try {
            return cecMgr.getCmdMgr().doPhypCommand(name, strings);
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException(e.getHscExId(), null, e);
        }
    }

    /** A paging partition's id, 0xFFFF where there is none. */
    private static UnsignedInt16 psp(UnsignedInt16 id) {
        return (id == null) ? new UnsignedInt16(NO_PSP) : id;
    }

    private static long number(Number n) {
        return (n == null) ? 0 : n.longValue();
    }

    private OmCecMgr checkCec(RClientObjectId rid, OmCecMgr cecMgr) throws PIHscServerException {
        if (cecMgr == null) {
            throw new PIHscServerException("1586", new String[] { _getObjectName(rid) }, null);
        }
        return cecMgr;
    }
}
