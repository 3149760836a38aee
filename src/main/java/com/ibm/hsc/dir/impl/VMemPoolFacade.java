/*
 * Stores virtual memory pool entries, an HCT ratio and a long counter in the CEC's directory, and
 * reads the last two back. Each method runs the same cycle on the shared directory field. It opens
 * the directory's persistent file, syncs, and fetches an object by key: the pool data or the
 * "ms.registry" Registry. It then changes that object, stores it with setObject and syncs again.
 * Nested finally blocks then close the file with a status code and clear the write queue. Failed
 * writes close with 255 and are rethrown as DirectoryException. Pool changes end by calling
 * setHCTToDirectory, which runs its own open/close cycle, so it is called only after the pool file
 * is closed.
 */
package com.ibm.hsc.dir.impl;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.MemPoolDataBean;
import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.be.PersistentBuffer;
import com.ibm.hsc.dir.fe.Directory;
import com.ibm.hsc.dir.fe.DirectoryManager;
import com.ibm.hsc.dir.fe.DirectoryUtil;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.ArrayList;
import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Main point of contact to access the Virt Memory pool information from the CEC. Provides
 * a mechanism to access Memory pool data stored in a cached repository of the CEC data.
 * 
 */
public class VMemPoolFacade {
    public static final byte CEC_PRIORITY = 1;
    public static final byte FILE_PRIORITY = 2;
    /**
     * Registry key under which setCounterToNvram stores the counter as a Long and
     * getCounterFromNvram reads it back.
     */
    private static final String TEST_KEY_LONG = "test.key.long";
    /**
     * Registry key for the HCT ratio, stored as a signed Byte and turned back into an unsigned
     * value when read.
     */
    public static final String HCT_RATIO = "ms.cec.mempool.hct"; 
    
    /**
     * Directory object used as the abstract directory service persistence 
     * mechanism.
     */
    Directory directory  = null;
    
    /**
     * The CEC Manager object.
     */
    OmCecMgr mCecMgr = null;
    
    /**
     * Constructor
     * 
     * @param cecMgr - CecManager Instance
     * 
     * @throws DirectoryException if the operation fails
     */
    public VMemPoolFacade( OmCecMgr cecMgr ) throws DirectoryException {
        // If the directory lookup throws, the error is printed and rethrown as a
        // DirectoryException.
        mCecMgr = cecMgr;
        log("VMemPoolFacade constructor");
        try
        {
            // The directory is resolved through the DirectoryManager bound to this CEC manager, so
            // facades built with the same manager work on whatever directory that manager returns.
            DirectoryManager dirMgr =  DirectoryManager.getInstance( cecMgr );
            directory = dirMgr.getDirectory();
        }
        catch(Throwable t)
        {
            HMCLogger.log("Exception in memPoolFacade constructor");
            t.printStackTrace();
            throw new DirectoryException("FSP_FILE_WRITE_EXCEPTION", null, t);
        }
    }
    
    /**
     * Constructor
     * 
     * @throws DirectoryException if the operation fails
     */
    public VMemPoolFacade() throws DirectoryException {
        // Used without a CEC manager: mCecMgr stays null and every method works against the test
        // directory.
        directory = DirectoryManager.getTestDirectory(null);
    }

