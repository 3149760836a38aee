package com.ibm.hsc.objmgr.cec;

/**
 * OmCecResUpdater updates shared resource pool instance 
 * objects
 */
public class OmCecResUpdater {

	private OmCecMgr mCecMgr;

	/**
	 * The reference is kept as given; null is not checked here.
	 */
	public OmCecResUpdater(OmCecMgr cm) {
		mCecMgr = cm;
	}

	public void update() {
	}

}
