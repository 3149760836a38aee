package com.ibm.hwmca.fw.servlet.pmod.impl.wcl;

/**
 * Work on the components of a panel put off until the panel definition is read completely.
 */
public interface WclProxyRequest
{
	public void execute();
}
