/*
 * Adds, renames and removes virtual switch entries in the CEC's directory, each switch keyed by
 * its UnsignedInt8 id in data slot 1 of a switch directory object. Every method opens the
 * directory's persistent file, syncs, edits the map, stores the object and syncs again. Nested
 * finally blocks then close the file with 1, or 255 after a failure, and clear the write queue.
 * deleteVSwitch and the two-argument setVSwitch get the switch object from VSwitchDataFactory and
 * keep the name directly as the map value. The three-argument setVSwitch reads a VSwitchDataV1 by
 * key and stores a small map per switch.
 */
package com.ibm.hsc.dir.impl;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.be.PersistentBuffer;
import com.ibm.hsc.dir.fe.Directory;
import com.ibm.hsc.dir.fe.DirectoryManager;
import com.ibm.hsc.dir.fe.DirectoryObject;
import com.ibm.hsc.dir.fe.DirectoryUtil;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Main point of contact to access the Network I/O information from the CEC. Provides
 * a mechanism to access IO data stored in a cached repository of the CEC data.
 * 
 */
public class VNetworkFacade {

    public static final byte CEC_PRIORITY = 1;
    
    public static final byte FILE_PRIORITY = 2;

    /**
     * Directory object used as the abstract directory service persistence 
     * mechanism.
     */
    Directory directory  = null;

    short objVersion = 0;
    
    /**
     * CEC manager given to the constructor; the directory itself is obtained through
     * DirectoryManager.
     */
    OmCecMgr cecMgr;

    /**
     * Constructor
     * 
     * @throws DirectoryException if the operation fails
     */  
    public VNetworkFacade(OmCecMgr cecMgr) throws DirectoryException {
        // A failing directory lookup is printed and rethrown as DirectoryException.
        this.cecMgr = cecMgr;
        try
        {
            DirectoryManager dirMgr =  DirectoryManager.getInstance( cecMgr );
            directory = dirMgr.getDirectory();
        }
        catch(Throwable t)
        {
            t.printStackTrace();
            throw new DirectoryException("FSP_FILE_WRITE_EXCEPTION", null, t);
        }
    }    
    
    
    /**
     * Delete a virtual switch information from the CEC 
     *
     * @param vSwitchId id of the virtual switch that needs to be delete
     *  
     * @throws DirectoryException
     *
     */
    public void deleteVSwitch( UnsignedInt8 vSwitchId ) throws DirectoryException {
        log("deleteVSwitch <--");
        short commit = 1;
        boolean isOpen = false;
        log("deleteVSwitch( "+vSwitchId+" )");
        try {
            directory.getFile().open( (short) 2 );
            // isOpen is set only after open returns, so a failed open does not lead to a close in
            // finally.
            isOpen = true;
            directory.sync();

            DirectoryObject vSwitchData = VSwitchDataFactory.getVSwitchObject( directory );
            HashMap vSwitches = (HashMap) vSwitchData.getData( (byte) 1 );
            // Removing an id that has no entry leaves the map unchanged, and that map is still
            // written back.
            vSwitches.remove( vSwitchId );
            vSwitchData.setData( (byte) 1, vSwitches );                    
            directory.setObject( vSwitchData );
            directory.sync();

        }
        catch(Throwable t) {
            log("deleteVSwitch(): Error while writing to FSP file ");
            // commit is changed before the rethrow, so the finally block closes the still-open
            // file with 255 rather than 1.
            commit = 255;
            throw new DirectoryException("FSP_FILE_WRITE_EXCEPTION", null, t);
        }
        finally {
            // clearWriteQueue is in an inner finally, so it runs even if close throws.
            try {
                if(isOpen && directory!=null){
                    PersistentBuffer tempBuff = directory.getFile();
                    if(tempBuff!=null){
                        tempBuff.close(commit);
                    }
                }
            }
            finally{
                if(directory!=null)
                directory.clearWriteQueue();
            }
            
        }
        
        log("deleteVSwitch -->");
    }
    
    
    /**
     * Add virtual switch information to the CEC
     *
     * @param vSwitchId id of the virtual switch that needs to be added
     *  
     * @param vSwitchName name of the virtual switch
     *
     */
    public void setVSwitch( UnsignedInt8 vSwitchId, String vSwitchName ) throws DirectoryException {
        log("setVSwitch <--");
        short commit = 1;

        log("addVSwitch( "+vSwitchId+" ,"+vSwitchName+" )");
        
        boolean isOpen = false;

        try{

            directory.getFile().open( (short) 2 );
            isOpen = true;
            directory.sync();

            DirectoryObject vSwitchData = VSwitchDataFactory.getVSwitchObject( directory ); 
            HashMap<UnsignedInt8, String> vSwitches = (HashMap) vSwitchData.getData( (byte) 1 );
            // put overwrites the name of an existing id, so this both adds and renames a switch.
            vSwitches.put(vSwitchId, vSwitchName);
            vSwitchData.setData( (byte) 1, vSwitches );                    
            directory.setObject( vSwitchData );   
            directory.sync();

        }
        catch(Throwable t) {
            log("setVSwitch(): Error while writing to FSP file ");
            commit = 255;
            throw new DirectoryException("FSP_FILE_WRITE_EXCEPTION", null, t);
        }
        finally
        {
            try {
                if(isOpen && directory!=null){
                    PersistentBuffer tempBuff = directory.getFile();
                    if(tempBuff!=null){
                        tempBuff.close(commit);
                    }
                }
            }
            finally{
                if(directory!=null)
                directory.clearWriteQueue();
            }
        }
        
        log("setVSwitch -->");

    }
    
