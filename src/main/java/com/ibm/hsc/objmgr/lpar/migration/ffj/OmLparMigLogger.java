package com.ibm.hsc.objmgr.lpar.migration.ffj;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigProgressBean;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.client.migration.PIMigVscsiBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspMigCorrelation;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;

/**
 * This class implements the logging of all the major steps during Live Partition Mobility.
 *
 */

public class OmLparMigLogger {

	//TODO: logging class has grown such that we probably need to generate all the fields in this class by inheritance on migration type
	// to keep things orthogonal
	UnsignedInt64 mStreamId;
	byte[] mStreamIdBytes;
	OmLparMgr mSrcLparMgr;
	OmLparMgr mDestLparMgr;
	int mMigType;
	PIMigVscsiBean mVscsiBean;

	PIMigProgressBean mProgressBean;

	// variables to store the read correlationData
	private byte[] mSrcCorrelationData = null;
	private byte[] mDestCorrelationData = null;
	private String mDestCecName = null;

	//Store values to avoid decoding more than necessary	
	private UnsignedInt16 mSrcMspId = null;
	private UnsignedInt16 mDestMspId = null;

	/**
	 * Migration logging states
	 */
	public final static int MIG_STEP_BEGIN				= 0;
	public final static int MIG_STEP_ENABLE_SRC_SUSP 	= 1;
	public final static int MIG_STEP_GARD_SRC_VIOS 		= 2;
	public final static int MIG_STEP_GARD_DEST_VIOS 	= 3;
	public final static int MIG_STEP_CHECKING 			= 4;
	public final static int MIG_STEP_CREATE_DEST_PARTITION = 5;
	public final static int MIG_STEP_CFG_VSCSI_ADAPTER    = 6;
	public final static int MIG_STEP_ENABLE_DEST_SUSP 	= 7;
	public final static int MIG_STEP_COPY_PROFILE 		= 8;
	public final static int MIG_STEP_CREATE_DEST_PROFILE = 9;
	public final static int MIG_STEP_SET_DEST_DEF_PROF   = 10;
	public final static int MIG_STEP_SET_DEST_ACT_PROF 	= 11;
	public final static int MIG_STEP_ADD_VSCSI_ADAPTER   = 12;
	public final static int MIG_STEP_DLPAR_ADD_VSCSI_ADAPTER = 13;
	public final static int MIG_STEP_TRANS_PAR_DATA 	= 14;
	public final static int MIG_STEP_START_DEST_MSP 	= 15;
	public final static int MIG_STEP_START_SRC_MSP 		= 16;
	public final static int MIG_STEP_PREPARE_MIG 		= 17;
	public final static int MIG_STEP_ABORT_SRC_MSP 		= 18;
	public final static int MIG_STEP_SUSP_SRC 		    = 19;
	// Migration steps which reuse settings via re-assignation for the sake of order
	// Code does not differentiate between begin and end of migrations. Using same values as start migration step instead of adding new ones
	public final static int MIG_STEP_END_DEST_MSP 	    = MIG_STEP_PREPARE_MIG;
	public final static int MIG_STEP_QUERY_DEST_VSCSI 	= 20;
	public final static int MIG_STEP_QUERY_SRC_VSCSI 	= 21;
	public final static int MIG_STEP_CLEAR_SRC_SUSP 	= 22;
	public final static int MIG_STEP_CLEAR_DEST_SUSP 	= 23;
	public final static int MIG_STEP_DLPAR_RM_VSCSI_ADAPTER = 24;
	public final static int MIG_STEP_RM_VSCSI_ADAPTER 	        = 25;
	public final static int MIG_STEP_CHG_DEST_VIOS_PROFILE 	= 26;
	public final static int MIG_STEP_CHG_SRC_VIOS_PROFILE 	= 27;
	public final static int MIG_STEP_RM_SRC_PROF 	= 28;  //Remove source profile
	public final static int MIG_STEP_RM_SRC_PAR 	= 29;  //Remove source LPAR

	/**
	 * These select which LPARs clearCorrelationData clears.
	 */
	private final static int MIG_SIDE_SRC  = 0;
	private final static int MIG_SIDE_DEST = 1;
	private final static int MIG_SIDE_BOTH = 2;

