package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;

/** 
 * An immutable object created from an HCA assign response.
 */
public class FspHCAAssignInfo {
	
                //output Parameters
	private UnsignedInt16  mNumIntEQs;        /*Number of interrupt Event Queues (IntEQ) actually needed*/
    /**
     * Event queue counts are 16-bit, the other counts and the DRC index are 32-bit, and the GUID
     * is 64-bit. Each width must match its cast in the constructor.
     */
    private UnsignedInt16  mNumNonIntEQs;    /*Number of non-interrupt Event Queues (NonIntEQ) actually needed*/
    private UnsignedInt32 mNumQPs;             /*Number of Queue Pairs actually needed*/
    private UnsignedInt32 mNumCQs;             /*Number of Completion Queues actually needed*/
    private UnsignedInt32 mNumHPMRS;           /*Number of Hash-Page Memory Regions actually needed*/
    private UnsignedInt32 mNumMRMWS;           /*Number of Memory Regions / Windows actually needed*/
    private UnsignedInt32 mDrcIndex;           /*DRC index*/
    private UnsignedInt64 mAssignedGUID; /*GUID assigned to this HCA*/

    // Constants
	private static final String DRC_INDEX = "DRC_INDEX";
	/**
	 * Keys must match the parameter names in the HCA assign response table.
	 */
	private static final String ASSIGNED_GUID = "ASSIGNED_GUID";
	private static final String NUM_INT_EQS = "NUM_INT_EQS";
	private static final String NUM_NONINT_EQS = "NUM_NONINT_EQS";
	private static final String NUM_QPS = "NUM_QPS";
	private static final String NUM_CQS = "NUM_CQS";
	private static final String NUM_HPMRS = "NUM_HPMRS";
	private static final String NUM_MRMWS = "NUM_MRMWS";

	/**
	 * Builds the object from the response table.
	 */
	@SuppressWarnings("unchecked")
	protected FspHCAAssignInfo(Hashtable resp) {
	    // Fields are taken straight from resp, so the getters return the same wrapper objects held
	    // in the table. A missing key leaves a field null, and a value of another type throws
	    // ClassCastException. The constructor is protected, so instances are built only within
	    // this package or by subclasses.
	    mDrcIndex      = (UnsignedInt32)resp.get(DRC_INDEX);
	    mNumIntEQs     = (UnsignedInt16)resp.get(NUM_INT_EQS);
	    mNumNonIntEQs  = (UnsignedInt16)resp.get(NUM_NONINT_EQS);
	    mNumQPs        = (UnsignedInt32)resp.get(NUM_QPS);
	    mNumCQs        = (UnsignedInt32)resp.get(NUM_CQS);
	    mNumHPMRS      = (UnsignedInt32)resp.get(NUM_HPMRS);
	    mNumMRMWS      = (UnsignedInt32)resp.get(NUM_MRMWS);
	    mAssignedGUID  = (UnsignedInt64)resp.get(ASSIGNED_GUID);
	}
	
	/**
	 * @return Returns the drcIndex.
	 */
	public UnsignedInt32 getDrcIndex() {
		return mDrcIndex;
	}
	
	/**
	 * @return Returns the numOfIntEQs.
	 */
	public UnsignedInt16 getNumOfIntEQs() {
		return mNumIntEQs;
	}
	/**
	 * @return Returns the numOfNonIntEQs.
	 */
	public UnsignedInt16 getNumOfNonIntEQs() {
		return mNumNonIntEQs;
	}
	/**
	 * @return Returns the numOfQPs.
	 */
	public UnsignedInt32 getNumOfQPs() {
		return mNumQPs;
	}
	/**
	 * @return Returns the numOfCQs.
	 */
	public UnsignedInt32 getNumOfCQs() {
		return mNumCQs;
	}
	/**
	 * @return Returns the numOfHPMRS.
	 */
	public UnsignedInt32 getNumOfHPMRS() {
		return mNumHPMRS;
	}
	/**
	 * @return Returns the numOfMRMWS.
	 */
	public UnsignedInt32 getNumOfMRMWS() {
		return mNumMRMWS;
	}
	/**
	 * @return Returns the assignedGUID.
	 */
	public UnsignedInt64 getAssignedGUID() {
		return mAssignedGUID;
	}
}
