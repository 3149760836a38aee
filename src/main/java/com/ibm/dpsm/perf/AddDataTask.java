/*
 * Runnable that hands one property set to one of four model singletons, chosen by the operation
 * code given at construction. A code other than the four constants does nothing. DataSender passes
 * these codes to its send tasks.
 */
package com.ibm.dpsm.perf;

import com.ibm.dpsm.api.data.PropertySet;

public class AddDataTask implements Runnable {

	PropertySet pSet;
	public static final int GENERAL = 1;
	public static final int OPERATION= 2;
	public static final int ALERT= 3;
	public static final int THREADATA= 4;
	int operation;
	
	public AddDataTask(PropertySet pSet,int oper) {
		this.pSet = pSet;
		this.operation = oper;
	}

	public void run() {
		
		if(this.operation == GENERAL ){
			ProfileDataModel.getInstance().addGeneralData(pSet);
		}else if(this.operation == OPERATION ){
			ProfileOperationDataModel.getInstance().addOperationData(pSet);
		}else if(this.operation == ALERT ){
			ProfileAlertsModel.getInstance().addAlerts(pSet);
		}else if(this.operation == THREADATA ){
			ProfileThreadDataModel.getInstance().addThreadData(pSet);
		}
	}

}
