package com.ibm.hwmca.xfw.updates;

/**
 * An operation on code updates (retrieving, installing), the source of the UpdaterEvents that
 * its listeners are told.
 */
public class Updater
{
}
