package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hsc.client.RmtCommandHandler;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.rep.RException;
import com.ibm.hwmca.fw.task.UserContext;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.snia.wbem.cim.UnsignedInt64;

/**
 * The source controller of a migration whose destination system another console manages: the
 * destination's checks and steps are the remote console's (migrremote through its shell, as the
 * retriever runs the query), between which the source's hypervisor sends the partition.
 */
public class OmLparMigSrcRmtController extends OmLparMigSrcController {

    public OmLparMigSrcRmtController(PIMigPropBean migPropBean, UnsignedInt64 streamId) {
        super(migPropBean, streamId);
    }

    public boolean isRemoteDest() {
        return true;
    }

    /** The source's checks, then, where they pass, the destination's (migrremote -o v), whose errors the bean gets. */
    public PIMigPropBean validate() throws PIHscServerException, RException {
        super.validate();
        if (mMigPropBean.getErrorListSize() == 0) {
            addErrors(migrremote("v"));
        }
        return mMigPropBean;
    }

    /**
     * Moves the validated partition: the remote console checks, defines it (the source's slot where the
     * bean names none, else its lowest free one) and takes it from the stream (migrremote -o m, the
     * slot in its reply), the source sends it (sendPartition), the remote console ends the migration
     * (migrremote -o r), and the objects of the source and, where this console manages it too, of the
     * destination follow their hypervisors again.
     */
    public PIMigPropBean migrate() throws PIHscServerException {
        if (mMigPropBean.getDestLparId() <= 0) {
            mMigPropBean.setDestLparId(mLparMgr.getLparIndex());
        }
        PIMigPropBean reply = migrremote("m");
        if (addErrors(reply)) {
            return mMigPropBean;
        }
        mMigPropBean.setDestLparId(reply.getDestLparId());
        sendPartition();
        addErrors(migrremote("r"));
        updateCecs();
        return mMigPropBean;
    }

    /** Adds the reply's errors to the bean; true where it has any. */
    private boolean addErrors(PIMigPropBean reply) {
        for (int i = 0; i < reply.getErrorListSize(); i++) {
            mMigPropBean.addError(reply.getErrorString(i));
        }
        return reply.getErrorListSize() > 0;
    }

    /**
     * Runs migrremote -o op for the destination on the remote console (as RemoteHmcUserName, else the
     * console user) with the bean, the partition named by its user-defined name, in the XML file of
     * the stream, and gives the reply bean; a failure is A318 with its message.
     */
    private PIMigPropBean migrremote(String op) throws PIHscServerException {
        PIMigPropBean request = new PIMigPropBean();
        request.copyFrom(mMigPropBean);
        request.setMigratingLparName(mLparMgr.getUserDefinedName());
        String file = "/tmp/" + mStreamId + ".xml";
        OmLparMigXmlPropBeanConverter.migPropBeanToXmlFile(request, file);
        String user = (String) mMigPropBean.getProperty("RemoteHmcUserName");
        UserContext context = UserContext.getCurrentUserContext();
        if ((user == null || user.length() == 0) && context != null) {
            user = context.getUserid();
        }
        RmtCommandHandler shell = new RmtCommandHandler("ccfw", user, (String) mMigPropBean.getProperty("RemoteHmcIpAddress"));
        try {
            if (shell.exec("migrremote -o " + op + " -m '" + mMigPropBean.getDestCecMtms().replace("'", "'\\''") + "' -f -", file, 1) != 0) {
                throw new PIHscServerException("A318", new String[] { new String(Files.readAllBytes(new File(file).toPath())) }, null);
            }
            return (PIMigPropBean) OmLparMigXmlPropBeanConverter.xmlFileToMigPropBean(file);
        } catch (IOException e) {
            throw new PIHscServerException("A200", e);
        } finally {
            if (RmtCommandHandler.s_cleanTmpFile) {
                new File(file).delete();
            }
        }
    }
}
