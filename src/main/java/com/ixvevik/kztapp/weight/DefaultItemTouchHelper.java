/*
 * ItemTouchHelper driven by a DefaultItemCallback; attached to the list only while editing.
 */
package com.ixvevik.kztapp.weight;

import androidx.recyclerview.widget.ItemTouchHelper;

public class DefaultItemTouchHelper extends ItemTouchHelper {

    public DefaultItemTouchHelper(DefaultItemCallback callback) {
        super(callback);
    }
}
