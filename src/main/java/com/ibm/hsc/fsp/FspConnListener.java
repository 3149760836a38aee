package com.ibm.hsc.fsp;

import com.ibm.hsc.common.util.HardwareServerMessage;

/**
 * Told by HWSvrSocket about new vports (a managed system's service processor connected) and about
 * the hardware server connection coming and going.
 */
public interface FspConnListener {

    /** The message's vport is the new one; its payload has the FSP data query layout. */
    void foundNewVport(HardwareServerMessage hwmsg);

    void hardwareServerDisconnected();

    void hardwareServerConnected();
}
