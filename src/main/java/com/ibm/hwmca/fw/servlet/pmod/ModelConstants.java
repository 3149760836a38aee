package com.ibm.hwmca.fw.servlet.pmod;

/**
 * Names shared by the panel model and the reader of panel definitions.
 */
public interface ModelConstants
{
}
