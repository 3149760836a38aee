/*
 * Checks users and passwords; the local authenticator calls isValidUser before isValidPassword.
 */
package com.ibm.hwmca.fw.connmgr;

public interface UserValidator {
	
	public boolean isValidUser(String userName);
	
	public boolean isValidPassword(String userName, String password);
	
	public String  lookupPassword(String userName);

}
