package com.ibm.psw.wcc.common;

import com.ibm.psw.wcc.context.IWccContext;

/**
 * Something that belongs to a console context (a portfolio node, for instance).
 */
public interface IWccContextUser
{
    public void setContext(IWccContext context);

    public IWccContext getContext();
}
