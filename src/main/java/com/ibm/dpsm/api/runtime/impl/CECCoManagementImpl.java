/*
 * Runs extended-function operations on a CEC by turning the API's EFName into the client's
 * ExtendedFunction and calling an IdpCecClient obtained for the element's system ID. All three
 * methods follow one pattern: log entry, reject a null element ID, map the enum by constant name,
 * call the client, then log exit. Client failures become SystemException, and the message ID is
 * kept when the failure is a PIHscClientException. The exit trace is written only when no
 * exception is thrown.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.EFName;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.ops.CECCoManagement;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.ExtendedFunction;

import java.rmi.RemoteException;

public class CECCoManagementImpl implements CECCoManagement {

    /**
     * Passed as the second argument to every IdpCecClient.getInstance call in this class.
     */
    final private static boolean isInternal = true;
    private static CECCoManagementImpl singleton = null;

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.dpsm.api.ops.CECCoManagement#activateExtendedFunction(com.ibm.dpsm.api.data.ElementID,
	 *      com.ibm.dpsm.api.data.EFName)
	 */
public void activateExtendedFunction(ElementID cecElementID, EFName ef) throws RemoteException, InvalidIDException,
            InvalidParameterException, SystemException {
        HMCLogger.log("--> CECCoManagementImpl.activateExtendedFunction()");
        // A null element ID is rejected before the try block, so it surfaces as
        // InvalidParameterException rather than being wrapped in SystemException.
        if (cecElementID == null) {
            throw new InvalidParameterException("Element ID cannot be null");
        }
        IdpCecClient cec_Client = null;
        try {
            // A null ef throws NullPointerException here, which the generic catch below wraps in
            // SystemException.
            final String efName = ef.name();
            // Maps by constant name; if ExtendedFunction has no constant with the same name,
            // valueOf throws IllegalArgumentException, which also ends up as SystemException.
            final ExtendedFunction ef1 = Enum.valueOf(ExtendedFunction.class, efName);

            cec_Client = IdpCecClient.getInstance(cecElementID.getSystemID(), isInternal);
            cec_Client.activateExtendedFunction(ef1);

        } catch (PIHscClientException ex) {
            HMCLogger.log(ex);
            throw new SystemException(ex.getLocalizedMessage(), ex.getMsgId(), ex);
        } catch (Exception e) {
            HMCLogger.log(e);
            throw new SystemException(e.getMessage(), e);
        }
        HMCLogger.log("<-- CECCoManagementImpl.activateExtendedFunction()");

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.dpsm.api.ops.CECCoManagement#forceActivateExtendedFunction(com.ibm.dpsm.api.data.ElementID,
     * com.ibm.dpsm.api.data.EFName)
     */
    public void forceActivateExtendedFunction(ElementID cecElementID, EFName ef) throws RemoteException,
            InvalidIDException, InvalidParameterException, SystemException {
        HMCLogger.log("--> CECCoManagementImpl.forceActivateExtendedFunction()");
        if (cecElementID == null) {
            throw new InvalidParameterException("Element ID cannot be null");
        }
        IdpCecClient cec_Client = null;
        try {
            final String efName = ef.name();
            final ExtendedFunction ef1 = Enum.valueOf(ExtendedFunction.class, efName);

            cec_Client = IdpCecClient.getInstance(cecElementID.getSystemID(), isInternal);
            // Same flow as activateExtendedFunction; only the client call differs.
            cec_Client.forceActivateExtendedFunction(ef1);

        } catch (PIHscClientException ex) {
            HMCLogger.log(ex);
            throw new SystemException(ex.getLocalizedMessage(), ex.getMsgId(), ex);
        } catch (Exception e) {
            HMCLogger.log(e);
            throw new SystemException(e.getMessage(), e);
        }
        HMCLogger.log("<-- CECCoManagementImpl.forceActivateExtendedFunction()");

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.dpsm.api.ops.CECCoManagement#isExtendedFunctionActive(com.ibm.dpsm.api.data.ElementID,
     * com.ibm.dpsm.api.data.EFName)
     */
    public boolean isExtendedFunctionActive(ElementID cecElementID, EFName ef) throws RemoteException, InvalidIDException,
            InvalidParameterException, SystemException {
        // Stays false unless the client call below completes; any exception leaves the method by
        // throwing instead.
        boolean retval = false;

        HMCLogger.log("--> CECCoManagementImpl.isExtendedFunctionActive()");
        if (cecElementID == null) {
            throw new InvalidParameterException("Element ID cannot be null");
        }
        IdpCecClient cec_Client = null;
        try {
            final String efName = ef.name();
            final ExtendedFunction ef1 = Enum.valueOf(ExtendedFunction.class, efName);

            cec_Client = IdpCecClient.getInstance(cecElementID.getSystemID(), isInternal);
            retval = cec_Client.isExtendedFunctionActive(ef1);

        } catch (PIHscClientException ex) {
            HMCLogger.log(ex);
            throw new SystemException(ex.getLocalizedMessage(), ex.getMsgId(), ex);
        } catch (Exception e) {
            HMCLogger.log(e);
            throw new SystemException(e.getMessage(), e);
        }
        HMCLogger.log("<-- CECCoManagementImpl.isExtendedFunctionActive()");
        return retval;
    }

}
