/*
 * Sends a collect-PSN-data command to the BPC through FSPCmdMgr and turns the parsed response
 * Hashtable into a tree of records. Each entry of the NDS list becomes a BpcNDSRecord, and each of
 * those holds a Vector of BpcPDSRecord built from its PDS sub-tables. collectPSNDataCmd stores the
 * header values and status on this instance and fills mNDS, which getAllNDS then returns. It calls
 * createNDSRecord for each NDS entry, and that calls createPDSRecord for each PDS entry.
 * getInstance hands out one lazily created shared instance, so each collect call overwrites the
 * state that earlier callers read.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.BpcNDSRecord;
import com.ibm.hsc.client.BpcPDSRecord;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class BpcPSNRecord
{
	
	/**
	 * Holds one BpcNDSRecord per NDS entry from the last successful collect. A slot stays null
	 * when building that entry threw.
	 */
	private Object[] mNDS=null;
		
	/** List of commands
	 * COLLECT_PSN_DATA, COLLECT_PSN_DATA2
	 */

	private static final String COLLECT_PSN_DATA = "COLLECT_PSN_DATA";
	private static final String COLLECT_PSN_DATA2 = "COLLECT_PSN_DATA2";	
	
	private final String VERSION = "VERSION";
	private static final String   NUM_NDS             = "NUM_NDS";  
	private static final String   NDS_SIZE            = "NDS_SIZE";
	/**
	 * Key for the top-level offset value. OFFSET2 below is the same string, but this is the one
	 * read from the response header.
	 */
	private static final String   OFFSET1              = "OFFSET";
	private static final String   NDS_LIST            = "NDS_LIST";
	private UnsignedInt16 version;
	private UnsignedInt16 numNDS;
	private UnsignedInt16 NDSSize;
	private UnsignedInt16 offsetNDS;
	private Object[]  listOfNDS=null;
	private HashMap NDSList=new HashMap();
	private HashMap PDSList=new HashMap();
	private UnsignedInt16 status;

	
	
	//-------------------------------------
	//----   NDS SPECIFIC  VALUES   -------
	//-------------------------------------
	private static final String   VLAN_S_LOC_CODE_LENGTH            = "VLAN_LOCATION_LENGTH";
	private static final String   VLAN_S_LOC_CODE                   = "VLAN_SWITCH_LOC_CODE";
	private static final String   VLAN_MAP_FLAG                     = "VLANMAP_CONFIG_FLAG";
	private static final String   VLAN_ENA_FLAG                     = "VLANENABLED_CONFIG_FLAG";
	private static final String   PORT_VID_FLAG                     = "PORTVID_CONFIG_FLAG";
	private static final String   NET_SWITCH_BIST_STATUS            = "NET_SWITCH_BIST_STATUS";
	private static final String   VLAN_MAP                          = "VLAN_MAP";
	private static final String   MAC_ADDR                          = "MAC_ADDR";
	private static final String   VLAN_ENABLE                       = "VLAN_ENABLE";
    private static final String   NUM_OF_PDS                        = "NUM_OF_PDS";
	private static final String   PDS_SIZE                          = "PDS_SIZE";
	private static final String   OFFSET2                            = "OFFSET";
	private static final String   PDS_LISTS                         = "PDS_LISTS";
		
	//-----------------------------------------
	//   PDS SPECIFIC  VALUES
	//-----------------------------------------
	private static final String   VLAN_PORT_NO                      = "VLAN_PORT_NO";
	private static final String   EXP_IP_ADDRESS_LENGTH             = "EXP_IP_ADDRESS_LENGTH";
	private static final String   EXP_IP_ADDRESS_OF_DEVICE          = "EXP_IP_ADDRESS";
	private static final String   BPC_A_IP_LENGTH                   = "BPC_A_IP_LENGTH";
	private static final String   IP_ADD_OF_DEVICE_BY_BPCA          = "IP_ADD_OF_DEVICE_BY_BPCA";
	private static final String   BPC_B_IP_LENGTH                   = "BPC_B_IP_LENGTH";
	private static final String   IP_ADD_OF_DEVICE_BY_BPCB          = "IP_ADD_OF_DEVICE_BY_BPCB";
	private static final String   MAC_LENGTH                        = "MAC_LENGTH";
	private static final String   MAC_ADD_OF_DEVICE                 = "MAC_ADD_OF_DEVICE";
	private static final String   LINK_STATUS                       = "LINK_STATUS";
	private static final String   LINK_SPEED                        = "LINK_SPEED";
	private static final String   PORT_DUPLEX_MODE                  = "PORT_DUPLEX_MODE";
	private static final String   PORT_VID                          = "PORT_VID";
	private static final String   MIB_STRUCT_SIZE                   = "MIB_STRUCT_SIZE";
	private static final String   MIB_STRUCT                        = "MIB_STRUCT";
	private static final String   MIB_LISTS                         = "MIB_LISTS";
	
	static BpcPSNRecord[] psnData;
	
	/**
	 * Shared instance returned by getInstance. It is created on first use and then reused.
	 */
	private static BpcPSNRecord mInst = null;

    /**
     * Zero defaults let the getters return non-null counts before any command has run. status is
     * not set here, so getStatus returns null until a response has been parsed.
     */
    BpcPSNRecord(){
    	
    	mNDS=new Object[0];
    	version = new UnsignedInt16(0);
    	numNDS = new UnsignedInt16(0);
    	NDSSize = new UnsignedInt16(0);
    	offsetNDS = new UnsignedInt16(0);
    	listOfNDS=new Object[0];
    	
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    static BpcPSNRecord getInstance() {
        if (mInst == null) {
            mInst = new BpcPSNRecord();
        }
        return mInst;
    }

	/**
	 * The method calls the "collect PSN data" command on BPC
	 * @param cmdMgr FSP Command manager
	 * @param version command version; 1 selects COLLECT_PSN_DATA, any other value COLLECT_PSN_DATA2
	 * @returns 1 record per NDS
	 */

	public BpcPSNRecord collectPSNDataCmd(FSPCmdMgr cmdMgr, int version) 
	throws PIHscServerException, PIHscCmdMgrException {

		HMCLogger.log(" 13S: collectNetworkDataCmd..... BpcPSNRecord ");

		Vector responseData = new Vector();
		Hashtable parseResponse;
		int timeout = 960000;

		// Only the exact value 1 selects COLLECT_PSN_DATA. For example, both 0 and 2 send
		// COLLECT_PSN_DATA2.
		if(version==1)
	    	 parseResponse=cmdMgr.doBPACommand(COLLECT_PSN_DATA, null, timeout);
	    	
		else
		 	 parseResponse=cmdMgr.doBPACommand(COLLECT_PSN_DATA2, null, timeout);		
		
	    // On a null response the method returns null early, so the header fields and mNDS keep
	    // whatever the previous call left in them.
	    if (parseResponse == null) { 
	    	System.err.println("BPC: 13S: WARNING - Response is null");
	    	return null;
	    }
	    	
	    HMCLogger.log(" 13S: RETURN collectNetworkDataCmd..... BpcPSNRecord RESPONSE "+parseResponse.size());
	    
	    
	    // Header values are cast straight from the table. A missing key leaves the field null, and
	    // a value of another type throws ClassCastException, which this method does not catch.
	    UnsignedInt16 numNDS = (UnsignedInt16)parseResponse.get(NUM_NDS);
	    Object[] listOfNDS = (Object[])parseResponse.get(NDS_LIST);
		this.version = (UnsignedInt16)parseResponse.get(VERSION);;
    	this.numNDS = numNDS;
    	this.offsetNDS = (UnsignedInt16)parseResponse.get(OFFSET1);;
    	this.NDSSize = (UnsignedInt16)parseResponse.get(NDS_SIZE);;
    	this.listOfNDS = listOfNDS;
    	
        // ERROR_TYPE must be present, because unboxing a missing value throws NullPointerException
        // out of this method. The cast to short keeps only the low 16 bits before wrapping.
        Integer returnValue = (Integer) parseResponse.get("ERROR_TYPE");
        status = new UnsignedInt16((short) returnValue.intValue());

	    
	  	HMCLogger.log(" 13S: RETURN collectNetworkDataCmd..... BpcPSNRecord this.status "+status);

	    
	    // A fresh array is sized to the list length (0 when the list is null), so records from an
	    // earlier call are dropped even if this response has no NDS entries.
	    mNDS=new Object[(listOfNDS==null) ? 0 : listOfNDS.length];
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
	    // The null check in the loop condition skips the loop entirely when NDS_LIST is absent.
	    for (int i=0; listOfNDS!=null && i< listOfNDS.length ;i++ )
	    {
	    	
	    	BpcNDSRecord ndsMap;
	    	// Any failure while building one NDS entry is caught here, so the remaining entries
	    	// are still processed. The failed slot stays null, so getAllNDS callers must expect
	    	// null elements.
	    	try 
	    	{
				Hashtable orig_nds = (Hashtable)listOfNDS[i];
			    HMCLogger.log("BPC: responseData before orig_nds PDS_SIZE : " + orig_nds.get("PDS_SIZE"));
				ndsMap = new BpcNDSRecord();
		        ndsMap=createNDSRecord(orig_nds, ndsMap, version);
		        mNDS[i] = (Object)ndsMap;
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
			HMCLogger.log(" 13S: FINISH collectNetworkDataCmd..... BpcPSNRecord  ");

	    }
	    
	    // Returns the same instance it was called on, now holding the parsed data.
	    return this;
	}
	
    public Object[] getAllNDS()
    {
		return mNDS;
    }

	/**
	 * Fills the passed record in place and returns it. The version is only used to forward to
	 * createPDSRecord for MIB parsing.
	 */
	private BpcNDSRecord createNDSRecord(Hashtable orig_nds, BpcNDSRecord NDSRecord, int version)
	{
		NDSRecord.setVLANLocLength((UnsignedInt16)orig_nds.get(VLAN_S_LOC_CODE_LENGTH));
		HMCLogger.log("13S: createNDSRecord getVLANLocLength : "+ NDSRecord.getVLANLocLength()+ " ..also.. "+ ((UnsignedInt16)orig_nds.get(VLAN_S_LOC_CODE_LENGTH)));
		NDSRecord.setVLANSLocCode((String)orig_nds.get(VLAN_S_LOC_CODE));
		NDSRecord.setVLANMapFlag((UnsignedInt32)orig_nds.get(VLAN_MAP_FLAG));
		NDSRecord.setVLANEnaFlag((UnsignedInt32)orig_nds.get(VLAN_ENA_FLAG));
		NDSRecord.setPORTVIDFlag((UnsignedInt32)orig_nds.get(PORT_VID_FLAG));
		NDSRecord.setNetSwitchBISTStatus((UnsignedInt64)orig_nds.get(NET_SWITCH_BIST_STATUS));
		NDSRecord.setVLANMap((UnsignedInt64)orig_nds.get(VLAN_MAP));
		NDSRecord.setMACAddr((UnsignedInt32)orig_nds.get(MAC_ADDR));
		NDSRecord.setVLANEnable((UnsignedInt8)orig_nds.get(VLAN_ENABLE));
			
		NDSRecord.setPDSSize((UnsignedInt16)orig_nds.get(PDS_SIZE));

		// NUM_OF_PDS is read as UnsignedInt8. If it is missing, pdsNum.intValue() throws, and
		// collectPSNDataCmd's catch then leaves that NDS slot null.
		UnsignedInt8 pdsNum=(UnsignedInt8)orig_nds.get(NUM_OF_PDS);
		NDSRecord.setNumOfPDS(pdsNum);
		
		Object[] pdsList=(Object[])orig_nds.get(PDS_LISTS);
		
		
		// The declared PDS count only sets the Vector's initial capacity. The loop below walks the
		// actual PDS_LISTS array, so a count that disagrees with the array length does not change
		// how many records are built.
		Vector pdsVec = new Vector(pdsNum.intValue());		
		System.out.println(" Num of PDS in each NDS " +pdsNum.intValue());
		
		// If PDS_LISTS is missing, pdsList.length throws out of this method, and the whole NDS
		// entry is lost.
		for (int i=0; i< pdsList.length ;i++ )
	    {
			System.out.println(" calling PDS  " + i);
	    	BpcPDSRecord pds;
	    	try
	    	{
				Hashtable pdsTable = (Hashtable)pdsList[i];
	        	pds = new BpcPDSRecord();
	        	pds=createPDSRecord(pdsTable, pds, version);
				// Records are appended in order. A PDS that fails is skipped, and the later PDS
				// records are still kept.
				pdsVec.add(pds);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}

	    }
	
		NDSRecord.setPDSLists(pdsVec);
		
		return NDSRecord;
	}
	
	/**
	 * Copies the device fields of one PDS table onto the given record and hands its MIB data to
	 * setMIBVector. Any exception reaches createNDSRecord's catch, which drops just this PDS.
	 */
	private BpcPDSRecord createPDSRecord(Hashtable pds, BpcPDSRecord PDSRecord, int version)
	{
		//fill PDS record with device details retrieved. 
		HashMap pdsData=new HashMap();
		
		PDSRecord.setVLANPortNO((UnsignedInt32)pds.get(VLAN_PORT_NO));
		HMCLogger.log("13S: createPDSRecord VLANPortNumber : " + PDSRecord.getVLANPortNO() +" ..also.. "+ (UnsignedInt32)pds.get(VLAN_PORT_NO));
		PDSRecord.setExpIPAddressLength((UnsignedInt16)pds.get(EXP_IP_ADDRESS_LENGTH));
		PDSRecord.setExpIPAddressOfdevice((String)pds.get(EXP_IP_ADDRESS_OF_DEVICE));
		PDSRecord.setBpc_A_IPLength((UnsignedInt16)pds.get(BPC_A_IP_LENGTH));
		PDSRecord.setIPAddOfDeviceByBpcA((String)pds.get(IP_ADD_OF_DEVICE_BY_BPCA));
		PDSRecord.setBpc_B_IPLength((UnsignedInt16)pds.get(BPC_B_IP_LENGTH));
		PDSRecord.setIPAddOfDeviceByBpcB((String)pds.get(IP_ADD_OF_DEVICE_BY_BPCB));
		PDSRecord.setMacLength((UnsignedInt16)pds.get(MAC_LENGTH));
		PDSRecord.setMacAddressOfDevice((String)pds.get(MAC_ADD_OF_DEVICE));
		PDSRecord.setLinkStatus((UnsignedInt32)pds.get(LINK_STATUS));
		PDSRecord.setLinkSpeed((UnsignedInt32)pds.get(LINK_SPEED));
		PDSRecord.setPortDuplexMode((UnsignedInt32)pds.get(PORT_DUPLEX_MODE));
		PDSRecord.setPortVID((UnsignedInt16)pds.get(PORT_VID));
		
		UnsignedInt16 mibSize=(UnsignedInt16)pds.get(MIB_STRUCT_SIZE);
		PDSRecord.setMIBStructSize(mibSize);
		pdsData.put(MIB_STRUCT_SIZE, mibSize);
		
		// Only the first table of MIB_LISTS is used. An empty array throws
		// ArrayIndexOutOfBoundsException, and a missing key throws NullPointerException; either
		// way this PDS is skipped.
		Object[] mibList=(Object[])pds.get(MIB_LISTS);

		Hashtable mib = (Hashtable)mibList[0];
		
		// The MIB structure size and the command version are both passed along, so the same table
		// can be read according to the version that produced it.
		PDSRecord.setMIBVector(mib, mibSize.intValue(), version);
		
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
	 * Returns the ERROR_TYPE of the last parsed response, or null if no response has been parsed
	 * yet.
	 */
	public UnsignedInt16 getStatus() 
	{
		return this.status;
	}
	
	
	/**
	 * Prints each key with the runtime class of its value, which shows what type each response key
	 * must be cast to. A Hashtable cannot hold null values, so getClass always has an object to
	 * act on.
	 */
	private void printHashTable(Hashtable orig_nds)
	{
		Enumeration myEnum = orig_nds.keys();
		      
		while ( myEnum.hasMoreElements() )
	    {
	        Object key = myEnum.nextElement();
	        System.out.print("BpcPSNRecord: key: " + key + "; ");
	        Object value = orig_nds.get(key);
	        System.out.println("BpcPSNRecord value: " + value.getClass() );
	    }
	}
}
