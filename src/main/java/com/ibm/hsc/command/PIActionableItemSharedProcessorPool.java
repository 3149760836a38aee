/*
 * Holds the pool ID, name, reserved capacity and maximum capacity of a shared processor pool on
 * top of the base actionable item. Every accessor checks PISystemPlanUtils tracing; when it is on,
 * the accessor pushes and then pops one trace entry whose pop text carries the value being stored
 * or returned. The field is read or written the same way whether or not tracing is on.
 */
package com.ibm.hsc.command;

import java.io.Serializable;

public class PIActionableItemSharedProcessorPool extends PIActionableItem implements Serializable {
	
	/**
	 * These fields start as null, and the getters return null until the matching setter runs.
	 */
	private Integer pool_id;
	private String name;
	private Float   reserved_cap;
	private Float   maximum_cap;
	
	/**
	 * All five arguments go unchanged to the PIActionableItem constructor, and the pool fields
	 * stay null.
	 */
	public PIActionableItemSharedProcessorPool(String uid, String label,
            boolean implemented, String actionText, boolean required) {
        super (uid, label, implemented, actionText, required);
    }
	
	public void setPoolId(Integer pool_id) {
		// The push is popped straight away, so the trace depth is unchanged after the call. A null
		// argument shows as "null" in the pop text.
		if(PISystemPlanUtils.isTracing()) {
	        PISystemPlanUtils.cliPushTrace("PIActionableItemSharedProcessorPool:setPoolId");
	        PISystemPlanUtils.cliPopTrace("PIActionableItemSharedProcessorPool:setPoolId: " + pool_id);
		}
		this.pool_id = pool_id;
	}
	
	public Integer getPoolId() {
		if(PISystemPlanUtils.isTracing()) {
	        PISystemPlanUtils.cliPushTrace("PIActionableItemSharedProcessorPool:getPoolId");
	        PISystemPlanUtils.cliPopTrace("PIActionableItemSharedProcessorPool:getPoolId: " + pool_id);
		}
		return pool_id;
	}
	
	public void setName(String name) {
		if(PISystemPlanUtils.isTracing()) {
	        PISystemPlanUtils.cliPushTrace("PIActionableItemSharedProcessorPool:setName");
	        PISystemPlanUtils.cliPopTrace("PIActionableItemSharedProcessorPool:setName: " + name);
		}
		this.name = name;
	}
	
	public String getName() {
		if(PISystemPlanUtils.isTracing()) {
	        PISystemPlanUtils.cliPushTrace("PIActionableItemSharedProcessorPool:getName");
	        PISystemPlanUtils.cliPopTrace("PIActionableItemSharedProcessorPool:getName: " + name);
		}
		return name;
	}
	
	/**
	 * Both capacities are stored exactly as given. They are not checked against each other or
	 * against zero.
	 */
	public void setReservedCapacity(Float reserved_cap) {
		if(PISystemPlanUtils.isTracing()) {
	        PISystemPlanUtils.cliPushTrace("PIActionableItemSharedProcessorPool:setReservedCapacity");
	        PISystemPlanUtils.cliPopTrace("PIActionableItemSharedProcessorPool:setReservedCapacity: " + reserved_cap);
		}
		this.reserved_cap = reserved_cap;
	}
	
	public Float getReservedCapacity() {
		if(PISystemPlanUtils.isTracing()) {
	        PISystemPlanUtils.cliPushTrace("PIActionableItemSharedProcessorPool:getReservedCapacity");
	        PISystemPlanUtils.cliPopTrace("PIActionableItemSharedProcessorPool:getReservedCapacity: " + reserved_cap);
		}
		return reserved_cap;
	}
	
	public void setMaximumCapacity(Float maximum_cap) {
		if(PISystemPlanUtils.isTracing()) {
	        PISystemPlanUtils.cliPushTrace("PIActionableItemSharedProcessorPool:setMaximumCapacity");
	        PISystemPlanUtils.cliPopTrace("PIActionableItemSharedProcessorPool:setMaximumCapacity: " + maximum_cap);
		}
		this.maximum_cap = maximum_cap;
	}
	
	public Float getMaximumCapacity() {
		if(PISystemPlanUtils.isTracing()) {
	        PISystemPlanUtils.cliPushTrace("PIActionableItemSharedProcessorPool:getMaximumCapacity");
	        PISystemPlanUtils.cliPopTrace("PIActionableItemSharedProcessorPool:getMaximumCapacity: " + maximum_cap);
		}
		return maximum_cap;
	}
}
