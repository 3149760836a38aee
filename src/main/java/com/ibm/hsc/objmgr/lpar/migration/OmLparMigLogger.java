/*
 * Tracks the progress of one partition migration. It keeps a progress bean, saved through its
 * write method, and two correlation byte buffers: one for the source system's partition and one
 * for the destination's. The constructor fills the bean from the property bean and saves it at
 * MIG_STEP_BEGIN. Later setters add the destination partition, the MSP ids and the Vscsi bean as
 * they become known. migrationLog records each step and, from MIG_STEP_ENABLE_SRC_SUSP on, pushes
 * both buffers to their systems; migrationClose deletes the saved progress and clears both sides'
 * correlation data.
 */
package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigProgressBean;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.client.migration.PIMigVfcBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspMigCorrelation;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;

public class OmLparMigLogger {
    private UnsignedInt64 mStreamId;
    private byte[] mStreamIdBytes;
    private int mSrcLparId; 
    private int mDestLparId; 
    private int mMigType;
    private int mMigSide;

    private PIMigVfcBean mVscsiBean;
    private PIMigProgressBean mProgressBean;

    private OmCecMgr		mSrcCecMgr = null;
    private OmCecMgr		mDestCecMgr = null;
    /**
     * Built lazily by buildCorrelationData and null until then. setCorrelationData later replaces
     * them with copies carrying the new status, and setMspIds passes them to
     * FspMigCorrelation.setMspId.
     */
    private byte[]		mSrcCorrelationData = null;
    private byte[]		mDestCorrelationData = null;
	// need these so we can write them out in the file
    private String	mDestCecName = null;
    private String	mSrcCecName = null;
    private String	mSrcLparName = null;
    private String	mDestLparName = null;
    /**
     * Null until setMspIds runs; buffers built before then receive null as their MSP id.
     */
    private UnsignedInt16 mSrcMspId = null;
    private UnsignedInt16 mDestMspId = null;

    public final static int MIG_STEP_BEGIN = 0;
    public final static int MIG_STEP_SRC_CHECKING = 1;
    public final static int MIG_STEP_DEST_CHECKING = 2;
    public final static int MIG_STEP_ENABLE_SRC_SUSP = 3;
    public final static int MIG_STEP_GARD_SRC_VIOS = 4;
    public final static int MIG_STEP_START_DEST_MIGRATION = 5;
    public final static int MIG_STEP_GARD_DEST_VIOS = 6;
    public final static int MIG_STEP_CREATE_DEST_PARTITION = 7;
    public final static int MIG_STEP_CFG_VLAN_ADAPTER = 8;

    public final static int MIG_STEP_CFG_VSCSI_ADAPTER = 9;

    public final static int MIG_STEP_ENABLE_DEST_SUSP = 10;
    public final static int MIG_STEP_COPY_PROFILE = 11;
    public final static int MIG_STEP_CREATE_DEST_PROFILE = 12;
    public final static int MIG_STEP_SET_DEST_DEF_PROF = 13;
    public final static int MIG_STEP_SET_DEST_ACT_PROF = 14;
    public final static int MIG_STEP_ADD_VSCSI_ADAPTER = 15;
    public final static int MIG_STEP_DLPAR_ADD_VSCSI_ADAPTER = 16;
    public final static int MIG_STEP_TRANS_PAR_DATA = 17;
    public final static int MIG_STEP_START_DEST_MSP = 18;
    public final static int MIG_STEP_START_SRC_MSP = 19;
    public final static int MIG_STEP_PREPARE_MIG = 20;
    public final static int MIG_STEP_ABORT_SRC_MSP = 21;
    public final static int MIG_STEP_SUSP_SRC = 22;
    public final static int MIG_STEP_BEF_CLEANUP = 23;
    public final static int MIG_STEP_UPDATED_PAGING_DEVICE = 24;
    public final static int MIG_STEP_END_DEST_MSP = 25;
    public final static int MIG_STEP_QUERY_DEST_VSCSI = 26;
    public final static int MIG_STEP_CHG_DEST_VIOS_PROFILE = 27;
    public final static int MIG_STEP_CLEAR_DEST_SUSP = 28;
    public final static int MIG_STEP_AFT_DEST_CLEANUP = 29;
    public final static int MIG_STEP_QUERY_SRC_VSCSI = 30;
    public final static int MIG_STEP_CHG_SRC_VIOS_PROFILE = 31;

