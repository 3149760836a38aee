/*
 * Fetches system-wide metered processor data from the hypervisor and packs it into one
 * FspMeteredCodProcessorInfo. The command takes no arguments, and its response table supplies four
 * scalar values plus a list of per-entry tables. The method flattens that list into an array of
 * hours-left values before building the result object.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.client.FspMeteredCodProcessorInfo;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspMeteredCodProcessorInfoCmd
{
    private static final String             GET_METERED_COD_PROCESSOR_INFO      = "GET_METERED_COD_PROCESSOR_INFO";
  // The following are returned from response
    private static final String             CURR_METERED_PROCS_IN_USE           = "CURR_METERED_PROCS_IN_USE";
    private static final String             UNLICENSED_METERED_PROCS_AVAIL      = "UNLICENSED_METERED_PROCS_AVAIL";
    private static final String             ENABLED_METERED_PROCDAYS_LEFT       = "ENABLED_METERED_PROCDAYS_LEFT";
    private static final String             METERED_PROC_STATE                  = "METERED_PROC_STATE";
    private static final String             HOURS_LEFT_LIST                     = "HOURS_LEFT_LIST";
    private static final String             HOURS_LEFT                          = "HOURS_LEFT";

    /**
     * returns a FspMeteredCodProcessorInfo object that represents the system-wide metered capacity on Demand information.
     * @param cmdMgr
     * @return
     * @throws PIHscCmdMgrException
     */

     FspMeteredCodProcessorInfo getMeteredCodProcessorInfoCmd(FSPCmdMgr cmdMgr)
                                             throws PIHscCmdMgrException
     {
         Hashtable response = cmdMgr.doPhypCommand(GET_METERED_COD_PROCESSOR_INFO, null);
         Object[] hoursLeftList;
         UnsignedInt16[] hoursLeftPerProcList;

         // HOURS_LEFT_LIST is an array of Hashtables that each hold one HOURS_LEFT value; the
         // output array has the same length and order, and an empty list gives an empty array.
         hoursLeftList = (Object[])response.get(HOURS_LEFT_LIST);
         hoursLeftPerProcList = new UnsignedInt16[hoursLeftList.length];
         for (int i = 0; i < hoursLeftList.length; i++)
         {
             // For example, a list of three tables holding 5, 0 and 12 under HOURS_LEFT yields the
             // array [5, 0, 12].
             Hashtable ht = (Hashtable) hoursLeftList[i];
             hoursLeftPerProcList[i] = (UnsignedInt16) ht.get(HOURS_LEFT);
         }
         // Arguments go in the constructor's order: processors in use, unlicensed processors
         // available, enabled processor days left, state, then the per-entry hours array.
         FspMeteredCodProcessorInfo meteredCodProcessorInfo = new FspMeteredCodProcessorInfo(
                                         (UnsignedInt32)response.get(CURR_METERED_PROCS_IN_USE),
                                         (UnsignedInt32)response.get(UNLICENSED_METERED_PROCS_AVAIL),
                                         (UnsignedInt16)response.get(ENABLED_METERED_PROCDAYS_LEFT),
                                         (UnsignedInt8)response.get(METERED_PROC_STATE),
                                         hoursLeftPerProcList);

         return meteredCodProcessorInfo;
     }
}
