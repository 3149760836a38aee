/*
 * Contract for VLAN traffic statistics on a managed system identified by a CEC id string: starting
 * and stopping the SNMP service, setting and reading the polling frequency, and fetching the
 * statistics as beans.
 */
package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PILparVlanStatisticsDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Vector;

public interface VlanTrafficStatInterface {

    public void startSNMPService(String CEC_id)
                                       throws PIHscClientException;

    public void stopSNMPService(String CEC_id)
                                       throws PIHscClientException;

    public void setVlanStatPollingFrequency(int frequency, String CEC_id)
                                        throws PIHscClientException;

    /**
     * The frequency is read back as a vector of the same statistics bean type that
     * getVlanTrafficStatistics returns, not as a single number.
     */
    public Vector<PILparVlanStatisticsDataBean> getVlanStatPollingFrequency(
                                                 String CEC_id)
                                        throws PIHscClientException;

    public Vector<PILparVlanStatisticsDataBean> getVlanTrafficStatistics(
                                                  String CEC_id)
                                        throws PIHscClientException;
}
