package com.ibm.hsc.indication.client;

/**
 * Receives the errors an indication client meets while it reads or hands on events.
 */
public interface HSCIndicationErrLogger
{
	void logException(Throwable t);
}
