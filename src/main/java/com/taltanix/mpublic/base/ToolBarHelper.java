/*
 * Wraps a screen's content view in a full-size ContentFrameLayout and inflates a toolbar layout
 * into the same frame, so the frame can serve as the whole screen content. The constructor runs
 * three steps in a fixed order. First it creates the frame. Then it adds the content view with a
 * top margin read from the theme. Last it inflates the toolbar, which places it after the content
 * in the frame so it draws above it. The getters and title setters then act on the views found in
 * that toolbar layout.
 */
package com.taltanix.mpublic.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.R;

public class ToolBarHelper {
    /**
     * Read by index in attachContentView, so index 0 must stay the overlay flag and index 1 the
     * bar height.
     */
    private static int[] themeAttrs = {
            android.R.attr.windowActionBarOverlay,
            android.R.attr.actionBarSize
    };
    private ContentFrameLayout contentFrame;
    private Toolbar toolbar;
    private AppCompatTextView titleView, titleRightView;
    private Context context;
    private LayoutInflater inflater;
    private View contentView;

    public ToolBarHelper(Context context, Object obj) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // A layout id is inflated with no parent, so the XML root's own layout params are dropped;
        // attachContentView supplies match-parent params instead.
        if (obj instanceof Integer) {
            int layoutResId = (int) obj;
            contentView = inflater.inflate(layoutResId, null);
        } else if (obj instanceof View) {
            contentView = (View) obj;
        } else {
            // Any other argument, null included, fails here before any view is built.
            throw new ClassCastException("ToolBarHelper setLayout() type must be int or view");
        }
        initContentFrame();
        attachContentView();
        initToolbarViews();
    }

    @SuppressLint("RestrictedApi")
    private void initContentFrame() {
        contentFrame = new ContentFrameLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentFrame.setLayoutParams(params);
    }

    private void attachContentView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(themeAttrs);
        boolean windowActionBarOverlay = typedArray.getBoolean(0, false);
        // Falls back to the library's default bar height when the theme sets no actionBarSize; for
        // example, a height of 56dp at density 3 gives 168 px.
        int statusBarH = (int) typedArray.getDimension(1,
                context.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));

        typedArray.recycle();
        // With overlay on, the content starts at the top and lies under the toolbar; otherwise it
        // is pushed down by exactly the bar height.
        params.topMargin = windowActionBarOverlay ? 0 : statusBarH;

        contentFrame.addView(contentView, params);
    }

    private void initToolbarViews() {
        // Inflating with contentFrame as root attaches the layout and returns contentFrame itself,
        // so the lookups below search the whole frame, including the content view.
        View toolbarView = inflater.inflate(com.taltanix.sdk.R.layout.toolbar_layout, contentFrame);
        toolbar = toolbarView.findViewById(com.taltanix.sdk.R.id.toolBar);
        titleView = toolbarView.findViewById(com.taltanix.sdk.R.id.tv_toolbar_title);
        titleRightView = toolbarView.findViewById(com.taltanix.sdk.R.id.tv_toolbar_title_right);
    }

    public ContentFrameLayout getContentFrame() {
        return contentFrame;
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Only this field is cleared; call it after construction, because the init steps read context.
     */
    public void clearContext() {
        this.context = null;
    }

    public void setToolbarTitleRes(@StringRes int resid){
        toolbar.setTitle(resid);
    }

}