	/**
	 * Construct logger for migration operation; will create a transaction file
	 * @param streamId
	 * @param streamIdBytes
	 * @param srcLparMgr
	 * @param propBean
	 * @throws PIHscServerException 
	 */
	public OmLparMigLogger(UnsignedInt64 streamId, byte[] streamIdBytes, OmLparMgr srcLparMgr, 
			PIMigPropBean propBean) throws PIHscServerException {

		mDestCecName = propBean.getDestCecMtms();
		mStreamIdBytes = streamIdBytes;
		mStreamId = streamId;
		mSrcLparMgr = srcLparMgr;
		// Stays null until setDestLparMgr runs; the destination side is skipped while it is null.
		mDestLparMgr = null;
		mMigType = propBean.getMigrationType();
		mVscsiBean = propBean.getVscsiBean();
		mProgressBean = new PIMigProgressBean();
		mProgressBean.setStreamId(mStreamId.toString());
		mProgressBean.setSrcCecMtms(mSrcLparMgr.getCecMgr().getSysName());
		mProgressBean.setSrcLparId(mSrcLparMgr.getLparIndex());
		mProgressBean.setDestCecMtms(propBean.getDestCecMtms());
		mProgressBean.setVscsiBean(mVscsiBean);
		mProgressBean.setDestLparId(propBean.getDestLparId());
		mProgressBean.setMigrationType(propBean.getMigrationType());

		// propBean might only contain the MSP id, e.g. 1*mtms, convert that to an
		// integer value (we do this because the correlation data structure uses 16-bit
		// value instead of a string)
		String srcMspName = propBean.getSrcSelMspName();
		if (srcMspName != null) {
			// The name must begin with the numeric ID followed by '*', e.g. "1*mtms" gives 1.
			// Without a '*', indexOf gives -1 and substring throws.
			int srcMspId = Integer.parseInt(srcMspName.substring(0,srcMspName.indexOf("*")));
			mProgressBean.setSrcMspId(srcMspId);
		}

		String destMspName = propBean.getDestSelMspName();
		if (destMspName != null) {
			int destMspId = Integer.parseInt(destMspName.substring(0,destMspName.indexOf("*")));
			mProgressBean.setDestMspId(destMspId);
		}
		mProgressBean.setStatus(MIG_STEP_BEGIN);

		// Persists the initial state with status MIG_STEP_BEGIN, so a write failure makes
		// construction fail.
		saveFile();
	}


	/**
	 * Write the data file to the disk.
	 * @throws PIHscServerException 
	 */
	public void saveFile() throws PIHscServerException {
		try {
			HMCLogger.log("saving transaction file");
			mProgressBean.write();
		}
		catch (Exception ex) {
			// The stack trace is printed here because the thrown exception does not carry the
			// cause.
			ex.printStackTrace();
			throw new PIHscServerException("A200", null); //Error reading/writing PI transaction file.
		}	
	}

	/**
	 * Update information about the destination
	 * @param destLparMgr
	 */
	public void setDestLparMgr (OmLparMgr destLparMgr) {
		mDestLparMgr = destLparMgr;
		mProgressBean.setDestLparId(destLparMgr.getLparIndex());

		// Force a rebuild of the source's data so it carries the real destination system name and
		// LPAR index; the destination's data is only built if still missing. destLparMgr must not
		// be null.
		buildCorrelationData(true);
	}


	/**
	 * Update MSP IDs for the transfer and logging
	 * @param srcMspId
	 * @param destMspId
	 */
	public void setMspIds (int srcMspId, int destMspId) {
		mSrcMspId  = new UnsignedInt16 (srcMspId);
		mDestMspId = new UnsignedInt16 (destMspId);
		mProgressBean.setSrcMspId(srcMspId);
		mProgressBean.setDestMspId(destMspId);

		// Arrays already built are patched in place because buildCorrelationData(false) leaves
		// existing data alone; only sides still null are built below, from the IDs stored above.
		if (mSrcCorrelationData != null) {
			FspMigCorrelation.setMspId(srcMspId, mSrcCorrelationData);
		}

		if (mDestCorrelationData != null) { 
			FspMigCorrelation.setMspId(destMspId, mDestCorrelationData);
		}

		buildCorrelationData(false);	
	}


	/**
	 * Update migration state
	 * @param migState
	 * @throws PIHscServerException 
	 */
	public void setSrcMigState (int migState) throws PIHscServerException {

		// The file is rewritten only when the bean reports that the state was taken.
		if(mProgressBean.setSrcMigState(migState)){
			saveFile();
		}
	}

	/**
	 * Update destination migration state
	 * @param migState
	 * @throws PIHscServerException 
	 */
	public void setDestMigState (int migState) throws PIHscServerException {

		if(mProgressBean.setDestMigState(migState)){
			saveFile();
		}
	}

	/**
	 * Log information
	 * @param migState
	 * @throws PIHscServerException 
	 */
	public void migrationLog (int migState) throws PIHscServerException {
		setCorrelationData(migState);
	}

