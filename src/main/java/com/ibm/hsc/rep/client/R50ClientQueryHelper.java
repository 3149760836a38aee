package com.ibm.hsc.rep.client;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The R50ClientQueryHelper class finds the R50 representation
 * of managed objects from the names provided for them.
 */
public class R50ClientQueryHelper extends RClientQueryHelper {

	/**
	 * Initialize with the default host and port used
	 * by the replication server.
	 */
	public R50ClientQueryHelper() {
		// The replication server on the local host, port 6060 (the setting hsc.rep.port, as
		// RConnection reads it), namespace root/ibmhscS1_0. The queries below spell out the
		// namespace literally instead of using the one passed here.
		super("localhost", Integer.getInteger("hsc.rep.port", RConnection.DEFAULT_PORT).intValue(), "root/ibmhscS1_0");
	}

	/**
	 * Find the Object ID of the CEC in the replication server 
	 * with a provided name.  
	 * First, the method tries to match it with the UserDefinedName property. 
	 * If there is no match, it tries the Name property again.
	 * @param userProvidedName the name of the CEC provided by the user
	 * @return the RClientObjectId that represents the CEC, null if no match.
	 */
	public RClientObjectId getCECObjectId(String userProvidedName) {
		return getObjectId("IBMHSC_ComputerSystem", userProvidedName);
	}

	/**
	 * Find the Object ID of the frame in the replication server 
	 * with a provided name.  
	 * First, the method tries to match it with the UserDefinedName property. 
	 * If there is no match, it tries the Name property again.
	 * @param userProvidedName the name of the frame provided by the user
	 * @return the RClientObjectId that represents the frame, null if no match.
	 */
	public RClientObjectId getFrameObjectId(String userProvidedName) {
		return getObjectId("IBMHSC_Frame", userProvidedName);
	}

	/**
	 * Find the Object ID of the class in the replication server 
	 * with a provided name.  
	 * First, the method tries to match it with the UserDefinedName property. 
	 * If there is no match, it tries the Name property again.
	 * @param cimClassName CIM class name
	 * @param userProvidedName the name of the object provided by the user
	 * @return the RClientObjectId that represents the object, null if no match.
	 */
	private RClientObjectId getObjectId(String cimClassName, String userProvidedName) {
		// Each call opens and closes its own connection, and the finally block closes it even if
		// open or the query fails. Any exception is printed and yields null, so a caller cannot
		// tell no match from a failure.
		RConnection conn = new RConnection(mHostName, mPort);
		RClientObjectId oid = null;
		try {
			conn.open();
			oid = getObjectId(conn, cimClassName, userProvidedName);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			conn.close();
		}
		return oid;
	}

