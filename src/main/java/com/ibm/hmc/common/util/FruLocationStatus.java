package com.ibm.hmc.common.util;

import java.io.InvalidObjectException;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * A type-safe enumeration representing a FRU's location status.
 *
 */
public class FruLocationStatus implements Serializable {


    /**
     * Fixed instances. readResolve keeps them unique across deserialization.
     */
    public static final FruLocationStatus OCCUPIED = new FruLocationStatus("OCCUPIED");
    public static final FruLocationStatus UNOCCUPIED = new FruLocationStatus("UNOCCUPIED");
    public static final FruLocationStatus UNKNOWN = new FruLocationStatus("UNKNOWN");
    
    
	private String status = null;

	/*
	 * The constructor is private so the enum can't be subclassed or instantiated
	 * other than in the class definition and only a restricted set of instances
	 * are available.
	 */
	private FruLocationStatus(String status) {
		this.status = status;
	}
	
	public boolean equals(Object obj) {
		boolean bIsEqual = false;
	   	
	   	// Only the status text is compared, so equality holds even across class loaders.
	   	if (obj instanceof FruLocationStatus) {
	   		bIsEqual = status.equals(((FruLocationStatus)obj).status);
	   	}
	   	
	   	return bIsEqual;
	}
	
	public int hashCode() {
		return status.hashCode();
	}
   	
   	/**
   	 * fromString parses this exact form: the status is the only quoted part.
   	 */
   	public String toString() {
	   	StringBuffer toStringBuffer = new StringBuffer(this.getClass().getName()).append( " { status=\"" );
	   	
	   	toStringBuffer.append(status).append("\" }");
	   	
	   	return toStringBuffer.toString();
   	}
   	
   	
   	/*
	 * Convert a FRU location's string value into the object representation
	 */
	public static final FruLocationStatus fromString( String fruLocationStatusString ) {
		FruLocationStatus fruLocationStatus = null;
		
		if (fruLocationStatusString != null) {
			// Splitting toString output on quotes gives three tokens: the prefix, the status and
			// the closing brace. Any other count yields null.
			StringTokenizer tokenizer = new StringTokenizer(fruLocationStatusString, "\"");
			if (tokenizer.countTokens() == 3) {
				tokenizer.nextToken();
				fruLocationStatus = getFruLocationStatusInstance(tokenizer.nextToken());
			}
		}
	   	
	   	return fruLocationStatus;
	}
   
   /**
	 * Returns the indicated <code>FruLocationStatus</code> instance.
	 * 
	 * @param status 
	 * @return fruLocationStatus the <code>FruLocationStatus</code> instance
	 */
	private static final FruLocationStatus getFruLocationStatusInstance(String status) {
		FruLocationStatus fruLocationStatus = null;
		
		// An unrecognised status gives null rather than an exception.
		if (status.equals(OCCUPIED.status)) {
			fruLocationStatus = OCCUPIED;
		} else if (status.equals(UNOCCUPIED.status)) {
			fruLocationStatus = UNOCCUPIED;
		} else if (status.equals(UNKNOWN.status)) {
			fruLocationStatus = UNKNOWN;
		}
		
		return fruLocationStatus;
	} 
	
	/**
	 * Override of readResolve ensures correct instance is obtained when
	 * deserializing.
	 * 
	 * @return
	 *   the instance corresponding to the deserialized object
	 * @throws InvalidObjectException
	 *   if given String was wrong
	 */
	public Object readResolve() throws InvalidObjectException {
		// Swaps the deserialized copy for the matching constant, so identity comparison keeps
		// working.
		FruLocationStatus fruLocationStatus = getFruLocationStatusInstance(this.status);
		
		if(fruLocationStatus == null) {
			throw new InvalidObjectException (toString() + " does not exist." );
		}
		
		return fruLocationStatus;
	}
	
}
