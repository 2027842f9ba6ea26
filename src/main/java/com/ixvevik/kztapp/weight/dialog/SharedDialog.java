/*
 * Shows a bottom dialog with three share buttons and a cancel button. Each share button reports a
 * fixed code to a ShareTypeListener, and cancel dismisses the dialog. onCreate inflates the
 * layout, has ButterKnife attach the click handler, then stretches the window to full width along
 * the bottom edge.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvevik.kztapp.R;

/**
 * <p>
 * 分享弹窗
 */
public class SharedDialog extends Dialog {

    private Context context;

    /**
     * Receives 1, 2 or 3 from onClick. It must be set before any share button is tapped.
     */
    private ShareTypeListener listener;

    public void setListener(ShareTypeListener listener) {
        this.listener = listener;
    }

    public interface ShareTypeListener {

        void onShareTypeSelected(Integer i);

    }

    public SharedDialog(@NonNull Context context) {
        super(context, R.style.SharedDialogStyle);
        // self-assignment: the context field stays unset
        this.context = this.context;
    }

    /**
     * MATCH_PARENT width, WRAP_CONTENT height and bottom gravity make the window span the screen
     * and sit against its bottom edge. The attributes go through onWindowAttributesChanged before
     * being written back.
     */
    private void setupWindow() {
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        this.onWindowAttributesChanged(lp);
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.btn_wechat, R.id.btn_friend, R.id.btn_download, R.id.shared_cancel})
    public void onClick(View view) {
        // btn_wechat gives 1, btn_friend gives 2 and btn_download gives 3. The share taps do not
        // dismiss, so the listener decides what follows. Any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_wechat:
                listener.onShareTypeSelected(1);
                break;
            case R.id.btn_friend:
                listener.onShareTypeSelected(2);
                break;
            case R.id.btn_download:
                listener.onShareTypeSelected(3);
                break;
            case R.id.shared_cancel:
                dismiss();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shared);
        ButterKnife.bind(this);
        setupWindow();
    }
}
