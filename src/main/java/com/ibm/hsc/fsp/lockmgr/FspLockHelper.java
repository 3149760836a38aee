package com.ibm.hsc.fsp.lockmgr;

import com.ibm.hmc.common.util.FspLocks;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspLockRecord;
import com.ibm.hsc.rep.RCimUtils;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObjectId;

import java.io.ByteArrayOutputStream;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * One request for locks on a CEC's service processor: the locks added (a CEC, a partition, the
 * NVRAM, memory ... of the objects named) are set together by lock() and reset together by
 * unlock(). Each lock is a 16-byte record: request id, flag (lock type in bits 28-31, number of
 * resource segments in bits 24-27, then one nibble a segment: lock-all in its upper two bits,
 * length less one in its lower two) and 8 bytes of resource: the mode of the lock (0 shared, 64
 * exclusive, or the subtype the caller gives), then for a partition its id.
 */
public class FspLockHelper
{
	/** Lock types of the records; the supplemental locks keep their FspLocks numbers. */
	public static final int LOCK_PA = FspLocks.PA_LOCK;
	public static final int LOCK_DUMP = FspLocks.DUMP_LOCK;
	public static final int LOCK_CODE_UPDATE = FspLocks.CODE_UPDATE_LOCK;
	public static final int LOCK_COLD_POWER_OFF = FspLocks.COLD_POWER_OFF_LOCK;
	public static final int LOCK_CEC = 5;
	public static final int LOCK_LPAR = 6;
	public static final int LOCK_NVRAM = 7;
	public static final int LOCK_MEM = 8;
	public static final int LOCK_HUGE_PAGE = 9;
	public static final int LOCK_MIGRATION = 10;
	public static final int LOCK_COD_CODE = 11;
	public static final int LOCK_MEM_DEFRAG = 12;

	private FspLockMgr mLockMgr;

	/** The mode of the locks added without one. */
	private int mLockRequest;

	private ByteArrayOutputStream mRecords = new ByteArrayOutputStream();

	private int mRecNum = 0;

	/** The request id of the locks set, null while they are not. */
	private UnsignedInt32 mReqId = null;

	public FspLockHelper(FspLockMgr lockMgr, int lockRequest)
	{
		mLockMgr = lockMgr;
		mLockRequest = lockRequest;
	}

	private void add(int lockType, int mode, boolean lockAll, int partitionId)
	{
		int segments = (partitionId < 0) ? 1 : 2;
		long flag = ((long) lockType << 28) | ((long) segments << 24) | ((lockAll ? 1L : 0L) << 22);
		byte[] rec = new byte[16];
		rec[4] = (byte) (flag >> 24);
		rec[5] = (byte) (flag >> 16);
		rec[8] = (byte) mode;
		if (partitionId >= 0)
		{
			rec[5] |= 0x01;  // second segment: two bytes
			rec[9] = (byte) (partitionId >> 8);
			rec[10] = (byte) partitionId;
		}
		mRecords.write(rec, 0, rec.length);
		mRecNum++;
	}

	/** The partition id of a partition object (its Name is id*system). */
	private static int partitionId(RObjectId rid) throws RException
	{
		String name = (String) rid.getObject().getProperty("Name");
		return Integer.parseInt(name.substring(0, name.indexOf('*')));
	}

	private static RObjectId objectId(CIMObjectPath cop) throws CIMException
	{
		return RCimUtils.getInstance().getRObjectId(cop);
	}

	public void addCecLock(RObjectId rid) throws RException
	{
		add(LOCK_CEC, mLockRequest, false, -1);
	}

	public void addNvramLock(RObjectId rid) throws RException
	{
		add(LOCK_NVRAM, mLockRequest, false, -1);
	}

	public void addNvramLock(CIMObjectPath cop)
	{
		add(LOCK_NVRAM, mLockRequest, false, -1);
	}

	public void addMemLock(RObjectId rid)
	{
		add(LOCK_MEM, mLockRequest, false, -1);
	}

	public void addMemLock(RObjectId rid, int mode, boolean lockAll)
	{
		add(LOCK_MEM, mode, lockAll, -1);
	}

	public void addHugePageLock(RObjectId rid)
	{
		add(LOCK_HUGE_PAGE, mLockRequest, false, -1);
	}

	public void addCecCoDCodeLock(RObjectId rid)
	{
		add(LOCK_COD_CODE, mLockRequest, false, -1);
	}

	public void addMemDefragCecLock(RObjectId rid, int mode, boolean lockAll)
	{
		add(LOCK_MEM_DEFRAG, mode, lockAll, -1);
	}

	public void addCecCodeUpdateLock(RObjectId rid, int mode, boolean lockAll) throws RException
	{
		add(LOCK_CODE_UPDATE, mode, lockAll, -1);
	}

