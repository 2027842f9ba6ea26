/*
 * Describes one option by id, text and icon, all fixed at construction. Nothing in the class
 * assigns selected, so isSelected returns false.
 */
package com.taltanix.base.widget;

import android.graphics.drawable.Drawable;

/**
 * The type Option item.
 */
public class OptionItem {
	private Drawable icon;
	private String text;
	private boolean selected;
	/**
	 * The -1 initializer is overwritten by every constructor; the no-argument one also passes -1,
	 * with null text and icon.
	 */
	private int id = -1;

	/**
	 * Instantiates a new Option item.
	 *
	 * @param id   the id
	 * @param text the text
	 * @param icon the icon
	 */
	public OptionItem(int id, String text, Drawable icon){
		this.text = text;
		this.icon = icon;
		this.id = id;
	}

    /**
     * Gets text.
     *
     * @return the text
     */
    public String getText(){
		return text;
	}

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId(){
		return id;
	}
	
	/**
	 * Gets icon.
	 *
	 * @return the icon
	 */
	public Drawable getIcon() {
		return icon;
	}

    /**
     * Is selected boolean.
     *
     * @return the boolean
     */
    public boolean isSelected() {
		return selected;
	}
	
	/**
	 * Instantiates a new Option item.
	 */
	public OptionItem(){
		this(-1, null, null);
	}
}
