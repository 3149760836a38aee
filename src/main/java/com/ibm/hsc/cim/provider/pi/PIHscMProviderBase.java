/*
 * Runs CIM method calls by looking up, by reflection, a public method on the concrete subclass
 * with the same name and the parameters (CIMObjectPath, OmCecMgr, Vector, Vector). invokeMethod is
 * the entry point: it sets the namespace, checks permission, starts a performance transaction,
 * obtains a lock and optionally validates the object path before calling invokeMethodImpl.
 * invokeMethodImpl takes a system name from the object path keys, which depend on the class, and
 * passes the matching OmCecMgr to the subclass method. Failures are turned into CIMException, and
 * the finally block always releases the lock and closes the transaction. A static flag, set once
 * at class load, decides whether object paths are validated.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.perf.Performance;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscExceptionUtils;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIHscLockPolicy;
import com.ibm.hsc.common.util.PIHscLockUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.lock.Lock;
import com.ibm.hsc.lock.Lockable;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.provider.MethodProvider;

/**
 * This is an abstract class for method providers.
 * Look at the class <code>PIHscLockPolicy</code> for the lock levels used in this class.
 */
public abstract class PIHscMProviderBase extends PIHscProviderBase implements MethodProvider {

	/**
	 * Shared success value, an unsigned 8-bit 0; s_badResponse holds 1. Both are built once and
	 * handed out by goodResponse and badResponse.
	 */
	private static final CIMValue s_goodResponse = new CIMValue(new UnsignedInt8((short) 0));
	private static final CIMValue s_badResponse = new CIMValue(new UnsignedInt8((short) 1));
	/**
	 * Read only by validateObjPath; it stays false if the file below is absent or the check
	 * throws.
	 */
	private static boolean s_needCopValidate = false;

	static {
		try {
			// Only the existence of this file matters, not its content, and it is checked once
			// when the class loads.
			File file = new File("/opt/hsc/data/validateobjpath");
			s_needCopValidate = file.exists();
		} catch (Throwable e) {
			HMCLogger.log("Runtime error on validating /opt/hsc/data/validateobjpath! Details : " + e.toString());
			e.printStackTrace();
		}
	}

