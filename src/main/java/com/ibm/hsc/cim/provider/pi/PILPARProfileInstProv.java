package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.OmLparProfsUpdater;
import com.ibm.hsc.rep.RCimUtils;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbem.provider.InstanceProvider;

/**
 * Instance provider of the partition profiles (IBMHSC_LparProfile, keys PartitionCreationClassName,
 * PartitionName "<partition id>*<system>" and SettingID, the profile's id in the system's save
 * area): a profile created, changed or deleted is created, changed or removed in the save area,
 * then the partition's objects are brought in step with it (OmLparProfsUpdater). A name with
 * characters a name cannot have is refused (0236), one another profile of the partition has too
 * (07EC), so is the removal of the partition's default profile (07E1). Profiles are read from the
 * repository.
 */
public class PILPARProfileInstProv extends PIHscIProviderBase implements InstanceProvider
{
    public PILPARProfileInstProv()
    {
    }

    public PILPARProfileInstProv(ProviderCIMOMHandle ch) throws CIMException
    {
        initialize(ch);
    }

    /** Changes of the profiles of a system are taken one at a time: the system's name. */
    protected String getLockingID(CIMObjectPath cop, String action, Vector objs) throws PIHscServerException, CIMException
    {
        if (IPB_CREATE_INSTANCE.equals(action) || IPB_DELETE_INSTANCE.equals(action) || IPB_SET_INSTANCE.equals(action))
        {
            String lparName = keyOf(cop, "PartitionName");
            return (lparName == null) ? null : lparName.substring(lparName.indexOf('*') + 1);
        }
        return null;
    }

    private static String keyOf(CIMObjectPath cop, String name)
    {
        for (Enumeration e = cop.getKeys().elements(); e.hasMoreElements();)
        {
            CIMProperty key = (CIMProperty) e.nextElement();
            if (key.getName().equalsIgnoreCase(name) && key.getValue() != null)
            {
                return String.valueOf(key.getValue().getValue());
            }
        }
        return null;
    }

    /** The manager of the partition "<id>*<system>"; one that is not there is refused (800F). */
    private static OmLparMgr lparMgrOf(String lparName) throws PIHscServerException
    {
        OmCecMgr cecMgr = (lparName == null) ? null : OmCecMgr.getCecMgr(lparName.substring(lparName.indexOf('*') + 1));
        OmLparMgr lparMgr = null;
        try
        {
            lparMgr = (cecMgr == null) ? null : cecMgr.getLparMgr(Integer.parseInt(lparName.substring(0, lparName.indexOf('*'))));
        }
        catch (NumberFormatException e)
        {
            // not a partition's name
        }
        if (lparMgr == null)
        {
            throw new PIHscServerException("800F", new String[] { lparName }, null);
        }
        return lparMgr;
    }

    /** The values the instance gives, but its keys, by property name. */
    private static Hashtable valuesOf(CIMInstance ci)
    {
        Hashtable values = new Hashtable();
        for (Enumeration e = ci.getProperties().elements(); e.hasMoreElements();)
        {
            CIMProperty prop = (CIMProperty) e.nextElement();
            Object value = (prop.getValue() == null) ? null : prop.getValue().getValue();
            if (value != null && !prop.getName().equalsIgnoreCase("PartitionCreationClassName")
                && !prop.getName().equalsIgnoreCase("PartitionName") && !prop.getName().equalsIgnoreCase("SettingID"))
            {
                values.put(prop.getName(), value);
            }
        }
        return values;
    }

    /** Creates the profile UserDefinedName of the partition PartitionName with the instance's values. */
    @Override
    public CIMObjectPath createInstanceImpl(CIMObjectPath op, CIMInstance ci) throws PIHscServerException, CIMException
    {
        String lparName = (String) ci.getProperty("PartitionName").getValue().getValue();
        OmLparMgr lparMgr = lparMgrOf(lparName);
        Hashtable values = valuesOf(ci);
        String profName = (String) values.get("UserDefinedName");
        if (profName == null)
        {
            throw new PIHscServerException("01FC", null);
        }
        PIHscProviderUtils2.validateUserDefName(profName);
        int profId = lparMgr.getCecMgr().getSaveArea().createLPARProfile(lparMgr.getLparIndex(), profName, values);
        update(lparMgr);
        CIMObjectPath newOp = new CIMObjectPath("IBMHSC_LparProfile", op.getNameSpace());
        newOp.addKey("PartitionCreationClassName", new CIMValue("IBMHSC_Partition"));
        newOp.addKey("PartitionName", new CIMValue(lparName));
        newOp.addKey("SettingID", new CIMValue(String.valueOf(profId)));
        HMCLogger.log("PILPARProfileInstProv: profile " + profName + " of " + lparName + " created, " + profId);
        return newOp;
    }

