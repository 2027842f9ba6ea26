/*
 * Fills SelectPicDialog's two text view fields from the inflated layout and clears them on unbind.
 * It sets no click handlers, since the dialog attaches its own in onCreate. A second unbind throws
 * because the first one nulls the target.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

/**
 * <p>
 * 选择图片弹窗
 */
public class SelectPicDialog_ViewBinding implements Unbinder {

    private SelectPicDialog target;

    @UiThread
    public SelectPicDialog_ViewBinding(SelectPicDialog target, View source) {
        this.target = target;

        target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
        target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPicDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCamera = null;
        target.tvAlbum = null;
    }
}
