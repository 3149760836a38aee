package com.ibm.hwmca.fw.tasklet.impl;

/**
 * First error data capture: the last lines of a tasklet conversation, at most a given number of
 * characters, kept so that an abnormal end can tell what led to it.
 */
public class FEDCTrail
{
	private final int size;
	private final StringBuffer trail = new StringBuffer();

	/**
	 * @param size the most characters kept; older lines are dropped first
	 */
	public FEDCTrail(int size)
	{
		this.size = size;
	}

	public synchronized void add(String line)
	{
		trail.append(line).append('\n');
		if (trail.length() > size) {
			trail.delete(0, trail.length() - size);
		}
	}

	public synchronized String toString()
	{
		return trail.toString();
	}
}
