package com.ibm.hsc.objmgr.lpar.mem;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.v50.R50Partition;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * Class which modifies the allocated BSR arrays for a specified lpar.
 */
public class OmLparBSRModifier implements IOmLparResourceModifier
{
	
	private OmLparMgr 		lparMgr = null;
	private OmCecMgr        cecMgr  = null;
		
	// Pending and current BSR settings.
	private UnsignedInt32   pendBsr = null;
	private UnsignedInt32   currBsr = null;
	
	// BSR value to be committed.
	private UnsignedInt32   commitBsr  = null;		
	// Flag tracks whether bsr settings have changed.
	private boolean 		hasBsrChanges  = false;
	
	// Flag determines if changes have been validated.
	private boolean 		isValidated    = false;
		
	/**
	 * Constructs a new OmLparBSRModifier instance with the resource
	 * 
	 * @param omLparMgr the parent lpar manager for this lpar.
	 * @param pendBsrArrays pending BSR arrays.
	 */
	public OmLparBSRModifier( OmLparMgr omLparMgr, UnsignedInt32 pendBsrArrays )
	{
		lparMgr = omLparMgr;
		cecMgr = lparMgr.getCecMgr( );
		pendBsr = pendBsrArrays;				
		initValues( );
	}
	
	/**
	 * Reads the current BSR setting and determines the value to commit.
	 */
	private void initValues( )
	{
		log( "initValues()->::" + pendBsr);
		try {
			currBsr = (UnsignedInt32)lparMgr.getProperty( R50Partition.Index_CurAllocBSRArrays );
			// A missing current value counts as 0. If getProperty throws, currBsr stays null.
			currBsr = ( currBsr != null ? currBsr : new UnsignedInt32(0L) );
		} catch (RException e) {
			e.printStackTrace();
		}
		// A null pending value means the current setting is kept.
		commitBsr   = ( pendBsr != null ? pendBsr : currBsr);
		setHasBsrChanges( );
		log( "<-initValues()::");
	}
	
	
	/**
	 * Sets the flag telling whether the pending BSR setting differs
	 * from the current one.
	 */
	private void setHasBsrChanges( ) 
	{
		// Note: We don't know what the current BSR
		// settings are.
		if ( commitBsr == null ) 
		{
			hasBsrChanges = false;
			return;
		}
						
		// -1 stands for a null value, so two null values count as unchanged.
		int currBsrInt = -1;
		int pendBsrInt  = -1;
		
		if( commitBsr != null )
			pendBsrInt  = commitBsr.intValue( );
			
		if( currBsr != null )
			currBsrInt = currBsr.intValue( );		
	
		// Flag that we have BSR changes if the pending BSR setting
		// differs from the current BSR setting
		hasBsrChanges = ( pendBsrInt != currBsrInt);
	}
	
	/**
	 * @see com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier#commitChanges()
	 */
	public void commitChanges( ) throws PIHscServerException 
	{
		log( "commitChanges()->::hasBsrChanges=" + hasBsrChanges );
				
		// validateChanges() must succeed first. isValidated is never reset, so later commits do
		// not revalidate.
		if (! isValidated)
			{
				throw new IllegalStateException("OmLparBsrModifier: Pending changes have not been validated.");
			}

		if ( hasBsrChanges )
		{ 
			// Nothing is sent to the CEC when the value is unchanged.
			cecMgr.getCmdHelper( ).setLparBsrAssignment( lparMgr.getLparIndexUint16( ), commitBsr );
		}
		
		log( "<-commitChanges()::" );
	}
	
	/**
	 * @see com.ibm.hsc.objmgr.lpar.IOmLparResourceModifier#validateChanges()
	 */
	public void validateChanges( ) throws PIHscServerException 
	{
		log( "validateChanges()->::");
		log( this );
		
		// It's an error to change the BSR arrays if they are not supported.
		if ( ! cecMgr.isBsrSupported( ) )
		{
			throw new PIHscServerException( "0409" );
		}
		
		try
		{
			if ( lparMgr.isAMSPartition( ) )
			{
				throw new PIHscServerException( "11C9" );
			}
		} 
		catch (RException e)
		{
			e.printStackTrace();
			// Failure to read the AMS state is reported as "7004", with the RException as cause.
			throw new PIHscServerException( "7004", null, e );
		}

		if( hasBsrChanges  )
		{ 
			validateBsrAssignment( );
		}
		
		isValidated = true;
		log( "<-validateChanges()::");
	}

	/**
	 * Validates BSR assignment.
	 */
	private void validateBsrAssignment( ) throws PIHscServerException 
	{
		// verify that they're not asking for too much
		long maxBsr = cecMgr.getMaxBsrArrays( );
		if ( commitBsr.longValue( ) > maxBsr )
		{
			throw new PIHscServerException( "2995", new String[] { Long.toString( maxBsr ) }, null );
		}
		
		// verify that there are enough arrays to make this work (if needed)
		long commitBsrInt = commitBsr.longValue( );
		if ( currBsr == null )
		{
			throw new PIHscServerException( "7004" );
		}
		long currBsrInt   = currBsr.longValue ( );
		
		// Only an increase needs free arrays. With current 2 and commit 5, the difference 3 must
		// not exceed the arrays still available. A decrease or equal value passes.
		if ( commitBsrInt > currBsrInt ) 
		{
			long diff = commitBsrInt - currBsrInt;
			if ( diff > cecMgr.getAvailableBSRArrays() ) 
			{
				throw new PIHscServerException( "0408" );
			}
		}
		return;
	}
	
	/**
	 * Log an message about this process.
	 * 
	 * @param object Message for log output.
	 */
	protected void log( Object object )
	{
		StringBuffer buffer = new StringBuffer( );
		buffer.append( this.getClass( ).getName( ) + ":: " );
		buffer.append( object.toString( ) );
		HMCLogger.log( buffer.toString( ) );
	}

	/**
	 * @see <code>java.lang.Object#toString()</code>
	 */
	public String toString( ) 
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append( "OmBSRModifier contents:" );
		buffer.append( "\ncommitBsr=" + commitBsr );
		buffer.append( "\ncurrBsr=" + currBsr );
		buffer.append( "\npendBsr=" + pendBsr );
		return buffer.toString( );
	}
}
