package com.ibm.hwmca.fw.net.msg.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The transmit form of the objects that conversations exchange: their serialized bytes.
 */
public final class Encoder
{
	private Encoder()
	{
	}

	public static byte[] toXmitForm(Serializable object) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(object);
		}
		return bytes.toByteArray();
	}

	public static Object fromXmitForm(byte[] xmitForm) throws IOException, ClassNotFoundException
	{
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(xmitForm)))
		{
			return in.readObject();
		}
	}
}
