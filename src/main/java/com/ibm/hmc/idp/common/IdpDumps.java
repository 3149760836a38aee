/*
 * Sends dump requests for one managed object through the adapter method router: reading a dump,
 * starting several kinds of dump, querying dump lists and node controller dumps, getting and
 * setting dump policies, and querying dump ownership. Every method follows the same sequence:
 * build an input HashMap of named arguments, get the router from
 * CvMethodRouter2.getMethodRouter(), call callAdapterMethod with the client's object id and an
 * adapter method name, then read named keys from the output map. The only state is the IdpClient
 * given to the constructor, and nothing is cached between calls, so the methods can be called in
 * any order. Router failures surface as PIHscClientException; an output key the adapter leaves out
 * gives null, or a runtime exception where the value is dereferenced.
 */
package com.ibm.hmc.idp.common;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hmc.propertybean.cec.PIDumpInfoPropertyBean;
import com.ibm.hmc.propertybean.cec.PIDumpOwnershipInfoPropertyBean;
import com.ibm.hsc.client.PINodeControllerDumpInfoBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.PIHscConstants;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * 
 * 
 * Wrapper for IDP dump functions
 * 
 * 
 */
public class IdpDumps {

    /** idp client object */
    private IdpClient m_client;

    /**
     * @param client
     */
    public IdpDumps(IdpClient client) {
        // The client is kept only for its object id, and getObjectId() is called again on every
        // request rather than stored here.
        m_client = client;
    }

    /**
     * @param dumpType
     * @param side
     * @return dumpFileName
     * @throws PIHscClientException
     */
    public String getDump(String dumpType, String side) throws PIHscClientException {
        // Delegates to the four-argument form with empty fileId and subId, so the adapter always
        // receives all four keys.
        return getDump(dumpType, side, "", "");
    }

    /**
     * @param dumpType
     * @param side
     * @param fileId
     * @param subId
     * @return dumpFileName
     * @throws PIHscClientException
     */
    public String getDump(String dumpType, String side, String fileId, String subId) throws PIHscClientException {

        // The adapter fills outParams in place; the file name comes from its "dumpFileName" key,
        // and a missing key returns null rather than throwing.
        HashMap inParams = new HashMap();
        HashMap outParams = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        inParams.put("dumpType", dumpType);
        inParams.put("side", side);
        inParams.put("fileId", fileId);
        inParams.put("subId", subId);

        // 2 issue call 
        cv.callAdapterMethod(m_client.getObjectId(), "ReadDump", inParams, outParams);

        // 3 return value
        return (String) outParams.get("dumpFileName");
    }

    /**
     * @param side
     * @throws PIHscClientException
     */
    public void initiateDump(String side) throws PIHscClientException {
        // outParams is passed but never read, so success shows only as the absence of a
        // PIHscClientException.
        HashMap inParams = new HashMap();
        HashMap outParams = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        inParams.put("side", side);
        cv.callAdapterMethod(m_client.getObjectId(), "InitializeDump", inParams, outParams);
    }

    /**
     * @param resKey
     * @throws PIHscClientException
     */
    public void initiateResourceDump(String resKey) throws PIHscClientException {
        // Writes the key to standard output before the adapter call, so the line appears even when
        // the call then throws.
        System.out.println("1G5 IDP call reached with key " + resKey);
        HashMap inParams = new HashMap();
        HashMap outParams = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        inParams.put("resourceKey", resKey);
        cv.callAdapterMethod(m_client.getObjectId(), "InitializeResourceDump", inParams, outParams);
    }

    /**
     * @param side
     * @throws PIHscClientException
     */
    public void initiateServiceProcessorDump(String side) throws PIHscClientException {
        HashMap inParams = new HashMap();
        HashMap outParams = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // Same request shape as initiateDump, but sent to the "InitializeSPDump" adapter method.
        inParams.put("side", side);
        cv.callAdapterMethod(m_client.getObjectId(), "InitializeSPDump", inParams, outParams);
    }

    /**
     * @param nodeControllerLocCode
     * @throws PIHscClientException
     */
    public void initiateNodeControllerDump(String nodeControllerLocCode) throws PIHscClientException {
        HashMap inParams = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        inParams.put("nodeControllerLocCode", nodeControllerLocCode);
        // Null is passed as the output map because this request reads no result back.
        cv.callAdapterMethod(m_client.getObjectId(), "InitiateNodeControllerDump", inParams, null);
    }

