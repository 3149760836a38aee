package com.ibm.hwmca.base.monitor;

/**
 * The result of a monitor condition: whether it is true.
 */
public class MonitorConditionResult
{
    private final boolean result;

    public MonitorConditionResult(boolean result)
    {
        this.result = result;
    }

    public boolean isTrue()
    {
        return result;
    }

    public String toString()
    {
        return "MonitorConditionResult(" + result + ")";
    }
}
