/*
 * Hands out RMC client objects, choosing for each kind of client between an emulator
 * implementation and a real one by asking EmuRmcUtil.isEmulatorMS about the managed system name.
 * Factories are cached per system name in a static map under the class lock, and a separate
 * nameless default factory is kept in mInst. createRMCClient can work on the default factory by
 * deriving the name from the partition string; the other create methods pass mCECName as stored.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.hsc.cim.provider.pi.EmuPIVirtualIOFunctions2;
import com.ibm.hsc.cim.provider.pi.PIVirtualIOFunctions2;
import com.ibm.hsc.cim.provider.pi.PIVirtualIOFunctions2Intf;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.HashMap;

public class PIHSCRMCClientFactory {

	/**
	 * The default factory is never placed in mRMCObjects, so getInstance() and getInstance(null)
	 * return different objects.
	 */
	protected static PIHSCRMCClientFactory mInst = null;
	protected String mCECName; // CEC name
	/**
	 * Keyed by system name and read and written only inside the synchronized static getInstance
	 * methods; HashMap accepts a null key, so a null name gets its own cached entry.
	 */
	protected final static HashMap mRMCObjects = new HashMap();

	protected PIHSCRMCClientFactory(String aMSName){
		mCECName = aMSName;
	}

	public synchronized static PIHSCRMCClientFactory getInstance(String aMSName) {
		 Object obj;

		// Lookup and insert happen under one class-level lock, so two threads asking for the same
		// name always receive the same instance.
		obj = mRMCObjects.get(aMSName);
		if (obj != null){
			return (PIHSCRMCClientFactory) obj;
		} else {
			PIHSCRMCClientFactory inst = new PIHSCRMCClientFactory(aMSName);
			mRMCObjects.put(aMSName, inst);
			return inst;
		}

	}

	public synchronized static PIHSCRMCClientFactory getInstance() {
		if (mInst == null) {
			mInst = new PIHSCRMCClientFactory(null);
		}
		return mInst;
	}

	 public PIHSCRMCClient createRMCClient(String lmb) throws HSCException{

		 String CECName;

		 // A factory built with a name ignores lmb for the name; the default factory derives it
		 // instead.
		 if (mCECName != null)
			 CECName = mCECName;
		 else //get cec name from lpar mtms
			 CECName = lmb.substring(lmb.indexOf("*"));

		 // The derived name keeps its leading asterisk: for "5*8286-42A*ABC" substring from the
		 // first '*' yields "*8286-42A*ABC". An lmb with no '*' gives indexOf -1 and substring
		 // throws StringIndexOutOfBoundsException.
		 if (EmuRmcUtil.isEmulatorMS(CECName))
			 return EmuPIHSCRMCClientImpl.createInstance(CECName, lmb);
		 else
			 return PIHSCRMCClientImpl.createInstance(CECName, lmb);
	 }

	public PIHSCRMCClient createMigrationClient() throws HSCException {
		 // Uses the stored name directly, so on the default factory the emulator check receives
		 // null.
		 if (EmuRmcUtil.isEmulatorMS(mCECName))
			 return EmuPIRmcMigClientImpl.createInstance();
		 else
			 return PIRmcMigClientImpl.createInstance();
	}

	public PIRMCVios createViosClient() throws HSCException {
		 if (EmuRmcUtil.isEmulatorMS(mCECName))
			 return EmuPIRmcViosClient.createInstance();
		 else
			 return PIRmcViosClient.createInstance();
	}

	public RmcViosMgr createViosMgrClient() {
		 if (EmuRmcUtil.isEmulatorMS(mCECName))
			 return EmuRmcViosMgrClient.createInstance();
		 else
			 return RmcViosMgrClient.createInstance();
	}

	public RmcViosMgr createViosMgrClient(int detail) throws PIHscServerException {
		if (EmuRmcUtil.isEmulatorMS(mCECName))
			 return EmuRmcViosMgrClient.createInstance(detail);
		 else
			 return RmcViosMgrClient.createInstance(detail);
	}

	public RmcViosMgr createViosMgrClient(int detail, boolean query_pc) throws PIHscServerException {
		if (EmuRmcUtil.isEmulatorMS(mCECName))
			 return EmuRmcViosMgrClient.createInstance(detail,query_pc);
		 else
			 return RmcViosMgrClient.createInstance(detail, query_pc);
	}

	public PIVirtualIOFunctions2Intf createVirtualIOFunctionsClient(OmCecMgr cecMgr, RClientObjectId rid, String command){
		if (EmuRmcUtil.isEmulatorMS(mCECName))
			 return EmuPIVirtualIOFunctions2.createInstance(cecMgr, rid,  command);
		 else
			 return PIVirtualIOFunctions2.createInstance(cecMgr, rid,  command);
	}

	/**
	 * Always returns a new real PFW client; this is the one create method with no emulator branch.
	 */
	public PIRmcPFWClient createPFWClient(){
		return new PIRmcPFWClient();
	}
}
