/*
 * Holds one mapping from a data bean property to a DPSM key. The mapping comes either from
 * explicit fields or from two pipe-delimited strings: a key of bean class, bean key, accessor
 * method, matching type, repeat and an optional bean key type, and a value of DPSM class, DPSM key
 * and an optional enum type. Wrong token counts are reported to ConverterDriverDiagnosticThread,
 * but the object is still built. getKey and getValue prefer the raw strings and rebuild from
 * fields when those are null. equals and hashCode look only at the five main key parts.
 */
package com.ibm.dpsm.api.runtime.impl;

import java.util.StringTokenizer;

public class HMCToDPSMKeyMapping extends GenericMapping {
	public String databeanclass;
	public String databeankey;
	public String databeanaccessormethod;
	public String dpsmclass;
	public String dpsmkey;
	public String matchingType;
	/**
	 * Kept as text. clone parses it with Integer.parseInt, so it must hold integer text or cloning
	 * throws NumberFormatException.
	 */
	public String repeat= "0";
	public String databeankeytype; // optional sixth token of the key
	public String dpsmenumtype; // optional third token of the value
	public static final String TYPE_PROPERTY_SET = "P";
	public static final String TYPE_DATA_BEAN = "D";
	
	/**
	 * For a mapping built from fields, this rebuilds the key without databeankeytype, e.g.
	 * "A|b|getB|P|0".
	 */
	public String getKey() {
		if(myKey==null){
			return databeanclass + "|" + databeankey + "|" + databeanaccessormethod + "|"
			+ matchingType + "|" + repeat;
		}
		else{
			return myKey;
		}
	}
	
	/**
	 * Rebuilds the value without dpsmenumtype when myValue is null; for example, a null value
	 * string gives "null|null".
	 */
	public String getValue() {
		if(myValue==null){
			return dpsmclass + "|" + dpsmkey;
		}
		else{
			return myValue;
		}
	}

	/**
	 * These stay null unless the string constructor or a setter fills them, so toString on a
	 * field-built mapping prints "null=null".
	 */
	public String myKey;
	public String myValue;
	public String toString() {
		return myKey + "=" + myValue;
	}

	public HMCToDPSMKeyMapping() {
	}
	
	public HMCToDPSMKeyMapping(String anyKey,String value){
		myKey = anyKey;
		myValue=value;
		dpsmenumtype = null;

		// StringTokenizer drops empty tokens. "A||getB|P|0" therefore yields four tokens, puts
		// getB in databeankey and triggers the diagnostic below.
		StringTokenizer keyTokens = new StringTokenizer(anyKey, "|");

		// The diagnostic is only recorded and nothing is thrown. Tokens past the sixth are
		// ignored, and missing ones leave their fields null, except repeat, which keeps "0".
		if (keyTokens.countTokens() < 5 || keyTokens.countTokens() >6 ){
			MappingForDiagnostics anyMapping = new MappingForDiagnostics();
			anyMapping.setMyKey(anyKey);
			anyMapping.setMyValue(value);
			anyMapping.setType("BEAN MAPPING");
			ConverterDriverDiagnosticThread.addDiagnostics(new ConverterDriverInvalidMappingException(),anyMapping);
		}
		int ctr=0;
		String thisToken;
		while (keyTokens.hasMoreTokens()) {
			thisToken = keyTokens.nextToken();
			if (ctr == 0) {
				this.databeanclass = thisToken.trim();
			} else if (ctr == 1) {
				this.databeankey = thisToken.trim();
			} else if (ctr == 2) {
				this.databeanaccessormethod = thisToken.trim();
			} else if (ctr == 3) {
				this.matchingType = thisToken.trim();
			} else if (ctr == 4) {
				this.repeat = thisToken.trim();
			} else if (ctr==5){
				this.databeankeytype = thisToken.trim();
				
			}

			
			ctr++;
			}
		// A null or literal "null" value skips parsing, so dpsmclass and dpsmkey stay null.
		if(value!= null && !value.equals("null"))
			{
		        StringTokenizer valueTokens = new StringTokenizer(value, "|");

				// Same rule as for the key: fewer than 2 or more than 3 tokens are reported, and
				// parsing goes on with whatever tokens exist.
				if (valueTokens.countTokens() < 2 || valueTokens.countTokens() >3 ){
					MappingForDiagnostics anyMapping = new MappingForDiagnostics();
					anyMapping.setMyKey(anyKey);
					anyMapping.setMyValue(value);
					anyMapping.setType("BEAN MAPPING");
					ConverterDriverDiagnosticThread.addDiagnostics(new ConverterDriverInvalidMappingException(),anyMapping);
				}
				ctr=0;
				while (valueTokens.hasMoreTokens()) {
					thisToken = valueTokens.nextToken();
					if (ctr == 0) {
						this.dpsmclass = thisToken.trim();
					} else if (ctr == 1) {
						this.dpsmkey = thisToken.trim();
					} else if (ctr == 2) {
						this.dpsmenumtype = thisToken.trim();
					}
	
					
					ctr++;
					}
		}		
	}
	
