/*
 * Defines the element names of the key mapping XML file as string constants, each start tag paired
 * with its end tag.
 */
package com.ibm.dpsm.api.runtime.impl;

/**
 * The XML tag names used by the key mapping file.
 */
public interface MappingXmlTags {
	 /**
	  * This is a placeholder text value, not an element; it is the only constant without a closing
	  * counterpart.
	  */
	 public static final String NOT_APPLICABLE = "<n/a>";
	 /**
	  * The constants include the angle brackets, so they match raw file text and not the bare
	  * element names that SAX passes to handlers. ParseKeys compares against bare literals such as
	  * "beankey" and does not use these constants.
	  */
	 public static final String START_TAG ="<keymapper>";
	 public static final String BEAN_KEYS_TAG ="<beankeys>";
	 public static final String REPO_KEYS_TAG ="<repositorykeys>";
	 /**
	  * The four *_KEYS_TAG sections and the four *_MAPPING_TAG groups cover the same four kinds:
	  * bean, repository, enum and constant.
	  */
	 public static final String ENUM_KEYS_TAG ="<enumkeys>";
	 public static final String CONS_KEYS_TAG ="<constantkeys>";
	 
	 public static final String BEAN_MAPPING_TAG ="<beanmapping>";
	 public static final String REPOSITORY_MAPPING_TAG ="<repositorymapping>";
	 public static final String ENUM_MAPPING_TAG ="<enummapping>";
	 public static final String CONSTANT_MAPPING_TAG ="<constantmapping>";
	 
	 public static final String BEAN_TAG ="<bean>";
	 public static final String CONDIITON_TAG = "<condition>";
	 public static final String BEAN_KEY_TAG ="<beankey>";
	 public static final String PROPERTY_TAG ="<property>";
	 public static final String PROPERTY_KEY_TAG ="<propertykey>";
	 public static final String GETTER_TAG ="<getter>";
	 public static final String BEAN_DATA_TYPE_TAG ="<beandatatype>";
	 public static final String MAPPING_TYPE_TAG ="<mappingtype>";
	 /**
	  * The value is hmcconstantfile, not the constant's name, so any code writing or matching this
	  * element must use that text.
	  */
	 public static final String HMC_CONSTANT_CLASS_TAG = "<hmcconstantfile>";
	 public static final String HMC_CONSTANT_KEY_TAG = "<hmcconstant>";
	 public static final String REPOSITORY_CLASS_TAG ="<repositoryclass>";
	 public static final String REPOSITORY_KEY_TAG ="<repositorykey>";
	 public static final String DPSM_ENUM_TYPE_TAG ="<dpsmenumtype>";
	 
	 public static final String DPSM_ENUM_CLASS_TAG ="<dpsmenumclass>";
	 public static final String DPSM_ENUM_KEY_TAG ="<dpsmenumkey>";
	 
	 /**
	  * Every start constant above has an end constant here with the same element name after a
	  * slash; a new tag needs both entries kept in step.
	  */
	 public static final String END_TAG = "</keymapper>";
	 public static final String BEAN_MAPPING_END_TAG   = "</beanmapping>";
	 public static final String REPOSITORY_MAPPING_END_TAG   = "</repositorymapping>";
	 public static final String ENUM_MAPPING_END_TAG   = "</enummapping>";
	 public static final String CONSTANT_MAPPING_END_TAG   = "</constantmapping>";
	 
	 public static final String BEAN_END_TAG  ="</bean>";
	 public static final String BEAN_KEY_END_TAG  ="</beankey>";
	 public static final String PROPERTY_END_TAG  ="</property>";
	 public static final String PROPERTY_KEY_END_TAG  ="</propertykey>";
	 public static final String GETTER_END_TAG  ="</getter>";
	 public static final String BEAN_DATA_TYPE_END_TAG  ="</beandatatype>";
	 public static final String HMC_CONSTANT_CLASS_END_TAG = "</hmcconstantfile>";
	 public static final String HMC_CONSTANT_KEY_END_TAG = "</hmcconstant>";
	 public static final String REPOSITORY_CLASS_END_TAG = "</repositoryclass>";
	 public static final String DPSM_ENUM_TYPE_END_TAG = "</dpsmenumtype>";

	 public static final String MAPPING_TYPE_END_TAG  ="</mappingtype>";
	 public static final String CONDIITON_END_TAG  ="</condition>";
	 
	 public static final String DPSM_ENUM_CLASS_END_TAG  ="</dpsmenumclass>";
	 public static final String REPOSITORY_KEY_END_TAG   ="</repositorykey>";
	 public static final String DPSM_ENUM_KEY_END_TAG   ="</dpsmenumkey>";
	 public static final String BEAN_KEYS_END_TAG ="</beankeys>";
	 public static final String REPO_KEYS_END_TAG ="</repositorykeys>";
	 public static final String ENUM_KEYS_END_TAG ="</enumkeys>";
	 public static final String CONS_KEYS_END_TAG ="</constantkeys>";

}
