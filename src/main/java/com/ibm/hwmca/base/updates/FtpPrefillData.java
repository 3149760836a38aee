/*
 * Keeps the three FTP strings (site, user id, directory) used to prefill FTP fields and moves them
 * to and from a private nested record. getPersistentData builds a new record from the current
 * fields and stamps it with CURRENT_VERSION. The PersistentData constructor rebuilds an instance
 * by copying the same three fields back out, so the copy in each direction must list matching
 * fields. The version stamp is written but not read back.
 */
package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.util.Trace;

import java.io.Serializable;

//------------------------------------------------------------------------
//  FtpPrefillData defines the FTP site, user id and directory
//  that are kept to pre-populate FTP fields.
//
//------------------------------------------------------------------------
public class FtpPrefillData implements Persistable, Serializable
{
//--------------------------------------------------------------------
//  The serialVersionUID.
//--------------------------------------------------------------------
  static final long serialVersionUID = -8899215436656045708L;
  
//------------------------------------------------------------------------
//  Trace masks and tags.
//------------------------------------------------------------------------
  private static final String TRACE_MASKT = "XMCLFPDT";
  private static final String TRACE_MASKF = "XMCLFPDF";
  private static final String TRACE_MASKD = "XMCLFPDD";
  private static final FrameworkClassLogInfo classLogInfo = new FrameworkClassLogInfo((byte)2, "FtpPrefillData");
  /**
   * Written into persVersion by getPersistentData; the restoring constructor ignores it, so
   * raising it changes nothing on restore by itself.
   */
  private static final int CURRENT_VERSION = 0;

//------------------------------------------------------------------------
//  The fields that will be saved in the persistent data.
//------------------------------------------------------------------------
  private String ftpSite = "";
  /**
   * These empty-string defaults hold only until a constructor runs, because both constructors
   * overwrite all three fields.
   */
  private String ftpUserId = "";
  private String ftpDirectory = "";

//------------------------------------------------------------------------
//  Updatable FtpPrefillData constructor. (Used by change management)
//------------------------------------------------------------------------
  public FtpPrefillData(String site, String id, String directory)
  {
    Trace.trace(TRACE_MASKT, "-> FtpPrefillData(), constructor used by Change Mgmt");
    // Arguments are stored as given with no null check, so a null here replaces the "" default and
    // the getters then return null.
    ftpSite = site;
    ftpUserId = id;
    ftpDirectory = directory;
    Trace.trace(TRACE_MASKT, "<- FtpPrefillData()");
  }

//-----------------------------------------------------------------------
//  FtpPrefillData(PersistentData data) constructor used by the
//  persistence manager to restore the FtpPrefillData from its
//  persistent data.
//-----------------------------------------------------------------------
  public FtpPrefillData(PersistentData data)  throws PersistenceException
  {
    Trace.trace(TRACE_MASKT, "-> FtpPrefillData(), constructor used by persistence mgr");

    // The cast means data must be the record type built by getPersistentData; any other
    // PersistentData fails with ClassCastException, not PersistenceException.
    FtpPrefillDataPersistentData persData = (FtpPrefillDataPersistentData)data;
	ftpSite = persData.persFtpSite;
	ftpUserId = persData.persFtpUserId;
	ftpDirectory = persData.persFtpDirectory;
	
	// Logs all three restored values, the user id included, under the F mask.
	Trace.trace(TRACE_MASKF, " [FtpPrefillData()] Setting values from persistent data - " + 
	"site: [" + ftpSite + "], user: [" + ftpUserId + "], directory: [" + ftpDirectory + "]");

    Trace.trace(TRACE_MASKT, "<- FtpPrefillData(), constructor used by persistence mgr");
  }

  
//---------------------------------------------------------------------
//  getPersistentData is used to get the Persistent data object that
//  contains the FtpPrefillData.
//---------------------------------------------------------------------
  public PersistentData getPersistentData()
  {
    Trace.trace(TRACE_MASKT, "-> FtpPrefillData.getPersistentData()");

    // A fresh record is built on each call, so later changes to this object do not alter records
    // already handed out; the String references themselves are shared, which is harmless because
    // Strings are immutable.
    FtpPrefillDataPersistentData persData = new FtpPrefillDataPersistentData();
	persData.persFtpSite = ftpSite;
	persData.persFtpUserId = ftpUserId;
	persData.persFtpDirectory = ftpDirectory;
	// Stamps the record with version 0, the only version defined so far.
	persData.persVersion = CURRENT_VERSION;
	
	Trace.trace(TRACE_MASKF, " [getPersistentData()] site: [" + persData.persFtpSite + "], user: [" + persData.persFtpUserId + "], directory: [" + persData.persFtpDirectory + "]");

    Trace.trace(TRACE_MASKT, "<- FtpPrefillData.getPersistentData()");
    return persData;
  }

//------------------------------------------------------------------------
//  isUpgradeData
//------------------------------------------------------------------------
  public boolean isUpgradeData()
  {
    // Always false for this type, whatever the field values.
    return false;
  }
  
//------------------------------------------------------------------------
//  getFtpSite
//------------------------------------------------------------------------
  public String getFtpSite()
  {
	Trace.trace(TRACE_MASKT, "<> FtpPrefillData.getFtpSite() returning: " + ftpSite);
	return ftpSite;
  }

//------------------------------------------------------------------------
//  getFtpUserId
//------------------------------------------------------------------------
  public String getFtpUserId()
  {
	Trace.trace(TRACE_MASKT, "<> FtpPrefillData.getFtpUserId() returning: " + ftpUserId);
	return ftpUserId;
  }
  
//------------------------------------------------------------------------
//  getFtpDirectory
//------------------------------------------------------------------------
  public String getFtpDirectory()
  {
	Trace.trace(TRACE_MASKT, "<> FtpPrefillData.getFtpDirectory() returning: " + ftpDirectory);
	return ftpDirectory;
  }

//------------------------------------------------------------------------
//  FtpPrefillDataPersistentData is the persistent object that is used to 
//  contain the data for the FtpPrefillData.
//------------------------------------------------------------------------
  private static class FtpPrefillDataPersistentData implements PersistentData
  {
//--------------------------------------------------------------------
//  The serialVersionUID.
//--------------------------------------------------------------------
    private static final long serialVersionUID = -8899215436656045708L;
    private static final int INITIAL_VERSION = 0;
    
    /**
     * Left at the int default of 0 unless getPersistentData sets it, so a new record and a
     * current-version record look the same.
     */
    public int persVersion;
    /**
     * Public so the enclosing class can read and write the fields directly, both when saving and
     * when restoring.
     */
    public String persFtpSite = "";
    public String persFtpUserId = "";
    public String persFtpDirectory = "";
  }

	
}
