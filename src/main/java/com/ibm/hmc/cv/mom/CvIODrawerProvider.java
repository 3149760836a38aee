package com.ibm.hmc.cv.mom;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Enumeration;

/**
 * This class implements the Cv (common view) object provider for the
 * associated Cv object CvIODrawer.
 * This provider is a singleton since it is only needed once.
 * 
 */
public class CvIODrawerProvider 
extends CvObjectProvider 
implements CvCommonInterface {

	/**
	 * The ClassId of the co-object.
	 */
    private static ClassId sIODrawerClassId = new ClassId( CvIODrawer.class );

    /**
	 * The class name of this Cv object provider.
	 */
	private static String sIODrawerProvider = "CvIODrawerProvider";
	
	//=== The array of supported Cv resource and object classes.
    private static ClassId[] sSupportedClasses = {
		sIODrawerClassId
    };

    // The singleton instance of the provider used for all instances of this
    // Cv class
    private static CvIODrawerProvider sProvider = null;

    /*
     * Constructor. Not called directly by clients, but is used by the singleton
     * factory method.
     */
    private CvIODrawerProvider() {
    	// This provider serves only the CvIODrawer class id.
    	super(sSupportedClasses);
        Trace.trace("CVMOMROT", "<> CvIODrawerProvider.CvIODrawerProvider()");
    }

    /**
     * Returns the singleton instance of the Cv object provider for IODrawer
     * 
     * @return The singleton instance of the Cv object provider.
     */
    public static synchronized CvIODrawerProvider getCvIODrawerProvider() {
        // synchronized keeps concurrent first calls from creating two instances; every later call
        // returns the same object.
        if (sProvider == null) {
            sProvider = new CvIODrawerProvider();
        }
        Trace.trace("CVMOMROT", "<> CvIODrawerProvider.getCvIODrawerProvider()");
        return sProvider;
    }

	/**
	 * Returns the associated frame for a specified IODrawer.
	 * 
	 * @param objectId the object ID of the IODrawer to retrieve the parent frame for.
	 * @return The related CvFrame co-object or null if no Frame could be found.
	 */
	public CvFrame getFrame(ObjectId objectId) {
		final String METHOD_NAME = "getFrame"; 
		//=== Trace entry of the method.
        logInfo("CVMOMROT", METHOD_NAME, "-> objectId = " + objectId);
		CvFrame retFrame = null;
		//=== The method router to be used for the GET.
		CvMethodRouter methodRouter = CvMethodRouter.getMethodRouter();
		//=== The association between Frame and IODrawer.
		String assocClass        = "IBMHSC_FrameIODrawer";
		//=== Searched is for a Frame.
		String resultClass       = "IBMHSC_Frame";
		//=== Role is not used.
		String role              = null;
		String resultRole        = null;
		boolean includeQualifiers = true;
		boolean includeClassOrigin = true;
		String[] propertyList    = null;
		Enumeration enuFrames    = null;
		try {
			// Follows the IBMHSC_FrameIODrawer association from this drawer to IBMHSC_Frame
			// instances. Null roles and a null property list apply no extra filter.
			enuFrames = methodRouter.associators(objectId, 
			        								assocClass, 
			        								resultClass, 
			        								role, 
			        								resultRole, 
			        								includeQualifiers, 
			        								includeClassOrigin, 
			        								propertyList);
		} catch (PIHscClientException exc) {
			// The failure is only logged. enuFrames stays null, so the method returns null instead
			// of throwing.
			logInfo("CVMOMROT", METHOD_NAME, "failed to get the associated frame for the IODrawer: " + objectId + ", e: " + exc, exc);
		}
		//=== As there only one related Frame there is expected only one element in the returned enumeration.
		if (enuFrames != null && enuFrames.hasMoreElements()) {
			// Only the first element is used and any further frames are ignored. An element that
			// is not a CvFrame fails the cast.
			retFrame = (CvFrame) enuFrames.nextElement();
		} else {
	    	logInfo("CVMOMROT", METHOD_NAME, "<> MOM-TEST No associated frame was found for the IODrawer: " + objectId);
		}
		logInfo("CVMOMROT", METHOD_NAME, "<- MOM-TEST (retFrame = " + retFrame + ")");
		return retFrame;
	}

    @Override
    protected LocalizableText getCaption() {
    	return new LocalizableText("CvMomBundle",
    													"IODrawerCaption");
    }

    @Override
    protected ClassId getMyClassId() {
        // Same id as the single entry in sSupportedClasses.
        return sIODrawerClassId;
    }

    @Override
    protected String getMyClassName() {
        return sIODrawerProvider;
    }

}
