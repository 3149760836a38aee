package com.ibm.hmc.idp.client;

import com.ibm.hmc.idp.console.IdpConsoleClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

/**
 * The class PIHSCClientObjectFactoryImpl is a factory for creating
 * PIHSCClientObjectFactory subclass objects. All of the create methods
 * are from PIHSCClientObjectFactoryInterface, so knowledge of the specific
 * class is not necessary when creating these objects.
 * The instance of this class will be obtained by using the static method,
 * getInstance, defined in PIHSCClientObjectFactory.
 */
public class PIHSCClientObjectFactoryImpl
    implements PIHSCClientObjectFactoryInterface
{

    // constructor - not necessary to define an explicit one

    // methods required by PIHSCClientObjectFactoryInterface

    /**
     * Creates a PIHSCFrameClient object for the frame with system
     * <code>objectID<code>.
     *
     * @param objectID The system id of the ManagedObject used to create the
     *                 client.
     * @return The PIHSCFrameClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCFrameClient fails.
     */
    public PIHSCFrameClient createFrameClient(ObjectId objectID)
        throws PIHscClientException
    {
        // Each create method delegates to the matching Idp*.getInstance and adds no caching or
        // null check. Whatever that call returns or throws reaches the caller unchanged.
        return IdpFrameClient.getInstance(objectID);
    }

    /**
     * Creates a PIHSCFrameClient for the specified frame name.
     *
     * @param frameName  The frame name of the PIHSCFrameClient.
     * @param isFullyQualifiedName is true if internal name.
     * @return The PIHSCFrameClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCFrameClient fails.
     */
    public PIHSCFrameClient createFrameClient(
        String frameName, boolean isFullyQualifiedName)
        throws PIHscClientException
    {
        // The boolean is passed as the second getInstance argument and is not interpreted here.
        return IdpFrameClient.getInstance(frameName, isFullyQualifiedName);
    }

    /**
     * Creates a PIHSCCECClient object for the computer system with system
     * id <code>objectID<code>.
     *
     * @param objectID The system id of the ManagedObject used to create the
     *                 client.
     * @return The PIHSCCECClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCCECClient fails.
     */
    public PIHSCCECClient createCECClient(ObjectId objectID)
        throws PIHscClientException
    {
        // When PIHSCClientObjectFactory hands out this class, IdpVSSClient's constructor reaches
        // this method. A null result there fails with error 8002.
        return IdpCecClient.getInstance(objectID);
    }

    /**
     * Creates a PIHSCCECClient object for the CEC
     * with name <code>CecName<code>.
     *
     * @param cecName The name of the managed system.
     * @param isFullyQualifiedName is true if internal name.
     * @return The PIHSCCECClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCCECClient fails.
     */
    public PIHSCCECClient createCECClient(
        String cecName, boolean isFullyQualifiedName)
        throws PIHscClientException
    {
        return IdpCecClient.getInstance(cecName, isFullyQualifiedName);
    }

    /**
     * Create a PIHSCSysClient that represents a managed system 
     * associated with the specified PIHSCCECClient.
     *
     * @param sysClient A PIHSCCECClient that manages the CEC object ID.
     * @return The PIHSCSysClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCSysClient fails.
     */
    public PIHSCSysClient createSysClient(PIHSCCECClient sysClient)
        throws PIHscClientException
    {
        // The two single-argument createSysClient overloads differ only by parameter type. A bare
        // null argument therefore does not compile without a cast.
        return IdpSysClient.getInstance(sysClient);
    }

    /**
     * Create a PIHSCSysClient that represents a managed system 
     * associated with the specified PIHSCFrameClient.
     *
     * @param sysClient A PIHSCFrameClient that manages the frame object ID.
     * @return The PIHSCSysClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCSysClient fails.
     */
    public PIHSCSysClient createSysClient(PIHSCFrameClient sysClient)
        throws PIHscClientException
    {
        return IdpSysClient.getInstance(sysClient);
    }

    /**
     * Creates a PIHSCSysClient object given a system name.
     *
     * @param systemName  The system name of the PIHSCSysClient.
     * @param isFullyQualifiedName is true if internal name.
     * @param systemType is the value of the system type.
     * @return The PIHSCSysClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCSysClient fails.
     */
    public PIHSCSysClient createSysClient(
        String systemName, boolean isFullyQualifiedName, int systemType)
        throws PIHscClientException
    {
        // systemType is passed on as given, with no range check here.
        return IdpSysClient.getInstance(systemName, isFullyQualifiedName, systemType);
    }
  
    /**
     * Creates a PIHSCLPARClient object for a specified LPAR object ID
     * and a CECClient.
     *
     * @param objectID The system id of the ManagedObject used to create the
     *                 client.
     * @param cecClient The associated CECClient.
     * @return The PIHSCLPARClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCLPARClient fails.
     */
    public PIHSCLPARClient createLPARClient(ObjectId objectID, PIHSCCECClient cecClient)
        throws PIHscClientException
    {
        // The three LPAR overloads take different argument orders: object id with CEC client, CEC
        // name with LPAR name, and CEC client with LPAR name.
        return IdpLparClient.getInstance(objectID, cecClient);
    }

    /**
     * Creates a PIHSCLPARClient object for a specified CEC name and LPAR name.
     *
     * @param cecName The name of the CEC.
     * @param lparName is the specified Logical partition name.
     * @param isFullyQualifiedName is true if internal name.
     * @return The PIHSCLPARClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCLPARClient fails.
     */
    @Override
    public PIHSCLPARClient createLPARClient(
        String cecName, String lparName, boolean isFullyQualifiedName)
        throws PIHscClientException
    {
        return IdpLparClient.getInstance(cecName, lparName, isFullyQualifiedName);
    }
    
    /**
     * Creates a PIHSCLPARClient object for a specified LPAR name
     * and a CECClient.
     *
     * @param cecClient The associated CECClient.
     * @param lparName is the specified Logical partition name.
     * @param isFullyQualifiedName is true if internal name.
     * @return The PIHSCLPARClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCLPARClient fails.
     */
    public PIHSCLPARClient createLPARClient(
        PIHSCCECClient cecClient, String lparName, boolean isFullyQualifiedName)
        throws PIHscClientException
    {
        return IdpLparClient.getInstance(cecClient, lparName, isFullyQualifiedName);
    }
    
    /**
     * Creates a PIHSCDlparClient object for a specified LPAR object ID
     * and a CECClient.
     *
     * @param objectID The system id of the ManagedObject
     * @param cecClient The associated CECClient.
     * @return The PIHSCDlparClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCDlparClient fails.
     */
    public PIHSCDlparClient createDLPARClient(ObjectId objectID, PIHSCCECClient cecClient)
        throws PIHscClientException
    {
        return IdpDlparClient.getInstance(objectID, cecClient);
    }
    
    /**
     * Creates a PIHSCDlparClient object for a specified LPAR.
     *
     * @param cecClient The associated CECClient.
     * @param lparName is the LPAR name or ID.
     * @param isID is true if lparName holds an ID.
     * @return The PIHSCDlparClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCDlparClient fails.
     */
    public PIHSCDlparClient createDLPARClient(PIHSCCECClient cecClient,
            String lparName, boolean isID)
        throws PIHscClientException
    {
        // lparName may hold an ID. isID tells getInstance which it is and is passed through
        // untouched, as in the CEC-name overload below.
        return IdpDlparClient.getInstance(cecClient, lparName, isID);
    }
    
    /**
     * Creates a PIHSCDlparClient object for a specified LPAR.
     *
     * @param cecName The name of the CEC.
     * @param lparName is the LPAR name or ID.
     * @param isID is true if lparName holds an ID.
     * @return The PIHSCDlparClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCDlparClient fails.
     */
    public PIHSCDlparClient createDLPARClient(String cecName,
            String lparName, boolean isID)
        throws PIHscClientException
    {
        return IdpDlparClient.getInstance(cecName, lparName, isID);
    }        

    /**
     * Creates a PIHSCSysProfClient object for a specified system profile object ID and CECClient.
     *
     * @param objectID The system id of the ManagedObject used to create the
     *                 client.
     * @param cecClient The associated PIHSCCECClient.
     * @return The PIHSCSysProfClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCSysProfClient fails.
     */
    public PIHSCSysProfClient createSysProfClient(ObjectId objectID, PIHSCCECClient cecClient)
        throws PIHscClientException
    {
        return IdpSysProfClient.getInstance(objectID, cecClient);
    }

    /**
     * Creates a PIHSCSysProfClient object for a specified system profile name and CECClient.
     *
     * @param cecClient The associated PIHSCCECClient.
     * @param sysProfName system profile name
     * @return The PIHSCSysProfClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCSysProfClient fails.
     */
    public PIHSCSysProfClient createSysProfClient(PIHSCCECClient cecClient, String sysProfName)
        throws PIHscClientException
    {
        // The profile name goes first to IdpSysProfClient.getInstance, the reverse of this
        // method's parameter order.
        return IdpSysProfClient.getInstance(sysProfName, cecClient);
    }

    /**
     * Creates a PIHSCVIOSClient object.
     *
     * @param cecName  The name of the CEC.
     * @param isCecInternalName is true if internal name.
     * @return The PIHSCVIOSClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCVIOSClient fails.
     */
    public PIHSCVIOSClient createVIOSClient(String cecName, boolean isCecInternalName)
	    throws PIHscClientException
    {
        return IdpVIOSClient.getInstance(cecName, isCecInternalName);
    }

    /**
     * Creates a PIHSCVSSClient object.
     *
     * @param cecName  The name of the CEC.
     * @param isCecInternalName is true if internal name.
     * @return The PIHSCVSSClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCVSSClient fails.
     */
    public PIHSCVSSClient createVSSClient(String cecName, boolean isCecInternalName)
        throws PIHscClientException
    {
        // The CEC name is resolved through CvObjectAdapter. An unknown name fails with error 8018
        // before any client is built.
        return IdpVSSClient.getInstance(cecName, isCecInternalName);
    }

    /**
     * Creates a PIHSCConsoleClient object
     *
     * @param None.
     * @return The PIHSCConsoleClient object.
     * @exception PIHscClientException Thrown when the creation of the 
     *                                 PIHSCConsoleClient fails.
     */
    @Override
    public PIHSCConsoleClient createConsoleClient()
        throws PIHscClientException
    {
        // Console and connection clients take no arguments and are not tied to any CEC or
        // partition.
        return IdpConsoleClient.getInstance();
    }

	public PIHSCConnectionClient createConnectionClient() throws PIHscClientException {
		return IdpConnectionClient.getInstance();
	}

}
