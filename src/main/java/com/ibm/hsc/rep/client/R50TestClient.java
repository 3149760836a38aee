/*
 * Runs one fixed sequence of queries against a replication server and prints each request and
 * reply, as a manual check of the client protocol. It opens an RConnection to the host and port
 * given on the command line. It finds the CEC object ids, fetches one CEC object and its Name
 * property, lists the full CEC objects, then looks up a partition by its user-defined name. Last,
 * it walks the partition and I/O drawer associations and references of one CEC. Each reply value
 * is cast to Vector, RClientObjectId, RClientObject or String according to the query kind. The
 * CIMClient is used only to turn returned objects into CIMInstance values, and any exception ends
 * the run with a stack trace.
 */
package com.ibm.hsc.rep.client;

import java.util.Vector;

import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMNameSpace;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.client.CIMClient;

public class R50TestClient {
	public static void main(String[] args) {
		if (args.length < 2) {
			System.err.println("Usage: R50TestClient ip_addr port");
			System.err.println("ip_addr: server IP address");
			System.err.println("port: server port");
			return;
		}

		CIMClient cc = null;
		try {
			// The CIM client targets localhost in root/ibmhscS1_0 whatever ip_addr is; only the
			// replication connection uses the command-line host.
			CIMNameSpace cns = new CIMNameSpace("localhost",
			"root/ibmhscS1_0");
			cc = new CIMClient(cns, "sysadmin", "<password>");

			// A non-numeric port throws NumberFormatException, which the catch at the end prints
			// before any request is sent.
			int port = new Integer(args[1]).intValue();
			RConnection conn = new RConnection(args[0], port);
			conn.open();

			RClientObjectId cecOid = null;
			System.out.println("=======================");
			RQuery req = RQuery.newQueryMatchedIds( // query arguments		
									"root/ibmhscS1_0",
									"IBMHSC_ComputerSystem");
			System.out.println("Client RQuery: " + req);
			RResult resp = conn.send(req);
			System.out.println("Server RResult: ");
			Vector vec = (Vector) resp.getRetVal();
			if (vec != null) {
				for (int i = 0; i < vec.size(); i++) {
					RClientObjectId roid = (RClientObjectId)
					vec.elementAt(i);
					System.out.println("roid=" + roid);
					// After the loop cecOid holds the last id in the reply, so with three CECs it
					// is the third; with a null or empty reply it stays null.
					cecOid = roid;
					CIMObjectPath cimObjPath = roid.
					getCIMObjectPath();
					System.out.println("cimObjPath=" + cimObjPath);
				}
			}

			System.out.println("=======================");
			req = RQuery.newQueryGetObj( // query arguments		
									"root/ibmhscS1_0",
									cecOid);
			System.out.println("Client RQuery: " + req);
			resp = conn.send(req);
			System.out.println("Server RResult: ");
			// If no CEC was found or the reply is null, ci stays null and the remaining steps
			// still run.
			RClientObject o = (RClientObject) resp.getRetVal();
			CIMInstance ci = (o != null) ? o.getCIMInstance(cc) : null;
			System.out.println("o=" + o);
			System.out.println("ci=" + ci);

			System.out.println("=======================");
			// Asks for the single Name property of the same CEC, and the reply value is cast
			// straight to String.
			req = RQuery.newQueryGetProp( // query arguments		
									"root/ibmhscS1_0",
									cecOid,
									"Name");
			System.out.println("Client RQuery: " + req);
			resp = conn.send(req);
			System.out.println("Server RResult: ");
			String cecName = (String) resp.getRetVal();
			System.out.println("cecName=" + cecName);

			System.out.println("=======================");
			req = RQuery.newQueryMatchedObjs( // query arguments		
									"root/ibmhscS1_0",
									"IBMHSC_ComputerSystem");
			System.out.println("Client RQuery: " + req);
			resp = conn.send(req);
			System.out.println("Server RResult: ");
			Vector objs = (Vector) resp.getRetVal();
			if (objs != null) {
				for (int i = 0; i < objs.size(); i++) {
					RClientObject robj = (RClientObject)
					objs.elementAt(i);
					System.out.println("robj=" + robj);
					// Reassigns cecOid on every pass, so the association steps below use the id of
					// the last object in this list rather than the one chosen by the id query.
					cecOid = robj.getObjectId();
					CIMInstance cimInst = robj.getCIMInstance(cc);
					System.out.println("cimInst=" + cimInst);
				}
			}

			System.out.println("=======================");
			req = RQuery.newQueryMatchedIds( // query arguments		
							"root/ibmhscS1_0",
							"IBMHSC_Partition");
			// Restricts the match to partitions whose UserDefinedName property has this fixed
			// value.
			req.addProp("UserDefinedName", "lp 1 - OS/400");
			System.out.println("Client RQuery: " + req);
			resp = conn.send(req);
			System.out.println("Server RResult: ");
			objs = (Vector) resp.getRetVal();
			if (objs != null) {
				for (int i = 0; i < objs.size(); i++) {
					RClientObjectId oid =
					(RClientObjectId) objs.elementAt(i);
					System.out.println("oid=" + oid);
					CIMObjectPath cimObjPath = oid.
					getCIMObjectPath();
					System.out.println("cimObjPath=" + cimObjPath);
				}
			}

			System.out.println("=======================");
			// Each association and reference step runs only when a CEC id was found; otherwise it
			// prints just its separator line.
			if (cecOid != null) {
				req = RQuery.newQueryAssociators("root/ibmhscS1_0",
							"IBMHSC_CompSysPartition",
							cecOid);
				System.out.println("Client RQuery: " + req);
				resp = conn.send(req);
				System.out.println("Server RResult: ");
				objs = (Vector) resp.getRetVal();
				if (objs != null) {
					for (int i = 0; i < objs.size(); i++) {
						RClientObject robj = (RClientObject)
						objs.elementAt(i);
						System.out.println("robj=" + robj);
						CIMInstance cimInst = robj.
						getCIMInstance(cc);
						System.out.println("cimInst=" + cimInst);
					}
				}
			}

			System.out.println("=======================");
			if (cecOid != null) {
				req = RQuery.newQueryAssociators("root/ibmhscS1_0",
							"IBMHSC_UsingIODrawer",
							cecOid);
				System.out.println("Client RQuery: " + req);
				resp = conn.send(req);
				System.out.println("Server RResult: ");
				objs = (Vector) resp.getRetVal();
				if (objs != null) {
					for (int i = 0; i < objs.size(); i++) {
						RClientObject robj = (RClientObject)
						objs.elementAt(i);
						System.out.println("robj=" + robj);
						CIMInstance cimInst = robj.
						getCIMInstance(cc);
						System.out.println("cimInst=" + cimInst);
					}
				}
			}

			System.out.println("=======================");
			if (cecOid != null) {
				// Reference names come back as RClientObjectId values, while the references query
				// that follows returns full RClientObject values for the same association class.
				req = RQuery.newQueryReferenceNames("root/ibmhscS1_0",
							"IBMHSC_UsingIODrawer",
							cecOid);
				System.out.println("Client RQuery: " + req);
				resp = conn.send(req);
				System.out.println("Server RResult: ");
				objs = (Vector) resp.getRetVal();
				if (objs != null) {
					for (int i = 0; i < objs.size(); i++) {
						RClientObjectId roid = (RClientObjectId)
						objs.elementAt(i);
						System.out.println("roid=" + roid);
						CIMObjectPath cop = roid.
						getCIMObjectPath();
						System.out.println("cop=" + cop);
					}
				}
			}

			System.out.println("=======================");
			if (cecOid != null) {
				req = RQuery.newQueryReferences("root/ibmhscS1_0",
							"IBMHSC_UsingIODrawer",
							cecOid);
				System.out.println("Client RQuery: " + req);
				resp = conn.send(req);
				System.out.println("Server RResult: ");
				objs = (Vector) resp.getRetVal();
				if (objs != null) {
					for (int i = 0; i < objs.size(); i++) {
						RClientObject robj = (RClientObject)
						objs.elementAt(i);
						System.out.println("robj=" + robj);
						CIMInstance cimInst = robj.
						getCIMInstance(cc);
						System.out.println("cimInst=" + cimInst);
					}
				}
			}

			conn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
