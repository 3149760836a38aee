package com.ibm.hsc.common.util;

import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.CIMObjectPath;

/**
 * PIHmcAccessUtils for the providers reached through the router (repository object ids instead of
 * CIM object paths).
 */
public class PIHmcAccessUtils2 {

	/** Whether the calling user may do the task on each of the resources (resource ids). */
	public static boolean checkPermission(Vector resInst, String task) {
		return PIHmcAccessUtils.checkPermission(resInst, task);
	}

	/** Whether the calling user may do the action on the resource (a resource id). */
	public static boolean checkPermission(String resId, String action) {
		return PIHmcAccessUtils.checkPermission(resId, action);
	}

	/** The object id that a resource id names (its class, Name key and name space), or null. */
	public static RClientObjectId getRIDFromInternalResInstId(String resId) {
		return toRid(PIHmcAccessUtils.getCOPFromInternalResInstId(resId));
	}

	/** The id of the object of class parentClass that owns the object of the id. */
	public static RClientObjectId getParentRID(RClientObjectId rid, String parentClass) {
		return toRid(PIHmcAccessUtils.getParentCIMObjectPath(rid.getCIMObjectPath(), parentClass));
	}

	/** The value of the id's key of that name, as text, or null. */
	public static String getPropValueFromKeys(String name, RClientObjectId rid) {
		Object value = rid.getKey(name);
		return (value == null) ? null : String.valueOf(value);
	}

	private static RClientObjectId toRid(CIMObjectPath path) {
		if (path == null)
			return null;
		RClientObjectId rid = new RClientObjectId(path.getNameSpace(), path.getObjectName());
		rid.setKey("CreationClassName", path.getObjectName());
		rid.setKey("Name", PIHmcAccessUtils.getPropValueFromKeys(path.getKeys(), "Name"));
		return rid;
	}
}
