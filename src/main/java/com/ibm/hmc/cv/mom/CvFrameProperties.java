package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ManagedObjectProperties;

/**
 * The properties of the frame-held objects of the model (frames and partitions).
 */
public interface CvFrameProperties extends ManagedObjectProperties
{
}
