package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;

/**
 * 
 * Instance provider
 * returns instances of virtual ethernet resources.
 * 
 *
 */

public class PIVirtualEthernetInstProv extends PIHscIProviderBase {
	
	  /**
	   * Creates an instance of a class and returns its object path. 
	   * @param cop object path specifying the namespace and class name for the instance to 
	   * be inserted into the repository
	   * @param ci the instance to be created
	   * @return the object path of the new instance
	   * @throws PIHscServerException
	   * @throws CIMException
	   */
	public CIMObjectPath createInstanceImpl(CIMObjectPath cop, CIMInstance ci) throws PIHscServerException,
			CIMException 
	{
	    // This is not implemented for Virtual Ethernet
	    throw new PIHscServerException("2520", null);
	}

	/**
	   * Deletes an instance.
	   * 
	   * @param cop object path specifying the namespace, class name, and keys
	   *        for the instance to be deleted from the repository
	   * @throws PIHscServerException
	   * @throws CIMException
	   */
	public void deleteInstanceImpl(CIMObjectPath cop) throws PIHscServerException, CIMException 
	{
	    // This is not implemented for Virtual Ethernet
	    throw new PIHscServerException("2520", null);
	}

	/**
	   * Returns the object paths of all instances of a class (or one of its subclasses). 
	   * 
	   * @param cop object path specifying the namespace and class name whose instances are 
	   * to be returned
	   * @param deep indicates if object paths for subclass instances are to be returned, 
	   * or only enumerate the instances of this class.
	   * @param cc the CIMClass
	   * @return a vector of CIMObjectPaths
	   * @throws PIHscServerException
	   * @throws CIMException
	   */
	public Vector enumInstancesPathImpl(CIMObjectPath cop, boolean deep, CIMClass cc)
			throws PIHscServerException, CIMException 
	{
		
	    Trace.trace("apcshscT", "PIVirtualEthernetInstProv.enumInstancesPath ->");
	    // The instance paths come entirely from the CIMOM handle, and this provider adds only
	    // trace markers. If the call throws, the exit trace line is not written.
	    Vector list = CimomWrapper.enumInstances(m_CimomHandle, cop, deep, cc);
	    Trace.trace("apcshscT", "<- PIVirtualEthernetInstProv.enumInstancesPath");
	    return list;
	}

	/**
	   * Returns all instances of a class (or one of its subclasses).
	   * 
	   * @param cop object path specifying the namespace and class name whose instances are 
	   * to be returned
	   * @param deep indicates if object paths for subclass instances are to be returned, 
	   * or only enumerate the instances of this class.
	   * @param cc the CIMClass
	   * @param localOnly a boolean indicates that only the local instance values are returned
	   * @return a vector of CIMInstances
	   * @throws PIHscServerException
	   * @throws CIMException
	   */
	public Vector enumInstancesImpl(CIMObjectPath cop, boolean deep, CIMClass cc, boolean localOnly)
			throws PIHscServerException, CIMException 
	{
		Trace.trace("apcshscT", "PIVirtualEthernetInstProv.enumInstances ->");
	    // localOnly is passed through unchanged, and no instances are filtered or altered here.
	    Vector list = CimomWrapper.enumInstances(m_CimomHandle, cop, deep, cc, localOnly);
	    Trace.trace("apcshscT", "<- PIVirtualEthernetInstProv.enumInstances");
	    return list;
	}

	/** This method evaluates the query statement and returns the result set
	 * @param cop context path
	 * @param queryStatement query statement
	 * @param ql query language
	 * @param cc the CIMClass
	 * @return A sequence of instances
	 * @throws PIHscServerException
	 * @throws CIMException
	 */
	public Vector execQueryImpl(CIMObjectPath cop, String queryStatement, int ql, CIMClass cc) throws PIHscServerException, CIMException
	{
		
		Trace.trace("apcshscT", "PIVirtualEthernetInstProv.execQuery ->");
	    // The query is evaluated entirely by the wrapper, with no filtering by this provider. An
	    // exception from it skips the exit trace.
	    Vector list = CimomWrapper.execQuery(m_CimomHandle, cop, queryStatement, ql, cc);
	    Trace.trace("apcshscT", "<- PIVirtualEthernetInstProv.execQuery");
	    return list;
	}

	  /** Get a single instance from the repository
	   * 
	   * @param path the corresponding component name
	   * @param cc class definition
	   * @param onlyLocalValues whether only the local values are to be returned
	   * @return a CIMInstance
	   * @throws PIHscServerException
	   * @throws CIMException
	   */
	public CIMInstance getInstanceImpl(CIMObjectPath path, CIMClass cc, boolean onlyLocalValues)
			throws PIHscServerException, CIMException 
	{
		Trace.trace("apcshscT", "PIVirtualEthernetInstProv.getInstance ->");
	    // Any failure to find the instance surfaces from the wrapper call, and no null check is
	    // done here before returning.
	    CIMInstance inst = CimomWrapper.getInstance(m_CimomHandle, path, cc, onlyLocalValues);
	    Trace.trace("apcshscT", "<- PIVirtualEthernetInstProv.getInstance");
	    return inst;
	}

