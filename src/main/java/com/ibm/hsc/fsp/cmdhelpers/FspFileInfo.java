package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIParseResponse;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
* This class contains information returned from GET_FILE_INSTANCE_LIST command.
*
* By using this information a user can open files to read.
*/
public class FspFileInfo
{
    /**
     * Set either by the constructor or directly by getBpcFileInstanceList; the default constructor
     * leaves all three at 0.
     */
    private int mFileId;
    private long mSubId;
    private long mFileSize;

    private static final String GET_FILE_INSTANCE_LIST = "GET_FILE_INSTANCE_LIST";
    private static final String FILE_INST_LIST         = "FILE_INST_LIST";
    private static final String SUB_FILE_ID            = "SUB_FILE_ID";
    private static final String FILE_ID                = "FILE_ID";
    private static final String FILE_SIZE              = "FILE_SIZE";


    private static final String GET_FILE_INSTANCE_LIST_MORE_ID = "GET_FILE_INSTANCE_LIST_MORE_ID";

    /**
     * FspFileInfo default constructor.
     */
    FspFileInfo()
    {
    }// end FspFileInfo default constructor




    /**
     * FspFileInfo constructor
     */
    FspFileInfo(int fileID, long subID, long fileSize)
    {
        mFileId = fileID;
        mSubId = subID;
        mFileSize = fileSize;
    }// end FspFileInfo constructor




    /**
     * gets the list of file instances for a file id.
     *
     * @param cmdMgr - FSPCmdMgr instance to use.
     * @param fileID - file Id.
     * @param fileSubID - sub-file Id to start from.
     * @return Vector of FspFileInfo instances.
     * @throws PIHscServerException for server issues.
     */
    static Vector getFileInstanceList(FSPCmdMgr cmdMgr, int fileID, long fileSubID)
        throws PIHscServerException, PIHscCmdMgrException
    {
        // A null side selects the plain command form without side routing.
        return getBpcFileInstanceList(cmdMgr, fileID, fileSubID, null);
    }




