/*
 * Wraps the adapter-related commands that the command manager sends, each passing its arguments as
 * strings and turning the returned table into a helper object or using it directly. Paged queries
 * send 0 as the first offset token and then resend the command with each returned token until it
 * is 0. clearHCANonConfigAssignment combines a paged query with repeated setHCAAssignInfo calls,
 * releasing each listed GUID. A single shared instance is handed out by getInstance and holds no
 * state.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;

public class FspHCACmds
{
	private static final String GET_HCA_INFO = "GET_HCA_INFO";

	private static final String TOTAL_NUM_ADAPTERS = "TOTAL_NUM_ADAPTERS";

	private static final String NEXT_OFFSET_TOKEN = "NEXT_OFFSET_TOKEN";

	private static final String HCA_LIST = "HCA_LIST";

	private static final String SET_HCA_ASSIGNMENT_INFO = "SET_HCA_ASSIGNMENT_INFO";

	private static final String GET_HCA_CAPABILITIES_INFO = "GET_HCA_CAPABILITIES_INFO";

	private static final String GET_HCA_ASSIGNMENT_INFO = "GET_HCA_ASSIGNMENT_INFO";
	
	private static final String GET_HCA_NONCONFIG_LIST = "GET_HCA_NONCONFIG_LIST";
	
	private static final String GET_MAX_LPARS_PER_HCA = "GET_MAX_LPARS_PER_HCA";
	private static final String SET_MAX_LPARS_PER_HCA = "SET_MAX_LPARS_PER_HCA";

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static FspHCACmds mInstance = null;

	private FspHCACmds()
	{
		
	}
	
	protected static FspHCACmds getInstance()
	{
		if(mInstance==null)
			mInstance = new FspHCACmds();
		return mInstance;
	}

	/**
	 * Returns the HCA adapters reported by PHYP, following the offset token
	 * across pages, or null when the first page lists none.
	 *@return FspHCAInfo[] object 
	 *@throws PIHscServerException for server exceptions
	 *@throws PIHscCmdMgrException for command manager exceptions
	 */
	public FspHCAInfo[] getHCAInfo(FSPCmdMgr cmdMgr) throws PIHscServerException,
		PIHscCmdMgrException
	{
		// Offset 0 requests the first page; the response carries the total count and the token for
		// the next page.
		UnsignedInt16 offsetToken = new UnsignedInt16(0);
		Hashtable resp = cmdMgr.doPhypCommand(GET_HCA_INFO,new String[]{offsetToken.toString()});
	    UnsignedInt16 total_num_adapters = (UnsignedInt16) resp.get(TOTAL_NUM_ADAPTERS);
        offsetToken = (UnsignedInt16) resp.get(NEXT_OFFSET_TOKEN);
        final Object[] hcaList = (Object[]) resp.get(HCA_LIST);
        if(hcaList==null || hcaList.length==0)
	    	return null;
	    
	    // The array is sized by the reported total, not by the first page, so later pages fill it
	    // from index j onward; for example, 3 of 5 adapters first leaves slots 3 and 4 for the
	    // next page.
	    FspHCAInfo[] fss = new FspHCAInfo[total_num_adapters.intValue()];
	    for(int i =0; i<hcaList.length; i++)
	    {
	    	Hashtable hcaHash = (Hashtable) hcaList[i];
	    	fss[i] = new FspHCAInfo(hcaHash);
	    }
	    
	    int j = hcaList.length;
        // A token of 0 ends paging; an empty later page also ends it and returns what has been
        // filled so far.
        while (offsetToken.intValue() != 0)
        {
 	        Hashtable resp1 = cmdMgr.doPhypCommand(GET_HCA_INFO,new String[]{offsetToken.toString()});
	        offsetToken = (UnsignedInt16) resp1.get(NEXT_OFFSET_TOKEN);
            final Object[] hcaList1 = (Object[]) resp1.get(HCA_LIST);
            if(hcaList1==null || hcaList1.length==0)
            	return fss;
		    for(int i =0; i<hcaList1.length; i++)
		    {
		    	Hashtable hcaHash1 = (Hashtable) hcaList1[i];
		    	fss[j] = new FspHCAInfo(hcaHash1);
		    	j++;
		    }
		}
		return fss;
	}
	
	/**
	 * The returned object's constructor sends further assignment queries using the same command
	 * manager and DRC index.
	 */
	public FspHCACapInfo getHCACapInfo(FSPCmdMgr cmdMgr,UnsignedInt32 drcIndex) throws PIHscServerException, 
		PIHscCmdMgrException
	{
		Hashtable resp = cmdMgr.doPhypCommand(GET_HCA_CAPABILITIES_INFO,
			new String[]{drcIndex.toString()});
		return new FspHCACapInfo(resp,cmdMgr,drcIndex);
	}
	
	public FspHCAAssignInfo getHCAAssignInfo(FSPCmdMgr cmdMgr,UnsignedInt32 drcIndex, UnsignedInt16 lparId)
	 	throws PIHscServerException, PIHscCmdMgrException
	{
		Hashtable resp = cmdMgr.doPhypCommand(GET_HCA_ASSIGNMENT_INFO,
			new String[]{drcIndex.toString(),lparId.toString()});
		return new FspHCAAssignInfo(resp);
	}
	
	/**
	 * Every Throwable is caught and only printed, so callers get no failure signal; a failure on
	 * one GUID does not stop the rest from being processed.
	 */
	public void clearHCANonConfigAssignment(FSPCmdMgr cmdMgr)
	{
		DBG("->> FspHCACmds.clearHCANonConfigAssignment");
		try
		{
			Hashtable resp = cmdMgr.doPhypCommand(GET_HCA_NONCONFIG_LIST,new String[]{"0"});
			FspHCANonConfigInfo fnsa = new FspHCANonConfigInfo(resp);
			if(fnsa!=null)
			{
				// Nothing is cleared when the first page reports no GUIDs.
				if(fnsa.getNumGUIDs() == 0)
					return;
				DBG("first fnsa="+fnsa.toString());
				int offset = fnsa.getOffsetToken();
				// Further pages are fetched and merged, following each returned token until it is 0.
				while(offset>0)
				{
					DBG("next fnsa offset="+offset);
					String [] args = new String[1];
					args[0] = Integer.toString(offset);
					resp = cmdMgr.doPhypCommand(GET_HCA_NONCONFIG_LIST,args);
					FspHCANonConfigInfo offset_fnsa = new FspHCANonConfigInfo(resp);
					if(offset_fnsa==null)
					{
						offset = 0;
					}
					else
					{
						offset = offset_fnsa.getOffsetToken();
						Vector new_data = offset_fnsa.getNonConfigAsgnVector();
						fnsa.mergeNonConfigAsgn(new_data);
					}
				}
				DBG("final fnsa="+fnsa.toString());
				// Each entry is sent back with its own DRC index and GUID, with 0xffff as the
				// partition ID and every resource count set to 0.
				for(int i=0;i<fnsa.getNumGUIDs();i++)
				{
					Hashtable oneAsgn = fnsa.getNonConfigAsgn(i);
					UnsignedInt32 drcIdx = (UnsignedInt32)oneAsgn.get("DRC_INDEX");
					UnsignedInt16 lparId = (UnsignedInt16) oneAsgn.get("LPARID");
					UnsignedInt64 guid = (UnsignedInt64)oneAsgn.get("ASSIGNED_GUID");
					DBG("Clear NonConfig GUID " + guid + " of drc " + drcIdx +
						" lparId=" + lparId);
					try
					{
						setHCAAssignInfo(cmdMgr,drcIdx,new UnsignedInt16(0xffff),
							new UnsignedInt16(0),new UnsignedInt16(0),
							new UnsignedInt32(0),new UnsignedInt32(0),
							new UnsignedInt32(0),new UnsignedInt32(0),
							guid);
					}
					catch(Throwable th)
					{
						th.printStackTrace();
					}
				}
			}
		}
		catch(Throwable th)
		{
			th.printStackTrace();
		}
		DBG("<<- FspHCACmds.clearHCANonConfigAssignment");
	}
	
	/**
	 * The nine arguments are sent in exactly this order as their string forms.
	 */
	public void setHCAAssignInfo(FSPCmdMgr cmdMgr,UnsignedInt32 drcIndex, 
		UnsignedInt16 lparId, UnsignedInt16 num_IEQs, UnsignedInt16 num_NIEQs, 
		UnsignedInt32 num_QPs, UnsignedInt32 num_CQs, UnsignedInt32 num_HPMRs, 
		UnsignedInt32 num_MRMWs, UnsignedInt64 hca_GUID) 
		throws PIHscServerException, PIHscCmdMgrException
	{
		cmdMgr.doPhypCommand(SET_HCA_ASSIGNMENT_INFO,
			new String[]{ drcIndex.toString(), lparId.toString(), 
				num_IEQs.toString(), num_NIEQs.toString(), 
				num_QPs.toString(), num_CQs.toString(), 
				num_HPMRs.toString(), num_MRMWs.toString(), 
				hca_GUID.toString() });
	}
	
	public Hashtable getMaxLparsPerHCA(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException
	{
		// Passes null instead of an argument array, as the command takes no arguments.
		return cmdMgr.doPhypCommand(GET_MAX_LPARS_PER_HCA,null);
	}
	
	public void setMaxLparsPerHCA(FSPCmdMgr cmdMgr,UnsignedInt16 maxLpars) throws PIHscServerException, PIHscCmdMgrException
	{
		cmdMgr.doPhypCommand(SET_MAX_LPARS_PER_HCA,new String[]{ maxLpars.toString()}); 
	}

	/**
	 * Instance-level counterpart of the logger wrapper, using the shorter "HCA " prefix.
	 */
	private void DBG(String msg)
	{
		HMCLogger.log("HCA " + msg);
	}
}
