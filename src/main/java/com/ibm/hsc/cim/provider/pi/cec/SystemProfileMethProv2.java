package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIHscMProviderBase2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * PI method provider that returns system profiles as serialized RObjects.
 */
public class SystemProfileMethProv2 extends PIHscMProviderBase2
{
	private static final String CLASS_NAME = "ProfileMethProf";


	/***
	 * PI method - Retrieves system profile objects
	 *
	 * Takes a Vector of profiles as the first in parameter and returns the
	 * serialized system profile RObjects in a hash under "SysProfRObjects".
	 *
	 */
	public UnsignedInt8 GetSystemProfileRObjects( RClientObjectId rid
												, OmCecMgr cecMgr
												, Vector inParams
												, Vector outParams) throws PIHscServerException,RException
	{
                
		//First extract the profile list from the inparams
		Vector profileList = (Vector)inParams.get(0);

		// Filled in place by getSystemProfileList. Its iteration order becomes the order of the
		// output vector.
		LinkedList profObjs = new LinkedList();

        //Now retrieve the profile objects using the list
        cecMgr.getSystemProfileList(profileList, profObjs);
        
		//Now put in outparams
		Vector vOut = new Vector();  //Will hold multiple profiles
		Iterator profIter = profObjs.iterator();

        while( profIter.hasNext())
        {
        	RObject rObj = (RObject)profIter.next();
        	// Each profile crosses the boundary as a String, not as an RObject reference.
        	String buf = rObj.serialize();
        	vOut.add(buf);
        }       

		Hashtable outHash = new Hashtable();

		//Now set up output hash
		outHash.put("SysProfRObjects",vOut);
		// The hash is added as one element of outParams. When no profiles are found, the key is
		// still present with an empty vector.
		outParams.add(outHash);

		// Reached only when no exception was thrown above.
		return goodResponse();
	}

	private void trace(String message)
	{
		HMCLogger.log( CLASS_NAME + message );
	}


   
   

}
