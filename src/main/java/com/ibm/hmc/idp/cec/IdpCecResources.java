/*
 * Finds and recovers processor, memory and I/O resources of the partitions on one CEC, and handles
 * memory release and reserved-slot settings. The CPU and memory queries load partition objects
 * through IdpLparTasks and keep those whose pending and runtime values differ, wrapping each one
 * as a PILPARDataBean. The I/O query and every recovery, release and slot operation instead send a
 * named request to the adapter on the CEC's object id. When the CPU or memory recovery methods get
 * no partition names, they first ask IdpLparTasks to fill a fresh vector with internal names.
 */
package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.idp.lpar.IdpLparTasks;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIIOSlotDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.rep.client.RClientObject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * CEC scope operations that are implemented in the client.
 * 
 */
public class IdpCecResources  
{
    private IdpCecClient  m_cecClient;

	/**
	 * Shared empty vector sent when getRecoverableIOSlots gets null; here it is only put into the
	 * input map.
	 */
	private static final Vector EMPTY_VECTOR = new Vector();
	
    public IdpCecResources( IdpCecClient cecClient )
    {
        m_cecClient = cecClient;
    }

    /**
     * Retrieve the partitions whose pending and runtime processor counts differ.
     *
     * @return              A vector of PILPARDataBean objects.
     */

    public Vector getRecoverableCPU (Vector lpars)  throws PIHscClientException
    {
        Vector cpuList = new Vector();
        IdpLparTasks ict = new IdpLparTasks( m_cecClient );
        
        LinkedList rObjectLL = null;
        
        // A null or empty list passes a null name array to getLparsRObject rather than an empty
        // one.
        if( lpars == null || lpars.size() == 0)
        {
            rObjectLL = ict.getLparsRObject((String[])null,false);
        }
        else
        {
            // The elements are copied into a typed array, so every entry must be a String or
            // toArray throws ArrayStoreException.
            String[] nameBuf = (String[])lpars.toArray(new String[lpars.size()]);
            rObjectLL = ict.getLparsRObject(nameBuf,false);
        } 

        if(rObjectLL != null)
        {	
        	if(rObjectLL.size()>0)
        	{
        	    for(int i=0; i<rObjectLL.size(); i++)
        	    {
        		    RClientObject rco = (RClientObject)rObjectLL.get(i);
        			// Both counts are CIM unsigned 16-bit properties, and a partition counts as
        			// recoverable when they differ. For example, pending 4 and runtime 2 adds a
        			// bean, while 4 and 4 does not.
        			int pendAllocProcs = ((UnsignedInt16)rco.getProperty("PendAllocProcs")).intValue();
        			int runtimeProcs = ((UnsignedInt16)rco.getProperty("RuntimeProcs")).intValue();
        			if(pendAllocProcs != runtimeProcs)
        			{
                        cpuList.addElement(new PILPARDataBean(rco));
        			}
        	    }
        	}
        }

        return cpuList;
    }
	

	/**
	 * Unlike the CPU and memory queries, the slots are chosen by the adapter. This method only
	 * copies the returned slots vector, in order, into a new vector.
	 */
	public Vector getRecoverableIOSlots(Vector lparNames) throws PIHscClientException
	{
		HashMap inArgs  = new HashMap();
		HashMap outArgs = new HashMap();
		
		if (null == lparNames)
		{
			lparNames = EMPTY_VECTOR;
		}
		
		inArgs.put("lparNames", lparNames);
		
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "GetRecoverableIOSlots", inArgs, outArgs);

		Vector recoverableSlots = new Vector();

		Vector encodedSlots = (Vector)outArgs.get("slots");
		for (int i = 0; i < encodedSlots.size(); ++i)
		{
			// The cast checks that each element is a PIIOSlotDataBean, so a wrong element type
			// fails here with ClassCastException rather than later in the caller.
			recoverableSlots.addElement((PIIOSlotDataBean)encodedSlots.get(i));
		}
		
