package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

/**
 * This class implements the Cv (common view) object provider for the
 * associated Cv object CvLparProfile.
 * This provider is a singleton since it is only needed once.
 * 
 */
public class CvLparProfileProvider 
extends CvObjectProvider 
implements CvCommonInterface {
    
	/**
	 * The ClassId of the co-object.
	 */
    private static ClassId sProfileClassId = new ClassId( CvLparProfile.class );

    /**
	 * The class name of this Cv object provider.
	 */
	private static String sLparProfileProvider = "CvLparProfileProvider";
	
	//=== The array of supported Cv resource and object classes.
    private static ClassId[] sSupportedClasses = {
		sProfileClassId
    };

    // The singleton instance of the provider used for all instances of this
    // Cv class
    private static CvLparProfileProvider sProvider = null;

    /*
     * Constructor. Not called directly by clients, but is used by the singleton
     * factory method.
     */
    private CvLparProfileProvider() {
    	// This provider serves only the CvLparProfile class id.
    	super(sSupportedClasses);
        Trace.trace("CVMOMROT", "<> CvLparProfileProvider.CvLparProfileProvider()");
    }

    /**
     * Returns the singleton instance of the Cv object provider for LPAR profile
     * 
     * @return The singleton instance of the Cv object provider.
     */
    public static synchronized CvLparProfileProvider getCvLparProfileProvider() {
        // synchronized keeps concurrent first calls from creating two instances. CvLparProfile
        // calls this from its static initializer, so the instance exists as soon as that class is
        // loaded.
        if (sProvider == null) {
            sProvider = new CvLparProfileProvider();
        }
        Trace.trace("CVMOMROT", "<> CvLparProfileProvider.getCvLparProfileProvider()");
        return sProvider;
    }

    @Override
    protected LocalizableText getCaption() {
    	return new LocalizableText("CvMomBundle",
    													"LparProfileCaption");
    }

    @Override
    protected ClassId getMyClassId() {
        // Same id as the single entry in sSupportedClasses.
        return sProfileClassId;
    }

    @Override
    protected String getMyClassName() {
        return sLparProfileProvider;
    }

}
