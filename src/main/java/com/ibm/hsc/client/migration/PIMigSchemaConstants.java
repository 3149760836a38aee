package com.ibm.hsc.client.migration;

/**
 * Names of the migration XML schema, shared by the classes that convert between migration beans
 * and their XML form. The converters use none of them by name.
 */
public interface PIMigSchemaConstants
{
}
