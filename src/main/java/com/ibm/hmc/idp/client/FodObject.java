package com.ibm.hmc.idp.client;

import com.ibm.hsc.client.PIFoDCodeInfoDataBean;
import com.ibm.hsc.client.PIFoDKeyDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.Vector;

/**
 * The FodObject contract, as its implementations (IdpRemoteFodObjectImpl, IdpFodActions) implement it.
 */
public interface FodObject {

    public PIFoDKeyDataBean setFoDKey(String fodKey) throws PIHscClientException;
    public PIFoDKeyDataBean setFoDKey(int ConfirmationId, int priRegCode, String fodKey) throws PIHscClientException;
    public PIFoDCodeInfoDataBean GetFoDOrderInfo(int fodType) throws PIHscClientException;
    public void setFoDRecovery(int FoDCode) throws PIHscClientException;
    public Vector getFoDHistoryLog() throws PIHscClientException;
}
