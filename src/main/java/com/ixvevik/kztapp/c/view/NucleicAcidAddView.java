/*
 * ErrorView extension told that a contact was added, or why adding it failed.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface NucleicAcidAddView extends ErrorView {
    void onContactAdded();
    void showAddContactError(String error);

}
