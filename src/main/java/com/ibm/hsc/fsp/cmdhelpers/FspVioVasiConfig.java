/*
 * Holds the VASI configuration of one virtual I/O slot: its DRC index and name, current and
 * pending stream counts, stream type and a slot range. Instances come from three static factories
 * that send phyp commands through FSPCmdMgr.doPhypCommand and read typed values out of the
 * returned Hashtable by key. The V1 factory sends one command and fills the stream values from
 * constants; V2 adds an adapter-info query; V3 uses range-aware commands and also records the
 * pending count and the range. No setters exist, so an instance keeps the values it was built
 * with.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Phyp helper class used to interface with the phyp commands
 * <code>GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME</code> and
 * <code>GET_VASI_ADAPTER_INFO</code> used for
 * retrieving the virtual IO slot set for VASI.
 */
public class FspVioVasiConfig
{
	/**
	 * DRC index read from the slot query; stays null for an instance made with the no-argument
	 * constructor.
	 */
	private UnsignedInt32 mVASIDrcIndex;

	private String mVASIDrcName;

	/**
	 * Current stream count: a constant in V1, NUM_OF_STREAMS in V2, CURR_NUM_OF_STREAMS in V3.
	 */
	private UnsignedInt16 mNumOfStreams;

	private UnsignedInt8 mStreamType;

	/**
	 * Set only by the two constructors that take a pending count; null after every other
	 * constructor.
	 */
	private UnsignedInt16 mPendNumOfStreams;

	/**
	 * Slot range passed to the V3 commands; null after the no-argument and two-argument
	 * constructors.
	 */
	private UnsignedInt8 mVioRange;

	public FspVioVasiConfig()
	{
	}

	public FspVioVasiConfig(UnsignedInt32 drcIndex,
					 String drcName)
	{
		mVASIDrcIndex = drcIndex;
		mVASIDrcName = drcName;
	}

	public FspVioVasiConfig(UnsignedInt32 drcIndex,
					 String drcName,
					 UnsignedInt16 numOfStreams,
					 UnsignedInt8 streamType)
	{
		mVASIDrcIndex = drcIndex;
		mVASIDrcName = drcName;
		mNumOfStreams = numOfStreams;
		mStreamType = streamType;

		// Defaults the range to 0 so this form never leaves it null.
		mVioRange = new UnsignedInt8((short) 0);
	}

	public FspVioVasiConfig(UnsignedInt32 drcIndex,
					 String drcName,
					 UnsignedInt16 numOfStreams,
					 UnsignedInt8 streamType,
					 UnsignedInt8 vioRange)
	{
		mVASIDrcIndex = drcIndex;
		mVASIDrcName = drcName;
		mNumOfStreams = numOfStreams;
		mStreamType = streamType;
		mVioRange = vioRange;
	}


	/**
	 * Differs from the previous overload only in the type of its fifth argument, so a bare null
	 * literal there cannot select either constructor and will not compile.
	 */
	public FspVioVasiConfig(UnsignedInt32 drcIndex,
					 String drcName,
					 UnsignedInt16 numOfStreams,
					 UnsignedInt8 streamType,
					 UnsignedInt16 pendNumOfStreams)
	{
		mVASIDrcIndex = drcIndex;
		mVASIDrcName = drcName;
		mNumOfStreams = numOfStreams;
		mStreamType = streamType;
		mPendNumOfStreams = pendNumOfStreams;

		mVioRange = new UnsignedInt8((short) 0);
	}

	public FspVioVasiConfig(UnsignedInt32 drcIndex,
					 String drcName,
					 UnsignedInt16 numOfStreams,
					 UnsignedInt8 streamType,
					 UnsignedInt16 pendNumOfStreams,
					 UnsignedInt8 vioRange)
	{
		mVASIDrcIndex = drcIndex;
		mVASIDrcName = drcName;
		mNumOfStreams = numOfStreams;
		mStreamType = streamType;
		mPendNumOfStreams = pendNumOfStreams;
		mVioRange = vioRange;
	}

	// response variable fields
	private static final String DRC_INDEX = "DRC_INDEX";
	private static final String DRC_NAME = "DRC_NAME";

	private static final String GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME = "GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME";
	private static final String GET_VASI_ADAPTER_INFO = "GET_VASI_ADAPTER_INFO";

	private static final String NUM_OF_STREAMS = "NUM_OF_STREAMS";
	private static final String STREAM_TYPE = "STREAM_TYPE";


	// V1 values
	private static final int MAX_NUM_OF_MIGRATIONS_V1 = 4;
	/**
	 * V1 reports a fixed count of 4 streams instead of asking the system.
	 */
	private static final UnsignedInt16 NUM_OF_STREAMS_V1 = new UnsignedInt16(MAX_NUM_OF_MIGRATIONS_V1);

	private final static short MIGR_VASI_TYPE = 0x01;
	private static final UnsignedInt8 STREAM_TYPE_V1 = new UnsignedInt8(MIGR_VASI_TYPE);

	// V2 values
	private static String GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME_V2 = "GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME_V2";
	/**
	 * Paired with the V2 slot command, so V3 issues two range-aware commands.
	 */
	private static String GET_VASI_ADAPTER_INFO_V3 = "GET_VASI_ADAPTER_INFO_V3";