	/**
	 * Leaves myKey and myValue null, so getKey and getValue derive their text from these fields.
	 */
	public HMCToDPSMKeyMapping(String databeanclass, String databeankey,
			String databeanaccessormethod, String dpsmkeyclass, String dpsmkey, String matchingType, int repeat, String beanKeyType) {
		super();
		this.databeanclass = databeanclass;
		this.databeankey = databeankey;
		this.databeanaccessormethod = databeanaccessormethod;
		this.dpsmclass = dpsmkeyclass;
		this.dpsmkey = dpsmkey;
		this.matchingType = matchingType;
		this.repeat = String.valueOf(repeat);
		this.databeankeytype = beanKeyType;
	}
	
	/**
	 * The argument must be an HMCToDPSMKeyMapping; the cast throws for any other type. The DPSM
	 * side and databeankeytype are ignored, so mappings to different DPSM keys compare equal.
	 */
	public  boolean equals(Object thatt){
		HMCToDPSMKeyMapping that = (HMCToDPSMKeyMapping) thatt;
		if(this.databeankey.equals(that.databeankey) &&
			this.databeanclass.equals(that.databeanclass) &&
			this.databeanaccessormethod.equals(that.databeanaccessormethod) &&
			this.matchingType.equals(that.matchingType) &&
			this.repeat.equals(that.repeat))
			return true;
		else
			return false;
		
	}
	
	/**
	 * Starts from 23 and folds in the same five fields equals compares, so equal mappings hash
	 * alike.
	 */
	public  int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.hash(result,this.databeanclass);
        result = HashCodeUtil.hash(result, this.databeankey);
        result = HashCodeUtil.hash(result, this.databeanaccessormethod);
        result = HashCodeUtil.hash(result, this.matchingType);
        result = HashCodeUtil.hash(result, this.repeat);
        
        return result;
    }

	/**
	 * @return the databeanaccessormethod
	 */
	public String getDatabeanaccessormethod() {
		return databeanaccessormethod;
	}

	/**
	 * @param databeanaccessormethod
	 *            the databeanaccessormethod to set
	 */
	public void setDatabeanaccessormethod(String databeanaccessormethod) {
		this.databeanaccessormethod = databeanaccessormethod;
	}

	/**
	 * @return the databeanclass
	 */
	public String getDatabeanclass() {
		return databeanclass;
	}

	/**
	 * @param databeanclass
	 *            the databeanclass to set
	 */
	public void setDatabeanclass(String databeanclass) {
		this.databeanclass = databeanclass;
	}

	/**
	 * @return the databeankey
	 */
	public String getDatabeankey() {
		return databeankey;
	}

	/**
	 * @param databeankey
	 *            the databeankey to set
	 */
	public void setDatabeankey(String databeankey) {
		this.databeankey = databeankey;
	}

	/**
	 * @return the dpsmclass
	 */
	public String getDpsmclass() {
		return dpsmclass;
	}

	/**
	 * @param dpsmclass
	 *            the dpsmclass to set
	 */
	public void setDpsmclass(String dpsmclass) {
		this.dpsmclass = dpsmclass;
	}

	/**
	 * @return the matchingType
	 */
	public String getMatchingType() {
		return matchingType;
	}

	/**
	 * @param matchingType
	 *            the matchingType to set
	 */
	public void setMatchingType(String matchingType) {
		this.matchingType = matchingType;
	}

	/**
	 * @return the repeat
	 */
	public String getRepeat() {
		return repeat;
	}

	/**
	 * @param repeat
	 *            the repeat to set
	 */
	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}

	/**
	 * @param dpsmkey
	 *            the dpsmkey to set
	 */
	public void setDpsmkey(String dpsmkey) {
		this.dpsmkey = dpsmkey;
	}
	
	
	public void setMyKey(String s) {
		this.myKey = s;
	}

	
	/**
	 * Built through the field constructor, so myKey and myValue are not carried over and the
	 * clone's getKey is rebuilt from fields. dpsmenumtype is not copied either.
	 */
	public HMCToDPSMKeyMapping clone(){
		return new HMCToDPSMKeyMapping(this.databeanclass, this.databeankey, this.databeanaccessormethod,
				this.dpsmclass, this.dpsmkey, this.matchingType, Integer.parseInt(this.repeat), this.databeankeytype);
	}

	public String getDpsmkey() {
		return dpsmkey;
	}

	public String getDatabeankeytype() {
		return databeankeytype;
	}

	public void setDatabeankeytype(String databeankeytype) {
		this.databeankeytype = databeankeytype;
	}

	public String getDpsmenumtype() {
		return dpsmenumtype;
	}

	public void setDpsmenumtype(String dpsmenumtype) {
		this.dpsmenumtype = dpsmenumtype;
	}

	@Override
	protected String getMyKey() {
		return this.myKey;
	}

	@Override
	protected String getMyValue() {
		return this.myValue;
	}
	@Override
	protected void setMyValue(String s) {
		this.myValue = s;
		
	}
}
