/*
 * Callback that receives an int index when a group expands.
 */
package com.taltanix.audioconference.callback;

public interface OnGroupExpandedListener {
    void onGroupExpanded(int i);
}
