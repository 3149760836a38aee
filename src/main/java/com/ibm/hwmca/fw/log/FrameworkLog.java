package com.ibm.hwmca.fw.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A problem log written by framework code: who wrote it, its error id, its reference code,
 * the user, and optionally the throwable and free text ("tower data") that explain it.
 */
public class FrameworkLog extends Log
{
    static final long serialVersionUID = -2838342233960418484L;

    /** Id of the "errors" log that framework logs go to. */
    public static final String LOG_ID = "FRAMEWORK";

    public static final byte CLASS_NAME_BLOCK = 1;
    public static final byte ERROR_ID_BLOCK = 2;
    public static final byte REFERENCE_CODE_BLOCK = 3;
    public static final byte THROWABLE_BLOCK = 4;
    public static final byte TOWER_DATA_BLOCK = 5;

    private final FrameworkClassLogInfo logInfo;
    private final short errorId;

    public FrameworkLog(FrameworkClassLogInfo logInfo, short errorId)
    {
        this(logInfo, (short) 0, errorId, errorId, null);
    }

    public FrameworkLog(FrameworkClassLogInfo logInfo, short errorId, Throwable throwable)
    {
        this(logInfo, (short) 0, errorId, errorId, throwable);
    }

    public FrameworkLog(FrameworkClassLogInfo logInfo, short user, short errorId, short referenceCode)
    {
        this(logInfo, user, errorId, referenceCode, null);
    }

    public FrameworkLog(FrameworkClassLogInfo logInfo, short user, short errorId, short referenceCode,
                        Throwable throwable)
    {
        super(logInfo.getComponentId(), ERROR_TYPE, user, LOG_ID);
        this.logInfo = logInfo;
        this.errorId = errorId;
        add(new LogBlock(CLASS_NAME_BLOCK, logInfo.getClassName()));
        add(new LogBlock(ERROR_ID_BLOCK, Short.toString(errorId)));
        add(new LogBlock(REFERENCE_CODE_BLOCK, Short.toString(referenceCode)));
        if (throwable != null)
        {
            StringWriter sw = new StringWriter();
            throwable.printStackTrace(new PrintWriter(sw));
            add(new LogBlock(THROWABLE_BLOCK, sw.toString()));
        }
    }

    public short getErrorId()
    {
        return errorId;
    }

    /**
     * Adds free text that explains the problem.
     */
    public void setTowerData(String text)
    {
        add(new LogBlock(TOWER_DATA_BLOCK, text));
    }

    /**
     * Logs this problem as an error.
     */
    public LogEntryId log()
    {
        return log(LogAttributes.ERROR_LOG);
    }
}
