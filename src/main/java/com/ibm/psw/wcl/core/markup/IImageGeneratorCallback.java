package com.ibm.psw.wcl.core.markup;

import com.ibm.psw.wcl.core.RenderingContext;

import java.awt.Image;

/**
 * Makes the image a component sends the browser.
 */
public interface IImageGeneratorCallback
{
    public Image getImage(RenderingContext rc);
}
