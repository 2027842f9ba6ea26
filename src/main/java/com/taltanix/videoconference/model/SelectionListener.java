/*
 * Single-method callback that reports a chosen position as an int index.
 */
package com.taltanix.videoconference.model;

public interface SelectionListener {
    void onSelected(int index);
}