	/**
	 * End logging, delete correlation data.
	 * @throws PIHscServerException
	 */
	public void migrationClose () throws PIHscServerException {
		try {
			String destLparName = mDestLparMgr == null ? null : mDestLparMgr.getLparName();
			// Any exception here, including from deleting the transaction file, becomes A200.
			// Failures while clearing correlation data never reach this catch.
			PIMigProgressBean.delete(mStreamId.toString(), mSrcLparMgr.getLparName(), destLparName);
			clearCorrelationData(MIG_SIDE_BOTH);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw new PIHscServerException("A200", null); //Error reading/writing PI transaction file.
		}
	}



	/* ++++++++++++++++++++ Private methods follow ++++++++++++++++++++ */


	private void clearCorrelationData (int side) throws PIHscServerException {	
		// MIG_SIDE_BOTH matches neither test, so both sides are cleared. Errors are swallowed so a
		// failure on one side does not stop the other.
		if (side != MIG_SIDE_DEST) {
			try {
				mSrcLparMgr.getCecMgr().getCmdHelper().clearMigCorrelationData(mSrcLparMgr.getLparIndexUint16());
			}
			catch (Throwable t) {
				t.printStackTrace();
				// don't care, we tried
			}
		}

		if (side != MIG_SIDE_SRC && mDestLparMgr != null) {
			try {
				mDestLparMgr.getCecMgr().getCmdHelper().clearMigCorrelationData(mDestLparMgr.getLparIndexUint16());
			}
			catch (Throwable t) {
				t.printStackTrace();
				// don't care, we tried
			}
		}
	}


	/**
	 * Store the status in the transaction file and in the correlation data of both LPARs.
	 * @param status
	 * @throws PIHscServerException 
	 */
	private void setCorrelationData (int status) throws PIHscServerException {

		// The transaction file is written before either LPAR's correlation data, so a failed LPAR
		// write still leaves the file at the new status.
		mProgressBean.setStatus(status);
		saveFile();	

		// Has data been built yet?
		if (mSrcCorrelationData == null) {
			// Try to build data (may be incomplete if e.g. destination cec/lpar isn't known yet)
			buildCorrelationData(false);
		}

		// The returned array replaces the stored one, and the same array is reused and updated for
		// each later status.
		mSrcCorrelationData = FspMigCorrelation.setStatus(status, mSrcCorrelationData);
		mSrcLparMgr.getCecMgr().getCmdHelper().
		setMigCorrelationData(mSrcLparMgr.getLparIndexUint16(), mSrcCorrelationData);

		// we're involved in migration, so set it -- but only if it's known 
		// (in some early parts of the migration flow it isn't)
		if (mDestLparMgr != null) {
			mDestCorrelationData = FspMigCorrelation.setStatus(status, mDestCorrelationData);
			mDestLparMgr.getCecMgr().getCmdHelper().
			setMigCorrelationData(mDestLparMgr.getLparIndexUint16(), mDestCorrelationData);
		}
	}


	/**
	 * Set up the correlation data
	 */
	private void buildCorrelationData (boolean force) {

		// Only migration type 0 builds correlation data flagged as active.
		boolean active = (mMigType == 0);

		// if already we filled this data in, don't overwrite it
		// unless persuaded, since MSP IDs may have changed
		if (mSrcCorrelationData == null || force) {
			if (mDestLparMgr != null) {
				// The source's data names the destination, so it must be rebuilt whenever the
				// destination becomes known; without force, data first built with the CEC name and
				// 65535 would keep those placeholders.
				mSrcCorrelationData = FspMigCorrelation.buildCorrelationData(true, active, mStreamIdBytes, 
						mDestLparMgr.getCecMgr().getSysName(), mDestLparMgr.getLparIndex(), mSrcMspId);
			} 
			else {
				// key part of the interface is that we try to do what we can, 
				// even if this data may not be available yet if HMC crashed early.
				// This data is set up again as soon as it's known.
				// 65535 marks the destination LPAR index as not yet known.
				mSrcCorrelationData = FspMigCorrelation.buildCorrelationData(true, active, mStreamIdBytes, 
						mDestCecName, 65535, mSrcMspId); 
			}
		}

		// we always know about the source and can put it in
		if (mDestCorrelationData == null) {
			// Built once and never rebuilt here; later MSP ID changes reach it only through
			// setMspIds.
			mDestCorrelationData = FspMigCorrelation.buildCorrelationData(false, active, mStreamIdBytes, 
					mSrcLparMgr.getCecMgr().getSysName(), mSrcLparMgr.getLparIndex(), mDestMspId);
		}
	}
}
