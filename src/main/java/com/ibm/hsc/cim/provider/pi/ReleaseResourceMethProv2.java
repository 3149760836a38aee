/*
 * A second provider form that resolves the CEC manager by the object name held in an
 * RClientObjectId and dispatches three methods to it by case-insensitive name. Inputs arrive as
 * plain Java objects at fixed positions rather than as CIM values or properties. Each result is
 * added to the output vector as one Hashtable keyed by the output name. The SR-IOV logical port
 * release turns any message collected by the manager into an exception, with the error code chosen
 * by whether any ports were released.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class ReleaseResourceMethProv2 extends PIHscMProviderBase2 {
    private static final String CLASS = "ReleaseResourceMethProv2";

    public ReleaseResourceMethProv2() {}

    /**
     * Only RException is wrapped with code 1585; the finally block logs completion on every path,
     * including unknown-method and wrapped errors.
     */
    public UnsignedInt8 invokeMethodImpl(RClientObjectId rid, String methodName, Vector inParms, Vector outParms) throws PIHscServerException {

        HMCLogger.log(CLASS+" : invokeMethodImpl : methodName = " + methodName);

        // initial get cec initialization
        String cecName = _getObjectName(rid);
    	OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
    	
        try {            
            if ("ListMemoryReleasablePartitions".equalsIgnoreCase(methodName)) {
                return listMemoryReleasablePartitions(cecMgr, inParms, outParms);
            }
            else if ("ReleaseMemoryResource".equalsIgnoreCase(methodName)) {
                return releaseMemoryResource(cecMgr, inParms, outParms);
            }
            else if ("ReleaseSRIOVLogicalPorts".equalsIgnoreCase(methodName))
			{
				return releaseSRIOVLPs(cecMgr, inParms, outParms);
			}
            else {
                HMCLogger.log( "Unknown method invoked");
                // The unknown method name is passed as the message argument.
                throw new PIHscServerException("1581", new String[]{methodName},null);
            }
        }
        catch (RException re) {
            throw new PIHscServerException("1585",re);
        }
        finally {
            HMCLogger.log(CLASS+" : invokeMethodImpl : methodName = " + methodName + " done");
        }
    }
    
    /**
     * Element 0 must already be an UnsignedInt8 pool id; the manager's bean is returned as is
     * under the ReleasePartitionBean key, without encoding.
     */
    private UnsignedInt8 listMemoryReleasablePartitions(OmCecMgr cecMgr,
               			    	       				    Vector inParms, 
               			    	       				    Vector outParms)
        throws PIHscServerException, RException
    {
        // java data types
        UnsignedInt8                    	poolId = null;
        com.ibm.hsc.client.ReleasePartitionBean	releaseBean = null;
        Hashtable  rlpartition;
           
        // extract the input params
        //poolId 
        poolId = (UnsignedInt8)inParms.elementAt(0);
        
        // call the command mgr for processing
        releaseBean = cecMgr.listMemoryReleasablePartitions(poolId, null);
        
        //ReleasePartitionBean
        rlpartition = new Hashtable();
        rlpartition.put("ReleasePartitionBean", releaseBean);
        // One Hashtable per output, keyed by the output parameter name, is the output convention
        // of this provider.
        outParms.add(rlpartition);
        
	    return new UnsignedInt8((short) 0);
    }        
    
    /**
     * Element 0 must be a ReleasePartitionBean object and element 1 a Boolean; a different type
     * fails with ClassCastException.
     */
    private UnsignedInt8 releaseMemoryResource(OmCecMgr cecMgr, 
               			    	       		   Vector inParms, 
               			    	       		   Vector outParms)
        throws PIHscServerException, RException
    {
        // java data types
        Boolean stopOnErr = Boolean.FALSE;
        long	totalMemReleased = 0;
        Hashtable  totMemResource;
        	   
        // extract the input params
        // ReleasePartitionBean
        com.ibm.hsc.client.ReleasePartitionBean releaseBean = (com.ibm.hsc.client.ReleasePartitionBean)inParms.elementAt(0);
        
        //stopOnError
        stopOnErr = (Boolean)inParms.elementAt(1);            
        
        // call the command mgr for processing
       	totalMemReleased = cecMgr.releaseMemoryResource(releaseBean,stopOnErr);


        //TotalMemoryReleased 
        UnsignedInt32 totalReleased = new UnsignedInt32(totalMemReleased);
        // The total is added under the TotalMemoryReleased key as an UnsignedInt32.
        totMemResource = new Hashtable();
        totMemResource.put("TotalMemoryReleased", totalReleased);
        outParms.add(totMemResource);
         
       	return new UnsignedInt8((short) 0);
    }
    
    /**
     * Takes the bean at position 0 and the stop-on-error flag at position 1, and lets the manager
     * release the ports and append any messages to msgBuf. Outputs are added only when msgBuf
     * stays empty; for example, a count of 3 with no messages adds a Hashtable mapping
     * totalLogicalPortsReleased to 3.
     */
    private UnsignedInt8 releaseSRIOVLPs(OmCecMgr cecMgr, Vector inParms, Vector outParms) throws PIHscServerException, RException
    {
        HMCLogger.log("Entering:ReleaseResourceMethProv2::releaseSRIOVLPs()");

        // java data types
        Boolean stopOnErr = Boolean.FALSE;
        int totalLPsReleased = 0;
        Hashtable totalLPsReleds;

        // extract the input params
        // ReleasePartitionBean
        com.ibm.hsc.client.ReleasePartitionBean releaseBean = (com.ibm.hsc.client.ReleasePartitionBean)inParms.elementAt(0);

        //stopOnError
        stopOnErr = (Boolean)inParms.elementAt(1);

        // Filled by the manager; its content alone decides whether the call fails.
        StringBuffer msgBuf = new StringBuffer();

        // call the cec mgr for processing
        totalLPsReleased = cecMgr.releaseSRIOVLPs(releaseBean, stopOnErr, msgBuf);

        HMCLogger.log("msgBuf:"+msgBuf.toString());

        // Any message makes the call fail, even when some ports were released.
        if(msgBuf.toString().length() > 0) {

            // Code 1263 is used when at least one port was released and 1264 when none was, with
            // the messages passed as the argument.
            if(totalLPsReleased > 0) {
                throw new PIHscServerException("1263",
                                                        new String[]{msgBuf.toString()},null);
            } else {
                throw new PIHscServerException("1264",
                                               new String[]{msgBuf.toString()},null);
            }
        }

        //Total number of LPs released from SRIOV Logical-Port
        UnsignedInt32 totalReleased = new UnsignedInt32(totalLPsReleased);
        totalLPsReleds = new Hashtable();
        totalLPsReleds.put("totalLogicalPortsReleased", totalReleased);
        outParms.add(totalLPsReleds);

        HMCLogger.log("Exiting:ReleaseResourceMethProv2::releaseSRIOVLPs()");

        return new UnsignedInt8((short) 0);
    }    

}
