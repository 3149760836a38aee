package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.MemPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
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
        for (Iterator it = pools(cecMgr).iterator(); it.hasNext();) {
            RObject pool = (RObject) it.next();
            if (id.equals(String.valueOf(pool.getProperty(R50MemPool.Index_MemPoolID)))) {
                pool.deleteInstance();
            }
        }
        return goodResponse();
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

    private static void command(OmCecMgr cecMgr, String name, Object[] args) throws PIHscServerException {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        HMCLogger.log("PIMemPoolMethProv2 " + name + " " + java.util.Arrays.asList(strings) + " on " + cecMgr.getCecName());
        try {
            cecMgr.getCmdMgr().doPhypCommand(name, strings);
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException(e.getHscExId(), null, e);
        }
    }

    /** A paging partition's id, 0xFFFF where there is none. */
    private static UnsignedInt16 psp(UnsignedInt16 id) {
        return (id == null) ? new UnsignedInt16(0xFFFF) : id;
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
