package com.ibm.hwmca.base.updates;

/**
 * Error ids of the microcode levels. The classes log their failures with the ids written at the
 * place of the failure.
 */
public interface MCLErrorIds
{
}
