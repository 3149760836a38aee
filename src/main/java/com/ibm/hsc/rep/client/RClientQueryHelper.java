/*
 * Runs read-only queries against the repository server and returns the results as Enumerations.
 * Each public method opens a new RConnection to the stored host and port, delegates to the
 * protected overload of the same name, and closes the connection in finally, so the socket is
 * released even when the query fails. The protected overloads take an already open connection,
 * build an RQuery for the stored namespace, send it, and unwrap the RResult's return value. Every
 * failure is printed and turned into a null return rather than thrown, so callers must check for
 * null.
 */
package com.ibm.hsc.rep.client;

import java.util.Enumeration;
import java.util.Vector;

public class RClientQueryHelper 
{
    
    /**
     * Host, port and namespace are fixed at construction and reused for every query; the namespace
     * goes into each RQuery.
     */
    protected String mHostName;
    protected int    mPort;
    protected String mNameSpace;
    
    public RClientQueryHelper(String hostname, int port, String nameSpace)
    {
	mHostName  = hostname;
	mPort      = port;
	mNameSpace = nameSpace;
    }

    public Enumeration enumObjects(String cimClassName)
    {
	Enumeration objs  = null;
	RConnection conn = null;

        // A fresh connection per call means calls share no socket; if open fails, close still runs
        // and its own failure is only printed.
        conn = new RConnection(mHostName, mPort);

	try {
	    conn.open();
	    objs = enumObjects(conn, cimClassName);
	} 
	catch (Exception ex) 
	{
	    ex.printStackTrace();
	}
	finally {
	    conn.close();
	}	
	return objs;
    }

    /**
     * Accepts a connection the caller has already opened, so several queries can share one socket;
     * the caller then owns opening and closing it. A null return value from the server gives a
     * null Enumeration rather than an empty one.
     */
    protected Enumeration enumObjects(RConnection conn, String cimClassName)
    {
	Enumeration objs  = null;

	try 
	{
	    RQuery req = RQuery.newQueryMatchedObjs(mNameSpace, cimClassName);
	    System.out.println("Client RQuery: " + req);
	    RResult resp = conn.send(req);			   
	    System.out.println("Server RResult: ");
	    // The reply is expected to be a Vector; any other type raises ClassCastException, which
	    // the catch turns into a null result.
	    Vector v = (Vector) resp.getRetVal();
	    if (v == null) return null;
	    objs = v.elements();
	} 
	catch (Exception e) 
	{
	    e.printStackTrace();
	}

	return objs;
    }

    public Enumeration enumObjectIds(String cimClassName)
    {
	Enumeration ids  = null;
	RConnection conn = null;

        conn = new RConnection(mHostName, mPort);

	try {
	    conn.open();
	    ids = enumObjectIds(conn, cimClassName);
	} 
	catch (Exception ex) 
	{
	    ex.printStackTrace();
	}
	finally {
	    conn.close();
	}

	return ids;
    }

    /**
     * A null Vector is not checked here: v.elements() throws NullPointerException, which the catch
     * converts into the same null result.
     */
    protected Enumeration enumObjectIds(RConnection conn, String cimClassName)
    {
	Enumeration ids  = null;
	try 
	{
	    RQuery req = RQuery.newQueryMatchedIds(mNameSpace, cimClassName);
	    System.out.println("Client RQuery: " + req);
	    RResult resp = conn.send(req);	   
	    System.out.println("Server RResult: ");
	    Vector v = (Vector) resp.getRetVal();
	    ids = v.elements();
	} 
	catch (Exception e)
	{
	    e.printStackTrace();
	}

	return ids;
    }

    public RClientObject getObject(RClientObjectId oid)
    {
	RClientObject obj = null;
	RConnection conn  = null;

        conn = new RConnection(mHostName, mPort);

	try {
	    conn.open();
	    obj = getObject(conn, oid);
	} 
	catch (Exception ex) 
	{
	    ex.printStackTrace();
	}
	finally {
	    conn.close();
	}

	return obj;
    }

    /**
     * The return value is cast straight to RClientObject; a null value passes the cast and comes
     * back as null, and a wrong type is caught and also gives null.
     */
    protected RClientObject getObject(RConnection conn, RClientObjectId oid)
    {
	RClientObject obj = null;

	try {
	    RQuery req = RQuery.newQueryGetObj(mNameSpace, oid);
	    System.out.println("Client RQuery: " + req);
	    RResult resp = conn.send(req);
	    System.out.println("Server RResult: ");
	    obj = (RClientObject) resp.getRetVal();
	}
	catch (Exception e) 
	{
	    e.printStackTrace();
	}

	return obj;
    }

