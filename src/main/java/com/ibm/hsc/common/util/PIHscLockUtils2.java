/*
 * Resolves Lock objects for RClientObjectId identifiers in the root/ibmhscS1_0 namespace. Keys
 * arrive as an Enumeration of property names, and getKey fetches each value. The key names read,
 * the '*' split of partition names and the sub-lock suffixes agree with PIHscLockUtils, so an
 * object identified either way maps to the same lock id parts. Methods that take an identifier
 * return null when its namespace differs or no name is found.
 */
package com.ibm.hsc.common.util;

import com.ibm.hsc.lock.Lock;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Enumeration;

public class PIHscLockUtils2
{	
	/**
	 * The lock id is (namespace, CEC name), so partition and profile identifiers yield the lock of
	 * their CEC.
	 */
	public static Lock getCecLockInstance(RClientObjectId rid)
	{
	    String cecName = getCecName(rid);
	    Lock theLock = null;
	    
	    if (rid.getNameSpace().equalsIgnoreCase("root/ibmhscS1_0") &&
	            cecName != null)
	    {
	        theLock = Lock.getInstance("root/ibmhscS1_0", cecName);
	    }
	    return theLock;
	}

    /**
     * Chooses the key by class: Name for IBMHSC_ComputerSystem and SystemName for
     * IBMHSC_SystemProfile. IBMHSC_Partition and IBMHSC_LparProfile use the part of Name or
     * PartitionName after the first '*'. The enumeration is read once, and the last match wins.
     * Other classes, or a null enumeration, give null.
     */
    private static String getCecName(RClientObjectId rid)
    {
        rid.getNameSpace();
        String className = rid.getClassName();
        Enumeration e = rid.getKeys();
        
        String cecName = null;
        if (e != null)
        {
            if (className.equalsIgnoreCase("IBMHSC_ComputerSystem"))
            {
                while (e.hasMoreElements()) 
                {
                    String propName = (String) e.nextElement();
                    if (propName.equalsIgnoreCase("Name"))
                    {
                        // The value from getKey is cast to String, so a value of another type
                        // throws ClassCastException.
                        cecName = (String)rid.getKey(propName);
                    }
                }
            }
            else if (className.equalsIgnoreCase("IBMHSC_Partition"))
            {
                while (e.hasMoreElements()) 
                {
                    String propName = (String) e.nextElement();
                    if (propName.equalsIgnoreCase("Name"))
                    {
                        // properties are in format of partitionid*cecname
                        String partitionName = (String)rid.getKey(propName);
                        // Example: "3*sysA" gives "sysA". Without a '*', indexOf is -1, so the
                        // whole value is kept.
                        cecName = partitionName.substring(partitionName.indexOf("*") + 1);
                    }
                }
            }
            else if (className.equalsIgnoreCase("IBMHSC_LparProfile"))
            {
                while (e.hasMoreElements()) 
                {
                    String propName = (String) e.nextElement();
                    if (propName.equalsIgnoreCase("PartitionName"))
                    {
                        // properties are in format of partitionid*cecname
                        String partitionName = (String)rid.getKey(propName);
                        cecName = partitionName.substring(partitionName.indexOf("*") + 1);
                    }
                }
            }            
            else if (className.equalsIgnoreCase("IBMHSC_SystemProfile"))
            {
                while (e.hasMoreElements()) 
                {
                    String propName = (String) e.nextElement();
                    if (propName.equalsIgnoreCase("SystemName"))
                    {
                        cecName = (String)rid.getKey(propName);
                    }
                }
            }            
        }
        return cecName;
    }
    
    /**
     * Returns the unsplit partitionid*cecname value, or null for classes other than
     * IBMHSC_Partition and IBMHSC_LparProfile.
     */
    private static String getPartitionName(RClientObjectId rid)
    {
        String className = rid.getClassName();
        Enumeration e = rid.getKeys();
        
        String partitionName = null;
        if (e != null)
        {
            if (className.equalsIgnoreCase("IBMHSC_Partition"))
            {
                while (e.hasMoreElements()) 
                {
                    String propName = (String) e.nextElement();
                    if (propName.equalsIgnoreCase("Name"))
                    {
                        // properties are in format of partitionid*cecname
                        partitionName = (String)rid.getKey(propName);
                    }
                }
            }
            else if (className.equalsIgnoreCase("IBMHSC_LparProfile"))
            {
                while (e.hasMoreElements()) 
                {
                    String propName = (String) e.nextElement();
                    if (propName.equalsIgnoreCase("PartitionName"))
                    {
                        // properties are in format of partitionid*cecname
                        partitionName = (String)rid.getKey(propName);
                    }
                }
            }            
        }
        return partitionName;
    }
    
	/**
	 * Unless the namespace matches and a CEC name is found, it prints a message and returns null;
	 * otherwise the String overload builds the lock.
	 */
	public static Lock getCecSubLockInstance(RClientObjectId rid, int lockLevel)
	{
	    String cecName = getCecName(rid);
	    
	    if (rid.getNameSpace().equalsIgnoreCase("root/ibmhscS1_0") &&
	            cecName != null)
	    {
	        return getCecSubLockInstance(cecName, lockLevel);
	    }
	    System.out.println("error name space or cec name");
	    return null;
	}
	
