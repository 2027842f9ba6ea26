/*
 * Takes an EmptyView at construction but keeps no reference to it and offers no methods.
 */
package com.ixvevik.kztapp.api;

import com.ixvevik.kztapp.c.view.EmptyView;

public class ReservedRequest {

    public ReservedRequest(final EmptyView view) {
    }
}
