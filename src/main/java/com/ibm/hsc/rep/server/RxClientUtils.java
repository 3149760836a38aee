/*
 * Converts repository objects into objects of the CIM client library. getCIMInstance asks the
 * client for the class definition by class name and namespace, makes an empty instance and fills
 * every property from the RObject through updateProperties. getCIMObjectPath resolves an object
 * id's class through its namespace and adds one key per key index. Repository RExceptions become
 * CIMExceptions with the same id.
 */
package com.ibm.hsc.rep.server;

import com.ibm.hsc.rep.RClass;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMClient;

public class RxClientUtils
{
	/**
	 * Only static helpers are offered, so no instances are made.
	 */
	private RxClientUtils() {
	}

	// copy each property value of the RObject into the matching CIMProperty
	private static void updateProperties(RObject obj, Vector propVec)
		throws CIMException
	{        
		for (int i=0; i < propVec.size(); i++) {
			CIMProperty prop = (CIMProperty) propVec.elementAt(i);
			String propName = prop.getName();
			CIMDataType propType = prop.getType();
			Object rValue = null;
			try {
				rValue = obj.getProperty(propName);
			} catch (RException re) {
				throw new CIMException(re.getID());
			}
			CIMValue cimValue = null;
			// A property the RObject holds as null gets a null CIMValue, so the instance's default
			// for it is cleared rather than kept.
			if (rValue != null) {
				cimValue = new CIMValue(rValue, propType);
			}
			prop.setValue(cimValue);
		}
	}

	// given an RObject, create a new CIMInstance object and return it
	public static CIMInstance getCIMInstance(CIMClient cc, RObject robj) 
		throws CIMException
	{
		CIMInstance cimInst = null;
		final RClass schema = robj.getRClass();
		final String nsid = robj.getNameSpaceId();
		final CIMObjectPath cop = new CIMObjectPath(schema.getClassName(), nsid);
		// The class definition is fetched from the CIM server on every call, so each conversion
		// costs a round trip.
		CIMClass cimClass = cc.getClass(cop, false);
		cimInst = cimClass.newInstance();

		Vector propVec = cimInst.getProperties();
		updateProperties(robj, propVec);
		return cimInst;
	}

	// given an RObjectId, create a new ObjectPath object and return it
	public static CIMObjectPath getCIMObjectPath(RObjectId oid) throws CIMException
	{
		try {
			final String ns = oid.getNameSpaceId();
			final RNameSpace rns = RNameSpace.getInstance(ns);
			final RClass rcs = rns.getRClass(oid.getClassId());
			CIMObjectPath cop = new CIMObjectPath(rcs.getClassName(), ns);

			final int numOfKeys = oid.getNumOfKeys();

			for (int keyId=0; keyId < numOfKeys; keyId++) {
				// Key ids and property positions differ: key 0 may sit at property position 2, and
				// that property's name becomes the key name.
				int index = rcs.getKeyPos(keyId);
				String propName = rcs.getPropName(index);
				cop.addKey(propName, new CIMValue(oid.getKeyValue(keyId)));
			}

			return cop;
		}
		catch (RException re) {
			re.printStackTrace();
			throw new CIMException(re.getID());
		}
	}
}