	/**
	 * Builds (namespace, CEC name, suffix) for the six CEC sub-levels; for example,
	 * LOCK_LEVEL_CEC_SAVE_AREA (9) gives "__cecSave__". Other levels print a message and leave
	 * subLockId as initialized. Only a null cecName returns null, since the namespace isn't
	 * checked here.
	 */
	public static Lock getCecSubLockInstance(String cecName, int lockLevel)
	{
	    Lock theLock = null;
	    if (cecName != null)
	    {
	        String subLockId = "";
	        
		    switch(lockLevel)
		    {
				case PIHscLockPolicy.LOCK_LEVEL_CEC_CMD:    // 3
	                subLockId = "__cecCmd__";
				    break;	              
				case PIHscLockPolicy.LOCK_LEVEL_CEC_INST:   // 5
	                subLockId = "__cecInst__";
				    break;	              
				case PIHscLockPolicy.LOCK_LEVEL_CEC_SAVE_AREA:  // 9
	                subLockId = "__cecSave__";
				    break;	              
				case PIHscLockPolicy.LOCK_LEVEL_CEC_MEM:    // 10
	                subLockId = "__cecMem__";
				    break;	              
				case PIHscLockPolicy.LOCK_LEVEL_CEC_CPU:  // 11
	                subLockId = "__cecCpu__";
				    break;	              
				case PIHscLockPolicy.LOCK_LEVEL_CEC_IO:    // 12
	                subLockId = "__cecIo__";
				    break;	              
				default:
				    System.out.println("unknown cec subclass lock level");
				    break;	              
		    }
		    theLock = Lock.getInstance("root/ibmhscS1_0", cecName, subLockId);
	    }
	    
	    return theLock;
	}
	
	// properties are in format of partitionid*cecname
	public static Lock getPartitionSubLockInstance(RClientObjectId rid, int lockLevel)
	{
	    // The lock id is (namespace, CEC name, partition id, suffix) for level 6, 13, 14 or 15.
	    // Example: "12*sysB" at level 6 gives (root/ibmhscS1_0, sysB, 12, __lparInst__).
	    String nameSpace = rid.getNameSpace();
	    String cecName = null;
	    String partitionName = getPartitionName(rid);
	    String partitionId = null;
	    if (partitionName != null)
	    {
	        // The name must contain a '*'. Without one, pos is -1 and substring(0, -1) throws
	        // StringIndexOutOfBoundsException.
	        int pos = partitionName.indexOf("*");
	        partitionId = partitionName.substring(0, pos);
	        cecName = partitionName.substring(pos + 1);
	    }
	    
	    Lock theLock = null;
	    if (nameSpace.equalsIgnoreCase("root/ibmhscS1_0") &&
	            cecName != null && partitionId != null)
	    {
	        String subLockId = "";
	        switch(lockLevel)
	        {
	        	case PIHscLockPolicy.LOCK_LEVEL_PARTITION_INST: // 6
		            subLockId = "__lparInst__";
	            	break;
	        	case PIHscLockPolicy.LOCK_LEVEL_PARTITION_MEM:  // 13
		            subLockId = "__lparMem__";
	            	break;
	        	case PIHscLockPolicy.LOCK_LEVEL_PARTITION_CPU:  // 14
		            subLockId = "__lparCpu__";
	            	break;
	        	case PIHscLockPolicy.LOCK_LEVEL_PARTITION_IO:   // 15
				    subLockId = "__lparIo__";
	        		break;
	        	default:
	        	    System.out.println("unknown partition subclass lock level");
	        	    break;
	        }
	        String[] lockId = new String[4];
	        lockId[0] = "root/ibmhscS1_0";
	        lockId[1] = cecName;
	        lockId[2] = partitionId;
	        lockId[3] = subLockId;
		    theLock = Lock.getInstance(lockId);
	    }
	    
	    return theLock;
	}

	// properties are in format of partitionid*cecname
	public static Lock getPartitionLockInstance(RClientObjectId rid)
	{
	    // The lock id is (namespace, CEC name, partition id), the same first three parts as the
	    // four-part partition sub-lock ids. The same '*' rule applies, so the name must contain a
	    // '*'.
	    String nameSpace = rid.getNameSpace();
	    String cecName = null;
	    String partitionName = getPartitionName(rid);
	    String partitionId = null;
	    if (partitionName != null)
	    {
	        int pos = partitionName.indexOf("*");
	        partitionId = partitionName.substring(0, pos);
	        cecName = partitionName.substring(pos + 1);
	    }
	    
	    Lock theLock = null;
	    if (nameSpace.equalsIgnoreCase("root/ibmhscS1_0") &&
	            cecName != null && partitionId != null)
	    {
		    theLock = Lock.getInstance("root/ibmhscS1_0", cecName, partitionId);
	    }
	    
	    return theLock;
	}

	/**
	 * Reads the Name key only for IBMHSC_Frame identifiers; the lock id is (namespace, frame
	 * name). Other classes, or a null enumeration, give null.
	 */
	public static Lock getFrameLockInstance(RClientObjectId rid)
	{
	    String nameSpace = rid.getNameSpace();
        String className = rid.getClassName();
        Enumeration e = rid.getKeys();
        
        String frameName = null;
        if (e != null && className.equalsIgnoreCase("IBMHSC_Frame"))
        {
        	while (e.hasMoreElements()) 
			{
				String propName = (String) e.nextElement();
				if (propName.equalsIgnoreCase("Name"))
				{
					frameName = (String)rid.getKey(propName);
				}
			}
		}
	    
	    Lock theLock = null;
	    if (nameSpace.equalsIgnoreCase("root/ibmhscS1_0") &&
	            frameName != null)
	    {
		    theLock = Lock.getInstance("root/ibmhscS1_0", frameName);
	    }
	    
	    return theLock;
	}
}
