/*
 * Reconciles the connection instances associated with a system's repository object against the
 * connection table from the command manager's getAllConnInfo, keyed by Integer vport. update
 * matches each existing instance's LocationCode against every reported entry, refreshing matches
 * with rebuildConn and deleting instances with no match. It then creates instances through
 * createConn for reported entries whose location code matched no instance. getLocCode is applied
 * on both passes so entries of unknown side stay distinct per vport. getConnectionStatus reads the
 * same associated instances to fill a status bean, and indications go through the
 * HSCEventIndicationMgr singleton.
 */
package com.ibm.hsc.objmgr.frame;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.FspQueryData;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class OmFrameConnUpdater {

    /**
     * Typed as OmSysMgr so both constructors can share it; the frame constructor therefore relies
     * on OmFrameMgr being assignable to OmSysMgr.
     */
    private com.ibm.hsc.objmgr.sys.OmSysMgr mFrameMgr = null;

    /** the association of the system's class to its connections: 121 a frame's */
    private int mAssoc = 121;

    /**
     * Keeps the default association 121, so rebuildConn writes ConnectionType 1.
     */
    OmFrameConnUpdater(OmFrameMgr frameMgr) {
        mFrameMgr = frameMgr;
    }

    /** The connections of a CEC, associated with it through assoc; their ConnectionType 0 (a frame's 1). */
    public OmFrameConnUpdater(com.ibm.hsc.objmgr.sys.OmSysMgr sysMgr, int assoc) {
        mFrameMgr = sysMgr;
        mAssoc = assoc;
    }

    /** The system's connections (address, location code, state) as an encoded PISysConnStatusBean. */
    public String getConnectionStatus() throws RException {
        com.ibm.hsc.client.PISysConnStatusBean bean = new com.ibm.hsc.client.PISysConnStatusBean();
        Vector conns = mFrameMgr.getObject().associators(mAssoc);
        // The null check sits in the loop condition, so a null result yields an encoded bean with
        // no rows; row index i follows the association order.
        for (int i = 0; conns != null && i < conns.size(); i++) {
            RObject conn = (RObject) conns.get(i);
            bean.setProperty("PROP_MTMS", mFrameMgr.getSysName(), i);
            bean.setProperty("PROP_IP_ADDR", conn.getProperty("IPAddress"), i);
            bean.setProperty("PROP_LOC_CODE", conn.getProperty("LocationCode"), i);
            bean.setProperty("PROP_ERR_REASON", String.valueOf(conn.getProperty("ConnectionState")), i);
            bean.setProperty("PROP_CONN_STATE", conn.getProperty("ConnectionState"), i);
        }
        return bean.encode();
    }

    public void update() throws RException {
        FSPCmdMgr cmdMgr = mFrameMgr.getCmdMgr();
        Hashtable queryDataHash = cmdMgr.getAllConnInfo();
        // A null table is treated as empty, so every existing connection instance is deleted and
        // none is created.
        if (queryDataHash == null) {
            queryDataHash = new Hashtable();
        }
        Vector connInsts =
            mFrameMgr.getObject().associators(mAssoc);
        if (connInsts != null) {
            HMCLogger.log("connInsts: " + connInsts.size());
        } else {
            HMCLogger.log("connInsts is null");
        }
        Vector existingList = new Vector();

        if ((connInsts != null) && (connInsts.size() > 0)) {
            for (int i = 0 ; i < connInsts.size() ; i++) {
                RObject conn = (RObject) connInsts.elementAt(i);
                String locCode = (String)conn.getProperty(
                    "LocationCode");
                HMCLogger.log("locCode: " + locCode);
                boolean found = false;

                // Every entry is scanned rather than stopping at the first match, so two vports
                // with the same derived location code both rebuild this instance and add its code
                // to existingList twice.
                Enumeration keys = queryDataHash.keys();
                while (keys.hasMoreElements()) {
                    Integer vport = (Integer)keys.nextElement();
                    FspQueryData queryData =
                        (FspQueryData)queryDataHash.get(vport);
                    String queryDataLocCode = getLocCode(
                        queryData.getLocationCode(), vport);
                    // equals is called on the derived code, so an instance whose LocationCode is
                    // null never matches and is deleted.
                    if (queryDataLocCode.equals(locCode)) {
                        HMCLogger.log("found query data, update");
                        found = true;
                        // The clone holds the state before rebuildConn and is sent as the original
                        // with the indication, which goes out only when rebuildConn reports a
                        // change.
                        RObject origInst = (RObject)conn.clone();
                        if (rebuildConn(conn, queryData)) {
                            com.ibm.hsc.indication.server.HSCEventIndicationMgr.getInstance().sendIndication(
                                4, conn, origInst);
                        }
                        HMCLogger.log("Add to exist list");

                        // add to existing list
                        existingList.addElement(locCode);
                    }
                }
                if (!found) {
                    HMCLogger.log("cannot find query data, remove conn inst");

                    // query data doesn't exist
                    conn.deleteInstance();
                    com.ibm.hsc.indication.server.HSCEventIndicationMgr.getInstance().sendIndication(
                        2, conn, null);
                }
            }
        }

        // query data
        Enumeration keys = queryDataHash.keys();
        HMCLogger.log("end of update");
        // Creates instances for entries whose derived code no existing instance carried; an entry
        // at vport 5 reported as SIDE_UNKNOWN becomes "SIDE_UNKNOWN_5" and is created unless an
        // instance already has that code.
        while (keys.hasMoreElements()) {
            Integer vport = (Integer)keys.nextElement();
            FspQueryData queryData =
                (FspQueryData)queryDataHash.get(vport);
            String locCode = getLocCode(queryData.getLocationCode(), vport);
            HMCLogger.log("check locCode: " + locCode);
            if (existingList.indexOf(locCode) != -1) {
                HMCLogger.log("found in existing list, continue");
                continue;
            }
            HMCLogger.log("create new conn inst for vport" + vport);
            createConn(new UnsignedInt32(vport.intValue()), locCode, queryData);
        }
    }

    /**
     * Gives entries without a known side a per-vport code, e.g. vport 7 gives "SIDE_UNKNOWN_7", so
     * several such connections do not collapse into one; the argument must be non-null since
     * equals is called on it.
     */
    private String getLocCode(String origLocCode, Integer vport) {
        if (origLocCode.equals("SIDE_UNKNOWN")) {
            return "SIDE_UNKNOWN_" + vport;
        }
        return origLocCode;
    }

    private void createConn(UnsignedInt32 vport, String locCode,
        FspQueryData queryData) throws RException {
        RObject conn = new RObject("root/ibmhscS1_0",
            30);
        conn.setProperty("SystemName",
            mFrameMgr.getSysName());
        conn.setProperty("LocationCode", locCode);
        conn.setProperty("Vport", vport);
        // Identifying properties are set before addInstance and the association after it; state
        // and address are filled afterward by rebuildConn, whose result is ignored because the
        // creation indication is sent either way.
        conn.addInstance();
        conn.addAssociation(mAssoc, mFrameMgr.getObject().getObjectId());
        rebuildConn(conn, queryData);
        com.ibm.hsc.indication.server.HSCEventIndicationMgr.getInstance().sendIndication(1, conn, null);
    }

    /**
     * ConnectionType is 1 (a frame's, else 0), and Hostname and IPAddress both take getIpAddress. Returns true
     * if any property changed.
     */
    private boolean rebuildConn(RObject conn, FspQueryData queryData)
        throws RException {
        // Each setProperty call runs even after one reports a change, so all four properties are
        // written every time.
        boolean result = false;
        if (conn.setProperty("ConnectionType",
            new UnsignedInt16(mAssoc == 121 ? 1 : 0))) {
            result = true;
        }
        if (conn.setProperty("ConnectionState",
            queryData.getCmdServerConnState())) {
            result = true;
        }
        if (conn.setProperty("Hostname",
            queryData.getIpAddress())) {
            result = true;
        }
        if (conn.setProperty("IPAddress",
            queryData.getIpAddress())) {
            result = true;
        }
        return result;
    }

}
