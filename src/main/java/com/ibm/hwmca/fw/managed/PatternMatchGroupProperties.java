package com.ibm.hwmca.fw.managed;

/**
 * Names of the properties of a {@link PatternMatchGroup}: the objects whose type is in the
 * group type list and whose title matches the pattern are its children.
 */
public interface PatternMatchGroupProperties extends GroupProperties {

    String PATTERN = "Pattern";
    String GROUP_TYPE = "GroupType";
    String GROUP_TYPE_LIST = "GroupTypeList";
}
