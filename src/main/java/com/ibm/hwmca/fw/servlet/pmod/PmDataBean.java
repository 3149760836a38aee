package com.ibm.hwmca.fw.servlet.pmod;

/**
 * A bean whose properties a panel model shows and changes: a panel element named "x" reads
 * getX (or isX) and commits into setX.
 */
public interface PmDataBean
{
}
