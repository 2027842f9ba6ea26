/*
 * Signals a start, switch or stop on a route plan by pairing the plan id with an int operation
 * code. Both fields are mutable, and nothing limits the code to the documented values.
 */
package com.taltanix.mpublic.bean.event;

public class RoutePlanOperationEvent {
	/**
	 * 路线规划id
	 */
	private long plotRoutePlanId;
	/**
	 * 操作，0：开始；1：切换；2：停止
	 */
	private int operation;

	public RoutePlanOperationEvent(long plotRoutePlanId, int operation) {
		this.plotRoutePlanId = plotRoutePlanId;
		this.operation = operation;
	}

	public int getOperation() {
		return operation;
	}

	public long getPlotRoutePlanId() {
		return plotRoutePlanId;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public void setPlotRoutePlanId(long plotRoutePlanId) {
		this.plotRoutePlanId = plotRoutePlanId;
	}

}
