package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

/**
 * Single provider for CvSystemProfile objects; it serves exactly one class id.
 */
public class CvSystemProfileProvider extends CvObjectProvider 
implements CvCommonInterface {

    /** Definition of supported External class Id **/
    private static ClassId sProfileClassId = new ClassId(CvSystemProfile.class);

    /* my class name */
    private static String sSystemProfileProvider = "CvSystemProfileProvider";
    
    /** Definition of classes supported by this provider **/
    private static ClassId[] sSupportedClasses = new ClassId[] {sProfileClassId};

    /** cached instance of the CvSystemProfileProvider **/
    private static CvSystemProfileProvider sProvider = null;
    
    /**
     * constructor
     */
    private CvSystemProfileProvider() {
    	// The provider advertises only the CvSystemProfile class id.
    	super(sSupportedClasses);
    	Trace.trace("CVMOMROT", "<> CvSystemProfileProvider.CvSystemProfileProvider()");
    }
    
    
    /**
     * Static method for getting the CvSystemProfileProvider for the CV MOM
     * 
     * @return the singleton instance of the CvSystemProfileProvider
     */
    static public synchronized CvSystemProfileProvider 
    getCvSystemProfileProvider() {
    	
    	// Lazy creation is synchronized, so only one instance is ever built even with concurrent
    	// callers.
    	if (sProvider == null) {
            sProvider = new CvSystemProfileProvider();
        }
        // Traced on every call, not only when the instance is first created.
        Trace.trace("CVMOMROT", "<> CvSystemProfileProvider.getCvSystemProfileProvider()");
        return sProvider;    	
    }
    
    /**
     * Gets CvSystemProfileProvider localizable caption.
     *
     * @return CvSystemProfileProvider localizable caption
     */
    protected LocalizableText getCaption() {
        // Uses the same bundle key as CvSystemProfile.getCaption(), so the provider and its
        // objects share one caption.
        return new LocalizableText(Util.CVMOM_BUNDLE_NAME, "SystemProfileCaption");
    }
        
    /**
     * Gets class Id of this object provider.
     *
     * @return class Id
     */
    protected ClassId getMyClassId() {
        return sProfileClassId;
    }

    /**
     * Gets class name of this object provider.
     *
     * @return class name
     */
    protected String getMyClassName() {
        // A fixed string, so a rename of the class does not change it.
        return sSystemProfileProvider;
    }
	
}
