package com.ibm.hmc.idp.client;

import com.ibm.hwmca.fw.managed.ObjectId;

/**
 * A client of one managed object: its identity, its names and the client it belongs to.
 */
public interface HmcClient {

    public ObjectId getObjectId();

    public HmcClient getParentObject();

    public String getIntName();

    public String getUserDefinedName();
}
