package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RException;

import java.util.Enumeration;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;

/**
 * The controller of a migration on the side of the destination system, which this console
 * manages while another console manages the source (the steps that OmConsoleMigrationWorker runs).
 */
public class OmLparMigDestController extends OmLparMigControllerBase {

    public OmLparMigDestController(PIMigPropBean migPropBean, UnsignedInt64 streamId) {
        super(migPropBean, streamId);
    }

    /**
     * Checks the destination system (DestCecMtms) for the bean's partition: ready, below its
     * migration limit, no partition of the same name (MigratingLparName, the partition's
     * user-defined name) nor of the id DestLparId. checkFlags: 1 to check the active
     * limit, else the inactive.
     */
    public PIMigPropBean validateMigration(PIMigPropBean migPropBean, int checkFlags) throws PIHscServerException, RException {
        mMigPropBean = migPropBean;
        OmCecMgr destCecMgr = checkCec(migPropBean.getDestCecMtms());
        if (destCecMgr == null) {
            return migPropBean;
        }
        checkMigCapacity(destCecMgr, (checkFlags & 1) != 0);
        String lparName = migPropBean.getMigratingLparName();
        for (Enumeration e = destCecMgr.getLparMgrHash().elements(); e.hasMoreElements();) {
            OmLparMgr other = (OmLparMgr) e.nextElement();
            if (lparName != null && lparName.equals(other.getUserDefinedName())) {
                addError("LPAR_MIG_NAME_IN_USE", new String[] { lparName, destCecMgr.getCecName() });
            }
            if (other.getLparIndex() == migPropBean.getDestLparId()) {
                addError("LPAR_MIG_ID_IN_USE", new String[] { Integer.toString(migPropBean.getDestLparId()), destCecMgr.getCecName() });
            }
        }
        return migPropBean;
    }

    /**
     * Defines the partition on the destination for the migration's stream: its slot is DestLparId
     * (the lowest free one where the bean names none or a taken one, then kept in the bean), the
     * hypervisor makes it the landing partition of the stream (PREPARE_PARTITION_MIGRATION: slot,
     * stream id, source system, name), and it gets the name, in the hypervisor and the save area.
     */
    public PIMigPropBean prepareMigration(PIMigPropBean migPropBean) throws PIHscServerException {
        mMigPropBean = migPropBean;
        OmCecMgr destCecMgr = destCec();
        int id = migPropBean.getDestLparId();
        if (id <= 0 || destCecMgr.getLparMgr(id) != null) {
            id = 1;
            while (destCecMgr.getLparMgr(id) != null) {
                id++;
            }
        }
        migPropBean.setDestLparId(id);
        String name = lparName(migPropBean);
        UnsignedInt16 lparId = new UnsignedInt16(id);
        try {
            destCecMgr.getCmdMgr().doPhypCommand("PREPARE_PARTITION_MIGRATION",
                    new String[] { lparId.toString(), streamId(), migPropBean.getSrcCecMtms(), name });
            destCecMgr.getCmdHelper().setLparName(lparId, name);
            PIHMCSaveArea saveArea = destCecMgr.getSaveArea();
            if (saveArea != null) {
                int defState = destCecMgr.getCmdHelper().getLparSlotDefinitionState(lparId).intValue() & ~1;
                saveArea.setLparGetPipRmPip(id, name, (short) ((defState == 130) ? 129 : 1));
            }
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("0204", null, e);
        }
        return migPropBean;
    }

    /** The destination's hypervisor takes the partition's state from the stream (RECEIVE_PARTITION_MIGRATION: slot, stream id). */
    public PIMigPropBean migrate(PIMigPropBean migPropBean) throws PIHscServerException {
        return streamCommand("RECEIVE_PARTITION_MIGRATION", migPropBean);
    }

    /**
     * Ends the migration on the destination (COMPLETE_PARTITION_MIGRATION: slot, stream id), where
     * the partition runs now; the objects of both systems follow their hypervisors again.
     */
    public PIMigPropBean finishMigration(PIMigPropBean migPropBean) throws PIHscServerException {
        streamCommand("COMPLETE_PARTITION_MIGRATION", migPropBean);
        updateCecs();
        return migPropBean;
    }

    private PIMigPropBean streamCommand(String command, PIMigPropBean migPropBean) throws PIHscServerException {
        mMigPropBean = migPropBean;
        try {
            destCec().getCmdMgr().doPhypCommand(command, new String[] { Integer.toString(migPropBean.getDestLparId()), streamId() });
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("0204", null, e);
        }
        return migPropBean;
    }

    private OmCecMgr destCec() throws PIHscServerException {
        OmCecMgr destCecMgr = OmCecMgr.getCecMgrByCecName(mMigPropBean.getDestCecMtms());
        if (destCecMgr == null) {
            throw new PIHscServerException("1586", new String[] { mMigPropBean.getDestCecMtms() }, null);
        }
        return destCecMgr;
    }

    private String streamId() {
        return String.valueOf(mMigPropBean.getProperty("MigStreamId"));
    }

    /** The partition's name: MigratingLparName, or the user-defined name of the source's partition of that name where this console manages the source. */
    private static String lparName(PIMigPropBean migPropBean) {
        String name = migPropBean.getMigratingLparName();
        OmCecMgr srcCecMgr = OmCecMgr.getCecMgrByCecName(migPropBean.getSrcCecMtms());
        try {
            OmLparMgr lparMgr = (srcCecMgr == null) ? null : srcCecMgr.getLparMgr(name);
            return (lparMgr == null) ? name : lparMgr.getUserDefinedName();
        } catch (RException e) {
            return name;
        }
    }
}
