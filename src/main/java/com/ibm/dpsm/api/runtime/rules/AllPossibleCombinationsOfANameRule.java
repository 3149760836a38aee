package com.ibm.dpsm.api.runtime.rules;

import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Matches when compareWithme is a reordering of the underscore-separated tokens of the input, e.g.
 * CURR_POOL_SIZE matches SIZE_POOL_CURR.
 */
public class AllPossibleCombinationsOfANameRule extends Rule
{
	String compareWithme;
	
	public AllPossibleCombinationsOfANameRule(String name, String compareWithMe){
		super(name);
		this.compareWithme = compareWithMe;
	}
	
	public Object check(String input){
		int elementCount=0;
		String sample = null;
		// Digits 1..n stand for token positions. Only 2 to 6 tokens get a sample; other counts
		// leave it null, permute then throws and is swallowed, and nothing matches.
		StringTokenizer st = new StringTokenizer(input,"_");
		// count tokens		
		if ((elementCount = st.countTokens()) == 2) sample = "12";
		else if (elementCount == 3) sample="123";
		else if (elementCount == 4) sample="1234";
		else if (elementCount == 5) sample="12345";
		else if (elementCount == 6) sample="123456";
		MyPermutations perms = new MyPermutations(sample);
		perms.permutations = new HashSet();
		try{
		perms.permute("", perms.phrase);
		}catch (Throwable th){
			th.printStackTrace();
		}
		Iterator it = perms.permutations.iterator();
		while (it.hasNext()){
			String thisToken = (String)it.next();
		}
		
		// ok I have the combinations let me put the tokens at the matching spot
		Vector comb = new Vector(perms.permutations);
		// Keeps only candidates with exactly one digit per token.
		int resultSize = comb.size();
		Vector toRemove = new Vector();
		for (int x=0; x < resultSize; x++){
			String element = (String)comb.elementAt(x);
			if (element.trim().length() == 0){
				toRemove.addElement(element);				
			}else{
				int countTokens = element.length();
				if (countTokens != elementCount) {
					toRemove.addElement(element);
				}
			}
		}
		
		comb.removeAll(toRemove);
		
		// store the input name tokens in a vector at proper positions, a_b_c_d will be stored as
		// a at index 0
		// b at index 1
		// c at index 2
		// d at index 3
		StringTokenizer st3 = new StringTokenizer(input,"_");
		Vector allTokens = new Vector();
		while (st3.hasMoreTokens()){
			String token = st3.nextToken();
			allTokens.addElement(token);
		}
		Vector results = new Vector();
		// walk through each combination of input and replace index placeholders with actuals
		// with corresponding values
		for (int x=0;x < comb.size(); x++){
			String thisOne = (String)comb.elementAt(x);
			String replaced = null;
			StringBuffer adder = new StringBuffer();
			// Joins the digits with underscores, e.g. "312" becomes "3_1_2".
			for (int z=0; z < thisOne.length(); z++){
				if (z == thisOne.length()-1){
					adder.append(thisOne.charAt(z));
				}else{					
					adder.append(thisOne.charAt(z));
					adder.append("_");
				}
			}
			thisOne = adder.toString();
			// Replaces each digit with the token at that position: with CURR, POOL, SIZE, "3_1_2"
			// becomes SIZE_CURR_POOL. The whole string is rewritten each pass, so a digit inside
			// an earlier token is replaced too.
			for (int y=0; y < elementCount ; y++){
				if (y == 0) replaced = thisOne.replace(String.valueOf(y+1), (String)allTokens.elementAt(y));
				else replaced = replaced.replace(String.valueOf(y+1), (String)allTokens.elementAt(y));				
			}
			results.addElement(replaced);
		}
		// Returns compareWithme for the first equal candidate, otherwise null.
		for (int x=0;x < results.size(); x++){
			if (results.elementAt(x).equals(compareWithme)) {
				System.out.println("AllPossibleCombinationsOfAName:Matched="+compareWithme);
				return compareWithme;
			}
		}
		return null;
	}
	
	public static void main(String[] args){
		AllPossibleCombinationsOfANameRule rule = 
			new AllPossibleCombinationsOfANameRule("r","SIZE_POOL_CURR");
		
		rule.check("CURR_POOL_SIZE");
	}
}
