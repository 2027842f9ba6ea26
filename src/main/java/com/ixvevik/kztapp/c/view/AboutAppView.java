/*
 * Adds nothing to ErrorView; only the inherited methods apply.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface AboutAppView extends ErrorView {
}
