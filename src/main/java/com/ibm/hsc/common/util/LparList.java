package com.ibm.hsc.common.util;

import java.util.ArrayList;

/**
 * A list of partition ids, as the platform optimizer commands take them.
 */
public class LparList extends ArrayList<Integer>
{
	private static final long serialVersionUID = 1L;
}
