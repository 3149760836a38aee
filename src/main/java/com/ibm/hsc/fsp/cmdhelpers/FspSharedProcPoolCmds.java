package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.ArrayList;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Singleton helper that sends the shared processor pool get and set commands and converts each
 * pool entry in a response into an FspSharedProcPool.
 */
public class FspSharedProcPoolCmds
{
    /**
     * The first request starts at offset token zero. Each response carries the token for the next
     * page.
     */
    private static final int SHARED_PROC_POOL_INFO_OFFSET_TOKEN = 0x0000;
    
    private static String GET_SHARED_PROC_POOL_INFO = "GET_SHARED_PROC_POOL_INFO";
    private static String SET_SHARED_PROC_POOL_INFO = "SET_SHARED_PROC_POOL_INFO";
    private static String SHARED_PROC_POOL_LIST = "SHARED_PROC_POOL_LIST";
    private static String NEXT_OFFSET_TOKEN = "NEXT_OFFSET_TOKEN";
    
    private static FspSharedProcPoolCmds mInstance = null;
    
    /**
     * Shared Proc Pool methods call the command manager to do the get and set 
     * commands to the FSP.
     * 
     * The parsers for the methods creates structures which are lists of other information
     * structures.
     * 
     * @return the single FspSharedProcPoolCmds instance
     */
    public static FspSharedProcPoolCmds getInstance( )
    {
        if ( mInstance == null )
            mInstance = new FspSharedProcPoolCmds() ;
        
        return( mInstance ) ;
    }
    
    /**
     * Private constructor to force use of getInstance
     */
    private FspSharedProcPoolCmds( )
    {
    }
    
    /**
     * getSharedProcPoolInfo
     * 
     *  Get command to return the shared processor pool capacity information
     *  
     * @param cmdMgr - Command Manager
     * @param sharedProcPoolId - ID of shared processor pool
     * 
     * @return ArrayList of @FspSharedProcPool 
     *   if the input is null or FF then takes all pools,
     *   else just returns the pool for the ID specified.
     * 
     * @throws PIHscServerException
     * @throws PIHscCmdMgrException
     */
    @SuppressWarnings("unchecked")
    public ArrayList getSharedProcPoolInfo( FSPCmdMgr cmdMgr, UnsignedInt8 sharedProcPoolId )
    throws
    PIHscServerException,
    PIHscCmdMgrException
    {
        // A null ID is treated as a request for all pools, which is sent as 0xFF.
        if ( sharedProcPoolId == null )
        {
            sharedProcPoolId = new UnsignedInt8( (short) 0xFF ) ;
        }

        UnsignedInt16 offsetToken = new UnsignedInt16( SHARED_PROC_POOL_INFO_OFFSET_TOKEN ) ;
        
        ArrayList pools = new ArrayList();
        do 
        {
            Hashtable response =
                cmdMgr.doPhypCommand( GET_SHARED_PROC_POOL_INFO, new String[] { sharedProcPoolId.toString(), offsetToken.toString() } );
            
            // A missing NEXT_OFFSET_TOKEN and a zero token both end the paging loop.
            offsetToken = (UnsignedInt16)response.get( NEXT_OFFSET_TOKEN );
            
            // If we ask for a single pool (anything that is not 0xFF) and more data follows, then return null
            if ( sharedProcPoolId.intValue() != 0xFF && null != offsetToken && offsetToken.intValue() != 0 )
            {
                // Callers must handle null here as well as an empty list. A single-pool request
                // never returns a partial result.
                return( null );
            }
            
            // Turn each original Shared Proc Pool into a FspSharedProcPool
            
            Object[] procPoolList = (Object [])response.get( SHARED_PROC_POOL_LIST );
            
            // A missing or empty list ends paging early. The pools gathered from earlier pages are
            // returned even if a next token was supplied.
            if ( procPoolList == null || procPoolList.length == 0 )
                return ( pools );
            else
                for ( int i = 0; i < procPoolList.length; i++ )
                {
                    Hashtable poolHash = (Hashtable)procPoolList[ i ];
                    pools.add( new FspSharedProcPool( poolHash ) ) ;
                }
        } while ( offsetToken != null && offsetToken.intValue() != 0 );

        return( pools );
    }
    
    /**
     * setSharedProcPoolInfo
     * 
     *  Set command for shared processor pool to set the capacity information
     *  
     * @param cmdMgr - Command Manager
     * @param pool - @FspSharedProcPool pool to set onto the FSP
     * 
     * @return void
     * 
     * @throws PIHscServerException
     * @throws PIHscCmdMgrException
     */
    public void setSharedProcPoolInfo( FSPCmdMgr cmdMgr, FspSharedProcPool pool )
    throws
    PIHscServerException,
    PIHscCmdMgrException
    {        
        // Only the pool ID, pending reserved capacity and maximum capacity are sent, in that
        // order. All three must be non-null because toString is called on each.
        cmdMgr.doPhypCommand( 
                SET_SHARED_PROC_POOL_INFO, 
                new String[] 
                { 
                    pool.getSharedProcPoolId().toString(), 
                    pool.getPendReservedCapacity().toString(), 
                    pool.getMaxCapacity().toString() 
                } 
            );
    }    
}
