package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ManagedObjectProperties;

/**
 * The properties of the system plan objects of the model.
 */
public interface CvSystemPlanProperties extends ManagedObjectProperties
{
}
