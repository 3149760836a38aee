/*
 * Holds the console's remote service settings and converts them to and from a private serializable
 * snapshot for the persistence framework. getPersistentData copies the three fields and a version
 * number into a Persistent object. The PersistentData constructor casts its argument back to that
 * class and copies the fields out. Setters store values without validation.
 */
package com.ibm.hwmca.base.remsrv;

import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistentData;

public class RemoteServiceData implements Persistable, Cloneable
{
	private boolean allowRemoteService      = true; 	// default: remote service is allowed
	private boolean allowAutoServiceCall    = false; 	// default: auto service call is NOT allowed
	private String 	custServicePhoneNumber  = "";		// default: no customer service number

	public RemoteServiceData()
	{
	}

	// implementation of Persistable
	public RemoteServiceData( PersistentData persistence ) throws PersistenceException
	{
		// The cast throws ClassCastException for any PersistentData not created by
		// getPersistentData.
		Persistent data = (Persistent) persistence;
		this.allowRemoteService     = data.allowRemoteService;
		this.allowAutoServiceCall   = data.allowAutoServiceCall;
		this.custServicePhoneNumber = data.custServicePhoneNumber;
	}

	// implementation of Persistable
	public PersistentData getPersistentData()
	{
		// create an object representation to be serialized
		Persistent data = new Persistent();
		// The version is written as 1 but is not read back by the restoring constructor.
		data.version               = 1;
		data.allowRemoteService    = this.allowRemoteService;
		data.allowAutoServiceCall  = this.allowAutoServiceCall;
		data.custServicePhoneNumber = this.custServicePhoneNumber;
		return data;
	}

	// internal persistence support
	static private class Persistent implements PersistentData
	{
		/**
		 * A fixed serialVersionUID keeps stored snapshots readable after this nested class is
		 * recompiled, as long as its fields stay compatible.
		 */
		private static final long serialVersionUID = -406985747916705385L;
		int 	version;
		boolean allowRemoteService;
		boolean allowAutoServiceCall;
		String  custServicePhoneNumber;
	}

	// implementation of Persistable
	public boolean isUpgradeData()
	{
		return true;
	}

	//
	// --- business logic ---
	//
	public boolean isAllowRemoteService()
	{
		return allowRemoteService;
	}


	public void setAllowRemoteService(boolean allowRemoteService)
	{
		this.allowRemoteService = allowRemoteService;
	}


	public boolean isAllowAutoServiceCall()
	{
		return allowAutoServiceCall;
	}


	public void setAllowAutoServiceCall(boolean allowAutoServiceCall)
	{
		this.allowAutoServiceCall = allowAutoServiceCall;
	}


	public String getCustServicePhoneNumber()
	{
		return custServicePhoneNumber;
	}


	/**
	 * Null is accepted without a check; toString would then print custServiceNumber="null".
	 */
	public void setCustServicePhoneNumber(String custServicePhoneNumber)
	{
		this.custServicePhoneNumber = custServicePhoneNumber;
	}

	/**
	 * super.clone is shallow, but every field is a primitive or an immutable String, so the copy
	 * shares no mutable state.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		 buffer.append("[RemoteServiceData: ");
		 buffer.append("allowRemoteService=" + this.allowRemoteService + ", ");
		 buffer.append("allowAutoServiceCall=" + this.allowAutoServiceCall + ", ");
		 buffer.append("custServiceNumber=\"" + this.custServicePhoneNumber + "\"");
		 buffer.append("]");
		 return buffer.toString();
	}
}
