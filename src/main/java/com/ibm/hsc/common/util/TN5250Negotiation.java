package com.ibm.hsc.common.util;

import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * The fast-path negotiation with the console's 5250 session server (this machine, port 2300,
 * system property hsc.5250.port), which hands out the session token with which the 5250 console
 * program opens an IBM i partition's console for a user. The request is one line,
 * "FASTPATH system partition-id shared|ded user password"; the answer "SESTOK token", or
 * "REFUSED reason".
 */
public class TN5250Negotiation
{
    public static final int DEFAULT_PORT = 2300;

    /** @return the session token for the partition and user; refused or unreachable gives 8016 */
    public static String doFastpathNegotiation(String system, int lparId, boolean shared, String user, String password)
            throws PIHscClientException
    {
        int port = Integer.getInteger("hsc.5250.port", DEFAULT_PORT).intValue();
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port))
        {
            OutputStream out = s.getOutputStream();
            out.write(("FASTPATH " + system + " " + lparId + " " + (shared ? "shared" : "ded") + " " + user + " "
                    + password + "\n").getBytes("UTF-8"));
            out.flush();
            String reply = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine();
            Trace.trace("TN5250", "fast path negotiation for " + lparId + "*" + system + ": "
                    + (reply == null ? null : reply.split(" ")[0]));
            if (reply != null && reply.startsWith("SESTOK "))
            {
                return reply.substring(7).trim();
            }
            throw new PIHscClientException("8016", "HSCExceptionBundle", "8016");
        }
        catch (IOException e)
        {
            throw new PIHscClientException("8016", "HSCExceptionBundle", "8016", null, e);
        }
    }
}
