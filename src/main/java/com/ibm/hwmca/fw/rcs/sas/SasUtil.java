package com.ibm.hwmca.fw.rcs.sas;

/**
 * Helpers for the XML that the enrollment data is sent in.
 */
public final class SasUtil
{
	private SasUtil()
	{
	}

	/**
	 * @return the text with the characters that XML attribute values reserve written as entities
	 */
	public static String convert4Xml(String text)
	{
		if (text == null)
		{
			return "";
		}
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
