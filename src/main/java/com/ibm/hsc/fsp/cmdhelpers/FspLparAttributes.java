/*
 * Holds the attributes of one LPAR, either read from the hypervisor through
 * FSPCmdMgr.doPhypCommand or set directly by the five-argument constructor. getLparAttributesCmd
 * and getLparAttributesV2Cmd each send one query for the given LPAR id, copy fields from the
 * response Hashtable into this instance and return this, so a caller can create and fill an object
 * in one expression. The V2 query also fills the availability priority and error-reporting fields.
 * The getters return whatever the last fill left, and null for any field never set.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Class representing the LPAR attibutes on the fsp
 */
public class FspLparAttributes {
    /**
     * Command names for the two hypervisor queries; the constants after them are keys of the
     * response Hashtable and of each host-list entry.
     */
    private static final String GET_LPAR_ATTRIBUTES = "GET_LPAR_ATTRIBUTES";
    private static final String GET_LPAR_ATTRIBUTES_V2 = "GET_LPAR_ATTRIBUTES_V2";
    private static final String HOST_LP_LIST = "HOST_LP_LIST";
    private static final String HOST_ID = "HOST_ID";
    private static final String CLUSTER_LPAR_ID = "CLUSTER_LPAR_ID";
    private static final String PAR_TYPE = "PAR_TYPE";
    private static final String SHARED_POOL_UTIL_AUTH = "SHARED_POOL_UTIL_AUTH";
    private static final String ELECT_ERR_REPORTING = "ELECT_ERR_REPORTING";
    private static final String LPAR_AVAIL_PRIORITY = "LPAR_AVAIL_PRIORITY";

    /**
     * Each field stays null until a constructor or query sets it; the first query version leaves
     * mElectErrReporting and mLPARAvailPriority unchanged.
     */
    private UnsignedInt16 mClusterId;
    private UnsignedInt16[] mHostingLps;
    private UnsignedInt8 mSharedPoolUtilAuth;
    private UnsignedInt8 mElectErrReporting;
    private UnsignedInt16 mLPARAvailPriority;

    @Override
    public String toString() {
        String clusterIDStr = "clusterID=";
        String hostingLpsStr = "powerControllingPartitions=";
        String sharedPoolUtilAuthStr = "sharedPoolUtilAuth=";
        String electErrReportingStr = "electErrReporting=";
        String lparAvailPriorityStr = "lparAvailPriority=";

        // A null field prints as its bare label, so the string can be built before any query has
        // run.
        if (mClusterId != null) {
            clusterIDStr += mClusterId.toString();
        }

        if (mHostingLps != null) {
            StringBuffer hostLps = new StringBuffer();
            for (int i = 0; i < mHostingLps.length; i++) {
                hostLps.append(mHostingLps[i].toString() + " ");
            }
            hostingLpsStr += hostLps.toString();
        }

        if (mSharedPoolUtilAuth != null) {
            sharedPoolUtilAuthStr += mSharedPoolUtilAuth.toString();
        }

        if (mLPARAvailPriority != null) {
            lparAvailPriorityStr += mLPARAvailPriority.toString();
        }

        if (mElectErrReporting != null) {
            electErrReportingStr += mElectErrReporting.toString();
        }

        return clusterIDStr + "; " + hostingLpsStr + ";" + sharedPoolUtilAuthStr + ";" + lparAvailPriorityStr + ";" + electErrReportingStr;
    }

    /**
     * Default constructor
     */
    FspLparAttributes() {
    }

    /**
     * Constructor that takes the attribute values directly instead of querying the FSP
     */
    FspLparAttributes(UnsignedInt16 clusterId, UnsignedInt16[] hostingLps, UnsignedInt8 sharedPoolUtilAuth, UnsignedInt8 electErrReporting, UnsignedInt16 lparAvailPriority) {
        // Stores the values as given, arrays included, with no query or check.
        this.mClusterId = clusterId;
        this.mHostingLps = hostingLps;
        this.mSharedPoolUtilAuth = sharedPoolUtilAuth;
        this.mElectErrReporting = electErrReporting;
        this.mLPARAvailPriority = lparAvailPriority;
    }

