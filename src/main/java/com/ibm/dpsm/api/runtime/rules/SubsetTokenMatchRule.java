package com.ibm.dpsm.api.runtime.rules;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Matches when every remaining token of anotherName occurs in oneName, in any order.
 */
public class SubsetTokenMatchRule extends KeyMatchingRule
{

		String oneName;
		Vector superSet = new Vector();
		Vector subSet = new Vector();
		
		public SubsetTokenMatchRule(String name,String oneName){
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
				// KEY appearing in the front or back will be ignored
				if (token.equals("KEY")){
					// A KEY kept in the middle must then appear in oneName.
					if (ctr != 0 && ctr != totaTokens-1)
						subSet.addElement(token);
				}else{
					subSet.addElement(token);
				}
				ctr++;
			}
			// Order and repeats are ignored: DEF_ABC matches KEY_ABC_DEF_GHI. An empty name, or
			// one made only of KEY, leaves the subset empty and always matches.
			if (superSet.containsAll(subSet)){
				System.out.println ("SubsetTokenMatchRule:Matched="+superSet+" contains "+subSet);
				return anotherName;
			}
			return null;
		}
		
		public static void main(String[] args){
			SubsetTokenMatchRule rule = 
				new SubsetTokenMatchRule("r","KEY_ABC_DEF_GHI");
			
			rule.check("DEF_ABC");
		}

		// pass 3 params here to store class name mapping between dataBean and key
		public Object check(String anotherName, String beanOne, String beanTwo) {
			// try and see if beanOne maps to beanTwo somehow
			BeanNameMatchRule rule = new BeanNameMatchRule(beanOne);
			// The name check runs only when the two bean class names map to each other.
			if (rule.check(beanTwo) != null){
				// try further processing
				return this.check(anotherName);
			}
			return null;
		}
}
