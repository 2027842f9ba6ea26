/*
 * Marker interface with no methods; it imposes no obligations.
 */
package com.ixvevik.kztapp.c.view;

public interface EmptyView {
}
