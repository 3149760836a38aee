/*
 * Does the same partition lookup as PILparInfo, but on repository client ids and plain Java
 * values. getLPARsRObject reads up to four positional inputs and gets the filtered partition
 * managers from getAuthLparList. When asked, it locks them together, then converts each
 * partition's RObject to an RClientObject and appends one Hashtable to outParams whose LparRObject
 * entry holds those objects. getAuthLparList asks Access2 which partition ids the CEC id and
 * method name authorize, finds each one's OmLparMgr by the id's Name key, and narrows the result
 * by the requested names when some are given.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.lpar.LparUtils;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.util.Access2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.lock.GroupLock;
import com.ibm.hsc.lock.Lock;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/*
 * Internal Partition access capabilities class.
 * 
 * Provides authorized access to partition data
 */

public class PILparInfo2 {

	private static final String LparRObject = "LparRObject";
	/**
	 * Index of each input in inParams; position alone decides how an element is read.
	 */
	public static final int LPAR_NAMES_OFFSET = 0;
	public static final int IS_INTERNAL_OFFSET = 1;
	public static final int LOCK_OFFSET = 2;
	public static final int TIMEOUT_OFFSET = 3;
	private OmCecMgr m_cecMgr;
	private RClientObjectId m_cecRID; // cec RClientObjectId
	/**
	 * Method name for the Access2 authorization check; getLPARsRObject sets it to GetLPARsRObject
	 * before use.
	 */
	private String m_method;
	private static final String CLASS_NAME = "PILparInfo2";
	
	protected PILparInfo2(OmCecMgr cecMgr,
			             RClientObjectId cecRID ) {
		m_cecMgr = cecMgr;
		m_cecRID = cecRID;
	}
	
	protected PILparInfo2(OmCecMgr cecMgr,
						 RClientObjectId cecRID,
						 String method ) {
		this( cecMgr, cecRID );
		m_method = method;
	}
	
