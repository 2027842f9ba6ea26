/*
 * Holds a single mutable int, zero until setValue is called, with no range checks.
 */
package com.taltanix.base.widget;

/**
 * The type Value holder.
 */
public class ValueHolder {
	private int value;

	/**
	 * Gets value.
	 *
	 * @return the value
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Sets value.
	 *
	 * @param value the value
	 */
	public void setValue(int value) {
		this.value = value;
	}
}
