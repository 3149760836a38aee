/*
 * Table of outstanding requests keyed by Integer request id, each value an FSPCMReqTableEntry
 * holding the waiting thread and the reply once it arrives. Two side indexes back group commands:
 * one maps a group id to the Vector of its request ids, and one maps a command id to its request
 * id. The group addRow fills both and deleteRow removes from both, so rows must go through these
 * methods for the indexes to stay in step. ConsoleCmdMgr adds a row before sending, reads it after
 * waking and deletes it, and clear wakes or interrupts waiters when the connection state changes.
 */
package com.ibm.hsc.fsp;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.HardwareServerMessage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class FSPCMReqTable extends Hashtable
{

    /**
     * Group id to a Vector of request ids in insertion order; a list stays here even after it
     * becomes empty.
     */
    private Hashtable _groupIdTable;

    private Hashtable _cmdIdTable;

    public FSPCMReqTable()
    {
        super();
        _groupIdTable = new Hashtable();
        _cmdIdTable = new Hashtable();
    }


    /**
     * Entries from this form carry group and command ids of -1, so the side indexes are not
     * touched; an existing row with the same id is replaced.
     */
    public synchronized void addRow( int reqId,
            String cmd, Thread reqThread, FspCmdToken cmdToken, int evtType )
    {
        put(new Integer(reqId), new FSPCMReqTableEntry(reqId, cmd, reqThread, cmdToken, evtType));
    }

    // for adding group commands.  Will add new entry with grpID and cmdID.  Also
    // will update group ID table and cmdIDTable
    public synchronized void addRow(int reqId, String cmd, String asynchCmd,
            Thread reqThread, int groupId, int cmdId, FSPCMRespHdlr respHdlr)
    {
        put(new Integer(reqId), new FSPCMReqTableEntry(reqId, cmd, asynchCmd,
                reqThread, groupId, cmdId, respHdlr));

        // A group seen for the first time gets a new list, which is why it is put back into the
        // index afterwards.
        Vector reqIdList = (Vector) _groupIdTable.get(new Integer(groupId));
        if (reqIdList == null)
            reqIdList = new Vector();

        reqIdList.addElement(new Integer(reqId));
        _groupIdTable.put(new Integer(groupId), reqIdList);
        // One command id maps to one request id; adding the same command id again overwrites the
        // earlier mapping.
        _cmdIdTable.put(new Integer(cmdId), new Integer(reqId));//for faster searching

    }

    /**
     * The request id must be present; for a missing one, get returns null and the call to
     * getGroupId throws NullPointerException.
     */
    public synchronized void deleteRow(int reqId)
    {
        FSPCMReqTableEntry reqEntry = (FSPCMReqTableEntry) get(new Integer(reqId));

        int groupId = reqEntry.getGroupId();
        if (groupId != -1)
        {
            Vector groupV = (Vector) _groupIdTable.get(new Integer(groupId));
            Iterator groupI = groupV.iterator();

            while (groupI.hasNext())
            {
                try
                {
                    int nextReqId = ((Integer) groupI.next()).intValue();
                    // Only the first matching id is removed from the group list.
                    if (reqId == nextReqId)
                    {
                        groupI.remove();
                        break;
                    }
                }
                catch (Throwable t)
                { // we are trying to remove something that's already
                    // removed.
                }
            }
        }
        int cmdId = reqEntry.getCmdId();
        if (cmdId != -1)
            _cmdIdTable.remove(new Integer(cmdId));
        super.remove(new Integer(reqId));
    }

    /**
     * Replaces the row and returns the previous entry or null; the group and command indexes are
     * not updated.
     */
    public synchronized FSPCMReqTableEntry updateRow(int reqId,
            FSPCMReqTableEntry reqEntry)
    {
        return (FSPCMReqTableEntry) put(new Integer(reqId), reqEntry);
    }

    /**
     * The row must exist, or setResp is called on null.
     */
    public synchronized void setResponse(int reqId, HardwareServerMessage resp)
    {
        FSPCMReqTableEntry reqEntry = (FSPCMReqTableEntry) get(new Integer(reqId));
        reqEntry.setResp(resp);
    }

    public Object get(Object reqId)
    {
        return super.get(reqId);
    }

    /**
     * Values that are not FSPCMReqTableEntry are not stored, and null is returned as if no
     * previous value existed.
     */
    public synchronized Object put(Object reqId, Object value)
    {
        if (!(value instanceof FSPCMReqTableEntry))
            return null;
        return super.put(reqId, value);
    }

    /**
     * False for a missing row as well as for a row with group id -1.
     */
    public boolean isGroupCmd(int reqId)
    {
        boolean isGC = false;
        FSPCMReqTableEntry reqEntry = (FSPCMReqTableEntry) get(new Integer(reqId));
        if (reqEntry != null && reqEntry.getGroupId() != -1)
            isGC = true;
        return isGC;
    }

    public int[] getByGroupId(int groupId)
    {
        Vector groupList = (Vector) _groupIdTable.get(new Integer(groupId));
        // Null both for an unknown group and for one whose rows have all been deleted.
        if (groupList == null || groupList.size() == 0)
            return null;
        int[] reqIds = new int[groupList.size()];
        for (int i = 0; i < groupList.size(); i++)
            reqIds[i] = ((Integer) groupList.elementAt(i)).intValue();
        return reqIds;
    }

    /**
     * Unlike getByGroupId, a group whose rows were all deleted gives a zero-length array, not
     * null.
     */
    public int[] getCmdIds(int groupId)
    {
        Vector groupList = (Vector) _groupIdTable.get(new Integer(groupId));
        if (groupList == null)
            return null;
        int[] cmdIds = new int[groupList.size()];
        for (int i = 0; i < groupList.size(); i++)
        {
            int reqId = ((Integer) groupList.elementAt(i)).intValue();
            FSPCMReqTableEntry reqEntry = (FSPCMReqTableEntry) get(new Integer(
                    reqId));
            cmdIds[i] = reqEntry.getCmdId();
        }
        return cmdIds;
    }

    public FSPCMReqTableEntry getByCmdId(int cmdId)
    {
        try {
            // For an unknown command id the inner lookup gives null, Hashtable.get(null) throws
            // NullPointerException, and the catch turns that into a null result.
            return (FSPCMReqTableEntry) get(_cmdIdTable.get(new Integer(cmdId)));
        }
        catch (Throwable t) {
            return null;
        }
    }

    public boolean emptyGroup(int groupId)
    {
        // True both for an unknown group and for a group whose rows were all deleted.
        return getByGroupId(groupId) == null;
    }

    public void dumpTable()
    {
        HMCLogger.log("==== BEGIN ===");
        Enumeration tableI = keys();
        while (tableI.hasMoreElements())
        {
            FSPCMReqTableEntry nextEntry = (FSPCMReqTableEntry) get(tableI.nextElement());
            HMCLogger.log("Next Entry = " + nextEntry);
        }
        HMCLogger.log("==== END ===");
    }
    
    /**
     * In states 1 and 3 every row is removed and its waiter released; in other states
     * HARDWARE_SERVER_EVENT rows are kept and only the rest are handled. Each row is deleted
     * first, so a thread woken through its token finds no entry; ConsoleCmdMgr then throws "0255".
     * Rows without a token get an interrupt. Group threads are collected without duplicates, so a
     * group of three rows sent by one thread gets one interrupt, not three.
     */
    public void clear(int connState) {
		Enumeration enumeration = keys();
    		// since a group might send several commands, we need to avoid
    		// wake up several times.  Keep a list of non-duplicate thread 
    		// and wake them up at final
    		Vector groupThreads = new Vector();
		while( enumeration.hasMoreElements() ) { 
			Object key = enumeration.nextElement();	
			FSPCMReqTableEntry entry = (FSPCMReqTableEntry) get(key);
			if(connState == 1 || connState == 3){
				// we need to wakeup all threads
			} else if(entry.getEventType() == FSPCMReqTableEntry.HARDWARE_SERVER_EVENT){
				// don't handle hardware server event in other connection states
				continue;
			}
			// removed before its thread wakes, so the waiter finds no entry
			deleteRow(((Integer) key).intValue());
			Thread t = entry.getReqThread();
			// Every entry of a group thread is deferred. That thread is interrupted once
			// after the loop.
			if(entry.getGroupId() != -1){
		        if(!groupThreads.contains(t)) groupThreads.addElement(t);
		    } else {
                FspCmdToken cmdToken = entry.getCmdToken();
                if(cmdToken != null){
                    HMCLogger.log("wakeup thread " + t.getName());
                    cmdToken.wakeup();
                } else {
                    HMCLogger.log("interrupt thread " + t.getName());
                    t.interrupt();
                }
		    }
		}
		for(int i = 0; i< groupThreads.size(); i++) {
			Thread t = (Thread)groupThreads.elementAt(i);
            HMCLogger.log("interrupt group thread " + t.getName());
			t.interrupt();
		}
		
		// deleteRow has already removed each visited row; this empties the table completely for
		// states 1 and 3.
		if(connState == 1 || connState == 3){
			super.clear();
		}

    }
}