    /**
     * Retrieves the clusterId, powerControllingPartition and shared pool utilization authority info of an LPAR
     * 
     * @throws PIHscCmdMgrException
     * @return this
     */
    FspLparAttributes getLparAttributesCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId) throws PIHscServerException, PIHscCmdMgrException {
        Hashtable response = null;

        // The response must hold a HOST_LP_LIST array; each element is a Hashtable whose HOST_ID
        // becomes one entry of mHostingLps, in response order.
        response = cmdMgr.doPhypCommand(GET_LPAR_ATTRIBUTES, new String[] { lparId.toString() });

        this.mClusterId = (UnsignedInt16) response.get(CLUSTER_LPAR_ID);

        Object[] hostList = (Object[]) response.get(HOST_LP_LIST);
        this.mHostingLps = new UnsignedInt16[hostList.length];
        for (int index = 0; index < hostList.length; index++) {
            Hashtable ht = (Hashtable) hostList[index];
            this.mHostingLps[index] = (UnsignedInt16) ht.get(HOST_ID);
        }

        this.mSharedPoolUtilAuth = (UnsignedInt8) response.get(SHARED_POOL_UTIL_AUTH);

        return this;
    }

    /**
     * Retrieves the clusterId, powerControllingPartition, shared pool utilization authority, availability priority and
     * electronic error reporting info of an LPAR
     * 
     * @param cmdMgr
     * @throws PIHscCmdMgrException
     * @return this
     */
    FspLparAttributes getLparAttributesV2Cmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId) throws PIHscCmdMgrException {
        Hashtable response = null;

        // Parses the response the same way as getLparAttributesCmd, plus the two V2 keys; this
        // method declares only PIHscCmdMgrException.
        response = cmdMgr.doPhypCommand(GET_LPAR_ATTRIBUTES_V2, new String[] { lparId.toString() });

        this.mClusterId = (UnsignedInt16) response.get(CLUSTER_LPAR_ID);

        Object[] hostList = (Object[]) response.get(HOST_LP_LIST);
        this.mHostingLps = new UnsignedInt16[hostList.length];
        for (int index = 0; index < hostList.length; index++) {
            Hashtable ht = (Hashtable) hostList[index];
            this.mHostingLps[index] = (UnsignedInt16) ht.get(HOST_ID);
        }

        this.mSharedPoolUtilAuth = (UnsignedInt8) response.get(SHARED_POOL_UTIL_AUTH);
        // Hashtable.get yields null for a key missing from the response, so that field is then
        // stored as null.
        this.mLPARAvailPriority = (UnsignedInt16) response.get(LPAR_AVAIL_PRIORITY);
        this.mElectErrReporting = (UnsignedInt8) response.get(ELECT_ERR_REPORTING);

        return this;
    }

    /**
     * Get this LPARs ClusterLparId
     * 
     * @return UnsignedInt16
     */
    public UnsignedInt16 getClusterLparId() {
        return this.mClusterId;
    }

    /**
     * Get the hosting LPAR Ids for this LPAR
     * 
     * @return UnsignedInt16[]
     */
    public UnsignedInt16[] getPowerCtrlPartitions() {
        // Returns the stored array itself, so changes made by the caller show up in this object.
        return this.mHostingLps;
    }

    /**
     * Get the shared pool utilization authority for this LPAR
     * 
     * @return UnsignedInt8
     */
    public UnsignedInt8 getSharedPoolUtilAuth() {
        return mSharedPoolUtilAuth;
    }

    /**
     * Get the electronic error reporting attribute for this LPAR
     * 
     * @return UnsignedInt8
     */
    public UnsignedInt8 getElectErrReporting() {
        return mElectErrReporting;
    }

    /**
     * Get the LPARAvailPriority attribute for this LPAR
     * 
     * @return UnsignedInt16
     */
    public UnsignedInt16 getLPARAvailPriority() {
        return mLPARAvailPriority;
    }

}
