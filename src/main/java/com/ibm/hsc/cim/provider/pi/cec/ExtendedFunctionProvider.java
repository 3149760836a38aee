/*
 * Exposes extended-function operations of one CEC as provider calls, each forwarding to the
 * manager's getCecExtendedFunction() helper. Inputs arrive as positional elements of a Vector, and
 * results go back as a Hashtable appended to the caller's outParams. Each method returns an
 * UnsignedInt8 of 0, and a PIHscServerException from the helper propagates to the caller instead
 * of becoming a return code. The two list getters walk the returned beans only to log them.
 */
package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIEFConsoleDataBean;
import com.ibm.hsc.client.PIExtendedFunctionDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ExtendedFunction;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

public class ExtendedFunctionProvider {

		/**
		 * Set once by the constructor; every method reaches the extended-function helper through
		 * this manager.
		 */
		private OmCecMgr cecMgr;
		
		public ExtendedFunctionProvider( OmCecMgr cecMgr ) {
			this.cecMgr = cecMgr;
		}
		
		/**
		 * Element 0 must be an ExtendedFunction and element 1 a Boolean; a short Vector or a wrong
		 * type throws from elementAt or the cast instead of yielding a nonzero code.
		 */
		public UnsignedInt8 activateExtendedFunction(Vector inParams) throws PIHscServerException {
			HMCLogger.log("activateExtendedFunction -->");
	
			ExtendedFunction ef = ((ExtendedFunction) inParams.elementAt(0));
			Boolean force = ((Boolean) inParams.elementAt(1));
			// Every helper call in this class that takes a lock flag is passed true.
			boolean needLock = true;
	 
			cecMgr.getCecExtendedFunction().activateExtendedFunction(ef, force.booleanValue( ), needLock );
			
			HMCLogger.log("activateExtendedFunction <--");
	
			return goodResponse();
		}

		public UnsignedInt8 deactivateExtendedFunction(Vector inParams) throws PIHscServerException {
					HMCLogger.log("deactivateExtendedFunction -->");
			
			ExtendedFunction ef= ((ExtendedFunction)inParams.elementAt(0));
			boolean needLock=true;

			cecMgr.getCecExtendedFunction().deactivateExtendedFunction(ef, needLock );
			
			HMCLogger.log("deactivateExtendedFunction <--");
			
			return goodResponse();
		}

		public UnsignedInt8 setIncompWarnForEF(Vector inParams) throws PIHscServerException {
			HMCLogger.log("setIncompWarnForEF -->");
	
			ExtendedFunction ef = ( (ExtendedFunction) inParams.elementAt(0) );
			// The helper receives the plain int from intValue(), not the UnsignedInt8 wrapper.
			UnsignedInt8 incompWarn = (UnsignedInt8) inParams.elementAt(1);
	 
			cecMgr.getCecExtendedFunction().setIncompWarnForEF(ef, incompWarn.intValue( ) );
			
			HMCLogger.log("setIncompWarnForEF <--");
	
			return goodResponse();
		}

		public UnsignedInt8 setIncompWarnForEFs(Vector inParams) throws PIHscServerException {
			HMCLogger.log("setIncompWarnForEFs -->");

			// Element 0 is expected to be a Vector of beans; the generic cast is unchecked, so a
			// wrong element type fails only when read at the copy below.
			Vector<PIExtendedFunctionDataBean> efVector = (Vector<PIExtendedFunctionDataBean>)inParams.elementAt(0);

			HMCLogger.log("setIncompWarnForEFs:efVector.size="+efVector.size( ) );

		  	// Copies the Vector into an array in index order because the helper takes an array; an
		  	// empty Vector passes through as a zero-length array.
		  	PIExtendedFunctionDataBean[] beans = new PIExtendedFunctionDataBean[efVector.size( )];
		  	for ( int x=0; x<efVector.size( ); x++) {
		  		beans[x] = efVector.elementAt( x );
		  	}

			cecMgr.getCecExtendedFunction().setIncompWarnForEFs( beans );
			
			HMCLogger.log("setIncompWarnForEF <--");

			return goodResponse();
		}


