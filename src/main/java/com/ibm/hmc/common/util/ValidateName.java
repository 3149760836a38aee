package com.ibm.hmc.common.util;

/**
 * Validation of user defined names and their length limits.
 */
public final class ValidateName {

	private static String INVALID_CHARS 		= "( ) \\ < > * $ & ? | [ ] ' \" `";

	public static final int SYSTEM_NAME_LENGTH     = 31;
	public static final int FRAME_NAME_LENGTH      = 31;
	public static final int PROFILE_NAME_LENGTH    = 31;	
	public static final int PARTITION_NAME_LENGTH  = 47;	

	
	/**
	 * name must not be null. The limit applies to the trimmed length, so a name of only spaces
	 * counts as empty and fails.
	 */
	private static boolean validateUserDefName(String name, int maxLength){
		name = name.trim();
		char temp = ' ';
		//validate other charceters
		char[] stringArray = new char[(name.length())];
		name.getChars(0, name.length(), stringArray, 0);
		int i = stringArray.length - 1;
		if( name.length() > maxLength || name.length() == 0  ){
			return false;
		}else{
		
			// Only printable ASCII from 32 to 126 passes, minus the listed special characters.
			// Inner spaces are allowed.
			for ( ; i >= 0; --i ) {

				temp = stringArray[i];
				//backslash, angular braces, asterisk, ampersand, question mark,
				//dollar, pipe, square brackets, parentheses, quotes, backquote
				if( temp == 92 || temp == 60 || temp == 62 || 
						temp == 42 || temp == 38 || temp == 63 ||
						temp == 36 || temp == 124 || temp == 91 ||
						temp == 93 || temp == 41 || temp == 39 ||
						temp == 34 || temp == 96 || temp == 40 ||
						// if the characters is less than space and greater that ~, it is not valid
						temp < 32 || temp > 126 ){
					return false;
				}
			}
		}
		
		return true;
 	}
 	
	public static boolean validateProfUserDefName(String userDefName){
		return validateUserDefName(userDefName, PROFILE_NAME_LENGTH);
	}

	public static boolean validateCecUserDefName(String userDefName){
		return validateUserDefName(userDefName, SYSTEM_NAME_LENGTH);
	}

	public static boolean validateFrameUserDefName(String userDefName){
		return validateUserDefName(userDefName, FRAME_NAME_LENGTH);
	}


}
