package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;

/**
* FspFileOpenResponse contains information returned by openFile command.
*/
public class FspFileOpenResponse
{
    /**
     * Both stay 0 for a default-constructed instance and for the empty response returned on status
     * 0x54.
     */
    private long mFileSize;
    private long mWriteLimit;

    private static final String OPEN_FILE = "OPEN_FILE";
    private static final String FILE_SIZE = "FILE_SIZE";
    private static final String WRITE_SIZE_LIMIT = "WRITE_SIZE_LIMIT";

    // new open file command.
    private static final String OPEN_FILE_V2 = "OPEN_FILE_V2";

    /**
     * FspFileOpenResponse default constructor.
     */
    FspFileOpenResponse()
    {
    }// end FspFileOpenResponse default constructor

	/**
	 * opens a file with the version 2 open command on the given side.
	 *
	 *
	 * @param cmdMgr - FSPCmdMgr instance to use.
	 * @param fileID - file Id.
	 * @param subID - sub-file Id.
	 * @param openType - open type.
	 * @param writeAttribute - controls whether write is allowed.
	 * @param startOffset - file sub-file offset.
	 * @param length - length to open.
	 * @param side - side to send the command to.
	 * @return FspFileOpenResponse instance.
	 * @throws PIHscServerException for server issues.
	 */
    public FspFileOpenResponse openBpcFileCmdV2(FSPCmdMgr cmdMgr,
                                            int fileID,
                                            long subID,
                                            short openType, 
                                            short writeAttribute,
                                            long startOffset,
                                            long length,
                                            String side)
        throws PIHscServerException, PIHscCmdMgrException
    {
        // Same routing value that FspFileInfo.getBpcFileInstanceList passes as a literal 1. No
        // failure is caught here, so unlike openFileCmdV2 a status 0x54 is always thrown.
        final int SEND_TO_SINGLE_BY_LOC_CODE = 0x0001;	
        Hashtable response = null;
        FspFileOpenResponse ret = null;

        // The command reads its parameters in this order: file id, sub id, open type, write
        // attribute, offset, length. All are sent as decimal strings, so a negative short gives a
        // leading minus sign.
        String[] args =
        {
            Integer.toString(fileID),
            Long.toString(subID),
            Integer.toString(openType),
            Integer.toString(writeAttribute),
            Long.toString(startOffset),
            Long.toString(length)
        };

        response = cmdMgr.doFSPCommand(OPEN_FILE_V2,
                                       args, 
                                       0, 
                                       null, 
                                       SEND_TO_SINGLE_BY_LOC_CODE,
                                       side);

        ret = new FspFileOpenResponse();
        // OPEN_FILE_V2 reports FILE_SIZE as UnsignedInt64, while OPEN_FILE reports it as
        // UnsignedInt32. Each cast must match its command or ClassCastException follows, and a
        // missing key throws NullPointerException.
        ret.mFileSize   = ((UnsignedInt64)response.get(FILE_SIZE)).longValue();
        ret.mWriteLimit = ((UnsignedInt32)response.get(WRITE_SIZE_LIMIT)).longValue();

        return ret;
    }// end openBpcFileCmdV2




    /**
     * opens a file with the version 2 open command.
     *
     *
     * @param cmdMgr - FSPCmdMgr instance to use.
     * @param fileID - file Id.
     * @param subID - sub-file Id.
     * @param openType - open type.
     * @param writeAttribute - controls whether write is allowed.
     * @param startOffset - file sub-file offset.
     * @param length - length to open.
     * @param locCode - location code of where to open the file.
     * @return FspFileOpenResponse instance.
     * @throws PIHscServerException for server issues.
     */
    public FspFileOpenResponse openFileCmdV2(FSPCmdMgr cmdMgr,
                                            int fileID,
                                            long subID,
                                            short openType, 
                                            short writeAttribute,
                                            long startOffset,
                                            long length,
                                            String locCode)
        throws PIHscServerException, PIHscCmdMgrException
    {
        Hashtable response = null;
        FspFileOpenResponse ret = null;

        // catch exceptions so that some failures can return an
        // empty response instead
        try
        {
            response = cmdMgr.doFSPCommand(OPEN_FILE_V2,
                                           new String[] { Integer.toString(fileID), 
                                                          Long.toString(subID),
                                                          Integer.toString(openType),
                                                          Integer.toString(writeAttribute),
                                                          Long.toString(startOffset),
                                                          Long.toString(length)},
                                           locCode);
        }
        catch(PIHscCmdMgrException cmdexp)
        {
            // for file ids 8, 1 and 21 the exception is always rethrown.
            // Otherwise, status 0x54 with an open type other than 2
            // gives an empty response; any other failure is rethrown.
            if(fileID == 8 ||
               fileID == 1 ||
               fileID == 21)
            {
                // These ids bypass the 0x54 case below, so even a 0x54 is thrown for them.
                HMCLogger.log("ERROR: opening a dump file for fileID="+fileID);
                cmdexp.printStackTrace();
                throw cmdexp;
            }
            else if(cmdexp.getStatus() == 0x54 &&
                    openType != 2)
            {
                // don't do anything
                ret = new FspFileOpenResponse();
                // Callers get fileSize 0 and writeLimit 0, which cannot be told apart from a real
                // reply reporting zeros.
                return ret;
            }

            // any other failure is passed on to the caller.
            throw cmdexp;
        }
        ret = new FspFileOpenResponse();
        // Same 64-bit FILE_SIZE as in openBpcFileCmdV2.
        ret.mFileSize   = ((UnsignedInt64)response.get(FILE_SIZE)).longValue();
        ret.mWriteLimit = ((UnsignedInt32)response.get(WRITE_SIZE_LIMIT)).longValue();

        return ret;
    }// end openFileCmdV2




