/*
 * Adds a checked flag to ValueHolder's int value; the flag starts false and is changed only
 * through setChecked.
 */
package com.taltanix.base.widget;

/**
 * The type Flagged value holder.
 */
public class FlaggedValueHolder extends ValueHolder {
	private boolean checked;
	
	/**
	 * Instantiates a new Flagged value holder.
	 */
	public FlaggedValueHolder(){
		// Explicit, although a boolean field already defaults to false.
		checked = false;
	}
	
	/**
	 * Sets checked.
	 *
	 * @param checked the checked
	 */
	public void setChecked(boolean checked){
		this.checked = checked;
	}
	
	/**
	 * Is checked boolean.
	 *
	 * @return the boolean
	 */
	public boolean  isChecked(){
		return checked;
	}
}
