/*
 * Wraps each CIM instance and association request in one sequence before handing it to an abstract
 * ...Impl method that a subclass supplies. The namespace is set from the request path,
 * hasPermission is checked, and for create, delete, getInstance, setInstance and execQuery a lock
 * from obtainLock is held around the call and released in finally. The two enumInstances calls and
 * the four association calls run without a lock. A PIHscServerException from an Impl becomes a
 * CIMException whose id comes from PIHscExceptionUtils.mapID and whose cause is the original,
 * while a CIMException passes through unchanged.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscExceptionUtils;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIHscLockUtils;
import com.ibm.hsc.lock.Lockable;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.provider.InstanceProvider;
import org.snia.wbem.provider20.AssociatorProvider;

public abstract class PIHscIProviderBase extends PIHscProviderBase
implements InstanceProvider, AssociatorProvider
{
	/**
	 * Operation names passed to obtainLock and used as the message of each access-denied
	 * CIMException; the three-argument enumInstances reports IPB_ENUM_INSTANCEPATHS.
	 */
	public static final String IPB_CREATE_INSTANCE = "createInstance";
	public static final String IPB_DELETE_INSTANCE = "deleteInstance";
	public static final String IPB_ENUM_INSTANCEPATHS = "enumInstancePaths";
	public static final String IPB_ENUM_INSTANCES = "enumInstances";
	public static final String IPB_GET_INSTANCE = "getInstance";
	public static final String IPB_SET_INSTANCE = "setInstance";
	public static final String IPB_EXEC_QUERY = "execQuery";
	public static final String IPB_ASSOCIATORS = "associators";
	public static final String IPB_ASSOCIATOR_NAMES = "associatorNames";
	public static final String IPB_REFERENCES = "references";
	public static final String IPB_REFERENCE_NAMES = "referenceNames";

	/**
	 * The lock depends only on cop: taskname and objs are ignored, so every operation on the same
	 * path asks PIHscLockUtils for the same CEC lock.
	 */
	protected Lockable getLockable(String taskname, CIMObjectPath cop, Vector objs)
	throws PIHscServerException, CIMException
	{
		return PIHscLockUtils.getCecLockInstance(cop);
	}

	/**
	 * Subclass hook that does the actual create and returns a path for the caller; it runs while
	 * the create lock is held.
	 */
	public abstract CIMObjectPath createInstanceImpl(CIMObjectPath op,
														CIMInstance ci)
	throws PIHscServerException, CIMException;

	public CIMObjectPath createInstance(CIMObjectPath cop,
										CIMInstance ci)
	throws CIMException
	{
		// The namespace is set before the permission check through the superclass's setNameSpace,
		// not this class's override, which always throws.
		super.setNameSpace(cop);

		if (hasPermission() == false)
		{
			throw new CIMException("CIM_ERR_ACCESS_DENIED",
								   IPB_CREATE_INSTANCE);
		}

		// Stays null if obtainLock throws, and that null is what finally passes to releaseLock.
		Lockable theLock = null;

		try
		{
			theLock = obtainLock(IPB_CREATE_INSTANCE, cop, null);
			return (createInstanceImpl(cop, ci));
		}
		catch (PIHscServerException hse)
		{
			// initCause returns Throwable, hence the cast; the mapped id becomes the CIM error
			// code and hse.toString() the message, while a CIMException thrown by the Impl skips
			// this catch and reaches the caller as is.
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(hse.getHscExId()), hse.toString()).initCause(hse);
		}
		finally
		{
			// Runs whether the Impl returns, throws a CIMException or throws a
			// PIHscServerException, so the lock does not outlive the call.
			releaseLock(theLock);
		}
	}


	public abstract void deleteInstanceImpl(CIMObjectPath op)
	throws PIHscServerException, CIMException;

	public void deleteInstance (CIMObjectPath cop)
	throws CIMException
	{
		super.setNameSpace(cop);

		if (hasPermission() == false)
		{
			throw new CIMException("CIM_ERR_ACCESS_DENIED",
								   IPB_DELETE_INSTANCE);
		}

		Lockable theLock = null;

		try
		{
			theLock = obtainLock(IPB_DELETE_INSTANCE, cop, null);
			deleteInstanceImpl(cop);
		}
		catch (PIHscServerException hse)
		{
			// Only delete prints the stack trace before mapping; the other operations map
			// silently.
			hse.printStackTrace();
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(hse.getHscExId()), hse.toString()).initCause(hse);
		}
		finally
		{
			releaseLock(theLock);
		}
	}


	/**
	 * Backs the three-argument enumInstances below, despite the path-like name.
	 */
	public abstract Vector enumInstancesPathImpl(CIMObjectPath cop, boolean deep, CIMClass cc)
	throws PIHscServerException, CIMException;

	public Vector enumInstances(CIMObjectPath cop, boolean deep, CIMClass cc)
	throws CIMException
	{
		super.setNameSpace(cop);

		if (hasPermission() == false)
		{
			throw new CIMException("CIM_ERR_ACCESS_DENIED",
								   IPB_ENUM_INSTANCEPATHS);
		}

		// Enumeration is not wrapped in obtainLock, so it is not serialised against the locked
		// operations on the same path.
		try
		{
			return (enumInstancesPathImpl(cop, deep, cc));
		}
		catch (PIHscServerException hse)
		{
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(hse.getHscExId()), hse.toString()).initCause(hse);
		}
	}


	public abstract Vector enumInstancesImpl(CIMObjectPath cop,
												boolean deep,
												CIMClass cc,
												boolean localOnly)
															throws PIHscServerException, CIMException;

	public Vector enumInstances(CIMObjectPath cop,
								boolean deep,
								CIMClass cc,
								boolean localOnly)
																	   throws CIMException
	{
		super.setNameSpace(cop);
		if (hasPermission() == false)
		{
			throw new CIMException("CIM_ERR_ACCESS_DENIED",
								   IPB_ENUM_INSTANCES);
		}
		try
		{
			return (enumInstancesImpl(cop, deep, cc, localOnly));
		}
		catch (PIHscServerException hse)
		{
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(hse.getHscExId()), hse.toString()).initCause(hse);
		}
	}

	public abstract Vector execQueryImpl(CIMObjectPath op, String queryStatement, int ql, CIMClass cc)
	throws PIHscServerException, CIMException;

	public Vector execQuery(CIMObjectPath cop,
                            String queryStatement,
                            int ql,
                            CIMClass cc)
	throws CIMException
	{
		super.setNameSpace(cop);

		if (hasPermission() == false)
		{
			throw new CIMException("CIM_ERR_ACCESS_DENIED",
								   IPB_EXEC_QUERY);
		}

		Lockable theLock = null;

		try
		{
			// The query locks on cop like the single-instance operations, even though its result
			// is a Vector.
			theLock = obtainLock(IPB_EXEC_QUERY, cop, null);
			return (execQueryImpl(cop, queryStatement, ql, cc));
		}
		catch (PIHscServerException hse)
		{
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(hse.getHscExId()), hse.toString()).initCause(hse);
		}
		finally
		{
			releaseLock(theLock);
		}
	}


	public abstract CIMInstance getInstanceImpl(CIMObjectPath cop, CIMClass cc, boolean localOnly)
	throws PIHscServerException, CIMException;

	public CIMInstance getInstance (CIMObjectPath cop,
									CIMClass cc,
									boolean localOnly)
	throws CIMException
	{
		super.setNameSpace(cop);

		if (hasPermission() == false)
		{
			throw new CIMException("CIM_ERR_ACCESS_DENIED",
								   IPB_GET_INSTANCE);
		}

		Lockable theLock = null;

		try
		{
			theLock = obtainLock(IPB_GET_INSTANCE, cop, null);

			return (getInstanceImpl(cop, cc, localOnly));
		}
		catch (PIHscServerException hse)
		{
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(hse.getHscExId()), hse.toString()).initCause(hse);
		}
		finally
		{
			releaseLock(theLock);
		}
	}


	public abstract void setInstanceImpl(CIMObjectPath cop, CIMInstance ci)
	throws PIHscServerException, CIMException;

	public void setInstance (CIMObjectPath cop,
							 CIMInstance ci)
	throws CIMException
	{
		super.setNameSpace(cop);

		if (hasPermission() == false)
		{
			throw new CIMException("CIM_ERR_ACCESS_DENIED",
								   IPB_SET_INSTANCE);
		}

		Lockable theLock = null;

		try
		{
			theLock = obtainLock(IPB_SET_INSTANCE, cop, null);
			setInstanceImpl(cop, ci);
		}
		catch (PIHscServerException hse)
		{
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(hse.getHscExId()), hse.toString()).initCause(hse);
		}
		finally
		{
			releaseLock(theLock);
		}
	}


	public abstract Vector associatorsImpl(CIMObjectPath assocName,
											  CIMObjectPath pathName,
											  String resultClass,
											  String role,
											  String resultRole,
											  boolean includeQualifiers,
											  boolean includeClassOrigin,
											  String[]
													  propertyList)
	throws PIHscServerException, CIMException;

	public Vector associators (CIMObjectPath assocName,
							   CIMObjectPath pathName,
							   String resultClass,
							   String role,
							   String resultRole,
							   boolean includeQualifiers,
							   boolean includeClassOrigin,
							   String[]
									   propertyList)
	throws CIMException
	{
		// Association calls take the namespace from pathName, the source object, rather than from
		// assocName, and run without a lock.
		super.setNameSpace(pathName);

		if (hasPermission() == false)
		{
			throw new CIMException("CIM_ERR_ACCESS_DENIED",
								   IPB_ASSOCIATORS);
		}

		try
		{
			return (associatorsImpl(assocName,
									pathName,
									resultClass,
									role,
									resultRole,
									includeQualifiers,
									includeClassOrigin,
									propertyList));
		}
		catch (PIHscServerException hse)
		{
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(hse.getHscExId()), hse.toString()).initCause(hse);
		}
	}


	public abstract Vector associatorNamesImpl(CIMObjectPath assocName,
												  CIMObjectPath pathName,
												  String resultClass,
												  String role,
												  String resultRole)
													  throws PIHscServerException, CIMException;

	public Vector associatorNames (CIMObjectPath assocName,
								   CIMObjectPath pathName,
								   String resultClass,
								   String role,
								   String resultRole)
	throws CIMException
	{
		super.setNameSpace(pathName);

		if (hasPermission() == false)
		{
			throw new CIMException("CIM_ERR_ACCESS_DENIED",
								   IPB_ASSOCIATOR_NAMES);
		}

		try
		{
			return (associatorNamesImpl(assocName,
										pathName,
										resultClass,
										role,
										resultRole));
		}
		catch (PIHscServerException hse)
		{
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(hse.getHscExId()), hse.toString()).initCause(hse);
		}
	}


	public abstract Vector referenceNamesImpl(CIMObjectPath assocName,
												 CIMObjectPath pathName,
												 String role)
													 throws PIHscServerException, CIMException;

	public Vector referenceNames (CIMObjectPath assocName,
								  CIMObjectPath pathName,
								  String role)
	throws CIMException
	{
		super.setNameSpace(pathName);

		if (hasPermission() == false)
		{
			throw new CIMException("CIM_ERR_ACCESS_DENIED",
								   IPB_REFERENCE_NAMES);
		}

		try
		{
			return (referenceNamesImpl(assocName,
									   pathName,
									   role));
		}
		catch (PIHscServerException hse)
		{
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(hse.getHscExId()), hse.toString()).initCause(hse);
		}
	}


	public abstract Vector referencesImpl(CIMObjectPath assocName,
											 CIMObjectPath pathName,
											 String role,
											 boolean includeQualifiers,
											 boolean includeClassOrigin,
											 String[]
													 propertyList)
	throws PIHscServerException, CIMException;

	public Vector references (CIMObjectPath assocName,
							  CIMObjectPath pathName,
							  String role,
							  boolean includeQualifiers,
							  boolean includeClassOrigin,
							  String[]
									  propertyList)
	throws CIMException
	{
		super.setNameSpace(pathName);

		if (hasPermission() == false)
		{
			throw new CIMException("CIM_ERR_ACCESS_DENIED",
								   IPB_REFERENCES);
		}

		try
		{
			return (referencesImpl(assocName,
								   pathName,
								   role,
								   includeQualifiers,
								   includeClassOrigin,
								   propertyList));
		}
		catch (PIHscServerException hse)
		{
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(hse.getHscExId()), hse.toString()).initCause(hse);
		}
	}

	/**
	 * The default grants every operation; a subclass returning false makes each public method
	 * throw CIM_ERR_ACCESS_DENIED before any lock is taken.
	 */
	protected boolean hasPermission()
	{
		return (true);
	}
	
	/**
	 * Every public operation above calls super.setNameSpace and so bypasses this override; only an
	 * unqualified call reaching this class's version lands here and always fails with
	 * CIM_ERR_METHOD_NOT_AVAILABLE.
	 */
	protected void setNameSpace(CIMObjectPath op)
	throws CIMException
	{
		throw (new CIMException("CIM_ERR_METHOD_NOT_AVAILABLE", "HscIProviderBase.setNameSpace()"));
	}

	/** The CIM server's own instance provider (its repository), which queries go to. */
	protected InstanceProvider m_InnerIProvider;

	public void initialize(org.snia.wbem.client.CIMOMHandle ch) throws CIMException
	{
		// super.initialize runs first, then m_InnerIProvider is read from m_CimomHandle; until
		// initialize runs, the field is null and subclass queries through it fail.
		super.initialize(ch);
		m_InnerIProvider = m_CimomHandle.getInternalProvider();
	}
}
