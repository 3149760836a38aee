package com.ibm.hwmca.fw.net.msg.spi;

import com.ibm.hwmca.fw.net.msg.MessageTarget;
import com.ibm.hwmca.fw.net.msg.impl.Connection;

import java.io.IOException;

/**
 * The MessageService interface must be implemented when creating a
 * new message service for delivery of messages from one peer to another.
 * A MessageService is responsible for
 * building the MessageTargets that are used to connect peers to a peer
 * they wish to communicate with.
 * <br><br>
 * If a MessageService is implemented to target a specific peer that 
 * cannot occur messages from other peers, then any attempt to 
 * send a message other than to that peer, it is expected that CanNotHandleException will
 * be thrown.
 * <br>
 */
public interface MessageService
{
	/**
	 * Returns a MessageTarget that describes how other peers can
	 * communicate with this would-be sender.
	 *
	 * @return a MessageTarget instance
	 */
	public MessageTarget getLocalMessageTarget();
	
	/**
	 * Returns a numeric, non-negative, non-zero weight describing how costly it is
	 * to use this transport to reach a remote target.
	 *
	 * @return the transport cost
	 */
	public int getRelativeTransportCost();
	
	/**
	 * Sets the relative tranport cost between this target and the local peer.  
	 * Constraints are the same as getRelativeTransportCost().
	 *
	 * @param weight the weight to use (see getRelativeTransportCost)
	 */
	public void setRelativeTransportCost(int weight);
	
	/**
	 * Returns a string describing the type of technology that this message
	 * service uses. 
	 *
	 * @return the technology type as a descriptive string, cannot be null.
	 */
	public String getTechnologyType();
	
	/**
	 * Sets the technology type for this tranport.  Constraints are the same
	 * as for getTechnologyType().
	 *
	 * @param type the type to set it too
	 */
	public void setTechnologyType(String type);
	
	/**
	 * Connects to the specified remote MessageTarget using the attributes of
	 * the specified LocalMessageTarget.
	 *
	 * @param target The remote MessageTarget to connect to
	 * @param receiverClass The className that will be used on the remote MessageTarget
	 * @exception IOException will be thrown if the MessageService was able to process the
	 * remote MessageTarget, but was unable to make the connection successfully.
	 * @exception CanNotHandleException should be thrown if the MessageService does not know
	 * how to process the MessageTarget class that was specified.
	 * @return the connection which provides communication between peers.
	 */
	public Connection connect(MessageTarget target,String receiverClass)
			throws IOException,CanNotHandleException;
}
