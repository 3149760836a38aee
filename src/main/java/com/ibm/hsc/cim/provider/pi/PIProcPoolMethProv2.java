package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIProcessorPoolDataBean;
import com.ibm.hsc.client.PISharedProcessorPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspPhysicalProcPoolCmds;
import com.ibm.hsc.fsp.cmdhelpers.FspSharedProcPool;
import com.ibm.hsc.fsp.cmdhelpers.FspSharedProcPoolCmds;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.cec.OmSharedProcPoolUtils;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hsc.rep.v50.R50ComputerSystem;
import com.ibm.hsc.rep.v50.R50SharedProcPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Method provider of a system's processor pools: its shared processor pools (their capacities as
 * the hypervisor gives them, GET_SHARED_PROC_POOL_INFO, and their names as the console keeps them)
 * and the attributes of its physical processor pool (GET_PHYSICAL_PROC_POOL_ATTRIBS).
 */
public class PIProcPoolMethProv2 extends PIHscMProviderBase2 {

    /**
     * The shared processor pools of the ids (sharedProcPoolIDs) or names (sharedProcPoolNames),
     * all where both are empty; a pool with no capacity (not configured) only where
     * unconfiguredPoolsAlso. One record a pool in the bean (sharedProcPoolBean).
     */
    public Object GetSharedProcPoolData(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        List ids = Arrays.asList(inParams.elementAt(0) == null ? new String[0] : (String[]) inParams.elementAt(0));
        List names = Arrays.asList(inParams.elementAt(1) == null ? new String[0] : (String[]) inParams.elementAt(1));
        boolean unconfigured = Boolean.TRUE.equals(inParams.elementAt(2));
        HashMap live = readPools(checkCec(rid, cecMgr));
        OmSharedProcPoolUtils utils = cecMgr.getSharedProcPoolUtils();
        PISharedProcessorPoolDataBean bean = new PISharedProcessorPoolDataBean();
        int n = 0;
        for (int id = 0; id < cecMgr.getMaxProcPools(); id++) {
            UnsignedInt8 poolId = new UnsignedInt8((short) id);
            FspSharedProcPool pool = (FspSharedProcPool) live.get(poolId);
            pool = (pool == null) ? new FspSharedProcPool().initZero(poolId) : pool;
            String name = utils.getSharedProcPoolName(poolId);
            // the default pool holds the system's processing units
            Object max = (id == 0) ? cecMgr.getProperty(R50ComputerSystem.Index_MaxSysProcUnitsCapacity) : pool.getMaxCapacity();
            boolean selected = (ids.isEmpty() && names.isEmpty()) || ids.contains(Integer.toString(id)) || names.contains(name);
            if (!selected || (!unconfigured && (max == null || ((Number) max).longValue() == 0))) {
                continue;
            }
            Object[] values = { poolId, name, max, pool.getCurrReservedCapacity(), pool.getPendReservedCapacity() };
            for (int k = 0; k < PISharedProcessorPoolDataBean.KEYS.length; k++) {
                bean.setProperty(PISharedProcessorPoolDataBean.KEYS[k], values[k], n);
            }
            n++;
        }
        HashMap out = new HashMap();
        out.put("sharedProcPoolBean", bean);
        outParams.add(out);
        return goodResponse();
    }

