package com.ibm.hsc.cim.provider.rs6k;

import com.ibm.hsc.rep.RCimUtils;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMOMHandle;

/**
 * The providers' access to the instances the CIM object manager keeps (the repository of the
 * process, RCimUtils). A path without a namespace is taken in the console's namespace.
 */
public class CimomWrapper
{
	private static final String NS = "root/ibmhscS1_0";

	private static CIMObjectPath inNs(CIMObjectPath op)
	{
		if (op == null || op.getNameSpace() != null)
			return op;
		CIMObjectPath cop = new CIMObjectPath(op.getObjectName(), op.getKeys());
		cop.setNameSpace(NS);
		return cop;
	}

	/** The object paths of the class's instances. */
	public static Vector enumInstances(CIMOMHandle ch, CIMObjectPath op, boolean deep, CIMClass cc) throws CIMException
	{
		return RCimUtils.getInstance().enumInstances(ch, inNs(op), deep, RCimUtils.ENUM_CIM_OBJECT_PATH);
	}

	/** The class's instances. */
	public static Vector enumInstances(CIMOMHandle ch, CIMObjectPath op, boolean deep, CIMClass cc, boolean localOnly) throws CIMException
	{
		return RCimUtils.getInstance().enumInstances(ch, inNs(op), deep, RCimUtils.ENUM_CIM_INSTANCE);
	}

	/** The instance of the path; CIM_ERR_NOT_FOUND where there is none. */
	public static CIMInstance getInstance(CIMOMHandle ch, CIMObjectPath op, CIMClass cc, boolean localOnly) throws CIMException
	{
		CIMInstance ci = RCimUtils.getInstance().getInstance(ch, inNs(op));
		if (ci == null)
			throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, op.toString());
		return ci;
	}

	public static CIMObjectPath createInstance(CIMOMHandle ch, CIMObjectPath op, CIMInstance ci) throws CIMException
	{
		return RCimUtils.getInstance().createInstance(ch, inNs(op), ci);
	}

	public static void deleteInstance(CIMOMHandle ch, CIMObjectPath op) throws CIMException
	{
		RCimUtils.getInstance().deleteInstance(ch, inNs(op));
	}

	public static void setInstance(CIMOMHandle ch, CIMObjectPath op, CIMInstance ci) throws CIMException
	{
		RCimUtils.getInstance().setInstance(ch, inNs(op), ci);
	}

	/** The repository answers no queries. */
	public static Vector execQuery(CIMOMHandle ch, CIMObjectPath op, String query, int ql, CIMClass cc) throws CIMException
	{
		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, query);
	}

	/** The object paths associated with objectName through the association, of resultClass if named. */
	public static Vector associatorNames(CIMOMHandle ch, CIMObjectPath assocName, CIMObjectPath objectName,
		String resultClass, String role, String resultRole) throws CIMException
	{
		Vector v = RCimUtils.getInstance().associatorNames(ch, inNs(assocName), inNs(objectName));
		return ofClass(v, resultClass);
	}

	public static Vector associators(CIMOMHandle ch, CIMObjectPath assocName, CIMObjectPath objectName,
		String resultClass, String role, String resultRole, boolean includeQualifiers,
		boolean includeClassOrigin, String[] propertyList) throws CIMException
	{
		return associatorsWithoutAccessChk(ch, assocName, objectName, resultClass, role, resultRole,
			includeQualifiers, includeClassOrigin, propertyList);
	}

	public static Vector associatorsWithoutAccessChk(CIMOMHandle ch, CIMObjectPath assocName, CIMObjectPath objectName,
		String resultClass, String role, String resultRole, boolean includeQualifiers,
		boolean includeClassOrigin, String[] propertyList) throws CIMException
	{
		Vector v = RCimUtils.getInstance().associators(ch, inNs(assocName), inNs(objectName));
		return ofClass(v, resultClass);
	}

	/** The association objects that refer to objectName. */
	public static Vector referenceNames(CIMOMHandle ch, CIMObjectPath assocName, CIMObjectPath objectName, String role) throws CIMException
	{
		return RCimUtils.getInstance().referenceNames(ch, inNs(assocName), inNs(objectName));
	}

	public static Vector references(CIMOMHandle ch, CIMObjectPath assocName, CIMObjectPath objectName, String role,
		boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList) throws CIMException
	{
		// some callers name the object first and the association class second
		if (objectName.getKeys().isEmpty() && !assocName.getKeys().isEmpty())
			return RCimUtils.getInstance().references(ch, inNs(objectName), inNs(assocName));
		return RCimUtils.getInstance().references(ch, inNs(assocName), inNs(objectName));
	}

	/** Sets the property where its value differs; true when it changed. */
	public static boolean setProperty(CIMInstance ci, String name, Object value)
	{
		CIMValue old = ci.getProperty(name) == null ? null : ci.getProperty(name).getValue();
		if (old != null && value != null && value.equals(old.getValue()))
			return false;
		if (old == null && value == null)
			return false;
		ci.setProperty(name, value == null ? null : new CIMValue(value));
		return true;
	}

	public static boolean setPropertyString(CIMInstance ci, String name, String value)
	{
		return setProperty(ci, name, value);
	}

	private static Vector ofClass(Vector v, String resultClass)
	{
		if (resultClass == null || v == null)
			return v;
		Vector out = new Vector();
		for (int i = 0; i < v.size(); i++)
		{
			Object o = v.elementAt(i);
			String name = o instanceof CIMInstance ? ((CIMInstance) o).getClassName() : ((CIMObjectPath) o).getObjectName();
			if (resultClass.equalsIgnoreCase(name))
				out.add(o);
		}
		return out;
	}
}
