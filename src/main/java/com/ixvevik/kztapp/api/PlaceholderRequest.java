/*
 * Holds no state and does nothing; its constructor ignores the EmptyView it receives.
 */
package com.ixvevik.kztapp.api;

import com.ixvevik.kztapp.c.view.EmptyView;

public class PlaceholderRequest {

    public PlaceholderRequest(final EmptyView view) {
    }
}