	private static String CURR_NUM_OF_STREAMS = "CURR_NUM_OF_STREAMS";
	private static String PEND_NUM_OF_STREAMS = "PEND_NUM_OF_STREAMS";
	/**
	 * Get the VASI configuration for the specified lpar and slot from the system.
	 *
	 * @param cmdMgr - the interface to the FSP.
	 * @param lp     - the lpar ID
	 * @param slot   - the slot ID
	 * @return - the VASI configuration
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException
	 */
	static FspVioVasiConfig getVasiAdapterInfo(FSPCmdMgr cmdMgr,
											   UnsignedInt16 lp,
											   UnsignedInt16 slot)
		throws PIHscServerException, PIHscCmdMgrException
	{
		// get the DRC index and name
		Hashtable response = cmdMgr.doPhypCommand(
			GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME,
			new String[]{lp.toString(),
				slot.toString()}, 0, null, null, null, null, slot);

		// A missing key yields null, and a value of another type throws ClassCastException here.
		UnsignedInt32 drcIndex
			= (UnsignedInt32) response.get(DRC_INDEX);
		String drcName = (String) response.get(DRC_NAME);

		// Only the DRC values come from the system; the stream count and type are the V1
		// constants.
		FspVioVasiConfig config = new FspVioVasiConfig(
			drcIndex, drcName,
			NUM_OF_STREAMS_V1,
			STREAM_TYPE_V1);

		return config;
	}



	/**
	 * Get the VASI configuration for the specified lpar and slot from the system.
	 *
	 * @param cmdMgr - the interface to the FSP.
	 * @param lp     - the lpar ID
	 * @param slot   - the slot ID
	 * @return - the VASI configuration
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException
	 */
	static FspVioVasiConfig getVasiAdapterInfo_V2(FSPCmdMgr cmdMgr,
												  UnsignedInt16 lp,
												  UnsignedInt16 slot)
		throws PIHscServerException, PIHscCmdMgrException
	{
		// get the DRC index and name
		Hashtable response = cmdMgr.doPhypCommand(
			GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME,
			new String[]{lp.toString(),
				slot.toString()}, 0, null, null, null, null, slot);

		UnsignedInt32 drcIndex
			= (UnsignedInt32) response.get(DRC_INDEX);
		String drcName = (String) response.get(DRC_NAME);

		// Second command with the same lpar and slot arguments; an exception from either call
		// propagates and no config is returned.
		Hashtable responseV2 = cmdMgr.doPhypCommand(
			GET_VASI_ADAPTER_INFO,
			new String[]{lp.toString(),
				slot.toString()}, 0, null, null, null, null, slot);

		UnsignedInt16 numOfStreams
			= (UnsignedInt16) responseV2.get(NUM_OF_STREAMS);
		UnsignedInt8 streamType
			= (UnsignedInt8) responseV2.get(STREAM_TYPE);

		FspVioVasiConfig config = new FspVioVasiConfig(
			drcIndex,
			drcName,
			numOfStreams,
			streamType);

		return config;
	}

	/**
	 * Both commands take slotRange between the lpar and slot arguments, and the range is stored in
	 * the result.
	 */
	static FspVioVasiConfig getVasiAdapterInfo_V3(FSPCmdMgr cmdMgr,
												  UnsignedInt16 lp,
												  UnsignedInt8 slotRange,
												  UnsignedInt16 slot)
		throws PIHscServerException, PIHscCmdMgrException
	{
		// get the DRC index and name
		Hashtable response = cmdMgr.doPhypCommand(
			GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME_V2,
			new String[]{lp.toString(),
				slotRange.toString(),
				slot.toString()}, 0, null, null, null, null, slot);

		UnsignedInt32 drcIndex
			= (UnsignedInt32) response.get(DRC_INDEX);
		String drcName = (String) response.get(DRC_NAME);

		Hashtable responseV2 = cmdMgr.doPhypCommand(
			GET_VASI_ADAPTER_INFO_V3,
			new String[]{lp.toString(),
				slotRange.toString(),
				slot.toString()}, 0, null, null, null, null, slot);

		// The current count is read under a different key than in V2.
		UnsignedInt16 numOfStreams
			= (UnsignedInt16) responseV2.get(CURR_NUM_OF_STREAMS);
		UnsignedInt16 pendNumOfStreams
			= (UnsignedInt16) responseV2.get(PEND_NUM_OF_STREAMS);
		UnsignedInt8 streamType
			= (UnsignedInt8) responseV2.get(STREAM_TYPE);

		// The six-argument constructor is the only one that stores both the pending count and the
		// caller's range.
		FspVioVasiConfig config = new FspVioVasiConfig(
			drcIndex,
			drcName,
			numOfStreams,
			streamType,
			pendNumOfStreams,
			slotRange);

		return config;
	}

	public UnsignedInt32 getDrcIndex()
	{
		return mVASIDrcIndex;
	}

	public String getDrcName()
	{
		return mVASIDrcName;
	}

	public UnsignedInt16 getNumOfStreams()
	{
		return mNumOfStreams;
	}

	public UnsignedInt8 getStreamType()
	{
		return mStreamType;
	}

	public UnsignedInt16 getPendNumOfStreams()
	{
		return mPendNumOfStreams;
	}

	public String toString()
	{
		String drcIndexStr = "drcIndex = ";
		String drcNameStr = "drcName = ";
		String numOfStreamsStr = "numOfStreams = ";
		String streamTypeStr = "streamType = ";

		// A null field prints its label with no value, e.g. "drcIndex = ; ". The pending count and
		// range are not printed.
		if (mVASIDrcIndex != null)
		{
			drcIndexStr += mVASIDrcIndex;
		}

		if (mVASIDrcName != null)
		{
			drcNameStr += mVASIDrcName;
		}

		if (mNumOfStreams != null)
		{
			numOfStreamsStr += mNumOfStreams;
		}

		if (mStreamType != null)
		{
			streamTypeStr += mStreamType;
		}

		return drcIndexStr + "; " + drcNameStr + "; " +
			numOfStreamsStr + "; " +
			streamTypeStr + "; ";

	}
}
