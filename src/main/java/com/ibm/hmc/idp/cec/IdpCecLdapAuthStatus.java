/*
 * Passes a CEC client straight to the shared LDAP authentication status parent constructor.
 */
package com.ibm.hmc.idp.cec;

import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.idp.common.IdpLdapAuthStatus;

public class IdpCecLdapAuthStatus extends IdpLdapAuthStatus{

	
	public IdpCecLdapAuthStatus(IdpCecClient cecClient) {
		super(cecClient);
	}
}
