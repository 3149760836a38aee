package com.ibm.hwmca.fw.tasklet;

/**
 * Interface that provides necessary Tasklet methods.
 *
 */
public interface TaskletManagerIntf
{
	/**
	 * Terminate the Tasklet.
	 */
	public void terminate();

	/**
	 * Accept data from the client
	 * @param accept Data request.
	 * @return accepted data (may be null).
	 */
	public Object accept(String accept);

	/**
	 * Invoke an exit/method supported by the specific client/manager subclass.
	 * The format of the exitObject (request and response values) are dependent
	 * upon what the client exit handler supports.
	 * @param exitObject Exit specification object (may be null).
	 * @return exitResponseObject in a client-specific format (maybe null).
	 * @exception TaskletException Base class for Task exceptions.
	 */
	public Object invokeExitOnClient(Object exitObject) throws TaskletException;
}