    public final static int MIG_STEP_DLPAR_RM_VSCSI_ADAPTER = 32;
    public final static int MIG_STEP_RM_VSCSI_ADAPTER = 33;

    public final static int MIG_STEP_CLEAR_SRC_SUSP = 34;
    public final static int MIG_STEP_RM_SRC_PROF = 35;
    public final static int MIG_STEP_RM_SRC_PAR = 36;

    private static final int MIG_SIDE_SRC = 0;
    private static final int MIG_SIDE_DEST = 1;
    private static final int MIG_SIDE_BOTH = 2;

    /**
     * Maps a step number to its coarser phase by index. For example, step 7
     * (MIG_STEP_CREATE_DEST_PARTITION) falls in entries 6 to 15 and gives 2. The table has 34
     * entries, so only steps 0 to 33 map, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] mXmlPhases = { 
	0,   // begin
	1, 1, 1, 1, 1,   // (1) checking
	2, 2, 2, 2, 2,   // (2) setup,
	2, 2, 2, 2, 2,
	3, 3, 3, 3, 3, // transfer prof & part data
	4, 4, 4, 4, 4, 4, // update vios prof
	5, 5, 5, 5, 5, 5, 5  // remove mover
    };

    public static int getXmlPhase (int beanPhase) {
        return mXmlPhases[beanPhase];
    }

    /**
     * Gives, for each phase 0 to 5, the step that opens it. For example, phase 3 gives step 18 and
     * phase 4 gives step 17, so these entries do not run in step order.
     */
    private static final int[] mBeanPhase = { 
	MIG_STEP_BEGIN,   
	MIG_STEP_ENABLE_SRC_SUSP, //3
	MIG_STEP_START_DEST_MIGRATION,   //5
	MIG_STEP_START_DEST_MSP, //18
	MIG_STEP_TRANS_PAR_DATA, //17
	MIG_STEP_CHG_DEST_VIOS_PROFILE  //27
    };

    public static int getBeanPhase (int xmlPhase) {
        return mBeanPhase[xmlPhase];
    }

    /**
     * The migrating partition name must hold an id before its first "*"; the destination partition
     * id is -1 when it is not yet known. The progress file is written before the constructor
     * returns, so a failed write makes construction throw.
     */
    public OmLparMigLogger(UnsignedInt64 streamId, byte[] streamIdBytes, PIMigPropBean propBean,
	OmCecMgr srcCecMgr, OmCecMgr destCecMgr) throws PIHscServerException {
	mSrcCecMgr = srcCecMgr;
	mDestCecMgr = destCecMgr;
	mDestCecName = propBean.getDestCecMtms();
	mSrcCecName = propBean.getSrcCecMtms();
	mStreamIdBytes = streamIdBytes;
	mStreamId = streamId;

	mSrcLparName = propBean.getMigratingLparName();
	if (mSrcLparName != null) {
            // Takes the text before the first "*" as the partition id, for example "12*xyz" gives
            // 12. A name with no "*" makes substring throw.
            mSrcLparId = Integer.parseInt(mSrcLparName.substring(0, mSrcLparName.indexOf("*")));
	}

	// Only a known destination id gets a name, built in the same "id*system" form that
	// migrationClose and clearCorrelationData rely on.
	if (propBean.getDestLparId() != -1) {
	    mDestLparName = propBean.getDestLparId() + "*" + mDestCecName;
	    mDestLparId = propBean.getDestLparId();
	} else
	    mDestLparId = -1;

	mMigType = propBean.getMigrationType();

        mVscsiBean = propBean.getVscsiBean();

        mProgressBean = new PIMigProgressBean();
	mProgressBean.setStreamId (mStreamId.toString());
	mProgressBean.setSrcCecMtms (mSrcCecName);
        mProgressBean.setSrcLparId(Integer.parseInt(mSrcLparName.substring(0, mSrcLparName.indexOf("*"))));

	if (propBean.getDestCecMtms() != null)
	    mProgressBean.setDestCecMtms (propBean.getDestCecMtms());

        mProgressBean.setVscsiBean (mVscsiBean);

	mProgressBean.setDestLparId(propBean.getDestLparId());

	mProgressBean.setMigrationType (propBean.getMigrationType());

	String srcMspName = propBean.getSrcSelMspName();
	if (srcMspName != null) {
	    // Accepts either a bare number or the "id*name" form, for example "3" or "3*abc" both give
	    // 3.
	    int srcMspId = (srcMspName.indexOf("*") == -1) ? Integer.parseInt(srcMspName) : Integer.parseInt(srcMspName.substring(0, srcMspName.indexOf("*")));
	    mProgressBean.setSrcMspId (srcMspId);
	}

	String destMspName = propBean.getDestSelMspName();
	if (destMspName != null) {
	    int destMspId = (destMspName.indexOf("*") == -1) ? Integer.parseInt(destMspName) : Integer.parseInt(destMspName.substring(0, destMspName.indexOf("*")));
	    mProgressBean.setDestMspId (destMspId);
	}

        mProgressBean.setStatus (MIG_STEP_BEGIN);

        saveFile();
    }

