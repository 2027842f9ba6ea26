/*
 * Generic host screen that shows one fragment chosen at runtime. The caller passes a Bundle under
 * the "bundle" extra holding "title", "className" and an optional "isNeedTitleBar" flag. onCreate
 * sets the title or hides the title bar, wires the back button, then creates the class named by
 * className by reflection and adds it to the content container. The same bundle becomes the
 * fragment's arguments, so data meant for the fragment travels alongside the host's own keys.
 */
package com.taltanix.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;

@Route(path = "/contacts/activity/fragmentContent")
public class FragmentContentActivity extends BaseActivity {

    private View titleBar;

    private TextView titleView;

    private String title;

    private String className;

    /**
     * Holds the instance added by showFragment. It stays null if reflection failed.
     */
    public Fragment fragment;

    private FragmentManager fragmentManager;

    private void setupBackButton() {
        findViewById(R.id.tv_return).setOnClickListener(new BackClickListener(this));
    }

    private void setTitleText() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
    }

    /**
     * className must name a Fragment subclass with an accessible no-argument constructor, because
     * newInstance uses it. Otherwise the reflective exceptions reach onCreate. The fragment is
     * added under the tag "fragment2".
     */
    private void showFragment() throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        fragment = (Fragment) Class.forName(className).newInstance();
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        fragment.setArguments(bundle);

        fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content, fragment, "fragment2");
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_content);

        titleBar = findViewById(R.id.fl_title_bar);

        Intent intent = getIntent();
        // The "bundle" extra is read without a null check, so every caller must supply it.
        Bundle bundle = intent.getBundleExtra("bundle");
        title = bundle.getString("title");
        className = bundle.getString("className");
        // The title bar is shown by default when the flag is absent.
        if (bundle.getBoolean("isNeedTitleBar", true)) {
            setTitleText();
        } else {
            titleBar.setVisibility(View.GONE);
        }
        setupBackButton();
        // Reflection failures are only printed, leaving the screen open with no fragment.
        try {
            if (savedInstanceState == null) {
                showFragment();
            } else {
                fragment = getSupportFragmentManager().findFragmentByTag("fragment2");
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
