/*
 * Extends HSCException with a count of successes that every constructor records. It also carries
 * an AIX error flag and error code, set later through setters. The flag starts false and the code
 * null until a setter runs.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.exceptions.HSCException;

public class HSCRMCException extends HSCException {
	
	/**
	 * Has no setter, so the count is fixed at construction. Callers read it back to learn how many
	 * operations succeeded before the failure.
	 */
	private int numberOfSuccesses = 0;
	
	private boolean aixError = false;

	private Integer mAixErrCode = null;
	
	public HSCRMCException( String pMsg, int numberOfSuccesses ) {
		super( pMsg );
		
		this.numberOfSuccesses = numberOfSuccesses;
		
	}

	public HSCRMCException( String pMsg, Throwable pThrowable, int numberOfSuccesses ) {
		super( pMsg, pThrowable );
		
		this.numberOfSuccesses = numberOfSuccesses;
		
	}
	
	public HSCRMCException(int iErrType, String pMsg, Throwable pThrowable, int numberOfSuccesses) {
		super( iErrType, pMsg, pThrowable );
		
		this.numberOfSuccesses = numberOfSuccesses;
	}
   
	   public HSCRMCException(int iErrType, String pMsg, int numberOfSuccesses) {
	      super( iErrType, pMsg );
	      
	      this.numberOfSuccesses = numberOfSuccesses;
	   }

	public HSCRMCException( Throwable pThrowable, int numberOfSuccesses ) {
		super( pThrowable );
		
		this.numberOfSuccesses = numberOfSuccesses;
		
	}

	public int getNumberOfSuccesses() {
		return numberOfSuccesses;
	}

	public boolean isAIXError() {
		return aixError;
	}

	public void setAIXError(boolean aixErr) {
		this.aixError = aixErr;
		System.out.println("aixErr: " + aixError);
	}
	
	/**
	 * The field is assigned first, but the logging line unboxes the argument, so passing null
	 * throws NullPointerException.
	 */
	public void setAIXErrCode(Integer aixErrCode) {
		this.mAixErrCode = aixErrCode;
		System.out.println("aixErrCode:" + aixErrCode.intValue());
	}
	
	public Integer getAIXErrCode(){
		return mAixErrCode;
	}
	
}
