/*
 * Builds Lock objects for CIM object paths in the root/ibmhscS1_0 namespace. Private helpers read
 * a CEC or partition name from the path's key properties, choosing the key by the path's class
 * name. The public methods check the namespace and that a name was found, then pass the name parts
 * to Lock.getInstance. Sub-lock methods add a suffix chosen from the PIHscLockPolicy lock-level
 * constants. Methods that take a path return null when its namespace differs or no name is found.
 */
package com.ibm.hsc.common.util;

import com.ibm.hsc.lock.Lock;

import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;

public class PIHscLockUtils
{	
	/**
	 * The lock id is (namespace, CEC name). Any class that getCecName handles works, so a
	 * partition or profile path yields the lock of its CEC.
	 */
	public static Lock getCecLockInstance(CIMObjectPath cop)
	{
	    String cecName = getCecName(cop);
	    Lock theLock = null;
	    
	    if (cop.getNameSpace().equalsIgnoreCase("root/ibmhscS1_0") &&
	            cecName != null)
	    {
	        theLock = Lock.getInstance("root/ibmhscS1_0", cecName);
	    }
	    return theLock;
	}

    /**
     * Gets the CEC name from the keys. IBMHSC_ComputerSystem uses Name, and IBMHSC_SystemProfile
     * uses SystemName. IBMHSC_Partition and IBMHSC_LparProfile use the part of Name or
     * PartitionName after the first '*'. Other classes, or a null key vector, give null. The loops
     * don't break, so the last matching key wins.
     */
    private static String getCecName(CIMObjectPath cop)
    {
        cop.getNameSpace();
        String className = cop.getObjectName();
        Vector objKeys = cop.getKeys();
        
        String cecName = null;
        if (objKeys != null)
        {
            if (className.equalsIgnoreCase("IBMHSC_ComputerSystem"))
            {
                for (Enumeration e = objKeys.elements();
                        e.hasMoreElements();)
                {
                    CIMProperty prop = (CIMProperty) e.nextElement();
                    if (prop.getName().equalsIgnoreCase("Name"))
                    {
                        // The key value is cast to String, so a value of another type throws
                        // ClassCastException.
                        cecName = (String)prop.getValue().getValue();;
                    }
                }
            }
            else if (className.equalsIgnoreCase("IBMHSC_Partition"))
            {
                for (Enumeration e = objKeys.elements();
                        e.hasMoreElements();)
                {
                    CIMProperty prop = (CIMProperty) e.nextElement();
                    if (prop.getName().equalsIgnoreCase("Name"))
                    {
                        // properties are in format of partitionid*cecname
                        String partitionName = (String)prop.getValue().getValue();;
                        // Example: "3*sysA" gives "sysA". With no '*', indexOf returns -1, so the
                        // whole value becomes the CEC name.
                        cecName = partitionName.substring(partitionName.indexOf("*") + 1);
                    }
                }
            }
            else if (className.equalsIgnoreCase("IBMHSC_LparProfile"))
            {
                for (Enumeration e = objKeys.elements();
                        e.hasMoreElements();)
                {
                    CIMProperty prop = (CIMProperty) e.nextElement();
                    if (prop.getName().equalsIgnoreCase("PartitionName"))
                    {
                        // properties are in format of partitionid*cecname
                        String partitionName = (String)prop.getValue().getValue();
                        cecName = partitionName.substring(partitionName.indexOf("*") + 1);
                    }
                }
            }            
            else if (className.equalsIgnoreCase("IBMHSC_SystemProfile"))
            {
                for (Enumeration e = objKeys.elements();
                        e.hasMoreElements();)
                {
                    CIMProperty prop = (CIMProperty) e.nextElement();
                    if (prop.getName().equalsIgnoreCase("SystemName"))
                    {
                        cecName = (String)prop.getValue().getValue();;
                    }
                }
            }            
        }
        return cecName;
    }
    
