package com.ibm.psw.wcl.components.viewer;

import com.ibm.psw.wcl.core.WContainer;

/**
 * The support area of a viewer, where the application adds what goes with the view.
 */
public class ViewerContributionContainer extends WContainer
{
}
