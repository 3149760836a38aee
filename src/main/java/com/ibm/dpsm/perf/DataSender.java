/*
 * Lazily created singleton that queues operation, general and alert property sets for sending,
 * each kind on its own single-thread executor. It also checks whether a recorder service at
 * /PERFRECV reports itself available.
 */
package com.ibm.dpsm.perf;

import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.rest.RESTRPCClient;

import java.util.Observable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DataSender extends Observable {

	/**
	 * One worker per kind, so items of one kind run in submission order and a slow kind does not
	 * delay the others.
	 */
	Executor execAl = Executors.newFixedThreadPool(1);
	Executor execOp = Executors.newFixedThreadPool(1);
	Executor execgen = Executors.newFixedThreadPool(1);

	private static DataSender _this = null;

	/**
	 * Synchronized so that concurrent first calls create a single instance.
	 */
	public synchronized static DataSender getInstance() {
		if (_this == null) {
			_this = new DataSender();
		}

		return _this;
	}

	private DataSender() {
	}

	public void addOperationData(PropertySet<OperationInfoProperty> ps) {
		execOp.execute(new SendDataTask(ps, AddDataTask.OPERATION));
	}

	public void addGeneralData(PropertySet<ProfileInfoProperty> ps) {	
		execgen.execute(new SendDataTask(ps,AddDataTask.GENERAL));
	}
	
	public void addAlertData(PropertySet<AlertInfoProperty> ps){
		execAl.execute(new SendDataTask(ps, AddDataTask.ALERT));
	}

	public boolean isAvailable(String host) {

		ProfileRecorder avlMgr = null;
		try {
			// Any lookup or call failure is caught and reported as false.
			avlMgr = (ProfileRecorder) RESTRPCClient.lookup("http://USER:PASSWORD@" + host
					+ "/PERFRECV", ProfileRecorder.class);
			logpps("IsRunning:http://" + host + "/PERFRECV");
			if (avlMgr == null || !avlMgr.isAvailable()) {
				return false;
			} else
				return true;
		} catch (Throwable th) {
			th.printStackTrace();
			return false;
		}

	}

	public boolean isAvailable(ProfileRecorder avlMgr) {
		
		try {
			if (avlMgr == null) {
				return false;
			}
			
			// Casting to RESTRPCClient for the log line means an argument of another
			// ProfileRecorder type throws, and the catch turns that into false.
			logpps("IsRunning:http://" + ((RESTRPCClient)avlMgr).getHostname()+":"+((RESTRPCClient)avlMgr).getPort()+ "/PERFRECV");
			if (avlMgr.isAvailable())
				return true;
			else
				return false;
		} catch (Throwable th) {
			return false;
		}
	}
	
	private void logpps(String s){
		System.out.println("PERF##"+s);
	}

}