	/**
	 * Find the Object ID of the class in the replication server 
	 * with a provided name using an open client connection.  
	 * First, the method tries to match it with the UserDefinedName property. 
	 * If there is no match, it tries the Name property again.
	 * @param conn the RConnection reference
	 * @param cimClassName CIM class name
	 * @param userProvidedName the name of the object provided by the user
	 * @return the RClientObjectId that represents the object, null if no match.
	 */
	private RClientObjectId getObjectId(RConnection conn, String cimClassName,
				String userProvidedName) {
		// This is thrown before the try block, so the catch below does not swallow it. The public
		// wrappers pass fixed class names and never trigger it.
		if (!cimClassName.equalsIgnoreCase("IBMHSC_ComputerSystem") &&
			!cimClassName.equalsIgnoreCase("IBMHSC_Frame")) {
			throw new IllegalArgumentException(
					"must be either IBMHSC_Frame or IBMHSC_ComputerSystem");
		}
		
		RClientObjectId oid = null;
		try {
			// first send a request to match the UserDefinedName property
			RQuery req = RQuery.newQueryMatchedIds( // query arguments		
					"root/ibmhscS1_0",
					cimClassName);
			req.addProp("UserDefinedName", userProvidedName);
			System.out.println("client query: " + req);
			RResult resp = conn.send(req);
			System.out.println("server response: " + resp);
			Vector objs = (Vector) resp.getRetVal();	
			// Both a null and an empty result count as no match and lead to the Name query.
			if (objs != null && objs.size() > 0) {
				// With several matches, only the first in the server's order is returned.
				oid = (RClientObjectId) objs.elementAt(0);
			} else {
				// second send a request to match the Name property
				req = RQuery.newQueryMatchedIds( // query arguments		
						"root/ibmhscS1_0",
						cimClassName);
				// This is a fresh query, so only Name is matched, not UserDefinedName and Name
				// together.
				req.addProp("Name", userProvidedName);
				System.out.println("client query: " + req);
				resp = conn.send(req);
				System.out.println("server response: " + resp);
				objs = (Vector) resp.getRetVal();	
				if (objs != null && objs.size() > 0) {
					oid = (RClientObjectId) objs.elementAt(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return oid;
	}

	/**
	 * Find the Object ID of the partition in the replication server 
	 * using a provided CEC name and partition name.
	 * First, the method tries to match the partition's UserDefinedName property. 
	 * If there is no match, it tries the Name property again.
	 * @param providedCecName the CEC name specified by the user
	 * @param providedPartitionName the partition name specified by the user
	 * @return the RClientObjectId that represents the partition, null if no match.
	 */
	public RClientObjectId getPartitionObjectId(String providedCecName, String providedPartitionName) {
		RConnection conn = new RConnection(mHostName, mPort);
		RClientObjectId oid = null;
		try {
			conn.open();
			// get internal CEC name
			RClientObjectId cecOid = getObjectId(conn, "IBMHSC_ComputerSystem", providedCecName);
			String cecIntName = (String) cecOid.getKey("Name");
			// The partition lookup reuses the open connection, so both queries share one session.
			oid = getPartitionObjectId(conn, cecIntName, providedPartitionName);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			conn.close();
		}
		return oid;
	}

	/**
	 * Find the Object ID of the partition in the replication server 
	 * using a provided CEC name and partition name on an open connection.
	 * First, the method tries to match the partition's UserDefinedName property. 
	 * If there is no match, it tries the Name property again.
	 * @param conn the RConnection reference
	 * @param cecIntName the CEC key value specified by the user
	 * @param providedPartitionName the partition name specified by the user
	 * @return the RClientObjectId that represents the partition, null if no match.
	 */
	private RClientObjectId getPartitionObjectId(RConnection conn, String cecIntName,
				String providedPartitionName) {
		RClientObjectId oid = null;
		try {
			RQuery req = RQuery.newQueryMatchedIds( // query arguments		
					"root/ibmhscS1_0",
					"IBMHSC_Partition");
			req.addProp("UserDefinedName", providedPartitionName);
			System.out.println("client query: " + req);
			RResult resp = conn.send(req);
			System.out.println("server response: " + resp);
			Vector objs = (Vector) resp.getRetVal();	
			if (objs != null && objs.size() > 0) {
				// Candidates matched by UserDefinedName are filtered against the CEC key, and the
				// first that passes is returned. If none passes, the result is null, because the
				// Name fallback runs only when the UserDefinedName query returns nothing.
				for (int i = 0; i < objs.size(); i++) {
					RClientObjectId myOid = (RClientObjectId) objs.elementAt(i);
					String lparName = (String) myOid.getKey("Name");
					if (lparName.endsWith("*" + cecIntName)) {
						oid = myOid;
						break;
					}
				}
			} else {
				// if not found, then use Name
				RClientObjectId myOid = new
				RClientObjectId("root/ibmhscS1_0",
				"IBMHSC_Partition");
				myOid.setKey("CreationClassName", "IBMHSC_Partition");
				// The user's partition name is used verbatim as the Name key, and cecIntName plays
				// no part on this path.
				myOid.setKey("Name", providedPartitionName);
				req = RQuery.newQueryGetObj( // query arguments		
						"root/ibmhscS1_0",
						myOid);
				System.out.println("client query: " + req);
				resp = conn.send(req);
				System.out.println("server response: " + resp);
				RClientObject obj = (RClientObject) resp.getRetVal();	
				if (obj != null)
					oid = myOid;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return oid;
	}

	
	/**
	 * Find the Object ID of the Lpar Profile in the replication server 
	 * using a provided CEC name, a partiton name, and a profile name.
	 * First, the method tries to match the Lpar Profile's UserDefinedName property. 
	 * If there is no match, it tries the SettingID property again.
	 * @param providedCecName the CEC name specified by the user
	 * @param providedLparName the partition name specified by the user
	 * @param providedProfileName the Lpar Profile name specified by the user
	 * @return the RClientObjectId that represents the Lpar Profile, null if no match.
	 */
	public RClientObjectId getLparProfileObjectId(String providedCecName, 
				String providedLparName, String providedProfileName) {
		RConnection conn = new RConnection(mHostName, mPort);
		RClientObjectId oid = null;
		try {
			conn.open();
			// get internal CEC name
			RClientObjectId cecOid = getObjectId(conn, "IBMHSC_ComputerSystem", providedCecName);
			String cecIntName = (String) cecOid.getKey("Name");
			
			// get internal Lpar name
			RClientObjectId lparOid = getPartitionObjectId(conn, cecIntName, providedLparName);
			String lparIntName = (String) lparOid.getKey("Name");
			oid = getLparProfileObjectId(conn, lparIntName, providedProfileName);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			conn.close();
		}
		return oid;
	}

	/**
	 * Find the Object ID of the Lpar Profile in the replication server 
	 * using a provided partiton name, and a profile name on an open connection.
	 * First, the method tries to match the Lpar Profile's UserDefinedName property. 
	 * If there is no match, it tries the SettingID property again.
	 * @param conn the RConnection reference
	 * @param lparIntName the key value of the partition specified by the user
	 * @param providedProfileName the Lpar Profile name specified by the user
	 * @return the RClientObjectId that represents the Lpar Profile, null if no match.
	 */
	private RClientObjectId getLparProfileObjectId(RConnection conn, 
				String lparIntName, String providedProfileName) {
		RClientObjectId oid = null;
		try {
			RQuery req = RQuery.newQueryMatchedIds( // query arguments		
					"root/ibmhscS1_0",
					"IBMHSC_LparProfile");
			req.addProp("UserDefinedName", providedProfileName);
			System.out.println("client query: " + req);
			RResult resp = conn.send(req);
			System.out.println("server response: " + resp);
			Vector objs = (Vector) resp.getRetVal();	
			if (objs != null && objs.size() > 0) {
				for (int i = 0; i < objs.size(); i++) {
					RClientObjectId myOid = (RClientObjectId) objs.elementAt(i);
					String lparName = (String) myOid.getKey("PartitionName");
					// PartitionName must be the partition key.
					if (lparName.equals(lparIntName)) {
						oid = myOid;
						break;
					}
				}
			} else {
				// if not found, then use SettingID
				RClientObjectId myOid = new
				RClientObjectId("root/ibmhscS1_0",
				"IBMHSC_LparProfile");
				// The fallback key is the partition reference plus the profile name as SettingID.
				// Success depends on all three key values matching.
				myOid.setKey("PartitionCreationClassName", "IBMHSC_Partition");
				myOid.setKey("PartitionName", lparIntName);
				myOid.setKey("SettingID", providedProfileName);
				req = RQuery.newQueryGetObj( // query arguments		
						"root/ibmhscS1_0",
						myOid);
				System.out.println("client query: " + req);
				resp = conn.send(req);
				System.out.println("server response: " + resp);
				RClientObject obj = (RClientObject) resp.getRetVal();	
				if (obj != null)
					oid = myOid;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return oid;
	}

	/**
	 * Find the Object ID of the System Profile in the replication server 
	 * using a provided CEC name and a system profile name.
	 * First, the method tries to match the System Profile's UserDefinedName property. 
	 * If there is no match, it tries the Name property again.
	 * @param providedCecName the CEC name specified by the user
	 * @param providedSysProfName the system profile name specified by the user
	 * @return the RClientObjectId that represents the System Profile, null if no match.
	 */
	public RClientObjectId getSystemProfileObjectId(String providedCecName, 
							String providedSysProfName) {
		RConnection conn = new RConnection(mHostName, mPort);
		RClientObjectId oid = null;
		try {
			conn.open();
			// get internal CEC name
			RClientObjectId cecOid = getObjectId(conn, "IBMHSC_ComputerSystem", providedCecName);
			String cecIntName = (String) cecOid.getKey("Name");
			
			oid = getSystemProfileObjectId(conn, cecIntName, providedSysProfName);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			conn.close();
		}
		return oid;
	}

	/**
	 * Find the Object ID of the System Profile in the replication server 
	 * using a provided CEC name and a system profile name on an open connection.
	 * First, the method tries to match the System Profile's UserDefinedName property. 
	 * If there is no match, it tries the Name property again.
	 * @param conn the RConnection reference
	 * @param cecIntName the CEC Key specified by the user
	 * @param providedSysProfName the system profile name specified by the user
	 * @return the RClientObjectId that represents the System Profile, null if no match.
	 */
	private RClientObjectId getSystemProfileObjectId(RConnection conn, String cecIntName,
			String providedSysProfName) {
		RClientObjectId oid = null;
		try {
			RQuery req = RQuery.newQueryMatchedIds( // query arguments		
					"root/ibmhscS1_0",
					"IBMHSC_SystemProfile");
			req.addProp("UserDefinedName", providedSysProfName);
			System.out.println("client query: " + req);
			RResult resp = conn.send(req);
			System.out.println("server response: " + resp);
			Vector objs = (Vector) resp.getRetVal();	
			if (objs != null && objs.size() > 0) {
				for (int i = 0; i < objs.size(); i++) {
					RClientObjectId myOid = (RClientObjectId) objs.elementAt(i);
					String cecName = (String) myOid.getKey("SystemName");
					// SystemName must be the CEC key.
					if (cecName.equals(cecIntName)) {
						oid = myOid;
						break;
					}
				}
			} else {
				// if not found, then use Name
				RClientObjectId myOid = new
				RClientObjectId("root/ibmhscS1_0",
				"IBMHSC_SystemProfile");
				// All four key properties are set, because the object lookup needs the complete
				// key of the system profile.
				myOid.setKey("SystemCreationClassName", "IBMHSC_ComputerSystem");
				myOid.setKey("CreationClassName", "IBMHSC_SystemProfile");
				myOid.setKey("SystemName", cecIntName);
				myOid.setKey("Name", providedSysProfName);
				req = RQuery.newQueryGetObj( // query arguments		
						"root/ibmhscS1_0",
						myOid);
				System.out.println("client query: " + req);
				resp = conn.send(req);
				System.out.println("server response: " + resp);
				RClientObject obj = (RClientObject) resp.getRetVal();	
				if (obj != null)
					oid = myOid;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return oid;
	}

	/**
	 * Display query usage for this class.
	 */
	private static void showUsage() {
		System.err.println("Usage: R50ClientQueryHelper query_type query_arguments");
		System.err.println("query_type: cec, frame, lpar, lpar_profile or system_profile");
		System.err.println("query arguments: ");
		System.err.println("    for cec: cec_name");
		System.err.println("    for frame: frame_name");
		System.err.println("    for lpar: cec_name lpar_name");
		System.err.println("    for lpar_profile: cec_name lpar_name profile_name");
		System.err.println("    for system_profile: cec_name profile_name");
		System.err.println("    for all_lpars: cec_name");
		System.err.println("    for all_ceclpar_assoc: cec_name");
	}

	/**
	 * The main method.
 	 * @param args command line arguments
	 */
	public static void main(String[] args) {
		// Every query type needs at least two arguments. The lpar, lpar_profile and system_profile
		// types check for more below.
		if (args.length < 2) {
			showUsage();
			return;
		}
		
		RClientObjectId oid = null;
		Enumeration enumeration = null;
		R50ClientQueryHelper queryHelper = new R50ClientQueryHelper();
		// An unrecognized query_type matches no branch, prints oid=null and shows no usage text.
		if (args[0].equals("cec")) {
			oid = queryHelper.getCECObjectId(args[1]);
		} else if (args[0].equals("lpar")) {
			if (args.length < 3) {
				showUsage();
				return;
			}
			oid = queryHelper.getPartitionObjectId(args[1], args[2]);
		} else if (args[0].equals("lpar_profile")) {
			if (args.length < 4) {
				showUsage();
				return;
			}
			oid = queryHelper.getLparProfileObjectId(args[1], args[2], args[3]);
		} else if (args[0].equals("system_profile")) {
			if (args.length < 3) {
				showUsage();
				return;
			}
			oid = queryHelper.getSystemProfileObjectId(args[1], args[2]);
		} else if (args[0].equals("frame")) {
			oid = queryHelper.getFrameObjectId(args[1]);
		} else if (args[0].equals("all_lpars")) {
			// The CEC id is passed to the associator and reference calls even when the lookup
			// returned null.
			oid = queryHelper.getCECObjectId(args[1]);
			enumeration = queryHelper.getAssociators("IBMHSC_CompSysPartition", oid, null, null);
		} else if (args[0].equals("all_ceclpar_assoc")) {
			oid = queryHelper.getCECObjectId(args[1]);
			enumeration = queryHelper.getReferences("IBMHSC_CompSysPartition", oid, null);
		}

		// For all_lpars and all_ceclpar_assoc, the oid printed is the CEC's, not a partition's.
		System.out.println("oid=" + oid);
		if (enumeration != null) {
			while (enumeration.hasMoreElements()) {
				System.out.println(enumeration.nextElement());
			}
		}
		System.out.println();
	}
}