    /**
     * Same write cycle as the two-argument form, but each switch value is a map carrying a name
     * and a switch mode.
     */
    public void setVSwitch(UnsignedInt8 vSwitchId, String vSwitchName, UnsignedInt8 desVSwitchType) throws DirectoryException {
        HMCLogger.log( this.getClass().getName()+".addVSwitch( "+vSwitchId+" ,"+vSwitchName+","+desVSwitchType+")" );
        short commit = 1;

        boolean isOpen = false;

        try{
            directory.getFile().open( (short) 2 );
            isOpen = true;
            directory.sync();

            // Unlike the other methods, this fetches the object directly by key instead of through
            // VSwitchDataFactory, and casts it to VSwitchDataV1 with no null check.
            VSwitchDataV1 vSwitchData = ( VSwitchDataV1 )directory.getObject( "ms.cec.vio.vnet.VSwitch" );
            HashMap<UnsignedInt8, HashMap> vSwitches = (HashMap<UnsignedInt8, HashMap>) vSwitchData.getData( (byte) 1 );
            System.out.println("The new vSwithces Data V1: "+vSwitches);
            // The new map replaces any earlier entry for this id whole, so keys not set here are
            // dropped.
            HashMap data = new HashMap();
            data.put("VSWITCH_NAME", vSwitchName);
            data.put("DES_SWITCH_MODE", desVSwitchType);
            vSwitches.put(vSwitchId, data );
            vSwitchData.setData( (byte) 1, vSwitches );                    
            directory.setObject( vSwitchData );   
            directory.sync();
            // This method closes with 1 itself and clears isOpen, so the finally block closes only
            // when a step above threw.
            directory.getFile().close( (short) 1 );
            isOpen = false;

        }
        catch(Throwable t) {
            log("setVSwitch(): Error while writing to FSP file ");
            commit = 255;
            throw new DirectoryException("FSP_FILE_WRITE_EXCEPTION", null, t);
        }
        finally
        {
            try {
                if(isOpen && directory!=null){
                    PersistentBuffer tempBuff = directory.getFile();
                    if(tempBuff!=null){
                        tempBuff.close(commit);
                    }
                }
            }
            finally{
            if(directory!=null)
                directory.clearWriteQueue();
            }
        }
    }
    
    /**
     * Logger
     * 
     * @param message logging message
     */
    private void log( String message ) 
    {
        DirectoryUtil.log("VNetworkFacade."+message);
    }
    
    
}
