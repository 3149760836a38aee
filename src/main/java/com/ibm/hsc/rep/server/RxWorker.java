/*
 * Serves one client connection: reads serialized requests in a loop through a class filter and
 * dispatches each by kind. Queries go to repository lookups, signals to a handler loaded by
 * reflection, and commands of type 90 to procApiRequest. Each request gets back an RResult tagged
 * with its request type and sequence number. The loop ends on end of stream or any exception, and
 * the socket is then closed.
 */
package com.ibm.hsc.rep.server;

import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.RUtils;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hsc.rep.client.RCommand;
import com.ibm.hsc.rep.client.RHscSignal;
import com.ibm.hsc.rep.client.RQuery;
import com.ibm.hsc.rep.client.RRequest;
import com.ibm.hsc.rep.client.RResult;
import com.ibm.hsc.rep.client.RSignal;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

public class RxWorker
{
	// what the clients (RConnection) send: the requests, the ids of objects, the values of the
	// properties and keys they name, and the tables and lists that hold them
	private static final ObjectInputFilter REQUEST_FILTER = ObjectInputFilter.Config.createFilter(
		"com.ibm.hsc.rep.client.RRequest;com.ibm.hsc.rep.client.RQuery;com.ibm.hsc.rep.client.RSignal;"
		+ "com.ibm.hsc.rep.client.RCommand;com.ibm.hsc.rep.client.RHscSignal;com.ibm.hsc.rep.client.RClientObjectId;"
		+ "java.util.Hashtable;java.util.Map$Entry;java.util.Vector;java.lang.Object;java.lang.String;java.lang.Number;"
		+ "java.lang.Boolean;java.lang.Character;java.lang.Byte;java.lang.Short;java.lang.Integer;java.lang.Long;"
		+ "java.lang.Float;java.lang.Double;java.math.BigInteger;org.snia.wbem.cim.UnsignedInt8;"
		+ "org.snia.wbem.cim.UnsignedInt16;org.snia.wbem.cim.UnsignedInt32;org.snia.wbem.cim.UnsignedInt64;!*");

	private Socket m_socket;

	public RxWorker(Socket s) {
		m_socket = s;
	}

	public void run()
	{
		System.out.println("RxWorker: socket=" + m_socket);

		try {
			// The output stream is made first because it writes its header at once, while the
			// input constructor blocks until the peer's header arrives.
			ObjectOutputStream os = new ObjectOutputStream(m_socket.getOutputStream());
			ObjectInputStream ois = new ObjectInputStream(m_socket.getInputStream());
			// The filter must be set before the first readObject to apply to every request.
			ois.setObjectInputFilter(REQUEST_FILTER);
			
			while (true) {
				Object request = ois.readObject();
				Object retVal = null;

				if (request instanceof RQuery) {
					RQuery req = (RQuery) request;
					System.out.println("Client RQuery: " + req);
					int queryType = req.getQueryType();
				
					String nsid = req.getNameSpace();
					RNameSpace rns = RNameSpace.getInstance(nsid);

					switch (queryType) {
					// Query types 0 and 1 both pass the class id and property table to
					// queryMatched, which receives the type itself.
					case 0:
					case 1: {
						int cid = rns.getClassId(req.getClassName());
						Hashtable propHash = req.getPropHash();
						retVal = RUtils.queryMatched(queryType, nsid, cid, propHash);
						break;
					}

					// Returns the whole object, or null when no id was sent.
					case 4: {
						RObjectId oid = toRObjectId(req.getObjectId());
						retVal = (oid != null) ? oid.getObject() : null;
						break;
					}

					// Replies null if the id, the property name or the object is missing.
					case 5: {
						RObjectId oid = toRObjectId(req.getObjectId());
						String propName = req.getPropName();
						RObject obj;
						if ((oid != null) && (propName != null) &&
							((obj = oid.getObject()) != null)) {
							retVal = obj.getProperty(propName);
						}
						break;
					}

					// Types 6 to 9 look up references through the association class, with the
					// optional roles passed as given.
					case 6:
					case 7:
					case 8:
					case 9: {
						int cid = rns.getClassId(req.getAssoName());
						RObjectId oid = toRObjectId(req.getObjectId());
						retVal = RUtils.queryRefs(queryType, nsid, cid, oid, req.getRole(),
												  req.getResultRole());
						break;
					}

					// Unknown query types are answered with a null value.
					default:
						break;
					}
				} else if (request instanceof RSignal) {
					RSignal sig = (RSignal) request;
					System.out.println("Client RSignal: " + sig);

					Class argTypes[] = { int.class, String.class, String.class, Vector.class };
					// The handler class is looked up by name for each signal, so it must be on the
					// server's class path when signals arrive.
					Class theClass = Class.forName("com.ibm.hsc.objmgr.OmSignalHandler");
					Method meth = theClass.getMethod("doSignal", argTypes);
					Object args[] = { new Integer(sig.getSignalId()), sig.getNameSpace(),
								      sig.getClassName(), sig.getArguments() };

					// The Class object is passed as the receiver, which reflection ignores only
					// when doSignal is static.
					retVal = meth.invoke(theClass, args);
				} else if (request instanceof RHscSignal) {		
					RHscSignal sig = (RHscSignal) request;
					System.out.println("Client RSignal: " + sig);

					Class argTypes[] = { int.class, String.class, String.class, Vector.class };
					Class theClass = Class.forName("com.ibm.hsc.objmgr.OmSignalHandler");
					Method meth = theClass.getMethod("doSignal", argTypes);
					Object args[] = { new Integer(sig.getSignalId()), sig.getNameSpace(),
									  sig.getClassName(), sig.getArguments() };

					retVal = meth.invoke(theClass, args);
				} else if (request instanceof RCommand) {
					RCommand req = (RCommand) request;

					System.out.println("RCommand type=" + req.getType());
					// Commands of any other type are answered with a null value.
					if (req.getType() == 90) {
						retVal = procApiRequest(req);
					}
				}

				// Every request read gets a reply, even an unrecognised one.
				RResult resp = new RResult();
				// A request of another allowed class, such as a plain String, fails the RRequest
				// cast in these helpers and ends the connection.
				resp.setRetVal(getRequestType(request), retVal);
				resp.setSeqNum(getSeqNum(request));
				
				os.writeObject(resp);
				os.flush();
				System.err.println("Request handled");
			}
		} catch (EOFException eof) {
			System.err.println("RxWorker: EOF read");
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				m_socket.close();
			} catch (IOException ie) {
				ie.printStackTrace();
				System.err.println(ie);
			}
		} 

		System.err.println("RxWorker: finished.");
	}

	// clients send the ids of objects as RClientObjectIds
	private RObjectId toRObjectId(Object id) throws Exception
	{
		// A null id passes through the cast as null, and any other type throws ClassCastException.
		if (id instanceof RClientObjectId) {
			return RCimUtils2.getInstance().getRObjectId((RClientObjectId) id);
		}
		return (RObjectId) id;
	}

	private int getRequestType(Object request)
	{
		if (request instanceof RHscSignal) {
			return ((RHscSignal) request).getRequestType();
		} else {
			return ((RRequest) request).getRequestType();
		}
	}

	private int getSeqNum(Object request)
	{
		if (request instanceof RHscSignal) {
			return ((RHscSignal) request).getSeqNum();
		} else {
			return ((RRequest) request).getSeqNum();
		}
	}
	
	private Object procApiRequest(RCommand req)
	{
		System.out.println("->> procApiRequest");
		return null;
	}
}
