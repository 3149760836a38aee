/*
 * Holds a message display's name, user-defined name and message list. All three are fixed by the
 * constructor, because the setters are private. The Vector is stored by reference, so later
 * changes made by the caller stay visible through getMessages.
 */
package com.ibm.hmc.cv.mom;

import java.util.Vector;

public class CvMsgDisplayInfo {
       private String mName;
       private Vector mMessages;
       private String mUserDefinedName;
      
       public CvMsgDisplayInfo(String name, String userDefinedName, Vector messages) {
		setName(name);
		setUserDefinedName(userDefinedName);
             	setMessages(messages);
       }
      
       public Vector getMessages() {
             return mMessages;
       }
     
       public String getName() {
             return mName;
       }

       public String getUserDefinedName() {
             return mUserDefinedName;
       }

	/**
	 * Example output: a name a, a user-defined name b and a Vector holding m1 give
	 * "com.ibm.hmc.cv.mom.CvMsgDisplayInfo: [name=a, userDefinedName=b, msgList=[m1]]". Null
	 * fields print as null.
	 */
	public String toString() {
             StringBuffer sb = new StringBuffer( getClass().getName() );
             sb.append(": [name=").append(getName());
		sb.append(", userDefinedName=").append(getUserDefinedName());
             sb.append(", msgList=").append(getMessages()).append("]");
      
             return sb.toString();
        }

       private void setMessages(Vector messages) {
             mMessages = messages;
       } 
     
       private void setName(String name) {
             mName = name;
       } 

       private void setUserDefinedName(String userDefinedName) {
             mUserDefinedName = userDefinedName;
       } 
}
