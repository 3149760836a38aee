package com.ibm.hsc.dir.impl;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.dir.be.PersistentBuffer;
import com.ibm.hsc.dir.fe.Directory;
import com.ibm.hsc.dir.fe.DirectoryManager;
import com.ibm.hsc.dir.fe.DirectoryUtil;
import com.ibm.hsc.fsp.cmdhelpers.FspSRIOVAdapter;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Main point of contact to access the SRIOV information from the CEC. Provides
 * a mechanism to access IO data stored in a cached repository of the CEC data.
 * This implementation acts on the FSP directory.
 */

public class SRIOVAdapterFacade {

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
	 * @param cecMgr - CEC manager object
	 * 
	 * @throws DirectoryException if the operation fails
	 */
	public SRIOVAdapterFacade(OmCecMgr cecMgr) throws DirectoryException {
	
		// If the directory lookup throws, the error is printed and rethrown as a
		// DirectoryException, so no object is built with directory left null.
		HMCLogger.log("SRIOVAdapterFacade constructor");
		mCecMgr = cecMgr;
		try
		{
			DirectoryManager dirMgr  = DirectoryManager.getInstance(cecMgr);
			directory 				 = dirMgr.getDirectory();
		}
		catch(Throwable t)
		{
			HMCLogger.log("Exception in memPoolFacade constructor");
			t.printStackTrace();
			if (t instanceof DirectoryException) {
				throw (DirectoryException) t;
			}
			throw new DirectoryException("FSP_FILE_WRITE_EXCEPTION", null, t);
		}

	}
	
	/**
	 * Constructor
	 * 
	 * @throws DirectoryException if the operation fails
	 */	
	public SRIOVAdapterFacade() throws DirectoryException
	{
		// This is the test constructor. It uses the test directory and leaves mCecMgr null.
		directory   =  DirectoryManager.getTestDirectory(null);
		
	}
	/**
	 * Set SRIOV Adapter configuration to Persistent storage mechanism in the CEC
	 *
	 * @param sriovAdapter The SRIOV Adapter Object
	 * 
	 * @throws PIHscCmdMgrException if the  operation fails
	 * @throws DirectoryException if persistence operation fails
	 * @throws PIHscServerException if an internal error occurs
	 * 
	 */		
	public void  setAdapter(FspSRIOVAdapter sriovAdapter) throws DirectoryException, PIHscCmdMgrException, PIHscServerException 
	{
		// Details are read before the file is opened. A null adapter gives an empty map, and the
		// stored group map is then written back unchanged.
		HashMap<String,Object> adapterMap = retrieveAdapterDetails(sriovAdapter);
		// isOpen tells the finally block whether the file still needs closing. It is cleared only
		// after the explicit close succeeds, so a successful call closes exactly once.
		boolean isOpen = false;
		// commit is passed to close in the finally block. It stays 1 unless the update throws,
		// when it becomes 255.
		short commit = 1;
		try
		{
			//open file
			directory.getFile().open((short) 2);
			isOpen = true;
			//update directory	
			directory.sync();
	
			// The stored object is read after sync, so this update merges into the current
			// contents and keeps the entries of other groups.
			SRIOVAdapterData sriovData = (SRIOVAdapterData) directory.getObject("ms.cec.io.sriov.SRIOVAdapter");
				if(null == sriovData) {
					// initialize a new instance of SRIOV data
					sriovData = new SRIOVAdapterData();
				}
			// get the SRIOV Adapters configurations from the directory				
			HashMap<UnsignedInt16,HashMap> sriovAdapters = (HashMap<UnsignedInt16,HashMap>) sriovData.getData((byte) 1);
			//update the data
			if (adapterMap.size() > 0){
				// Entries are keyed by group id, so setting an adapter whose group is already
				// stored replaces that group's previous details.
				UnsignedInt16 adapterGroupId = sriovAdapter.getGroup();
				sriovAdapters.put(adapterGroupId,adapterMap);
			}
			//set data back to directory
			sriovData.setData((byte) 1,sriovAdapters);
			
			//synchronize CEC data in directory
			directory.setObject(sriovData);   
			directory.sync();
    		directory.getFile().close((short) 1);
    		isOpen = false;
		}
		catch(Throwable t)
		{
			log("setAdapter(): Unsuccessful Operation");
			commit = 255;
			throw new DirectoryException("FSP_FILE_WRITE_EXCEPTION", null, t);
		}
		finally
		{
            // The inner finally clears the write queue even when closing the buffer throws.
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
	 * Removes the stored details of one adapter group. An id that is not stored leaves the map
	 * unchanged, but the object is still written back.
	 */
	public void  removeAdapter(UnsignedInt16 groupId) throws DirectoryException 
	{
		boolean isOpen = false;
		short commit = 1;
		try
		{
			//open file
			directory.getFile().open((short) 2);
			isOpen = true;
			//update directory	
			directory.sync();
	
			SRIOVAdapterData sriovData = (SRIOVAdapterData) directory.getObject("ms.cec.io.sriov.SRIOVAdapter");
				if(null == sriovData) {
					// initialize a new instance of SRIOV data
					sriovData = new SRIOVAdapterData();
				}
			// get the SRIOV Adapters configurations from the directory				
			HashMap<UnsignedInt16,HashMap> sriovAdapters = (HashMap<UnsignedInt16,HashMap>) sriovData.getData((byte) 1);
			//update the data
			
			sriovAdapters.remove(groupId);
			//set data back to directory
			sriovData.setData((byte) 1,sriovAdapters);
			
			//synchronize CEC data in directory
			directory.setObject(sriovData);   
			directory.sync();
    		directory.getFile().close((short) 1);
    		isOpen = false;
		}
		catch(Throwable t)
		{
			log("removeAdapter(): Unsuccessful Operation");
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
	 * Builds the per-group entry with keys AdapterDrcIndex, AdapterMode and AdapterGroupId. A null
	 * adapter gives an empty map.
	 */
	private HashMap retrieveAdapterDetails(FspSRIOVAdapter sriovAdapter) {
		HashMap<String,Object> sriovMap = new HashMap<String,Object>();
		if (sriovAdapter != null) {
			UnsignedInt32 drcIndex = sriovAdapter.getDRCIndex();
			UnsignedInt8 directives = sriovAdapter.getDirectives();
			UnsignedInt16 groupId = sriovAdapter.getGroup();
			System.out.println("AdapterDrcIndex: "+drcIndex);
			sriovMap.put("AdapterDrcIndex",drcIndex);
			System.out.println("AdapterMode: "+directives);
			sriovMap.put("AdapterMode",directives);
			System.out.println("AdapterGroupId: "+groupId);
			sriovMap.put("AdapterGroupId", groupId);
		}
		return sriovMap;
	}

    private static void log(String string) {
		DirectoryUtil.log("SRIOVAdapterFacade :" + string);
	}
}
