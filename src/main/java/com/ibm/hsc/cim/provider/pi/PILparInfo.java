/*
 * Returns the repository objects of a CEC's partitions that the caller may access, optionally
 * under a group lock. getLPARsRObject reads up to four positional inputs and gets the filtered
 * partition managers from getAuthLparList. When asked, it locks them all, then serializes each
 * partition object to a string and appends the strings to outParams as the LparRObject property.
 * getAuthLparList asks Access which partition paths are authorized for the CEC path and method
 * name, maps each path to the CEC manager's OmLparMgr, and keeps only partitions matching one of
 * the given names when names were given. The constructor fields are read by getLPARsRObject, which
 * first overwrites m_method.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.lpar.LparUtils;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.util.Access;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.lock.GroupLock;
import com.ibm.hsc.lock.Lock;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

/*
 * Internal Partition access capabilities class.
 * 
 * Provides authorized access to partition data
 */

public class PILparInfo {

	/**
	 * Name of the output property that carries the serialized partition objects.
	 */
	private static final String LparRObject = "LparRObject";
	/**
	 * Position of each input inside inParams; the element's index alone decides how it is read.
	 */
	public static final int LPAR_NAMES_OFFSET = 0;
	public static final int IS_INTERNAL_OFFSET = 1;
	public static final int LOCK_OFFSET = 2;
	public static final int TIMEOUT_OFFSET = 3;
	private OmCecMgr m_cecMgr;
	private ProviderCIMOMHandle m_cimomHandle;
	private CIMObjectPath m_cecCOP; // cec CIMObjectPath
	/**
	 * Method name handed to Access for the authorization check; getLPARsRObject sets it to
	 * GetLPARsRObject before use.
	 */
	private String m_method;
	private static final String CLASS_NAME = "PILparInfo";
	
	protected PILparInfo(OmCecMgr cecMgr,
			             CIMObjectPath cecCOP, 
			             ProviderCIMOMHandle cimHandle ) {
		m_cecMgr = cecMgr;
		m_cecCOP = cecCOP;
		m_cimomHandle = cimHandle;
	}
	
	protected PILparInfo(OmCecMgr cecMgr,
						 CIMObjectPath cecCOP,
						 ProviderCIMOMHandle cimHandle,
						 String method ) {
		this( cecMgr, cecCOP, cimHandle );
		m_method = method;
	}
	
	protected CIMValue getLPARsRObject(Vector inParams,
			                           Vector outParams) throws PIHscServerException {
		sDebug(".getLPARsRObject -> ");
		m_method = "GetLPARsRObject";

		// parse the parameters
		Vector lparNames = null;
		boolean isInternalName = false;
		boolean lock = false;
		int timeout = 0;
		
		// Each element may be a CIMProperty or a bare CIMValue and is unwrapped either way.
		// Missing trailing inputs keep the defaults above: all partitions, no lock, timeout 0.
		// Elements past index 3 are only logged.
		for( int p = 0; p < inParams.size(); p++ ) {
   			Object prop = inParams.elementAt(p);
   			Object param;
   			
   			if ( prop instanceof CIMProperty) {
   				param = ((CIMProperty)prop).getValue().getValue();
   			} else {
   				param = ((CIMValue)prop).getValue();
   			}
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
		GroupLock lparGroupLock = null;
		try {
			LinkedList authLpars = PILparInfo.getAuthLparList( m_cecMgr, m_cecCOP, m_method, m_cimomHandle, lparNames, isInternalName );
			// All locks are taken together before any partition object is read, so the serialized
			// data is captured while the group lock is held.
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
			// Serialization follows the order of the authorized list, not the order of the
			// requested names.
			for( int v=0; v < authLpars.size(); v++ ) {
				OmLparMgr lparMgr = (OmLparMgr)authLpars.get(v);
				RObject lparRObj = lparMgr.getObject();
				String str = lparRObj.serialize();
				sDebug("lpar: "+lparRObj.getProperty("Name"));
				vOut.add( str );
			}
			// Success returns 0 with the strings wrapped in one CIMValue; an empty authorized list
			// still adds an empty property.
			outParams.add( new CIMProperty(LparRObject, new CIMValue(vOut,new CIMDataType( 29 )))  );
			return new CIMValue(new UnsignedInt8((short)0)); 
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
	 * @param cop - CEC CIMObjectPath 
	 * @param method - caller method name
	 * @param cimHandle - CIMOMHandle
	 * @param lpars - null if all lpars in result, otherwise a list of lpars that are filtered for authorization
	 * @param isId - not used
	 * @returns Linked list of authorized LparMgr objects
	 * @throws RException if failure to retrieve the LparMgr objects
	 */
	public static LinkedList getAuthLparList( OmCecMgr cecMgr, CIMObjectPath cop, String method, ProviderCIMOMHandle cimHandle, Collection lpars, boolean isId ) throws RException {
		
		LinkedList lparMgrs = new LinkedList();
		
		Vector authLpars = Access.getLparObjWithAuthFromCec( cop, method, cimHandle, true );
		// With no authorized paths the result is empty, and the requested names are not looked at.
		if ( null == authLpars || 0 == authLpars.size() ) {
			// no authorization to any lpars
			sDebug("auth partition access list is empty");
			return lparMgrs;
		}
		LinkedList accessLpars = new LinkedList();
		for ( int n=0; n < authLpars.size(); n++ ) {
			CIMObjectPath lparCOP = (CIMObjectPath)authLpars.get(n);
			lparCOP.getKeys();
			// Paths that match no manager of this CEC are logged and dropped.
			OmLparMgr lparMgr = cecMgr.getLparMgr( lparCOP );
			if ( null != lparMgr ) {
				accessLpars.add( lparMgr );
			} else {
				sDebug("ERROR: lparMgr not found - cop: "+lparCOP.toString());
			}
		}
		// A null or empty name list means no filtering: every authorized partition that resolved
		// to a manager is returned.
		if ( lpars == null || lpars.size() == 0 ) {
			sDebug("return all auth lpars");
			return accessLpars;
		}
		// Each partition is tested against the names by Name, then by LparUtils.getPartitionId of
		// that Name, then by UserDefinedName. The first hit adds it once, so a partition matched
		// by several names is not duplicated, and requested names that match nothing are ignored.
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
    	 HMCLogger.log("PILparInfo: "+s);
    }
}
