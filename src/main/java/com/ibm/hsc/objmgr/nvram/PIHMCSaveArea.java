package com.ibm.hsc.objmgr.nvram;

/**
 * A managed system's save area as the console reads and writes it through the service
 * processor. The reading of the save area's records through the FSP file commands is not written
 * yet; PseudoSaveArea, which keeps only the partition names the hypervisor reports, is the save
 * area that runs.
 */
public abstract class PIHMCSaveArea implements SaveAreaInterface {
}
