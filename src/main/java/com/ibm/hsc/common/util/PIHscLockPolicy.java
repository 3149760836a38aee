/*
 * Maps a task name to a lock type and a lock level for one CIM class. The private constructor
 * picks a task table from the class name, ignoring case. Any other name gets the generic
 * create/enum/get/set/delete/query table. It then indexes each row by its lowercased task name.
 * The static getPIHscLockPolicy methods keep one instance per class key in a shared Hashtable.
 * getLockType and getLockLevel look the task up in that index, fall back to the generic instance
 * when a specific table lacks the task, and turn the row's string codes into int values.
 */
package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.rep.v50.R50LockPolicy;

import java.util.Enumeration;
import java.util.Hashtable;

public class PIHscLockPolicy extends R50LockPolicy
{
	/**
	 * Maps a lowercased task name to its row index in mTaskPolicy. If a table has a duplicate
	 * name, the last row's index wins because put overwrites.
	 */
	private Hashtable mTaskPolicyHash = new Hashtable();
	/**
	 * Shared cache keyed by the class name as the caller spelled it, or by GENERIC_POLICY. Lookups
	 * here are case-sensitive, so differently cased names get separate but equivalent instances.
	 */
	private static Hashtable sLockPolicyHash = new Hashtable();
	private static final String GENERIC_POLICY = "Generic";
	/**
	 * Lock-level codes returned by getLockLevel. The lock utilities choose CEC sub-locks from
	 * levels 3, 5 and 9-12, and partition sub-locks from levels 6 and 13-15.
	 */
	public static final int LOCK_LEVEL_UNKNOWN = 0;
	public static final int LOCK_LEVEL_CEC = 1;
	public static final int LOCK_LEVEL_PARTITION = 2;
	public static final int LOCK_LEVEL_CEC_CMD = 3;
	public static final int LOCK_LEVEL_CEC_INST = 5;
	public static final int LOCK_LEVEL_PARTITION_INST = 6;
	public static final int LOCK_LEVEL_CEC_SAVE_AREA = 9;
	public static final int LOCK_LEVEL_CEC_MEM = 10;
	public static final int LOCK_LEVEL_CEC_CPU = 11;
	public static final int LOCK_LEVEL_CEC_IO = 12;
	public static final int LOCK_LEVEL_PARTITION_MEM = 13;
	public static final int LOCK_LEVEL_PARTITION_CPU = 14;
	public static final int LOCK_LEVEL_PARTITION_IO = 15;
	public static final int LOCK_LEVEL_FRAME = 16;
	public static final int LOCK_LEVEL_NOT_DEFINED = 99;
	
	/**
	 * Each row is {task name, lock type code, lock level code}; getLockType reads column 1 and
	 * getLockLevel reads column 2. Unrecognized classes use this table, and specific tables fall
	 * back to it for tasks they lack.
	 */
	private static final String[][] sGenericTaskPolicy =
	{ 
		{ "createInstance", "LT_WRITE", "LL_UNKNOWN" },
		{ "enumInstances",  "LT_READ",  "LL_UNKNOWN" },
		{ "getInstance",    "LT_READ",  "LL_UNKNOWN" },
		{ "setInstance",    "LT_WRITE", "LL_UNKNOWN" },
		{ "deleteInstance", "LT_WRITE", "LL_UNKNOWN" },
		{ "execQuery",      "LT_READ",  "LL_UNKNOWN" },
	};
	
	/**
	 * A NOT_DEF row makes getLockType return -1 and getLockLevel return LOCK_LEVEL_NOT_DEFINED
	 * (99). A task missing from the table behaves differently: it falls back to the generic table.
	 */
	private static final String[][] sConsoleTaskPolicy =
    {
	    { "GetCECs",           "LT_READ",  "LL_CEC" },
	    { "GetCECsTimeout",    "NOT_DEF",  "NOT_DEF" },
	    { "GetCECsNonBlocking", "NOT_DEF",  "NOT_DEF" },
	    { "DeleteCEC",         "LT_WRITE", "LL_CEC" },
	};
	
