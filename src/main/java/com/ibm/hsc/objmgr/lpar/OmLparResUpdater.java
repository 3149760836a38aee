/*
 * Keeps the LPAR manager given at construction; update takes no action.
 */
package com.ibm.hsc.objmgr.lpar;

public class OmLparResUpdater {

	private OmLparMgr mLparMgr;

	public OmLparResUpdater(OmLparMgr lm) {
		mLparMgr = lm;
	}

	public void update() {

	}
}
