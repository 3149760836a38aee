package com.ibm.hmc.idp.client;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.PIHscUtil;
import com.ibm.hwmca.fw.managed.ObjectId;

/**
 * Gives the client objects of this console. getInstance hands out the one factory of the
 * program, which passes each create call to com.ibm.hmc.idp.client.PIHSCClientObjectFactoryImpl,
 * or in a client process to com.ibm.dpsm.idp.client.IdpRemoteClientObjectFactory.
 */
public class PIHSCClientObjectFactory implements PIHSCClientObjectFactoryInterface
{
    private static final String IMPL_CLASS = "com.ibm.hmc.idp.client.PIHSCClientObjectFactoryImpl";

    /** The factory of a client process (one that does not run the console). */
    private static final String REMOTE_IMPL_CLASS = "com.ibm.dpsm.idp.client.IdpRemoteClientObjectFactory";

    private static PIHSCClientObjectFactory s_instance = null;

    private final PIHSCClientObjectFactoryInterface m_factory;

    private PIHSCClientObjectFactory(PIHSCClientObjectFactoryInterface factory)
    {
        m_factory = factory;
    }

    /**
     * Gives the program's factory, made on first use: in a client process (PIHscUtil), one whose
     * clients are those of the running console's remote-call server.
     */
    public static synchronized PIHSCClientObjectFactory getInstance()
    {
        if (s_instance == null) {
            String impl = PIHscUtil.isClientProcess() ? REMOTE_IMPL_CLASS : IMPL_CLASS;
            try {
                s_instance = new PIHSCClientObjectFactory((PIHSCClientObjectFactoryInterface)
                    Class.forName(impl).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(impl, e);
            }
        }
        return s_instance;
    }

    /**
     * Gives the factory for the console on host hostName; the clients of this console are the
     * program's own, so this is the program's factory.
     */
    public static PIHSCClientObjectFactory getInstance(String hostName, String userName)
    {
        return getInstance();
    }

    public PIHSCFrameClient createFrameClient(ObjectId objectID)
        throws PIHscClientException
    {
        return m_factory.createFrameClient(objectID);
    }

    public PIHSCFrameClient createFrameClient(String frameName, boolean isFullyQualifiedName)
        throws PIHscClientException
    {
        return m_factory.createFrameClient(frameName, isFullyQualifiedName);
    }

    public PIHSCCECClient createCECClient(ObjectId objectID)
        throws PIHscClientException
    {
        return m_factory.createCECClient(objectID);
    }

    public PIHSCCECClient createCECClient(String cecName, boolean isFullyQualifiedName)
        throws PIHscClientException
    {
        return m_factory.createCECClient(cecName, isFullyQualifiedName);
    }

    public PIHSCSysClient createSysClient(PIHSCCECClient sysClient)
        throws PIHscClientException
    {
        return m_factory.createSysClient(sysClient);
    }

    public PIHSCSysClient createSysClient(PIHSCFrameClient sysClient)
        throws PIHscClientException
    {
        return m_factory.createSysClient(sysClient);
    }

    public PIHSCSysClient createSysClient(String systemName, boolean isFullyQualifiedName, int systemType)
        throws PIHscClientException
    {
        return m_factory.createSysClient(systemName, isFullyQualifiedName, systemType);
    }

    public PIHSCLPARClient createLPARClient(ObjectId objectID, PIHSCCECClient cecClient)
        throws PIHscClientException
    {
        return m_factory.createLPARClient(objectID, cecClient);
    }

    public PIHSCLPARClient createLPARClient(String cecName, String lparName, boolean isFullyQualifiedName)
        throws PIHscClientException
    {
        return m_factory.createLPARClient(cecName, lparName, isFullyQualifiedName);
    }

    public PIHSCLPARClient createLPARClient( PIHSCCECClient cecClient, String lparName, boolean isFullyQualifiedName)
        throws PIHscClientException
    {
        return m_factory.createLPARClient(cecClient, lparName, isFullyQualifiedName);
    }

    public PIHSCDlparClient createDLPARClient(ObjectId objectID, PIHSCCECClient cecClient)
        throws PIHscClientException
    {
        return m_factory.createDLPARClient(objectID, cecClient);
    }

    public PIHSCDlparClient createDLPARClient(PIHSCCECClient cecClient, String lparName, boolean isID)
        throws PIHscClientException
    {
        return m_factory.createDLPARClient(cecClient, lparName, isID);
    }

    public PIHSCDlparClient createDLPARClient(String cecName, String lparName, boolean isID)
        throws PIHscClientException
    {
        return m_factory.createDLPARClient(cecName, lparName, isID);
    }

    public PIHSCSysProfClient createSysProfClient(ObjectId objectID, PIHSCCECClient cecClient)
        throws PIHscClientException
    {
        return m_factory.createSysProfClient(objectID, cecClient);
    }

    public PIHSCSysProfClient createSysProfClient(PIHSCCECClient cecClient, String sysProfName)
        throws PIHscClientException
    {
        return m_factory.createSysProfClient(cecClient, sysProfName);
    }

    public PIHSCVIOSClient createVIOSClient(String cecName, boolean isCecInternalName)
        throws PIHscClientException
    {
        return m_factory.createVIOSClient(cecName, isCecInternalName);
    }

    public PIHSCVSSClient createVSSClient(String cecName, boolean isCecInternalName)
        throws PIHscClientException
    {
        return m_factory.createVSSClient(cecName, isCecInternalName);
    }

    public PIHSCConsoleClient createConsoleClient()
        throws PIHscClientException
    {
        return m_factory.createConsoleClient();
    }

    public PIHSCConnectionClient createConnectionClient()
        throws PIHscClientException
    {
        return m_factory.createConnectionClient();
    }
}
