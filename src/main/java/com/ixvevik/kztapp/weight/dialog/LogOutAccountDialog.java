/*
 * Shows a centered dialog with a password field and two buttons. A confirm tap hands the typed
 * text to a PasswordSubmitListener, and a cancel tap dismisses the dialog. onCreate inflates the
 * layout, lets ButterKnife fill the annotated fields and attach the click handler, then hides the
 * system bars and centers the window. setListener therefore has to be called before the user can
 * tap confirm.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvevik.kztapp.R;

/**
 * <p>
 * 退出账户弹窗
 */
public class LogOutAccountDialog extends Dialog {

    private Context context;
    @BindView(R.id.dialog_pwd_et)
    AppCompatEditText dialogPwdEt;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Receives the typed password. It is read only on a confirm tap, so it must be set by then.
     */
    private PasswordSubmitListener listener;

    public void setListener(PasswordSubmitListener listener) {
        this.listener = listener;
    }

    public interface PasswordSubmitListener {

        void submitPassword(String content);

    }

    public LogOutAccountDialog(@NonNull Context context) {
        super(context, R.style.NucleicAcidDialogStyle);
        // self-assignment: the context field stays unset
        this.context = this.context;
    }

    /**
     * Centers the window and lets an outside touch cancel it. The attributes are read, passed
     * through onWindowAttributesChanged, then written back so the window applies them.
     */
    private void setupWindow() {
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        this.onWindowAttributesChanged(lp);
        dialogWindow.setAttributes(lp);
    }


    /**
     * Chooses flags by API level. Levels 12 through 18 take the first branch, 19 and up hide the
     * navigation and status bars in sticky immersive mode, and 11 or lower are left unchanged.
     */
    protected void hideSystemUi() {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        // Confirm does not dismiss, so closing after a submit is left to the listener. An empty
        // field is passed on as it is.
        switch (view.getId()) {
            case R.id.btn_confirm:
                String content = dialogPwdEt.getText().toString();
                listener.submitPassword(content);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_log_out_account);
        // Binding must follow setContentView, since ButterKnife looks the views up in the dialog
        // window's decor view.
        ButterKnife.bind(this);
        hideSystemUi();
        setupWindow();
    }
}
