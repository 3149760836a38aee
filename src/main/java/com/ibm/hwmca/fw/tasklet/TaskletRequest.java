package com.ibm.hwmca.fw.tasklet;

import java.util.Locale;

/**
 * A request to a tasklet: its named data, the identifier of the request, and whether it is
 * the initial request (the one that starts the tasklet) or a normal later one.
 */
public class TaskletRequest extends AbstractRequestResponse
{
	static final long serialVersionUID = -2226417007768269839L;

	private final Object identifier;
	private final boolean quiet;
	private boolean initialRequest = false;
	private boolean normal = true;
	private Locale locale = Locale.getDefault();

	public TaskletRequest()
	{
		this(null, false);
	}

	/**
	 * @param identifier identifies the request to whoever answers it; may be null
	 * @param quiet      true where the handling of this request is not traced
	 */
	public TaskletRequest(Object identifier, boolean quiet)
	{
		this.identifier = identifier;
		this.quiet = quiet;
	}

	public Object getIdentifier()
	{
		return identifier;
	}

	public boolean isQuiet()
	{
		return quiet;
	}

	public boolean isInitialRequest()
	{
		return initialRequest;
	}

	public void setInitialRequest(boolean initialRequest)
	{
		this.initialRequest = initialRequest;
	}

	/**
	 * @return false for a request that only tells the tasklet of an abnormal end
	 */
	public boolean isNormal()
	{
		return normal;
	}

	public void setNormal(boolean normal)
	{
		this.normal = normal;
	}

	public Locale getLocale()
	{
		return locale;
	}

	public void setLocale(Locale locale)
	{
		this.locale = locale;
	}
}
