package com.ibm.hmc.idp.client;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The PIHSCIOClient contract, as its implementations (IdpRemoteIOClientImpl) implement it.
 */
public interface PIHSCIOClient extends HmcClient {

    public void modifyFilters(String[] drawerIDs, String[] busIDs, String[] slotIDs);
    public void modifyFilters(Collection drawerIDs, Collection busIDs, Collection slotIDs);
    public void modifyFilters(String[] drawerIDs, String[] busIDs, String[] slotIDs, String[] lparNames, String[] lparIDs, String[] poolIDs);
    public void modifyFilters(Collection drawerIDs, Collection busIDs, Collection slotIDs, Collection lparNames, Collection lparIDs, Collection poolIDs);
    public Hashtable getIODrawerDataBeanHash(boolean rebuildHash) throws PIHscClientException;
    public Collection getIOPoolDataBeans(Collection poolIDs) throws PIHscClientException;
    public Vector getIODrawerDataBeans() throws PIHscClientException;
    public Vector getIOBusDataBeans() throws PIHscClientException;
    public Vector getIOSlotDataBeans() throws PIHscClientException;
}
