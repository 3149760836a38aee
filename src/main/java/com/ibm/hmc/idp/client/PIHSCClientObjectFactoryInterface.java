package com.ibm.hmc.idp.client;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

/**
 * The create methods of the client object factory; PIHSCClientObjectFactory.getInstance gives
 * the program's implementation.
 */
public interface PIHSCClientObjectFactoryInterface
{
    public PIHSCFrameClient createFrameClient(ObjectId objectID)
        throws PIHscClientException;

    public PIHSCFrameClient createFrameClient(String frameName, boolean isFullyQualifiedName)
        throws PIHscClientException;

    public PIHSCCECClient createCECClient(ObjectId objectID)
        throws PIHscClientException;

    public PIHSCCECClient createCECClient(String cecName, boolean isFullyQualifiedName)
        throws PIHscClientException;

    public PIHSCSysClient createSysClient(PIHSCCECClient sysClient)
        throws PIHscClientException;

    public PIHSCSysClient createSysClient(PIHSCFrameClient sysClient)
        throws PIHscClientException;

    public PIHSCSysClient createSysClient(String systemName, boolean isFullyQualifiedName, int systemType)
        throws PIHscClientException;

    public PIHSCLPARClient createLPARClient(ObjectId objectID, PIHSCCECClient cecClient)
        throws PIHscClientException;

    public PIHSCLPARClient createLPARClient(String cecName, String lparName, boolean isFullyQualifiedName)
        throws PIHscClientException;

    public PIHSCLPARClient createLPARClient( PIHSCCECClient cecClient, String lparName, boolean isFullyQualifiedName)
        throws PIHscClientException;

    public PIHSCDlparClient createDLPARClient(ObjectId objectID, PIHSCCECClient cecClient)
        throws PIHscClientException;

    public PIHSCDlparClient createDLPARClient(PIHSCCECClient cecClient, String lparName, boolean isID)
        throws PIHscClientException;

    public PIHSCDlparClient createDLPARClient(String cecName, String lparName, boolean isID)
        throws PIHscClientException;

    public PIHSCSysProfClient createSysProfClient(ObjectId objectID, PIHSCCECClient cecClient)
        throws PIHscClientException;

    public PIHSCSysProfClient createSysProfClient(PIHSCCECClient cecClient, String sysProfName)
        throws PIHscClientException;

    public PIHSCVIOSClient createVIOSClient(String cecName, boolean isCecInternalName)
        throws PIHscClientException;

    public PIHSCVSSClient createVSSClient(String cecName, boolean isCecInternalName)
        throws PIHscClientException;

    public PIHSCConsoleClient createConsoleClient()
        throws PIHscClientException;

    public PIHSCConnectionClient createConnectionClient()
        throws PIHscClientException;
}
