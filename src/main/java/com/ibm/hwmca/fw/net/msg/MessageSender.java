package com.ibm.hwmca.fw.net.msg;

import java.io.IOException;

/**
 * The sending end of a conversation, given to its MessageReceiver once the conversation is set up.
 */
public interface MessageSender
{
	/** Sends a message that gets no answer. */
	void sendMessage(Message message) throws IOException;

	/**
	 * Sends a request and waits for the answer.
	 *
	 * @param timeout milliseconds to wait, 0 without limit
	 * @throws TimeoutException if no answer came in time
	 */
	Message sendRequest(Message message, long timeout) throws IOException;

	/** Sends a heartbeat at the interval (milliseconds) so that a lost partner is seen. */
	void startHeartbeat(long interval);

	/** Ends the conversation. */
	void terminate() throws IOException;

	boolean isTerminated();
}
