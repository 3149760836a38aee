/*
 * Supplies the one federation-switches managed object to the framework. get, getMOMObjectIds and
 * getMOMObjects always resolve to the instance from CvFederationSwitches.getInstance().
 * getInventory reports that instance only when some frame has a cage whose type equals
 * FEDERATION_SWITCHES_CAGE_TYPE. It finds this by listing CvFrame instances through
 * CvMethodRouter2, asking the router for each frame's cages over the IBMHSC_FrameCage association,
 * and checking each cage's type. Callers reach the provider through the lazily created shared
 * instance from getCvFederationSwitchesProvider. Router exceptions are logged and printed but
 * never rethrown.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.HwmcaObject;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class CvFederationSwitchesProvider
	extends CvObjectProvider
	implements CvCommonInterface {

	/**
	 * Serves as the only entry of sSupportedClasses, and getInventory tests requested classes
	 * against it with isInstanceOf.
	 */
	private static ClassId sFederationSwitchesClassId = new ClassId(CvFederationSwitches.class);

	private static String sFederationSwitchesProvider = "CvFederationSwitchesProvider";

	private static ClassId[] sSupportedClasses =
		{ CvFederationSwitchesProvider.sFederationSwitchesClassId };

	/**
	 * Created on first call to getCvFederationSwitchesProvider and reused afterwards.
	 */
	private static CvFederationSwitchesProvider sProvider = null;
	
	/**
	 * Cage type compared with CvCage.getType() in both frame scans; a frame with a cage of this
	 * type counts as holding federation switches.
	 */
	private static final short FEDERATION_SWITCHES_CAGE_TYPE = 0x30;
		

	/**
	 * Creates a CvFederationSwitchesProvider object.
	 */
	private CvFederationSwitchesProvider() {
		// Registers the CvFederationSwitches class id with the base provider, so requests for that
		// class are routed here.
		super(CvFederationSwitchesProvider.sSupportedClasses);
		Trace.trace(
			"CVMOMROT",
			"<> CvFederationSwitchesProvider.CvFederationSwitchesProvider()");
	}

	/**
	 * Gets the CvFederationSwitches Object that corresponds
	 * to the specified ObjectId.
	 */
	public HwmcaObject get(ObjectId id) {
		String methodName = "get";
		logInfo("CVMOMROT", methodName, "-> id = " + id);

		CvProvidedObject result = null;
		// A null id gives null, and so does any id that differs from the singleton's id; only one
		// object can be resolved here.
		if (id == null) {
			return result;
		}
		CvFederationSwitches switches = CvFederationSwitches.getInstance();
		ObjectId switchId = switches.getObjectId();
		if (!id.equals(switchId)) {
			return result;
		}
		result = switches;
		Trace.trace(
			"CVMOMROT",
			"<> CvFederationSwitchesProvider.get(returns " + result + ")");
		return result;
	}

	
	/**
	 * Returns every frame with at least one cage of the switches type. A frame with two matching
	 * cages adds the same reference twice, so the set still holds it once. If the frame query
	 * fails or finds nothing, the result is an empty set.
	 */
	public Set getAllFederationSwitchFrames() {
		String methodName = "getAllFederationSwitchFrames";

		Set frames = new HashSet();
		
		CvMethodRouter2 methodRouter = CvMethodRouter2.getMethodRouter();
		
		ClassId frameClassId = new ClassId(CvFrame.class);
		
		Enumeration enuFrames = null;
		
		try {
			enuFrames = methodRouter.enumInstances(frameClassId, 0);
		} catch (PIHscClientException exc) {
			logInfo("CVMOMROT", methodName, "Failed to get the frame instances.", exc);
			exc.printStackTrace();
		}

		// If enumInstances threw, enuFrames is still null here, so the empty set is returned.
		if (enuFrames == null) {
			// no frames
			return frames;
		}

		CvFrame frame = null;
		CvCage cage = null;
		ObjectId frameId = null;
		String assocClass = "IBMHSC_FrameCage";
		String resultClass = "IBMHSC_Cage";
		String role = null;
		String resultRole = null;
		boolean includeQualifiers = true;
		boolean includeClassOrigin = true;
		String propertyList[] = null;
		Enumeration enuCages = null;
		
		while (enuFrames.hasMoreElements()) {
			frame = (CvFrame)enuFrames.nextElement();
			frameId = frame.getObjectId();
			
			try {
				// Asks the router for the IBMHSC_Cage objects tied to this frame through
				// IBMHSC_FrameCage; role, result role and property list are passed as null.
				enuCages = methodRouter.associators(frameId, assocClass, resultClass,
													role, resultRole, includeQualifiers,
														includeClassOrigin, propertyList);
			} catch (PIHscClientException exc) {
				logInfo("CVMOMROT", methodName, "Failed to get the cage children for the frame: "
																	+ frameId, exc);
				exc.printStackTrace();
			}

			// the frame does not have any cage (impossible?)
			if (enuCages == null) {
				// just continue to get next frame instance
				continue;
			}

			// Unlike the scan in getInventory, every cage is checked, because all matching frames
			// are wanted, not just the first.
			while (enuCages.hasMoreElements()) {
				cage = (CvCage)enuCages.nextElement();
				short cageType = cage.getType();
				logInfo("CVMOMROT", methodName, "MOM-TEST cage = " + cage + " cageType = " + cageType);
				if (FEDERATION_SWITCHES_CAGE_TYPE == cageType) {
					logInfo("CVMOMROT", methodName, "MOM-TEST Found a frame containing federation switches, framdId = "
																		+ frameId);
					frames.add(frame);
				}
			}
		
		}
		
		return frames;
	}
	

	/**
	 * Gets the CvFederationSwitchesProvider object.
	 */
	public static synchronized CvFederationSwitchesProvider getCvFederationSwitchesProvider() {
		// Because the method is synchronized, two threads calling it at once cannot each construct
		// a provider.
		if (sProvider == null) {
			sProvider = new CvFederationSwitchesProvider();
		}
		Trace.trace(
			"CVMOMROT",
			"<> CvFederationSwitchesProvider.getCvFederationSwitchesProvider()");
		return sProvider;
	}

	/**
	 * Gets the inventory ObjectId set
	 */
	public Set getInventoryObjectIds(ClassId[] classIds) {
		String methodName = "getInventoryObjectIds";
		logInfo("CVMOMROT", methodName, "->");

		HashSet result = new HashSet();

		// Ids are derived from getInventory, so the cage check applies here too. The cast holds
		// because getInventory adds only the CvFederationSwitches singleton. The result therefore
		// holds zero ids or one.
		Set set = getInventory(classIds);
		CvFederationSwitches switches = null;

		// use the Switch object rather than to generate it from scratch.
		for (Iterator iterator = set.iterator(); iterator.hasNext();) {
			switches = (CvFederationSwitches) iterator.next();
			result.add(switches.getObjectId());
		}

		logInfo("CVMOMROT", methodName, "<- (id count = " + result.size() + ")");
		return result;
	}

	/**
	 * Gets the inventory object set
	 */
	public Set getInventory(ClassId[] classIds) {
		String methodName = "getInventory";
		logInfo("CVMOMROT", methodName, "->");

		HashSet result = new HashSet();
		boolean foundSwitches = false;
		
		// An HException from isInstanceOf leaves isInstanceOf false, so that class id is skipped.
		for (int i = 0; i < classIds.length; i++) {
			boolean isInstanceOf = false;
			try {
				isInstanceOf = sFederationSwitchesClassId.isInstanceOf(classIds[i].getFullClassName());
			} catch (HException hexp) {
				// do nothing, so continue with false value
			}

			if (isInstanceOf) {
				// Each matching class id starts a fresh frame scan with the flag cleared.
				foundSwitches = false;
				CvMethodRouter2 methodRouter = CvMethodRouter2.getMethodRouter();
				
				ClassId frameClassId = new ClassId(CvFrame.class);
				
				Enumeration enuFrames = null;
				
				try {
					enuFrames = methodRouter.enumInstances(frameClassId, 0);
				} catch (PIHscClientException exc) {
					logInfo("CVMOMROT", methodName, "Failed to get the frame instances.", exc);
					exc.printStackTrace();
				}

				// Both early returns leave at once with an empty set and skip any remaining class
				// ids.
				if (enuFrames == null) {
					// no frames
					return result;
				}

				if (!enuFrames.hasMoreElements()) {
					// no frame, we should always have frame in system 
				 	return result;
				}
				
				CvFrame frame = null;
				CvCage cage = null;
				ObjectId frameId = null;
				String assocClass = "IBMHSC_FrameCage";
				String resultClass = "IBMHSC_Cage";
				String role = null;
				String resultRole = null;
				boolean includeQualifiers = true;
				boolean includeClassOrigin = true;
				String propertyList[] = null;
				Enumeration enuCages = null;
				
				// The frame loop and the cage loop both stop at the first cage of the switches
				// type.
				while (enuFrames.hasMoreElements() && !foundSwitches) {
					frame = (CvFrame)enuFrames.nextElement();
					frameId = frame.getObjectId();
					
					try {
						enuCages = methodRouter.associators(frameId, assocClass, resultClass,
															role, resultRole, includeQualifiers,
																includeClassOrigin, propertyList);
					} catch (PIHscClientException exc) {
						logInfo("CVMOMROT", methodName, "Failed to get the cage children for the frame: "
																			+ frameId, exc);
						exc.printStackTrace();
					}

					// the frame does not have any cage (impossible?)
					if (enuCages == null) {
						// just continue to get next frame instance
						continue;
					}

					while (enuCages.hasMoreElements() && !foundSwitches) {
						cage = (CvCage)enuCages.nextElement();
						short cageType = cage.getType();
						logInfo("CVMOMROT", methodName, "MOM-TEST cage = " + cage + " cageType = " + cageType);
						if (FEDERATION_SWITCHES_CAGE_TYPE == cageType) {
							logInfo("CVMOMROT", methodName, "MOM-TEST Found a frame containing federation switches, framdId = "
																				+ frameId);
							foundSwitches = true;
						}
					}
				
				}
					
			}
		}


		// The result holds at most one element, the shared CvFederationSwitches instance.
		if (foundSwitches) {
			CvFederationSwitches switches = CvFederationSwitches.getInstance();
			result.add(switches);
			
		}

		logInfo("CVMOMROT", methodName, "<- (switch count = " + result.size() + ")");
		return result;
	}

	protected LocalizableText getCaption() {
		return new LocalizableText(
				"com.ibm.hmc.common.bundles.CvUIBundle",
				"CvFederationSwitches.caption");
	}
	
	/**
	 * classId is only traced; the iterator always yields exactly one id, the singleton's.
	 */
	protected Iterator getMOMObjectIds(ClassId classId) throws PIHscClientException {
		Trace.trace(
			"CVMOMROT",
			"<> CvFederationSwitchesProvider.getMOMObjectIds("
				+ classId
				+ ")");

		ObjectId objectId = CvFederationSwitches.getInstance().getObjectId();

		Vector objectIds = new Vector();
		objectIds.add(objectId);

		return objectIds.iterator();
	}
	
	/**
	 * As with getMOMObjectIds, classId is ignored and the single shared object is returned.
	 */
	protected Iterator getMOMObjects(ClassId classId) throws PIHscClientException {
		Trace.trace(
			"CVMOMROT",
			"<> CvFederationSwitchesProvider.getMOMObjects("
				+ classId
				+ ")");

		CvFederationSwitches switches = CvFederationSwitches.getInstance();

		Vector objects = new Vector();
		objects.add(switches);

		return objects.iterator();
	}
	
	protected ClassId getMyClassId() {
		return CvFederationSwitchesProvider.sFederationSwitchesClassId;
	}
	
	/**
	 * Returns the provider's name string, not the name of the CvFederationSwitches class.
	 */
	protected String getMyClassName() {
		return CvFederationSwitchesProvider.sFederationSwitchesProvider;
	}

}
