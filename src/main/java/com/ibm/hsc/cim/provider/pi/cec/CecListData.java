package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.common.cec.CecModes;
import com.ibm.hmc.common.cec.PhypNodeCapabilities;
import com.ibm.hmc.common.sys.SysCapabilities;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PICECDataBean;
import com.ibm.hsc.client.PIProcessorPoolDataBean;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspPhysicalProcPoolCmds;
import com.ibm.hsc.fsp.cmdhelpers.FspPowerSaving;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.propertybean.PICecPropertyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * The extended data of the managed systems' data beans (GetCecListData of the console object):
 * for each system of the list, by its internal name, a PICecPropertyBean with the values of the
 * keys of PICECDataBean.KEYS whose bits the mask sets, read from the system's service processor
 * (GET_INTERFACE_CAPABILITIES, QUERY_POWER_SAVING_MODE) and hypervisor (GET_PHYP_NODE_CAPABILITIES, its COD_..._CAPABLE too,
 * GET_PHYSICAL_PROC_POOL_ATTRIBS, GET_HYPERVISOR_VIRTUAL_TPM_STATUS). A system this console does
 * not manage gets no bean; a value whose command fails is left out.
 */
public class CecListData {

    /** @param in the mask (bit n for PICECDataBean.KEYS[n]) and the systems' internal names */
    public Vector getCecListData(Vector in) {
        int mask = ((Number) in.get(0)).intValue();
        List names = (List) in.get(1);
        Vector beans = new Vector();
        for (int i = 0; names != null && i < names.size(); i++) {
            OmCecMgr cecMgr = OmCecMgr.getCecMgr((String) names.get(i));
            if (cecMgr == null) {
                continue;
            }
            PICecPropertyBean bean = new PICecPropertyBean(cecMgr.getCecName(), PICECDataBean.KEYS);
            PhypNodeCapabilities phyp = null;
            FspPowerSaving powerSaving = null;
            for (int n = 0; n < PICECDataBean.KEYS.length && n < 31; n++) {
                if ((mask & (1 << n)) == 0) {
                    continue;
                }
                String key = PICECDataBean.KEYS[n];
                try {
                    if (key.endsWith("PowerSaverMode")) {
                        powerSaving = (powerSaving == null) ? cecMgr.getCmdHelper().queryPowerSavingMode() : powerSaving;
                    } else if (key.endsWith("Capable") || key.endsWith("SRIOVSupported")) {
                        phyp = (phyp == null) ? cecMgr.getCmdHelper().getPhypNodeCapabilities() : phyp;
                    }
                    bean.setProperty(key, value(key, cecMgr, phyp, powerSaving));
                    // the power management capability brings the pool's power management mode (chpwrmgmt -r pool)
                    if (key.equals("LparPowerMgmtCapable") && phyp.isLparPowerMgmtCapable()) {
                        bean.setProperty("ProcessorPools", value("ProcessorPools", cecMgr, phyp, powerSaving));
                    }
                } catch (Exception e) {
                    HMCLogger.log("GetCecListData " + cecMgr.getCecName() + " " + key + ": " + e);
                }
            }
            beans.add(bean);
        }
        return beans;
    }

    private static Object value(String key, OmCecMgr cecMgr, PhypNodeCapabilities phyp, FspPowerSaving powerSaving)
            throws Exception {
        FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
        SysCapabilities fspCaps = cecMgr.getFspCapabilities(false, null);
        switch (key) {
        case "LparPowerMgmtCapable":
            return Boolean.valueOf(phyp.isLparPowerMgmtCapable());
        case "SRIOVSupported":
            return Boolean.valueOf(phyp.isSRIOVCapable());
        case "VSNPhase2Capable":
            return Boolean.valueOf(phyp.isVSNPhase2Capable());
        case "VTPMCapable":
            return Boolean.valueOf(phyp.isVTPMCapable());
        case "VirtualServerNetworkCapable":
            return Boolean.valueOf(phyp.isVSIIDOnVethDevicesCapable());
        case "PCIeSupported":
            return Boolean.valueOf(fspCaps.isPCIeTopologySupported());
        case "LDAPStatusSupported":
            return Boolean.valueOf(fspCaps.isLDAPStatusSupported());
        case "CurrPowerSaverMode":
            return modeName(powerSaving.getCurPowerSavingMode());
        case "DesiredPowerSaverMode":
            return modeName(powerSaving.getRequestPowerSavingMode());
        case "VTPMTrustSysKeyStatus":
            return cmdHelper.getHypervisorVirtualTPMStatus().getKeyStatus();
        case "ProcessorPools":
            PIProcessorPoolDataBean pool = new PIProcessorPoolDataBean();
            pool.setPoolPowerSaverMode(modeName(
                    FspPhysicalProcPoolCmds.getInstance().getPhysicalProcPoolAttribs(cecMgr.getCmdMgr()).getPowerMgmtMode()));
            HashMap pools = new HashMap();
            pools.put(Integer.valueOf(0), pool);
            return pools;
        default:
            // CodPermanentProcCapable ... CodP7EnhancementsCapable: COD_PERMANENT_PROC_CAPABLE ... of the hypervisor
            return key.startsWith("Cod") && key.endsWith("Capable") ? Boolean.valueOf(phyp.isCodCapable(
                    key.substring(3, key.length() - 7).replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase())) : null;
        }
    }

    /** enabled or disabled, as the command line names the modes; null where the system gives none */
    private static String modeName(Object mode) {
        return (mode == null) ? null : CecModes.UINT8_POWER_SAVING_MODE_ENABLED.equals(mode) ? "enabled" : "disabled";
    }
}
