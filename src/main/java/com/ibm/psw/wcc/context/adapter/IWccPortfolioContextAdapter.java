package com.ibm.psw.wcc.context.adapter;

/**
 * A context as the portfolio shows it.
 */
public interface IWccPortfolioContextAdapter
{
    /** The label of the context's item in the portfolio. */
    public String getPortfolioItemLabel();
}
