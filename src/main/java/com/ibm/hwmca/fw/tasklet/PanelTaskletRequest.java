package com.ibm.hwmca.fw.tasklet;

import java.util.Iterator;
import java.util.Map;

/**
 * A request to a panel tasklet; it carries the panel bean whose action sent it.
 */
public class PanelTaskletRequest extends TaskletRequest
{
	static final long serialVersionUID = -4151358012405396723L;

	public PanelTaskletRequest()
	{
	}

	/**
	 * A panel request with the identifier, flags and data of another request.
	 */
	public PanelTaskletRequest(TaskletRequest request)
	{
		super(request.getIdentifier(), request.isQuiet());
		setInitialRequest(request.isInitialRequest());
		setNormal(request.isNormal());
		setLocale(request.getLocale());
		for (Iterator i = request.getDataMap().entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			setData((String) e.getKey(), e.getValue());
		}
	}
}
