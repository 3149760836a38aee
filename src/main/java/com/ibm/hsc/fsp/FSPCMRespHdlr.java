package com.ibm.hsc.fsp;

import java.util.Hashtable;

/**
 * Takes the parsed reply of one command of a group command.
 */
public interface FSPCMRespHdlr {

    void handleResp(FSPCMReqTableEntry reqEntry, Hashtable resp);
}
