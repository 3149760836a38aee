package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PIFoDCodeInfoDataBean;
import com.ibm.hsc.client.PIFoDKeyDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Vector;

/***********************************************************
 *  The PIHSCFoDClient abstracts the communications between
 *  the Hardware Client and client callers. This class serves
 *  as a Façade.
 ***********************************************************/
public interface PIHSCFoDClient 
extends HmcClient
{
    /*
     * Set FoD Key 
     * 
     * @param String    
     * @return PIFoDKeyDataBean
     * @throw PIHscClientException
     */        
    public PIFoDKeyDataBean setFoDKey(String xmlString)
        throws PIHscClientException;

    /*
     * Set FoD Key 
     * 
     * @param int
     * @param int    
     * @param String
     * @return PIFoDKeyDataBean
     * @throw PIHscClientException
     */        
    public PIFoDKeyDataBean setFoDKey(int cec1, int cec2, 
        String xmlString)
            throws PIHscClientException;
    
    /*
     * Get FoD Order Info 
     * 
     * @param int
     * @return PIFoDCodeInfoDataBean
     * @throw PIHscClientException
     */        
    public PIFoDCodeInfoDataBean GetFoDOrderInfo(int type)
        throws PIHscClientException;

    /*
     * Set FoD Recovery 
     * 
     * @param     int
     * @throw PIHscClientException
     */    
    public void setFoDRecovery(int type)
        throws PIHscClientException;

    /*
     * Get FoD history log 
     * 
     * @throw PIHscClientException
     */    
    public Vector getFoDHistoryLog()
        throws PIHscClientException;
}
