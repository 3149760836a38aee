/*
 * Pairs an HMC class and constant with an enum class and key. The pairing is either parsed from a
 * pipe-separated key and value string or given as four fields. The parsing constructor keeps the
 * raw strings in myKey and myValue, and getKey, getValue and toString prefer those over the parsed
 * fields. Malformed strings are reported to the diagnostic thread, but parsing still proceeds.
 * Equality and hashing use only enumclass and enumkey.
 */
package com.ibm.dpsm.api.runtime.impl;

import java.util.StringTokenizer;

public class EnumToHMCConstantMapping extends GenericMapping {
	
	public String enumclass;
	public String enumkey;
	public String hmcclass;
	public String hmcconstant;
	
	public String myKey;
	public String myValue;
	
	public EnumToHMCConstantMapping () {
		
	}
	
	public EnumToHMCConstantMapping(String anyKey,String value) {
		
		myKey = anyKey;
		myValue = value;
		
		// Key tokens map by position: token 0 goes to hmcclass, token 1 to hmcconstant, and
		// further tokens are ignored. For C|K|x|y, hmcclass is C and hmcconstant is K.
		// StringTokenizer skips empty tokens, so a||b counts as two.
		StringTokenizer keyTokens = new StringTokenizer(anyKey,"|");
		
		// Counts outside four to five are reported, yet the loop below still assigns whatever
		// tokens exist.
		if(keyTokens.countTokens() < 4 || keyTokens.countTokens() > 5)
		{
			MappingForDiagnostics anyMapping = new MappingForDiagnostics();
			anyMapping.setMyKey(anyKey);
			anyMapping.setMyValue(value);
			anyMapping.setType("ENUM MAPPING");
			
			ConverterDriverDiagnosticThread.addDiagnostics(new ConverterDriverInvalidMappingException(),anyMapping);
		}
		
		int ctr = 0;
		while(keyTokens.hasMoreTokens())
		{
			String thisToken = keyTokens.nextToken();
			
			if(ctr == 0)
				this.hmcclass = thisToken.trim();
			else if(ctr == 1)
				this.hmcconstant = thisToken.trim();

			
			ctr++;
		}
		
		// A null or literal null value returns here, leaving enumclass and enumkey null.
		if(value == null || value.equals("null"))
			return;
		
		 StringTokenizer valueTokens = new StringTokenizer(value, "|");

		 // The value must hold exactly two tokens, enumclass then enumkey. For example, E|V gives
		 // enumclass E and enumkey V.
		 if(valueTokens.countTokens() != 2)
		 { 
			MappingForDiagnostics anyMapping = new MappingForDiagnostics();
			anyMapping.setMyKey(anyKey);
			anyMapping.setMyValue(value);
			anyMapping.setType("ENUM MAPPING");
			
			ConverterDriverDiagnosticThread.addDiagnostics(new ConverterDriverInvalidMappingException(),anyMapping);
		 }
		
		 ctr = 0;
		 while(valueTokens.hasMoreTokens())
		 {
			 String thisToken = valueTokens.nextToken();
			 if(ctr == 0)
					enumclass = thisToken.trim();
			else if(ctr == 1)
					enumkey = thisToken.trim();

			 ctr++;
		 }
		 
	}
	
	public EnumToHMCConstantMapping(String enumclass,String enumkey,String hmcconstantclass,String hmcconstant) {
		this.enumclass=enumclass;
		this.enumkey=enumkey;
		this.hmcclass=hmcconstantclass;
		this.hmcconstant=hmcconstant;
		
		
	}
	
	public boolean equals(Object thatt) {
		if (!(thatt instanceof EnumToHMCConstantMapping)) return false;
		EnumToHMCConstantMapping that=(EnumToHMCConstantMapping)thatt;
		// Null-safe on both fields, so two mappings whose enum fields are both null compare equal.
		if (sameString(this.enumkey, that.enumkey) && sameString(this.enumclass, that.enumclass)) return true;
		else return false;
	}
	
	private static boolean sameString(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
	
	public int hashCode() {
		int result = 23;
		result = HashCodeUtil.hash(result, enumclass);
		result = HashCodeUtil.hash(result, enumkey);
					
		return result;
	}
	
	public String toString() {
		return myKey + "=" + myValue;
	}
	
	/**
	 * Objects built by the four-field constructor or by clone have no myKey, so the key is rebuilt
	 * as enumclass|enumkey.
	 */
	public String getKey () {
		if(myKey != null)
			return myKey;
		else
			return this.enumclass + "|" + this.enumkey;
	}
	
	public String getValue () {
		if(myValue != null)
			return myValue;
		else
			return this.hmcclass + "|" + this.hmcconstant;
	}

	public String getenumclass() {
		return enumclass;
	}

	public void setenumclass(String enumclass) {
		this.enumclass = enumclass;
	}

	public String getenumkey() {
		return enumkey;
	}

	public void setenumkey(String enumkey) {
		this.enumkey = enumkey;
	}

	public String gethmcclass() {
		return hmcclass;
	}

	public void sethmcclass(String hmcclass) {
		this.hmcclass = hmcclass;
	}

	public void sethmcconstant(String hmcconstant) {
		this.hmcconstant = hmcconstant;
	}
	
	public void setMyKey(String myKey)
	{
		this.myKey = myKey;
	}

	/**
	 * Copies only the four parsed fields. The copy therefore drops myKey and myValue, and its
	 * getKey and getValue fall back to the rebuilt forms.
	 */
	public EnumToHMCConstantMapping clone ()
	{
		return new EnumToHMCConstantMapping(this.enumclass,this.enumkey,this.hmcclass,this.hmcconstant);
	}

	public String gethmcconstant() {
		return hmcconstant;
	}

	@Override
	protected String getMyKey() {
		return myKey;
	}

	@Override
	protected String getMyValue() {
		return myValue;
	}

	@Override
	protected void setMyValue(String value) {
		myValue = value;
		
	}
	
}
