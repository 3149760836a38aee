package com.ibm.hsc.client.rmc.support;

import com.ibm.dpsm.api.rest.RESTRPCClient;
import com.ibm.dpsm.idp.client.IdpRemoteClientState;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hsc.access.api.AcaUtils;
import com.ibm.hsc.client.PILPARDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Writes basic system level status to files in /tmp:
 * the list of CEC names (CEC_LIST), the names of all partitions (ALL_LPARS_LIST)
 * and the names of the partitions whose state is not 0, 3 or 6 (ACTIVE_LPARS_LIST).
 * Exits with 0 on success and 1 on failure.
 */
public class HSCCIMStatus {

	private static String GETCIM_LOG = "ceclist_getcimstatus2.log";   // debug log file

	private static String ACTIVE_LPARS_LIST = "actptnlist.txt"; // LPAR's found to be online, booting etc
	private static String ALL_LPARS_LIST = "ptnlist.txt";       // all LPAR names found
	private static String CEC_LIST = "ceclist.txt";  

	private static PrintWriter m_cimwriter = null;
	private static String SERVER_LOCATION = "http://localhost:" + Integer.getInteger("hsc.rest.port", 6192);        // default SL
	
	 
	// Default constructor
	HSCCIMStatus() {
	}

	// This first builds a list of CEC names, and then obtains a list of all LPAR names
	public static void main(String[] args) {

		try {
			File hscdebug = new File("/tmp",GETCIM_LOG);
			FileOutputStream logstream;
			logstream = null;

			// The log must be open before the first TRC call, because TRC writes to m_cimwriter.
			logstream = new java.io.FileOutputStream("/tmp/" + GETCIM_LOG);
			m_cimwriter = new PrintWriter(logstream);

			TRC("Enter getcimstatus2.");
			String login = AcaUtils.getUsername();
			TRC("login name=" + login);

			int noCECErrorPresent = 1;   // bad to start
			Vector cecList = null;
			Vector ptnList = null;
			// Delete possibly existing status files
			File pf = new File("/tmp", ALL_LPARS_LIST);
			// Status files from an earlier run are removed so that none of them survives into this
			// run.
			pf.delete();
			File apf = new File("/tmp", ACTIVE_LPARS_LIST);
			apf.delete();
			File cf = new File("/tmp", CEC_LIST);
			cf.delete();
			
			// get the list of CECs
			java.io.FileOutputStream cecStream = new java.io.FileOutputStream(
					"/tmp/" + CEC_LIST);
			java.io.PrintWriter cecWriter = new java.io.PrintWriter(
					cecStream);
			
			// partition list
			java.io.FileOutputStream ptnStream = new java.io.FileOutputStream(
					"/tmp/" + ALL_LPARS_LIST);
			java.io.PrintWriter ptnWriter = new java.io.PrintWriter(
					ptnStream);
			// active partition list
			java.io.FileOutputStream activeStream = new java.io.FileOutputStream(
					"/tmp/" + ACTIVE_LPARS_LIST);
			java.io.PrintWriter activeWriter = new java.io.PrintWriter(
					activeStream);			

			// A failure in this block exits with 1 at once. The outer cleanup does not run, so the
			// files opened above are left in place.
			try {
			// do the CEC list
				TRC("About to call getCECList ----------------------------");
				// getCECList passes its errors on, so an unreachable server ends the run with 1.
				cecList = getCECList();
				TRC("cecList=" + cecList);
				TRC("Generate CEC list in /tmp/" + CEC_LIST);
				if (cecList != null) {
					for (int i = 0; i < cecList.size(); i++) {
						String cecName = (String) cecList.get(i);
						cecWriter.println(cecName);
						TRC("Found CEC NAME=" + cecName);
					}
				} else {
					TRC("No CEC were found");
				}
				cecWriter.flush();
				cecStream.close();
				} catch (Throwable th) {
					TRC("Getting exception - in getting CEC rc=1!");
					th.printStackTrace();
					System.exit(1);
				}
				
								
				// do the Partition list
				TRC("Done with getCECList");
				TRC("About to call getAllLpars ----------------------------");
				// This call is outside the inner try. getPartitionList passes its errors on to the
				// outer handler, which removes the status files and exits with 1.
				ptnList = getPartitionList();
				
				try {

				//print to the ptnlist.txt file, but write the ret to
				//std output so we can see in console.log

				TRC("ptnList: " + ptnList);
				TRC("Generate partition list in /tmp/ptnlist.txt");
				TRC("and activate partition list in /tmp/actptnlist.txt!");

				String lpar;
				String lparState;
				String lparName;

				if (ptnList != null) {

					for (int i = 0; i < ptnList.size(); i++) {
						lpar = (String) ptnList.get(i); //get full lpar,State string

						// Entries are "name,state" and are split at the first comma, so "lp1,3"
						// gives name "lp1" and state "3". An entry without a comma throws here and
						// ends the run with 1.
						int icomma = lpar.indexOf(",");
						lparName = lpar.substring(0, icomma);
						lparState = lpar.substring(icomma + 1);

						ptnWriter.println(lparName);   // write LPAR name only
						ptnWriter.flush();

						// States 0, 3 and 6 are left out of the active list. Every other value is
						// written to it, including 99 for a state that could not be read.
						TRC("LPAR " + lparName + " State=" + lparState);
						// any state not 0, 6 or 3 is either transient or powered on. Include it in the list to be checked
						if (("0".equals(lparState) || ("6".equals(lparState)) || ("3".equals(lparState))) ) {
							// do nothing, these partitions are not listed as active
						} else {
							activeWriter.println(lparName);
						}                        
					}
				}

				ptnWriter.flush();
				ptnStream.close();
				activeWriter.flush();
				activeStream.close();
				
				} catch (Throwable th) {
					TRC("Getting exception! rc=1");
					th.printStackTrace();
					System.exit(1);
				}

		} catch (Exception e) {
			TRC("Unexpected exception! rc=1");
			TRC("Delete " + CEC_LIST + ", " + ALL_LPARS_LIST + ", " + ACTIVE_LPARS_LIST);
			e.printStackTrace();
			File pf = new File("/tmp", ALL_LPARS_LIST);
			pf.delete();
			File apf = new File("/tmp", ACTIVE_LPARS_LIST);
			apf.delete();
			File cf = new File("/tmp", CEC_LIST);
			cf.delete();
			System.exit(1);
		}
		TRC("Success! rc=0");
		System.exit(0);   // good	
	}
	
