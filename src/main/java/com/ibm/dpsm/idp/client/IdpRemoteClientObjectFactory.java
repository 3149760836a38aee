package com.ibm.dpsm.idp.client;

import com.ibm.dpsm.api.rest.RESTRPCClient;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactoryInterface;
import com.ibm.hmc.idp.client.PIHSCConnectionClient;
import com.ibm.hmc.idp.client.PIHSCConsoleClient;
import com.ibm.hmc.idp.client.PIHSCDlparClient;
import com.ibm.hmc.idp.client.PIHSCFrameClient;
import com.ibm.hmc.idp.client.PIHSCLPARClient;
import com.ibm.hmc.idp.client.PIHSCSysClient;
import com.ibm.hmc.idp.client.PIHSCSysProfClient;
import com.ibm.hmc.idp.client.PIHSCVIOSClient;
import com.ibm.hmc.idp.client.PIHSCVSSClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.Locale;

/**
 * The clients of a process that does not run the console: each is a client of the running
 * console's remote-call server on this machine (port hsc.rest.port) at /idp/<interface>, whose
 * state names its system (and partition or system profile), as the IdpRemote*Impl classes there
 * read it.
 */
public class IdpRemoteClientObjectFactory implements PIHSCClientObjectFactoryInterface
{
    private static String location()
    {
        return "http://localhost:" + Integer.getInteger("hsc.rest.port", 6192);
    }

    private static Object client(Class intf, String name, boolean internal, int type, String lparName)
    {
        IdpRemoteClientState state = new IdpRemoteClientState();
        state.setName(name);
        state.setInternal(internal);
        state.setType(type);
        state.setLparName(lparName);
        RESTRPCClient client = RESTRPCClient.lookup(location() + "/idp/" + intf.getSimpleName(), intf);
        client.setSerialType(RESTRPCClient.TYPE_JSOS);
        client.setStateful(state);
        client.setUser(System.getProperty("user.name"));
        client.setLocale(Locale.getDefault());
        return client;
    }

    private static String nameOf(ObjectId objectID)
    {
        return (String) objectID.getKeyProperty("Name");
    }

    public PIHSCFrameClient createFrameClient(ObjectId objectID) throws PIHscClientException
    {
        return createFrameClient(nameOf(objectID), true);
    }

    public PIHSCFrameClient createFrameClient(String frameName, boolean isFullyQualifiedName) throws PIHscClientException
    {
        return (PIHSCFrameClient) client(PIHSCFrameClient.class, frameName, isFullyQualifiedName, IdpRemoteClientState.TYPE_FRAME, null);
    }

    public PIHSCCECClient createCECClient(ObjectId objectID) throws PIHscClientException
    {
        return createCECClient(nameOf(objectID), true);
    }

    public PIHSCCECClient createCECClient(String cecName, boolean isFullyQualifiedName) throws PIHscClientException
    {
        return (PIHSCCECClient) client(PIHSCCECClient.class, cecName, isFullyQualifiedName, IdpRemoteClientState.TYPE_CEC, null);
    }

    public PIHSCSysClient createSysClient(PIHSCCECClient sysClient) throws PIHscClientException
    {
        return createSysClient(sysClient.getIntName(), true, IdpRemoteClientState.TYPE_CEC);
    }

    public PIHSCSysClient createSysClient(PIHSCFrameClient sysClient) throws PIHscClientException
    {
        return createSysClient(sysClient.getIntName(), true, IdpRemoteClientState.TYPE_FRAME);
    }

    public PIHSCSysClient createSysClient(String systemName, boolean isFullyQualifiedName, int systemType) throws PIHscClientException
    {
        return (PIHSCSysClient) client(PIHSCSysClient.class, systemName, isFullyQualifiedName, systemType, null);
    }

    public PIHSCLPARClient createLPARClient(ObjectId objectID, PIHSCCECClient cecClient) throws PIHscClientException
    {
        return createLPARClient(cecClient.getIntName(), nameOf(objectID), true);
    }

    public PIHSCLPARClient createLPARClient(String cecName, String lparName, boolean isFullyQualifiedName) throws PIHscClientException
    {
        return (PIHSCLPARClient) client(PIHSCLPARClient.class, cecName, isFullyQualifiedName, IdpRemoteClientState.TYPE_CEC, lparName);
    }

    public PIHSCLPARClient createLPARClient(PIHSCCECClient cecClient, String lparName, boolean isFullyQualifiedName) throws PIHscClientException
    {
        return createLPARClient(cecClient.getIntName(), lparName, isFullyQualifiedName);
    }

    public PIHSCDlparClient createDLPARClient(ObjectId objectID, PIHSCCECClient cecClient) throws PIHscClientException
    {
        return createDLPARClient(cecClient.getIntName(), nameOf(objectID), true);
    }

    public PIHSCDlparClient createDLPARClient(PIHSCCECClient cecClient, String lparName, boolean isID) throws PIHscClientException
    {
        return createDLPARClient(cecClient.getIntName(), lparName, isID);
    }

    public PIHSCDlparClient createDLPARClient(String cecName, String lparName, boolean isID) throws PIHscClientException
    {
        return (PIHSCDlparClient) client(PIHSCDlparClient.class, cecName, isID, IdpRemoteClientState.TYPE_CEC, lparName);
    }

    public PIHSCSysProfClient createSysProfClient(ObjectId objectID, PIHSCCECClient cecClient) throws PIHscClientException
    {
        return createSysProfClient(cecClient, nameOf(objectID));
    }

    public PIHSCSysProfClient createSysProfClient(PIHSCCECClient cecClient, String sysProfName) throws PIHscClientException
    {
        return (PIHSCSysProfClient) client(PIHSCSysProfClient.class, cecClient.getIntName(), true, IdpRemoteClientState.TYPE_CEC, sysProfName);
    }

    public PIHSCVIOSClient createVIOSClient(String cecName, boolean isCecInternalName) throws PIHscClientException
    {
        return (PIHSCVIOSClient) client(PIHSCVIOSClient.class, cecName, isCecInternalName, IdpRemoteClientState.TYPE_CEC, null);
    }

    public PIHSCVSSClient createVSSClient(String cecName, boolean isCecInternalName) throws PIHscClientException
    {
        return (PIHSCVSSClient) client(PIHSCVSSClient.class, cecName, isCecInternalName, IdpRemoteClientState.TYPE_CEC, null);
    }

    public PIHSCConsoleClient createConsoleClient() throws PIHscClientException
    {
        return (PIHSCConsoleClient) client(PIHSCConsoleClient.class, null, true, IdpRemoteClientState.TYPE_CEC, null);
    }

    public PIHSCConnectionClient createConnectionClient() throws PIHscClientException
    {
        return (PIHSCConnectionClient) client(PIHSCConnectionClient.class, null, true, IdpRemoteClientState.TYPE_CEC, null);
    }
}
