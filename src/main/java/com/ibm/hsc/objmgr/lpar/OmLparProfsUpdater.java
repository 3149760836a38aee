/*
 * Reconciles this LPAR's profile objects in the repository with the profile records that the CEC
 * manager's save area holds for the partition. update builds a table of save-area records keyed by
 * SettingID, then walks the profiles already associated with the LPAR, updating or deleting each
 * and dropping matched keys, so the keys left over are created as new profiles. It then points the
 * default-profile and activated-profile associations at the records flagged isDefault and
 * isActivated. Each repository change it makes sends an indication through the CEC's indication
 * manager.
 */
package com.ibm.hsc.objmgr.lpar;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.prof.OmProfMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.v50.R50LparProfile;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Updates all profiles in a given lpar. Vector contains DP profiles. Also
 * associates profile to LPAR.
 * 
 */
public class OmLparProfsUpdater {

	private OmLparMgr mLparMgr;
	private RObject mLparObj;
	private FspCmdHelper mCmdHelper;

	public OmLparProfsUpdater(OmLparMgr lm) {
		mLparMgr = lm;
		// The LPAR repository object is captured once here, and every association read or change
		// in update goes through this reference.
		mLparObj = mLparMgr.getObject();
		mCmdHelper = mLparMgr.getCecMgr().getCmdHelper();
	}

