package com.ibm.hsc.fsp.lockmgr;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspLockRecord;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * The locks that consoles hold on the service processor of one CEC: sets and resets this
 * console's lock records and reads the records a console holds, through the CEC's command helper.
 */
public class FspLockMgr
{
	private OmCecMgr mCecMgr;

	public FspLockMgr(OmCecMgr cecMgr)
	{
		mCecMgr = cecMgr;
	}

	private FspCmdHelper helper()
	{
		return mCecMgr.getCmdHelper();
	}

	/** The id by which the service processor knows this console. */
	public String getHmcId()
	{
		return OmConsoleMgr.getConsoleMgr().getHmcId();
	}

	/** Sets the lock records (16 bytes each); @return the request id of the locks */
	public UnsignedInt32 lock(int recNum, byte[] recData) throws PIHscServerException
	{
		try
		{
			return helper().setHmcLock(recNum, recData);
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0262", e);
		}
	}

	/** Resets the lock records (16 bytes each, the request id first). */
	public void unlock(int recNum, byte[] recData) throws PIHscServerException
	{
		try
		{
			helper().unlockRecords(recNum, recData);
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0262", e);
		}
	}

	/** The lock records that the console holds; null where locking is disabled. */
	public FspLockRecord[] getHmcLockStatus(String hmcId, boolean isSDMCConsole) throws PIHscServerException
	{
		try
		{
			return helper().getHmcLockStatus(hmcId, isSDMCConsole);
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("0262", e);
		}
	}

	public FspLockRecord[] getHmcLockStatus(String hmcId) throws PIHscServerException
	{
		return getHmcLockStatus(hmcId, false);
	}

	/** Resets every lock record that the console (another one, gone) holds. */
	public void forceUnlock(String hmcId) throws PIHscServerException
	{
		FspLockRecord[] records = getHmcLockStatus(hmcId);
		for (int i = 0; records != null && i < records.length; i++)
		{
			HMCLogger.log("FspLockMgr.forceUnlock " + records[i]);
			try
			{
				helper().unlockRecord(records[i]);
			}
			catch (PIHscCmdMgrException e)
			{
				throw new PIHscServerException("0262", e);
			}
		}
	}
}
