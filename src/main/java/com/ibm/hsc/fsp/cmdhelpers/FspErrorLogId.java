package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.propertybean.sys.PlatformEventLogBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * Wraps GET_CURRENT_FSP_LOG_ENTRY_ID. Both overloads return a bean holding one event built from
 * LOG_ENTRY_ID and PLID, and both let command failures propagate.
 */
public class FspErrorLogId
{
    private static final String GET_CURRENT_FSP_LOG_ENTRY_ID = "GET_CURRENT_FSP_LOG_ENTRY_ID";
    private static final String LOG_ENTRY_ID = "LOG_ENTRY_ID";
    private static final String PLID = "PLID";


    FspErrorLogId() {}// end FspErrorLogId constructor

    

    /**
     * gets the current FSP log entry id.
     *
     * @param cmdMgr - FSPCmdMgr instance to use.
     * @param flags - command flags.
     * @return PlatformEventLogBean instance
     * @throws PIHscServerException for server issues.
     */
    PlatformEventLogBean getCurrentFspLogEntryIdCmd(FSPCmdMgr cmdMgr, 
                                                   UnsignedInt16 flags)
        throws PIHscServerException
    {
        // Flags travel as the single command parameter, rendered by UnsignedInt16.toString; null
        // flags throw NullPointerException.
        Hashtable response = cmdMgr.doFSPCommand(GET_CURRENT_FSP_LOG_ENTRY_ID, 
                                                 new String[] { flags.toString() } );

        PlatformEventLogBean bean = new PlatformEventLogBean();

        // add the information into the bean
        bean.addEvent((UnsignedInt32)response.get(LOG_ENTRY_ID),
                      (UnsignedInt32)response.get(PLID));

        return bean;

    }




    /**
     * gets the current FSP log entry id.
     *
     * @param cmdMgr - FSPCmdMgr instance to use.
     * @param flags - command flags.
     * @param locCode - location code of where to get the ids from
     * @return PlatformEventLogBean instance
     * @throws PIHscServerException for server issues.
     */
    PlatformEventLogBean getCurrentFspLogEntryIdCmd(FSPCmdMgr cmdMgr, 
                                                   UnsignedInt16 flags,
                                                   String locCode)
        throws PIHscServerException
    {
        // Same request, addressed to the given location code.
        Hashtable response = cmdMgr.doFSPCommand(GET_CURRENT_FSP_LOG_ENTRY_ID, 
                                                 new String[] { flags.toString() },
                                                 locCode);

        // A key missing from the response passes null into addEvent.
        PlatformEventLogBean bean = new PlatformEventLogBean();

        // add the information into the bean
        bean.addEvent((UnsignedInt32)response.get(LOG_ENTRY_ID),
                      (UnsignedInt32)response.get(PLID));

        return bean;

    }
}
