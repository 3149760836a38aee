package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;

/**
 * Installs RPMs and records the files they contain in the patched file list.
 */
public class RpmInstaller implements UpdatesErrorIds {
	private static final String CLASS_VERSION 		= "2007.06.25.03";
	
	// Tracing levels
	private static final String TRACE_MASKT	    	= "XMCFRPMT";
	private static final String TRACE_MASKF		    = "XMCFRPMF";
	private static final String TRACE_MASKD	        = "XMCFRPMD";

	// Trace strings
	private static final String TRACE_CLASS			= "RpmInstaller";
	private static final String TRACE_IN 			= "-> " + TRACE_CLASS;
	private static final String TRACE_OUT 			= "<- " + TRACE_CLASS;
	private static final String TRACE_INOUT 		= "<> " + TRACE_CLASS;
	private static final String TRACE_OTHER 		= "   " + TRACE_CLASS;
	
	// Info used as part of logging HErrors
	private static FrameworkClassLogInfo logInfo = new FrameworkClassLogInfo((byte) 2, TRACE_CLASS);
	
	// Base String for file that will track files that have patches installed
	protected static final String RPM_INVENTORY_FILE_START 	= "iqzm.";
	protected static final String RPM_INVENTORY_FILE_END 	= ".inventory.trm";
	
    private MCF mcf;
	/**
	 * Set on each install() call, so it holds the inventory path of the most recent RPM.
	 */
	private String inventoryFile;
	
	/**
	 * Construct a new RpmInstaller. The MCF may be null, so checking needs to be
	 * done on the MCF if it's going to be used.
	 * 
	 * @param mcf  	mcf of the RPMs that we're working with
	 */
	public RpmInstaller(MCF mcf) {
		String TRACE_METHOD = "(MCF)";

		// Trace the version
       	PatchTrace.trace(TRACE_MASKT, TRACE_INOUT + TRACE_METHOD + " - version " + CLASS_VERSION);

		// Save the mcf
    	this.mcf = mcf;    	
	}

	/**
	 * Construct a new RpmInstaller without an MCF.
	 */
	public RpmInstaller() {
		String TRACE_METHOD = "()";

		// Trace the version
       	PatchTrace.trace(TRACE_MASKT, TRACE_INOUT + TRACE_METHOD + " - version " + CLASS_VERSION);
	}

	
    /**
     * Install the provided RPM.
     * 
     * Any unrecoverable error will cause this to throw an HException.  Otherwise it will be successful.
     * 
     * @param filename		name of file that contains the RPM
     * @throws HException
     */
    public void  install(String filename) throws HException
    {
        String TRACE_METHOD = ".install()";

        // Trace entry
       	PatchTrace.trace(TRACE_MASKT, TRACE_IN + TRACE_METHOD);

        //---------------------------------------------------
        // Only patches classified as OS patches can be installed as part of an RPM
        //---------------------------------------------------

		// Check to make sure the patch can be installed.  It can if it's a RPM worth
		// installing (right now only OS); if it fails this check, log error and throw an
		// exception with a reason code.
		String streamName = "<undefined>";
		boolean streamIsOkForRpm = false;
		// Only a component named "OS" (any case) may take RPMs. A null mcf reports "<undefined>",
		// and a null name reports "null".
		if (mcf != null) {
			streamName = mcf.getUpdateableComponent().getName();
			if (streamName != null && streamName.equalsIgnoreCase("OS")) {
				streamIsOkForRpm = true;
			}
		}
		if (! streamIsOkForRpm) {
			String msg = "Stream " + streamName + " is not allowed to have RPM updates";
			// logError logs and returns the exception, so the throw happens here in the caller.
			throw logError(msg, (short) -4255, logInfo, TRACE_METHOD, true);
		}

        //---------------------------------------------------
        // Build Patched File List document with the files from this RPM
        //---------------------------------------------------
		
		// Get the inventory; if that fails, log error and throw an
		// exception with a reason code.
		String[] inventoryFiles;
		// Each stage has its own reason code: inventory -4256, patched file list -4254, install
		// -4253. The first two share a message, so only the code tells them apart.
		try {
			PatchFile theRpm = new PatchFile(filename);
			// The path joins the directory for the "iqzm." prefix with the file name, e.g. an RPM
			// name "abc" gives "iqzm.abc.inventory.trm".
			inventoryFile = BaseFileControl.getFilePath(RPM_INVENTORY_FILE_START) + RPM_INVENTORY_FILE_START + theRpm.getName() + RPM_INVENTORY_FILE_END;
			inventoryFiles = theRpm.rpmGetInventory(inventoryFile);
		} catch (Exception e) {
			String msg = "Error building patched file list data for RPM";
			PatchTrace.trace(TRACE_MASKT, TRACE_OTHER + TRACE_METHOD + " - " + msg);
			PatchTrace.trace(TRACE_MASKT, TRACE_OTHER + TRACE_METHOD + " - " + e.getMessage());
			throw logError(msg, (short) -4256, logInfo, TRACE_METHOD, true);
		}

		// Add the inventory to the document; if that fails, log error and throw an
		// exception with a reason code.
		try {
			// Files are recorded before the RPM is installed, so a failed install still leaves
			// them in the patched file list.
			PatchedFileList.addFiles(inventoryFiles, 2);
		} catch (Exception e) {
			String msg = "Error building patched file list data for RPM";
			PatchTrace.trace(TRACE_MASKT, TRACE_OTHER + TRACE_METHOD + " - " + msg);
			PatchTrace.trace(TRACE_MASKT, TRACE_OTHER + TRACE_METHOD + " - " + e.getMessage());
			e.printStackTrace();
			throw logError(msg, (short) -4254, logInfo, TRACE_METHOD, true);
		}

        //---------------------------------------------------
        // Install the RPM.
        //---------------------------------------------------
		
		// Do the install.
		try {
			// A new PatchFile is built from the same filename rather than reusing the one from the
			// inventory step.
			PatchFile theRpm = new PatchFile(filename);
			theRpm.rpmInstall();
		} catch (Exception e) {
			String msg = "Error installing RPM";
			PatchTrace.trace(TRACE_MASKT, TRACE_OTHER + TRACE_METHOD + " - " + msg);
			PatchTrace.trace(TRACE_MASKT, TRACE_OTHER + TRACE_METHOD + " - " + e.getMessage());
			// The cause's message is only traced; the thrown HException carries just msg.
			throw logError(msg, (short) -4253, logInfo, TRACE_METHOD, true);
		}

        // Trace exit 
        PatchTrace.trace(TRACE_MASKT, TRACE_OUT + TRACE_METHOD);
    }

    
    /**
     * Log an error and return HException for that error. This is used as part of conveniently constructing
     * and throwing an HException, all with one call.
     * 
     * @param errMsg		message for the exception and log
     * @param refCode		refcode for the log
     * @param logInfo		Define the context of the log
     * @param method		trace name from the caller (use the TRACE_METHOD of the calling method)
     * @param callCollectDiag	currently unused
     */
    private HException logError( String errMsg, short refCode, FrameworkClassLogInfo logInfo, String method, boolean callCollectDiag )
    {
        final String TRACE_METHOD     = ".logError()";

        // Without a caller name, the trace line falls back to this method's own name.
        if (method == null) {
        	method = TRACE_METHOD;
        }
        PatchTrace.trace(TRACE_MASKF, TRACE_OTHER + method + " - " + errMsg);

        HException he = new HException(errMsg);

        // The log entry is tied to the same exception object that is returned to be thrown.
        FrameworkLog theLog = new FrameworkLog( logInfo,refCode, he );

        theLog.log();

        return he;
    }

}
