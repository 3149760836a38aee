package com.ibm.dpsm.perf;

import com.ibm.dpsm.api.data.PropertySet;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorded property sets of one kind, the latest MAX_SIZE kept.
 */
public class ProfileDataModel {

	public static final int MAX_SIZE = 1000;

	private static ProfileDataModel instance = null;

	private final ArrayList<PropertySet> data = new ArrayList<PropertySet>();

	public static synchronized ProfileDataModel getInstance() {
		if (instance == null) {
			instance = new ProfileDataModel();
		}
		return instance;
	}

	public synchronized void addGeneralData(PropertySet ps) {
		if (data.size() == MAX_SIZE) {
			data.remove(0);
		}
		data.add(ps);
	}

	public synchronized List<PropertySet> getData() {
		return new ArrayList<PropertySet>(data);
	}
}
