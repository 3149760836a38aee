package com.ibm.hwmca.fw.servlet.pmod.impl.nodes;

import com.ibm.hwmca.fw.servlet.pmod.PanelModelException;
import com.ibm.hwmca.fw.servlet.pmod.impl.ParseCompleteVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of a panel definition, with its id and its child elements.
 */
public class Node
{
	private final String id;
	private final List children = new ArrayList();

	public Node(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public void add(Node child)
	{
		children.add(child);
	}

	public List getChildren()
	{
		return children;
	}

	/** The elements below this one, depth first. */
	public List descendents()
	{
		List result = new ArrayList();
		for (int i = 0; i < children.size(); i++) {
			Node child = (Node) children.get(i);
			result.add(child);
			result.addAll(child.descendents());
		}
		return result;
	}

	/**
	 * Told that the whole definition is read; an element puts off work on its components to the
	 * visitor here.
	 */
	public void parseComplete(ParseCompleteVisitor visitor) throws PanelModelException
	{
	}
}
