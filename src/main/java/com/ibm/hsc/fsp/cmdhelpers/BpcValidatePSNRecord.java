/*
 * Sends VALIDATE_PSN_DATA to the BPC and turns the parsed response into BpcValidateNDSRecord
 * objects, each holding a Vector of BpcValidatePDSRecord. validatePSNDataCmd handles three
 * outcomes. On a normal response it proceeds as usual. On a failure with status 1057 it parses the
 * payload like a normal response. On any other failure it reads ERROR_TYPE from the payload and
 * throws a new exception. When inParams is 1, it fills the header fields and mNDS through
 * createNDISRecord and createPDISRecord; otherwise it records only the status. getInstance returns
 * one lazily created shared instance whose state each call overwrites.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.BpcValidateNDSRecord;
import com.ibm.hsc.client.BpcValidatePDSRecord;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIParseResponse;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class BpcValidatePSNRecord
{
	
	/**
	 * One BpcValidateNDSRecord per NDIS entry from the last parsed call. A slot stays null when
	 * building that entry threw.
	 */
	private Object[] mNDS=null;
		
	/** List of commands
	 * VALIDATE_PSN_DATA
	 */

	private static final String VALIDATE_PSN_DATA = "VALIDATE_PSN_DATA";
		
	private final String VERSION = "VERSION";
	private static final String   NUM_NDIS             = "NUM_NDIS";  
	private static final String   NDIS_SIZE            = "NDIS_SIZE";
	private static final String   OFFSET1              = "OFFSET";
	private static final String   NDIS_LIST            = "NDIS_LIST";
	/**
	 * Failure status whose exception payload still carries a full validation response, so it is
	 * parsed rather than rethrown.
	 */
	private static final int      ERR_FAILED_WITH_DIAGNOSTIC_DATA = 1057;
	private UnsignedInt16 version;
	private UnsignedInt16 numNDS;
	private UnsignedInt16 NDSSize;
	private UnsignedInt16 offsetNDS;
	private Object[]  listOfNDS=null;
	private UnsignedInt16 status;

	//-------------------------------------
	//----   NDS SPECIFIC  VALUES   -------
	//-------------------------------------
	
	private static final String   VLAN_LOCATION_LENGTH            = "VLAN_LOCATION_LENGTH";
	private static final String   VLAN_SWITCH_LOC_CODE            = "VLAN_SWITCH_LOC_CODE";
	private static final String   VLAN_SWITCH_STATUS              = "VLAN_SWITCH_STATUS";
	private static final String   VLAN_SWITCH_VAL_PLID            = "VLAN_SWITCH_VAL_PLID";
	private static final String   NUM_OF_PDIS                     = "NUM_OF_PDIS";
	private static final String   PDIS_SIZE                       = "PDIS_SIZE";
	private static final String   PDIS_LISTS                      = "PDIS_LISTS";
	private static final String   OFFSET_PDIS                      = "OFFSET_PDIS";
	
	
		
	//-----------------------------------------
	//   PDS SPECIFIC  VALUES
	//-----------------------------------------
	
	private static final String   VLAN_PORT_NO                      = "VLAN_PORT_NO";
	private static final String   PORT_STATUS              = "PORT_STATUS";
	private static final String   IP_ADD_LENGTH                   = "IP_ADD_LENGTH";
	private static final String   IP_ADD                  = "IP_ADD";
	private static final String   PORT_VAL_PLID                       = "PORT_VAL_PLID";
	
	/**
	 * Timeout value handed to doBPACommand for VALIDATE_PSN_DATA.
	 */
	private static final int  TIME_OUT=300000; 
	
	static BpcValidatePSNRecord[] psnData;
	
	private static BpcValidatePSNRecord mInst = null;

	/**
	 * Zero defaults keep the header getters non-null before the first call. status stays null
	 * until a response or error payload is parsed.
	 */
	BpcValidatePSNRecord(){
    	
    	mNDS=new Object[0];
    	version = new UnsignedInt16(0);
    	numNDS = new UnsignedInt16(0);
    	NDSSize = new UnsignedInt16(0);
    	offsetNDS = new UnsignedInt16(0);
    	listOfNDS=new Object[0];
    	
    }

     /**
      * Creates the shared instance on the first call and returns it on every later call.
      */
     static BpcValidatePSNRecord getInstance() {
        if (mInst == null) {
            mInst = new BpcValidatePSNRecord();
        }
        return mInst;
    }
     
     
 	/**
  	 * The method calls the "validate PSN data" command on BPC
  	 * @param cmdMgr FSP Command manager
  	 * @param inParams 1 to parse the NDIS records from the response
  	 * @returns 1 record per NDIS
  	 */

 	public BpcValidatePSNRecord validatePSNDataCmd(FSPCmdMgr cmdMgr, int inParams) 
 	throws PIHscServerException, PIHscCmdMgrException {

 		HMCLogger.log(" BPC:13S: validateNetworkDataCmd..... BpcValidatePSNRecord inParams: "+inParams);

 		Vector responseData = new Vector();
 		Hashtable parseResponse=null;

 		// Only PIHscCmdMgrException is caught here. A PIHscServerException from doBPACommand
 		// leaves the method directly.
 		try {
 		    parseResponse=cmdMgr.doBPACommand(VALIDATE_PSN_DATA, null, TIME_OUT);	
 			HMCLogger.log("BPC: FINISH BpcValidatePSNRecord= validateNetworkDataCmd...got response");

 		}
 		catch (PIHscCmdMgrException ex) //for handling error return here
 		{
 			 HMCLogger.log("**Error - Validate PSN Data");
 			 ex.printStackTrace();


 		     // The status of the failed command decides whether its payload is treated as
 		     // diagnostic data or as an error to report.
 		     int status=ex.getStatus();

 		     // For other statuses, the payload is parsed only to read ERROR_TYPE. The method then
 		     // always throws. If parsing fails, the original command exception is rethrown.
 		     if( status != ERR_FAILED_WITH_DIAGNOSTIC_DATA )
 		     {
 			     byte[] payload = ex.getMessagePayload();
 					 
 				 try
 				 {
 					parseResponse = PIParseResponse.parseByCmd(VALIDATE_PSN_DATA, payload);
  				}
 				 catch (IOException e)
 				 {
 					HMCLogger.log("!!!IOException while parsing error data in "+VALIDATE_PSN_DATA+" ..."); 
 					e.printStackTrace();
 					throw ex;
 			     }
 			    // Status is set on the shared instance before the throw, so getStatus reflects
 			    // this failure afterwards. The new exception carries the original as its cause.
 			    Integer returnValue = (Integer) parseResponse.get("ERROR_TYPE");
 		        this.status = new UnsignedInt16((short) returnValue.intValue());
 			    throw new PIHscCmdMgrException("ERROR_CODE = " +
 					        this.status.toString(), null, ex);
 		     }
 		     else
 		     {
 	 			 // diagnostic data is still returned in the payload; parse it like a normal response
 	 			 byte[] payload = ex.getMessagePayload();
 	 					 
 				 HMCLogger.log("**Error - ERR_FAILED_WITH_DIAGNOSTIC_DATA Validate PSN Data");
 				 try
 				 {
 					parseResponse = PIParseResponse.parseByCmd(VALIDATE_PSN_DATA, payload);
  				}
 				 catch (IOException e)
 				 {
 					HMCLogger.log("!!!IOException while parsing error data in "+VALIDATE_PSN_DATA+" in case of ERR_FAILED_WITH_DIAGNOSTIC_DATA..."); 
 					e.printStackTrace();
 					// If the diagnostic payload cannot be parsed, the method returns null instead
 					// of throwing.
 					return null;
 			     }
 				    
 		  	    // The header fields are set here for the diagnostic case. When inParams is 1, they
 		  	    // are set again below from the same table. When inParams is not 1, they keep these
 		  	    // values while mNDS keeps its previous contents.
 		  	    UnsignedInt16 numNDS = (UnsignedInt16)parseResponse.get(NUM_NDIS);
 			    Object[] listOfNDS = (Object[])parseResponse.get(NDIS_LIST);
 				this.version = (UnsignedInt16)parseResponse.get(VERSION);;
 		    	this.numNDS = numNDS;
 		    	this.offsetNDS = (UnsignedInt16)parseResponse.get(OFFSET1);;
 		    	this.NDSSize = (UnsignedInt16)parseResponse.get(NDIS_SIZE);;
 		    	this.listOfNDS = listOfNDS;
 		    	
 		        Integer returnValue = (Integer) parseResponse.get("ERROR_TYPE");
 		        this.status = new UnsignedInt16((short) returnValue.intValue());
 		     }
 		}
 		// Both the normal and the diagnostic paths reach this point. NDIS records are built only
 		// when inParams is exactly 1 and a response exists.
 		if (inParams==1 && parseResponse!=null)
 		{
 			HMCLogger.log(" BPC:13S: validateNetworkDataCmd..... BpcValidatePSNRecord parseResponse : "+inParams);
 			UnsignedInt16 numNDS = (UnsignedInt16)parseResponse.get(NUM_NDIS);
 		    Object[] listOfNDS = (Object[])parseResponse.get(NDIS_LIST);
 			this.version = (UnsignedInt16)parseResponse.get(VERSION);;
 	    	this.numNDS = numNDS;
 	    	this.offsetNDS = (UnsignedInt16)parseResponse.get(OFFSET1);;
 	    	this.NDSSize = (UnsignedInt16)parseResponse.get(NDIS_SIZE);;
 	    	this.listOfNDS = listOfNDS;
 	    	
 	        // ERROR_TYPE must be present, because unboxing a missing value throws
 	        // NullPointerException out of this method.
 	        Integer returnValue = (Integer) parseResponse.get("ERROR_TYPE");
 	        status = new UnsignedInt16((short) returnValue.intValue());
 	        
 		    // A new array replaces earlier results. It has zero length when NDIS_LIST is absent,
 		    // and the loop's null check then skips all work.
 		    mNDS=new Object[listOfNDS==null ? 0 : listOfNDS.length];
 		    if ((listOfNDS==null) || (listOfNDS.length==0))
 		    {
 		    	if (listOfNDS==null) 
 		    	{
 		    		HMCLogger.log("NDS List is null");	
 		    	}
 		    	else
 		    	{
 		    		HMCLogger.log("NDS list is empty");	
 		    	}
 		    }
 		    else
 		    {
 		    	HMCLogger.log("NDS list length is:" + listOfNDS.length);
 		    }
 	 	    for (int i=0; listOfNDS!=null && i< listOfNDS.length ;i++ )
 		    {
 		    	
 		    	BpcValidateNDSRecord ndsMap;
 		    	// Any failure for one NDIS entry is caught, so later entries are still built and
 		    	// the failed slot stays null.
 		    	try
 		    	{

 					Hashtable orig_nds = (Hashtable)listOfNDS[i];
 		    	    
 					ndsMap = createNDISRecord(orig_nds);
 					
 			        mNDS[i] = ndsMap;
 				}
 				catch (Throwable t)
 				{
 					t.printStackTrace();
 				}
 		    }

 		  }
 		  else
 		  {
 			 // This branch runs when inParams is not 1 or when doBPACommand returned null. A null
 			 // response makes the method return null.
 			 if (parseResponse==null)
 				return null;
 			 HMCLogger.log(" BPC:13S: validateNetworkDataCmd..... BpcValidatePSNRecord DO Not Parse Response: "+inParams);
 			 // Only status is refreshed here. mNDS and the header fields keep whatever an earlier
 			 // call stored.
 			 Integer returnValue = (Integer) parseResponse.get("ERROR_TYPE");
 		     status = new UnsignedInt16((short) returnValue.intValue());
 		  }
 	    
 	    return this;
 	}
 	
     public Object[] getAllNDS()
     {
 		return mNDS;
     }
 	
 	/**
 	 * Builds a new record from one NDIS table. Unlike the collect path, no version is passed,
 	 * because these entries carry no MIB data.
 	 */
 	private BpcValidateNDSRecord createNDISRecord(Hashtable orig_nds)
 	{
 	    
 		HMCLogger.log("BPC:  BpcValidatePSNRecord createNDISRecord ");
 	    HashMap pdsList=new HashMap();
 	    BpcValidateNDSRecord NDSRecord = new BpcValidateNDSRecord();
 	    NDSRecord.setVLANSwitchLocCodeLength((UnsignedInt16)orig_nds.get(VLAN_LOCATION_LENGTH));
 	    NDSRecord.setVLANSwitchLocLength((String)orig_nds.get(VLAN_SWITCH_LOC_CODE));
 	    NDSRecord.setVLANSwitchStatus((UnsignedInt32)orig_nds.get(VLAN_SWITCH_STATUS));
 	    NDSRecord.setVLANSwitchValPLID((UnsignedInt32)orig_nds.get(VLAN_SWITCH_VAL_PLID));
 	    NDSRecord.setNumOfPDIS((UnsignedInt16)orig_nds.get(NUM_OF_PDIS));
 	    NDSRecord.setPDISSize((UnsignedInt16)orig_nds.get(PDIS_SIZE));
 	    // The PDIS count only sizes the Vector's initial capacity, and the loop walks PDIS_LISTS
 	    // itself. If NUM_OF_PDIS is missing, this line throws and the caller drops the whole NDIS
 	    // entry.
 	    int  pdsNum=((UnsignedInt16)orig_nds.get(NUM_OF_PDIS)).intValue();
 	    Object[] listOfPDS=(Object[])orig_nds.get(PDIS_LISTS);
 	    Vector pdsVec = new Vector(pdsNum);		

 	   // Each PDIS table is built independently. One that throws is skipped, and the rest keep
 	   // their order in the Vector.
 	   for (int i=0; i<listOfPDS.length ;i++ )
 	   {
 	   		HashMap pdsData=new HashMap();
 	    	try 
 	    	{
 				Hashtable pds = (Hashtable)listOfPDS[i];
 	        	BpcValidatePDSRecord pdis = createPDISRecord(pds);
 				pdsVec.add(pdis);
 			}
 			catch (Throwable t)
 			{
 				t.printStackTrace();
 			}
 	    }
 	   	NDSRecord.setPDISLists(pdsVec); 
		HMCLogger.log("BPC:  BpcValidatePSNRecord createNDISRecord FINISH ");
 		return NDSRecord;
 	}
 	
 	/**
 	 * Copies five port fields onto a new record. Any failed cast propagates to createNDISRecord,
 	 * which skips this PDIS.
 	 */
 	private BpcValidatePDSRecord createPDISRecord(Hashtable pds)
 	{
 		//create PDIS record with device details retrieved. 
 		HashMap pdsData=new HashMap();
 		
		BpcValidatePDSRecord PDSRecord = new BpcValidatePDSRecord();
		PDSRecord.setVLANPortNum((UnsignedInt32)pds.get(VLAN_PORT_NO));
		PDSRecord.setPortStatus((UnsignedInt32)pds.get(PORT_STATUS));
		PDSRecord.setIPAddrLength((UnsignedInt16)pds.get(IP_ADD_LENGTH));
		PDSRecord.setIPAddr((String)pds.get(IP_ADD));
		PDSRecord.setPortValPLID((UnsignedInt32)pds.get(PORT_VAL_PLID));

 		return PDSRecord;
 	}
 	
 	public UnsignedInt16 getNDSSize() 
 	{
 		return this.NDSSize;
 	}
 	
 	public UnsignedInt16 getNumNDS() 
 	{
 		return this.numNDS;
 	}

 	public UnsignedInt16 getVersion() 
 	{
 		return this.version;
 	}
 	
 	/**
 	 * Returns the ERROR_TYPE of the last parsed response or error payload, or null if none has
 	 * been parsed yet.
 	 */
 	public UnsignedInt16 getStatus() 
 	{
 		return this.status;
 	}
 	

 }