		public UnsignedInt8 isExtendedFunctionActive(Vector inParams, Vector outParams) throws PIHscServerException {
			HMCLogger.log("isExtendedFunctionActive -->");
		   
			ExtendedFunction ef = ((ExtendedFunction)inParams.elementAt(0));
			boolean rc	=	cecMgr.getCecExtendedFunction().isExtendedFunctionActive(ef);
			
			// The single output entry maps "isActive" to the helper's boolean result.
			java.util.Hashtable<String, Boolean> outHash = new java.util.Hashtable<String, Boolean>();			
			outHash.put("isActive", new Boolean(rc));
			outParams.add(outHash);					
			HMCLogger.log("isExtendedFunctionActive <--, result="+rc);
			
			return goodResponse();
		}		
		
		/*
		 * E.F. Info Get Methods
		 */
		public UnsignedInt8 getExtendedFunctions(Vector outParams) throws PIHscServerException {		
			HMCLogger.log("getExtendedFunctions <--");

		   	boolean needLock=true;
		 	List<PIExtendedFunctionDataBean> beans = cecMgr.getCecExtendedFunction().getExtendedFunctions(needLock);
		   	HMCLogger.log("getExtendedFunctions.Number.of.extendedFunctions="+beans.size( ));
		   	
		    
		  	// This loop only logs. The null replacements go into locals, so beans with null fields
		  	// reach the caller unchanged; for example, a null name is printed as empty but stays
		  	// null in the list.
		  	for ( int x=0; x<beans.size( ); x++) {
		  		PIExtendedFunctionDataBean bean = beans.get( x );
		  		String efname = bean.getFunctionName( );
		  		if ( null == efname) {
		  			HMCLogger.log("bean["+x+"], efname is null, setting to empty");
		  			efname = "";
		  		}

				UnsignedInt8 supported = bean.getSupported( );
		  		if ( null == supported) {
		  			HMCLogger.log("bean["+x+"], supported is null, setting to zero");
		  			supported = new UnsignedInt8((short)0);
		  		}

				UnsignedInt8 inuse = bean.getInUse( );
		  		if ( null == inuse) {
		  			HMCLogger.log("bean["+x+"], inuse is null, setting to zero");
		  			inuse = new UnsignedInt8((short)0);
		  		}

				UnsignedInt8 warnmsg = bean.getWarningIndicator( );
		  		if ( null == warnmsg) {
		  			HMCLogger.log("bean["+x+"], warnmsg is null, setting to zero");
		  			warnmsg = new UnsignedInt8((short)0);
		  		}

			  	HMCLogger.log("getExtendedFunctions efname="+efname+", supported="+supported.intValue()+", inuse="+inuse.intValue( )+", incomp_warn_msg="+warnmsg.intValue( ) );
		  	}
		  	
			java.util.Hashtable outHash = new java.util.Hashtable( );
        	// The helper's list is stored as is under "ListOfEFData", and one Hashtable is
        	// appended to outParams.
        	outHash.put( "ListOfEFData", beans);
        	outParams.addElement(outHash);

			HMCLogger.log("getExtendedFunctions -->");
			
	        return goodResponse( );
		}	
		
	
		/*
		 * ExtendedFunction Console Data Get Method
		 */
		public UnsignedInt8 getEFConsolesData(Vector outParams) throws PIHscServerException {
			HMCLogger.log("getEFsConsoleData <--");

		   	boolean needLock = true;
		   	List<PIEFConsoleDataBean> beans = cecMgr.getCecExtendedFunction().getEFConsolesData(needLock);
		   	HMCLogger.log("getEFsConsoleData.Number.of.connected.consoles="+beans.size( ));
		   	
		    
		  	for ( int x=0; x<beans.size( ); x++) {
		  		PIEFConsoleDataBean bean = beans.get( x );
			  	HMCLogger.log("getEFsConsoleData consoleId="+bean.getConsoleId( )+", extended_capabilities="+bean.getExtendedFunctionsStr( ) );
		  	}
		  	
			java.util.Hashtable outHash = new java.util.Hashtable( );
        	// Console beans go out under "ListOfEFConsoleData", following the same layout as the
        	// extended-function getter.
        	outHash.put( "ListOfEFConsoleData", beans);
        	outParams.addElement(outHash);
 

			HMCLogger.log("getEFsConsoleData <--");
			
	        return goodResponse( );
		}

		
        /*
         * Sets the response to no error and returns the corresponding UnsignedInt8 value 
         */
        private static UnsignedInt8 goodResponse() 
        {
        	// Success is always 0; failures reach the caller only as thrown exceptions.
        	return new  UnsignedInt8( (short) 0);
        }	
}
