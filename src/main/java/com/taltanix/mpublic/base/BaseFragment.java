/*
 * Base fragment that turns visibility hints, hidden changes, pause and resume into onVisible,
 * onInvisible, onFirstInvisible and a two-step lazyLoad. It keeps the host context from onAttach.
 * When needEventBus is true, it registers with EventBus from onActivityCreated until onDestroy. It
 * inflates no view itself: onCreateView defers to the framework, so subclasses supply the layout.
 */
package com.taltanix.mpublic.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends RxFragment {

    protected Context hostContext;
    protected String simpleName;
    protected boolean lazyLoaded = false;
    protected boolean skipFirstResume = true;
    protected boolean firstVisibility = true;
    protected boolean firstHidden = true;

    /**
     * The first call only sets lazyLoaded, and every later call runs loadData. This class calls
     * lazyLoad only on the first visible hint, so loadData runs only if a subclass also calls
     * lazyLoad.
     */
    public synchronized void lazyLoad() {
        if (lazyLoaded) {
            loadData();
        } else {
            lazyLoaded = true;
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (needEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses and never cleared in this class.
        hostContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Taken from the runtime class, so it holds the subclass's own name.
        simpleName = this.getClass().getSimpleName();
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected boolean needEventBus() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // needEventBus must return the same value here as when the fragment registered in
        // onActivityCreated.
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }

    }

    public void onVisible() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the first time the fragment is shown through a hidden change is it routed to
        // setUserVisibleHint(true) and lazyLoad. Later hidden changes, and any change to hidden,
        // call no hook.
        if (firstVisibility && !hidden) {
            setUserVisibleHint(true);
        }
    }

    public void onInvisible() {

    }

    public void onFirstInvisible() {

    }

    protected void loadData() {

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

        // The first onResume is swallowed. Later resumes call onVisible only while the visibility
        // hint is true.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }

        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass, then sends the first visible hint to lazyLoad
        // and later ones to onVisible. The first hidden hint goes to onFirstInvisible and later
        // ones to onInvisible.
        if (getUserVisibleHint()) {
            if (firstVisibility) {
                firstVisibility = false;
                lazyLoad();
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
