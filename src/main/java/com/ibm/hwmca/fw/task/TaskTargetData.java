package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.managed.ManagedObject;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.NoSuchObjectIdException;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This is a class used by concrete PresentationTask instances to indicate information about a target for the task.
 * Instances of this class contain information about the ObjectId (target of the task), and the presentation task
 * run by this task.  This class is also used to maintain the Busy state for an object that is the target of a task.
 * An instance of this class should never have the Busy property set to false, and should never exist without the
 * Busy property (on the id object) being true.
 * 
 * Since no two instances of PresentationTask should be able to run against the same ObjectId concurrently, this
 * class can map PresentationTask instances to ObjectId instances.  This mapping is used to by the Task Launcher
 * interface to establish if it is currently legal to run a specific PresentationTask.
 */
public class TaskTargetData 
{
	private static final String TRACE_MASKT = "XFRMBTDT"; // tracing masks
	private static final String TRACE_MASKF = "XFRMBTDF";
	private static final String TRACE_MASKD = "XFRMBTDD";
	
	/**
	 * One entry per ObjectId, guarded by busyTargetMapMonitor. A later put for the same id
	 * replaces the earlier entry, so the task that added the id last owns it.
	 */
	private static Map<ObjectId,TaskTargetData> busyTargetMap = new HashMap<ObjectId,TaskTargetData>();
	private static Object busyTargetMapMonitor = new Object();
	/**
	 * Maps a task id to the ids that relockTargets sets Locked on, guarded by
	 * lockTargetMapMonitor. A later add for the same task replaces the earlier array.
	 */
	private static Map<Long,ObjectId[]> lockTargetMap = new HashMap<Long,ObjectId[]>();
	private static Object lockTargetMapMonitor = new Object();

	private ObjectId id = null;
	private PresentationTask task = null;
	
	/**
	 * Only instances of this class are allowed to create new TaskTargetData instances.
	 * 
	 * @param id - ObjectId of the object that is the target of the task.
	 * @param task - PresentationTask instance that is running a command against the Object identified by id.
	 */
	private TaskTargetData(ObjectId id, PresentationTask task)
	{
		this.id = id;
		this.task = task;
	}

	/**
	 * @return this instance's ObjectId object
	 */
	public ObjectId getObjectId()
	{
		return this.id;
	}
	
	/**
	 * @return this instance's PresentationTask instance.
	 */
	public PresentationTask getPresentationTask()
	{
		return this.task;
	}
	
	@Override
	public String toString()
	{
		return this.getClass().getSimpleName() + ": id=" + this.id.toString() + "; taskId=" + this.task.getTaskId();
	}
	
	/**
	 * Records the target only while TaskLauncher still reports the task as active; otherwise
	 * nothing is added. This does not set the Busy property itself.
	 */
	static void addBusyTarget(ObjectId id, long taskid)
	{
		Trace.trace(TRACE_MASKF, "-> TaskTargetData.addBusyTarget single(" + id + "," + taskid + ")");
		synchronized(TaskTargetData.busyTargetMapMonitor)
		{
			PresentationTask pt = TaskLauncher.getActiveTask(taskid);
			if(pt != null)
			{
				Trace.trace(TRACE_MASKF, "adding busy target: " + id);
				TaskTargetData.busyTargetMap.put(id, new TaskTargetData(id, pt));
			}
		}
		Trace.trace(TRACE_MASKF, "<- TaskTargetData.addBusyTarget single");
	}

	static void addBusyTargets(ObjectId[] ids, long taskid)
	{
		// A null ids array throws NullPointerException; an empty array adds nothing.
		Trace.trace(TRACE_MASKF, "-> TaskTargetData.addBusyTarget array(" + taskid + ")");
		synchronized(TaskTargetData.busyTargetMapMonitor)
		{
			PresentationTask pt = TaskLauncher.getActiveTask(taskid);
			if(pt != null)
			{
				for(int i=0;i<ids.length;i++)
				{
					Trace.trace(TRACE_MASKF, "adding busy target: " + ids[i]);
					TaskTargetData.busyTargetMap.put(ids[i], new TaskTargetData(ids[i], pt));
				}
			}
		}		
		Trace.trace(TRACE_MASKF, "<- TaskTargetData.addBusyTarget array");
	}
	
	/**
	 * Removes the entry only when it belongs to taskid, so one task cannot clear a target now
	 * owned by another task. When unbusy is true, Busy is set to false, and a target that no
	 * longer exists is ignored.
	 */
	static void removeBusyTarget(ObjectId id, long taskid, boolean unbusy)
	{
		Trace.trace(TRACE_MASKF, "-> TaskTargetData.removeBusyTarget(" + id + "," + taskid + ")");
		synchronized (TaskTargetData.busyTargetMapMonitor)
		{
			TaskTargetData data = TaskTargetData.busyTargetMap.get(id);
			if(data != null)
			{
				PresentationTask pt = data.getPresentationTask();
				if(taskid == pt.getTaskId())
				{
					// The entry is removed before Busy is cleared, so it is gone even if
					// setProperty fails.
					TaskTargetData.busyTargetMap.remove(id);
					if(unbusy)
					{
						try
						{
							Trace.trace(TRACE_MASKF, "unbusying target: " + id);
							ManagedObjectManager.getManagedObjectManager().setProperty(id, "Busy", Boolean.FALSE);
						}
						catch(NoSuchObjectIdException e) {}
					}
				}
			}
		}
		Trace.trace(TRACE_MASKF, "<- TaskTargetData.removeBusyTarget");
	}

