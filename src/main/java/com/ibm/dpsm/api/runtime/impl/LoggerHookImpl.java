package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.CoreRuntimeCallbackFactoryImpl;
import com.ibm.hmc.logger.LoggerHook;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * 
 * This class simply controls the size of the amount of data being sent over so 
 * your log is not flooded by repeated events.
 */

public class LoggerHookImpl implements LoggerHook {
	
	public LoggerHookImpl(){		
		try {
			timeToDeleteOldExceptions = Long.parseLong(CoreRuntimeCallbackFactoryImpl.
											getInstance().getProperty("timeToDeleteOldExceptions"));
			repeatedWontBeSentFor = Long.parseLong(CoreRuntimeCallbackFactoryImpl.
											getInstance().getProperty("repeatedWontBeSentFor"));	
		} catch (NumberFormatException e) {			
		}
		
	
	}
	Hashtable exceptionMap = new Hashtable();
	/**
	 * Will not send the same exception unless at least 5 minutes have elapsed. 
	 */
	Long repeatedWontBeSentFor = 300000L;
	
	/**
	 * Will delete old exceptions from the in memory hash table if they are older than 10 minutes by
	 * default.  It is possible for resource leaks if exceptions are being thrown that are different
	 * all the time we are storing a lot of space in memory.
	 */
	Long timeToDeleteOldExceptions = 600000L;
	
	/* (non-Javadoc)
	 * @see com.ibm.hmc.logger.LoggerHook#processException(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public synchronized void processException(String className, String method, String msg, String stackTrace,String extendedData){
		//by default we will ignore ALL exceptions and not process any exceptions being input.
		
		return; 
		
	}
	
	/**
	 * Decides whether an exception trace should be sent, suppressing repeats of the same trace.
	 * @param exceptionToProcess A string exception that represents the exception trace that was generated
	 * @return true if the exception meets one of the conditions that is specified. Otherwise false.
	 */
	private boolean isExceptionSendable(String exceptionToProcess){
		//The first two lines of the trace identify the exception
		StringTokenizer st = new StringTokenizer(exceptionToProcess, "\n");
		String firstLineOfException = "";
		String secondLineOfException = "";
		int ctr= 0;
		while(st.hasMoreTokens()){
			String oneLine = st.nextToken();
			if(ctr == 0){
				firstLineOfException = oneLine;				
			}else if (ctr==1){
				secondLineOfException = oneLine;
			}
			ctr++;
		}
		//Driver Performance Test Exceptions are always sent
		if(secondLineOfException != null && secondLineOfException.contains("DriverPerformance") ){
			//this is the test message that occurrs when someone does a DriverPerformance test.
			return true;
		}
		
		String key = firstLineOfException+secondLineOfException;
		Long time = System.currentTimeMillis();
		if(exceptionMap.get(key)!=null){
			//the same exception was seen before, so we want to measure the 
			//time difference.
			Long this_time = (Long)exceptionMap.get(key);
			if( (time - this_time) <  repeatedWontBeSentFor){
				//if the time that they are trying to input is too soon, exit.
				deleteOldExceptions();
				return false;
			}
			
		}
		deleteOldExceptions();
		exceptionMap.put(key, time);
		
		return true;
		
	}
	
	private void deleteOldExceptions(){
		try {
			
			
			
			Iterator it = exceptionMap.keySet().iterator();
			it = exceptionMap.keySet().iterator();
			while(it.hasNext() ){
				Object mapkey = it.next();
				Long timeOfExp  = (Long)exceptionMap.get(mapkey);
				Long timeRightNow = System.currentTimeMillis();
				if(timeRightNow - timeOfExp > timeToDeleteOldExceptions){
					it.remove();
					
				}
			}			
		} catch (Exception ex) {			
		}
	}
}