    /**
     * Pages through GET_FILE_INSTANCE_LIST starting at fileSubID. Status 0x41 means more data and
     * repeats the request, and a normal reply ends the loop. Status 0x52 ends the loop without
     * adding that round, and any other status is rethrown.
     */
    static Vector getBpcFileInstanceList(FSPCmdMgr cmdMgr, int fileID,
                                         long fileSubID, String side)
                                         throws PIHscServerException,
                                                PIHscCmdMgrException
    {
        Hashtable response = null;
        // Starting at 0x41 only forces the first request.
        int status = 0x41;

        Vector allFileInstList = new Vector();
        Vector retVal = new Vector();

        long nextSubID = fileSubID;
        while(status == 0x41)
        {
            response = null;

            // catch the exception here, which will get
            // arranged to our liking below...
            try
            {
                if(side == null)
                {
                    response = cmdMgr.doFSPCommand(
                                GET_FILE_INSTANCE_LIST,
                                new String[] { Integer.toString(fileID),
                                               Long.toString(nextSubID) });
                }
                else
                {
                    // Routing value 1 is the one FspFileOpenResponse.openBpcFileCmd names
                    // SEND_TO_SINGLE_BY_LOC_CODE.
                    response = cmdMgr.doFSPCommand(
                                GET_FILE_INSTANCE_LIST,
                                new String[] { Integer.toString(fileID),
                                               Long.toString(nextSubID) },
                                0,
                                null,
                                1,
                                side);
                }

                // if we get here, we have success, so set the status to success
                status = 0;
            }
            catch(PIHscCmdMgrException e)
            {
                status = e.getStatus();

                // any status other than 0x52 or 0x41 is a real error
                if(status != 0x52 &&
                   status != 0x41)
                {
                    e.printStackTrace();
                    throw e;
                }

				if(status == 0x41)
				{
				    // build the response from the exception payload
				    byte[] payload = e.getMessagePayload();
				    try
				    {
				        // With status 0x41 the entries arrive in the exception payload. A payload
				        // that fails to parse ends the method with a PIHscCmdMgrException of
				        // status 0 carrying the raw bytes.
				        response = PIParseResponse.parseByCmd(
				                       GET_FILE_INSTANCE_LIST_MORE_ID,
				                       payload);
				    }
				    catch(Throwable t)
				    {
				        t.printStackTrace();
				        throw new PIHscCmdMgrException(
				                      GET_FILE_INSTANCE_LIST_MORE_ID,
				                      0,
				                      payload);
				    }
                }
            }

            // if we were "successful"...
            if(response != null &&
               status != 0x52)
            {
                // get the file list, create it if necessary
                // so that we don't have a problem later
				Vector fileList = new Vector();
				Object[] fileListArray = null;
				// A missing FILE_INST_LIST leaves this round's list empty, and any error while
				// reading it is logged and swallowed.
				try
				{
					fileListArray = (Object[])response.get( FILE_INST_LIST );
                    if (fileListArray != null)
                    {
						for (int i=0; i < fileListArray.length; i++)
						{
							fileList.add(fileListArray[i]);
						}
                    }
				}
				catch (Throwable ex)
				{
                   HMCLogger.log("got an exception"); 
                   ex.printStackTrace();
				}


                // more data is available, so continue from the last
                // returned sub id.
                if(status == 0x41)
                {
                    // pull the last element off of the list, to get the sub id.
                    Hashtable lastElem = (Hashtable)fileList.lastElement();
                    // The last entry is dropped here and its sub id becomes the start of the next
                    // request. A 0x41 reply with no entries makes lastElement throw
                    // NoSuchElementException.
                    nextSubID = ((UnsignedInt32)lastElem.get(SUB_FILE_ID)).longValue();

                    // remove the element too
                    fileList.remove(fileList.size()-1);
                }

                // if we got one, add to the return array, and if
                // we have nothing, then "fileList" should have no length,
                // so we should get what we want...
                allFileInstList.addAll(fileList);
            }
        }


        // if the vector has anything in it, we better convert to FspFileInfo objects...
        if(null != allFileInstList && allFileInstList.size()>0)
        {
            Hashtable fileInfo = null;
            FspFileInfo fInfo = null;

            // loop through all elements, converting to FspFileInfo.
            for(int i=0; i<allFileInstList.size(); ++i)
            {
                fileInfo = (Hashtable)allFileInstList.elementAt(i);
                fInfo = new FspFileInfo();
                // Every entry must carry FILE_ID as UnsignedInt16, and SUB_FILE_ID and FILE_SIZE
                // as UnsignedInt32. A missing key throws NullPointerException and a different type
                // throws ClassCastException.
                fInfo.mFileId   = ((UnsignedInt16)fileInfo.get(FILE_ID)).intValue();
                fInfo.mSubId    = ((UnsignedInt32)fileInfo.get(SUB_FILE_ID)).longValue();
                fInfo.mFileSize = ((UnsignedInt32)fileInfo.get(FILE_SIZE)).longValue();

                // add to the return value..
                retVal.add(fInfo);
            }
        }

        // Never null; empty when the FSP returned no entries or answered 0x52.
        return retVal;
    }// end getBpcFileInstanceList




    /**
     * Return File Id.
     *
     * @return File Id.
     */
    public int getFileId()
    {
        return mFileId;
    }// end getFileId




    /**
     * Return sub-file Id.
     *
     * @return sub-file Id.
     */
    public long getSubId()
    {
        return mSubId;
    }// end getSubId




    /**
     * Return file size.
     *
     * @return file size.
     */
    public long getFileSize()
    {
        return mFileSize;
    }// end getFileSize




    /**
     * Returns a nice String of the FspFileInfo.
     * Overrides Object.toString
     *
     * @return String
     */
    public String toString()
    {
        // For example "fileId=8; subId=0; fileSize=4096".
        String fileIdStr = "fileId=" + mFileId;
        String subIdStr = "subId=" + mSubId;
        String fileSizeStr = "fileSize=" + mFileSize;

        return fileIdStr + "; " + subIdStr + "; " + fileSizeStr;
    }// end toString
}// end FspFileInfo class
