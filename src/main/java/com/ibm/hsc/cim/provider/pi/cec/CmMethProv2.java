package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.propertybean.cec.CmIOResponseBean;
import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2;
import com.ibm.hsc.client.PICmDataBean;
import com.ibm.hsc.client.PIDataBean;
import com.ibm.hsc.client.PIIOConcMaintDataBean;
import com.ibm.hsc.client.PIIOOS400RetCodes;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.CIMUtils;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The concurrent maintenance methods of a managed system: the service locks of its service
 * processor and power domains, the service effect and the activation and deactivation of a FRU
 * or of the system's I/O, service actions, the service processor's network and state, resources
 * assigned to partitions. Each sends the service processor the named command of its name
 * (acquireFSPServiceLock: ACQUIRE_FSP_SERVICE_LOCK) with its inputs and gives the reply's named
 * fields as the bean its caller reads; a request that the service processor refuses fails with
 * 2522, a lock is taken only where no other console holds the service processor's concurrent
 * maintenance lock (0263). The capability queries read the
 * service processor's and the hypervisor's capabilities.
 */
public class CmMethProv2 extends PIHscMProviderBase2 {

    /** The methods that take a service lock for this console. */
    private static final List LOCK_TAKERS = Arrays.asList("acquireFSPServiceLock", "acquirePowerDomainServiceLock",
            "SetServiceLock", "setServiceLock");

    /** The I/O methods of IdpIOConcMaint.issueCmRequest: the reply as a CmIOResponseBean. */
    private static final List IO_REQUESTS = Arrays.asList("GetPowerDomainPowerState", "ResetServiceLock",
            "SetServiceLock", "FruLevelDeactivate", "FruLevelActivate");

    @Override
    public Object invokeMethodImpl(RClientObjectId rid, String methodName, Vector inParams, Vector outParams)
            throws PIHscServerException {
        OmCecMgr cecMgr = OmCecMgr.getCecMgr(_getObjectName(rid));
        if (cecMgr == null) {
            throw new PIHscServerException("1586", new String[] { rid.toString() }, null);
        }
        Hashtable out = new Hashtable();
        outParams.add(out);
        if ("isCmCapabilitySupported".equals(methodName)) {
            out.put("supported", Boolean.valueOf(cecMgr.getFspCapabilities(false, null).isFspCmCommandSupported()));
            return goodResponse();
        }
        if ("isNonConcurrentOperationSupported".equals(methodName)) {
            out.put("supported", Boolean.valueOf(cecMgr.getFspCapabilities(false, null).isNonConcurrentOperationSupported()));
            return goodResponse();
        }
        if ("resourceAllocationSupported".equals(methodName)) {
            out.put("supported", new Short((short) (cecMgr.getPhypNodeCapabilities().isResourceAllocationCapable() ? 1 : 0)));
            return goodResponse();
        }
        Vector args = new Vector();
        for (int i = 0; i < inParams.size(); i++) {
            args.add(text(inParams.get(i)));
        }
        Hashtable reply;
        if ("queryServiceLock".equals(methodName)) {
            reply = cecMgr.getCmdHelper().queryFspCmServiceLock();
        } else {
            if (LOCK_TAKERS.contains(methodName)) {
                String owner = lockOwner(cecMgr);
                if (owner.length() > 0 && !owner.equals(CIMUtils._getHostName())) {
                    throw new PIHscServerException("0263", new String[] { owner }, null);
                }
                args.add("PSM:" + CIMUtils._getHostName());
            }
            try {
                reply = cecMgr.getCmdMgr().doFSPCommand(commandName(methodName), (String[]) args.toArray(new String[0]));
            } catch (PIHscCmdMgrException e) {
                // the service processor refuses the request (a location code it does not know ...)
                throw new PIHscServerException("2522", new String[] { commandName(methodName), String.valueOf(e.getStatus()) }, e);
            }
        }
        if (IO_REQUESTS.contains(methodName)) {
            out.put("CmRespBean", new CmIOResponseBean(reply));
        } else if (methodName.startsWith("Display")) {
            out.put("ConcMaintBean", bean(new PIIOConcMaintDataBean(), reply));
        } else if (methodName.startsWith("SystemLevel") || methodName.startsWith("DeactivateHotFRU")) {
            out.put("encodedPIIOConcMaintDataBean", bean(new PIIOConcMaintDataBean(), reply));
        } else if ("IsSRIOVManaged".equals(methodName)) {
            out.put("isSRIOVManaged", Boolean.valueOf(reply.get("SRIOV_MANAGED") != null
                    && ((Number) reply.get("SRIOV_MANAGED")).intValue() != 0));
        } else if ("StartConcMaintSession".equals(methodName)) {
            // one bean a partition of the reply's list
            Vector beans = new Vector();
            Object[] list = (Object[]) reply.get("OS400_LIST");
            for (int i = 0; list != null && i < list.length; i++) {
                beans.add(bean(new PIIOOS400RetCodes(), (Hashtable) list[i]));
            }
            out.put("Os400Beans", beans);
        } else {
            out.put("CmDataBean", bean(new PICmDataBean(), reply));
        }
        return goodResponse();
    }

    /** The console that holds the service processor's concurrent maintenance lock, "" where none. */
    private static String lockOwner(OmCecMgr cecMgr) throws PIHscServerException {
        Object id = cecMgr.getCmdHelper().queryFspCmServiceLock().get("FSP_LOCK_OWNER_ID");
        String owner = (id == null) ? "" : new String((byte[]) id).trim();
        return owner.startsWith("PSM:") ? owner.substring(4) : owner;
    }

    /** The command of the method's name in capitals, its words joined by '_'. */
    private static String commandName(String methodName) {
        return methodName.replaceAll("([a-z0-9])([A-Z])", "$1_$2").replaceAll("([A-Z])([A-Z][a-z])", "$1_$2").toUpperCase();
    }

    /** An input as the command's text: a bean in its string form, an array its values joined by ','. */
    private static String text(Object value) {
        if (value instanceof PropertyBean) {
            return ((PropertyBean) value).encode();
        }
        if (value instanceof Object[]) {
            StringBuffer joined = new StringBuffer();
            for (int i = 0; i < ((Object[]) value).length; i++) {
                joined.append(i > 0 ? "," : "").append(((Object[]) value)[i]);
            }
            return joined.toString();
        }
        return (value == null) ? "" : value.toString();
    }

    private static PIDataBean bean(PIDataBean bean, Hashtable fields) {
        for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            bean.setProperty((String) e.getKey(), e.getValue());
        }
        return bean;
    }
}
