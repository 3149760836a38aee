/*
 * Issues SMA queries and one assignment update through FSPCmdMgr, turning each Hashtable reply
 * into typed holder objects from this package. Each list query sends a named command, reads an
 * array of per-entry Hashtables under a list key, and copies every entry's fields into an
 * FspSmaInfo, FspSmaAssignInfo, FspSmaTopologyRecord or FspSmaLinkRecord in reply order. The SMA
 * info and assignment calls go through doPhypCommand, while the message-passing state, topology
 * and link queries go through doFSPCommand. No state is shared between calls apart from the lazily
 * created instance, so the methods need no particular call order.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * FspSMACmds
 * 
 * This class contains the get and set commands used for getting and setting
 * SMA information
 */
public class FspSmaCmds
{

	/**
	 * Command that returns the SMA list; the keys below name that list and the fields of each
	 * entry.
	 */
	private static final String GET_CEC_SMA_INFO = "GET_CEC_SMA_INFO";

	private static final String SMA_LIST = "SMA_LIST";
	private static final String MAX_PARTITIONS = "MAX_PARTITIONS";
	/**
	 * WINDOWS is read both from SMA list entries and from assignment list entries.
	 */
	private static final String WINDOWS = "WINDOWS";
	private static final String GRANULARITY = "GRANULARITY";
	private static final String DRC_INDEX = "DRC_INDEX";
	private static final String LOCATION_CODE = "LOCATION_CODE";
	
	/**
	 * Command taking a DRC index and returning the LPARs assigned to that SMA.
	 */
	private static final String GET_SMA_ASSIGNMENT_INFO ="GET_SMA_ASSIGNMENT_INFO";
	
	private static final String SMA_ASSIGNMENT_LIST = "SMA_ASSIGNMENT_LIST";
	private static final String LPAR_ID = "LPAR_ID";
	
	/**
	 * Update command; its reply is not read.
	 */
	private static final String SET_SMA_ASSIGNMENT_INFO = "SET_SMA_ASSIGNMENT_INFO";
	
	/**
	 * Created on the first getInstance call; nothing else in the class reads or writes it.
	 */
	private static FspSmaCmds mInstance = null;
	
	/**
	 * getInstance
	 * 
	 * gets the single instance of FspSmaCmds
	 * 
	 * @return FspSMACmds instance
	 */
	static FspSmaCmds getInstance()
	{
		if (mInstance == null)
			mInstance = new FspSmaCmds();
		
		return (mInstance);
	}
	
	/**
	 * Private constructor to prevent instantiation
	 */
	private FspSmaCmds() {}
	
	/**
	 * getSmaInfo
	 * 
	 * gets the SMA info
	 * 
	 * @param cmdMgr the FSP command manager
	 * @return array of FspSMAInfo objects
	 * @throws PIHscServerException phyp command execution error
	 * @throws PIHscCmdMgrException phyp command initiation error
	 */
	@SuppressWarnings("unchecked")
	public FspSmaInfo[] getSmaInfo(FSPCmdMgr cmdMgr)
		throws PIHscServerException,
			PIHscCmdMgrException
	{
		// A null argument array sends the command with no input values.
		Hashtable resp = cmdMgr.doPhypCommand(GET_CEC_SMA_INFO, null);
		FspSmaInfo[] fss;
		
		Object[] smaList = (Object[])resp.get(SMA_LIST);
		// An absent or empty list returns null rather than a zero-length array, so callers must
		// test for null before iterating.
		if (smaList == null || smaList.length == 0)
			return (null);
		
		// The result is sized to the reply list and filled by index, so element i comes from reply
		// entry i.
		fss = new FspSmaInfo[smaList.length];
		for (int i=0; i<smaList.length; i++)
		{
			fss[i] = new FspSmaInfo();
			Hashtable smaHash = (Hashtable)smaList[i];
			// Each value is cast to the type its setter takes; a missing key leaves that field
			// null.
			fss[i].setMaxNumLparsSupported((UnsignedInt16)smaHash.get(MAX_PARTITIONS));
			fss[i].setNumOfWindows((UnsignedInt16)smaHash.get(WINDOWS));
			fss[i].setGranularity((UnsignedInt16)smaHash.get(GRANULARITY));
			fss[i].setDrcIndex((UnsignedInt32)smaHash.get(DRC_INDEX));
			fss[i].setLocCode((String)smaHash.get(LOCATION_CODE));
		}
		
		return (fss);
	}
	
