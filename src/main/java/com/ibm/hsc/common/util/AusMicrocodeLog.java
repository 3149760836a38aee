package com.ibm.hsc.common.util;

import com.ibm.hwmca.fw.log.ClassLogInfo;
import com.ibm.hwmca.fw.log.Log;
import com.ibm.hwmca.fw.log.LogAttributes;
import com.ibm.hwmca.fw.log.LogBlock;
import com.ibm.hwmca.fw.log.LogEntryId;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A microcode error log of a console class: the class, its error id and the exception.
 */
public class AusMicrocodeLog extends Log {

    static final long serialVersionUID = 1L;

    public static final String LOG_ID = "AUSMICROCODE";

    public static final byte CLASS_NAME_BLOCK = 1;
    public static final byte ERROR_ID_BLOCK = 2;
    public static final byte THROWABLE_BLOCK = 4;
    public static final byte TOWER_DATA_BLOCK = 5;

    public AusMicrocodeLog(ClassLogInfo logInfo, short errorId, Throwable throwable) {
        super(logInfo.getComponentId(), ERROR_TYPE, (short) 0, LOG_ID);
        add(new LogBlock(CLASS_NAME_BLOCK, logInfo.getClassName()));
        add(new LogBlock(ERROR_ID_BLOCK, Short.toString(errorId)));
        if (throwable != null) {
            StringWriter sw = new StringWriter();
            throwable.printStackTrace(new PrintWriter(sw));
            add(new LogBlock(THROWABLE_BLOCK, sw.toString()));
        }
    }

    /**
     * Logs the entry as an error, with the text that explains it where there is one.
     */
    public LogEntryId writeEntry(String towerData) {
        if (towerData != null) {
            add(new LogBlock(TOWER_DATA_BLOCK, towerData));
        }
        return log(LogAttributes.ERROR_LOG);
    }
}
