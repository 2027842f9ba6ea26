/*
 * Base dialog fragment that inflates getLayoutId once and runs initData during view creation. It
 * runs initView and initListeners once the activity exists. Resume, pause and visibility-hint
 * changes become onVisible, onInvisible and onFirstInvisible hooks. Data loading goes through
 * tryLoadData, which needs two calls: the first only sets initialized, and the second and later
 * calls run loadData. EventBus registration is opt-in through needEventBus and lasts from
 * onActivityCreated to onDestroyView, not until the fragment is destroyed.
 */
package com.taltanix.mpublic.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialogFragment extends RxDialogFragment {

    protected String simpleName;
    protected boolean initialized = false;
    /**
     * The first onResume is swallowed. Later resumes call onVisible only while the visibility hint
     * is true.
     */
    protected boolean skipFirstResume = true;
    /**
     * firstVisibility and firstHidden route the first visible hint to tryLoadData and the first
     * hidden hint to onFirstInvisible instead of the usual hooks.
     */
    protected boolean firstVisibility = true;
    protected boolean firstHidden = true;

    protected boolean needEventBus() {
        return false;
    }

    protected View rootView;

    private void inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // A previously inflated rootView is kept and returned again when onCreateView runs a
        // second time.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    protected abstract int getLayoutId();

    /**
     * The first call only flips the flag. For example, a visible hint first sets initialized, and
     * then onActivityCreated calls loadData. If no visible hint ever arrives, onActivityCreated
     * alone only sets the flag and loadData does not run.
     */
    public synchronized void tryLoadData() {
        if (initialized) {
            loadData();
        } else {
            initialized = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView. needEventBus must return the same value at both
        // points.
        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initListeners();
        tryLoadData();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }


    protected void initListeners() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflateView(inflater, container);
        simpleName = getClass().getSimpleName();
        initData();
        return rootView;
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();

        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }

    }

    public void onVisible() {

    }


    public void onInvisible() {

    }

    public void onFirstInvisible() {

    }

    protected void loadData() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getUserVisibleHint()) {
            onInvisible();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The result of isConnected is not used.
        NetworkUtils.isConnected();
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }

        if (getUserVisibleHint()) {
            onVisible();
        }
    }


    protected abstract void initData();

    protected abstract void initView();

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the hint back from the superclass rather than using the parameter, then sends the
        // first visible hint to data loading and later ones to onVisible.
        if (getUserVisibleHint()) {
            if (firstVisibility) {
                firstVisibility = false;
                tryLoadData();
            } else {
                onVisible();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onFirstInvisible();
            } else {
                onInvisible();
            }
        }
    }
}
