/*
 * Client end of a socket that carries one serialized request and one serialized RResult per send.
 * Callers must call open, then send, then close.
 */
package com.ibm.hsc.rep.client;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class RConnection
{
	public static final int DEFAULT_PORT	= 6060;

	String				m_hostname;

	int					m_port;

    Socket				m_sock;

    ObjectInputStream	m_ois;

    ObjectOutputStream	m_oos;

	/**
	 * The port comes from the system property hsc.rep.port and falls back to 6060 when it is unset
	 * or not an integer.
	 */
	public RConnection(String hostname)
	{
		m_hostname = hostname;
		m_port = Integer.getInteger("hsc.rep.port", DEFAULT_PORT).intValue();
	}

	public RConnection(String hostname, int port)
	{
		m_hostname = hostname;
		m_port = port;
	}

	public void open() throws Exception
	{
        m_sock = new Socket(m_hostname, m_port);
        // The input stream is built first, and its constructor blocks until the peer sends a
        // stream header, so the server must create its output stream first or both sides wait
        // forever.
        m_ois = new ObjectInputStream(m_sock.getInputStream());
        m_oos = new ObjectOutputStream(m_sock.getOutputStream());
    }

	public RResult send(Object req) throws Exception
	{
        RResult resp = null;

		System.out.println("??????? sending out req object");

        m_oos.writeObject(req);

        System.out.println("###### send out req object finished");

        resp = (RResult)m_ois.readObject();

        System.out.println("###### got the result back");
		return resp;
	}


    public void close()
    {
        try
        {
            m_sock.close();
        }
	 	catch (Exception e)
	 	{
	 	    System.out.println("RConnection: failed to close socket");
	 	}
    }
}
