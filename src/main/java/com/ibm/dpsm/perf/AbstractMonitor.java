/*
 * Base class for resource monitors. Subclasses define periodic checks, statistics and thresholds,
 * while shared helpers fill circular sample buffers, queue alerts on the DataSender singleton and
 * print values with a "PERF##" prefix.
 */
package com.ibm.dpsm.perf;

import com.ibm.dpsm.api.data.PropertySet;

import java.util.ArrayList;

public abstract class AbstractMonitor {

	/**
	 * Writes val at idx and returns the next slot, wrapping to 0 after the last; for length 5 and
	 * idx 4 it writes arr[4] and returns 0. idx must lie in 0..length-1.
	 */
	public int setValueInArr(float[] arr, int idx, float val) {
		arr[idx] = val;
		idx++;
		idx %= arr.length;
		return idx;
	}

	public int setValueInArr(double[] arr, int idx, double val) {
		arr[idx] = val;
		idx++;
		idx %= arr.length;
		return idx;
	}

	public int setValueInArr(long[] arr, int idx,  long val) {
		arr[idx] = val;
		idx++;
		idx %= arr.length;
		return idx;
	}
	
	public int setValueInArr(int[] arr, int idx,  int val) {
		arr[idx] = val;
		idx++;
		idx %= arr.length;
		return idx;
	}
	

	public abstract void checkInSomeSecs(Object sec);

	/**
	 * Return statistics of monitored resource , to display and do analytics
	 */
	public abstract ArrayList<String> getStatistics();
	public abstract void setThreshold(Object threshold); 
	
	public void queueAlert(PropertySet ps){
		DataSender.getInstance().addAlertData(ps);
	}
	
	public void printData(Object data){
		
		// Only object arrays are expanded; an int[] takes the else branch and prints as one value.
		if (data instanceof Object []){
			Object[] arr = (Object[]) data;

			for (int index = 0 ; index < arr.length ; index++){
				// Skipped nulls still use up their index, so printed indexes can have gaps.
				if (arr[index] == null) continue;

				String toPrint = "AbstractMonitor:printData()::"+ index +":"+"[ArrayItem="+
						String.valueOf(arr[index])+"]"+":"+
				data.getClass().getSimpleName();

				logpps(toPrint);
			}
		}else{
			String toPrint = "AbstractMonitor:printData():"+ data+":"+
			(data == null ? "null" : data.getClass().getSimpleName()); 

			logpps(toPrint);
		}
	}
	
	private void logpps(String s){
		System.out.println("PERF##"+s);
	}

}
