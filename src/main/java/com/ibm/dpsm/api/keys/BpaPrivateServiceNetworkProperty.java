package com.ibm.dpsm.api.keys;

/**
 * The keys of the Bpa Private Service Network property sets; each key records the class of its value.
 */
public enum BpaPrivateServiceNetworkProperty {

	RETURN_CODE(Integer.class), VERSION(Integer.class), NUM_NDS(Integer.class), NDS_SIZE(Integer.class),
	NDS_LIST(Object[].class), NUM_NDIS(Integer.class), NDIS_SIZE(Integer.class), NDIS_LIST(Object[].class);

	private Class cls = null;

	private BpaPrivateServiceNetworkProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
