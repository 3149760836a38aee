package com.ibm.hmc.idp.cec;

import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.propertybean.cec.PIFirmwareUpdatePropertyBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * This class provides access to the PowerHyp firmware.
 */

public class IdpPhypFirmware
{
   /**
    * A constant representing remove phyp and clear pfw
    */
   public final static short FIRMWARE_REMOVE_PHYP_CLEAR_PFW = 1;
   /**
    * A constant representing apply phyp and clear pfw
    */
   public final static short FIRMWARE_APPLY_PHYP_CLEAR_PFW = 2;
   /**
    * A constant representing remove phyp
    */
   public final static short FIRMWARE_REMOVE_PHYP = 65;
   /**
    * A constant representing apply phyp
    */
   public final static short FIRMWARE_APPLY_PHYP = 66;
   /**
    * A constant representing clear pfw
    */
   public final static short FIRMWARE_CLEAR_PFW = 129;
   /**
    * A constant representing open readOnly
    */
   public final static short OPEN_READ = 1;
   /**
    * A constant representing open writeOnly
    */
   public final static short OPEN_WRITE = 2;
   /**
    * A constant representing open write, create
    */
   public final static short OPEN_CREATE = 3;
   /**
    * A constant representing open normal flag
    */
   public final static short OPEN_FLAG_NORMAL = 0;
   /**
    * A constant representing open forceWrite flag
    */
   public final static short OPEN_FLAG_FORCE = (short)0x80;
   /**
    * A constant representing the returned ReturnCode
    */
   public final static String OPEN_RETURN_CODE = "ReturnCode";
   /**
    * A constant representing the returned opened file size
    */
   public final static String OPEN_FILE_SIZE = "FileSize";
   /**
    * A constant representing the returned opened file writing size limit
    */
   public final static String OPEN_WRITE_SIZE_LIMIT = "WriteSizeLimit";
   /**
    * A constant representing close commit updates
    */
   public final static byte CLOSE_COMMIT_UPDATES = (byte)0x01;
   /**
    * A constant representing close only relased the resources of the file
    */
   public final static byte CLOSE_READ = (byte)0x80;
   /**
    * A constant representing close discard updats
    */
   public final static byte CLOSE_DISCARD_UPDATES = (byte)0xff;

   /**
    * getObjectId() is read on every call rather than cached, so each request uses the client's
    * current id.
    */
   private IdpCecClient m_cecClient;

   public IdpPhypFirmware(IdpCecClient cecClient)
   {
      m_cecClient = cecClient;
   }

   /**
    * Get firmware update status.
    *
    * @param   fspTarget: the PowerHyp FSP Identifier
    * @return  a property bean holding the ReturnCode, FWUpdateStatus, LastSuccUpdateType,
    *          the time stamp, MIKeyword, VRMDiffLid, FailureErrorCode and TimeLimit
    * @exception PIHscClientException If the operation failed.
    */
   public PIFirmwareUpdatePropertyBean getFirmwareUpdateStatus(String fspTarget) throws PIHscClientException
   {
      HashMap inArgs  = new HashMap();
      HashMap outArgs = new HashMap();
      PIFirmwareUpdatePropertyBean updateBean =
                                  new PIFirmwareUpdatePropertyBean();

      inArgs.put("FSPTarget",fspTarget);
      // The router is fetched on each call; this class keeps no static router.
      com.ibm.hmc.cv.mom.CvMethodRouter2 cv = com.ibm.hmc.cv.mom.CvMethodRouter2.getMethodRouter();
      cv.callAdapterMethod(m_cecClient.getObjectId(),"GetFirmwareUpdateStatus",inArgs,outArgs);

      // Adapter output names are mapped to bean property names: CodeUpdateStatus becomes
      // FWUpdateStatus, LastUpdateType becomes LastSuccUpdateType, KeyWordMi becomes MIKeyword and
      // Vrm becomes VRMDiffLid. Absent outputs are passed on as null.
      updateBean.setProperty("ReturnCode",outArgs.get("ReturnCode"));
      updateBean.setProperty("FWUpdateStatus",outArgs.get("CodeUpdateStatus"));
      updateBean.setProperty("LastSuccUpdateType",outArgs.get("LastUpdateType"));
      // TimeStamp arrives as a hex string and is turned into raw bytes, e.g. "0A1B" gives {0x0A,
      // 0x1B}.
      String tmp = (String) outArgs.get("TimeStamp");
      byte[] timeStamp = com.ibm.hsc.common.util.ByteUtilities.hexStringToByteArray(tmp);
      updateBean.setTimeStamp(timeStamp);
      updateBean.setProperty("MIKeyword",outArgs.get("KeyWordMi"));
      updateBean.setProperty("VRMDiffLid",outArgs.get("Vrm"));
      updateBean.setProperty("FailureErrorCode",outArgs.get("FailureErrorCode"));
      updateBean.setProperty("TimeLimit",outArgs.get("TimeLimit"));

      return updateBean;
   }

