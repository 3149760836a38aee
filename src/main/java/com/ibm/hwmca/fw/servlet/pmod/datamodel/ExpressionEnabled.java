package com.ibm.hwmca.fw.servlet.pmod.datamodel;

/**
 * A model whose texts a panel definition sets: the text at an index (a list item, a column
 * heading, a tab or step name).
 */
public interface ExpressionEnabled
{
	public void setExpression(String text, int index);
}