    /**
     * Looks up the objects linked to oid through assoClassName; role and resultRole are forwarded
     * unchanged into the RQuery.
     */
    public Enumeration getAssociators(String assoClassName, 
				      RClientObjectId oid, 
				      String role, 
				      String resultRole)
    {
	Enumeration objs = null;
        RConnection conn = null;
   
        conn = new RConnection(mHostName, mPort);
        
        try
        {
	    conn.open();
	    objs = getAssociators(conn, assoClassName, oid, role, resultRole);
	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	}
 	finally
 	{
	    conn.close();
 	}
	
	return objs;
    }

    /**
     * Sends query type 7 with all four selectors and returns an Enumeration over the reply Vector.
     */
    protected Enumeration getAssociators(RConnection conn, 
					 String assoClassName, 
					 RClientObjectId oid, 
					 String role,
					 String resultRole)
    {
	Enumeration objs = null;

	try 
	{
	    RQuery req = RQuery.newQueryAssociators(mNameSpace, assoClassName, oid, role, resultRole);
	    System.out.println("Client RQuery: " + req);
	    RResult resp = conn.send(req);	   
	    System.out.println("Server RResult: ");
	    Vector v = (Vector) resp.getRetVal();
	    objs = v.elements();
	} 
	catch (Exception e) 
	{
	    e.printStackTrace();
	}

	return objs;
    }

    /**
     * Same flow as getAssociators, but with query type 6 instead of 7.
     */
    public Enumeration getAssociatorNames(String assoClassName, 
					  RClientObjectId oid, 
					  String role, 
					  String resultRole)
    {
	Enumeration objs = null;
        RConnection conn = null;
   
        conn = new RConnection(mHostName, mPort);
        
        try
        {
	    conn.open();
	    objs = getAssociatorNames(conn, assoClassName, oid, role, resultRole);
	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	}
 	finally
 	{
	    conn.close();
 	}
	
	return objs;
    }

    protected Enumeration getAssociatorNames(RConnection conn, 
					     String assoClassName, 
					     RClientObjectId oid, 
					     String role,
					     String resultRole)
    {
	Enumeration objs =null;

	try 
	{
	    RQuery req = RQuery.newQueryAssociatorNames(mNameSpace, assoClassName, oid, role, resultRole);
	    System.out.println("Client RQuery: " + req);
	    RResult resp = conn.send(req);	   
	    System.out.println("Server RResult: ");
	    Vector v = (Vector) resp.getRetVal();
	    objs = v.elements();
	} 
	catch (Exception e) 
	{
	    e.printStackTrace();
	}

	return objs;
    }

    /**
     * Reference queries take a role but no resultRole; this one uses query type 9.
     */
    public Enumeration getReferences(String assoClassName, 
				     RClientObjectId oid, 
				     String role)
    {
	Enumeration objs = null;
        RConnection conn = null;
   
        conn = new RConnection(mHostName, mPort);
        
        try
        {
	    conn.open();
	    objs = getReferences(conn, assoClassName, oid, role);
	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	}
 	finally
 	{
	    conn.close();
 	}
	
	return objs;
    }

    protected Enumeration getReferences(RConnection conn, 
					String assoClassName, 
					RClientObjectId oid, 
					String role)
    {
	Enumeration objs =null;

	try 
	{
	    RQuery req = RQuery.newQueryReferences(mNameSpace, assoClassName, oid, role);
	    System.out.println("Client RQuery: " + req);
	    RResult resp = conn.send(req);	   
	    System.out.println("Server RResult: ");
	    Vector v = (Vector) resp.getRetVal();
	    objs = v.elements();
	} 
	catch (Exception e) 
	{
	    e.printStackTrace();
	}

	return objs;
    }

    /**
     * Same flow as getReferences, with query type 8.
     */
    public Enumeration getReferenceNames(String assoClassName, 
					 RClientObjectId oid, 
					 String role)
    {
	Enumeration objs = null;
        RConnection conn = null;
   
        conn = new RConnection(mHostName, mPort);
        
        try
        {
	    conn.open();
	    objs = getReferenceNames(conn, assoClassName, oid, role);
	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	}
 	finally
 	{
	    conn.close();
 	}
	
	return objs;
    }

    protected Enumeration getReferenceNames(RConnection conn, 
					    String assoClassName, 
					    RClientObjectId oid, 
					    String role)
    {
	Enumeration objs =null;

	try 
	{
	    RQuery req = RQuery.newQueryReferenceNames(mNameSpace, assoClassName, oid, role);
	    System.out.println("Client RQuery: " + req);
	    RResult resp = conn.send(req);	   
	    System.out.println("Server RResult: ");
	    Vector v = (Vector) resp.getRetVal();
	    objs = v.elements();
	} 
	catch (Exception e) 
	{
	    e.printStackTrace();
	}

	return objs;
    }
}