	protected Object getLPARsRObject(Vector inParams,
			                           Vector outParams) throws PIHscServerException {
		sDebug(".getLPARsRObject -> ");
		m_method = "GetLPARsRObject";

		// parse the parameters
		Vector lparNames = null;
		boolean isInternalName = false;
		boolean lock = false;
		int timeout = 0;
		
		// Elements are cast as they stand (a Vector of names, two Booleans, an UnsignedInt16),
		// with no CIM wrapper to unwrap, so any other type throws ClassCastException. Absent
		// trailing inputs keep the defaults above.
		for( int p = 0; p < inParams.size(); p++ ) {
   			Object param = inParams.elementAt(p);
			switch ( p ) {
				case LPAR_NAMES_OFFSET:
					lparNames = (Vector)param;
					sDebug("lparNames: "+lparNames);
					break;
				case IS_INTERNAL_OFFSET:
					isInternalName = ((Boolean)param).booleanValue();
					sDebug("internal name: "+isInternalName);
					break;
				case LOCK_OFFSET:
					lock = ((Boolean)param).booleanValue();
					sDebug("lock: "+lock);
					break;
				case TIMEOUT_OFFSET:
					timeout = ((UnsignedInt16)param).intValue();
					sDebug("timeout: "+timeout);
					break;
				default:
					sDebug("parameter mismatch");
					break;
			}
		}
		Vector vOut = new Vector();
		Hashtable retHash = new Hashtable();
		GroupLock lparGroupLock = null;
		try {
			LinkedList authLpars = PILparInfo2.getAuthLparList( m_cecMgr, m_cecRID, m_method, lparNames, isInternalName );
			// Locks for all authorized partitions are acquired as one group before any object is
			// read.
			if ( lock ) {
				// lock the list and wait for completion
				Vector lockVec = new Vector();
				String cecName = m_cecMgr.getCecName();
				for( int v=0; v < authLpars.size(); v++ ) {
					OmLparMgr lparMgr = (OmLparMgr)authLpars.get(v);
					Lock lockObj = Lock.getInstance("root/ibmhscS1_0", cecName, lparMgr.getLparName() );
					lockVec.add( lockObj );
				}
				// create a group lock
				lparGroupLock = GroupLock.create( lockVec );
				lparGroupLock.lock( 2, timeout );
			}
			for( int v=0; v < authLpars.size(); v++ ) {
				OmLparMgr lparMgr = (OmLparMgr)authLpars.get(v);
				RObject lparRObj = lparMgr.getObject();
				sDebug("lpar: "+lparRObj.getProperty("Name"));
				// Each partition goes out as an RClientObject rather than a serialized string, in
				// authorized-list order.
				RClientObject rObj = lparRObj.toRClientObject();
				vOut.add( rObj );
			}
			// The result Hashtable is added even when vOut is empty; the return code on success is
			// 0.
			retHash.put("LparRObject", vOut);
			outParams.add( retHash );
			
			return new UnsignedInt8((short)0); 
		} catch (RException re) {
			sDebug("ERROR: exception retrieving LPAR data: "+re.getMessage());
			re.printStackTrace();
			throw new PIHscServerException("2523", new String[]{"lparmgr"}, re);
		} catch ( PIHscServerException se ) {
			sDebug("ERROR: server exception: "+se.getMessage());
			throw se;
		} finally {
			// unlock the lpars
			if ( lock && null != lparGroupLock && lparGroupLock.isRunning() ) {
				try {
					lparGroupLock.unlock();
				} catch ( PIHscServerException se ) {
					sDebug("ERROR: group unlock failure");
					se.printStackTrace();
				}
			}
			sDebug(".getLPARsRObject <- ");
		}
	}
	/*
	 * Return a Lpar list based on access for the input user
	 * @param cecMgr - CEC manager
	 * @param rid - CEC rid 
	 * @param method - caller method name
	 * @param lpars - null if all lpars in result, otherwise a list of lpars that are filtered for authorization
	 * @param isId - not used
	 * @returns Linked list of authorized LparMgr objects
	 * @throws RException if failure to retrieve the LparMgr objects
	 */
	public static LinkedList getAuthLparList( OmCecMgr cecMgr, RClientObjectId rid, String method, Collection lpars, boolean isId ) throws RException {
		
		LinkedList lparMgrs = new LinkedList();
		
		Vector authLpars = Access2.getLparObjWithAuthFromCec( rid, method, true );
		// No authorized ids gives an empty list without looking at the requested names.
		if ( null == authLpars || 0 == authLpars.size() ) {
			// no authorization to any lpars
			sDebug("auth partition access list is empty");
			return lparMgrs;
		}
		LinkedList accessLpars = new LinkedList();
		for ( int n=0; n < authLpars.size(); n++ ) {
			RClientObjectId lparRID = (RClientObjectId)authLpars.get(n);

			// The partition manager is found by the id's Name key; ids without a matching manager
			// are logged and skipped.
			OmLparMgr lparMgr = cecMgr.getLparMgr( (String)lparRID.getKey("Name") );
			if ( null != lparMgr ) {
				accessLpars.add( lparMgr );
			} else {
				sDebug("ERROR: lparMgr not found - rid: "+lparRID.toString());
			}
		}
		// No names requested means every resolved partition is returned.
		if ( lpars == null || lpars.size() == 0 ) {
			sDebug("return all auth lpars");
			return accessLpars;
		}
		// Matching tries Name, then the partition id derived from Name, then UserDefinedName. A
		// partition is added at most once, and the output follows authorized order.
		for ( int p=0; p < accessLpars.size(); p++ ) {
			OmLparMgr lparMgr = (OmLparMgr)accessLpars.get(p);
			String lparName = "";
			lparName = (String)lparMgr.getProperty("Name");
			if ( lpars.contains( lparName )) {
				sDebug("auth lpar: "+lparName );
				lparMgrs.add( lparMgr );
			} else {
				lparName = LparUtils.getPartitionId( lparName );
				if ( lpars.contains( lparName )) {
					sDebug("auth lpar: "+lparName );
					lparMgrs.add( lparMgr );
				} else {
					lparName = (String)lparMgr.getProperty("UserDefinedName");
					if ( lpars.contains( lparName )) {
						sDebug("auth lpar: "+lparName );
						lparMgrs.add( lparMgr );
					}
				}
			}
		}
		return lparMgrs;
	}	
	
    private static void sDebug(String s) {
    	 HMCLogger.log("PILparInfo2: "+s);
    }
}