	/**
	 * Holds the class this instance serves, or GENERIC_POLICY for the fallback table;
	 * isGenericPolicy tests it to end the fallback recursion.
	 */
	private String mClassName;
	private String[][] mTaskPolicy;
	
	
	/**
	 * Only getPIHscLockPolicy calls this, and it caches the result. A null className throws
	 * NullPointerException.
	 */
	private PIHscLockPolicy(String className)
	{
	    mClassName = className;
		
		if (className.equalsIgnoreCase("IBMHSC_ComputerSystem"))
		{
			mTaskPolicy = sCecTaskPolicy;
		}
        else if (className.equalsIgnoreCase("IBMHSC_Partition"))
		{
			mTaskPolicy = sPartitionTaskPolicy;
		}
		else if (className.equalsIgnoreCase("IBMHSC_SystemProfile"))
		{
			mTaskPolicy = sSysProfTaskPolicy;
		}
		else if (className.equalsIgnoreCase("IBMHSC_Frame"))
		{
			mTaskPolicy = sFrameTaskPolicy;
		}
        else if (className.equalsIgnoreCase("IBMHSC_Console"))
        {
            mTaskPolicy = sConsoleTaskPolicy;
        }
		else
		{
			mTaskPolicy = sGenericTaskPolicy;
			// Setting the name to GENERIC_POLICY makes isGenericPolicy true, so a lookup that
			// misses here stops instead of recursing into the generic instance again.
			mClassName = GENERIC_POLICY;
		}
		// Keys are lowercased, and both lookup methods lowercase their argument, so task names
		// match regardless of case.
		for (int i = 0; i < mTaskPolicy.length; i++)
		{
			mTaskPolicyHash.put(mTaskPolicy[i][0].toLowerCase(), new Integer(i));
		}
	}

	/**
	 * Returns the shared generic instance, creating and caching it on first use. Both lookup
	 * methods call this for their fallback.
	 */
	public static PIHscLockPolicy getPIHscLockPolicy()
	{
	    String className = GENERIC_POLICY;
	    PIHscLockPolicy hlp = (PIHscLockPolicy)sLockPolicyHash.get(className);
	    if (hlp == null)
	    {
	        hlp = new PIHscLockPolicy(className);
	        sLockPolicyHash.put(className, hlp);
	    }
	    return hlp;
	}

	/**
	 * Names outside the five recognized classes become GENERIC_POLICY; for example,
	 * "IBMHSC_LparProfile" gets the generic table. The log line runs only when a new instance is
	 * created.
	 */
	public static PIHscLockPolicy getPIHscLockPolicy(String className)
	{
	    if (className.equalsIgnoreCase("IBMHSC_ComputerSystem") ||
                 className.equalsIgnoreCase("IBMHSC_Partition") ||
                     className.equalsIgnoreCase("IBMHSC_SystemProfile") || 
                         className.equalsIgnoreCase("IBMHSC_Console") ||
                             className.equalsIgnoreCase("IBMHSC_Frame"))
	    {
	        // ok
	    }
	    else
	    {
	        className = GENERIC_POLICY;
	    }

	    PIHscLockPolicy hlp = (PIHscLockPolicy)sLockPolicyHash.get(className);
	    if (hlp == null)
	    {
	        hlp = new PIHscLockPolicy(className);
	        sLockPolicyHash.put(className, hlp);
	    	HMCLogger.info("acomutlD", className + " PIHscLockPolicy found");            
	    }
	    return hlp;
	}
	
	/**
	 * This is the namespace that PIHscLockUtils and PIHscLockUtils2 require before they return a
	 * lock.
	 */
	public String getNameSpace()
	{
	    return "root/ibmhscS1_0";
    }
	
	private boolean isGenericPolicy()
	{
		return mClassName.equalsIgnoreCase(GENERIC_POLICY);
	}
	