	public void addCecCodeUpdateLock(CIMObjectPath cop, int mode, boolean lockAll)
	{
		add(LOCK_CODE_UPDATE, mode, lockAll, -1);
	}

	public void addCecPALock(RObjectId rid, int mode, boolean force) throws RException
	{
		add(LOCK_PA, mode, force, -1);
	}

	public void addCecPALock(CIMObjectPath cop, int mode, boolean force)
	{
		add(LOCK_PA, mode, force, -1);
	}

	public void addCecDumpLock(RObjectId rid, int mode, boolean force) throws RException
	{
		add(LOCK_DUMP, mode, force, -1);
	}

	public void addCecDumpLock(CIMObjectPath cop, int mode, boolean force)
	{
		add(LOCK_DUMP, mode, force, -1);
	}

	public void addCecColdPowerOffLock(RObjectId rid, int mode, boolean force) throws RException
	{
		add(LOCK_COLD_POWER_OFF, mode, force, -1);
	}

	public void addCecColdPowerOffLock(CIMObjectPath cop, int mode, boolean force)
	{
		add(LOCK_COLD_POWER_OFF, mode, force, -1);
	}

	public void addLparLock(RObjectId rid) throws RException
	{
		add(LOCK_LPAR, mLockRequest, false, partitionId(rid));
	}

	public void addLparLock(RObjectId rid, int mode, boolean lockAll) throws RException
	{
		add(LOCK_LPAR, mode, lockAll, partitionId(rid));
	}

	public void addLparLock(CIMObjectPath cop, int mode, boolean lockAll) throws CIMException, RException
	{
		add(LOCK_LPAR, mode, lockAll, partitionId(objectId(cop)));
	}

	public void addMigrationLock(RObjectId rid) throws RException
	{
		add(LOCK_MIGRATION, mLockRequest, false, partitionId(rid));
	}

	public void addMigrationLock(RObjectId rid, int mode, boolean lockAll) throws RException
	{
		add(LOCK_MIGRATION, mode, lockAll, partitionId(rid));
	}

	public void addMigrationLock(CIMObjectPath cop, int mode, boolean lockAll) throws CIMException, RException
	{
		add(LOCK_MIGRATION, mode, lockAll, partitionId(objectId(cop)));
	}

	/** Sets the locks added; @return their request id */
	public UnsignedInt32 lock() throws PIHscServerException
	{
		if (mRecNum == 0)
		{
			return null;
		}
		mReqId = mLockMgr.lock(mRecNum, mRecords.toByteArray());
		return mReqId;
	}

	/** As lock(); the timeout and retry count are the service processor's. */
	public UnsignedInt32 lock(int timeout, int retries) throws PIHscServerException
	{
		return lock();
	}

	/** Resets the locks set by lock(). */
	public void unlock() throws PIHscServerException
	{
		if (mReqId == null)
		{
			return;
		}
		byte[] data = mRecords.toByteArray();
		for (int i = 0; i < mRecNum; i++)
		{
			putReqId(data, i * 16, mReqId);
		}
		mLockMgr.unlock(mRecNum, data);
		mReqId = null;
	}

	/** Resets the locks of the request id (of this console). */
	public void unlockClientReq(UnsignedInt32 reqId) throws PIHscServerException
	{
		byte[] data = new byte[16];
		putReqId(data, 0, reqId);
		mLockMgr.unlock(1, data);
	}

	private static void putReqId(byte[] data, int offset, UnsignedInt32 reqId)
	{
		long id = reqId.longValue();
		for (int j = 0; j < 4; j++)
		{
			data[offset + j] = (byte) (id >> (3 - j) * 8);
		}
	}

	public Object[] queryPALock() throws PIHscServerException
	{
		return query(LOCK_PA);
	}

	public Object[] queryDumpLock() throws PIHscServerException
	{
		return query(LOCK_DUMP);
	}

	public Object[] queryCodeUpdateLock() throws PIHscServerException
	{
		return query(LOCK_CODE_UPDATE);
	}

	public Object[] queryColdPowerOffLock() throws PIHscServerException
	{
		return query(LOCK_COLD_POWER_OFF);
	}

	/** {request id, console id} of this console's lock of the type, null where it holds none. */
	private Object[] query(int lockType) throws PIHscServerException
	{
		String hmcId = mLockMgr.getHmcId();
		FspLockRecord[] records = mLockMgr.getHmcLockStatus(hmcId);
		for (int i = 0; records != null && i < records.length; i++)
		{
			if (records[i].getLockType() == lockType)
			{
				return new Object[] { records[i].getReqId(), records[i].getHmcId() };
			}
		}
		return null;
	}
}
