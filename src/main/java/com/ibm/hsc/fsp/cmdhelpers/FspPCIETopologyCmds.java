package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.client.PCIEDataBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * The <code>FspPCIETopologyCmds</code> class handles the mechanics
 * of the PCIE Topology commands for an FSP.
 */
public class FspPCIETopologyCmds
{
	private static final String GET_PCIE_LINK_TOPOLOGY 	= "GET_PCIE_LINK_TOPOLOGY";
	private static final String CLEAR_PCIE_LINK 		= "CLEAR_PCIE_LINK";
	private static final String PROBE_PCIE_LINK 		= "PROBE_PCIE_LINK";
	private static final String SAVE_PCIE_LINK_TOPOLOGY		= "SAVE_PCIE_LINK_TOPOLOGY";
	
	private static final String NEXT_OFFSET = "NEXT_OFFSET";
	private static final String PCIE_LINK_STRUCT_LIST = "PCIE_LINK_STRUCT_LIST";
	private static final int OFFSET_TOKEN = 0;


	// Name of the last command issued, reported when its return code is not recognized
	private static String currentCommand = null;

	/**
	 * This method gets PCIE topology data 
	 * @param cmdMgr - The client helper class
	 * @param hubDrcIndex - The hub io drc index to query        
	 * @return - A Vector containing PCIEDataBeans
	 */
	public Vector getPCIELinkTopology(FSPCmdMgr cmdMgr, UnsignedInt32 hubDrcIndex)
	throws PIHscServerException, PIHscCmdMgrException
	{
		Vector response = new Vector();

        // Set before the command is issued so that an unrecognized return code is reported under
        // this command's name.
        currentCommand=GET_PCIE_LINK_TOPOLOGY;
        UnsignedInt32 offsetToken = new UnsignedInt32( OFFSET_TOKEN );
		// Pages through the reply: the first call sends offset 0, and each NEXT_OFFSET returned is
		// sent back on the next call. For example, 0 returns 5, then 5 returns 0, so two calls are
		// made. Paging stops when NEXT_OFFSET is absent or 0.
		do ///There may be more data to be returned if a single call was insufficient
		{
			Hashtable resp = cmdMgr.doPhypCommand(GET_PCIE_LINK_TOPOLOGY, new String[] { hubDrcIndex.toString(), offsetToken.toString() });

			// Any page with a non-success code throws, so links gathered from earlier pages are
			// never returned.
			validateReturnCode( resp );

			offsetToken = (UnsignedInt32)resp.get( NEXT_OFFSET );

			Object[] pcieLinks =  (Object[]) resp.get( PCIE_LINK_STRUCT_LIST );
			// A page with no links adds nothing, but paging still continues on its NEXT_OFFSET.
			if ( pcieLinks != null && pcieLinks.length > 0 ) {
				for (int i=0; i<pcieLinks.length; i++) {
					Hashtable link = (Hashtable)pcieLinks[i];
					response.add ( new PCIEDataBean( link ) );
				}
			}
			
		} while ( offsetToken != null && offsetToken.intValue() != OFFSET_TOKEN );
		
		return response;
	}
	
	
	public void clearPCIELink(FSPCmdMgr cmdMgr, UnsignedInt32 drcIndex)throws PIHscServerException, PIHscCmdMgrException
	{
        currentCommand=CLEAR_PCIE_LINK;
		Hashtable resp = cmdMgr.doPhypCommand(CLEAR_PCIE_LINK, new String[] { drcIndex.toString() });
		
		validateReturnCode( resp );
	}

	public void problePCIELink(FSPCmdMgr cmdMgr, UnsignedInt32 drcIndex)throws PIHscServerException, PIHscCmdMgrException
	{
        currentCommand=PROBE_PCIE_LINK;
		Hashtable resp = cmdMgr.doPhypCommand(PROBE_PCIE_LINK, new String[] { drcIndex.toString() });
		
		validateReturnCode( resp );
	}

	public void savePCIELinkTopology(FSPCmdMgr cmdMgr)throws PIHscServerException, PIHscCmdMgrException
	{
        currentCommand=SAVE_PCIE_LINK_TOPOLOGY;
		// This command is sent with no arguments.
		Hashtable resp = cmdMgr.doPhypCommand(SAVE_PCIE_LINK_TOPOLOGY, null);
		
		validateReturnCode( resp );
	}
	
	
	// Return code checking
    public static final String RETURN_CODE = "RETURN_CODE";

    // The return code can be any one of the following.
    public static final UnsignedInt16 SUCCESS                  = new UnsignedInt16( 0x0000 );
    public static final UnsignedInt16 FAILURE                  = new UnsignedInt16( 0x0300 );
    public static final UnsignedInt16 BUSY                     = new UnsignedInt16( 0x0301 );
    public static final UnsignedInt16 INVALID_DRC_INDEX        = new UnsignedInt16( 0x0311 );
    public static final UnsignedInt16 INVALID_STATE            = new UnsignedInt16( 0x0332 );


	
	// Validate the command return code
	private void validateReturnCode( Hashtable resp ) throws PIHscServerException, PIHscCmdMgrException
    {
        UnsignedInt16 returnCode = (UnsignedInt16)resp.get( RETURN_CODE );

        // Only 0 returns normally. Codes are compared by numeric value rather than by object.
        if ( ( returnCode != null ) && ( returnCode.intValue() == SUCCESS.intValue() ) ){
          return;
        }

        // Each known failure code maps to its own message id (B300 to B303). Any other value falls
        // through to 2522, which carries the command name and the code.
        if ( returnCode.intValue() == FAILURE.intValue() ){
        	throw new PIHscServerException( "B300", null, null );
        }

        if ( returnCode.intValue() == BUSY.intValue() ){
        	throw new PIHscServerException( "B301", null, null );
        }

        if ( returnCode.intValue() == INVALID_DRC_INDEX.intValue() ){
        	throw new PIHscServerException( "B302", null, null );
        }

        if ( returnCode.intValue() == INVALID_STATE.intValue() ){
        	throw new PIHscServerException( "B303", null, null );
        }
        
        //---- Don't recognize any other value
        throw new PIHscServerException( "2522", new String[]{currentCommand, returnCode.toString()}, null );
    }
}
