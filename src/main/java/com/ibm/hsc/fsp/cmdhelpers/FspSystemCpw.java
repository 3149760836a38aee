/*
 * Fetches the system CPW values with one command and stores them in this object's own fields.
 * Unlike the other helpers, the query method fills the receiving instance and returns it, so the
 * getters return null until getSystemCpwCmd has run.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspSystemCpw
{

	private static final String GET_SYSTEM_CPW = "GET_SYSTEM_CPW";
	
	private static final String TOTAL_CPW = "TOTAL_CPW";
	private static final String INTERACTIVE_CPW = "INTERACTIVE_CPW";
	private static final String ALLOW_HMC_ASSIGN_INTERACTIVE = "ALLOW_HMC_ASSIGN_INTERACTIVE";

	private UnsignedInt32 mTotalCpw;
	private UnsignedInt32 mInteractiveCpw;
	private UnsignedInt8 mAllowHmcAssignInteractive;

	/**
	 * Constructor FspSystemCpw
	 * 
	 */
	FspSystemCpw()
	{}

	/**
	 * Uses the cmdMgr to get the system CPW values into this object
	 * 
	 * @param cmdMgr
	 * @return this object, filled in
	 * @throws PIHscCmdMgrException
	 */
	@SuppressWarnings("unchecked")
	FspSystemCpw getSystemCpwCmd( FSPCmdMgr cmdMgr )
	throws
	PIHscCmdMgrException
	{
		// The null argument array sends the command with no input values.
		Hashtable resp =
			cmdMgr.doPhypCommand( GET_SYSTEM_CPW, null );

		// A key missing from the reply leaves that field null; each call overwrites all three
		// fields, so a later call replaces earlier values even with null.
		mTotalCpw = (UnsignedInt32) resp.get( TOTAL_CPW );
		mInteractiveCpw = (UnsignedInt32) resp.get( INTERACTIVE_CPW );
		mAllowHmcAssignInteractive = (UnsignedInt8) resp.get( ALLOW_HMC_ASSIGN_INTERACTIVE );
		
		return( this );
	}

	public UnsignedInt32 getTotalCpw() { return( mTotalCpw ); }
	public UnsignedInt32 getInteractiveCpw()	{ return( mInteractiveCpw ); }
	public UnsignedInt8 getAllowHmcAssignInteractive() { return( mAllowHmcAssignInteractive ); }

}