	public CIMValue invokeMethodImpl(CIMObjectPath cop, String methodName, Vector inParams, Vector outParams) throws PIHscServerException, CIMException {
		if (tracing(Trace.LEVEL)) {
			trace("apcshscT", "-> PIHscMProviderBase.invokeMethodImpl");
		}

		Trace.trace("apcshscF", "cop = " + cop);
		Trace.trace("apcshscF", "methodName = " + methodName);
		Trace.trace("apcshscF", "inParams = " + inParams);
		Trace.trace("apcshscF", "outParams = " + outParams);
		HMCLogger.log("PIHscBaseMProviderBase.cop = " + cop);
		HMCLogger.log("PIHscBaseMProviderBase.methodName = " + methodName);
		HMCLogger.log("PIHscBaseMProviderBase.inParams = " + inParams);
		try {
			String className = cop.getObjectName();
			Vector objKeys = cop.getKeys();
			String cecName = null;
			if (objKeys != null) {
				// cecName stays null for any other class or when the expected key is missing; if a
				// key repeats, the last match wins.
				if (className.equalsIgnoreCase("IBMHSC_ComputerSystem")) {
					Enumeration e = objKeys.elements();
					while (e.hasMoreElements()) {
						CIMProperty prop = (CIMProperty) e.nextElement();
						if (prop.getName().equalsIgnoreCase("Name"))
							cecName = (String) prop.getValue().getValue();
					}
				} else if (className.equalsIgnoreCase("IBMHSC_Partition")) {
					Enumeration e = objKeys.elements();
					while (e.hasMoreElements()) {
						CIMProperty prop = (CIMProperty) e.nextElement();
						if (prop.getName().equalsIgnoreCase("Name")) {
							// For a value such as "p1*sysA", indexOf gives 2 and substring(3)
							// yields "sysA"; without a '*', indexOf is -1 and substring(0) keeps
							// the whole value.
							String partitionName = (String) prop.getValue().getValue();
							// the managed system name follows the '*' in a partition name
							cecName = partitionName.substring(partitionName.indexOf("*") + 1);
						}
					}
				} else if (className.equalsIgnoreCase("IBMHSC_LparProfile")) {
					Enumeration e = objKeys.elements();
					while (e.hasMoreElements()) {
						CIMProperty prop = (CIMProperty) e.nextElement();
						// Profiles carry the partition in PartitionName rather than Name, but it
						// is split on '*' the same way.
						if (prop.getName().equalsIgnoreCase("PartitionName")) {
							String partitionName = (String) prop.getValue().getValue();
							cecName = partitionName.substring(partitionName.indexOf("*") + 1);
						}
					}
				} else if (className.equalsIgnoreCase("IBMHSC_SystemProfile")) {
					Enumeration e = objKeys.elements();
					while (e.hasMoreElements()) {
						CIMProperty prop = (CIMProperty) e.nextElement();
						// System profiles hold the system name directly, so no splitting is
						// needed.
						if (prop.getName().equalsIgnoreCase("SystemName"))
							cecName = (String) prop.getValue().getValue();
					}
				}
			}
			// dispatch to the subclass method of the same name
			Class[] argTypes = { CIMObjectPath.class, OmCecMgr.class, Vector.class, Vector.class };
			// getMethod matches only public methods, inherited ones included, with exactly these
			// parameter types; any other signature ends in NoSuchMethodException below.
			Method m = this.getClass().getMethod(methodName, argTypes);
			// The manager is looked up even when cecName is still null, and the subclass result
			// must be a CIMValue or the cast fails.
			Object[] args = { cop, OmCecMgr.getCecMgr(cecName), inParams, outParams };
			return ((CIMValue) m.invoke(this, args));
		} catch (NoSuchMethodException nsmEx) {
			HMCLogger.log("There is no such method : " + methodName + " Details : " + nsmEx.toString());
			throw new PIHscServerException("1581", new String[] { methodName }, nsmEx);
		} catch (IllegalAccessException iaEx) {
			HMCLogger.log("Insufficient Access rights : Details : " + iaEx.toString());
			throw new PIHscServerException("1587", new String[] { methodName }, iaEx);
		} catch (InvocationTargetException invokeEx) {
			HMCLogger.log("InvocationTargetException : Details : " + invokeEx.toString());
			// Unwraps the subclass's own exception so PIHscServerException and CIMException reach
			// invokeMethod unchanged; any other cause is wrapped under a generic ID.
			Throwable cause = invokeEx.getCause();
			HMCLogger.log("Details of the actual cause for exception is as follows : " + cause.toString());
			cause.printStackTrace();
			if (cause instanceof PIHscServerException) {
				throw (PIHscServerException) cause;
			} else if (cause instanceof CIMException) {
				throw (CIMException) cause;
			} else {
				throw new PIHscServerException("1588", new String[] { methodName }, cause);
			}
		} finally {
			if (tracing(Trace.LEVEL)) {
				trace("apcshscT", "<- " + this.getClass() + ".invokeMethodImpl" + " methodName:" + methodName);
			}
		}
	}

