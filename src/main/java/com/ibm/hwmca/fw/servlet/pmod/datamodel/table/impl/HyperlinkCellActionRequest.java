package com.ibm.hwmca.fw.servlet.pmod.datamodel.table.impl;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionEvent;
import com.ibm.hwmca.fw.servlet.pmod.impl.wcl.WclProxyRequest;
import com.ibm.psw.wcl.core.WComponent;

/**
 * The action of a hyperlink of a table cell: the panel's action listeners hear its event.
 */
public class HyperlinkCellActionRequest implements WclProxyRequest
{
	private final ModelActionEvent event;

	/**
	 * @param cell the cell of the link
	 */
	public HyperlinkCellActionRequest(WComponent cell, ModelActionEvent event)
	{
		this.event = event;
	}

	public void execute()
	{
		((PanelModel) event.getSource()).fireModelActionEvent(event);
	}
}
