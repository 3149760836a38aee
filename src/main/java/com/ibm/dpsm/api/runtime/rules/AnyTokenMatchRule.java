/*
 * Decides whether another underscore-delimited name shares enough tokens with a reference name
 * that is split at construction. check splits the candidate into subSet, dropping a KEY token at
 * either end, counts how many of its tokens appear in the reference, and applies a threshold set
 * by the reference's token count. The three-argument form runs the token test only after a
 * BeanNameMatchRule succeeds between the two bean names.
 */
package com.ibm.dpsm.api.runtime.rules;

import java.util.StringTokenizer;
import java.util.Vector;

public class AnyTokenMatchRule extends KeyMatchingRule
{
	String oneName;
	Vector superSet = new Vector();
	Vector subSet = new Vector();
	
	public AnyTokenMatchRule(String name,String oneName){
		super(name);
		this.oneName = oneName;
		StringTokenizer st = new StringTokenizer(oneName, "_");		
		while (st.hasMoreTokens()){
			String token = st.nextToken();
			this.superSet.addElement(token);
		}		
	}
	
	public Object check(String anotherName){		
		// Reset on every call so tokens from an earlier candidate are not counted again.
		subSet = new Vector();
		StringTokenizer st = new StringTokenizer(anotherName, "_");
		int totaTokens = 0;
		int ctr=0;
		totaTokens = st.countTokens();
		while (st.hasMoreTokens()){
			String token = st.nextToken();
			// KEY appearing in the front or back will be ignored
			if (token.equals("KEY")){
				// Example: in KEY_ABC_DEF, totaTokens is 3 and KEY at ctr 0 is skipped, while
				// ABC_KEY_DEF keeps KEY at ctr 1.
				if (ctr != 0 && ctr != totaTokens-1)
					subSet.addElement(token);
			}else{
				subSet.addElement(token);
			}
			ctr++;
		}
		int matchCount = 0;
		// Repeated candidate tokens each count, so ABC_ABC checked against ABC_DEF gives
		// matchCount 2.
		for (int y=0; y < this.subSet.size(); y++){			
			if (superSet.contains(subSet.elementAt(y))){
				matchCount++;
			}
		}
		// A two- or three-token reference needs one shared token, a longer one needs two, and a
		// one-token reference never matches; KEY_ABC_DEF_GHI against ABC_ZZZ_MMM_TTT gives 1, so
		// null.
		if (superSet.size() == 2 || superSet.size() == 3){
			if (matchCount != 0){
				return anotherName;
			}
		}else if (superSet.size() > 3){
			if (matchCount >= 2){
				return anotherName;
			}
		}		
		return null;
	}
	
	public static void main(String[] args){
		AnyTokenMatchRule rule = 
			new AnyTokenMatchRule("r","KEY_ABC_DEF_GHI");
		
		rule.check("ABC_ZZZ_MMM_TTT", "PILPARDataBean.java", "LPARProperty.java");
	}
	// pass 3 params here to store class name mapping between dataBean and key
	public Object check(String anotherName, String beanOne, String beanTwo) {
		// try and see if beanOne maps to beanTwo somehow
		BeanNameMatchRule rule = new BeanNameMatchRule(beanOne);
		if (rule.check(beanTwo) != null){
			// try further processing
			return this.check(anotherName);
		}
		return null;
	}
	
	/**
	 * Uppercases the input and puts an underscore before each uppercase letter after the first, so
	 * VlanStats becomes VLAN_STATS.
	 */
	private static String convertMixedCaseToKeyFormat (String input){
		StringBuffer appender = new StringBuffer();
		StringBuffer superAppender = new StringBuffer();		

		for (int x=0; x < input.length(); x++){
			if (x > 0) {								
				if (Character.isUpperCase(input.charAt(x))){
					superAppender.append(appender.toString());
					superAppender.append("_");
					appender = new StringBuffer();
					appender.append(Character.toUpperCase(input.charAt(x)));
				}else{					
					appender.append(Character.toUpperCase(input.charAt(x)));
				}
			}else if (x==0){				
				appender.append(Character.toUpperCase(input.charAt(x)));
			}			
		}
		superAppender.append(appender.toString());
		return superAppender.toString();
	}
}