    /**
     * Returns the whole partitionid*cecname value for IBMHSC_Partition (Name key) or
     * IBMHSC_LparProfile (PartitionName key), and null for other classes. Callers split the value
     * themselves.
     */
    private static String getPartitionName(CIMObjectPath cop)
    {
        cop.getNameSpace();
        String className = cop.getObjectName();
        Vector objKeys = cop.getKeys();
        
        String partitionName = null;
        if (objKeys != null)
        {
            if (className.equalsIgnoreCase("IBMHSC_Partition"))
            {
                for (Enumeration e = objKeys.elements();
                        e.hasMoreElements();)
                {
                    CIMProperty prop = (CIMProperty) e.nextElement();
                    if (prop.getName().equalsIgnoreCase("Name"))
                    {
                        // properties are in format of partitionid*cecname
                        partitionName = (String)prop.getValue().getValue();;
                    }
                }
            }
            else if (className.equalsIgnoreCase("IBMHSC_LparProfile"))
            {
                for (Enumeration e = objKeys.elements();
                        e.hasMoreElements();)
                {
                    CIMProperty prop = (CIMProperty) e.nextElement();
                    if (prop.getName().equalsIgnoreCase("PartitionName"))
                    {
                        // properties are in format of partitionid*cecname
                        partitionName = (String)prop.getValue().getValue();
                    }
                }
            }            
        }
        return partitionName;
    }
    
	/**
	 * Makes the same checks as getCecLockInstance, then delegates to the String overload. If
	 * either check fails, it prints a message and returns null.
	 */
	public static Lock getCecSubLockInstance(CIMObjectPath cop, int lockLevel)
	{
	    String cecName = getCecName(cop);
	    
	    if (cop.getNameSpace().equalsIgnoreCase("root/ibmhscS1_0") &&
	            cecName != null)
	    {
	        return getCecSubLockInstance(cecName, lockLevel);
	    }
	    System.out.println("error name space or cec name");
	    return null;
	}
	
	/**
	 * The lock id is (namespace, CEC name, suffix). The namespace is fixed, and this overload
	 * doesn't check it. Only the six CEC sub-levels choose a suffix; for example, level 11
	 * (LOCK_LEVEL_CEC_CPU) gives "__cecCpu__". Any other level prints a message and leaves
	 * subLockId as initialized. Only a null cecName returns null.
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
	public static Lock getPartitionSubLockInstance(CIMObjectPath cop, int lockLevel)
	{
	    // The lock id has four parts: namespace, CEC name, partition id and a suffix for level 6,
	    // 13, 14 or 15. Example: "3*sysA" at level 14 gives (root/ibmhscS1_0, sysA, 3,
	    // __lparCpu__). Other levels print a message and leave subLockId as initialized.
	    String nameSpace = cop.getNameSpace();
	    String cecName = null;
	    String partitionName = getPartitionName(cop);
	    String partitionId = null;
	    if (partitionName != null)
	    {
	        // The name must contain '*', and it is split at the first one. With no '*', pos is -1
	        // and substring(0, -1) throws StringIndexOutOfBoundsException.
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
	public static Lock getPartitionLockInstance(CIMObjectPath cop)
	{
	    // The lock id is (namespace, CEC name, partition id), the same first three parts as the
	    // partition sub-locks. It is split by the same '*' rule, so the name must contain a '*'
	    // here as well.
	    String nameSpace = cop.getNameSpace();
	    String cecName = null;
	    String partitionName = getPartitionName(cop);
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
	 * Reads only IBMHSC_Frame paths, taking the frame name from the Name key; the lock id is
	 * (namespace, frame name). Paths of any other class return null.
	 */
	public static Lock getFrameLockInstance(CIMObjectPath cop)
	{
	    String nameSpace = cop.getNameSpace();
        String className = cop.getObjectName();
        Vector objKeys = cop.getKeys();
        
        String frameName = null;
        if (objKeys != null && className.equalsIgnoreCase("IBMHSC_Frame"))
        {
			for (Enumeration e = objKeys.elements(); e.hasMoreElements();)
			{
				CIMProperty prop = (CIMProperty) e.nextElement();
				if (prop.getName().equalsIgnoreCase("Name"))
				{
					frameName = (String)prop.getValue().getValue();;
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