    /**
     * Any failure while writing is printed and rethrown as PIHscServerException "A200", so callers
     * see one error type.
     */
    public void saveFile() throws PIHscServerException {
        try {
            HMCLogger.log("saving transaction file");
            mProgressBean.write();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new PIHscServerException("A200");
        }
    }

    public void setDestLparMgr (OmLparMgr destLparMgr) throws PIHscServerException {
        HMCLogger.log("setting dest lpar mgr for " + destLparMgr.getLparName());
        mDestCecMgr = destLparMgr.getCecMgr();
	mDestCecName = mDestCecMgr.getSysName();
	// Goes through setDestLparInfo so the source buffer is rebuilt with the new destination.
	setDestLparInfo(destLparMgr.getCecMgr().getSysName(), destLparMgr.getLparIndex());
    }

    public void setDestLparInfo (String destCecName, int destLparId) throws PIHscServerException {
	mDestLparName = "" + destLparId + "*" + destCecName;
	mDestCecName = destCecName;
	mDestLparId = destLparId;

	mProgressBean.setDestCecMtms (destCecName);
	mProgressBean.setDestLparId(mDestLparId, true);

	// Forces the source buffer to be rebuilt, because it embeds the destination system name and
	// partition id. The destination buffer is only built if it is still null.
	buildCorrelationData (true);
    }

    public void setVscsiBean (PIMigVfcBean vscsiBean) {
	mVscsiBean = vscsiBean;
	mProgressBean.setVscsiBean (mVscsiBean);
    }

    public void setMspIds (int srcMspId, int destMspId) {
	mSrcMspId = new UnsignedInt16 (srcMspId);
	mDestMspId = new UnsignedInt16 (destMspId);

	mProgressBean.setSrcMspId (srcMspId);
	mProgressBean.setDestMspId (destMspId);

	// Existing buffers get the new ids through setMspId. The following build only creates buffers
	// that are still null, and it reads the mSrcMspId and mDestMspId values just set.
	if (mSrcCorrelationData != null)
	    FspMigCorrelation.setMspId (srcMspId, mSrcCorrelationData);

	if (mDestCorrelationData != null)
	    FspMigCorrelation.setMspId (destMspId, mDestCorrelationData);

	buildCorrelationData (false);
    }

    public void setSrcMigState (int migState) throws PIHscServerException {
	// The file is written only when the bean reports that the state changed, which avoids a
	// rewrite for a repeated state.
	if (mProgressBean.setSrcMigState (migState)) {
	    saveFile();
	}
    }

    public void setDestMigState (int migState) throws PIHscServerException {
	if (mProgressBean.setDestMigState (migState)) {
	    saveFile();
	}
    }

    public void migrationLog(int migState) throws PIHscServerException {
	setCorrelationData (migState);
    }