	/**
	 * getSmaAssignInfo
	 * 
	 *  Gets the SMA assign information for the LPAR
	 *  
	 *  Returns an array of FspSMAAssignInfo, one element for each LPAR assigned
	 *  to the SMA with the specified DRC index.
	 * 
	 * @param cmdMgr the FSP command manager
	 * @param drcIndex the DRC index indicating which SMA to query
	 * @return
	 * @throws PIHscServerException phyp command execution error
	 * @throws PIHscCmdMgrException phyp command initiation error
	 */
	@SuppressWarnings("unchecked")
	public FspSmaAssignInfo[] getSmaAssignInfo(FSPCmdMgr cmdMgr, UnsignedInt32 drcIndex)
		throws PIHscServerException,
			PIHscCmdMgrException
	{
		// The DRC index is sent as its string form as the only argument; a null drcIndex throws
		// NullPointerException here before any command is sent.
		Hashtable resp = cmdMgr.doPhypCommand(GET_SMA_ASSIGNMENT_INFO, new String[] {drcIndex.toString()});
		FspSmaAssignInfo[] fsa;
		
		Object[] smaAssignList = (Object[])resp.get(SMA_ASSIGNMENT_LIST);
		// Same rule as getSmaInfo: no assignments gives null, not an empty array.
		if (smaAssignList == null || smaAssignList.length == 0)
			return (null);
		
		fsa = new FspSmaAssignInfo[smaAssignList.length];
		for (int i=0; i<smaAssignList.length; i++)
		{
			fsa[i] = new FspSmaAssignInfo();
			Hashtable smaHash = (Hashtable)smaAssignList[i];
			// Each entry yields one LPAR ID and the number of windows recorded for it.
			fsa[i].setLparId((UnsignedInt16)smaHash.get(LPAR_ID));
			fsa[i].setNumOfWindows((UnsignedInt16)smaHash.get(WINDOWS));
		}
		
		return (fsa);
	}
	
	/**
	 * setSmaAssignInfo
	 * 
	 *  Sets the SMA assignment for the LPAR
	 * 
	 * @param cmdMgr the FSP command manager
	 * @param drcIndex the DRC index indicating which SMA to set
	 * @param lparId the LPAR identifier
	 * @param useAdapter adapter usage value passed to the command
	 * @throws PIHscServerException phyp command execution error
	 * @throws PIHscCmdMgrException phyp command initiation error
	 */
	public void setSmaAssignInfo(FSPCmdMgr cmdMgr, UnsignedInt32 drcIndex, UnsignedInt16 lparId, UnsignedInt8 useAdapter)
		throws PIHscServerException,
			PIHscCmdMgrException
	{
		// Arguments go in the order DRC index, LPAR ID, adapter value, each as its toString form;
		// the returned Hashtable is discarded.
		cmdMgr.doPhypCommand(SET_SMA_ASSIGNMENT_INFO, new String[] {drcIndex.toString(), lparId.toString(), useAdapter.toString()} );
	}
	
	
	/**
	 * Returns the single MESSAGE_PASSING_STATE value from the reply, or null when the reply lacks
	 * that key.
	 */
	public UnsignedInt8 getMessagePassingState( FSPCmdMgr cmdMgr )
	throws
	PIHscServerException,
	PIHscCmdMgrException
	{
		@SuppressWarnings("unchecked")
		Hashtable resp = cmdMgr.doFSPCommand(GET_MESSAGE_PASSING_STATE, null);

		return (UnsignedInt8) resp.get( MESSAGE_PASSING_STATE );
	}
	
	/**
	 * These keys are declared after the methods that use them; as static final compile-time
	 * constants, their position does not affect their values.
	 */
	private static final String GET_MESSAGE_PASSING_STATE 	= "GET_MESSAGE_PASSING_STATE" ;
	private static final String MESSAGE_PASSING_STATE 		= "MESSAGE_PASSING_STATE" ;
	
	/**
	 * Topology query; each list entry describes one SMA by handle, mask, partner handle, CCIN and
	 * two location codes.
	 */
	private static final String GET_SMA_TOPOLOGY_INFO = "GET_SMA_TOPOLOGY_INFO";
	
	private static final String SMA_TOPOLOGY_LIST 	= "SMA_TOPOLOGY_LIST";
	private static final String SMA_HANDLE       	= "SMA_HANDLE";
	private static final String MASK              	= "MASK";
	private static final String PARTNER_HANDLE  		= "PARTNER_HANDLE";
	private static final String CCIN                	= "CCIN";
	private static final String LOC_CODE              = "LOC_CODE";
	private static final String GROUP_LOC_CODE          = "GROUP_LOC_CODE";

	public FspSmaTopologyRecord[] getSmaTopologyInfo( FSPCmdMgr cmdMgr )
	throws
	PIHscServerException,
	PIHscCmdMgrException
	{
		@SuppressWarnings("unchecked")
		Hashtable resp = cmdMgr.doFSPCommand( GET_SMA_TOPOLOGY_INFO, null ) ;

		Object[] topologyList = (Object[]) resp.get( SMA_TOPOLOGY_LIST ) ;
		// No topology entries gives null, not an empty array.
		if ( topologyList == null || topologyList.length == 0 )
			return null ;

		FspSmaTopologyRecord[] fs = new FspSmaTopologyRecord[ topologyList.length ] ;

		for ( int i = 0; i < topologyList.length; i++ )
		{
			Hashtable smaHash = (Hashtable) topologyList[ i ] ;

			// Values are read into locals and passed positionally, so their order must match the
			// FspSmaTopologyRecord constructor: handle, mask, partner handle, CCIN, location code,
			// group location code.
			UnsignedInt32 smaHandle 	= (UnsignedInt32) smaHash.get( SMA_HANDLE );
			UnsignedInt32 mask 			= (UnsignedInt32) smaHash.get( MASK );
			UnsignedInt32 partnerHandle	= (UnsignedInt32) smaHash.get( PARTNER_HANDLE );
			UnsignedInt16 ccin			= (UnsignedInt16)smaHash.get( CCIN );
			String locCode          	= (String) smaHash.get( LOC_CODE );
			String groupLocCode        	= (String) smaHash.get( GROUP_LOC_CODE );
			
			fs[ i ] = new FspSmaTopologyRecord(
					smaHandle, 
					mask, 
					partnerHandle, 
					ccin, 
					locCode, 
					groupLocCode ) ;
		}
		return fs;
	}
	
