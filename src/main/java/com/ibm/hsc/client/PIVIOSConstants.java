package com.ibm.hsc.client;
public interface PIVIOSConstants { enum Command {X} enum MKVOPT_TYPES {X} }
