package com.ibm.hwmca.fw.net.msg;

import java.io.Serializable;

/**
 * A message of a conversation; it travels in its transmit form (util.Encoder).
 */
public abstract class Message implements Serializable
{
	static final long serialVersionUID = 1L;
}
