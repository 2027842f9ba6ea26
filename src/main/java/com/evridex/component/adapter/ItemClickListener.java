/*
 * Callback for a row click, given a tag string and the row's adapter position.
 */
package com.evridex.component.adapter;

public interface ItemClickListener {
    void onItemClick(String tag, int position);
}
