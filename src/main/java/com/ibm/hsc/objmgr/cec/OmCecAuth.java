/*
 * Narrows the managed systems down to those the current user may access, appending their managers
 * to the caller's list. The system managers are intersected first with the optional cecList,
 * matched by Name or UserDefinedName, and then with the user's assigned MTMS list. An empty
 * assignment list returns without adding anything. A first entry of ALL: admits every candidate.
 */
package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.PIHmcAccessUtils;
import com.ibm.hsc.rep.RException;

import java.util.AbstractList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class OmCecAuth {

    /**
     * A null or empty cecList means all managed systems. authList receives OmCecMgr objects and is
     * only appended to, never cleared.
     */
    public static void getAuthCecList(AbstractList cecList, AbstractList authList) {

        HMCLogger.log(" --> getAuthCecList() called.");
        boolean allResources= false;
        Vector mtmsList = PIHmcAccessUtils.getAssignedMtmsList("cec");
        HMCLogger.log(" --> mtmsList -->"+mtmsList);
        if(mtmsList.size() ==0) {
            return;
        }
        if(mtmsList.get(0).equals("ALL:")) {
            HMCLogger.log("OmCecAuth.getAuthCecList() --> ALL:");
            allResources= true;
        }

        Hashtable allCecs = OmCecMgr.getCecMgrHash();
        Hashtable cecHash = new Hashtable();
        //If argument is not empty, then, get the authorized cec list from the intersection of argument and all managed cecs.
        if((cecList != null) && (cecList.size() != 0)) {
            Iterator iter = allCecs.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                OmCecMgr cecMgr = (OmCecMgr)allCecs.get(key);
                try
                {
                    String cecName = (String) cecMgr.getProperty("Name");
                    // A system matches if either its Name or its UserDefinedName is in cecList, so
                    // callers may pass either form. A manager whose property read throws is
                    // printed and skipped.
                    if(cecList.contains(cecName)) {
                        cecHash.put(key, cecMgr);
                    } else {
                        cecName = (String) cecMgr.getProperty("UserDefinedName");
                        if (cecList.contains(cecName)) {
                            cecHash.put(key, cecMgr);
                        }
                    }
                }
                catch (RException re)
                {
                    re.printStackTrace();
                }
            }
        }
        else {
            // Uses the shared manager table itself, not a copy; the loop below only reads it.
            cecHash = allCecs;
        }

        //Get the authorized cec list from the intersection of mtms list and cechash
        Enumeration keys = cecHash.keys();
        HMCLogger.log("authorized cec list");
        while(keys.hasMoreElements()) {
            OmCecMgr cecMgr = (OmCecMgr)cecHash.get(keys.nextElement());
            try
            {
                String cecMtms = (String) cecMgr.getProperty("Name");
                // Access is decided by Name alone, checked against the MTMS list, even when
                // cecList matched on UserDefinedName.
                if (allResources || mtmsList.contains(cecMtms)) {
                    HMCLogger.log("cec: "+cecMtms);
                    authList.add(cecMgr);
                }
            }
            catch (RException re)
            {
                re.printStackTrace();
            }
        }
    }

}
