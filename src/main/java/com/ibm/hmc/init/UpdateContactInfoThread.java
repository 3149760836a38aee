package com.ibm.hmc.init;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.CIMUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hwmca.base.custinfo.CustomerInfoData;

/**
 * <p>
 * Will update the contact/location information for
 * the CEC of an event or all CECs 
 * with information stored in the
 * specified <code>CustomerInfoData</code> object.
 */
public class UpdateContactInfoThread implements Runnable {

   private final static String TRACE_MASKD = "JPTOWUCD";
   private final static String TRACE_MASKF = "JPTOWUCF";
   private final static String TRACE_MASKT = "JPTOWUCT";

   // instance of IPHMCMgr object
   private IPHMCManager pInit;
   /**
    * Exactly one of customerInfoData and event is set, and run chooses its path by whether event
    * is null.
    */
   private CustomerInfoData customerInfoData;
   private HSCEvent event;

   /**
    * Creates a thread that when run, will update the contact/location information for
    * all CECs with information 
    * stored in the specified <code>CustomerInfoData</code> object.
    * 
    * @param pInit reference to the IPHMCManager object.
    * @param customerInfoData object containing the customer/contact information.
    */
   public UpdateContactInfoThread(IPHMCManager pInit, CustomerInfoData customerInfoData) {
      // Set the IPHMCManager class instance
      this.pInit = pInit;
      this.customerInfoData = customerInfoData;
      // A null event selects the update of all CECs in run.
      this.event = null;
      
      if ( Trace.LEVEL >= 1 )
{
    Trace.trace(TRACE_MASKT, "<->UpdateContactInfoThread("
            + pInit + ", " + customerInfoData + ")");
}
   }

   /**
    * Creates a thread that when run, will update the contact/location information
    * for the specified event.
    * 
    * @param pInit reference to the IPHMCManager object.
    * @param event the event that triggered the update.
    */
   public UpdateContactInfoThread(IPHMCManager pInit, HSCEvent event) {
      // Set the IPHMCManager class instance
      this.pInit = pInit;
      this.event = event;
      // With an event, customerInfoData is unused.
      this.customerInfoData = null;
      
      if ( Trace.LEVEL >= 1 )
{
    Trace.trace(TRACE_MASKT, "<->UpdateContactInfoThread("
            + pInit + ", " + event + ")");
}
   }

   /**
    * This is actually never called - it is here merely to prevent compiler warnings that the
    * {@link #UpdateContactInfoThread(IPHMCManager, CustomerInfoData)} method is never called.
    */
   public static void main(String[] args) {
   }
   
   /**
    * will update the contact/location information for all CECs with the
    * CustomerInfoData object, or for the event if one was given.
    */
   @Override
   public void run() {
       // When pInit is null, run does nothing.
       if (pInit != null){
           if (event == null){
               try {
                        // The CEC list is fetched when the thread runs, not when it is built. If
                        // fetching it throws, no update is made and the error is only traced at
                        // level 2.
                        pInit.updateContactInfo(customerInfoData, CIMUtils.getCECsInfo());
                } catch (PIHscClientException e) {
                       if ( Trace.LEVEL >= 2 ){
                        Trace.trace(TRACE_MASKF, "PIHscClientException getting list of CECs :" + e);
                        }
                }
           }
           else{
               pInit.updateContactInfo(event);
           }
       }
   }
}
