package com.ibm.psw.wcc.context.adapter;

import com.ibm.psw.wcc.context.IWccContext;
import com.ibm.psw.wcc.portfolio.IWccPortfolioProperties;

/**
 * Makes the adapters through which the console's components see a context.
 */
public class WccContextAdapterFactory
{
    private WccContextAdapterFactory()
    {
    }

    public static IWccPortfolioContextAdapter createPortfolioContextAdapter(final IWccContext context)
    {
        return new IWccPortfolioContextAdapter() {
            public String getPortfolioItemLabel() {
                Object label = (context == null) ? null : context.getProperty(IWccPortfolioProperties.PORTFOLIO_ITEM_LABEL);
                return (label == null) ? "" : label.toString();
            }
        };
    }
}
