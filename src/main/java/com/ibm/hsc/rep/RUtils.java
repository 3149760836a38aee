package com.ibm.hsc.rep;

import com.ibm.hsc.rep.client.RQueryConstants;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The queries that RxServer answers, run on the repository of this process.
 */
public class RUtils
{
	private RUtils()
	{
	}

	/**
	 * The objects of class cid whose properties equal every value of propHash (all of them when
	 * propHash is null): their ids for REQUEST_TYPE_MATCHED_IDS, else the objects.
	 */
	public static Vector queryMatched(int queryType, String nsid, int cid, Hashtable propHash)
		throws RException
	{
		RClass rcls = RNameSpace.getInstance(nsid).getRClass(cid);
		Vector result = new Vector();
		Enumeration en = rcls.enumObjects();
		while (en.hasMoreElements()) {
			RObject obj = (RObject) en.nextElement();
			boolean matched = true;
			if (propHash != null) {
				Enumeration names = propHash.keys();
				while (matched && names.hasMoreElements()) {
					String name = (String) names.nextElement();
					matched = propHash.get(name).equals(obj.getProperty(name));
				}
			}
			if (matched) {
				result.addElement((queryType == RQueryConstants.REQUEST_TYPE_MATCHED_IDS) ? (Object) obj.getObjectId() : obj);
			}
		}
		return result;
	}

	/**
	 * Associator names, associators, reference names or references (query types 6 to 9) of the
	 * object oid through the association class aid; role and resultRole, when given, pick the
	 * links where the object and the result play those roles. Empty when the object is not stored.
	 */
	public static Vector queryRefs(int queryType, String nsid, int aid, RObjectId oid,
								   String role, String resultRole) throws RException
	{
		Vector result = new Vector();
		RObject obj = (oid == null) ? null : oid.getObject();
		if (obj == null) {
			return result;
		}
		RClass rcls = obj.getRClass();
		Vector linkIds = rcls.getAllLinkIds(aid);
		for (int i = 0; i < linkIds.size(); i++) {
			int linkId = ((Integer) linkIds.elementAt(i)).intValue();
			RLink link = rcls.getLink(linkId);
			if ((role != null && !role.equalsIgnoreCase(link.getRole(rcls.getClassId(), false)))
				|| (resultRole != null && !resultRole.equalsIgnoreCase(link.getRole(rcls.getClassId(), true)))) {
				continue;
			}
			switch (queryType) {
			case RQueryConstants.REQUEST_TYPE_ASSOCIATOR_NAMES:
				result.addAll(obj.associatorNamesByLink(linkId));
				break;
			case RQueryConstants.REQUEST_TYPE_ASSOCIATORS:
				result.addAll(obj.associatorsByLink(linkId));
				break;
			case RQueryConstants.REQUEST_TYPE_REFERENCE_NAMES:
				result.addAll(obj.referenceNamesByLink(linkId));
				break;
			default:
				result.addAll(obj.referencesByLink(linkId));
				break;
			}
		}
		return result;
	}

	public static String toHexString(byte[] bytes)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			buf.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16));
			buf.append(Character.forDigit(bytes[i] & 0xf, 16));
		}
		return buf.toString();
	}
}