	public CIMValue invokeMethod(CIMObjectPath cop, String methodName, Vector inParams, Vector outParams) throws CIMException {

		// Namespace is set before the permission check, so it is in place even when access is then
		// denied.
		super.setNameSpace(cop);

		if (!hasPermission()) {
			HMCLogger.log("Insufficient Access rights to access method " + methodName);
			throw new CIMException("CIM_ERR_ACCESS_DENIED", methodName);
		}

		// transSuccess is set to false in every catch, so the finally block records either an
		// ended or a failed transaction for perfId.
		int perfId = Performance.startTransaction(methodName, 3);
		boolean transSuccess = true;

		Lockable theLock = null;
		try {
			// The lock is taken before validation, so both the lookup and the method call run
			// under it; theLock may still be null when it reaches releaseLock.
			theLock = obtainLock(methodName, cop, inParams);
			if (!validateObjPath(cop, methodName)) {
				HMCLogger.log("calling method " + methodName + ". cim object path " + cop + " is invalid.");
				throw new PIHscServerException("1586", new String[] { cop.toString() }, null);
			}
			return invokeMethodImpl(cop, methodName, inParams, outParams);
		} catch (PIHscServerException se) {
			transSuccess = false;
			se.printStackTrace();
			HMCLogger.log("PIHscServerException on invoking method " + methodName + " : Details : " + se.toString());
			// Converts the server exception ID into a CIM error ID and keeps the original
			// exception as the cause.
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(se.getHscExId()), se.toString()).initCause(se);
		} catch (CIMException ce) {
			transSuccess = false;
			HMCLogger.log("CIMException on invoking method" + methodName + " : Details : " + ce.toString());
			ce.printStackTrace();
			throw ce;
		} catch (Throwable t) {
			transSuccess = false;
			// Builds the full stack trace into one string because the logger only receives text.
			StackTraceElement[] st = t.getStackTrace();
			StringBuffer buf = new StringBuffer(t.toString() + "\n");
			int b = 0;
			for (b = 0; b < st.length; b++) {
				buf.append("\tat " + st[b] + "\n");
			}
			HMCLogger.log("Runtime error on invoking method : " + methodName + " Details : " + buf.toString());
			// Any other throwable, runtime errors included, goes through the same ID mapping as
			// server exceptions.
			PIHscServerException pse = new PIHscServerException("1585", new String[] { methodName }, t);
			throw (CIMException) new CIMException(PIHscExceptionUtils.mapID(pse.getHscExId()), pse.toString()).initCause(pse);
		} finally {
			releaseLock(theLock);
			if (transSuccess)
				Performance.endTransaction(perfId);
			else
				Performance.failedTransaction(perfId);
		}
	}

	protected boolean validateObjPath(CIMObjectPath cop, String methodName) {
		if (!s_needCopValidate)
			return true;
		try {
			// A null instance or any throwable during the lookup makes the path invalid.
			CIMInstance inst = CimomWrapper.getInstance(m_CimomHandle, cop, m_CimomHandle.getClass(cop, false), false);
			if (inst != null)
				return true;
			return false;
		} catch (Throwable t) {
			HMCLogger.log("Runtime error on validating CIMObjectPath " + cop + " method " + methodName);
			return false;
		}
	}

	public void trace(String mask, String output) {
		Trace.trace(mask, output);
	}

	public boolean tracing() {
		// Default level 3: true when Trace.LEVEL is 3 or higher.
		return 3 <= Trace.LEVEL;
	}

	public boolean tracing(int level) {
		return level <= Trace.LEVEL;
	}

	/**
	 * Checks only a minimum, and a null vector counts as empty; e.g. required 2 with one parameter
	 * throws with the arguments "1" and "2+".
	 */
	public void checkParameterSize(int required, Vector params) throws PIHscServerException {
		int paramsSize = 0;
		if (params != null)
			paramsSize = params.size();
		if (paramsSize < required) {
			HMCLogger.log("Wrong number of arguments : required parameter size : " + required);
			throw new PIHscServerException("1580", new String[] { String.valueOf(paramsSize), required + "+" }, null);
		}
	}

	/**
	 * Returns the first key named exactly "Name" (case-sensitive, unlike invokeMethodImpl), or
	 * null if there is none.
	 */
	protected String getObjectName(CIMObjectPath cop) {
		CIMProperty cp = null;
		String name = null;

		Vector keys = cop.getKeys();
		int j = keys.size();
		for (int i = 0; i < j; i++) {
			cp = (CIMProperty) keys.elementAt(i);
			if (cp.getName().equals("Name")) {
				name = (String) cp.getValue().getValue();
				break;
			}
		}
		return name;
	}

	@Override
	protected boolean hasPermission() {
		// Grants every caller, so the denial branch in invokeMethod is reached only through an
		// override.
		return true;
	}

	@Override
	protected void setNameSpace(CIMObjectPath op) throws CIMException {
		// Throws on every call; invokeMethod calls the superclass version directly through super.
		throw new CIMException("CIM_ERR_METHOD_NOT_AVAILABLE", "HscIProviderBase.setNameSpace()");
	}

	@Override
	protected Lockable getLockable(String taskname, CIMObjectPath cop, Vector objs) throws PIHscServerException, CIMException {

		// The lock level depends on both the class of the object path and the task name.
		PIHscLockPolicy hlp = PIHscLockPolicy.getPIHscLockPolicy(cop.getObjectName());
		int lockLevel = hlp.getLockLevel(taskname);
		Lock theLock = null;
		if (lockLevel == 2) {
			// When the more specific lock cannot be found, each branch falls back to a broader
			// lock and logs a warning.
			theLock = PIHscLockUtils.getPartitionLockInstance(cop);
			if (theLock == null) {
				HMCLogger.log("Warning: can't get partition lock instance.");
				theLock = PIHscLockUtils.getCecLockInstance(cop);
				if (theLock == null)
					HMCLogger.log("Warning: can't get cec lock instance either.");
			}
		} else if (lockLevel == 5
				|| lockLevel == 3
				|| lockLevel == 10
				|| lockLevel == 11
				|| lockLevel == 12
				|| lockLevel == 9) {
			// These levels are passed on as the sub-lock level itself, with the CEC lock as
			// fallback.
			theLock = PIHscLockUtils.getCecSubLockInstance(cop, lockLevel);
			if (theLock == null) {
				HMCLogger.log("Warning: can't get cec sub lock instance: " + lockLevel);
				theLock = PIHscLockUtils.getCecLockInstance(cop);
				if (theLock == null)
					HMCLogger.log("Warning: can't get cec lock instance either.");
			}
		} else if (lockLevel == 6
				|| lockLevel == 13
				|| lockLevel == 14
				|| lockLevel == 15) {
			// These levels request a partition sub-lock of that level, with the whole partition
			// lock as fallback.
			theLock = PIHscLockUtils.getPartitionSubLockInstance(cop, lockLevel);
			if (theLock == null) {
				HMCLogger.log("Warning: can't get partition sub lock instance: " + lockLevel);
				theLock = PIHscLockUtils.getPartitionLockInstance(cop);
				if (theLock == null)
					HMCLogger.log("Warning: can't get partition lock instance either.");
			}
		} else if (lockLevel == 16) {
			theLock = PIHscLockUtils.getFrameLockInstance(cop);
			if (theLock == null)
				HMCLogger.log("Warning: can't get frame lock instance.");
		} else if (lockLevel == 99) {
			// Level 99 deliberately leaves theLock null, so the call runs without a lock.
			HMCLogger.log("no default locking");
		} else {
			// Every level not listed above, unknown ones included, gets the CEC lock.
			theLock = PIHscLockUtils.getCecLockInstance(cop);
			if (theLock == null)
				HMCLogger.log("Warning: can't get cec lock instance.");
		}

		HMCLogger.log("getLockable: cop class=" + cop.getObjectName());
		HMCLogger.log("getLockable: lockLevel=" + lockLevel);
		HMCLogger.log("getLockable: lockInstance=" + theLock);
		// May be null when no lock was found or none was wanted.
		return theLock;
	}

	protected CIMValue badResponse() {
		return s_badResponse;
	}

	protected CIMValue goodResponse() {
		return s_goodResponse;
	}

}
