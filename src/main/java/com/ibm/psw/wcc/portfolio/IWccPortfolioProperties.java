package com.ibm.psw.wcc.portfolio;

/**
 * IWccPortfolioProperties.
 * 
 * Property keys that may be used to access information from a WccPortfolioNode.
 */
public interface IWccPortfolioProperties
{
    // Copyright notice.
    static final String COPYRIGHT = "Example Licensed Internal Code (See Note)\n(C) Copyright Example Corporation 1990-2008\nProperty of Example. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Example Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'.";    

    /**
     * The key used to access the label property of a WccPortfolioNode. 
     */
    public static final String PORTFOLIO_ITEM_LABEL = "IWccPortfolioProperties.PORTFOLIO_ITEM_LABEL";

}
