package com.ibm.hwmca.fw.persist;

import java.io.Serializable;

/**
 * The saved form of a {@link Persistable}.
 */
public interface PersistentData extends Serializable
{
}
