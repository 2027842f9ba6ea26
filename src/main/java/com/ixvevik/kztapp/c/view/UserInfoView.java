/*
 * ErrorView extension for the profile screen: the new avatar was saved.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface UserInfoView extends ErrorView {
	void onAvatarSaved();
}
