/*
 * Base fragment that forwards its own lifecycle events to the LifecycleCallback registered for it
 * in LifecycleDispatcher, passing the host activity where the callback expects an activity. It also keeps
 * a lazily created loading dialog. It saves whether it was hidden and, when recreated from saved
 * state, reapplies the hide or show in a new transaction, so a restored fragment keeps its
 * visibility. onDestroy dismisses the dialog, forwards onActivityDestroyed, then drops this
 * fragment's pairs from LifecycleDispatcher.
 */
package com.evridex.component.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evridex.component.lifecycle.LifecycleDispatcher;
import com.evridex.component.lifecycle.LifecycleCallback;
import com.evridex.component.logger.Logger2;
import com.evridex.component.view.LoadingDialog2;

public class BaseCompatFragment extends Fragment {
    /**
     * Set in onAttach and left set afterward; it is null before attach.
     */
    public Context context;
    private LoadingDialog2 loadingDialog;

    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Builds the dialog from getContext on the first call, so it must first be called while the
     * fragment is attached. Later calls reuse the dialog and never show it twice.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each event does a fresh lookup, so a callback registered after an earlier event is still
        // reached by later ones.
        LifecycleCallback callback = LifecycleDispatcher.getFragmentCallback(this);
        if (callback != null) {
            callback.onActivityCreated(getActivity(), savedInstanceState);
        }
        Logger2.log("onActivityCreated---------" + getClass().getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on recreation. The key matches the one written in onSaveInstanceState; a
        // missing key reads as false, which shows the fragment.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            // commit is asynchronous, so the hide or show takes effect after onCreate returns.
            ft.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Forwards the destroy before removal, because removeFragmentCallback does not notify the
        // callback itself.
        LifecycleCallback callback = LifecycleDispatcher.getFragmentCallback(this);
        if (callback != null) {
            callback.onActivityDestroyed(getActivity());
        }
        // Runs even when there is no callback, removing every pair for this fragment.
        LifecycleDispatcher.removeFragmentCallback(this);
        Logger2.log("onActivityDestroyed---------" + getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        LifecycleCallback callback = LifecycleDispatcher.getFragmentCallback(this);
        if (callback != null) {
            callback.onActivityPaused(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleCallback callback = LifecycleDispatcher.getFragmentCallback(this);
        if (callback != null) {
            callback.onActivityResumed(getActivity());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        boolean isHidden = isHidden();
        // Written before forwarding, so the callback already finds the hidden flag in outState.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden);
        LifecycleCallback callback = LifecycleDispatcher.getFragmentCallback(this);
        if (callback != null) {
            callback.onActivitySaveInstanceState(getActivity(), outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LifecycleCallback callback = LifecycleDispatcher.getFragmentCallback(this);
        if (callback != null) {
            callback.onActivityStarted(getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LifecycleCallback callback = LifecycleDispatcher.getFragmentCallback(this);
        if (callback != null) {
            callback.onActivityStopped(getActivity());
        }
    }
}