	/**
	 * Returns 0 for LT_READ, 1 for LT_WRITE, 2 for LT_GREAD, 3 for LT_GWRITE and -1 for NOT_DEF. A
	 * task missing from both this table and the generic one, or a row with a null or unrecognized
	 * code, gets the default 1. Example: on the IBMHSC_Console policy, "getinstance" misses the
	 * console index, so the call recurses to the generic instance, which finds row 2 (LT_READ) and
	 * returns 0.
	 */
	public int getLockType(String taskname)
	{
		int lt = 1;
		
		// A null taskname throws NullPointerException here.
		Integer taskIndexInt = (Integer)(mTaskPolicyHash.get(taskname.toLowerCase()));
		if (taskIndexInt == null)
		{
		    if (!isGenericPolicy())
		    {
		        PIHscLockPolicy genericPolicy = getPIHscLockPolicy();
		        // The generic instance is searched only once; if it also misses, it logs and
		        // returns the write default.
		        return genericPolicy.getLockType(taskname);
		    }
			// task not found
			HMCLogger.info("acomutlD","getLockType: Task name " + taskname + " not found. WRITE lock is used.");
		}
		else
		{		
			int taskIndex = taskIndexInt.intValue();
			
			String ltype = mTaskPolicy[taskIndex][1];
			HMCLogger.info("acomutlD","Task name " + taskname + " found in Lock Policy " + mClassName);       
			
			if (ltype == null)
			{
				// wrong lock type
				HMCLogger.info("acomutlD","Wrong lock type for " + taskname + ". WRITE lock is used.");
			}
			else if (ltype.equalsIgnoreCase("LT_READ"))
			{
				lt = 0;                
			}
			else if (ltype.equalsIgnoreCase("LT_WRITE"))
			{
				lt = 1;                
			}
			else if (ltype.equalsIgnoreCase("LT_GREAD"))
			{
				lt = 2;                
			}
			else if (ltype.equalsIgnoreCase("LT_GWRITE"))
			{
				lt = 3;                
			}
			else if (ltype.equalsIgnoreCase("NOT_DEF"))
			{
				lt = -1;                
			}
			else
			{
				// wrong lock type
				HMCLogger.info("acomutlD","Wrong lock type for " + taskname + ". WRITE lock is used.");
			}			
		}
		return lt;
	}
	
