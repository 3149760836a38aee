package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;

/**
 * Reads and clears the LPAR configuration image through PHYP commands.
 */

public class FspLparConfig {

	//FspLparConfig is Singleton
    private static FspLparConfig mInst = null;

    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static FspLparConfig getInstance(){
        if (mInst == null){
            mInst = new FspLparConfig();
        }
        return mInst;
    }

    private FspLparConfig(){
    }

	private static final String GET_LPAR_CONFIGURATION_IMAGE_BLOCK="GET_LPAR_CONFIGURATION_IMAGE_BLOCK";
	private static final String BLOCK = "BLOCK";
	private static final String CLEAR_LPAR_CONFIGURATION="CLEAR_LPAR_CONFIGURATION";

/**
* request command to get LPAR configuration image block
* @param cmdMgr			the Command Manager
* @param handle 		UnsignedInt64 handle of the configuration image
* @param blockNumber 	UnsignedInt16 the Block to return
* return a block of data.
* @exception   PIHscServerException, PIHscCmdMgrException
* @see UnsignedInt64
* @see UnsignedInt16
*/
	byte[] getLparConfigurationBlockCmd(FSPCmdMgr cmdMgr, UnsignedInt64 handle,
										UnsignedInt16 blockNumber)
	throws PIHscServerException, PIHscCmdMgrException {

		// The handle and block number are sent as their string forms. Only the BLOCK entry of the
		// response is used, and a missing entry returns null.
		Hashtable response = cmdMgr.doPhypCommand(GET_LPAR_CONFIGURATION_IMAGE_BLOCK, new String[] {handle.toString(), blockNumber.toString()});
		return (byte[])response.get(BLOCK);
	}

/**
* request command to get the LPAR configuration image and write it to a file
* @param cmdMgr			the Command Manager
* @param retries		     the # of retries
* @param filename	name of the file the LPAR configuration image is written to.
* @exception   PIHscServerException, PIHscCmdMgrException, IOException
*/
	void getLparConfigurationImage(FSPCmdMgr cmdMgr, int retries, String filename)
	throws PIHscServerException, PIHscCmdMgrException, IOException {

		boolean configChanged = true;
		int tries=0;

        FileOutputStream fostream=null;

        try {
    		fostream = new FileOutputStream(filename);

    		// This makes at most retries + 1 passes. For example, retries = 2 allows three passes.
    		while ( configChanged && (tries <= retries) ) {
				FspConfigImageSize sizeStruct = null;
				// The size and handle are fetched again on every pass, so a retry asks for blocks
				// from block 0 under the new handle.
				sizeStruct = new FspConfigImageSize().getLparConfigurationImageSizeCmd(cmdMgr);
    			int numberOfBlocks = sizeStruct.getNumberOfBlocks().intValue();
    			try {
    				// Each pass starts with an empty file.
    				fostream.getChannel().truncate(0);
    				// If the image reports zero blocks, nothing is written and the pass still
    				// counts as complete.
    				for( int i=0; i<numberOfBlocks; i++ ) {
						byte[] bytes = getLparConfigurationBlockCmd(cmdMgr, sizeStruct.getHandle(), new UnsignedInt16(i) );
						fostream.write(bytes);
    				}
    			} catch(PIHscCmdMgrException e) {
    				e.printStackTrace();
    				tries++;
    				// configChanged is still true here, so the try count alone decides. With
    				// retries = 2, the third failure is rethrown.
    				if (!configChanged || tries > retries) {
					    throw e;
    				}
					continue;
    			}
    			// One full pass over all blocks ends the loop.
    			configChanged = false;
    		}
        } finally {
            if (fostream != null) {
                fostream.close();
            }
        }
	}

/**
* request command to clear the LPAR configuration.
* @param cmdMgr			the Command Manager
* @exception   PIHscServerException, PIHscCmdMgrException
*/
	void clearLparConfigurationCmd(FSPCmdMgr cmdMgr)
	throws PIHscServerException, PIHscCmdMgrException {

		// The clear command takes no arguments.
		cmdMgr.doPhypCommand(CLEAR_LPAR_CONFIGURATION, null);
	}

}
