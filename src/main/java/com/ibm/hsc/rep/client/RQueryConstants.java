package com.ibm.hsc.rep.client;

/**
 * The request types that RxServer answers (RQuery types 0 to 9, RCommand 90, RSignal 100).
 */
public interface RQueryConstants
{
	public final static int REQUEST_TYPE_MATCHED_IDS     = 0;

	public final static int REQUEST_TYPE_MATCHED_OBJS    = 1;

	public final static int REQUEST_TYPE_ENUM_IDS        = 2;

	public final static int REQUEST_TYPE_ENUM_OBJS       = 3;

	public final static int REQUEST_TYPE_GET_OBJ         = 4;

	public final static int REQUEST_TYPE_GET_PROP        = 5;

	public final static int REQUEST_TYPE_ASSOCIATOR_NAMES= 6;

	public final static int REQUEST_TYPE_ASSOCIATORS     = 7;

	public final static int REQUEST_TYPE_REFERENCE_NAMES = 8;

	public final static int REQUEST_TYPE_REFERENCES      = 9;

	public final static int REQUEST_TYPE_PEGASUS_API     = 90;

	public final static int REQUEST_TYPE_SIGNAL          = 100;
}
