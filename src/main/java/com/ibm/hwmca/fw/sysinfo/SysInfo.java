package com.ibm.hwmca.fw.sysinfo;

import com.ibm.hwmca.fw.HException;

/**
 * The interface for Systems Information subSystem.
 */
public interface SysInfo {

    /**
     * Get the data associated with Systems Information Objects.
     *                 
     * @return   SysInfoData containing the Systems Information data.
     * 
     * @throws HException  If a problem is encountered while getting the data.                  
     */
    public SysInfoData getSysInfoData() throws HException;
    
    /**
     * Get the data associated with Additional Actions tasks.
     *                 
     * @return   SysInfoData containing the Additional Actions data.
     * 
     * @throws HException  If a problem is encountered while getting the data.                  
     */
    public SysInfoData getAdditionalActionsData() throws HException;
    
    /**
     * 
     * Get tasklet name associated with Systems Information Objects.
     *
     * @return tasklet name.
     *
     * @throws HException  If a problem is encountered while getting the data. 
     */
    public String getSysInfoTaskletName() throws HException;
    
}
