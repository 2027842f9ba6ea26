/*
 * Told which of the offered route lines (0, 1 or 2) the user selected.
 */
package com.taltanix.map.feature.routeline;

public interface ChangeListener {
    void onChanged(int index);
}
