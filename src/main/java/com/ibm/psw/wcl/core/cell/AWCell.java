package com.ibm.psw.wcl.core.cell;

import com.ibm.psw.wcl.core.WContainer;

/**
 * A cell of a table, tree or taskbar, rendered by a cell renderer.
 */
public abstract class AWCell extends WContainer
{
}
