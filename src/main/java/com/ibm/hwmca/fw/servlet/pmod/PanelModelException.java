package com.ibm.hwmca.fw.servlet.pmod;

import com.ibm.hwmca.fw.HException;

/**
 * A panel definition could not be read, or a panel model could not do what was asked.
 */
public class PanelModelException extends HException
{
	static final long serialVersionUID = -3761620442130287216L;

	public PanelModelException(String text)
	{
		super(text);
	}

	public PanelModelException(String text, Throwable cause)
	{
		super(text, cause);
	}
}
