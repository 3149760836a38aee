package com.ibm.hsc.cim.provider.rs6k;

import com.ibm.hsc.rep.RCimUtils;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMOMHandle;

/**
 * The providers' access to the objects of the repository by CIM object path (the earlier
 * providers): each call goes to the repository of this process through RCimUtils, with the
 * handle of the CIM server that hosts the provider.
 */
public class CimomWrapper
{
	private static RCimUtils rep()
	{
		return RCimUtils.getInstance();
	}

	public static CIMInstance getInstance(CIMOMHandle ch, CIMObjectPath op, CIMClass cc, boolean localOnly)
		throws CIMException
	{
		return rep().getInstance(ch, op);
	}

	/** The paths of the instances of the class of op. */
	public static Vector enumInstances(CIMOMHandle ch, CIMObjectPath op, boolean deep, CIMClass cc)
		throws CIMException
	{
		return rep().enumInstances(ch, op, deep, RCimUtils.ENUM_CIM_OBJECT_PATH);
	}

	/** The instances of the class of op. */
	public static Vector enumInstances(CIMOMHandle ch, CIMObjectPath op, boolean deep, CIMClass cc, boolean localOnly)
		throws CIMException
	{
		return rep().enumInstances(ch, op, deep, RCimUtils.ENUM_CIM_INSTANCE);
	}

	/** The instances of the class of op whose key values are those that op names. */
	public static Vector execQuery(CIMOMHandle ch, CIMObjectPath op, String query, int ql, CIMClass cc)
		throws CIMException
	{
		Vector result = new Vector();
		Vector all = rep().enumInstances(ch, op, true, RCimUtils.ENUM_CIM_INSTANCE);
		for (int i = 0; i < all.size(); i++)
		{
			CIMInstance inst = (CIMInstance) all.elementAt(i);
			boolean match = true;
			Vector keys = op.getKeys();
			for (int k = 0; keys != null && k < keys.size(); k++)
			{
				CIMProperty key = (CIMProperty) keys.elementAt(k);
				CIMProperty prop = inst.getProperty(key.getName());
				if (key.getValue() != null && (prop == null || !key.getValue().equals(prop.getValue())))
				{
					match = false;
				}
			}
			if (match)
			{
				result.add(inst);
			}
		}
		return result;
	}

	public static CIMObjectPath createInstance(CIMOMHandle ch, CIMObjectPath op, CIMInstance inst)
		throws CIMException
	{
		return rep().createInstance(ch, op, inst);
	}

	public static void setInstance(CIMOMHandle ch, CIMObjectPath op, CIMInstance inst) throws CIMException
	{
		rep().setInstance(ch, op, inst);
	}

	public static void deleteInstance(CIMOMHandle ch, CIMObjectPath op) throws CIMException
	{
		rep().deleteInstance(ch, op);
	}

	/** Sets the property of the instance where the value differs; true when it was set. */
	public static boolean setProperty(CIMInstance inst, String name, Object value)
	{
		CIMProperty old = inst.getProperty(name);
		Object oldValue = (old == null || old.getValue() == null) ? null : old.getValue().getValue();
		if (value == null || value.equals(oldValue))
		{
			return false;
		}
		inst.setProperty(name, new CIMValue(value));
		return true;
	}

	public static boolean setPropertyString(CIMInstance inst, String name, String value)
	{
		return setProperty(inst, name, value);
	}

	public static Vector associators(CIMOMHandle ch, CIMObjectPath assoc, CIMObjectPath op, String resultClass,
			String role, String resultRole, boolean includeQualifiers, boolean includeClassOrigin,
			String[] propertyList) throws CIMException
	{
		return ofClass(rep().associators(ch, assoc, op), resultClass);
	}

	public static Vector associatorsWithoutAccessChk(CIMOMHandle ch, CIMObjectPath assoc, CIMObjectPath op,
			String resultClass, String role, String resultRole, boolean includeQualifiers,
			boolean includeClassOrigin, String[] propertyList) throws CIMException
	{
		return ofClass(rep().associators(ch, assoc, op), resultClass);
	}

	public static Vector associatorNames(CIMOMHandle ch, CIMObjectPath assoc, CIMObjectPath op, String resultClass,
			String role, String resultRole) throws CIMException
	{
		return ofClass(rep().associatorNames(ch, assoc, op), resultClass);
	}

	public static Vector referenceNames(CIMOMHandle ch, CIMObjectPath assoc, CIMObjectPath op, String role)
		throws CIMException
	{
		return rep().referenceNames(ch, assoc, op);
	}

	public static Vector references(CIMOMHandle ch, CIMObjectPath assoc, CIMObjectPath op, String role,
			boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws CIMException
	{
		return rep().references(ch, assoc, op);
	}

	/** The instances or paths of the result class (all where none is given). */
	private static Vector ofClass(Vector objs, String resultClass)
	{
		if (resultClass == null || objs == null)
		{
			return objs;
		}
		Vector result = new Vector();
		for (int i = 0; i < objs.size(); i++)
		{
			Object obj = objs.elementAt(i);
			String className = (obj instanceof CIMInstance) ? ((CIMInstance) obj).getClassName()
					: ((CIMObjectPath) obj).getObjectName();
			if (resultClass.equalsIgnoreCase(className))
			{
				result.add(obj);
			}
		}
		return result;
	}
}
