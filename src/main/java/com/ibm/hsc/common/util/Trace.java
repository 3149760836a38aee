package com.ibm.hsc.common.util;

/**
 * The console's trace, under the name this package's callers use; it is the framework trace.
 */
public class Trace extends com.ibm.hwmca.fw.util.Trace
{
}
