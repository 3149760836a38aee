/*
 * Runs LPAR profile operations for one partition by sending named adapter methods through
 * CvMethodRouter2 against the client's object ID. Most methods pack their arguments into a map and
 * make a single call. The forcing variant of createProfile adds recovery: when creation fails with
 * message ID 07EC, it copies a freshly created temporary profile onto the existing one, saves it,
 * then deletes the temporary profile.
 */
package com.ibm.hmc.idp.profile;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpLparClient;
import com.ibm.hsc.client.PILPARProfileDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

public class IdpProfileTasks {

	private IdpLparClient m_client;

	public IdpProfileTasks(final IdpLparClient client) {
		m_client = client;
	}

	public void changeDefaultProfile(final String profID) throws PIHscClientException {
		HashMap inArgs = new HashMap();
		inArgs.put("defaultProfID", profID);
		// Tells the adapter that the value is a profile ID rather than a name.
		inArgs.put("isId", Boolean.TRUE);
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_client.getObjectId(), "ChangeDefaultProfile", inArgs, null);
	}

	public void createProfile(final com.ibm.hsc.client.PILPARProfileDataBean profileBean) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		HashMap inArgs = new HashMap();
		// The caller's bean is stamped with this client's internal LPAR name before sending, so it
		// is changed in place.
		profileBean.setLparName(m_client.getIntName());
		inArgs.put("profileBean", profileBean);
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_client.getObjectId(), "CreateProfileFromDataBean", inArgs, null);
	}

	public void createProfile(final String profileName) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		HashMap inArgs = new HashMap();
		inArgs.put("profileName", profileName);
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_client.getObjectId(), "createProfile", inArgs, null);
	}

	public void createProfile(final String profileName, boolean force) throws com.ibm.hsc.common.exceptions.PIHscClientException
	{

		try
		{
			this.createProfile(profileName);
		} catch (PIHscClientException piHscClientException) {
			// Any other message ID, or 07EC without force, is rethrown unchanged.
			if (piHscClientException.getMsgId().equals("07EC") && force) {
				Vector<String> profileVector = new Vector<String>();
				profileVector.add(profileName);
				// Looks up the existing profile by its name; recovery runs only when exactly one
				// bean matches.
				Vector<PILPARProfileDataBean> profileDataBeans = m_client.getProfileDataBeans(new String[] { "name" }, profileVector);
				if (profileDataBeans != null && profileDataBeans.size() == 1) {
					PILPARProfileDataBean profileDataBean = profileDataBeans.get(0);
					if (profileDataBean.isFullSystemProfile()) {
						// Full-system profiles are never overwritten; 07ED is raised carrying the
						// profile name.
						throw new PIHscClientException("07ED", "HSCCIMExceptionBundle", "07ED",
								new String[] { profileDataBean.getName() }, null);
					} else {
						// Create a temp profile.
						// we will remove it after the existing profile
						// has been overwritten and saved.
						ArrayList<String> currentProfiles = new ArrayList(
								new CopyOnWriteArrayList(m_client.getProfileNames()));
						String tempProfile = "";
						int K = 0;
						// Picks the first unused name of the form _K from zero; with _0 and _1
						// present the loop tests _0, _1 and settles on _2. It ends because K keeps
						// growing against a fixed snapshot of names.
						while (tempProfile.isEmpty()) {
							String tempName = "_" + K;
							if (!currentProfiles.contains(tempName)) {
								tempProfile = tempName;
							}
							K++;
						}

						m_client.createProfile(tempProfile);
						profileVector.clear();
						profileVector.add(tempProfile);

						// retrieve the profile data bean for this new temp
						// profile
						profileDataBeans = m_client.getProfileDataBeans(null, profileVector);
						if (profileDataBeans != null && profileDataBeans.size() == 1) {
							PILPARProfileDataBean tempProfileDataBean = profileDataBeans.get(0);
							// The existing bean is given the fresh temp bean through
							// overwriteProfile and then saved; the temp profile is deleted only
							// after the save returns, so an exception there leaves it behind.
							profileDataBean.overwriteProfile(tempProfileDataBean);

							m_client.setLPARProfileDataBean(profileDataBean);

							// Delete the temp profile
							m_client.deleteProfile(tempProfile);
						} else {
							// Raised when the new temp profile cannot be read back as exactly one
							// bean.
							throw new PIHscClientException("07DA", "HSCCIMExceptionBundle", "07DA");
						}
					}
				} else {
					// Without exactly one match, creation is retried once without force, so a
					// second failure propagates.
					this.createProfile(profileName);
				}
			} else {
				throw piHscClientException;
			}
		}
	}

	public void copyProfile(final String sourceProfile, final String newProfile) throws com.ibm.hsc.common.exceptions.PIHscClientException  {
		HashMap inArgs = new HashMap();
		inArgs.put("SourceProfileName", sourceProfile);
		inArgs.put("NewProfileName", newProfile);
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_client.getObjectId(), "CopyProfile", inArgs, null);
	}

	public void deleteProfile(final String profName) throws com.ibm.hsc.common.exceptions.PIHscClientException {
		HashMap inArgs = new HashMap();
		inArgs.put("profileName", profName);
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_client.getObjectId(), "DeleteProfile", inArgs, null);
	}

	public void setLPARProfileDataBean(final PILPARProfileDataBean profBean) throws PIHscClientException {
		HashMap inArgs = new HashMap();
		inArgs.put("profileBean", profBean);
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_client.getObjectId(), "UpdateProfileFromDataBean", inArgs, null);
	}
}
