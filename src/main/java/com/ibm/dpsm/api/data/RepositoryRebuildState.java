package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the states of a repository rebuild.
 */
public enum RepositoryRebuildState
{

}
