package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * Holds the non-functional GUID entries from one response, along with the offset token that came
 * with that list.
 */
public class FspHCANonConfigInfo {
	
	// constants that are used to obtain info from the hashtable
	public static final String DRC_INDEX = "DRC_INDEX";
	public static final String LPARID = "LPARID";
	public static final String ASSIGNED_GUID = "ASSIGNED_GUID";
	public static final String OFFSET_TOKEN = "OFFSET_TOKEN";
	public static final String NONCONFIG_GUID_LIST = "NONCONFIG_GUID_LIST";

	private int mOffsetToken = 0;
	private int mNumGUIDs     = 0;
	private Vector mAssignmentVec;
	
	/**
	 * Any Throwable is caught and only logged, so construction always succeeds. If OFFSET_TOKEN is
	 * missing or of another type, the vector is never created, and getters and merge then meet a
	 * null vector.
	 */
	protected FspHCANonConfigInfo(Hashtable resp) {
		// Get the non functional (bad) GUID info
		DBG("->> FspHCANonConfigInfo resp="+resp);
		
			try {
				// OFFSET_TOKEN must be an UnsignedInt16.
				mOffsetToken = ((UnsignedInt16) resp.get(OFFSET_TOKEN)).intValue();
				Object [] params = (Object[]) resp.get(NONCONFIG_GUID_LIST);
				mAssignmentVec = new Vector();

				Hashtable hash = null;
				// Add the non functional GUIDs to a vector
				for (int i=0; i<params.length;i++) {
					hash = (Hashtable) params[i];
					DBG("i="+i+" hash="+hash);
					mAssignmentVec.add(hash);
				}
				// The count is set only after the whole list is copied. A failure part way through
				// leaves it 0 even though some entries were already added.
				mNumGUIDs = mAssignmentVec.size();
			} catch (Throwable th) {
				DBG("Get exception!");
				th.printStackTrace();
			}
			DBG("<<- FspHCANonConfigInfo num bad GUID="+mNumGUIDs);
		
	}
	
	/**
	 * Returns the number of non functional GUIDs
	 * @return the number of non functional GUIDs
	 */
	public int getNumGUIDs() {
		return mNumGUIDs;
	}
	
	/**
	 * Get the offsetToken for this list of non functional GUIDs
	 * @return the offset token
	 */
	public int getOffsetToken() {
		return mOffsetToken;
	}
	
	/**
	 * Return a single non functional (bad) GUID and associated data which is
	 * 	DRC index
	 * 	Partition or lparid that this bad GUID was assignd to
	 * 	assigned bad GUID
	 * @param elem the index of the bad GUID  the caller is to retrive
	 * @return the non functional info in a hashtable
	*/
	public Hashtable getNonConfigAsgn(int elem) {
		// elem must be in 0..size-1, or the vector throws ArrayIndexOutOfBoundsException.
		Hashtable nonfunc = (Hashtable) mAssignmentVec.get(elem);
		HMCLogger.log("getNonConfigAssignment val="+nonfunc);
		return nonfunc;
	}
	
	/**
	 * Return a vector of non functional GUIDs and assoicated data which
	 * 	includes 
	 * 	assigned GUIDs
	 * 	partition or LPAR ID
	 * 	DRC index
	 * @return a vector containing the vector of non functional GUIDs
	 */
	public Vector getNonConfigAsgnVector() {
		return mAssignmentVec;
	}

	/**
	 * Merge to vectors 
	 * @param newVec the vector that is to be appended to this vector
	 */
	public void mergeNonConfigAsgn(Vector newVec) {
		// Appends entries and updates mNumGUIDs, so getNumGUIDs and toString cover
		// the merged entries as well.
		for (int i=0; i<newVec.size(); i++) {
			mAssignmentVec.add(newVec.get(i));
		}
		mNumGUIDs = mAssignmentVec.size();
	}
	
	public String toString() {
		Hashtable  nonfunc;
		String res = "";
		res += "numGUIDs="+getNumGUIDs() + "\n";
		for (int i=0; i<getNumGUIDs(); i++) {
			nonfunc  = getNonConfigAsgn(i);
			res += " drcIndx="+nonfunc.get(DRC_INDEX);
			res += " lparId=" +nonfunc.get(LPARID);
			res += " GUID="   +nonfunc.get(ASSIGNED_GUID)+"\n";
		}
		
		return res;
	}
	
	private void DBG(String str) {
		HMCLogger.log(str+"\n");
	}

}