	static void removeBusyTargets(ObjectId[] ids, long taskid, boolean unbusy)
	{
		Trace.trace(TRACE_MASKF, "-> TaskTargetData.removeBusyTargets array(" + taskid + ")");
		synchronized (TaskTargetData.busyTargetMapMonitor) 
		{
			for(int i=0;i<ids.length;i++)
			{
				TaskTargetData data = TaskTargetData.busyTargetMap.get(ids[i]);
				if(data != null)
				{
					PresentationTask pt = data.getPresentationTask();
					if(taskid == pt.getTaskId())
					{
						TaskTargetData.busyTargetMap.remove(ids[i]);
						if(unbusy)
						{
							try
							{
								Trace.trace(TRACE_MASKF, "unbusying target: " + ids[i]);
								ManagedObjectManager.getManagedObjectManager().setProperty(ids[i], "Busy", Boolean.FALSE);
							}
							catch(NoSuchObjectIdException e) {}
						}
					}
				}
			}
		}
		Trace.trace(TRACE_MASKF, "<- TaskTargetData.removeBusyTargets array");
	}

	/**
	 * Scans the whole map and clears every target owned by taskid.
	 */
	static void removeBusyTargets(long taskid, boolean unbusy)
	{
		Trace.trace(TRACE_MASKF, "-> TaskTargetData.removeBusyTargets taskid=" + taskid);
		synchronized (TaskTargetData.busyTargetMapMonitor)
		{
			Iterator<Map.Entry<ObjectId,TaskTargetData>> it = TaskTargetData.busyTargetMap.entrySet().iterator();
			while(it.hasNext()) 
			{
				Map.Entry<ObjectId,TaskTargetData> entry = it.next();
				TaskTargetData data = entry.getValue();
				if(taskid == data.getPresentationTask().getTaskId())
				{
					// Removal goes through the iterator; calling busyTargetMap.remove here would
					// make the next it.next() throw ConcurrentModificationException.
					it.remove();
					if(unbusy)
					{
						try
						{
							Trace.trace(TRACE_MASKF, "unbusying target: " + entry.getKey());
							ManagedObjectManager.getManagedObjectManager().setProperty(entry.getKey(), "Busy", Boolean.FALSE);
						}
						catch(NoSuchObjectIdException e) {}
					}
				}
			}
		}
		Trace.trace(TRACE_MASKF, "<- TaskTargetData.removeBusyTargets taskid");
	}

	/**
	 * Returns null when no task holds id as a busy target.
	 */
	public static TaskTargetData getBusyTargetData(ObjectId id)
	{
		Trace.trace(TRACE_MASKF, "-> TaskTargetData.getBusyTargetData(" + id + ")");
		TaskTargetData data = null;
		synchronized (TaskTargetData.busyTargetMapMonitor)
		{
			data = TaskTargetData.busyTargetMap.get(id);
		}
		Trace.trace(TRACE_MASKF, "<- TaskTargetData.getBusyTargetData(" + data + ")");
		return data;
	}
	
	static void addRelockTargets(ObjectId[] ids, long taskid)
	{
		Trace.trace(TRACE_MASKF, "-> TaskTargetData.addRelockTargets(" + taskid + ")");
		synchronized(TaskTargetData.lockTargetMapMonitor)
		{
			PresentationTask pt = TaskLauncher.getActiveTask(taskid);
			if(pt != null)
			{
				// Stores the caller's array reference, not a copy.
				TaskTargetData.lockTargetMap.put(taskid, ids);
			}
		}
		Trace.trace(TRACE_MASKF, "<- TaskTargetData.addRelockTargets");
	}
	
	static void relockTargets(long taskid)
	{
		Trace.trace(TRACE_MASKF, "-> TaskTargetData.relockTargets(" + taskid + ")");
		synchronized(TaskTargetData.lockTargetMapMonitor)
		{
			// remove() makes relocking happen at most once per add; a second call finds null and
			// does nothing.
			ObjectId[] ids = TaskTargetData.lockTargetMap.remove(taskid);
			for(int i=0;ids!=null&&i<ids.length;i++)
			{
				// Null entries and ids that are not ManagedObject instances are skipped. A target
				// that no longer exists is ignored.
				if((ids[i] != null)&&(ids[i].isInstanceOf(ManagedObject.class)))
				{
					try
					{
						Trace.trace(TRACE_MASKF, "locking target: " + ids[i]);
						ManagedObjectManager.getManagedObjectManager().setProperty(ids[i], "Locked", Boolean.TRUE);
					}
					catch(NoSuchObjectIdException e) {}
				}
			}
		}
		Trace.trace(TRACE_MASKF, "<- TaskTargetData.relockTargets");
	}
}
