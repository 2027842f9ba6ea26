/*
 * Callback that receives an int index when one is selected.
 */
package com.taltanix.audioconference.callback;

public interface OnIndexSelectedListener {
    void onIndexSelected(int i);
}
