/*
 * Parses a real-time message package, event type 620 in PIRmcEventMgr. After PIRmcData reads the
 * header, it takes the command return code and the message text, the message through
 * parseTokenLongStr.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.PIHscServerException;

public class PIRmcRTimeMsgEvent extends PIRmcData {

  private int m_cmdRc;
  private String m_rtimeMsg;
  
  public PIRmcRTimeMsgEvent(String data) throws PIHscServerException {
    
      super(data);
      
    // A parse failure becomes a PIHscServerException that holds only the exception's text, not the
    // raw data.
    try {
      m_cmdRc   = super.parseTokenInt("#;=CmdRc==");
      m_rtimeMsg= super.parseTokenLongStr("#;=CmdMsg==");
    } catch (Exception e) {
      throw new PIHscServerException(e.toString());
    }
  }
  
  public String getMT(){
    return super.getMT();
  }
  
  public String getMS(){
    return super.getMS();
  }
  
  public String getMTMS(){
    return super.getMTMS();
  }
  
  public String getLparID(){
    return super.getLparID();
  }
  
  public String getRTimeMsg(){
    return m_rtimeMsg;
  }
  
  public void printEvent(){
    super.printEvent();
    System.out.println("CmdRc="+m_cmdRc);
    System.out.println("RealtimeMsg="+m_rtimeMsg);
  }
}
