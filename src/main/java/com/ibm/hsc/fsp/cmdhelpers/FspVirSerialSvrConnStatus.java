package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Phyp helper class used to interface with the phyp command
 * <code>GET_VIRTUAL_SERIAL_SERVER_CONNECTION_STATUS</code> used for
 * retrieving information about virtual serial server connections to resource
 * "virtual serial" devices in the specified range of logical partitions.
 */
public class FspVirSerialSvrConnStatus
{
	private UnsignedInt16 mServerLparId;

	private UnsignedInt16 mVirSerialSlotNum;

	private UnsignedInt8 mResourceType;

	private UnsignedInt16 mResourceId;

	FspVirSerialSvrConnStatus()
	{}

	private static final String GET_VIRTUAL_SERIAL_SERVER_CONNECTION_STATUS =
		"GET_VIRTUAL_SERIAL_SERVER_CONNECTION_STATUS";

	private static final String MATCH_NUMBER = "MATCH_NUMBER";
	private static final String VSERIAL_ID_LIST = "VSERIAL_ID_LIST";

	private static final String SERVER_LPAR_ID = "SERVER_LPAR_ID";
	private static final String SERVER_VSLOT_NUMBER = "SERVER_VSLOT_NUMBER";
	private static final String TYPE = "TYPE";
	private static final String HMC_SLOT_ID = "HMC_SLOT_ID";

	/**
	 * Get the information about virtual serial server connections for
	 * the logical partitions in the inclusive range minLparId to maxLparId.
	 *
	 * @param cmdMgr      - the interface to the FSP.
	 * @param minLparId   - the minimum lpar id to query
	 * @param minSlotId   - the minimum slot id to query
	 * @param maxLparId   - the max lpar id to query
	 * @return - the virtual serial server connection configurations
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException
	 */
	static FspVirSerialSvrConnStatus[] getVirSerialSvrConnStatusCmd(
		FSPCmdMgr cmdMgr,
		UnsignedInt16 minLparId,
		UnsignedInt16 minSlotId,
		UnsignedInt16 maxLparId)
		throws PIHscServerException, PIHscCmdMgrException
	{
		Vector rtnVec = new Vector();

		Hashtable resp;

		// This loop pages through results. Each reply carries one batch plus MATCH_NUMBER, the
		// total number of matches. While the total exceeds the batch size, the query is reissued
		// starting from the last slot seen. For example, a total of 10 with a batch of 4 triggers
		// another call.
		for(;;)
		{
			// get the connection status starting at the current minimum slot
			resp = cmdMgr.doPhypCommand(
				GET_VIRTUAL_SERIAL_SERVER_CONNECTION_STATUS,
				new String[]{minLparId.toString(),
					minSlotId.toString(),
					maxLparId.toString()}, 0, null, null, null, null,
				minSlotId);

			// Each serial slot/HSCL pair for each LPAR that satisfies the range
			// query will be returned as an element in an array represented by
			// a hashtable.
			Object[] virSerialConnList =
				(Object[]) resp.get(VSERIAL_ID_LIST);

			// A missing or empty list ends paging. When nothing matches, an empty array is
			// returned, never null.
			if (virSerialConnList == null || virSerialConnList.length == 0)
			{
				break;
			}

			int lastSlotId = 0;
			for (int i = 0; i < virSerialConnList.length; i++)
			{
				Hashtable connHash = (Hashtable) virSerialConnList[i];

				FspVirSerialSvrConnStatus temp =
					new FspVirSerialSvrConnStatus();

				temp.mServerLparId = (UnsignedInt16)
					connHash.get(SERVER_LPAR_ID);

				temp.mVirSerialSlotNum = (UnsignedInt16)
					connHash.get(SERVER_VSLOT_NUMBER);

				// Only the final entry's slot number is kept, so the list order determines where
				// the next query resumes.
				if (i == (virSerialConnList.length - 1))
				{
					lastSlotId = temp.mVirSerialSlotNum.intValue();
				}

				temp.mResourceType = (UnsignedInt8)
					connHash.get(TYPE);

				temp.mResourceId = (UnsignedInt16)
					connHash.get(HMC_SLOT_ID);

				rtnVec.addElement(temp);
			}

			// MATCH_NUMBER must be present whenever the list is non-empty, because intValue is
			// called on it.
			UnsignedInt16 match = (UnsignedInt16)resp.get(MATCH_NUMBER);

			if (match.intValue() <= virSerialConnList.length)
			{
				break;
			}

			// The lpar bounds are reused unchanged; only the starting slot moves.
			minSlotId = new UnsignedInt16(lastSlotId);
		}

		FspVirSerialSvrConnStatus rtn[] =
			new FspVirSerialSvrConnStatus[rtnVec.size()];

		// Because the array is pre-sized to the vector's size, toArray fills it in place.
		rtn = (FspVirSerialSvrConnStatus[]) rtnVec.toArray(rtn);

		return rtn;
	}

	public UnsignedInt16 getVirSerialServerLparId()
	{
		return mServerLparId;
	}

	public UnsignedInt16 getVirSerialSlotNum()
	{
		return mVirSerialSlotNum;
	}

	public UnsignedInt8 getResourceType()
	{
		return mResourceType;
	}

	public UnsignedInt16 getResourceId()
	{
		return mResourceId;
	}
}
