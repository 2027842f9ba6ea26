/*
 * Fragment base that wraps subclass content in a toolbar layout built by ToolBarHelper from
 * getToolbarConfig. It installs that toolbar as the host's support action bar. The host is
 * captured as an AppCompatActivity in onAttach. onCreateView then builds the helper, installs the
 * toolbar, passes the content frame to onCreateContent and returns that frame as the fragment's
 * view. The title setters delegate to the helper, so they work only after onCreateView.
 */
package com.taltanix.mpublic.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.appcompat.widget.Toolbar;

import com.taltanix.mpublic.parent.MainFragment;

public abstract class BaseToolBarFragment extends MainFragment {
    protected AppCompatActivity activity;
    private ToolBarHelper toolbarHelper;
    public Toolbar toolbar;

    protected abstract Object getToolbarConfig();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host's options menu, so its toolbar items and
        // selections are handled.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        toolbarHelper = new ToolBarHelper(activity, getToolbarConfig());
        toolbar = toolbarHelper.getToolbar();
        // Each view creation replaces the activity's action bar, so the last fragment to create
        // its view owns it.
        activity.setSupportActionBar(toolbar);
        setupToolbar(toolbar);
        ContentFrameLayout layout = toolbarHelper.getContentFrame();
        onCreateContent(savedInstanceState, layout);
        return layout;
    }

    protected abstract void onCreateContent(@Nullable Bundle savedInstanceState, View layout);

    public void disableHomeUp() {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    protected void setupToolbar(Toolbar toolbar) {
        // Zero insets let custom content start at the toolbar edge. The built-in title is hidden,
        // so titles are set through the helper.
        toolbar.setContentInsetsRelative(0, 0);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void setTitle(String title) {
        toolbarHelper.setTitleText(title);
    }

    public void setTitleRes(@StringRes int titleRes) {
        toolbarHelper.setToolbarTitleRes(titleRes);
    }

    @Override
    public void onDestroy() {
        // Releases the helper's context before the fragment's own teardown; the helper exists only
        // after onCreateView has run.
        if (toolbarHelper != null) {
            toolbarHelper.clearContext();
        }
        super.onDestroy();

    }

}
