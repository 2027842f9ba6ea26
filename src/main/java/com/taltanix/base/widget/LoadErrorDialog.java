/*
 * Shows a title-less dialog that switches between a loading state, with a progress view and a
 * prompt, and an error state, with a title and sure/cancel buttons. showLoading and showError
 * record the mode and text, so onCreateDialog can apply them when the layout is inflated later;
 * once the view exists, they update it directly. The sure button calls sureListener through
 * onSureClick. The cancel button goes through CancelClickListener, which reads cancelListener from
 * this dialog. show is overridden so the same instance can be shown again after a dismiss.
 */
package com.taltanix.base.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taltanix.base.utils.CommonUtils;
import com.taltanix.sdk.R;

import java.lang.reflect.Field;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
    加载联系人 布局的 dialog
 */
public class LoadErrorDialog extends DialogFragment {

    private static final String TAG = LoadErrorDialog.class.getSimpleName();
    private static final Logger LOGGER = LoggerFactory.getLogger(LoadErrorDialog.class.getName());
    /**
     * 0 正在加载
     * 1 加载失败
     */
    private int mode = 0;
    private String loadingText;
    private String errorText;
    private View loadView;
    private OnConfirmListener sureListener;
    /**
     * Package-private so CancelClickListener, which holds this dialog as its owner, can read it;
     * when null, a cancel click does nothing.
     */
    OnConfirmListener cancelListener;

    public LoadErrorDialog() {
    }
    public void setCancelListener(OnConfirmListener cancelListener) {
        this.cancelListener = cancelListener;
    }
    @Override
    public void dismiss() {
        // With no fragment manager attached, the call is only logged and never reaches
        // DialogFragment.
        if (getFragmentManager() != null) {
            super.dismiss();
            CommonUtils.keepHandlerThreadsAlive();
        } else {
            Log.d(TAG, "dismiss: getFragmentManager is null");
            LOGGER.error("dismiss: getFragmentManager is null");
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
            CommonUtils.keepHandlerThreadsAlive();
        } else {
            Log.d(TAG, "dismissAllowingStateLoss: getFragmentManager is null");
            LOGGER.error("dismissAllowingStateLoss: getFragmentManager is null");
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent and kept in loadView, so later showLoading or showError calls
        // change this dialog's views directly.
        loadView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loadcontact, null);
        // Replays the last requested state, so calling showError before the dialog exists still
        // opens it in the error state.
        if (mode == 0) {
            showLoading(loadingText);
        } else {
            showError(errorText);
        }
        loadView.findViewById(R.id.loaderror_sure).setOnClickListener(this.sureClickListener);
        loadView.findViewById(R.id.loaderror_cancel).setOnClickListener(this.cancelClickListener);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(loadView);
        return dialog;
    }

    /**
     * 使 dialog 可再次 show
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        Field dismissed = null;
        Field shownByMe = null;
        try {
            // Resets DialogFragment's private mDismissed and mShownByMe flags through reflection,
            // so a dismissed instance is treated as freshly shown; if a field can't be found or
            // set, the trace is printed and showing continues.
            dismissed = Objects.requireNonNull(getClass().getSuperclass()).getDeclaredField("mDismissed");
            shownByMe = getClass().getSuperclass().getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shownByMe.setAccessible(true);
            dismissed.setBoolean(this, false);
            shownByMe.setBoolean(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction fragmentTransaction = manager.beginTransaction();

        // An instance that is already added is removed and re-added in the same transaction rather
        // than added twice.
        if (isAdded()) {
            fragmentTransaction.remove(this);
        }

        fragmentTransaction.add(this, tag);
        // Commits even after the host's state is saved; the show may then be lost on restore
        // instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setSureListener(OnConfirmListener listener) {
        this.sureListener = listener;
    }

    public void showError(String error) {
        // mode 1 is stored so that a later onCreateDialog rebuilds the error state; the progress
        // is hidden, the button row is shown, and the error goes in the title.
        this.mode = 1;
        this.errorText = error;
        if (loadView != null) {
            loadView.findViewById(R.id.loaderror_progress).setVisibility(View.GONE);
            loadView.findViewById(R.id.loaderror_surelayout).setVisibility(View.VISIBLE);
            TextView title = loadView.findViewById(R.id.loaderror_title);
            title.setText(error);
        }
    }

    public void showLoading(String text) {
        // The text goes to the prompt view, not to the title used by showError.
        this.loadingText = text;
        this.mode = 0;
        if (loadView != null) {
            loadView.findViewById(R.id.loaderror_progress).setVisibility(View.VISIBLE);
            loadView.findViewById(R.id.loaderror_surelayout).setVisibility(View.GONE);
            TextView textView = loadView.findViewById(R.id.loaderror_prompt);
            textView.setText(text);
        }
    }

    private void onSureClick(View view) {
        if (this.sureListener != null) {
            this.sureListener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    private View.OnClickListener sureClickListener = view -> onSureClick(view);
    private View.OnClickListener cancelClickListener = new CancelClickListener(this); // 点击取消
}
