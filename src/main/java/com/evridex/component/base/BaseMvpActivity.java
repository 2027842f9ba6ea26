/*
 * Base activity for screens split into a view and a presenter. onCreate sets the layout and makes
 * touches outside text fields hide the keyboard. It then binds views, runs ActivityInjector, and
 * gets the presenter and attaches the view before calling the subclass's init. onDestroy detaches
 * the presenter again. The class also keeps one loading dialog and one message dialog, each
 * created lazily and shown only when not already visible, plus shortcuts for starting other
 * activities.
 */
package com.evridex.component.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.evridex.component.lifecycle.ActivityInjector;
import com.evridex.component.util.ImmersiveHelper;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.view.LoadingDialog2;
import com.evridex.component.view.MessageDialog;

/**
 * 用于MVP架构的activity
 */
public abstract class BaseMvpActivity<V extends ErrorView, P extends BasePresenter> extends AppCompatActivity implements MvpView<V, P> {
    /**
     * Set from getPresenter in onCreate and may stay null, which every use checks.
     */
    protected P presenter;
    public Context context;

    /**
     * Built on first show and reused after that, so the dismiss methods do nothing until a dialog
     * has been shown once.
     */
    private LoadingDialog2 loadingDialog;
    private MessageDialog messageDialog;

    public void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same as dismissLoadingDialog.
     */
    public void hideLoadingDialog() {
        dismissLoadingDialog();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showMessageDialog(String msg) {
        if (messageDialog == null || !messageDialog.isShowing()) {
            messageDialog = new MessageDialog(this, msg);
            messageDialog.setCanceledOnTouchOutside(false);
        }
        if (messageDialog != null && !messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId must return a real layout, because the content frame's first child is read
        // right after this call.
        setContentView(getLayoutId());
        ViewGroup view = findViewById(android.R.id.content);
        // The content frame's first child is the inflated layout root, so walking it reaches every
        // view in the layout.
        setUpUI(view.getChildAt(0));
        StatusBarUtils.setup(this);
        // Binding must come after setContentView so the annotated views exist; init runs later and
        // can rely on these fields and on presenter.
        ButterKnife.bind(this);
        ActivityInjector.inject(this);
        context = this;
        presenter = getPresenter();
        // The view is attached before init so presenter calls made from init already get a
        // non-null getView.
        if (presenter != null)
            presenter.attachView(getMvpView());
        init();
        // Light mode is tried first and the alternate light mode only if that fails; the default
        // mode is applied only when both return false.
        boolean islight = ImmersiveHelper.setLightMode(this);
        if (islight || ImmersiveHelper.setAlternateLightMode(this)) {
        } else {
            ImmersiveHelper.setDefaultMode(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's reference, so callbacks that arrive later see a null
        // view.
        if (presenter != null)
            presenter.detachView();
    }

    /**
     * The view the presenter reports to; getMvpView hands it to the presenter.
     */
    public abstract V getView();

    @Override
    public V getMvpView() {
        return getView();
    }

    /**
     * 提供页面布局
     *
     * @return 布局文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化
     */
    public abstract void init();


    /**
     * Recursively gives every view that is not an EditText a touch listener that hides the
     * keyboard. The listener returns false so the touch still gets normal handling. Because
     * setOnTouchListener replaces an earlier listener, listeners set later in init win over this
     * one.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setUpUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideKeyboard(this);
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setUpUI(innerView);
            }
        }
    }

    /**
     * Hides the soft keyboard through the window token of the currently focused view; with no
     * focused view nothing happens.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if (activity.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow((null == v ? activity.getCurrentFocus() : v).getWindowToken(), 0);
        }
    }

    /**
     * 通过类名启动Activity
     */
    public void navigateTo(Class clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * 携带数据跳转到下个Activity
     */
    public void navigateToWithExtras(Class clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // The bundle's entries become extras that the started activity reads from its intent.
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
