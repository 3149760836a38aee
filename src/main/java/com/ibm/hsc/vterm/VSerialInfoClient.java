/*
 * Provides the base for clients that fetch system and partition information after logging in with
 * a stored user name and password. newInstance picks the concrete client from the helper's flags
 * and the user name, and the chosen subclass's newInstance builds the client. Subclass
 * constructors log in through a JAAS login context fed by the callback handler below.
 */
package com.ibm.hsc.vterm;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * Classe abstraite qui fournit une interface de demande d'informations du systme avec s'en
 * occuper des dtails d'authentification.
 *
 */
abstract class VSerialInfoClient 
{

	/**
	 * Classe pour le rappel de login */
	private static class VSerialCallbackHandler implements CallbackHandler 
	{
		private String m_u;
		private String m_p;

		public VSerialCallbackHandler(String u, String p) 
		{
			m_u = u;
			m_p = p;
		}

		/**
		 * Name callbacks get the user name and password callbacks get a new char array of the
		 * password; any other callback type is rejected with UnsupportedCallbackException.
		 */
		public void handle(Callback[] callbacks) throws UnsupportedCallbackException 
		{
			for (int i = 0; i < callbacks.length; i++) 
			{
				if (callbacks[i] instanceof NameCallback) 
				{
					NameCallback cb = (NameCallback)callbacks[i];
					cb.setName(m_u);
				} 
				else if (callbacks[i] instanceof PasswordCallback) 
				{
					PasswordCallback cb = (PasswordCallback)callbacks[i];
					cb.setPassword(m_p.toCharArray());
				} 
				else 
				{
					throw new UnsupportedCallbackException(callbacks[i]);
				}
			}
		}
	}

	protected VSerialInfoClient(VSerialHelper helper, VSerialHelper.UPMapEntry entry) 
	{
		m_helper = helper;
		m_entry = entry;
		m_subject = null;
	}

	protected final VSerialHelper.UPMapEntry m_entry;
	protected Subject m_subject;
	/**
	 * Static, so every constructor call replaces the helper seen by all instances and by
	 * newInstance.
	 */
	static protected VSerialHelper m_helper;

	static void newInstance(VSerialHelper helper, Object obj) throws SecurityException
	{
		if (obj instanceof VSerialHelper.UPMapEntry) 
		{
			// see if we need to use CIMOM (native) connection 
			// or the cmdline base connection (ssh)
			VSerialHelper.UPMapEntry entry = (VSerialHelper.UPMapEntry)obj;

			VSerialHelper.logTrace("VSerialInfoClient in newInstance");

			// The flags are read from the static m_helper set by an earlier constructor, not from
			// the helper argument. Example: with useCIM true, allowRoot false and user root,
			// neither branch matches and a SecurityException is thrown.
			if( (m_helper.s_useCIM == false) || (m_helper.s_allowRoot == true && "root".equals(entry.getU())) )
			{
				VSerialInfoHSClient.newInstance(helper, obj);
			}     
			else if ((m_helper.s_useCIM == true) && !"root".equals(entry.getU()))
			{
				VSerialInfoCMDClient.newInstance(helper, obj);
			}
			else
			{
				m_helper.logTrace("VserialInfoClient  newInstance Failed");
				throw new SecurityException("Failed");
			}
		}
		else
		{
			m_helper.logTrace("VSerialInfoClientn newInstance Bad obj");
			throw new SecurityException("Bad obj");
		}
	}

	public abstract VSerialSystemInfo[] getSystemInformation(
		) throws SecurityException, UnsupportedOperationException;

	public abstract VSerialPartitionInfo[] getPartitionInformation(
		String systemTypeModelSerial,
		int partitionID,
		boolean getSRC
		) throws SecurityException, UnsupportedOperationException;

	/**
	 * Returns false only on LoginException, leaving m_subject as it was; on success the
	 * authenticated Subject is kept for later use.
	 */
	protected boolean authenticate(String module) 
	{
		try 
		{
			LoginContext lc =
				new LoginContext(module, new VSerialCallbackHandler(m_entry.getU(), m_entry.getP()));

			lc.login();

			m_subject = lc.getSubject();

			return true;
                }
                catch(LoginException e)
                {
                        return false;

               }
        }
}
