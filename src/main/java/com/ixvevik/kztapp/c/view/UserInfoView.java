/*
 * ErrorView extension with one method that clears user info.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface UserInfoView extends ErrorView {
	void clearUserInfo();
}
