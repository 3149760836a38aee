package com.ibm.hsc.cim.provider.rs6k;

import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;

/**
 * The providers' access to the objects of the repository by client object id (the ...2
 * providers): each call goes to the repository of this process through RCimUtils2.
 */
public class CimomWrapper2
{
	private static RCimUtils2 rep()
	{
		return RCimUtils2.getInstance();
	}

	public static RClientObject getInstance(RClientObjectId rid) throws CIMException
	{
		return rep().getInstance(rid);
	}

	/** The ids of the instances of the class of rid. */
	public static Vector enumInstances(RClientObjectId rid, boolean deep) throws CIMException
	{
		return rep().enumInstances(rid, deep, RCimUtils2.ENUM_CIM_OBJECT_PATH);
	}

	/** The instances of the class of rid. */
	public static Vector enumInstances(RClientObjectId rid, boolean deep, boolean localOnly) throws CIMException
	{
		return rep().enumInstances(rid, deep, RCimUtils2.ENUM_CIM_INSTANCE);
	}

	/** The instances of the class of rid whose keys match the keys that rid sets. */
	public static Vector execQuery(RClientObjectId rid) throws CIMException
	{
		Vector result = new Vector();
		Vector all = rep().enumInstances(rid, true, RCimUtils2.ENUM_CIM_INSTANCE);
		for (int i = 0; i < all.size(); i++)
		{
			RClientObject obj = (RClientObject) all.elementAt(i);
			boolean match = true;
			for (Enumeration e = rid.getKeys(); e.hasMoreElements();)
			{
				String key = (String) e.nextElement();
				Object value = rid.getKey(key);
				if (value != null && !value.equals(obj.getProperty(key)))
				{
					match = false;
				}
			}
			if (match)
			{
				result.add(obj);
			}
		}
		return result;
	}

	public static RClientObjectId createInstance(RClientObjectId rid, RClientObject inst) throws CIMException
	{
		return rep().createInstance(rid, inst);
	}

	public static void setInstance(RClientObjectId rid, RClientObject inst) throws CIMException
	{
		rep().setInstance(rid, inst);
	}

	public static void deleteInstance(RClientObjectId rid) throws CIMException
	{
		rep().deleteInstance(rid);
	}

	/** Sets the property of the object where the value differs; true when it was set. */
	public static boolean setProperty(RClientObject inst, String name, Object value)
	{
		Object old = inst.getProperty(name);
		if (value == null || value.equals(old))
		{
			return false;
		}
		inst.setProperty(name, value);
		return true;
	}

	public static boolean setPropertyString(RClientObject inst, String name, String value)
	{
		return setProperty(inst, name, value);
	}

	public static Vector associators(RClientObjectId assoc, RClientObjectId rid, String resultClass,
			String role, String resultRole, boolean includeQualifiers, boolean includeClassOrigin,
			String[] propertyList) throws CIMException
	{
		return ofClass(rep().associators(assoc, rid), resultClass);
	}

	public static Vector associatorsWithoutAccessChk(RClientObjectId assoc, RClientObjectId rid) throws CIMException
	{
		return rep().associators(assoc, rid);
	}

	public static Vector associatorNames(RClientObjectId assoc, RClientObjectId rid, String resultClass,
			String role, String resultRole) throws CIMException
	{
		Vector names = rep().associatorNames(assoc, rid);
		if (resultClass == null)
		{
			return names;
		}
		Vector result = new Vector();
		for (int i = 0; i < names.size(); i++)
		{
			RClientObjectId id = (RClientObjectId) names.elementAt(i);
			if (resultClass.equalsIgnoreCase(id.getClassName()))
			{
				result.add(id);
			}
		}
		return result;
	}

	/** The association objects of the object; the two ids may come in either order. */
	public static Vector references(RClientObjectId first, RClientObjectId second) throws CIMException
	{
		return isAssoc(first, second) ? rep().references(first, second) : rep().references(second, first);
	}

	public static Vector referenceNames(RClientObjectId first, RClientObjectId second) throws CIMException
	{
		return isAssoc(first, second) ? rep().referenceNames(first, second) : rep().referenceNames(second, first);
	}

	/** The association class id is the one that names no key while the other does. */
	private static boolean isAssoc(RClientObjectId first, RClientObjectId second)
	{
		return !first.getKeys().hasMoreElements() || second.getKeys().hasMoreElements();
	}

	private static Vector ofClass(Vector objs, String resultClass)
	{
		if (resultClass == null || objs == null)
		{
			return objs;
		}
		Vector result = new Vector();
		for (int i = 0; i < objs.size(); i++)
		{
			RClientObject obj = (RClientObject) objs.elementAt(i);
			if (resultClass.equalsIgnoreCase(obj.getClassName()))
			{
				result.add(obj);
			}
		}
		return result;
	}
}
