/*
 * A background thread reads event packages from one socket at a time and passes each parsed event
 * to the handler subscribed for its LPAR and stream. getInstance creates the single instance,
 * whose constructor starts the thread and builds a PIRmcConnListener that is given this manager.
 * setSocket hands over a socket: it waits until run is parked in wait, then notifies it. run joins
 * lines until one holds the end marker, and processEvent picks an event class by type code and
 * dispatches it through addEvent to the handler map that subscribeEvent fills. A goodbye line, end
 * of stream or an error closes the socket and sends the thread back to waiting, and Finish stops
 * the loop.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.SocketException;
import java.util.Hashtable;

public class PIRmcEventMgr extends Thread {

  /**
   * Created lazily by getInstance; the constructor is private and getInstance is synchronized, so
   * at most one manager and one reader thread exist.
   */
  private static PIRmcEventMgr mInstance = null;
  
  /**
   * Maps "lparName*streamId" keys to the PIRmcEventHandler subscribed for that pair.
   */
  private    Hashtable mEvQueueHash = null;
    
  // PHIP server status data
  private  int       m_failCnt = 0;
  private  boolean   m_listening;
  /**
   * True only while run is blocked in readLine, which tells closeSocket to interrupt the reader
   * thread.
   */
  private  boolean   m_inReading = false;
  /**
   * True while run waits for a socket; setSocket loops until this is set, so the notify it sends
   * is not lost.
   */
  private  boolean   m_inWaiting = false;
  
  private  BufferedReader m_In  = null;
  private  Socket          m_Socket = null;
  private  PIRmcConnListener   m_listener = null;
  
  /**
   * A line starting with this marker ends the session and closes the socket.
   */
  private final String FINAL_PKG = "###_GOODBYE_###";
  /**
   * A line containing this marker ends one event package, which may span several lines.
   */
  private final String END_PKG   = "#_ENDPKG_#";
  
  /**
   * The reader thread starts before the listener is created and parks in run until a socket is
   * assigned.
   */
  private PIRmcEventMgr(){
    mEvQueueHash = new  Hashtable();
    
    m_listening = true;    
    this.start();
    
    try {
      m_listener = new PIRmcConnListener(-1, this);
    } catch (Exception e) {
      
      e.printStackTrace();
    }
  }
  
  public static synchronized PIRmcEventMgr getInstance(){
    if (mInstance == null) {
      mInstance = new PIRmcEventMgr();
    } 
    
    return mInstance;
  }
  
  /**
   * Example: lparName "3" and streamId "S1" give "3*S1"; a null part becomes the text "null"
   * through concatenation.
   */
  private String buildKey(String lparName, String streamId) 
  {
      return lparName + "*" + streamId;
  }
  
  /**
   * If lparName or streamId is null the map is left unchanged, and removing a key that is absent
   * does nothing.
   */
  public synchronized void unsubscribeEvent(String streamId, String lparName)
  {
      String key = buildKey(lparName, streamId);
      
      TRC("->> removeQueue " + key);

      if (mEvQueueHash != null 
     		 && lparName != null && streamId != null) {
     	 mEvQueueHash.remove(key);
      }
  }
  
  /**
   * The first subscriber for a key wins: a later handler for the same lparName and streamId is
   * ignored, not swapped in.
   */
  public synchronized void subscribeEvent(String streamId, String lparName, 
          PIRmcEventHandler handler)
  {
      String key = buildKey(lparName, streamId);
      
      TRC("->> startEventQueue" + lparName);
      if (!mEvQueueHash.containsKey(key)) {
          mEvQueueHash.put(key, handler);
      }
  }
  
  /**
   * The key is built from the event's getLparMTMS, so it matches only when the subscriber passed
   * lparName in that same form. This runs on the reader thread while holding the manager's lock,
   * so subscribe, unsubscribe and setSocket block until handleEvent returns.
   */
  private synchronized void addEvent(PIRmcData ev) {
	  TRC("->> PIRmcEventMgr.addEvent ev="+ev);
	  
      String lparName = ev.getLparMTMS();
      String streamId = ev.getStreamId();
      
      String key = buildKey(lparName, streamId);
      PIRmcEventHandler handler = (PIRmcEventHandler)mEvQueueHash.get(key);
      
      if (handler != null) {
          handler.handleEvent(ev);
      } else {
    	  TRC("Debug: no rmc event registration for " + key);
      }
  }
  
  /**
   * Closes any current socket first, then waits in two-second steps until run reports it is
   * waiting, and only then stores the socket and notifies.
   */
  public synchronized void setSocket(Socket socket) throws Exception {
    TRC("->> AddListener Socket ="+socket);
    if (m_Socket != null) {
      //if already have other socket started listening, close it
      closeSocket();
    }
    
    // wait for the socket reader get into waiting state 
    while(!m_inWaiting) {
      try {
    	// wait releases this monitor, which lets run enter its own synchronized block and set
    	// m_inWaiting.
    	wait(2000L);
      } catch(Throwable t) {}
    }
    m_Socket = socket;
    
    // start socket read thread
    notify();
  }
  
  /**
   * Parses once with PIRmcData only to get the event type, then parses the full text again with
   * the matching subclass. A package whose header fails to parse is logged and dropped, but a
   * failure in the subclass parse is thrown to run, which closes the socket.
   */
  public void processEvent(String data) throws PIHscServerException  {
    
    TRC("processEvent. rawData="+data);
	  
    int cmdId;
     
    try {
      PIRmcData rmcev = new PIRmcData(data);
      cmdId = rmcev.getEventType();
    } catch (Exception e) {
      e.printStackTrace(System.out);
      TRC("ERROR: Get Exception. Bad RMC event data!");
      return;
    }
    
    TRC("processEvent. cmdId="+cmdId);
    
    switch(cmdId){
    //MSP_ID=610
    case 610:
      PIRmcMigStatEvent statev = new PIRmcMigStatEvent(data);
      addEvent(statev);
      break;
    //RTIME_ID=620 
    case 620:
      PIRmcRTimeMsgEvent rtmev = new PIRmcRTimeMsgEvent(data);
      addEvent(rtmev);
      break;
    default:
      WARN("Invalid event/data package!");
    } 
  }
  
  /**
   * m_Socket is nulled before the close, so on its next pass run finds no socket and waits again;
   * the failure count is reset so the next socket starts fresh.
   */
  private void closeSocket() {
    if (m_Socket == null) return;
    
    Socket temp_socket = m_Socket;
    m_Socket = null;
    
    try {
      // Closing the socket also unblocks a reader blocked in readLine.
      if (m_inReading){
    	this.interrupt(); //just in case it's sleeping
      }
      temp_socket.close();
    } catch (Throwable th) {
      th.printStackTrace(System.out);
    }
    
    m_In       = null;
    m_failCnt  = 0;
  }
  
  /**
   * notify wakes run if it is parked waiting for a socket, so it sees m_listening is false and
   * leaves the loop.
   */
  public void Finish() {
    TRC("PIRmcEventMgr Finish!");
    closeSocket();    
    m_listening = false;
    synchronized(this) {
      notify();
    }
  }
  
  public void printStatus() {
    TRC("-------- Start Print RMCEventMgr Status");
    
    TRC("m_listening=" + m_listening);
    TRC("m_failCnt =" + m_failCnt);
    TRC(" socket=" + m_Socket);
    
  }
  
  /**
   * Each outer pass closes a socket that has failed too often, waits if there is no socket, then
   * reads packages until end of stream, a goodbye line or an error.
   */
  public void run() { 
    TRC("->> PIRmcEventMgr.run()");
    
    int missing_input = 0;
    
    while(m_listening) {
      
      TRC("PIRmcEventMgr.run... start reading");
      try {
        
    	// close the bad connection and release socket
        if (m_failCnt>20) {
          closeSocket();
        }
        
        // wait the socket to be assigned
        synchronized(this){
          if (m_Socket == null) {
            m_inWaiting = true;
            // After waking, continue checks m_listening and the socket again: a notify from Finish
            // ends the loop and a notify from setSocket starts reading.
            wait();  
            m_inWaiting = false;
            continue;
          }
        }
        
        // prepare the reader only once when new socket is assigned      
        m_In = new BufferedReader(new InputStreamReader(m_Socket.getInputStream()));
        
        String oneEvPkg = ""; 
        String inMsg    = "";
        
        // read event data and push to event manager
        while (true) {
          m_inReading = true;
          inMsg = m_In.readLine();
          m_inReading = false;
          
          // End of stream counts as one failure; the break returns to the outer loop, which opens
          // a new reader on the same socket until the count passes 20.
          if (inMsg == null) {
              m_failCnt++;
              break;
          } 
          
          TRC("Get event inMsg=" + inMsg);
           
          //handle close socket event
          if (isGoodByeMessage(inMsg)) {
        	TRC("Closing rmc client socket" + m_Socket);
    	    closeSocket();
    	    break;
          } 
          
          // Example: the lines "A" and "B#_ENDPKG_#" give one package "AB#_ENDPKG_#"; line breaks
          // are not kept.
          if (inMsg.indexOf(END_PKG) >= 0) {
            oneEvPkg += inMsg;      //add end filed
            
            processEvent(oneEvPkg);
            
            //clear on package data
            oneEvPkg = "";
          } else {
            oneEvPkg = oneEvPkg + inMsg;
          }

          m_failCnt = 0;
        }
              
      } catch (SocketException se){
        se.printStackTrace(System.out);
        WARN("Got SocketException: " + se.getMessage());      
        closeSocket();
      } catch (Exception e) {
        WARN("Got Exception1: " + e.getMessage());
        e.printStackTrace(System.out);
        closeSocket();
      } catch (Throwable t) {
        WARN("Got Throwable: " + t.getMessage());
        t.printStackTrace(System.out);
        closeSocket();
      } finally {
        // Clears both flags whichever way the read ended, so closeSocket does not interrupt a
        // thread that is no longer reading.
        m_inReading = false;
        m_inWaiting = false;
      } 
    } //main loop end

    TRC("<<- PIRmcEventMgr.run()");
    
  }
    
  /**
   * Only a line that begins with the marker counts.
   */
  private boolean isGoodByeMessage(String inMsg) {
    if (inMsg == null) return false;
    return inMsg.startsWith(FINAL_PKG);
  }

  private static void TRC(String str){
    System.out.println(str);
  }
  
  private static void WARN(String str){
	System.out.println("WARN: PIRmcEventMgr "+str);
  }
  

}
