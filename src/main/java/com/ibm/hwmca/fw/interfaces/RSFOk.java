package com.ibm.hwmca.fw.interfaces;

// These interfaces define a contract between components in different java
// packages.

public interface RSFOk {}
