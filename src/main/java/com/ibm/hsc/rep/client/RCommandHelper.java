/*
 * Sends a single service-event command to the server and returns its raw RResult. Host and port
 * default to localhost and 6060, the same port as RConnection.DEFAULT_PORT.
 */
package com.ibm.hsc.rep.client;

public class RCommandHelper
{
    protected String mHostName = "localhost";
    protected int    mPort = 6060;

    public RCommandHelper(String hostname, int port)
    {
        mHostName = hostname;
        mPort = port;
    }

    public RCommandHelper()
    {
        mHostName = "localhost";
        mPort = 6060;
    }

    public RResult getServiceEvents(int type)
    {
        System.out.println("->> getServiceEvents type="+type);
        RConnection conn = null;
        RResult resp = null;

        // Only types 1 to 3 are accepted; 0 or 4 returns null before any connection is made.
        if (type < 1 ||
            type > 3)
        {
            System.out.println("ERROR: Invalid SE type.");
            return null;
        } 

        // Any failure while opening or sending returns null, and finally still closes the
        // connection.
        try
        {
            //create connection to server
            conn = new RConnection(mHostName, mPort);

            //create the RRequest RCommand object
            System.out.println("Conn: "+conn);
            RCommand req = RCommand.newGetServiceEventsReq(type);

            System.out.println("RCommand Req: "+req);

            //fire the request
            conn.open();
            resp = conn.send(req);
            System.out.println("Server RResult: "+resp);
        }
        catch (Exception e)
        {
            System.out.println("Getting exception!");
            e.printStackTrace(System.out);
            return null;
        }
        finally
        {          
            if (conn != null)
                conn.close();
        }

        return resp;
    }
}
