package com.ibm.hmc.common.cec;

/**
 * Constants of the Capacity on Demand functions.
 */
public interface CodConstants {
}
