package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.common.cec.CecModes;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecAuth;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Utility class for CEC power management
 */
public class PowerManagement {

    /**
     * Set power saving mode on a set of CECs
     * 
     * @param sysNames List of system names
     * @param mode Power saving mode (enabled/disabled)
     * @throws PIHscServerException
     * 
     */
    public static void setPowerSaving( Vector sysNames, UnsignedInt8 mode ) throws PIHscServerException {

	// Collects one line per failure. If it is non-empty at the end, the method throws.
	String errMsg = "";

	// Input mode must be UINT8_ENABLE or UINT8_DISABLE
	if ( !mode.equals( CecModes.UINT8_POWER_SAVING_MODE_DISABLED ) &&
		!mode.equals( CecModes.UINT8_POWER_SAVING_MODE_ENABLED ) ) {
	    throw new PIHscServerException( "01FC", null );
	}

	LinkedList authList = new LinkedList(); // List of authorized CECs
	OmCecAuth.getAuthCecList( sysNames, authList );

	// Starts as a copy of all requested names, leaving sysNames untouched. Each authorized CEC's
	// name is removed, so whatever remains had no authorized manager.
	Vector unauthCecs = (Vector) sysNames.clone(); // List of unauthorized CECs
	LinkedList successCecs = new LinkedList(); // List of CECs which were successful

	Iterator it = authList.iterator();
	LinkedList exceptions = new LinkedList(); // List of exceptions thrown by setPowerSavingMode()
	while ( it.hasNext() ) {
	    OmCecMgr cecMgr = (OmCecMgr) it.next();
	    String name = cecMgr.getCecName();
	    unauthCecs.remove( name );
	    // A failure on one CEC does not stop the others. Throwables that are not
	    // PIHscServerException are wrapped as 0277 with the CEC name, so every entry can be
	    // rendered as a message.
	    try {
		cecMgr.setPowerSavingMode( mode );
		successCecs.add( cecMgr.getCecName() );
	    } catch ( PIHscServerException e ) {
		e.printStackTrace();
		exceptions.add( e );
	    } catch ( Throwable t ) {
		t.printStackTrace();
		exceptions.add( new PIHscServerException( "0277", new String[] { name }, t ) );
	    }
	}

	// Collect a message for each PIHscServerException
	if ( !exceptions.isEmpty() ) {
	    Iterator exceptionIt = exceptions.iterator();
	    while ( exceptionIt.hasNext() ) {
		PIHscServerException e = (PIHscServerException) exceptionIt.next();
		errMsg += HSCResourceBundleUtil.encodeNLSMsg( e.getBundleName(), e.getHscExId(), "", //$NON-NLS-1$
			e.getArgs() ) + "\n"; //$NON-NLS-1$
	    }
	}

	// Add error for unauthorized CECs
	if ( !unauthCecs.isEmpty() ) {
	    Enumeration enumeration = unauthCecs.elements();
	    String cecList = "";
	    while ( enumeration.hasMoreElements() ) {
		String cecName = (String) enumeration.nextElement();
		cecList += cecName + ", ";
	    }
	    // Drops the trailing ", ", so "A, B, " becomes "A, B". This is safe because the list is
	    // non-empty here.
	    cecList = cecList.substring( 0, cecList.length() - 2 );
	    errMsg += HSCResourceBundleUtil.encodeNLSMsg( new PIHscServerException( "0275" ).getBundleName(),
		    "0275", "", new String[] { cecList } );
	}

	// All per-CEC and authorization errors are combined into a single 1402 exception. CECs already
	// switched stay switched.
	if ( errMsg.length() > 0 ) {
	    System.out.println( "errMsg = " + errMsg );
	    throw new PIHscServerException( "1402", new String[] { errMsg }, null );
	}
    }

    /**
     * Sets the power saver mode of the system's physical processor pool (the bean's
     * PoolPowerSaverMode, enabled or disabled; SET_PHYSICAL_PROC_POOL_ATTRIBS).
     */
    public static void setPhysicalProcPoolAttributes(OmCecMgr cecMgr, Vector in) throws PIHscServerException,
            com.ibm.hsc.common.exceptions.PIHscCmdMgrException {
        com.ibm.hsc.client.PIProcessorPoolDataBean bean = (com.ibm.hsc.client.PIProcessorPoolDataBean) in.get(0);
        cecMgr.getCmdHelper().setPhysicalProcPoolAttribs(new com.ibm.hsc.fsp.cmdhelpers.FspPhysicalProcPool(
                com.ibm.hsc.common.util.PowerSaverUtils.getPowerSaverMode(bean.getPoolPowerSaverMode())));
    }
}
