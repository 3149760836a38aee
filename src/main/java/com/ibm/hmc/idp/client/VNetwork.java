package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PIVSwitchDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The VNetwork contract, as its implementations (IdpRemoteVNetworkImpl, IdpVNetwork) implement it.
 */
public interface VNetwork {

    public void createVSwitch(String vSwitchName) throws PIHscClientException;
    public HashMap deleteVSwitch(String vSwitchName, byte options) throws PIHscClientException;
    public void setVSwitchName(String vSwitchName, String newVSwitchName) throws PIHscClientException;
    public HashMap getVLans(String vSwitchName) throws PIHscClientException;
    public HashMap getVLanViewModel(String[] vSwitchName, UnsignedInt16[] vLanID, byte options) throws PIHscClientException;
    public HashMap deleteVLan(String vSwitchName, UnsignedInt16 vLanID, byte options) throws PIHscClientException;
    public HashMap getVirtualSwitchInfo() throws PIHscClientException;
    public Vector getVSwitchList(String[] vSwitchName, UnsignedInt16[] vLanID, byte options) throws PIHscClientException;
    public void setVSwitchLparAccessList(PIVSwitchDataBean bean) throws PIHscClientException;
    public Map getVSwitchDataMap() throws PIHscClientException;
    public void setVSwitchMode(String vSwitchName, String vSwitchMode) throws PIHscClientException;
    public void synchVSwitchMode(String switchName) throws PIHscClientException;
    public String getVSwitchMode(String vswitchName) throws PIHscClientException;
    public UnsignedInt8 getVSwitchModeCapability(String vswitchName, UnsignedInt16 lparId) throws PIHscClientException;
}
