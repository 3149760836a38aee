package com.ibm.hwmca.fw.servlet.pmod.impl.nodes;

import com.ibm.hwmca.fw.servlet.pmod.PanelModelException;

import java.util.Iterator;

/**
 * Visits the elements of a panel definition: visit() calls common() for an element and each
 * element below it.
 */
public abstract class Visitor
{
	public void visit(Node root) throws PanelModelException
	{
		common(root);
		for (Iterator i = root.descendents().iterator(); i.hasNext();) {
			common((Node) i.next());
		}
	}

	public abstract void common(Node node) throws PanelModelException;
}