   /**
    * Start the firmware update.
    *
    * @param   fspTarget: the PowerHyp FSP Identifier
    * @param   updateType: update type
    * @param   timeLimit: the minimum time needed for requesting firmware update
    * @return  returnCode reported by the adapter
    * @exception PIHscClientException If the operation failed.
    */
   public short startFirmwareUpdate(String fspTarget,short updateType,int timeLimit) throws PIHscClientException
   {
      HashMap inArgs  = new HashMap();
      HashMap outArgs = new HashMap();

      inArgs.put("FSPTarget",fspTarget);
      // updateType is one of the FIRMWARE_* constants, e.g. FIRMWARE_APPLY_PHYP (66), sent as an
      // unsigned 8-bit value. timeLimit is narrowed into an unsigned 16-bit value.
      inArgs.put("UpdateType",new org.snia.wbem.cim.UnsignedInt8(updateType));
      inArgs.put("TimeLimit",new org.snia.wbem.cim.UnsignedInt16(timeLimit));
      com.ibm.hmc.cv.mom.CvMethodRouter2 cv = com.ibm.hmc.cv.mom.CvMethodRouter2.getMethodRouter();
      cv.callAdapterMethod(m_cecClient.getObjectId(),"StartFirmwareUpdate",inArgs,outArgs);

      // A missing "ReturnCode" throws NullPointerException. The unsigned 16-bit code is narrowed
      // to short for the caller.
      org.snia.wbem.cim.UnsignedInt16 returnCode = (UnsignedInt16) outArgs.get("ReturnCode");

      return returnCode.shortValue();
   }

   /**
    * Close files opened by open file operation.
    * 
    * @param fspTarget FSP Identifier
    * @param fileID A vector of file IDs
    * @param fileSubID A vector of file subIDs
    * @param closeType A vector of different close file types
    * @return A vector of each file's return code
    * @exception PIHscClientException If the operation failed.
    */
   public Vector closePhypFile(String fspTarget, Vector fileID, Vector fileSubID, Vector closeType) throws PIHscClientException
   {
      // Per the parameter docs, element i of each vector describes the same file. The vectors are
      // passed to the adapter as given.
      HashMap inArgs  = new HashMap();
      HashMap outArgs = new HashMap();

      inArgs.put("FSPTarget",fspTarget);
      inArgs.put("FileId",fileID);
      inArgs.put("FileSubId",fileSubID);
      inArgs.put("CloseType",closeType);

      com.ibm.hmc.cv.mom.CvMethodRouter2 cv = com.ibm.hmc.cv.mom.CvMethodRouter2.getMethodRouter();
      cv.callAdapterMethod(m_cecClient.getObjectId(),"ClosePhypFile",inArgs,outArgs);

      return ((Vector) outArgs.get("ReturnCode"));
   }

   /**
    * Open/reopen a file in read,write,write-create mode
    * 
    * @param fspTarget FSP Identifier
    * @param fileID A vector of file IDs
    * @param fileSubID A vector of file subIDs 
    * @param openType A vector of different open types
    * @param flag A vector of what mode to open this file
    * @param offset A vector of file writing offset for each file
    * @param lengthToWrite A vector of length to write for each file
    * @return A hashtable of "ReturnCode", "TotalFileSize", "WriteSizeLimit"
    * @exception PIHscClientException If the operation failed.
    */
   public Hashtable openPhypFile(String fspTarget, Vector fileID, Vector fileSubID, Vector openType,
                                     Vector flag, Vector offset, Vector lengthToWrite) throws PIHscClientException
   {
      HashMap inArgs = new HashMap();
      HashMap outArgs = new HashMap();
      // Hashtable rejects null values, so if the adapter omits any of the three outputs, put
      // throws NullPointerException. The size key here is "TotalFileSize", not the OPEN_FILE_SIZE
      // constant "FileSize".
      Hashtable returnValues = new Hashtable();

      inArgs.put("FSPTarget",fspTarget);
      inArgs.put("FileId",fileID);
      inArgs.put("FileSubId",fileSubID);
      inArgs.put("OpenType",openType);
      inArgs.put("Flag",flag);
      inArgs.put("FileOffset",offset);
      inArgs.put("LengthToWrite",lengthToWrite);

      com.ibm.hmc.cv.mom.CvMethodRouter2 cv = com.ibm.hmc.cv.mom.CvMethodRouter2.getMethodRouter();
      cv.callAdapterMethod(m_cecClient.getObjectId(),"OpenPhypFile",inArgs,outArgs);

      returnValues.put("ReturnCode", outArgs.get("ReturnCode"));
      returnValues.put("TotalFileSize", outArgs.get("TotalFileSize"));
      returnValues.put("WriteSizeLimit", outArgs.get("WriteSizeLimit"));

      return (returnValues);
   }

   /**
    * Write a list of file to the power fsp
    * 
    * @param fspTarget FSP Identifier
    * @param fileID A vector of file IDs
    * @param fileSubID A vector of file subIDs 
    * @param offset A vector of file writing offset for each file
    * @param writeSizeLimit A vector of length to write for each file
    * @param fileName A vector of file names
    * @return A vector contains return code for each file
    * @exception PIHscClientException If the operation failed.  
    */
   public Vector writePhypFile(String fspTarget, Vector fileID, Vector fileSubID, Vector offset,
                  Vector writeSizeLimit, Vector fileName) throws PIHscClientException
   {
      HashMap inArgs = new HashMap();
      HashMap outArgs = new HashMap();

      inArgs.put("FSPTarget",fspTarget);
      inArgs.put("FileId",fileID);
      inArgs.put("FileSubId",fileSubID);
      inArgs.put("FileOffset",offset);
      // The per-file limits go out under "WriteSizeLimit", the same key openPhypFile returns.
      inArgs.put("WriteSizeLimit",writeSizeLimit);
      inArgs.put("FileName",fileName);

      com.ibm.hmc.cv.mom.CvMethodRouter2 cv = com.ibm.hmc.cv.mom.CvMethodRouter2.getMethodRouter();
      cv.callAdapterMethod(m_cecClient.getObjectId(),"WritePhypFile",inArgs,outArgs);

      return((Vector) outArgs.get("ReturnCode"));
   }
}
