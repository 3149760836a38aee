package com.ibm.psw.wcc.skins;

/**
 * Marks the style infos of the console's skins (the portfolio, taskbar, canvas and titlebar of
 * the console), which are looked up by the class of the component they style.
 */
public interface IWccSkinConstants
{
}
