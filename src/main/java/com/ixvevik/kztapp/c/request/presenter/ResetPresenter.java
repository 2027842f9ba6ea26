/*
 * Sends an avatar image path to an AvatarPresenter and shows success or an error on a UserInfoView.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.AvatarPresenter;
import com.ixvevik.kztapp.c.view.AvatarContract;
import com.ixvevik.kztapp.c.view.AvatarView;
import com.ixvevik.kztapp.c.view.UserInfoView;

public class ResetPresenter
        extends BasePresenter<UserInfoView>
        implements AvatarView {
    /**
     * Receives this presenter as its AvatarView.
     */
    private AvatarContract presenter = new AvatarPresenter(this);

    @Override
    public void onSuccess() {
        getView().onAvatarSaved();
    }

    @Override
    public void showError(String message) {
        getView().onError(message);
    }

    /**
     * The path goes unchanged to uploadAvatar.
     */
    public void uploadAvatar(String imagePath) {
        presenter.uploadAvatar(imagePath);
    }
}
