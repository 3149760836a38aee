package com.ibm.hsc.objmgr.cec.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

/**
 * Invokes a method on a separate thread, retrying with a random delay
 * if the invocation fails.
 */
public class OmLparMigLockRequestWorkThread {
	
	/** Max number of retry to be used in case invoke fails */
	private static final int INVOKE_FAIL_RETRY_TIME = 4;

    /**
     * Return a new instance.
     *
     * @return Instance of OmLparMigLockRequestWorkThread
     */
    public synchronized static OmLparMigLockRequestWorkThread getInstance() {
        // Each call returns a new instance. Instances hold no state, so every invoke works on its
        // own.
        return new OmLparMigLockRequestWorkThread();
    }

    /**
     * Invokes the named method on a separate thread, similar to java.lang.reflect.Method
     * 
     * @param object Object and method to be invoked
     * @param methodName Method being invoked
     * @param arguments Arguments to the method
     * @throws NoSuchMethodException if no matching method is found
     */
    public void invoke(Object object, String methodName, final Object[] arguments)
    	throws NoSuchMethodException {

    	HMCLogger.log("OmLparMigLockRequestWorkThread.invoke() -> "
				+ "object = " + object
				+ ", methodName = " + methodName
				+ ", arguments = " + arguments);
    	
		Class[] argTypes = null;
		if (arguments != null && arguments.length > 0) {
			argTypes = new Class[arguments.length];
			for (int i = 0; i < argTypes.length; i++) {
				// Wrapper objects are mapped to primitive types so that a method declared with,
				// say, an int parameter matches an Integer argument. Every argument must be
				// non-null, because its runtime class is taken.
				argTypes[i] = getClass(arguments[i]);
				HMCLogger.log("OmLparMigLockRequestWorkThread.invoke() <> "
						+ "argTypes[" + i + "] = " + argTypes[i]);
			}
		}
    	
		// The method is resolved on the caller's thread, so a NoSuchMethodException reaches the
		// caller before any thread is started.
		final Method m = primInvoke(object, methodName, arguments, argTypes);

		HMCLogger.log("OmLparMigLockRequestWorkThread.invoke() <> "
				+ "m = " + m);
		
        Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				boolean success = false;
				// Up to four attempts in all, not four retries after a first try. A delay follows
				// every failure, including the last, so a call that never succeeds waits four
				// delays of 1 to 9 seconds each. That is 4 to 36 seconds before the failure
				// handling runs.
				for (int iter = 0; iter < INVOKE_FAIL_RETRY_TIME; iter++) {
					try {
						HMCLogger.log("OmLparMigLockRequestWorkThread.invoke() <> "
								+ "calling m.invoke() now.");
						m.invoke(object, arguments);
						success = true;
						HMCLogger.log("OmLparMigLockRequestWorkThread.invoke() <> "
								+ "after calling m.invoke().");
						break;
					} catch (Exception exc) {
						exc.printStackTrace();
						logException("when invoking method " + methodName, OmLparMigLockRequestWorkThread.class, "invoke", exc);
						// Wait a random delay before trying again.
						long sleepTime = getSleepTime();

						HMCLogger.log("OmLparMigLockRequestWorkThread.invoke() <> "
								+ "invoke call failed, iter = " + iter
								+ " sleep " + sleepTime + ", and then try again.");
						try {
							// An interrupt only cuts this delay short; the remaining attempts
							// still run.
							Thread.sleep(sleepTime);
						} catch (InterruptedException e) {
							// do nothing
						}
					} 
				}
				if (!success) {
					// Reached only when all attempts threw. It expects arguments[1] to be a
					// request group or a Vector of them, and arguments[2] to be the LinkedList the
					// requester waits on.
					invokeFailedAfterRetry(object, methodName, arguments);
				}
				HMCLogger.log("OmLparMigLockRequestWorkThread.run() <-");
			}
		}); 
        // Returns at once; the caller learns of a lasting failure only through the request groups
        // and the queue notification.
        thread.start();
    }
    
    //  Code to use reflection to locate methods on various objects
	
	// First try on the object's class, then on its direct super-class
	private Method primInvoke(Object object, String methodName, 
							Object[] args, Class[] parameterTypes) 
			throws NoSuchMethodException {
		
		String traceMethodName = "primInvoke";
		
		Class myClazz = OmLparMigLockRequestWorkThread.class;
		Class clazz = object.getClass();

		Method m = null;
		try {

			m = clazz.getDeclaredMethod(methodName, parameterTypes);

		} catch ( NoSuchMethodException e ) {
			// Lookup order: an exact match on the class itself, then an exact match on its direct
			// superclass, then a compatible match on that superclass, then a compatible match on
			// the class. Classes further up are never searched.
			m = methodNotFound(clazz, methodName, parameterTypes);
			
		} catch ( SecurityException e ) {
			logException("Got exception", myClazz, traceMethodName, e);
		}
		
		return m;
	}
	
	private Method checkSuperclass(Class clazz, String methodName,
										Class[] parameterTypes) 
			throws NoSuchMethodException, SecurityException {

		Method matchedMethod = null;

		Class superclass = clazz.getSuperclass();
		
		// A null superclass means there is no class above to search. The exception makes
		// methodNotFound fall back to the class's own methods.
		if (superclass == null) {
			throw new NoSuchMethodException("Method by name " + methodName + 
					" does not exist in superclass!");
		}

		try {
		
			matchedMethod = superclass.getDeclaredMethod(methodName, parameterTypes);
			
		} catch ( NoSuchMethodException e ) {			
			Method[] methods = superclass.getDeclaredMethods();
			for (int i=0; i<methods.length; i++) {
				if (methodName.equals(methods[i].getName())) {
					Class[] paramTypes = methods[i].getParameterTypes();
					if (paramTypes.length == parameterTypes.length) {
						boolean match = true;
						for (int j=0; j<paramTypes.length; j++) {
							// Compatible means each declared parameter type is the argument's type
							// or a supertype of it. The first such method in getDeclaredMethods
							// order wins, and that order is not specified.
							if (!paramTypes[j].isAssignableFrom(parameterTypes[j])) {
								match = false;
								break;
							}
						}
						if (match) {
							matchedMethod = methods[i];
						}
					}
				}
				if (matchedMethod != null) break;
			}
		}
		
		if (matchedMethod == null) {
			throw new NoSuchMethodException("Method by name " + methodName + 
					" does not exist in superclass!");
		}
		
		return matchedMethod;
	}
	
	private Method methodNotFound(Class clazz, String methodName, 
								Class[] parameterTypes) 
			throws NoSuchMethodException {
		
		Method matchedMethod = null;

		try {
			matchedMethod = checkSuperclass(clazz, methodName, parameterTypes);
		} catch (Exception e) {
			// Superclass lookup failed; fall back to a compatible
			//    method declared in the class itself

			Method[] methods = clazz.getDeclaredMethods();
			for (int i=0; i<methods.length; i++) {
				if (methodName.equals(methods[i].getName())) {
					Class[] paramTypes = methods[i].getParameterTypes();
					if (paramTypes.length == parameterTypes.length) {
						boolean match = true;
						for (int j=0; j<paramTypes.length; j++) {
							if (!paramTypes[j].isAssignableFrom(parameterTypes[j])) {
								match = false;
								break;
							}
						}
						if (match) {
							matchedMethod = methods[i];
						}
					}
				}
				if (matchedMethod != null) break;
			}
		}

		if (matchedMethod == null) {
			throw new NoSuchMethodException("Method by name " + methodName + 
										" does not exist!");
		}
		
		return matchedMethod;
	}
	
	private Class getClass(Object object) {
		
		Class clazz = object.getClass();

		if (clazz == Boolean.class) {
			return boolean.class;
		}
		if (clazz == Byte.class) {
			return byte.class;
		}
		if (clazz == Character.class) {
			return char.class;
		}
		if (clazz == Double.class) {
			return double.class;
		}
		if (clazz == Float.class) {
			return float.class;
		}
		if (clazz == Integer.class) {
			return int.class;
		}
		if (clazz == Long.class) {
			return long.class;
		}
		if (clazz == Short.class) {
			return short.class;
		}
		if (clazz == Void.class) {
			return void.class;
		}
		
		return clazz;
	}
	
	private void logException(String message, Class clazz, 
				String methodName, Exception exc) {
		
		StringBuffer strBuffer = new StringBuffer( message );		
		strBuffer.append(" for the class: ").append(clazz.getName());
		strBuffer.append(" with the method: ").append(methodName);
		strBuffer.append(", exc: ").append(exc.toString());
		
		// Written to standard output rather than through HMCLogger.
		System.out.println(strBuffer.toString());
	}
	
	/*
	 * Compute a random delay.
	 * 
	 * @return Random delay of 1 to 9 seconds, in milliseconds
	 */
	private long getSleepTime() {

		// Create a Random class object, use 9 as the bound for the range
		Random rand = new Random();

		// nextInt(9) yields 0..8; add 1 to get 1..9.
		int num = rand.nextInt(9) + 1 ; 

		// Convert seconds to milliseconds
		long retValue = num * 1000 ;

		HMCLogger.log("OmLparMigLockRequestWorkThread.getSleepTime() <- "
				+ "retValue = " + retValue);

		return retValue;
	}

	/*
	 * If the method invocation fails after the retry, mark the request groups as
	 * failed and wake up the thread waiting on the request queue.
	 * 
	 * @param object Object and method invoked
	 * @param methodName Method that was invoked
	 * @param arguments Arguments to the method invoked
	 */
	private void invokeFailedAfterRetry(Object object, 
			                            String methodName, 
			                            Object[] arguments) {

		HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() -> "
				    + "object = " + object
				    + ", methodName = " + methodName
				    + ", arguments = " + arguments);

		// Retrieve request group and request queue from argument list
		Object requestGrp = arguments[1];
		Object requestQueue = arguments[2];

		// Create a 3205 exception
		PIHscServerException srvExc = new PIHscServerException("3205");

		if (requestGrp instanceof OmMigLockRequestGroup) {
			
			// Single request group
			((OmMigLockRequestGroup) requestGrp).lockAttemptFailed(srvExc);

			HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <> "
					    + "after calling requestGrp.lockAttemptFailed(), "
					    + "requestGrp = " + requestGrp);
			
			// notify() may only be called while holding the queue's monitor, or it throws
			// IllegalMonitorStateException. It wakes a single waiting thread.
			synchronized (requestQueue) {
				HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <> "
					    + "calling requestQueue.notify() now.");
				((LinkedList)requestQueue).notify();
				HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <> "
					    + "after calling requestQueue.notify().");
			}

		} else if (requestGrp instanceof Vector) {
			
			// Vector of request groups
			Vector requestGrps = (Vector)requestGrp;
			
			// Each method name maps to fixed lock targets: 32 and 64 here, and 128 and 256 for the
			// CEC variants, with 512 added for memory defragmentation. An unlisted name fails no
			// group, but the queue below is still notified.
			if ("acquireLparHmcFspLocks".equals(methodName)) {
				
				OmMigLockRequestGroup requestGrpHmc = getRequestGroup(requestGrps, 32);
				OmMigLockRequestGroup requestGrpFsp = getRequestGroup(requestGrps, 64);

				HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <> "
					    + "requestGrpHmc = " + requestGrpHmc);

				HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <> "
					    + "requestGrpFsp = " + requestGrpFsp);
				
				requestGrpHmc.lockAttemptFailed(srvExc);
				requestGrpFsp.lockAttemptFailed(srvExc);				
		
			} else if ("acquireCecHmcFspLocks".equals(methodName)) {

				OmMigLockRequestGroup requestGrpHmc = getRequestGroup(requestGrps, 128);
				OmMigLockRequestGroup requestGrpFsp = getRequestGroup(requestGrps, 256);

				HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <> "
					    + "requestGrpHmc = " + requestGrpHmc);
				
				HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <> "
					    + "requestGrpFsp = " + requestGrpFsp);
				
				requestGrpHmc.lockAttemptFailed(srvExc);
				requestGrpFsp.lockAttemptFailed(srvExc);
				
			} else if ("acquireCecHmcFspLocksWithMemDefrag".equals(methodName)) {

				OmMigLockRequestGroup requestGrpHmc = getRequestGroup(requestGrps, 128);
				OmMigLockRequestGroup requestGrpFsp = getRequestGroup(requestGrps, 256);
				OmMigLockRequestGroup requestGrpMemDfgFsp = getRequestGroup(requestGrps, 512);

				HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <> "
					    + "requestGrpHmc = " + requestGrpHmc);
				
				HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <> "
					    + "requestGrpFsp = " + requestGrpFsp);

				HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <> "
					    + "requestGrpMemDfgFsp = " + requestGrpMemDfgFsp);

				requestGrpHmc.lockAttemptFailed(srvExc);
				requestGrpFsp.lockAttemptFailed(srvExc);
				requestGrpMemDfgFsp.lockAttemptFailed(srvExc);
			}
			
			// The notify happens after the groups are marked failed, so the woken thread sees them
			// already failed.
			synchronized (requestQueue) {
				
				HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <> "
					    + "calling requestQueue.notify() now.");
				
				((LinkedList)requestQueue).notify();
				
				HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <> "
					    + "after calling requestQueue.notify().");
			}
		}
		
		HMCLogger.log("OmLparMigLockRequestWorkThread.invokeFailedAfterRetry() <-");
	}
	
	/*
	 * Wrapper method to return the request group that matches the lockTarget
	 * @param requestGroups Vector of request groups of interest
	 * @param lockTarget Lock target to identify request group
	 * @return Request group matching lock target
	 */
	private OmMigLockRequestGroup getRequestGroup(Vector requestGroups, int lockTarget) {
		return OmMigLockRequestHandler.getRequestGroup(requestGroups, lockTarget);
	}
	
}