    /** Stores the instance's values in the profile, renamed where its UserDefinedName is another. */
    @Override
    public void setInstanceImpl(CIMObjectPath cop, CIMInstance ci) throws PIHscServerException, CIMException
    {
        OmLparMgr lparMgr = lparMgrOf(keyOf(cop, "PartitionName"));
        Hashtable values = valuesOf(ci);
        String profName = (String) values.get("UserDefinedName");
        if (profName != null)
        {
            PIHscProviderUtils2.validateUserDefName(profName);
        }
        lparMgr.getCecMgr().getSaveArea().saveNgetLparProfile(lparMgr.getLparName(),
            Integer.parseInt(keyOf(cop, "SettingID")), values, profName);
        update(lparMgr);
    }

    @Override
    public void deleteInstanceImpl(CIMObjectPath op) throws PIHscServerException, CIMException
    {
        String lparName = keyOf(op, "PartitionName");
        deleteProfile(m_CimomHandle, op, true, lparName.substring(lparName.indexOf('*') + 1));
    }

    /** Removes the profile of the path from the save area and its object; sendInd sends its deletion indication. */
    public static void deleteProfile(ProviderCIMOMHandle handle, CIMObjectPath op, boolean sendInd, String cecName)
        throws PIHscServerException
    {
        OmLparMgr lparMgr = lparMgrOf(keyOf(op, "PartitionName"));
        if (!lparMgr.getCecMgr().getCecName().equals(cecName))
        {
            throw new PIHscServerException("800F", new String[] { keyOf(op, "PartitionName") }, null);
        }
        lparMgr.getCecMgr().getSaveArea().removeLPARProfile(Integer.parseInt(keyOf(op, "SettingID")));
        RObject profObj = null;
        try
        {
            profObj = RCimUtils.getInstance().getRObjectId(op).getObject();
        }
        catch (CIMException e)
        {
            // no object of the profile
        }
        update(lparMgr);
        if (sendInd && profObj != null)
        {
            lparMgr.getCecMgr().getIndMgr().sendIndication(2, profObj, null);
        }
    }

    /** Under the partition's lock, as the system's event brings its profiles in step (OmLparMgr.update). */
    private static void update(OmLparMgr lparMgr) throws PIHscServerException
    {
        try
        {
            synchronized (lparMgr)
            {
                new OmLparProfsUpdater(lparMgr).update();
            }
        }
        catch (RException e)
        {
            throw new PIHscServerException("2521", e);
        }
    }

    @Override
    public Vector enumInstancesPathImpl(CIMObjectPath path, boolean deep, CIMClass cc) throws PIHscServerException, CIMException
    {
        return CimomWrapper.enumInstances(m_CimomHandle, path, deep, cc);
    }

    @Override
    public Vector enumInstancesImpl(CIMObjectPath path, boolean deep, CIMClass cc, boolean localOnly)
        throws PIHscServerException, CIMException
    {
        return CimomWrapper.enumInstances(m_CimomHandle, path, deep, cc, localOnly);
    }

    @Override
    public CIMInstance getInstanceImpl(CIMObjectPath op, CIMClass cc, boolean localOnly) throws PIHscServerException, CIMException
    {
        return CimomWrapper.getInstance(m_CimomHandle, op, cc, localOnly);
    }

    @Override
    public Vector execQueryImpl(CIMObjectPath op, String query, int ql, CIMClass cc) throws PIHscServerException, CIMException
    {
        return CimomWrapper.execQuery(m_CimomHandle, op, query, ql, cc);
    }

    @Override
    public Vector associatorNamesImpl(CIMObjectPath assocName, CIMObjectPath objectName, String resultClass, String role,
        String resultRole) throws PIHscServerException, CIMException
    {
        return CimomWrapper.associatorNames(m_CimomHandle, assocName, objectName, resultClass, role, resultRole);
    }

    @Override
    public Vector associatorsImpl(CIMObjectPath assocName, CIMObjectPath objectName, String resultClass, String role,
        String resultRole, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
        throws PIHscServerException, CIMException
    {
        return CimomWrapper.associators(m_CimomHandle, assocName, objectName, resultClass, role, resultRole,
            includeQualifiers, includeClassOrigin, propertyList);
    }

    @Override
    public Vector referenceNamesImpl(CIMObjectPath assocName, CIMObjectPath objectName, String role)
        throws PIHscServerException, CIMException
    {
        return CimomWrapper.referenceNames(m_CimomHandle, assocName, objectName, role);
    }

    @Override
    public Vector referencesImpl(CIMObjectPath assocName, CIMObjectPath objectName, String role,
        boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws PIHscServerException, CIMException
    {
        return CimomWrapper.references(m_CimomHandle, assocName, objectName, role, includeQualifiers, includeClassOrigin,
            propertyList);
    }
}
