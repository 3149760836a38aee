package com.ibm.hwmca.fw.net.msg.impl;

/**
 * The codes of the message layer's set-up protocols (MessageLayer.constantToViewableString names
 * them) and of the frames of a conversation (MessageSenderImpl).
 */
public interface MessageConstants
{
	int SUCCESS = 0;
	int CLASS_NOT_FOUND = 2;
	int ILLEGAL_ACCESS = 4;
	int INSTANTIATION_FAILED = 5;
	int NOT_A_RECEIVER = 7;
	int BAD_PROTOCOL_LEVEL = 8;
	int HELLO = 1000;

	int FRAME_MESSAGE = 1;
	int FRAME_REQUEST = 2;
	int FRAME_RESPONSE = 3;
	int FRAME_HEARTBEAT = 4;
	int FRAME_CLOSE = 5;
}
