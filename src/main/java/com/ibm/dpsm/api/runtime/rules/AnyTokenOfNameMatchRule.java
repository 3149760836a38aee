/*
 * Tests whether a candidate underscore-delimited name holds enough of the reference name's tokens,
 * keeping every token, KEY included.
 */
package com.ibm.dpsm.api.runtime.rules;

import java.util.StringTokenizer;
import java.util.Vector;

public class AnyTokenOfNameMatchRule extends Rule
{
	String oneName;
	Vector superSet = new Vector();
	Vector subSet = new Vector();
	
	public AnyTokenOfNameMatchRule(String name,String oneName){
		super(name);
		this.oneName = oneName;
		StringTokenizer st = new StringTokenizer(oneName, "_");		
		while (st.hasMoreTokens()){
			String token = st.nextToken();
			this.superSet.addElement(token);
		}		
	}
	
	public Object check(String anotherName){		
		subSet = new Vector();
		StringTokenizer st = new StringTokenizer(anotherName, "_");
		int totaTokens = 0;
		int ctr=0;
		totaTokens = st.countTokens();
		while (st.hasMoreTokens()){
			String token = st.nextToken();
			this.subSet.addElement(token);
			ctr++;
		}
		int matchCount = 0;
		for (int y=0; y < this.subSet.size(); y++){			
			if (superSet.contains(subSet.elementAt(y))){
				matchCount++;
			}
		}
		// A two- or three-token reference needs a count equal to its size, with repeated candidate
		// tokens each counted, while a longer one needs three; VLAN_STATS against STATS_VLAN gives
		// 2 and matches.
		if (superSet.size() == 2 || superSet.size() == 3){
			if (matchCount == this.superSet.size()){
				return anotherName;
			}
		}else if (superSet.size() > 3){
			if (matchCount >= 3){
				return anotherName;
			}
		}
		return null;
	}
	
}
