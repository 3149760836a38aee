package com.ibm.hmc.cv.mom;

/**
 * Marks the classes of the managed-object model of this package.
 */
public interface CvCommonInterface
{
}
