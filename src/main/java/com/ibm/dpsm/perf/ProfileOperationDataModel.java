package com.ibm.dpsm.perf;

import com.ibm.dpsm.api.data.PropertySet;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorded property sets of one kind, the latest MAX_SIZE kept.
 */
public class ProfileOperationDataModel {

	public static final int MAX_SIZE = 1000;

	private static ProfileOperationDataModel instance = null;

	private final ArrayList<PropertySet> data = new ArrayList<PropertySet>();

	public static synchronized ProfileOperationDataModel getInstance() {
		if (instance == null) {
			instance = new ProfileOperationDataModel();
		}
		return instance;
	}

	public synchronized void addOperationData(PropertySet ps) {
		if (data.size() == MAX_SIZE) {
			data.remove(0);
		}
		data.add(ps);
	}

	public synchronized List<PropertySet> getData() {
		return new ArrayList<PropertySet>(data);
	}
}
