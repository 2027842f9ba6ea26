/*
 * Hosts an arbitrary fragment named by class in the launching intent, with an optional title bar.
 * onCreate reads title, className and isNeedTitleBar from the "bundle" extra, or from the
 * top-level extras when that extra is absent. It then sets up the title and back button and
 * creates the fragment by reflection in R.id.content. The back button finishes the activity
 * through BackClickListener. tv_new_chat opens another instance of this host showing the contact
 * fragment.
 */
package com.taltanix.xmpp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.router.Router;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 跳转后显示Fragment的容纳Activity
 */
@Route(path = "/conversation/activity/fragmentContent")
public class FragmentContentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Signature of onClick(View), set once in the static block and reused to build each click's
     * join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private View titleBar;
    private String className;
    public Fragment fragment;
    private FragmentManager fragmentManager;
    private String title;

    private TextView titleView;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", FragmentContentActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.FragmentContentActivity", "android.view.View",
                        "v", "", "void"), 116);
    }

    private void setupBackButton() {
        // Back handling uses a separate listener that holds a reference to this activity.
        findViewById(R.id.tv_return).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        final JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);

        final AopClickAspect aopClickAspect = AopClickAspect.aspectOf();
        final Object[] state = new Object[3];
        state[0] = this;
        state[1] = v;
        state[2] = joinPoint;
        aopClickAspect.onViewClicked(new FragmentClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Only tv_new_chat is handled; other ids that reach this method do nothing.
     */
    static final void onClickBody(FragmentContentActivity fragmentContentActivity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.tv_new_chat) {
            Router.startFragmentContentActivity("联系人fragment", "com.taltanix.contact.ui.fragment.ContactFragment", null, false);
        }
    }

    private void setupTitle() {
        titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
    }

    private void loadFragment() throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        // Reflection needs the named class to be a Fragment with an accessible no-argument
        // constructor; otherwise one of the caught exceptions is thrown, or a cast failure if it
        // is not a Fragment.
        fragment = (Fragment) Class.forName(className).newInstance();
        final Intent intent = getIntent();
        // Arguments come only from the "bundle" extra. When settings were passed as top-level
        // extras, the fragment receives null arguments.
        final Bundle bundle = intent.getBundleExtra("bundle");
        fragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added under the tag "fragment2" so it can be looked up through the fragment manager.
        transaction.add(R.id.content, fragment, "fragment2");
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmpp_activity_fragment_content);
        titleBar = findViewById(R.id.fl_title_bar);
        final Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Falls back to the intent's own extras, so callers may pass settings either nested under
        // "bundle" or directly.
        if (bundle == null) {
            bundle = intent.getExtras();
        }
        title = bundle.getString("title");
        className = bundle.getString("className");
        // The title bar is shown unless the caller sets this to false, in which case it is hidden
        // and setupTitle is skipped.
        final boolean isNeedTitleBar = bundle.getBoolean("isNeedTitleBar", true);
        final View tv_new_chat = findViewById(R.id.tv_new_chat);
        tv_new_chat.setOnClickListener(this);
        if (isNeedTitleBar) {
            setupTitle();
        } else {
            titleBar.setVisibility(View.GONE);
        }
        setupBackButton();
        try {
            if (savedInstanceState == null) {
                loadFragment();
            } else {
                fragment = getSupportFragmentManager().findFragmentByTag("fragment2");
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // A failed load is only logged; the activity stays open with an empty content area.
            e.printStackTrace();
        }
    }

}