	/**
	 * Link query; SMA_HANDLE and MASK above are reused as keys in its list entries.
	 */
	private static final String GET_SMA_LINK_INFO = "GET_SMA_LINK_INFO";
	
	private static final String SMA_LINK_LIST 	= "SMA_LINK_LIST";
	private static final String MAC_0_CONFIG_A_REGISTER        	= "MAC_0_CONFIG_A_REGISTER";
	private static final String MAC_0_CONFIG_B_REGISTER              	= "MAC_0_CONFIG_B_REGISTER";
	private static final String MAC_0_STATUS_REGISTER  		= "MAC_0_STATUS_REGISTER";
	private static final String MAC_1_CONFIG_A_REGISTER                	= "MAC_1_CONFIG_A_REGISTER";
	private static final String MAC_1_CONFIG_B_REGISTER              = "MAC_1_CONFIG_B_REGISTER";
	private static final String MAC_1_STATUS_REGISTER          = "MAC_1_STATUS_REGISTER";
	private static final String MAC_0_INT_STATUS_REGISTER        	= "MAC_0_INT_STATUS_REGISTER";
	private static final String MAC_1_INT_STATUS_REGISTER  		= "MAC_1_INT_STATUS_REGISTER";
	private static final String PHYSICAL_ID_REGISTER                	= "PHYSICAL_ID_REGISTER";
	
	public FspSmaLinkRecord[] getSmaLinkInfo( FSPCmdMgr cmdMgr )
	throws
	PIHscServerException,
	PIHscCmdMgrException
	{
		@SuppressWarnings("unchecked")
		Hashtable resp = cmdMgr.doFSPCommand( GET_SMA_LINK_INFO, null ) ;

		Object[] linkList = (Object[]) resp.get( SMA_LINK_LIST ) ;
		// No link entries gives null, not an empty array.
		if ( linkList == null || linkList.length == 0 )
			return null ;

		FspSmaLinkRecord[] fs = new FspSmaLinkRecord[ linkList.length ] ;

		for ( int i = 0; i < linkList.length; i++ )
		{
			Hashtable smaHash = (Hashtable) linkList[ i ] ;

			UnsignedInt32 smaHandle 	= (UnsignedInt32) smaHash.get(SMA_HANDLE);
			UnsignedInt32 mask 			= (UnsignedInt32) smaHash.get(MASK);
			
			// Six 64-bit register values (config A, config B and status for MAC 0 and MAC 1)
			// followed by two 32-bit interrupt status values and a 32-bit physical ID.
			UnsignedInt64 mac_0_A 			= (UnsignedInt64) smaHash.get(MAC_0_CONFIG_A_REGISTER);
			UnsignedInt64 mac_0_B 			= (UnsignedInt64) smaHash.get(MAC_0_CONFIG_B_REGISTER);
			UnsignedInt64 mac_0_S 			= (UnsignedInt64) smaHash.get(MAC_0_STATUS_REGISTER);
			UnsignedInt64 mac_1_A 			= (UnsignedInt64) smaHash.get(MAC_1_CONFIG_A_REGISTER);
			UnsignedInt64 mac_1_B 			= (UnsignedInt64) smaHash.get(MAC_1_CONFIG_B_REGISTER);
			UnsignedInt64 mac_1_S 			= (UnsignedInt64) smaHash.get(MAC_1_STATUS_REGISTER);
			UnsignedInt32 mac_0_INT_S 		= (UnsignedInt32) smaHash.get(MAC_0_INT_STATUS_REGISTER);
			UnsignedInt32 mac_1_INT_S 		= (UnsignedInt32) smaHash.get(MAC_1_INT_STATUS_REGISTER);
			UnsignedInt32 physicalID			= (UnsignedInt32) smaHash.get(PHYSICAL_ID_REGISTER);
			
			// Several arguments share a type, so a swapped pair still compiles but lands under the
			// wrong getter; the order must match the FspSmaLinkRecord constructor.
			fs[ i ] = new FspSmaLinkRecord( smaHandle, mask, mac_0_A, mac_0_B, mac_0_S, mac_1_A, mac_1_B, mac_1_S, mac_0_INT_S, mac_1_INT_S, physicalID ) ;
		}
		return fs;
	}
}
