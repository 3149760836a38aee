/*
 * A CIM method provider that dispatches two methods called on a computer system object path to the
 * CEC manager. One lists the partitions whose memory can be released from a given pool, and the
 * other releases memory as described by an encoded ReleasePartitionBean. Parameters are read as
 * bare CIMValues or as CIMProperties depending on GlobalConfig.callMethodsWithValues, and outputs
 * are added in the same form. RException from the manager is wrapped in a PIHscServerException,
 * and both methods return 0 when they complete.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;

import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

public class ReleaseResourceMethProv
	extends
		PIHscMProviderBase
{

	private static final String	CLASS	= "ReleaseResourceMethProv";

	/**
	 * Resolves the CEC manager from the path, rejects any object other than IBMHSC_ComputerSystem,
	 * then matches the method name case-insensitively; the finally block logs completion for every
	 * outcome, thrown exceptions included.
	 */
	public CIMValue invokeMethodImpl(CIMObjectPath op, String methodName, Vector params, Vector retval) throws PIHscServerException, CIMException
	{
		HMCLogger.log( CLASS+" : invokeMethodImpl : methodName = " + methodName + "  cop = " + op);

		// initial get cec initialization
      	OmCecMgr cecMgr = OmCecMgr.getCecMgr(op);
		// check to make sure calling object is really cec
		if (!"IBMHSC_ComputerSystem".equalsIgnoreCase(op.getObjectName()))
		{
			// Thrown before any method is dispatched, so neither method runs for other object
			// classes.
			throw new PIHscServerException("1583",null);
		}						

	
		try {			
			if ("ListMemoryReleasablePartitions".equalsIgnoreCase(methodName))
			{
				return listMemoryReleasablePartitions(cecMgr, params, retval);
			}
			else if ("ReleaseMemoryResource".equalsIgnoreCase(methodName))
			{
				return releaseMemoryResource(cecMgr, params, retval);
			}
			else
			{
				HMCLogger.log( "Unknown method invoked");
				// The unknown name is passed as the message argument.
				throw new PIHscServerException("1581", new String[]{methodName},null);
			}
		}
		catch (RException re)
		{
			// Only RException is wrapped here; a PIHscServerException from the methods passes
			// through unchanged.
			throw new PIHscServerException("1585",re);
		}
		finally
		{
			HMCLogger.log( "SharedMemPoolProvider : invokeMethodImpl : methodName = " + methodName + " done");
		}
	}

   /**
    * Reads the pool id from the first input, asks the CEC manager for the releasable partitions
    * with a null second argument, and returns the resulting bean encoded as a single string
    * output.
    */
   private CIMValue listMemoryReleasablePartitions(OmCecMgr cecMgr, 
			                                       Vector inParams, 
			                                       Vector outParams)     
		throws PIHscServerException, RException
	{
   		// java data types
   		UnsignedInt8								poolId = null;
   		com.ibm.hsc.client.ReleasePartitionBean 	releaseBean = null;
        
   		// extract the input params
		if (GlobalConfig.callMethodsWithValues)
		{
			// In value mode the element is a CIMValue holding an UnsignedInt8; in property mode
			// the CIMProperty must be unwrapped twice to reach the same object.
			poolId = (UnsignedInt8) ((CIMValue)inParams.elementAt(0)).getValue();
		} else 		{
			poolId = (UnsignedInt8) ((CIMProperty) inParams.elementAt(0)).getValue().getValue();
		}
        
   		// call the command mgr for processing
   		releaseBean = cecMgr.listMemoryReleasablePartitions(poolId, null);
   		String outString = null;

   		// Encode the class into a String
   		if (releaseBean != null)
   		{
   			outString = releaseBean.encode();
   		} else
   		{
   			// Used when the manager returns null, so the output parameter is still added.
   			outString = "";
   		}

   		// Add the String to the out parameters (CIM data type 9)
   		if (GlobalConfig.callMethodsWithValues)
   		{
   			outParams.add(new CIMValue(outString, new CIMDataType(9)));
   		} else
   		{
   			outParams.add(new CIMProperty("ReleasePartitionBean", new CIMValue(outString, new CIMDataType(9))));
   		}

		// The return code is 0 whenever no exception was thrown.
		return new CIMValue(new UnsignedInt8((short) 0));
   	}	
    
    /**
     * Expects the encoded bean string at position 0 and the stop-on-error Boolean at position 1,
     * decodes the bean, and reports the manager's released total as one UnsignedInt32 output.
     */
    private CIMValue releaseMemoryResource(OmCecMgr cecMgr, 
			                               Vector inParams, 
			                               Vector outParams)     
		throws PIHscServerException, RException
	{
       	// java data types
       	String						encodedString = null;
       	// This default is always overwritten by the second input before use.
       	Boolean						stopOnErr = Boolean.FALSE;
       	long						totalMemReleased = 0;
           
       	// extract the input params
		if (GlobalConfig.callMethodsWithValues)
		{
           	encodedString = (String) ((CIMValue)inParams.elementAt(0)).getValue();
           	stopOnErr = (Boolean) ((CIMValue)inParams.elementAt(1)).getValue(); 
		} else 		{
           	encodedString = (String) ((CIMProperty) inParams.elementAt(0)).getValue().getValue();
           	stopOnErr = (Boolean) ((CIMProperty) inParams.elementAt(1)).getValue().getValue(); 
		}
        
        // change the encoded string to java object
        ReleasePartitionBean releaseBean = (ReleasePartitionBean) PropertyBean.decode(encodedString);
        
        // call the command mgr for processing
       	totalMemReleased = cecMgr.releaseMemoryResource(releaseBean,stopOnErr);

		// Add the output parms from the command mgr (CIM data type 5)
		UnsignedInt32 totalReleased = new UnsignedInt32(totalMemReleased);
		// The long total from the manager is wrapped in an UnsignedInt32 before being added as an
		// output.
		if (GlobalConfig.callMethodsWithValues)
		{
			outParams.add(new CIMValue(totalReleased, new CIMDataType(5)));
		} else
		{
			outParams.add(new CIMProperty("TotalMemoryReleased", new CIMValue(totalReleased, new CIMDataType(5))));
		}
		return new CIMValue(new UnsignedInt8((short) 0));
   	}  
    
}