    /**
     * opens a file for reading.
     *
     * this one is for READ ONLY files only.
     * 
     * @param cmdMgr - FSPCmdMgr instance to use.
     * @param fileID - file Id.
     * @param subID - sub-file Id.
     * @return FspFileOpenResponse instance.
     * @throws PIHscServerException for server issues.
     */
    public FspFileOpenResponse openFileForRead(FSPCmdMgr cmdMgr,
                                                  int fileID,
                                                  long subID)
        throws PIHscServerException, PIHscCmdMgrException
    {
        // Read-only open: type 1, write attribute 0, offset 0, length 0, no location code. Because
        // the type is not 2, status 0x54 returns an empty response unless fileID is 8, 1 or 21.
        return openFileCmd(cmdMgr, fileID, subID, (short) 1, (short) 0, 0L, 0L);
    }



    
    /**
     * opens a file for reading.
     *
     * this one is for READ ONLY files only.
     * 
     * @param cmdMgr - FSPCmdMgr instance to use.
     * @param fileID - file Id.
     * @param subID - sub-file Id.
     * @param locCode - location code of where to open the file.
     * @return FspFileOpenResponse instance.
     * @throws PIHscServerException for server issues.
     */
    public FspFileOpenResponse openFileForRead(FSPCmdMgr cmdMgr,
                                                  int fileID,
                                                  long subID,
                                                  String locCode)
        throws PIHscServerException, PIHscCmdMgrException
    {
        // Same values as the overload above, addressed to locCode.
        return openFileCmd(cmdMgr, fileID, subID, (short) 1, (short) 0, 0L, 0L, locCode);
    }


    
    /**
     * opens a file.
     *
     * 
     * @param cmdMgr - FSPCmdMgr instance to use.
     * @param fileID - file Id.
     * @param subID - sub-file Id.
     * @param openType - open type.
     * @param writeAttribute - controls whether write is allowed.
     * @param startOffset - file sub-file offset.
     * @param length - length to open.
     * @return FspFileOpenResponse instance.
     * @throws PIHscServerException for internal server issues.
     */
    public FspFileOpenResponse openFileCmd(FSPCmdMgr cmdMgr, int fileID,
        long subID, short openType, short writeAttribute, long startOffset,
        long length) throws PIHscServerException, PIHscCmdMgrException
    {
        // Passes a null location code to the eight-argument form.
        return openFileCmd( cmdMgr, fileID, subID, openType, writeAttribute, startOffset, length, null );
    }// end openFileCmd



    
    
//  ----------------------------------------------------------------------------

