package com.ibm.hsc.common.util;

import com.ibm.hsc.access.api.AcaUtils;
import com.ibm.hsc.rep.RClass;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.security.HscPrincipal;

import java.security.AccessController;
import java.security.Principal;
import java.util.Iterator;
import java.util.Vector;

import javax.security.auth.Subject;

import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;

/**
 * Access control of the providers. A managed resource is named by an internal resource id,
 * "<type>:<class name>|<Name key>|<name space>", e.g. "cec:IBMHSC_ComputerSystem|9117-MMA*1000|root/ibmhscS1_0".
 */
public class PIHmcAccessUtils
{
	/** Whether the providers check access at all. */
	public static boolean HSC_ACCESS_CONTROL = true;

	private static String getResType(String className)
	{
		if (className.equalsIgnoreCase("IBMHSC_ComputerSystem"))
			return "cec";
		if (className.equalsIgnoreCase("IBMHSC_Partition"))
			return "lpar";
		if (className.equalsIgnoreCase("IBMHSC_Frame"))
			return "frame";
		return null;
	}

	private static String makeResId(String className, String name, String nameSpace)
	{
		String type = getResType(className);
		if (type == null || name == null)
			return null;
		return type + ":" + className + "|" + name + "|" + nameSpace;
	}

	private static String getKeyValue(CIMObjectPath path, String keyName)
	{
		Vector keys = path.getKeys();
		if (keys == null)
			return null;
		for (Iterator it = keys.iterator(); it.hasNext();)
		{
			CIMProperty p = (CIMProperty) it.next();
			if (p.getName().equalsIgnoreCase(keyName))
				return p.getValue() == null ? null : String.valueOf(p.getValue().getValue());
		}
		return null;
	}

	/** The resource id of the managed system, partition or frame that the path names. */
	public static String getInternalResInstId(CIMObjectPath path)
	{
		return makeResId(path.getObjectName(), getKeyValue(path, "Name"), path.getNameSpace());
	}

	/**
	 * The resource id of the object of class parentClass that owns the object the path names
	 * (the system of a system profile, the partition of a partition profile).
	 */
	public static String getInternalParentResInstId(CIMObjectPath path, String parentClass)
	{
		String name = null;
		if (parentClass.equalsIgnoreCase("IBMHSC_ComputerSystem"))
			name = getKeyValue(path, "SystemName");
		else if (parentClass.equalsIgnoreCase("IBMHSC_Partition"))
			name = getKeyValue(path, "PartitionName");
		return makeResId(parentClass, name, path.getNameSpace());
	}

	/** The resource id of the repository object, or null if it is no managed resource. */
	public static String getResIdFromROid(RObjectId oid)
	{
		try
		{
			RClass rclass = RNameSpace.getInstance(oid.getNameSpaceId()).getRClass(oid.getClassId());
			for (int i = 0; i < rclass.getNumOfKeys(); i++)
			{
				if ("Name".equals(rclass.getPropName(rclass.getKeyPos(i))))
					return makeResId(rclass.getClassName(), String.valueOf(oid.getKeyValue(i)),
						oid.getNameSpaceId());
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/** The console user on whose behalf the current thread runs (its HscPrincipal), or null. */
	public static String getUserNameFromPrincipal()
	{
		Subject subject = Subject.getSubject(AccessController.getContext());
		// a call that the method router runs for a command or remote call: the user of its context
		if (subject == null && com.ibm.hwmca.fw.task.UserContext.getCurrentUserContext() != null)
			return com.ibm.hwmca.fw.task.UserContext.getCurrentUserContext().getUserid();
		if (subject == null)
			return null;
		for (Iterator it = subject.getPrincipals().iterator(); it.hasNext();)
		{
			Principal p = (Principal) it.next();
			if (p instanceof HscPrincipal)
			{
				HscPrincipal hp = (HscPrincipal) p;
				return hp.getUserName() != null ? hp.getUserName() : hp.getName();
			}
		}
		return null;
	}

	/** Whether the calling user may do the action on the resource (a resource id, above). */
	public static boolean checkPermission(String resId, String action)
	{
		if (!HSC_ACCESS_CONTROL)
			return true;
		return AcaUtils.checkAccess(getUserNameFromPrincipal(), "ProvPermission", resId, action);
	}

	/** Whether the calling user may do the task on each of the resources (resource ids). */
	public static boolean checkPermission(Vector resInst, String task)
	{
		for (Iterator it = resInst.iterator(); it.hasNext();)
		{
			if (!checkPermission((String) it.next(), task))
				return false;
		}
		return true;
	}

	/**
	 * The resources assigned to the calling user: their resource ids, or "ALL:" first where every
	 * resource is assigned.
	 */
	public static String[] getAssignedResourceList(int resType)
	{
		return AcaUtils.getClient().GetUserAssignment(getUserNameFromPrincipal());
	}

	/** The object path that a resource id names (its class, Name key and name space). */
	public static CIMObjectPath getCOPFromInternalResInstId(String resId)
	{
		int colon = resId.indexOf(':');
		String[] parts = resId.substring(colon + 1).split("\\|");
		if (colon < 0 || parts.length < 3)
			return null;
		CIMObjectPath path = new CIMObjectPath(parts[0], parts[2]);
		path.addKey("CreationClassName", new CIMValue(parts[0]));
		path.addKey("Name", new CIMValue(parts[1]));
		return path;
	}

	/**
	 * The path of the object of class parentClass that owns the object of the path: its
	 * SystemName key, else the system part of a partition's Name ("<partition id>*<system>").
	 */
	public static CIMObjectPath getParentCIMObjectPath(CIMObjectPath path, String parentClass)
	{
		String name = getKeyValue(path, "SystemName");
		if (name == null && (name = getKeyValue(path, "Name")) != null)
			name = name.substring(name.indexOf('*') + 1);
		CIMObjectPath parent = new CIMObjectPath(parentClass, path.getNameSpace());
		parent.addKey("CreationClassName", new CIMValue(parentClass));
		parent.addKey("Name", new CIMValue(name));
		return parent;
	}

	/** The value of the key property of that name (CIMProperty entries), as text, or null. */
	public static String getPropValueFromKeys(Vector keys, String name)
	{
		return getKeyValue(new CIMObjectPath(null, keys), name);
	}

	/**
	 * The names of the resources of that type ("cec", "lpar", "frame") assigned to the calling
	 * user, or "ALL:" alone where every resource is assigned; empty where none is.
	 */
	public static Vector getAssignedMtmsList(String resType)
	{
		Vector names = new Vector();
		String[] assigned = getAssignedResourceList(0);
		if (assigned == null)
			return names;
		for (int i = 0; i < assigned.length; i++)
		{
			if ("ALL:".equals(assigned[i]))
			{
				names.clear();
				names.add("ALL:");
				return names;
			}
			if (assigned[i] != null && assigned[i].startsWith(resType + ":"))
			{
				String[] parts = assigned[i].split("\\|");
				if (parts.length > 1)
					names.add(parts[1]);
			}
		}
		return names;
	}
}
