/*
 * Parses a migration status package, event type 610 in PIRmcEventMgr, into byte counters,
 * migration limits and a state string. PIRmcData reads the header fields first. The event is then
 * routed by the LPAR and stream values it reports.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.PIHscServerException;

public class PIRmcMigStatEvent extends PIRmcData {

  private int     m_cmdRc;
  private String  m_MTMS = "";
  private String  m_LparID = "";
  private String  m_streamId;
  
  private long    m_mspRemainBytes;
  private long    m_mspTotalBytes;
  private long    m_mspBytesSent;
  private long    m_mspBytesReceived;
  private int     m_mspAtiveMigrations;
  private int     m_mspMaxMigrations;
  private int     m_mspMaxReceivedPools;
  private String  m_mspMigrationState;
  
  /**
   * Fields are read one tag at a time after super has parsed the header. Any Throwable, even an
   * Error, becomes a PIHscServerException that carries the raw package text, so callers see only
   * one exception type.
   */
  public PIRmcMigStatEvent(String data) throws PIHscServerException {
    
    super(data);
    
    try{
      m_cmdRc               = this.parseTokenInt("#;=CmdRc==");
      m_mspRemainBytes      = this.parseTokenLong("#;=RemainBytes==");
      m_mspBytesSent        = this.parseTokenLong("#;=BytesSent==");
      m_mspBytesReceived    = this.parseTokenLong("#;=BytesReceived==");
      m_mspTotalBytes       = this.parseTokenLong("#;=TotalBytes==");
      m_mspAtiveMigrations  = this.parseTokenInt("#;=ActiveMigs==");
      m_mspMaxMigrations    = this.parseTokenInt("#;=MaxMigs==");
      m_mspMaxReceivedPools = this.parseTokenInt("#;=MaxRecvPools==");
      m_mspMigrationState   = this.parseTokenStr("#;=MigState==");
      
      // The stream ID is taken from this package's own StreamID tag, and getStreamId returns it.
      m_streamId = this.parseTokenStr("#;=StreamID==");
    } catch (Throwable t) {
      t.printStackTrace(System.out);
      throw new PIHscServerException("Can't parse data " + data);
    }
  }
  
  /**
   * Overrides PIRmcData's getStreamId; PIRmcEventMgr.addEvent uses this value, together with
   * getLparMTMS, to find the subscribed handler.
   */
  public String getStreamId() {
      return m_streamId;
  }
  
  public long getMspRemainBytes(){
    return m_mspRemainBytes;
  }
  
  public long getMspTotalBytes(){
    return m_mspTotalBytes;
  }
  
  public long getMspBytesSent(){
    return m_mspBytesSent;
  }
  
  public long getMspBytesReceived(){
    return m_mspBytesReceived;
  }
  
  public int getMspActiveMigrations(){
    return m_mspAtiveMigrations;
  }
  
  public int getMspMaxMigrations(){
    return m_mspMaxMigrations;
  }
  
  public int getMspMaxReceivedPools(){
    return m_mspMaxReceivedPools;
  }
  
  public String getMspMigState(){
    return m_mspMigrationState;
  }
  
  /**
   * These pass through to PIRmcData; getLparMTMS supplies the LPAR part of the PIRmcEventMgr
   * handler key.
   */
  public String getLparMTMS(){
      return super.getLparMTMS();
  }
  
  public String getLparID(){
    return super.getLparID();
  }
  
  public String getMTMS(){
    return super.getMTMS();
  }
 
  public void printEvent(){
    super.printEvent();
    System.out.println(toString());
  }
  
  /**
   * Adds one name=value line per migration field after the PIRmcData header text.
   */
  public String toString() {
    String ret = super.toString()+"\n";
    ret += "remainBytes=" + m_mspRemainBytes+"\n";
    ret += "totalBytes="  + m_mspTotalBytes+"\n";
    ret += "bytesSent="   + m_mspBytesSent+"\n";
    ret += "bytesReceived=" + m_mspBytesReceived+"\n";
    ret += "activeMig=" + m_mspAtiveMigrations+"\n";
    ret += "maxMigration=" + m_mspMaxMigrations+"\n";
    ret += "maxReceivedPools=" + m_mspMaxReceivedPools+"\n";
    ret += "migrationState=" + m_mspMigrationState+"\n";
    
    return ret;
  }
}