    /**
     * Sets each pool of the bean (sharedProcPoolBean, one record a pool by its SharedProcPoolId):
     * its maximum and pending reserved capacity in the hypervisor (SET_SHARED_PROC_POOL_INFO) and its
     * name. A maximum below what the pool's partitions and its reserve take is refused (2989).
     */
    public Object SetSharedProcPoolData(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        PISharedProcessorPoolDataBean bean = (PISharedProcessorPoolDataBean) inParams.elementAt(0);
        HashMap live = readPools(checkCec(rid, cecMgr));
        OmSharedProcPoolUtils utils = cecMgr.getSharedProcPoolUtils();
        for (int i = 0; i < Math.max(bean.size(), 1); i++) {
            UnsignedInt8 poolId = new UnsignedInt8((short) ((Number) value(bean, "SharedProcPoolId", i)).intValue());
            RObject poolObj = utils.getPoolObject(poolId);
            if (poolObj == null) {
                throw new PIHscServerException("01FC");
            }
            FspSharedProcPool pool = (FspSharedProcPool) live.get(poolId);
            pool = (pool == null) ? new FspSharedProcPool().initZero(poolId) : pool;
            Object max = value(bean, "MaxPoolCapacity", i);
            Object reserved = value(bean, "PendReservedPoolCapacity", i);
            long newMax = (max == null) ? pool.getMaxCapacity().longValue() : ((Number) max).longValue();
            long newReserved = (reserved == null) ? pool.getPendReservedCapacity().longValue() : ((Number) reserved).longValue();
            if (max != null || reserved != null) {
                try {
                    long partitions = utils.getSumPendLparOfSharedProcPool(poolId);
                    if (newReserved + partitions > newMax) {
                        throw new PIHscServerException("2989", new String[] { Double.toString((newMax - partitions) / 100.0) }, null);
                    }
                    Hashtable set = new Hashtable();
                    set.put("SHARED_PROC_POOL_ID", poolId);
                    set.put("MAX_CAPACITY", new UnsignedInt32(newMax));
                    set.put("CURR_RESERVED_CAPACITY", pool.getCurrReservedCapacity());
                    set.put("PEND_RESERVED_CAPACITY", new UnsignedInt32(newReserved));
                    FspSharedProcPoolCmds.getInstance().setSharedProcPoolInfo(cecMgr.getCmdMgr(), new FspSharedProcPool(set));
                } catch (PIHscCmdMgrException e) {
                    throw new PIHscServerException("0204", null, e);
                }
                poolObj.setProperty(R50SharedProcPool.Index_MaxPoolCapacity, new UnsignedInt32(newMax));
                poolObj.setProperty(R50SharedProcPool.Index_PendReservedPoolCapacity, new UnsignedInt32(newReserved));
            }
            Object name = value(bean, "SharedProcPoolName", i);
            if (name != null) {
                cecMgr.getSaveArea().setSharedProcPoolName(poolId, name.toString());
                poolObj.setProperty(R50SharedProcPool.Index_SharedProcPoolName, name.toString());
            }
            HMCLogger.log("PIProcPoolMethProv2.SetSharedProcPoolData pool " + poolId + " max " + newMax + " reserved " + newReserved + " name " + name);
        }
        return goodResponse();
    }

    /** The physical processor pool's power saver mode (procPoolDataBean). */
    public Object getPhysicalProcPoolAttributes(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException {
        PIProcessorPoolDataBean bean = new PIProcessorPoolDataBean();
        try {
            UnsignedInt8 mode = FspPhysicalProcPoolCmds.getInstance().getPhysicalProcPoolAttribs(checkCec(rid, cecMgr).getCmdMgr())
                    .getPowerMgmtMode();
            bean.setPoolPowerSaverMode(mode == null ? null : mode.toString());
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("0204", null, e);
        }
        HashMap out = new HashMap();
        out.put("procPoolDataBean", bean);
        outParams.add(out);
        return goodResponse();
    }

    /** The hypervisor's shared processor pools by id. */
    private static HashMap readPools(OmCecMgr cecMgr) throws PIHscServerException {
        HashMap pools = new HashMap();
        try {
            ArrayList list = cecMgr.getCmdHelper().getSharedProcPoolInfo(null);
            for (int i = 0; list != null && i < list.size(); i++) {
                pools.put(((FspSharedProcPool) list.get(i)).getSharedProcPoolId(), list.get(i));
            }
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("0204", null, e);
        }
        return pools;
    }

    /** The bean's value of the key at the record, or its single value. */
    private static Object value(PISharedProcessorPoolDataBean bean, String key, int i) {
        Object v = bean.getProperty(key);
        return (v instanceof Vector) ? ((Vector) v).get(i) : v;
    }

    private OmCecMgr checkCec(RClientObjectId rid, OmCecMgr cecMgr) throws PIHscServerException {
        if (cecMgr == null) {
            throw new PIHscServerException("1586", new String[] { _getObjectName(rid) }, null);
        }
        return cecMgr;
    }
}
