package com.ibm.hmc.cv.mom;

import com.ibm.hsc.ccfw.mom.MTMS;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.ui.UIProperties;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.PropertiesTool;
import com.ibm.hwmca.fw.util.Trace;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Managed system (CEC) object. Its name is "type-model*serial"; its status comes from the
 * provider, and its children are its partitions.
 */
public final class CvComputerSystem extends CvProvidedObject implements CvCommonInterface, MTMS, CvFrameProperties {

	static Map sPropertiesMap;

	private static final String sUTILITY_CLASS_PROPERTIES = "ptower.utilclasses.properties";

	private static final LocalizableText sOBJ_TYPE_NAME =
				new LocalizableText("com.ibm.hmc.common.bundles.CvUIBundle", "CvComputerSystem.uiinfo.tname");

	private static final CvObjectProvider sProvider = CvComputerSystemProvider.getCvComputerSystemProvider();

	static Set sSUPPORTED_STATUS = new HashSet(Arrays.asList(new Object[] {
		CvComputerSystemStatus.OPERATING, CvComputerSystemStatus.POWER_OFF, CvComputerSystemStatus.INITIALIZING,
		CvComputerSystemStatus.ERROR, CvComputerSystemStatus.DUMP_IN_PROGRESS, CvComputerSystemStatus.ERROR_TERMINATED,
		CvComputerSystemStatus.ON_DEMAND_RECOVERY, CvComputerSystemStatus.STANDBY, CvComputerSystemStatus.POWER_OFF_IN_PROGRESS,
		CvComputerSystemStatus.SP_STATIC_FAILOVER_IN_PROGRESS, CvComputerSystemStatus.RECOVERY, CvComputerSystemStatus.INCOMPLETE,
		CvComputerSystemStatus.VERSION_MISMATCH, CvComputerSystemStatus.NO_CONNECTION, CvComputerSystemStatus.FAILED_AUTH,
		CvComputerSystemStatus.PENDING_AUTH }));

	private static final Pattern sPattern = Pattern.compile("([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)[^\\p{Alnum}]([\\p{Alnum}]*)");

	static {
		String fileName;
		try {
			fileName = BaseFileControl.getFilePath(sUTILITY_CLASS_PROPERTIES) + sUTILITY_CLASS_PROPERTIES;
		} catch (HException exc) {
			fileName = sUTILITY_CLASS_PROPERTIES;
		}
		sPropertiesMap = PropertiesTool.readCustomProperties(fileName);
	}

	protected CvComputerSystem() {
		super(sProvider);
		init();
	}

	protected CvComputerSystem(ObjectId objectId) {
		super(sProvider, objectId);
		init();
		Trace.trace("CVMOMROT", "<> CvComputerSystem.CvComputerSystem()");
	}

	public Object getProperty(String propertyName)
		throws NoSuchMethodException, InvocationTargetException {
		if ("Status".equals(propertyName)) {
			return getStatus();
		}
		return super.getProperty(propertyName);
	}

	public Status getStatus() {
		if (!isInitCompleted()) {
			return CvComputerSystemStatus.NO_CONNECTION;
		}
		return ((CvComputerSystemProvider) sProvider).getCecStatus(getObjectId());
	}

	public List getChildren() {
		return (List) sProvider.getProperty(getObjectId(), "Children");
	}

	public String getName() {
		return (String) getObjectId().getKeyProperty("Name");
	}

	public UIProperties getUIProperties() {
		return (UIProperties) sProvider.getProperty(getObjectId(), "UIProperties");
	}

	public String getMachineType() {
		return namePart(1);
	}

	public String getModel() {
		return namePart(2);
	}

	public String getSerialNumber() {
		return namePart(3);
	}

	private String namePart(int group) {
		Matcher matcher = sPattern.matcher(getName());
		return matcher.matches() ? matcher.group(group) : "";
	}

	public String getUserDefinedName() {
		return (String) mObj.getProperty("UserDefinedName");
	}

	protected LocalizableText getCaption() {
		return sOBJ_TYPE_NAME;
	}

	protected String getUserDefinedName(RClientObject rClientObj) {
		return (String) rClientObj.getProperty("UserDefinedName");
	}

	public static LocalizableText getObjectTypeName() {
		return sOBJ_TYPE_NAME;
	}

	private void init() {
		setSupportedStatus(sSUPPORTED_STATUS);
		setAcceptableStatus(sSUPPORTED_STATUS);
		setStatus(CvComputerSystemStatus.NO_CONNECTION);
		if (sPropertiesMap != null) {
			for (Iterator iterator = sPropertiesMap.keySet().iterator(); iterator.hasNext();) {
				Class classKey = (Class) iterator.next();
				addClassInterfaceImpl(this.getClass(), classKey, sPropertiesMap.get(classKey));
			}
		}
		setInitCompleted(true);
	}
}