		return recoverableSlots;		
	}

	
    public Vector getRecoverableMemory (Vector lparNames) throws PIHscClientException
    {
        IdpLparTasks ict = new IdpLparTasks( m_cecClient );
        
		LinkedList rObjectLL = null;  	    
		
        if( lparNames == null || lparNames.size() == 0)
        {
            rObjectLL = ict.getLparsRObject((String[])null,false);
        }
        else
        {
            String[] nameBuf = (String[])lparNames.toArray(new String[lparNames.size()]);
    	    rObjectLL = ict.getLparsRObject(nameBuf,false);
        }        
        
   		Vector partitionList = new Vector();
        if(rObjectLL != null)
        {	
        	if(rObjectLL.size()>0)
        	{
        	    for(int i=0; i<rObjectLL.size(); i++)
        	    {
        	    	RClientObject rco = (RClientObject)rObjectLL.get(i);
        			// Memory values are unsigned 32-bit properties compared as ints. A partition
        			// with pending 2048 and runtime 1024 is returned; one with equal values is
        			// not.
        			if(((UnsignedInt32)(rco.getProperty("PendAllocMem"))).intValue() !=
        			   ((UnsignedInt32)(rco.getProperty("RuntimeMem"))).intValue() )
        			{
        			    partitionList.addElement(new PILPARDataBean(rco));
        			}
        	    }
        	}
        }

    	return partitionList;
    }	
    
    /**
     * Sends cpuRecovery for the given partitions, and no output is read.
     */
    public void recoverCPUResources(Vector partitionNames) throws PIHscClientException
    {
    	HashMap inArgs = new HashMap();
    	
		// get internal names if list is null or empty
		if (partitionNames == null || partitionNames.size() == 0)
		{
		    //get internal names
		    IdpLparTasks lparTask = new IdpLparTasks(m_cecClient);
    		// A new vector is created rather than filling the caller's, so an empty vector passed
    		// in is left unchanged.
    		partitionNames = new Vector();
    		lparTask.getPartitionInternalNames(null, partitionNames);
		}

    	inArgs.put("PartitionNames", partitionNames);
    	
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "cpuRecovery", inArgs, null);
    }

	/**
	 * Each DRC index arrives as a String and is parsed into an UnsignedInt32, keeping the order of
	 * drcIndices. Unlike the CPU and memory recovery methods, partitionNames is sent as given,
	 * with no default fill.
	 */
	public void recoverIoResources (Vector partitionNames, Vector drcIndices)  throws PIHscClientException
    {
    	// create vector to hold UnsignedInt32s - one per index
		Vector<UnsignedInt32> drcInt32Vec = new Vector<UnsignedInt32>();

		// parse the string representation and use those values to create the UnsignedInt32 objects
		for(int k=0; k<drcIndices.size(); k++)
		{
			// get the string version
			String strValue = (String)drcIndices.get(k);
			
			//create UnsignedInt32 from string version
			UnsignedInt32 theValue = new UnsignedInt32(strValue);
			
			// add to list
			drcInt32Vec.add(theValue);
		}

    	// drop into arguments collection
		HashMap inParams = new HashMap();
        inParams.put("PartitionNames", partitionNames);
        inParams.put("DRCIndices", drcInt32Vec);

        // submit request
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "ioRecovery", inParams, null);
    }
	
	/**
	 * Same flow as recoverCPUResources, but issues memRecovery.
	 */
	public void recoverMemResources (Vector partitionNames) throws PIHscClientException 
    {
		HashMap inArgs = new HashMap();

		// get internal names if list is null or empty
		if (partitionNames == null || partitionNames.size() == 0)
		 {
		    //get internal names
		    IdpLparTasks lparTask = new IdpLparTasks(m_cecClient);
		    partitionNames = new Vector();
		    lparTask.getPartitionInternalNames(null, partitionNames);
		 }
		
    	inArgs.put("PartitionNames", partitionNames);
    	
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "memRecovery", inArgs, null);
    }
    
    /**
     * The pool id is wrapped as an unsigned 8-bit value. The result is the bean stored under
     * ReleasePartitionBean, or null if none is stored.
     */
    public ReleasePartitionBean ListMemoryReleasablePartitions (short PoolID) throws PIHscClientException 
    {
    	HMCLogger.log("Entering:IdpCecResources::ListMemoryReleasablePartitions()");
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		
    	inArgs.put("PoolID", new UnsignedInt8(PoolID));
    	
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "ListMemoryReleasablePartitions", inArgs, outArgs);
		
		ReleasePartitionBean releaseBean = (ReleasePartitionBean) outArgs.get("ReleasePartitionBean");
    	HMCLogger.log("Exiting:IdpCecResources::ListMemoryReleasablePartitions()");
    	return releaseBean;
    }
    
    
    /**
     * Takes a ReleasePartitionBean, the type that ListMemoryReleasablePartitions returns, and
     * sends it with the stop-on-error flag. It returns TotalMemoryReleased widened to long,
     * because an unsigned 32-bit count can exceed int range.
     */
    public long  ReleaseMemoryResource (ReleasePartitionBean releaseMemBean, boolean stopOnErr) throws PIHscClientException 
    {
    	HMCLogger.log("Entering:IdpCecResources::ReleaseMemoryResource()");
    	HMCLogger.log("stopOnErr:" + stopOnErr);
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		
		// Converts the primitive flag to a Boolean explicitly, which gives the same result as
		// autoboxing.
		Boolean StopOnErr = (stopOnErr == true) ? Boolean.TRUE : Boolean.FALSE;
    	inArgs.put("ReleasePartitionBean", releaseMemBean);
    	inArgs.put("StopOnErr", StopOnErr);
    	
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "ReleaseMemoryResource", inArgs, outArgs);
		
		UnsignedInt32 totalReleased = (UnsignedInt32) outArgs.get("TotalMemoryReleased");
    	HMCLogger.log("totalMemoryReleased:" + totalReleased);
    	HMCLogger.log("Exiting:IdpCecResources::ReleaseMemoryResource()");
    	return totalReleased.longValue();
    }

    /**
     * Passes the DRC index and reserved-slot attribute as given under the MMSetReservedSlot
     * operation; nothing is returned.
     */
    public void setMMReservedSlot (UnsignedInt32 drcIndex, UnsignedInt8 rsrvdSlotAttr) throws PIHscClientException 
    {
    	HMCLogger.log("Entering:IdpCecResources::setMMReservedSlot()");
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		
    	inArgs.put("DRCIndex", drcIndex);
    	inArgs.put("RsrvdSlotAttr", rsrvdSlotAttr);
    	
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "MMSetReservedSlot", inArgs, outArgs);
		
    	HMCLogger.log("Exiting:IdpCecResources::setMMReservedSlot()");
    }
}
