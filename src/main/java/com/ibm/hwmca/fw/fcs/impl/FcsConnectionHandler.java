package com.ibm.hwmca.fw.fcs.impl;

import com.ibm.hwmca.fw.connmgr.Connection;
import com.ibm.hwmca.fw.connmgr.ConnectionGroup;
import com.ibm.hwmca.fw.connmgr.ConnectionHandler;
import com.ibm.hwmca.fw.fcs.FcsConnection;
import com.ibm.hwmca.fw.fcs.FcsServer;
import com.ibm.hwmca.fw.fcs.FcsServiceId;
import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.fcs.FcsService;
import com.ibm.hwmca.fw.util.Trace;

import java.io.Serializable;

/**
 * The "fcs" connection handler: hands a peer's connection to the FCS service that the parm
 * (an FcsServiceId) names. Only authenticated peers are served.
 */
public class FcsConnectionHandler implements ConnectionHandler
{
    private static final String TRACE_MASKF = "XFCSCHDF";

    public void handleAuthenticated(ConnectionGroup group, Serializable parm) throws Exception
    {
        Connection[] connections = group.getConnections();
        for (int i = 0; i < connections.length; i++)
        {
            handleNewConnection(connections[i], parm);
        }
    }

    public void handleUnAuthenticated(ConnectionGroup group, Serializable parm) throws Exception
    {
        throw new Exception("FCS services are offered to authenticated peers only");
    }

    public void handleNewConnection(Connection connection, Serializable parm) throws Exception
    {
        FcsServiceId id = (FcsServiceId) parm;
        FcsService service = FcsServer.getFcsServer().createService(id);
        if (service == null)
        {
            connection.getSocket().close();
            throw new Exception("No FCS service " + id);
        }
        Trace.trace(TRACE_MASKF, "FcsConnectionHandler: serving " + id + " with " + service.getClass().getName());
        // The peer is known by its address; the port of its own connection server is not told.
        String address = connection.getSocket().getInetAddress().getHostAddress();
        service.processConnection(new FcsConnection(connection.getSocket(), id, new MachineId(address, address, 0)));
    }
}
