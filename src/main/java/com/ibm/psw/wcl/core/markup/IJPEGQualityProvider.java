package com.ibm.psw.wcl.core.markup;

/**
 * Tells the quality (0 to 1) that an image is sent as JPEG with.
 */
public interface IJPEGQualityProvider
{
    public float getJPEGQuality();
}