	/**
	 * Flushes each message so the log is complete even when System.exit ends the run.
	 */
	private static void TRC(String msg) {
		m_cimwriter.println(msg);
		m_cimwriter.flush();
	}
	
	/**
	 * get the CEC list using the RESTRPCClient interface
	 * 
	 * @return the Vector of CEC names
	 * @throws Exception
	 */
	private static Vector getCECList() throws Exception {
		// Any error is logged and passed on to the caller.
		Vector roVector = new Vector();
		TRC("->> getCECList");
		try {
			PIHSCCECClient tmpcclient = (PIHSCCECClient) RESTRPCClient.lookup(SERVER_LOCATION
					+ "/idp/PIHSCCECClient", PIHSCCECClient.class);

			PIHSCConsoleClient client = (PIHSCConsoleClient) RESTRPCClient.lookup(SERVER_LOCATION
					+ "/idp/PIHSCConsoleClient", PIHSCConsoleClient.class);

			((RESTRPCClient)client).setSerialType(RESTRPCClient.TYPE_JSOS);
			((RESTRPCClient)client).setUser("sysadmin");
			((RESTRPCClient)client).setLocale(Locale.getDefault());
			
			Vector cecList = client.getCECs();

			// get the names of all the CECs
			for (int i=0; i<cecList.size(); i++) {
				PIHSCCECClient cclient = (PIHSCCECClient)cecList.elementAt(i);
				String cecName = cclient.getIntName();
				roVector.addElement(cecName);
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
			TRC("ERROR "  + e.getClass().getName() + ": " + e.getMessage());
			throw e;
		}
		TRC("<<- getCECList");
		return roVector;
	}

	/**
	 * get the partitions of all CECs using the RESTRPCClient interface
	 * 
	 * @return the Vector of "lparName,state" strings
	 * @throws Exception
	 */
	private static Vector getPartitionList() throws Exception {
		// Builds one "lparName,state" entry for each partition of every CEC. A failed state read
		// still adds the partition with state 99. A failure further out is passed on to the
		// caller.
		Vector roVector = new Vector();
		TRC("->> getPartitionList");
		try {
			PIHSCCECClient tmpcclient = (PIHSCCECClient) RESTRPCClient.lookup(SERVER_LOCATION
					+ "/idp/PIHSCCECClient", PIHSCCECClient.class);

			PIHSCConsoleClient client = (PIHSCConsoleClient) RESTRPCClient.lookup(SERVER_LOCATION
					+ "/idp/PIHSCConsoleClient", PIHSCConsoleClient.class);

			((RESTRPCClient)client).setSerialType(RESTRPCClient.TYPE_JSOS);
			((RESTRPCClient)client).setUser("sysadmin");
			((RESTRPCClient)client).setLocale(Locale.getDefault());

			Vector cecList = client.getCECs();

			for (int i=0; i<cecList.size(); i++) {
				PIHSCCECClient cclient = (PIHSCCECClient)cecList.elementAt(i);
				String cecName = cclient.getIntName();
				Vector lparNames = cclient.getPartitionNames();
				for (int j=0; j<lparNames.size(); j++) {
					TRC("j=" + j);
					// Each element is a String array whose first entry is the partition name.
					String[] lparNamesArr = (String[]) lparNames.elementAt(j);
					String lparName = lparNamesArr[0];
					TRC("lparNamesArr size=" + lparNamesArr.length);
					TRC("lparName=" + lparName);
					// 99 is reported when the state cannot be read
					UnsignedInt8 lparState = new UnsignedInt8((short) 99);
					String lparStateStr = "Unknown";
					try {
						IdpRemoteClientState state = new IdpRemoteClientState();
						state.setName(cecName);
						state.setType(IdpRemoteClientState.TYPE_CEC);
						state.setInternal(true);
						state.setLparName(lparName);

						// A new client is made for each partition, because the CEC and partition
						// it targets are bound to it through setStateful.
						PIHSCLPARClient lclient = (PIHSCLPARClient) RESTRPCClient.lookup(SERVER_LOCATION
								+ "/idp/PIHSCLPARClient", PIHSCLPARClient.class);
						if (lclient != null) {
							((RESTRPCClient)lclient).setSerialType(RESTRPCClient.TYPE_JSOS);
							((RESTRPCClient)lclient).setStateful(state);
							((RESTRPCClient)lclient).setUser("sysadmin");
							((RESTRPCClient)lclient).setLocale(Locale.getDefault());
							PILPARDataBean bean = lclient.getLPARDataBean();
							// If this call fails or the property is not an UnsignedInt8, the
							// exception is caught below and lparState stays 99.
							lparState = (UnsignedInt8) bean.getProperty("state");
						}
					} catch (Exception e) {
						e.printStackTrace(System.out);
						TRC("ERROR "  + e.getClass().getName() + ": " + e.getMessage());
					}
					// main compares the text after the comma with "0", "3" and "6".
					roVector.addElement(lparName + "," + lparState);
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
			throw e;
		}
		TRC("<<- getPartitionList");
		return roVector;
	}
}
