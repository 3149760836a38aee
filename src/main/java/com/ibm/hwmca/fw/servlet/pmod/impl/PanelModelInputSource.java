package com.ibm.hwmca.fw.servlet.pmod.impl;

import com.ibm.hwmca.fw.servlet.pmod.PanelModelException;

import java.io.Reader;

/**
 * Where a panel definition is read from: its text, the name of its source (null where it has
 * none) and the strata its positions are reported in.
 */
public interface PanelModelInputSource
{
	public String getStrata();

	public String getSource();

	public Reader getReader() throws PanelModelException;
}