	  /** Sets the contents of an instance.
	   * 
	   * @param cop the corresponding component name
	   * @param ci the modified instance
	   * @throws PIHscServerException
	   * @throws CIMException
	   */
	public void setInstanceImpl(CIMObjectPath cop, CIMInstance ci) throws PIHscServerException, CIMException 
	{
	    // Modifying an instance is rejected with the same error code "2520" as create and delete.
	    // Only enumeration, query and get are served by this provider.
	    throw new PIHscServerException("2520", null);
	}

	  /**
	   * Returns the associated Instances for the specified CIMInstance.
	   * 
	   * @param assocName
	   * @param pathName reference to the source instance object path.
	   * @param resultClass
	   * @param role
	   * @param resultRole
	   * @param includeQualifiers
	   * @param includeClassOrigin
	   * @param propertyList
	   * @return a Vector containing the associator instances
	   * @throws PIHscServerException
	   * @throws CIMException
	   */
	public Vector associatorsImpl(CIMObjectPath assocName, CIMObjectPath pathName,
			String resultClass, String role, String resultRole,
			boolean includeQualifiers, boolean includeClassOrigin,
			String[] propertyList) throws PIHscServerException, CIMException 
	{
		// Association traversal is not supported, and every associator and reference call fails
		// with error "2520".
		throw new PIHscServerException("2520", null);
	}

	  /**
	   * Returns the associated Instance Names for the specified CIMInstance.
	   * 
	   * @param assocName
	   * @param pathName reference to the source instance object path.
	   * @param resultClass
	   * @param role
	   * @param resultRole
	   * @return a Vector containing the associator instances
	   * @throws PIHscServerException
	   * @throws CIMException
	   */
	public Vector associatorNamesImpl(CIMObjectPath assocName,
			CIMObjectPath pathName, String resultClass, String role,
			String resultRole) throws PIHscServerException, CIMException 
	{
		// Fails with "2520" before any argument is read, so null paths or roles make no
		// difference.
		throw new PIHscServerException("2520", null);
	}

	  /**
	   * Returns all the instances that reference the CIMInstance, 
	   * that it satisfy the specified filter criteria.
	   * 
	   * @param assocName
	   * @param pathName reference to the source instance object path.
	   * @param role
	   * @return a Vector containing association instance names
	   * @throws PIHscServerException
	   * @throws CIMException
	   */
	public Vector referenceNamesImpl(CIMObjectPath assocName,
			CIMObjectPath pathName, String role) throws PIHscServerException,
			CIMException 
	{
		// Fails with "2520" regardless of the role or paths given.
		throw new PIHscServerException("2520", null);
	}

	  /**
	   * Returns all the instances that reference the CIMInstance, 
	   * that it satisfy the specified filter criteria.
	   * 
	   * @param assocName
	   * @param pathName reference to the source instance object path.
	   * @param role
	   * @return a Vector containing association instances
	   * @throws PIHscServerException
	   * @throws CIMException
	   */
	public Vector referencesImpl(CIMObjectPath assocName,
			CIMObjectPath pathName, String role, boolean includeQualifiers,
			boolean includeClassOrigin, String[] propertyList)
			throws PIHscServerException, CIMException {
		
		// Fails with "2520" regardless of the filter arguments.
		throw new PIHscServerException("2520", null);
	}

	  /** 
	   * Returns a String to be used as a locking id if needed;
	   * null is returned when no locking is required
	   * 
	   * @param cop CIMObjectPath for the operation
	   * @param operation the type of operation
	   * @param objs the objects of the operation
	   * @return the locking identifier or null
	   * @throws PIHscServerException
	   * @throws CIMException
	   */
	protected String getLockingID(CIMObjectPath cop, String operation, Vector objs) throws PIHscServerException, CIMException 
	{
		 Trace.trace("apcshscT", "PIVirtualEthernetInstProv.getLockingID ->");
	     // Always null, so no operation on virtual ethernet instances takes a lock.
	     String lockingID = null;
	 	 Trace.trace("apcshscT", "<- PIVirtualEthernetInstProv.getLockingID");
	     return lockingID;
	}
	
	  /**
	   * Parse the cop of the ethernet
	   * and retrieve the lpar name
	   * 
	   * @param vethCop
	   * @return name of lpar
	   */
	  protected String getLparNameFromKeys(CIMObjectPath vethCop) throws CIMException 
	  {
		  CIMProperty cp = null;
		  String lparName = null;   
		  Vector keys = vethCop.getKeys();
		  int j = keys.size();
		  for (int i = 0; i < j; ++i) 
		  {
			  // look for SystemName key property
			  cp = (CIMProperty) keys.elementAt(i);
			  // The match is case-sensitive, so a key named differently, such as "systemname", is
			  // not recognised.
			  if (cp.getName().equals("SystemName")) 
			  {
				  // The cast requires the SystemName key value to be a String. A key of any other
				  // type throws ClassCastException.
				  lparName = (String) cp.getValue().getValue();
				  // The first SystemName key found is used, so any later key with the same name is
				  // ignored.
				  break;
			  }
		  }
	    
	      // Stays null when the path has no keys or none is named SystemName, so callers must
	      // handle a null lpar name.
	      return lparName;
	  }

}
