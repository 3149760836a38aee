/*
 * Shares the operation-name constants and the open default permission of the first base class, but
 * locks by repository object id: getLockable asks PIHscLockUtils2 for the CEC lock of rid and
 * ignores taskname and objs. m_InnerIProvider is a dynamic proxy over InstanceProvider, so it
 * needs no initialize step.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIHscLockUtils2;
import com.ibm.hsc.lock.Lockable;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.provider.InstanceProvider;
import org.snia.wbemcmd.cimom.CIMServer;

public abstract class PIHscIProviderBase2 extends PIHscProviderBase2
{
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

	protected Lockable getLockable(String taskname, RClientObjectId rid, Vector objs)
	throws PIHscServerException, CIMException
	{
		return PIHscLockUtils2.getCecLockInstance(rid);
	}

	protected boolean hasPermission()
	{
		return (true);
	}
	
	/**
	 * The CIM server's own instance provider (this process's repository), which queries go to;
	 * the local CIM server is taken at the first call.
	 */
	protected InstanceProvider m_InnerIProvider = (InstanceProvider) Proxy.newProxyInstance(
		InstanceProvider.class.getClassLoader(), new Class[] { InstanceProvider.class }, (proxy, method, args) -> {
			try
			{
				// The local server's internal provider is looked up again on every call, not
				// cached, and the method and arguments are forwarded to it; Object methods such as
				// toString are forwarded too.
				return method.invoke(CIMServer.getLocalServer().getHandle().getInternalProvider(), args);
			}
			catch (InvocationTargetException e)
			{
				// Rethrows the provider's own exception, such as a CIMException, instead of the
				// reflection wrapper; InvocationTargetException is not declared by
				// InstanceProvider, so rethrowing it would reach callers wrapped again.
				throw e.getCause();
			}
		});
}