    /**
     * @param side
     * @return String[] dumpInformation
     * @throws PIHscClientException
     */
    public String[] queryDump(String side) throws PIHscClientException {
        HashMap inParams = new HashMap();
        HashMap outParams = new HashMap();
        // Slot 0 holds the dump count and slots 1 to 3 the platform, fsp and pss counts of "noTypes".
        String[] dumpInformation = new String[4];

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        inParams.put("side", side);

        // 2 issue call 
        cv.callAdapterMethod(m_client.getObjectId(), "QueryDump", inParams, outParams);

        // String.valueOf on a null object gives the text "null", so slot 0 is never null even when
        // "noOfDumps" is missing.
        dumpInformation[0] = String.valueOf((UnsignedInt32) outParams.get("noOfDumps"));

        // A missing "noTypes" leaves dumpTypes null and the loop throws NullPointerException;
        // fewer than three entries make Vector.get throw ArrayIndexOutOfBoundsException, and any
        // entries past the third are ignored.
        Vector dumpTypes = (Vector) outParams.get("noTypes");

        // The three entries are read by position.
        for (int n = 0; n < 3; n++) {
            // Shifted by one because slot 0 already holds the dump count: entry 0 goes to slot 1
            // and entry 2 to slot 3.
            dumpInformation[n + 1] = (String) dumpTypes.get(n);
        }

        return dumpInformation;
    }

    /**
     * @param side
     * @return an arraylist containing dump property bean objects
     * @throws PIHscClientException
     */
    public ArrayList queryDumpNew(String side) throws PIHscClientException {
        HashMap inParams = new HashMap();
        HashMap outParams = new HashMap();
        ArrayList dumpList = new ArrayList();
        String dumpInfo = null;
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        inParams.put("side", side);

        // 2 issue call 
        cv.callAdapterMethod(m_client.getObjectId(), "QueryDumpNew", inParams, outParams);

        // Each entry is an encoded string decoded into one PIDumpInfoPropertyBean, in the
        // adapter's order; an empty Vector gives an empty list, a missing key a
        // NullPointerException.
        Vector dumpTypes = (Vector) outParams.get("dumps");
        for (int n = 0; n < dumpTypes.size(); n++) {
            dumpInfo = (String) dumpTypes.get(n);
            dumpList.add(PIDumpInfoPropertyBean.decode(dumpInfo));
        }
        HMCLogger.log("<-queryDumpNew returns=" + dumpList);
        return dumpList;
    }

    /**
     * @return arraylist of node controller dump info beans
     * @throws PIHscClientException
     */
    public ArrayList queryNodeControllerDump() throws PIHscClientException {
        // No input arguments are needed, but the empty map is still passed to the router.
        HashMap inParams = new HashMap();
        HashMap outParams = new HashMap();
        String nodeStrucString = null;
        ArrayList nodeControllerList = new ArrayList();

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // 2 issue call 
        cv.callAdapterMethod(m_client.getObjectId(), "QueryNodeControllerDump", inParams, outParams);

        Vector nodeStruc = (Vector) outParams.get("nodeControllerDump");

        // One PINodeControllerDumpInfoBean is decoded per string, in Vector order; a missing
        // "nodeControllerDump" key makes elements() throw NullPointerException.
        for (Enumeration enu = nodeStruc.elements(); enu.hasMoreElements();) {
            nodeStrucString = (String) enu.nextElement();
            nodeControllerList.add(PINodeControllerDumpInfoBean.decode(nodeStrucString));
        }
        return nodeControllerList;
    }

    /**
     * Get dump parameters
     * 
     * @return String[] dumpInformation
     * @throws PIHscClientException
     */
    public String[] getDumpParameters() throws PIHscClientException {
        HashMap inParams = new HashMap();
        HashMap outParams = new HashMap();
        // Only slots 0 to 2 are assigned below, from the collection, hardware and hypervisor
        // policies in that order.
        String[] dumpInformation = new String[4];

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // 2 issue call 
        cv.callAdapterMethod(m_client.getObjectId(), "GetDumpParameters", inParams, outParams);

        // Each UnsignedInt8 becomes its text form through String.valueOf; a missing key gives the
        // text "null".
        dumpInformation[0] = String.valueOf((UnsignedInt8) outParams.get("dumpCollectionPolicy"));

        dumpInformation[1] = String.valueOf((UnsignedInt8) outParams.get("hardwareContentPolicy"));

        dumpInformation[2] = String.valueOf((UnsignedInt8) outParams.get("phypContentPolicy"));

        return dumpInformation;
    }

