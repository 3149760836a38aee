package com.ibm.hsc.objmgr.sys;

/**
 * The object manager of one managed system (a CEC or a frame); its FSPCmdMgr sends the system's
 * commands.
 */
public abstract class OmSysMgr {
}
