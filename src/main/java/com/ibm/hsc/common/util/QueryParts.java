/*
 * Writes a plain-text report of the partitions on one managed system that are powered on or
 * powering on. For each one it prints the id, name, processor and memory allocation, then every
 * I/O drawer and populated slot reported for it. partitionInfo drives the whole walk, going from
 * the client factory to a CEC client, then one LPAR client per partition, then an I/O client; main
 * is a command-line wrapper around it. The report goes to a named file or, when no file is given,
 * into the caller's StringWriter.
 */
package com.ibm.hsc.common.util;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCIOClient;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIIOBusDataBean;
import com.ibm.hsc.client.PIIODrawerDataBean;
import com.ibm.hsc.client.PIIOSlotDataBean;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.client.PILPARProfileDataBean;
import com.ibm.hsc.command.PIHMCCommandUtils;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class QueryParts {

	/**
	 * Attribute names handed to getLPARDataBean for each partition; the report reads state, id,
	 * name, processor and memory values from the bean built with these keys.
	 */
	static public String[] LPAR_KEYS = {
	"name", 				"lpar_name",
	"lpar_id", 				"state",
	"curr_procs",			"curr_proc_units",
	"curr_mem",				"curr_proc_mode",
	};

	public QueryParts() {

		super();
	}

	/**
	 * Call this method with a cec name and a file name to print the partitions
	 * on that system into filename
	 * 
	 * @param cec_name the name of the managed system
	 * @param file_name the name of file to write to
	 * @exception PIHscClientException
	 */
	static public void partitionInfo(String cec_name, String file_name, StringWriter result)
		throws PIHscClientException
	{
		PrintWriter file_out = null;
		int any_partitions_running = 0;
    
        CIMUtils._getHostName();
        
 		PIHSCClientObjectFactory factory = PIHSCClientObjectFactory.getInstance();
		
		// A missing factory or CEC client ends the method quietly, with nothing written to either
		// destination and no exception.
		if ( factory == null ) 
		{
		    return;
	    }
	    
		// Connect to CEC
		PIHSCCECClient CECClient = factory.createCECClient(cec_name, true);
		if ( CECClient == null ) 
		{ 
		    return; 
		}
			
		// Create file for results
        try {
	        // A null file_name sends the report into result, which is how main gets text to print;
	        // when a file is named, result stays empty.
	        if ( file_name == null ) {
	            file_out = new PrintWriter( result );
	        }
	        else {
	            file_out = new PrintWriter(new FileOutputStream ( file_name ));
	        }
	    } catch(Throwable e) {
	        // If the output cannot be opened, the error is logged and the method returns before
	        // any partition is queried.
	        HMCLogger.info("acomutlL", "Throwable: ", e);
	        HSCLogUtils.getErrMsg( e );
	        return;
	    }
	    try {
	        // Get a list of all partitions
	        Vector theNames = CECClient.getPartitionNames();
	        for (int i = 0; i < theNames.size(); i++) {
		        // Each element of the name list is a String array. Its first entry is the
		        // partition name used to open the LPAR client, and the whole array is passed to
		        // getIOClient below.
		        String[] lparNames = (String [])theNames.elementAt(i);
		        PIHSCLPARClient LPARClient = factory.createLPARClient(cec_name,lparNames[0],true);
		        if ( LPARClient == null ) 
		        { 
		            // Partitions whose client cannot be created are skipped and not counted as
		            // running.
		            continue;
		        }
		        PILPARDataBean theDB = LPARClient.getLPARDataBean( LPAR_KEYS );
		        // A partition counts as running when it is powered on or in the power-on
		        // transition; the second case is printed as booting.
		        if ( theDB.isStatePowerOffPowerOnInProgress() ||
		            theDB.isStatePowerOn() )   {
		            // Only interested in running partitions
		            any_partitions_running++;
		            file_out.print( "Partition "+ theDB.getLparID() );
		            file_out.print( " named " + theDB.getUserDefinedName() );
		            if (theDB.isStatePowerOn()) {
		                file_out.println( " is running " );
		            } else {
		                file_out.println( " is booting " );
		            }
		
		            UnsignedInt8 mode;
		            UnsignedInt16 procs;
		            UnsignedInt32 units;
		            String procMode;
		            String procUnits;
		
		            mode   = theDB.getCurProcType();
		            procs  = theDB.getCurAllocProcs();
		            units  = theDB.getCurAllocProcUnits();
		            procMode  = PILPARProfileDataBean.getProcTypeString(mode);
		            procUnits = PIHMCCommandUtils.convertIntToFloatString(units);
		            file_out.print("Processors " + procMode +
		                   " Allocated Processors " + procs);
		            // Processor units are printed only for partitions in shared processor mode.
		            if (theDB.isProcModeShared()) {
		                file_out.print(" Allocated Processor Units " + procUnits);
		            }
		            file_out.println();
		
		            UnsignedInt32 allocated_memory = theDB.getCurAllocMem();
		            // The allocated memory value is divided by 1000.0, so a value of 4096 is
		            // printed as 4.096.
		            double giga_bytes = allocated_memory.doubleValue()/1000.0;
		
		            file_out.println( "Memory Usage is "+ giga_bytes + " Gbytes");
                    
			        PIHSCIOClient ioClient = CECClient.getIOClient(null, null, null, 
							                                       lparNames, null, null);
		   
					/*
					* Proceed if an IOClient object was returned.
					*/
		            if (ioClient != null)
		            {
		                // Hashtable enumeration order is unspecified, so drawers, buses and slots
		                // may be listed in a different order from run to run.
		                Hashtable ioBeans = ioClient.getIODrawerDataBeanHash(true);
		                Enumeration drawers = ioBeans.elements();
		                
		                /*
		                * Process each I/O drawer
		                */
		                while(drawers.hasMoreElements())
		                {
	            	        boolean drawerPrinted = false;
		                    PIIODrawerDataBean drawer =(PIIODrawerDataBean) drawers.nextElement();
		                    
		                    Hashtable busBeans = drawer.getBuses();
		                    Enumeration buses = busBeans.elements();
		                    
		                    /*
		                    * Process each I/O bus
		                    */
		                    while(buses.hasMoreElements())
		                    {
		                        PIIOBusDataBean bus = (PIIOBusDataBean)buses.nextElement();
                                
		                        Hashtable slotBeans = bus.getSlots();
		                        Enumeration slots = slotBeans.elements();
		                        
		                        /*
		                        * Process each slot
		                        */
		
		                        while(slots.hasMoreElements())
		                        {
		                            // A slot is skipped only when both its vendor and device ids
		                            // are 0xFFFF; either one differing is enough to list it.
		                            PIIOSlotDataBean slot = (PIIOSlotDataBean)slots.nextElement();
                            
		                            // Skip slots whose vendor and device IDs are both 0xFFFF
		                            if (((slot.getPciVendorId()).intValue() != 0xFFFF) ||
		                                ((slot.getPciDeviceId()).intValue() != 0xFFFF))
		                            {
                                		// The drawer heading is printed only before its first
                                		// listed slot, so a drawer whose slots are all skipped
                                		// produces no output.
                                		if (!drawerPrinted) {
                                			drawerPrinted = true;
			                                file_out.println("I/O Drawer " +
			                                     drawer.getDrawerID());
			                            }
			                            String location = slot.getLocation();
			                            if (location == null) {
			                                // A slot with no location is still listed, under the
			                                // text "Unknown".
			                                location = "Unknown";
			                            }
			                            file_out.println("Slot " + location +
			                                 " Class Code: " + 
		                                     slot.getBestKnownDescription());
		                            }                           
		                        }
		                        
		                    }   
		                }
		            }
		            file_out.println();
		        }
	        }
        
	        // Only powered-on or booting partitions are counted, so a system whose partitions are
	        // all off gets this single line.
	        if ( any_partitions_running == 0) 
	        {
	            file_out.println("No Partitions running on this system");
	        } 
	    } 
	    finally 
	    {
	        // Flushing happens even when a client call throws. Only a writer opened on a file is
	        // closed, and the caller's StringWriter is left open for the caller to read.
	        if ( file_out != null ) file_out.flush();
	        if ( file_out != null && file_name != null ) file_out.close();
	    }
    

	}

	public static void main(String[] args)
		throws PIHscClientException
	{
		// args[0], the system name, is required. args[1] names the output file; without it, output
		// goes to standard output.
		PIHscUtil.initHscUtil(3); // a client of the running console
		String cec_name = args[0];

		String file_name;
	    if( args.length > 1 )
			file_name = args[1];
		else
		    file_name = null;
		StringWriter result = new StringWriter();
		partitionInfo(cec_name, file_name, result);
		// When a file was named, result stays empty, so this prints nothing and the report exists
		// only in the file.
		System.out.print(result);
	}
}
