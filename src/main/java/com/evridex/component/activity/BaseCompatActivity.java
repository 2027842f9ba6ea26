/*
 * Base activity that, unless isToolbarEnabled is overridden to return false, wraps every content
 * view in a shared layout with a Toolbar above it. onCreate sets that layout, inflates the toolbar
 * from a ViewStubCompat, installs it as the support action bar and styles it. All three
 * setContentView overloads then add the subclass's view into the root LinearLayout instead of
 * replacing the window content. When the toolbar is off, the toolbar helpers return detached
 * throwaway widgets or do nothing, so callers need not check.
 */
package com.evridex.component.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ViewStubCompat;

import com.evridex.component.R;
import com.evridex.component.view.LoadingDialog2;

public abstract class BaseCompatActivity extends AppCompatActivity {
    /**
     * Null when isToolbarEnabled returns false, and also before onCreate runs.
     */
    public Toolbar toolbar;
    public Context context;
    /**
     * Container from R.layout.activity_base that receives content views when the toolbar is
     * enabled.
     */
    private LinearLayout rootLayout;
    private ViewStubCompat toolbarStub;
    private LoadingDialog2 loadingDialog;

    /**
     * Override to return false for plain AppCompatActivity content handling. It is read on every
     * call, so its result must not change after onCreate.
     */
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (isToolbarEnabled()) {
            // Inflated with a null parent, so the layout's root layout params are dropped and
            // replaced with MATCH_PARENT by the overload below.
            setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (isToolbarEnabled()) {
            setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            super.setContentView(view);
        }
    }

    /**
     * Both other overloads end here. rootLayout is set in onCreate, so with the toolbar enabled
     * this must run after super.onCreate. Repeated calls append more views rather than replacing
     * the earlier one.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (isToolbarEnabled()) {
            rootLayout.addView(view, params);
        } else {
            super.setContentView(view, params);
        }
    }

    /**
     * Finds the centered title TextView by its tag, creating and adding it on the first call, so
     * repeated calls return the same view.
     */
    public TextView getTitleView() {
        if (!isToolbarEnabled()) {
            return new TextView(this);
        }

        TextView textView = toolbar.findViewWithTag("toolBarTv1");
        if (textView == null) {
            textView = new TextView(this);
            textView.setTag("toolBarTv1");
            ActionBar.LayoutParams params;
            params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            toolbar.addView(textView, params);
        }
        return textView;
    }

    /**
     * Uses the same tag-based reuse for a 48dp square button placed at the right with a 13dp right
     * margin. On a density of 2.0 that is 96 by 96 pixels with a 26 pixel margin.
     */
    public Button getRightButton() {
        if (!isToolbarEnabled()) {
            return new Button(this);
        }

        Button rightButton = (Button) toolbar.findViewWithTag("toolBarBtn1");
        if (rightButton == null) {
            rightButton = new Button(this);
            rightButton.setTag("toolBarBtn1");
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(size, size);
            params.gravity = Gravity.RIGHT;
            params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
            rightButton.setGravity(Gravity.CENTER);
            toolbar.addView(rightButton, params);
        }
        return rightButton;
    }

    public void resetTitle() {
        if (!isToolbarEnabled()) {
            return;
        }
        // getSupportActionBar has a value here only because onCreate installs the toolbar before
        // calling this.
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle("");
        toolbar.setTitleMarginStart(0);
    }

    public void addCenterView(View view) {
        if (!isToolbarEnabled()) {
            return;
        }

        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        toolbar.addView(view, params);
    }

    public void addRightView(View view) {
        if (!isToolbarEnabled()) {
            return;
        }

        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT;
        toolbar.addView(view, params);
    }

    public void setNavigationIcon(@DrawableRes int resId) {
        if (!isToolbarEnabled()) {
            return;
        }

        toolbar.setNavigationIcon(resId);
        // 去掉icon右边多出来的空间
        toolbar.setContentInsetStartWithNavigation(0);
    }

    public void setToolbarColor(int colorPrimary) {
        if (!isToolbarEnabled()) {
            return;
        }

        toolbar.setBackgroundColor(colorPrimary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the super overload directly, because this class's own setContentView would try to
        // add the base layout into rootLayout, which does not exist yet.
        super.setContentView(R.layout.activity_base);
        context = this;

        rootLayout = findViewById(R.id.ll_root);
        if (isToolbarEnabled()) {
            // The stub is inflated only when the toolbar is enabled, so a disabled toolbar never
            // creates its view.
            toolbarStub = findViewById(R.id.vs);
            toolbar = (Toolbar) toolbarStub.inflate();
            setSupportActionBar(toolbar);
            // resetTitle and the styling calls below depend on toolbar and the support action bar
            // being set just above.
            resetTitle();
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
            setToolbarColor( 0xFF078DED);
            setNavigationIcon(R.mipmap.back);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
