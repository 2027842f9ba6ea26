/*
 * Activity base that routes setContentView(int) through ToolBarHelper, so every layout is wrapped
 * in a toolbar frame that becomes the support action bar. Selecting the home/up item finishes the
 * activity.
 */
package com.taltanix.mpublic.base;

import android.view.MenuItem;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

public abstract class BaseToolbarActivity extends BaseActivity {
    private ToolBarHelper toolbarHelper;
    public Toolbar toolbar;

    private void initToolbar(int layoutId) {
        toolbarHelper = new ToolBarHelper(this, layoutId);
        toolbar = toolbarHelper.getToolbar();
        // This calls the View overload of super.setContentView, so BaseActivity's int override,
        // with its login query and intercom setup, does not run for toolbar activities.
        super.setContentView(toolbarHelper.getContentFrame());
        setSupportActionBar(toolbar);
        setupToolbar(toolbar);
    }

    protected static final int HOME_ID = android.R.id.home;

    public void setupToolbar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void setContentView(int layoutId) {
        // Replaces the layout-id path completely; each call builds a new helper and toolbar.
        initToolbar(layoutId);

    }

    public void setToolbarTitle(String title) {
        toolbarHelper.setToolbarTitle(title);
    }

    public void setTitleRes(@StringRes int titleRes) {
        toolbarHelper.setToolbarTitleRes(titleRes);
    }

    @Override
    protected void onDestroy() {
        // toolbarHelper exists only after setContentView has been called.
        if (toolbarHelper != null) {
            toolbarHelper.clearContext();
        }
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/up finishes this activity instead of navigating to a parent screen.
        if (item.getItemId() == HOME_ID) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
