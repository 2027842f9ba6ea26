/*
 * Shows a dialog offering two picture sources. Tapping tv_camera or tv_album calls the matching
 * PicSourceListener method and leaves dismissing to the listener. onCreate binds the two text
 * views through ButterKnife and configures the window before setting the click handlers, so the
 * views exist when their listeners are attached.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvevik.kztapp.R;

/**
 * <p>
 * 选择图片方式弹窗
 */
public class SelectPicDialog extends Dialog {

    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_album)
    TextView tvAlbum;

    /**
     * Read when a choice is tapped, so it must be set before either text view is tapped.
     */
    PicSourceListener listener;

    public void setListener(PicSourceListener listener) {
        this.listener = listener;
    }

    public SelectPicDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pic);
        ButterKnife.bind(this);
        setupWindow();
        // the click lambdas are woven with AopClickAspect at build time
        tvCamera.setOnClickListener(v -> listener.onCameraSelected());
        tvAlbum.setOnClickListener(v -> listener.onAlbumSelected());
    }

    /**
     * Centers the window and allows cancel on outside touch. The attributes are read, passed
     * through onWindowAttributesChanged, then written back.
     */
    private void setupWindow() {
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        this.onWindowAttributesChanged(lp);
        dialogWindow.setAttributes(lp);
    }

    public interface PicSourceListener {

        void onCameraSelected();

        void onAlbumSelected();

    }
}
