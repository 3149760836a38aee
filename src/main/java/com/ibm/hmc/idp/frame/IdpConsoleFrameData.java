package com.ibm.hmc.idp.frame;

import com.ibm.hmc.idp.console.IdpConsoleClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.AbstractList;
import java.util.Vector;

/**
 * 
 * This is the supporting IDP Console Frame Data class for all HSC IDP Frame
 * objects.
 */

public class IdpConsoleFrameData {

    private IdpConsoleClient m_client;

    /**
     * Instance of the <code>IdpConsoleFrameData</code> object.
     * 
     * @param in_client
     *            IdpConsoleClient object for the console being managed
     */
    public IdpConsoleFrameData(IdpConsoleClient in_client) {
        // Kept for the console being managed; no method here reads it.
        m_client = in_client;
    }

    /**
     * Returns the frame dataBeans for the frame names in the input list. The
     * console implementation always returns an empty list.
     * 
     * @param in_frameNamesList
     *            An array containing the frame names for the data beans
     *            required.
     * @param mask
     *            An array indicating which data should be returned in the data
     *            bean.
     * @return an empty Vector.
     * @throws PIHscClientException
     */
    public Vector getFrameDataBeanList(AbstractList in_frameNamesList, String[] mask) throws PIHscClientException {

        // Both arguments are ignored. Callers always get a new, empty Vector and never null, so
        // they can iterate the result without a null check.
        return new Vector();
    }
}