    /**
     * Delete a virtual memory pool data from directory
     *
     * @param vMemPoolId virtual memory pool id that needs to be deleted
     *
     * @throws DirectoryException
     *
     */
    public void deleteMemPool(UnsignedInt8 vMemPoolId) throws DirectoryException {
        // commit starts at 1 and becomes 255 only in the catch block, so the single close in
        // finally reports whether the write succeeded.
        short commit = 1;
        boolean isOpen = false;
        try
        {
            log("deleteMemPool(): Deleting pool in facade..");
            log("deleteMemPool(): "+vMemPoolId);
            //open file
            directory.getFile().open((short) 2);
            // isOpen is set only after open returns, so a failed open does not lead to a close in
            // finally.
            isOpen = true;
            //update directory    
            directory.sync();
            
            // No null check is made on the fetched object here, unlike setVMemPool; any exception
            // from these steps is wrapped by the catch below.
            VMemPoolData vMemPoolData = (VMemPoolData) directory.getObject("ms.cec.mem.vrm.VMemPool");
            log("deleteMemPool(): While deleting in facade.. vMemPoolData = "+vMemPoolData);
            HashMap<UnsignedInt8, ArrayList> vMemPools = (HashMap<UnsignedInt8, ArrayList>) vMemPoolData.getData((byte) 1);
            // Removing an id that has no entry leaves the map as it was, and that map is still
            // written back.
            vMemPools.remove(vMemPoolId);
            vMemPoolData.setData((byte) 1, vMemPools);
            
            //synchronize CEC data in directory
            directory.setObject(vMemPoolData);   
            directory.sync();
        }
        catch(Throwable t)
        {
            log("deleteMemPool(): Error while writing to FSP file ");
            // The file stays open on this path, so the finally block closes it with 255 before the
            // exception leaves the method.
            commit = 255;
            throw new DirectoryException("FSP_FILE_WRITE_EXCEPTION", null, t);
        }
        finally
        {
            // clearWriteQueue sits in an inner finally, so it runs even when close throws.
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
        // Runs only if the delete succeeded, after the file is closed, and resets the stored HCT
        // ratio to 0.
        setHCTToDirectory(new UnsignedInt8("0"));
    }
    
    /**
     * Set vMemPool information to the directory
     *
     * @param vMemPoolId id of the virtual memory pool
     *
     * @param vMemPoolBean virtual memory pool data
     *
     * @throws DirectoryException
     * 
     */
    public void setVMemPool( UnsignedInt8 vMemPoolId, MemPoolDataBean vMemPoolBean ) throws DirectoryException {
        log("setVMemPool() <-- ");
        log("setVMemPool(): vMemPoolId= "+vMemPoolId+" ,vMemPoolBean= "+vMemPoolBean);
        
        // The bean's own pool id goes into the list at index 0, while the map key is the
        // vMemPoolId argument; the two are not compared.
        UnsignedInt8 PoolId = vMemPoolBean.getMemPoolID();
        UnsignedInt32 pendPoolSize = vMemPoolBean.getPendMemPoolSize();
        UnsignedInt32 pendMaxPoolSize = vMemPoolBean.getPendMemPoolMaxSize();
        UnsignedInt16 psp1Id = vMemPoolBean.getPsp1ID();
        UnsignedInt16 psp2Id = vMemPoolBean.getPsp2ID();
        UnsignedInt8 hctRatio = vMemPoolBean.getHCTRatio();
        String poolName = vMemPoolBean.getMemPoolName();
        short commit = 1;
    	boolean isOpen = false;

        //If any of the input values is null then assign the default values.
        if ( poolName == null )
        {
            // Null name and partition ids are replaced with defaults, while null sizes and a null
            // pool id are stored as null.
            poolName = "DefaultMemPool0";
        }
        if ( psp1Id == null )
        {
            // 0xFFFF is the default id stored when the bean has none.
            psp1Id = new UnsignedInt16( 0xFFFF );
        }
        if ( psp2Id == null )
        {
            psp2Id = new UnsignedInt16( 0xFFFF );
        }
        
        log("setVMemPool(): PoolId= "+PoolId+" pendPoolSize= "+pendPoolSize+" pendMaxPoolSize="+pendMaxPoolSize+
                " psp1Id=" +psp1Id+" psp2Id= "+psp2Id+" poolName=" +poolName );
        // Field order in this list is fixed: pool id, pending size, pending max size, psp1, psp2,
        // name.
        ArrayList memPoolList = new ArrayList();
        memPoolList.add(PoolId);
        memPoolList.add(pendPoolSize);
        memPoolList.add(pendMaxPoolSize);
        memPoolList.add(psp1Id);
        memPoolList.add(psp2Id);
        memPoolList.add(poolName);
        
        // The list is built before the file is opened, so bean reads and defaulting never hold the
        // file open.
        try
        {
            //open file
            directory.getFile().open((short) 2);
            isOpen = true;
            //update directory    
            directory.sync();
            
            VMemPoolData vMemPoolData = (VMemPoolData) directory.getObject("ms.cec.mem.vrm.VMemPool");
            if(null == vMemPoolData) {
                // initialize a new instance of Virt Mem pool data
                vMemPoolData = new VMemPoolData();
            }
            HashMap<UnsignedInt8, ArrayList> vMemPools = (HashMap<UnsignedInt8, ArrayList>) vMemPoolData.getData((byte) 1);
            // put replaces any existing list for this id, so the same call both adds and updates a
            // pool.
            vMemPools.put(vMemPoolId,memPoolList);
            vMemPoolData.setData((byte) 1, vMemPools);
            
            //synchronize CEC data in directory
            directory.setObject(vMemPoolData);   
            directory.sync();
        }
        catch(Throwable t)
        {
            log("setVMemPool(): Error while writing to FSP file ");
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
        // The HCT ratio is written in a separate open/close cycle after the pool data is
        // committed; a null ratio from the bean is stored as 0.
        setHCTToDirectory(hctRatio);
        
        log("setVMemPool() --> ");
    }

    /**
     * Public entry point, also used by deleteMemPool and setVMemPool, that writes the ratio into
     * the shared registry object alongside any other registry keys.
     */
    public void setHCTToDirectory(UnsignedInt8 hctRatio) throws DirectoryException {
        HMCLogger.log("setting hct ratio to Dir: " + hctRatio);
        // A null ratio is stored as 0.
        if(hctRatio==null){
            hctRatio = new UnsignedInt8("0");
        }
        short commit = 1;
        boolean isOpen = false;
        try
        {
            // open file
            directory.getFile().open((short) 2);
            isOpen = true;
            //update directory    
            directory.sync();
            
            Registry reg = (Registry) directory.getObject("ms.registry");
            if(null == reg) {
                HMCLogger.log(" creating new registry");
                reg = new Registry();
            }
            // byteValue keeps only the low 8 bits, so a ratio of 200 is stored as the Byte -56;
            // getHCTFromDirectory masks it back to 200.
            reg.put(HCT_RATIO,new Byte(hctRatio.byteValue()));
            HMCLogger.log("seting registry object to directory");
            directory.setObject(reg);   
            directory.sync();
            // This method closes with 1 inside the try and clears isOpen, so the finally block
            // closes only if a step above threw.
            directory.getFile().close((short) 1);
            isOpen = false;   
            
            
        }
        catch(Throwable t)
        {
            log("setHCTToDirectory(): Error while writing to FSP file ");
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
     * Reads the ratio without a catch block, so failures from open, sync or getObject reach the
     * caller unwrapped.
     */
    public UnsignedInt8 getHCTFromDirectory() throws DirectoryException {
        HMCLogger.log("VMemPoolFacade: Getting HCT from Directory");
        byte hct=0;
        boolean isOpen = false;
        
        try
        {
            // Opened with 1 and closed with 128, unlike the write paths, which open with 2 and
            // close with 1 or 255.
            directory.getFile().open((short) 1);
            isOpen = true;
            directory.sync();

            Registry reg = (Registry) directory.getObject("ms.registry");
            if(null == reg) {
                reg = new Registry();
            } else {
                System.out.println("retrieving hct ratio from registry");
                if(reg.get(HCT_RATIO)!=null){
                    System.out.println("hct object is not null, reading from registry");
                    // A missing registry or a missing key both leave hct at 0.
                    hct = (Byte)reg.get(HCT_RATIO);
                    System.out.println("retrieved hct from registry: " + hct);
                }
            }
            
            directory.getFile().close((short) 128);
            isOpen = false;
            
        }
        finally
        {
            try {
                if(isOpen && directory!=null){
                    PersistentBuffer tempBuff = directory.getFile();
                    if(tempBuff!=null){
                        tempBuff.close((short) 128);
                    }
                }
            }
            finally{
            if(directory!=null)
                directory.clearWriteQueue();
            }
        }
        HMCLogger.log("HCT Ratio from Directory is: " + hct);
        // Masking with 0xFF turns the signed byte back into 0 to 255, for example -56 becomes 200.
        return new UnsignedInt8((short)(hct & 0xFF));
    }
    
    /**
     * Write counter to CEC NvRAM
     *
     * @param counter counter value to store
     *
     * @throws DirectoryException
     * 
     */
    public void setCounterToNvram(long counter) throws DirectoryException {
        // The counter shares the "ms.registry" object with the HCT ratio and is written with the
        // same open, sync, store, close cycle.
        log("setCounterToNvram(): setting counter to NVRAM: " + counter);
        short commit = 1;
        boolean isOpen = false;
        try
        {
            // open file
            directory.getFile().open((short) 2);
            isOpen = true;
            //update directory    
            directory.sync();
            
            Registry reg = (Registry) directory.getObject("ms.registry");
            if(null == reg) {
                log("setCounterToNvram(): creating new registry");
                reg = new Registry();
            }
            // The Long replaces any earlier counter value under this key.
            reg.put(TEST_KEY_LONG,new Long(counter));
            log("setCounterToNvram(): seting registry object to directory");
            directory.setObject(reg);   
            directory.sync();
        }
        catch(Throwable t)
        {
            log("setCounterToNvram(): Error while writing to FSP file ");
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
     * Read counter from NVRAM
     *
     * @return the stored counter, or 0 if none is stored
     *
     * @throws DirectoryException
     * 
     */
    public long getCounterFromNvram() throws DirectoryException {
        // Returns 0 when no registry or no counter entry exists.
        log("getCounterFromNvram(): Getting counter from NVRAM");
        long counter=0;
        boolean isOpen = false;
        try
        {
            // Same read cycle as getHCTFromDirectory, but the file is closed only in the finally
            // block.
            directory.getFile().open((short) 1);
            isOpen = true;
            directory.sync();
            
            Registry reg = (Registry) directory.getObject("ms.registry");
            if(null == reg) {
                reg = new Registry();
            } else {
                if(reg.get(TEST_KEY_LONG)!=null){
                    // The stored value is cast to Long, so it must have been written by
                    // setCounterToNvram.
                    counter = ((Long)reg.get(TEST_KEY_LONG)).longValue();
                }
            }
        }
        finally
        {
            try {
                if(isOpen && directory!=null){
                    PersistentBuffer tempBuff = directory.getFile();
                    if(tempBuff!=null){
                        tempBuff.close((short) 128);
                    }
                }
            }
            finally{
            if(directory!=null)
                directory.clearWriteQueue();
            }
        }
        log("getCounterFromNvram(): Counter from NVRAM is: " + counter);
        return counter;
    }
 
    /**
     * Logger
     *
     * @param message logging message
     */
    private void log( String message ) {
        DirectoryUtil.log("VMemPoolFacade."+message);
    }
}