    public void migrationClose() throws PIHscServerException {
        try {
            // Deletes the saved progress before clearing the systems' data. An error from the
            // deletion skips the clearing and surfaces as "A200".
            PIMigProgressBean.delete (mStreamId.toString(), mSrcLparName, mDestLparName);
	    clearCorrelationData();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new PIHscServerException("A200", null);
        }
    }

    private void clearCorrelationData () throws PIHscServerException {
	// Each side is cleared on a best-effort basis, and errors are only printed, so a failure on
	// the source never stops the destination clear. The destination side is skipped while no
	// destination partition is set.
	if (mSrcCecMgr != null) {
	    try {
		mSrcCecMgr.getCmdHelper().clearMigCorrelationData (new UnsignedInt16(mSrcLparId));
	    } catch (java.lang.Throwable t) {
		t.printStackTrace();
	    }
	}

	if (mDestCecMgr != null && mDestLparName != null) {
	    try {
		mDestCecMgr.getCmdHelper().clearMigCorrelationData (new UnsignedInt16(mDestLparId));
	    } catch (java.lang.Throwable t) {
		t.printStackTrace();
	    }
	}
    }

    private void setCorrelationData (int status) throws PIHscServerException {
	mProgressBean.setStatus (status);
        saveFile();

	// The status is always saved first. Correlation data reaches the systems only from
	// MIG_STEP_ENABLE_SRC_SUSP (3) onward: status 1 just writes the file, while status 3 builds
	// any missing buffers and sends both.
	if (status >= MIG_STEP_ENABLE_SRC_SUSP) {
	    if (mSrcCorrelationData == null)
		buildCorrelationData (false);

	    mSrcCorrelationData = FspMigCorrelation.setStatus (status, mSrcCorrelationData);
	    if (mSrcCecMgr != null)
		mSrcCecMgr.getCmdHelper().setMigCorrelationData (new UnsignedInt16(mSrcLparId), mSrcCorrelationData);

	    if (mDestCecMgr != null && mDestLparName != null) {
		mDestCorrelationData = FspMigCorrelation.setStatus (status, mDestCorrelationData);
		mDestCecMgr.getCmdHelper().setMigCorrelationData (new UnsignedInt16(mDestLparId), mDestCorrelationData);
	    }
	}
    }

    private void buildCorrelationData (boolean force) {
	// Migration types 0 and 11 count as active, and type 11 also sets the flag byte to 1; every
	// other type gives false and 0.
	boolean active = (mMigType == 0 || 
	    mMigType == 11);

	byte hibFlag = 0;
        if (mMigType == 11)
            hibFlag = 1;

	// The source buffer describes the destination side. Without a known destination partition,
	// 0xffff goes in place of its id. force rebuilds only this buffer.
	if (mSrcCorrelationData == null || force) {
	    if (mDestLparName != null) {
		mSrcCorrelationData = FspMigCorrelation.buildCorrelationData (hibFlag, true, active,
		    mStreamIdBytes, mDestCecName, mDestLparId, mSrcMspId);
	    } else {
		mSrcCorrelationData = FspMigCorrelation.buildCorrelationData (hibFlag, true, active,
		    mStreamIdBytes, mDestCecName, 0xffff, mSrcMspId);
	    }
	}

	// The destination buffer describes the source side and, once built, is never rebuilt here.
	if (mDestCorrelationData == null) {
	    mDestCorrelationData = FspMigCorrelation.buildCorrelationData (hibFlag, false, active,
		mStreamIdBytes, mSrcCecName, mSrcLparId, mDestMspId);
	}
    }

    public PIMigProgressBean getProgBean () {
	return mProgressBean;
    }

   /**
    * After this call the destination side is skipped by setCorrelationData and
    * clearCorrelationData, and a forced rebuild fills 0xffff in place of the destination partition
    * id.
    */
   public void clearDestLparMgr () {
	mDestCecMgr = null;
	mDestLparName = null;
   }

    /**
     * Changes the id that the bean reports and that migrationClose uses for deletion;
     * mStreamIdBytes, used in the correlation buffers, is not changed.
     */
    public void setStreamId(UnsignedInt64 streamId) {
        mStreamId = streamId;
	mProgressBean.setStreamId (mStreamId.toString());
    }

}
