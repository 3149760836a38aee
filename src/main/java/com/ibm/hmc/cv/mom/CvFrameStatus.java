package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;

/**
 * Fixed set of frame statuses, one shared instance each; the texts are in CECBundle.
 */
public class CvFrameStatus extends Status {

    public static final CvFrameStatus STARTING_UNKNOWN = status("FRAME_STARTING_UNKNOWN"); //$NON-NLS-1$
    public static final CvFrameStatus STANDBY_BOOTING = status("FRAME_STANDBY_BOOTING"); //$NON-NLS-1$
    public static final CvFrameStatus STANDBY_STANDBY = status("CEC_STANDBY"); //$NON-NLS-1$
    public static final CvFrameStatus STANDBY_NOT_AVAILABLE = status("FRAME_STANDBY_NOT_AVAILABLE"); //$NON-NLS-1$
    public static final CvFrameStatus PENDING_FRAME_NUMBER = status("FRAME_PENDING_FRAME_NUMBER"); //$NON-NLS-1$
    public static final CvFrameStatus INCOMPLETE = status("CEC_INCOMPLETE"); //$NON-NLS-1$
    public static final CvFrameStatus VERSION_MISMATCH = status("CEC_INCOMPATIBLE"); //$NON-NLS-1$
    public static final CvFrameStatus NO_CONNECTION = status("CEC_NO_CONNECTION"); //$NON-NLS-1$
    public static final CvFrameStatus FAILED_AUTH = status("CEC_AUTH_FAILED"); //$NON-NLS-1$
    public static final CvFrameStatus PENDING_AUTH = status("CEC_AUTH_PENDING"); //$NON-NLS-1$

    protected CvFrameStatus( UIInfo uiInfo ) {
        super( uiInfo);
    }

    private static CvFrameStatus status(String key) {
        LocalizableText text = new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", key);
        return new CvFrameStatus( new UIInfo( text, text, null ));
    }
}