	public void update() throws RException, PIHscServerException {

		mLparMgr.getCecMgr().getSaveArea();

		String defProfSettingID = null;
		String actProfSettingID = null;

		// Each record is a Hashtable whose SettingID, isDefault and isActivated entries are read
		// below; a missing SettingID, or a flag that is absent or not a Boolean, ends update with
		// an exception.
		Vector profVec = mLparMgr.getCecMgr().getSaveArea()
				.getLPARProfilesAtPartitionFromCache(mLparMgr.getLparIndex());

		HMCLogger.log("OmLparProfsUpdater: lparId=" + mLparMgr.getLparIndex());

		boolean modifyDefProfEvent = false;
		boolean modifyActProfEvent = false;

		// With no records, every existing profile is deleted and none of the association steps
		// below run.
		if (profVec == null || profVec.size() == 0) {
			HMCLogger.log("[OM] no profile in save area = "
					+ mLparMgr.getLparName());
			HMCLogger.log("[OM] deleting all existing profiles");
			mLparMgr.deleteAllProfs(false);
		} else {
			// copy profile vector into hashtable
			Hashtable profHash = new Hashtable();
			for (int i = 0; i < profVec.size(); i++) {
				Hashtable theProfile = (Hashtable) profVec.elementAt(i);
				Object settingID = theProfile.get("SettingID");
				String settingIDStr = settingID.toString();
				// Keys are SettingID strings; a later record with the same SettingID replaces the
				// earlier one in the table, though its flags are still examined.
				profHash.put(settingIDStr, theProfile);
				HMCLogger.log("[OM] profile in save area = "
						+ mLparMgr.getLparName() + "." + settingIDStr);

				if (((Boolean) theProfile.get("isDefault"))
						.booleanValue()) {
					// The first record flagged default wins and later ones are only logged: for
					// records A then B both flagged, defProfSettingID stays A and B is reported as
					// a duplicate.
					if (defProfSettingID == null)
						defProfSettingID = settingIDStr;
					else
						HMCLogger.log("[OM] duplicate default profile "
								+ settingIDStr);

					HMCLogger.log("[OM] default profile = " + defProfSettingID);
				}
				if (((Boolean) theProfile
						.get("isActivated")).booleanValue()) {
					if (actProfSettingID == null)
						actProfSettingID = settingIDStr;
					else
						HMCLogger.log("[OM] duplicate activated profile "
								+ settingIDStr);
					HMCLogger.log("[OM] activated profile = "
							+ actProfSettingID);
				}
			}

			// 1. update existing profiles
			// compare existing RObjects with new ObjectProperties and
			// update accordingly...
			Vector profOidVec = mLparObj
					.associatorNames(152);
			// Each profile now associated with the LPAR through association 152 is matched to a
			// record by SettingID; a null result means there are none, so every record is handled
			// as new in step 2.
			if (profOidVec != null) {
				// adds or deletes objects accordingly...
				Enumeration profOidEnum = profOidVec.elements();
				while (profOidEnum.hasMoreElements()) {
					RObjectId profOid = (RObjectId) profOidEnum.nextElement();
					// The clone is taken before updateProf runs, so the indication sent on change
					// carries this earlier copy alongside the live object.
					RObject profObj = (RObject) profOid.getObject().clone();
					String settingID = (String) profObj
							.getProperty(R50LparProfile.Index_SettingID);
					Hashtable theProfile = (Hashtable) profHash.get(settingID);
					OmProfMgr profMgr = mLparMgr.getProfMgr(settingID);

					// A repository profile with no matching record is deleted; matched keys are
					// removed from profHash, so after the loop it holds only SettingIDs with no
					// repository profile yet.
					if (theProfile == null) {
						// deletes non-existing profiles
						mLparMgr.deleteProf(settingID, false);
					} else {
						// updates existing profiles and associations
						HMCLogger.log("[OM] existing profile = "
								+ mLparMgr.getLparName() + "." + settingID);
						// The change flags are raised only for the current default or activated
						// profile; step 3 uses them to report a property change when the
						// association itself stays the same.
						if (profMgr.updateProf(theProfile)) {
							// if there are changes then sends indication
							mLparMgr.getCecMgr().getIndMgr()
									.sendIndication(4,
											profOid.getObject(), profObj);
							if (settingID.equals(actProfSettingID)) {
								modifyActProfEvent = true;
							}
							if (settingID.equals(defProfSettingID)) {
								modifyDefProfEvent = true;
							}
						}
						// removes existing profiles
						profHash.remove(settingID);
					}
				}
			}

			// 2. update new profiles
			Enumeration enumeration = profHash.keys();
			// Each leftover key goes to its profile manager and is reported with indication 1 only
			// when updateProf reports a change.
			while (enumeration.hasMoreElements()) {
				String settingID = (String) enumeration.nextElement();
				Hashtable theProfile = (Hashtable) profHash.get(settingID);
				OmProfMgr profMgr = mLparMgr.getProfMgr(settingID);
				HMCLogger.log("[OM] new profile = " + mLparMgr.getLparName()
						+ "." + settingID);
				if (profMgr.updateProf(theProfile)) {
					// if there are changes then sends indication
					mLparMgr.getCecMgr().getIndMgr()
							.sendIndication(1, profMgr.getObject(),
									null);
				}
			}

			// 3. update associations
			// Default profile
			Vector defProfOidVec = mLparObj
					.associatorNames(119);
			// Only the first associated default profile is examined; a second one is only logged
			// further down.
			if (defProfOidVec != null && defProfOidVec.size() > 0) {
				Enumeration defProfOidEnum = defProfOidVec.elements();

				if (defProfOidEnum.hasMoreElements()) {
					RObjectId profOid = (RObjectId) defProfOidEnum
							.nextElement();
					RObject profObj = profOid.getObject();
					// No record is flagged default any more, so the existing link is removed with
					// no replacement.
					if (defProfSettingID == null) {
						mLparObj.deleteAssociation(119,
								profOid);
						mLparMgr.getCecMgr().getIndMgr()
								.sendIndication(4, profObj,
										profObj);

					} else {
						String theSettingID = (String) profObj
								.getProperty(R50LparProfile.Index_SettingID);
						if (defProfSettingID.equals(theSettingID) == false) {
							HMCLogger.log("[OM] new default profile = "
									+ mLparMgr.getLparName() + "."
									+ defProfSettingID);
							// The references are read before the old link is deleted so the
							// removed reference can still be reported with indication 2.
							Vector oldAssocList = mLparObj
									.references(119);
							mLparObj.deleteAssociation(119,
									profOid);
							mLparMgr.getCecMgr().getIndMgr()
									.sendIndication(4, profObj,
											profObj);
							if (oldAssocList != null && oldAssocList.size() > 0) {
								mLparMgr.getCecMgr().getIndMgr()
										.sendIndication(2,
												oldAssocList.elementAt(0), null);
							}
							// set the new default
							OmProfMgr profMgr = mLparMgr
									.getProfMgr(defProfSettingID);
							// The new link is added only if absent, and the references are read
							// again after adding so indication 1 reports the new one.
							if (!mLparObj.hasAssociation(
									119,
									profMgr.getObjectId())) {
								mLparObj.addAsso(119,
										profMgr.getObjectId());

								Vector assocList = mLparObj
										.references(119);
								mLparMgr
										.getCecMgr()
										.getIndMgr()
										.sendIndication(4,
												profMgr.getObject(),
												profMgr.getObject());
								if ((assocList != null)
										&& (assocList.size() > 0)) {
									mLparMgr.getCecMgr().getIndMgr()
											.sendIndication(1,
													assocList.elementAt(0),
													null);
								}
							}

						} else {
							// no change in default profile
							if (modifyDefProfEvent) {
								// but some properties changed underneath
								Vector assocList = mLparObj
										.references(119);
								// The default profile is the same but its properties changed in
								// step 1, so its unchanged reference is reported again with
								// indication 1.
								if ((assocList != null)
										&& (assocList.size() > 0)) {
									mLparMgr.getCecMgr().getIndMgr()
											.sendIndication(1,
													assocList.elementAt(0),
													null);
								}
							}
						}
					}

					if (defProfOidEnum.hasMoreElements()) {
						HMCLogger
								.log("[OM] BUG - more than one default profile in partition "
										+ mLparMgr.getLparName());
					}
				}
			} else {
				// no default profile associated with the LPAR yet
				if (defProfSettingID != null) {
					// No default link exists yet, so one is created to the record flagged default;
					// nothing happens when no record carries the flag.
					OmProfMgr profMgr = mLparMgr
							.getProfMgr(defProfSettingID);
					mLparObj.addAsso(119, profMgr
							.getObjectId());
					mLparMgr.getCecMgr().getIndMgr()
							.sendIndication(4,
									profMgr.getObject(), profMgr.getObject());
					Vector assocList = mLparObj
							.references(119);
					if (assocList != null && assocList.size() > 0)
						mLparMgr.getCecMgr().getIndMgr()
								.sendIndication(1,
										assocList.elementAt(0), null);
				}
			}

			// activated profile
			Vector actProfOidVec = mLparObj
					.associatorNames(97);
			// The activated profile follows the same steps as the default profile, using
			// association 97, the isActivated record and modifyActProfEvent.
			if (actProfOidVec != null && actProfOidVec.size() > 0) {
				Enumeration actProfOidEnum = actProfOidVec.elements();

				if (actProfOidEnum.hasMoreElements()) {
					RObjectId profOid = (RObjectId) actProfOidEnum
							.nextElement();
					RObject profObj = profOid.getObject();
					if (actProfSettingID == null) {
						mLparObj.deleteAssociation(97,
								profOid);
						mLparMgr.getCecMgr().getIndMgr()
								.sendIndication(4, profObj,
										profObj);
					} else {
						Vector assocList = null;
						String theSettingID = (String) profObj
								.getProperty(R50LparProfile.Index_SettingID);

						if (actProfSettingID.equals(theSettingID) == false) {
							HMCLogger.log("[OM] new activated profile = "
									+ mLparMgr.getLparName() + "."
									+ actProfSettingID);
							// As for the default profile, the references are read before deleting
							// so the old reference can be reported with indication 2.
							assocList = mLparObj
									.references(97);
							// first delete the old association
							mLparObj.deleteAssociation(
									97, profOid);
							mLparMgr.getCecMgr().getIndMgr()
									.sendIndication(4, profObj,
											profObj);
							if (assocList != null && assocList.size() > 0) {
								mLparMgr.getCecMgr().getIndMgr()
										.sendIndication(2,
												assocList.elementAt(0), null);
							}

							OmProfMgr profMgr = mLparMgr
									.getProfMgr(actProfSettingID);
							if (!mLparObj
									.hasAssociation(
											97,
											profMgr.getObjectId())) {
								mLparObj
										.addAsso(
												97,
												profMgr.getObjectId());
								assocList = mLparObj
										.references(97);
								mLparMgr
										.getCecMgr()
										.getIndMgr()
										.sendIndication(4,
												profMgr.getObject(),
												profMgr.getObject());
								if (assocList != null && assocList.size() > 0) {
									mLparMgr.getCecMgr().getIndMgr()
											.sendIndication(1,
													assocList.elementAt(0),
													null);
								}
							}
						} else {
							if (modifyActProfEvent) {
								// but some properties changed underneath
								assocList = mLparObj
										.references(97);
								if (assocList != null && assocList.size() > 0) {
									mLparMgr.getCecMgr().getIndMgr()
											.sendIndication(1,
													assocList.elementAt(0),
													null);
								}
							}
						}
					}
					if (actProfOidEnum.hasMoreElements()) {
						HMCLogger
								.log("[OM] BUG - more than one activated profile in partition "
										+ mLparMgr.getLparName());
					}
				}
			} else {
				// no activated profile associated with the LPAR yet
				if (actProfSettingID != null) {
					OmProfMgr profMgr = mLparMgr
							.getProfMgr(actProfSettingID);
					mLparObj.addAsso(97, profMgr
							.getObjectId());
					mLparMgr.getCecMgr().getIndMgr()
							.sendIndication(4,
									profMgr.getObject(), profMgr.getObject());
					Vector assocList = mLparObj
							.references(97);
					if (assocList != null && assocList.size() > 0)
						mLparMgr.getCecMgr().getIndMgr()
								.sendIndication(1,
										assocList.elementAt(0), null);
				}
			}
		}
	}
}