    /**
     * Set dump parameters
     * 
     * @param dumpCollectionPolicy
     * @param dumpHardwareContentPolicy
     * @param dumpHypContentPolicy
     * @throws PIHscClientException
     */
    public void setDumpParameters(UnsignedInt8 dumpCollectionPolicy, UnsignedInt8 dumpHardwareContentPolicy,
            UnsignedInt8 dumpHypContentPolicy) throws PIHscClientException {
        
        HashMap inParams = new HashMap();
        HashMap outParams = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        
        // set change mask
        BitSet changeMask = (BitSet) PIHscConstants.SET_DUMPPARMS_CHANGEMASK.clone();
        // The mask object is a copy of the one in PIHscConstants. Clearing it first means only
        // the bits set below for this call are sent.
        changeMask.clear();
        // Bit 15 is set only when the collection policy is 1 or 2. Example: collection 2, hardware
        // 3 and hypervisor 0 set bits 15 and 13 and leave bit 14 clear.
        if (dumpCollectionPolicy.toString().equals("2") || dumpCollectionPolicy.toString().equals("1")) {
            changeMask.set(15);
        }
        
        // Bit 14 is set only when the hardware content policy is 1 or 4.
        if (dumpHardwareContentPolicy.toString().equals("1") || dumpHardwareContentPolicy.toString().equals("4")) {
            changeMask.set(14);
        }
        
        // Bit 13 is set for any hypervisor content policy from 0 to 5; a value of 6 or more leaves
        // it clear.
        if (dumpHypContentPolicy.toString().equals("0")
                || dumpHypContentPolicy.toString().equals("1")
                || dumpHypContentPolicy.toString().equals("2")
                || dumpHypContentPolicy.toString().equals("3")
                || dumpHypContentPolicy.toString().equals("4")
                || dumpHypContentPolicy.toString().equals("5"))
        {
            changeMask.set(13);
        }
        
        // set changmask done
        UnsignedInt16 dumpParmsChangeMask = ByteUtilities.bitSetToUnsignedInt16(changeMask);
        // The mask travels as an UnsignedInt16 built by ByteUtilities from the bits set above.
        inParams.put("changeMask", dumpParmsChangeMask);

        // All three policies are sent even when their mask bit is clear.
        inParams.put("dumpCollectionPolicy", dumpCollectionPolicy);
        inParams.put("hardwareContentPolicy", dumpHardwareContentPolicy);
        inParams.put("phypContentPolicy", dumpHypContentPolicy);

        // 2 issue call 
        cv.callAdapterMethod(m_client.getObjectId(), "SetDumpParameters", inParams, outParams);
    }

    /**
     * get dump info
     * 
     * @param dumpFileName
     * @return Hashtable output
     * @throws PIHscClientException
     */
    public Hashtable getDumpInfo(String dumpFileName) throws PIHscClientException {

        // Renames the adapter keys "fileSize" and "inProgSize" to "dump sizes" and "inProg size"
        // in the returned table.
        HashMap inParams = new HashMap();
        HashMap outParams = new HashMap();
        Hashtable output = new Hashtable();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

        inParams.put("dumpFileName", dumpFileName);

        // 2 issue call 
        cv.callAdapterMethod(m_client.getObjectId(), "GetDumpInfo", inParams, outParams);

        // 3 return value
        String dumpSize = (String) outParams.get("fileSize");
        String inProgSize = (String) outParams.get("inProgSize");
        // Hashtable rejects null values, so a missing "fileSize" or "inProgSize" makes these puts
        // throw NullPointerException.
        output.put("dump sizes", dumpSize);
        output.put("inProg size", inProgSize);

        return output;
    }

    /**
     * query the dump ownership list 
     * 
     * @param side
     * @param dumpType
     * @return arraylist of dump ownerinfo property bean
     * @throws PIHscClientException
     */
    public ArrayList queryDumpOwnership(String dumpType, String side) throws PIHscClientException {
        // Logs both inputs on entry and the decoded list on exit through HMCLogger.
        HMCLogger.log("queryDumpOwnership with dumpType="+dumpType+" ->");
        HMCLogger.log("queryDumpOwnership with side="+side);
        HashMap inParams = new HashMap();
        HashMap outParams = new HashMap();
        ArrayList ownerInfoList = new ArrayList();
        String dumpInfo = null;
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        inParams.put("dumpType", dumpType);
        inParams.put("side", side);

        // 2 issue call 
        cv.callAdapterMethod(m_client.getObjectId(), "QueryDumpOwnership", inParams, outParams);

        // Same decode loop as queryDumpNew, also under the "dumps" key, but each string becomes a
        // PIDumpOwnershipInfoPropertyBean, in adapter order.
        Vector dumpOwners = (Vector) outParams.get("dumps");
        for (int n = 0; n < dumpOwners.size(); n++) {
            dumpInfo = (String) dumpOwners.get(n);
            ownerInfoList.add(PIDumpOwnershipInfoPropertyBean.decode(dumpInfo));
        }
        HMCLogger.log("<-queryDumpOwnership returns="+ownerInfoList);
        return ownerInfoList;
    }

    /**
     * @return String[] with tool type and client id
     * @throws PIHscClientException
     */
    public String[] queryPendingDumpOwnership() throws PIHscClientException {
        HashMap inParams = new HashMap();
        HashMap outParams = new HashMap();
        // Slot 0 holds the tool type and slot 1 the client id; either is null when the adapter
        // leaves out its key.
        String[] ownerInfo = new String[2];
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

        // 2 issue call 
        cv.callAdapterMethod(m_client.getObjectId(), "QueryPendingDumpOwnership", inParams, outParams);

        String toolType = (String) outParams.get("toolType");
        // The adapter key is spelled "clientID" with a capital D.
        String clientId = (String) outParams.get("clientID");

        ownerInfo[0] = toolType;
        ownerInfo[1] = clientId;

        return ownerInfo;
    }
}