   /**
     * opens a file on the given side.
     *
     *
     * @param cmdMgr - FSPCmdMgr instance to use.
     * @param fileID - file Id.
     * @param subID - sub-file Id.
     * @param openType - open type.
     * @param writeAttribute - controls whether write is allowed.
     * @param startOffset - file sub-file offset.
     * @param length - length to open.
     * @param side - side to send the command to.
     * @return FspFileOpenResponse instance.
     * @throws PIHscServerException for server issues.
     */
    public FspFileOpenResponse openBpcFileCmd(FSPCmdMgr cmdMgr,
                                            int fileID,
                                            long subID,
                                            short openType, 
                                            short writeAttribute,
                                            long startOffset,
                                            long length,
                                            String side)
        throws PIHscServerException, PIHscCmdMgrException
    {
        // Same routing value as in openBpcFileCmdV2; failures are not caught, so status 0x54 is
        // thrown here too.
        final int SEND_TO_SINGLE_BY_LOC_CODE = 0x0001;	
        Hashtable response = null;
        FspFileOpenResponse ret = null;

        String[] args =
        {
            Integer.toString(fileID),
            Long.toString(subID),
            Integer.toString(openType),
            Integer.toString(writeAttribute),
            Long.toString(startOffset),
            Long.toString(length)
        };

        response = cmdMgr.doFSPCommand(OPEN_FILE,
                                       args, 
                                       0, 
                                       null, 
                                       SEND_TO_SINGLE_BY_LOC_CODE,
                                       side);

        ret = new FspFileOpenResponse();
        // OPEN_FILE gives FILE_SIZE as an unsigned 32-bit value, so sizes top out at 4294967295.
        // Only the V2 reply carries a 64-bit size.
        ret.mFileSize   = ((UnsignedInt32)response.get(FILE_SIZE)).longValue();
        ret.mWriteLimit = ((UnsignedInt32)response.get(WRITE_SIZE_LIMIT)).longValue();

        return ret;
    }// end openBpcFileCmd



    /**
     * opens a file.
     *
     *
     * @param cmdMgr - FSPCmdMgr instance to use.
     * @param fileID - file Id.
     * @param subID - sub-file Id.
     * @param openType - open type.
     * @param writeAttribute - controls whether write is allowed.
     * @param startOffset - file sub-file offset.
     * @param length - length to open.
     * @param locCode - location code of where to open the file.
     * @return FspFileOpenResponse instance.
     * @throws PIHscServerException for server issues.
     */
    public FspFileOpenResponse openFileCmd(FSPCmdMgr cmdMgr,
                                            int fileID,
                                            long subID,
                                            short openType, 
                                            short writeAttribute,
                                            long startOffset,
                                            long length,
                                            String locCode)
        throws PIHscServerException, PIHscCmdMgrException
    {
        Hashtable response = null;
        FspFileOpenResponse ret = null;

        // catch exceptions so that some failures can return an
        // empty response instead
        try
        {
            // Same six parameters, in the same order, as OPEN_FILE_V2.
            response = cmdMgr.doFSPCommand(OPEN_FILE,
                                           new String[] { Integer.toString(fileID), 
                                                          Long.toString(subID),
                                                          Integer.toString(openType),
                                                          Integer.toString(writeAttribute),
                                                          Long.toString(startOffset),
                                                          Long.toString(length)},
                                           locCode);
        }
        catch(PIHscCmdMgrException cmdexp)
        {
            // for file ids 8, 1 and 21 the exception is always rethrown.
            // Otherwise, status 0x54 with an open type other than 2
            // gives an empty response; any other failure is rethrown.
            if(fileID == 8 ||
               fileID == 1 ||
               fileID == 21)
            {
                HMCLogger.log("ERROR: opening a dump file for fileID="+fileID);
                cmdexp.printStackTrace();
                throw cmdexp;
            }
            else if(cmdexp.getStatus() == 0x54 &&
                    openType != 2)
            {
                // don't do anything
                ret = new FspFileOpenResponse();
                // Same zero result as in openFileCmdV2, indistinguishable from a reply of zeros.
                return ret;
            }

            // any other failure is passed on to the caller.
            throw cmdexp;
        }
        ret = new FspFileOpenResponse();
        // Both values are read as UnsignedInt32 here; a reply lacking either key throws
        // NullPointerException.
        ret.mFileSize   = ((UnsignedInt32)response.get(FILE_SIZE)).longValue();
        ret.mWriteLimit = ((UnsignedInt32)response.get(WRITE_SIZE_LIMIT)).longValue();

        return ret;
    }// end openFileCmd



    /**
     *
     * Return file size
     *
     * @return file size.
     */
    public long getFileSize()
    {
        return mFileSize;
    }// end getFileSize




    /**
     *
     * Return write limit
     *
     * @return writeLimit
     */
    public long getWriteLimit()
    {
        return mWriteLimit;
    }// end getWriteLimit




    /**
     * Returns a nice String of the FspFileOpenResponse.
     * Overrides Object.toString
     *
     * @return String
     */
    public String toString()
    {
        // For example "fileSize=4096; writeLimit=0". An empty 0x54 response prints "fileSize=0;
        // writeLimit=0".
        String fileSizeStr = "fileSize=" + mFileSize;
        String writeLimitStr = "writeLimit=" + mWriteLimit;

        return fileSizeStr + "; " + writeLimitStr;
    }// end toString
}// end FspFileOpenResponse class
