package com.ibm.hwmca.fw.interfaces;

import com.ibm.hwmca.base.util.BaseMessageText;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.util.Date;

/**
 * This interface allows the Common Service package to modify the ServiceHistorySummary object
 * without the Framework needing to know about this particular class.  The Common Service package
 * needs to add rows to the table.
 */
public interface ServiceHistorySummary
{
    /**
     * Implementations of addDataRow must accept an empty device, an empty message and a null
     * remark. ServiceHistorySummaryReadOnly extends this interface, so it still carries
     * addDataRow.
     */
    public int getServiceHistoryTableRowCount();

    /**
     *  Add a row of data to this table.
     *  @param failure_date: date that the problem was reported.
     *  @param action: action taken on behalf of the device.
     *  @param device: The name of the device associated with this problem.
     *        It can be empty, as for console problems.
     *  @param failure_code: the failure code of the problem.
     *  @param message: a message identifier if one is available.  It can be empty.
     *  @param remark: any description text supplied by the service agent.  It can be null.
     */
    public void addDataRow( Date failure_date,
                            int action,
                            String device,
                            String failure_code,
                            BaseMessageText message,
                            LocalizableText remark );

}
