package com.ibm.hmc.cv.mom;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.Enumeration;

/**
 * The earlier method router; its associations are read from the repository as CvMethodRouter2
 * reads them.
 */
public class CvMethodRouter implements CvCommonInterface {

    private static CvMethodRouter sRouter = new CvMethodRouter();

    private CvMethodRouter() {
    }

    public static CvMethodRouter getMethodRouter() {
        return sRouter;
    }

    public Enumeration associators(ObjectId objectId, String assocClass, String resultClass, String role,
            String resultRole, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
            throws PIHscClientException {
        return CvMethodRouter2.getMethodRouter().associators(objectId, assocClass, resultClass, role, resultRole,
                includeQualifiers, includeClassOrigin, propertyList);
    }
}
