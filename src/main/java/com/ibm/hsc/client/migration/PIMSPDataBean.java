package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

/** A mover service partition of a migration, in PIMigMspBean's keys (MspName, MspUsrDefName, MspIpAddr ...). */
public class PIMSPDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = PIMigMspBean.KEYS;

    public PIMSPDataBean()
    {
        super(KEYS);
    }

}
