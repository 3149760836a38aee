/*
 * Collects every arrangement of a string's characters into the permutations set, which callers
 * must create before calling permute. permute rotates the variable part with shift, records each
 * rotation, and recurses on the tail with the first character fixed. The set removes duplicates,
 * and every stored string is as long as the input.
 */
package com.ibm.dpsm.api.runtime.rules;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MyPermutations
{
	    Set<String> permutations;
	     String phrase;
	     
	     public MyPermutations (){
	    	 
	     }
	     
	     public MyPermutations(String phrase){
	    	 this.phrase = phrase;
	     }

			public static void main (String args[]) {
				MyPermutations p = new MyPermutations ("a_b_c_d");
				p.permutations = new HashSet();
				p.permute("", p.phrase);			
				Iterator it = p.permutations.iterator();
				while (it.hasNext()){
					System.out.println(it.next());
				}			
			System.out.println("count = "+p.permutations.size());
			}

			public void permute(String fixedPart, String variablePart) {
				if (variablePart.length()>1){
					for (int i=0; i<variablePart.length(); i++) {
						variablePart = shift(variablePart);
						permutations.add(fixedPart + variablePart);
						permute(fixedPart+ variablePart.charAt(0), variablePart.substring(1));
					}
				} else{
					permutations.add(fixedPart + variablePart);
				}
			}

			public static String shift(String var) {
				// Moves the last character to the front, so abc becomes cab.
				String result = "" + var.charAt(var.length()-1);
				result += var.substring(0, var.length()-1);
				return result;
			}

			public Set getPermutations() {
				return permutations;
			}
			
}
