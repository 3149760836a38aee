/*
 * Runs a partition power-on on its own thread, so the caller does not wait for it. Each
 * constructor resolves the partition's manager, by partition id or by user-defined name, and
 * stores its index for run().
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PIFastActivate extends Thread
{

	private OmCecMgr mCecMgr          = null;
	private OmLparMgr mLparMgr			= null;
	private UnsignedInt16	mLparId = null;
	public static final int POWER_ON_MODE_NORMAL = 0;
	

	public PIFastActivate(OmCecMgr cecMgr, int lparId) 
							throws PIHscServerException, RException, CIMException
	{
		mCecMgr 	= cecMgr;
		// Lookup failures are thrown from the constructor, before any thread exists.
		mLparMgr = mCecMgr.getLparMgr(lparId);
		mLparId = mLparMgr.getLparIndexUint16();

	}
	
	public PIFastActivate(OmCecMgr cecMgr, String userDefName) 
							throws PIHscServerException, RException, CIMException
	{
		mCecMgr = cecMgr;
		mLparMgr = mCecMgr.getLparMgrByUsrDefName(userDefName);
		mLparId = mLparMgr.getLparIndexUint16();

	}
	
	@Override
	public void run(){

			
		try {
			mCecMgr.powerOnPartition(mLparId, POWER_ON_MODE_NORMAL);

			RObject lparObj = mLparMgr.getObject();
			// The copy is taken before the state change so the modified indication carries the
			// previous values. Any exception in run is only printed.
			RObject oldObj = (RObject) lparObj.clone();
		
			mLparMgr.setLparState(new UnsignedInt8((short) 2));
			mLparMgr.sendModifiedIndication(oldObj);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}





}
