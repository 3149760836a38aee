package com.ibm.hwmca.fw.log;

/**
 * Error ids of the logger. They lie in the block that FrameworkErrorIds.Log reserves
 * (16 to 31); the logger tasklet logs its own failures under them.
 */
public interface LogErrorIds
{
}
