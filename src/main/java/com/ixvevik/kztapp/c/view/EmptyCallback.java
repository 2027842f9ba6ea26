/*
 * Marker interface with no methods; implementing it adds no obligations.
 */
package com.ixvevik.kztapp.c.view;

public interface EmptyCallback {
}