    /**
     * Returns one of the LOCK_LEVEL_ constants for the row's level code. A task found in neither
     * table, or a null or unrecognized code, gives LOCK_LEVEL_UNKNOWN (0). Example: on the console
     * policy, "GetCECsTimeout" is row 1, and its NOT_DEF maps to 99; "DeleteCEC" maps LL_CEC to 1.
     */
    public int getLockLevel(String taskname)
    {
        int level = LOCK_LEVEL_UNKNOWN;
        
        Integer taskIndexInt = (Integer)(mTaskPolicyHash.get(taskname.toLowerCase()));
        if (taskIndexInt == null)
        {
            HMCLogger.info("acomutlD","getLockLevel: Task name " + taskname + " not found in Lock Policy " + mClassName);
            if (!isGenericPolicy())
            {
                PIHscLockPolicy genericPolicy = getPIHscLockPolicy();
    			HMCLogger.info("acomutlD","getLockLevel: use generic policy.");
                return genericPolicy.getLockLevel(taskname);
            }
   			// task not found
   			HMCLogger.info("acomutlD","getLockLevel: Task name " + taskname + " not found.");
            return level;
            
        }
        else
        {     
            int taskIndex = taskIndexInt.intValue(); 
                   
            String levelStr = mTaskPolicy[taskIndex][2];
			HMCLogger.info("acomutlD","getLockLevel: Task name " + taskname + " found in Lock Policy " + mClassName);       
			HMCLogger.info("acomutlD","getLockLevel: lock level = " + levelStr);
			if (levelStr == null)
            {
                // unknown lock level
    			HMCLogger.info("acomutlD","getLockLevel: Unknown lock level for " + taskname);
                return LOCK_LEVEL_UNKNOWN;
            }    
            
            if (levelStr.equalsIgnoreCase("LL_UNKNOWN"))
            {
                level = LOCK_LEVEL_UNKNOWN;
            }
            else if (levelStr.equalsIgnoreCase("NOT_DEF"))
            {
                level = LOCK_LEVEL_NOT_DEFINED;
            }
            else if (levelStr.equalsIgnoreCase("LL_CEC"))
            {
                level = LOCK_LEVEL_CEC;
            }
            else if (levelStr.equalsIgnoreCase("LL_LPAR"))
            {
                // The tables spell partition levels as LL_LPAR codes, which map to the PARTITION
                // constants. Likewise, LL_CEC_PROC and LL_LPAR_PROC map to the CPU constants.
                level = LOCK_LEVEL_PARTITION;
            }
            else if (levelStr.equalsIgnoreCase("LL_CEC_CMD"))
			{
				level = LOCK_LEVEL_CEC_CMD;
			}
            else if (levelStr.equalsIgnoreCase("LL_CEC_INST"))
            {
                level = LOCK_LEVEL_CEC_INST;
            }
            else if (levelStr.equalsIgnoreCase("LL_LPAR_INST"))
            {
                level = LOCK_LEVEL_PARTITION_INST;
            }
            else if (levelStr.equalsIgnoreCase("LL_CEC_SA"))
            {
                level = LOCK_LEVEL_CEC_SAVE_AREA;
            }
            else if (levelStr.equalsIgnoreCase("LL_CEC_MEM"))
            {
                level = LOCK_LEVEL_CEC_MEM;
            }
            else if (levelStr.equalsIgnoreCase("LL_CEC_PROC"))
            {
                level = LOCK_LEVEL_CEC_CPU;
            }
            else if (levelStr.equalsIgnoreCase("LL_CEC_IO"))
            {
                level = LOCK_LEVEL_CEC_IO;
            }
            else if (levelStr.equalsIgnoreCase("LL_LPAR_MEM"))
            {
                level = LOCK_LEVEL_PARTITION_MEM;
            }
            else if (levelStr.equalsIgnoreCase("LL_LPAR_PROC"))
            {
                level = LOCK_LEVEL_PARTITION_CPU;
            }
            else if (levelStr.equalsIgnoreCase("LL_LPAR_IO"))
            {
                level = LOCK_LEVEL_PARTITION_IO;
            }
            else if (levelStr.equalsIgnoreCase("LL_FRAME"))
            {
                level = LOCK_LEVEL_FRAME;
            }
            else
            {
                // unknown lock level
    			HMCLogger.info("acomutlD","getLockLevel: Unknown lock level for " + taskname);
            } 
        }
        return level;
    }
	        
	/**
	 * Writes every table row as "name, type, level" on its own line.
	 */
	public String toString()
	{
		StringBuffer sbuf = new StringBuffer();
		for (int i = 0; i < mTaskPolicy.length; i++)
		{
			sbuf.append(mTaskPolicy[i][0]);
			sbuf.append(", ");
			sbuf.append(mTaskPolicy[i][1]);
			sbuf.append(", ");
			sbuf.append(mTaskPolicy[i][2]);
			sbuf.append("\n");
		}
		return sbuf.toString();
	}
	
	/**
	 * Creates and caches policies for four classes, then prints every cached instance. Hashtable
	 * key order is unspecified, so the print order can vary.
	 */
	public static void main(String[] args)
	{
		getPIHscLockPolicy("IBMHSC_ComputerSystem");
		getPIHscLockPolicy("IBMHSC_Partition");
		getPIHscLockPolicy("IBMHSC_SystemProfile");
		getPIHscLockPolicy("IBMHSC_Frame");
	
		System.out.println("====PIHscLockPolicy====");
		Enumeration e = sLockPolicyHash.keys();
		while (e.hasMoreElements())
		{
			String className = (String) e.nextElement();
			PIHscLockPolicy hlp = (PIHscLockPolicy)sLockPolicyHash.get(className);
			System.out.println("====Tasks of " + className);
			System.out.println(hlp);
		}
		
	}
}
