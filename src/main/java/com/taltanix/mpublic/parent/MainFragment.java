/*
 * Fragment that ties a message hook and a connectivity listener to its lifecycle and offers a
 * server reachability test. onCreate builds the loading dialog. onResume queues message 2 and
 * registers connectionListener with ConnectionManager, and onDestroy unregisters it. testNetwork
 * shows a loading dialog and asks the server for its version, then dismisses the dialog and
 * reports the outcome to testResultListener.
 */
package com.taltanix.mpublic.parent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.LogUtil;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseFragment;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import app.net.callback.ConnectionManager;
import app.net.callback.ConnectionStateListener;

public class MainFragment extends BaseFragment {
    private LoadErrorDialog progressDialog;

    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    handleMessageOne();
                    break;
                case 2:
                    handleMessageTwo();
                    break;
            }
        }
    };


    /**
     * Public, empty hooks that a subclass can override; registerAndRefresh triggers the second one
     * on every resume.
     */
    public void handleMessageOne() {

    }

    public void handleMessageTwo() {

    }

    private ConnectionStateListener connectionListener = new ConnectionStateListener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            // The notice is shown while the server is unreachable and hidden once it is back.
            uiHandler.post(() -> {
                if (connected) {
                    hideNetNotify();
                } else {
                    showNetNotify();
                }
            });
        }
    };

    /**
     * Hooks for a subclass that shows a network notice; both do nothing here.
     */
    public void showNetNotify() {
    }

    public void hideNetNotify() {
    }

    /**
     * A tap on the network notice tests whether the server can be reached.
     */
    protected void handleNetNotify() {
        testNetwork();
    }

    public void testNetwork() {
        // The dialog's showsDialog flag doubles as a guard: it is cleared while the loading dialog
        // is up and restored in the callback. A second call before the reply therefore shows no
        // second dialog, but it still sends the version request.
        if (progressDialog.getShowsDialog() && getActivity() != null) {
            progressDialog.setShowsDialog(false);
            progressDialog.show(getActivity().getFragmentManager(), "");
            progressDialog.setCancelable(false);
            progressDialog.showLoading(getString(R.string.net_testing));
        }
        ServerApi.getInstance().getVersion(new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo resultInfo) {
                // Dismissal is posted to the UI thread so the dialog is touched only there;
                // dismissAllowingStateLoss still works after the fragment state has been saved.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismissAllowingStateLoss();
                        progressDialog.setShowsDialog(true);
                    }
                });
                // A null resultInfo counts as a failed test and shows the failure toast. Any
                // non-null result counts as success, whatever its status code.
                if (resultInfo == null) {
                    testResultListener.onFailure();
                } else {
                    LogUtil.log("hh", "code:" + resultInfo.getStatus().code);
                    int code = resultInfo.getStatus().code;
                    testResultListener.onSuccess();
                }
            }
        });
    }


    private TestResultListener testResultListener = new TestResultListener() {

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
            UiUtils.showToast(hostContext.getString(R.string.net_test_fail));
        }
    };

    public void registerAndRefresh() {
        // The message is queued, so handleMessageTwo runs later on the handler's thread, after
        // this method has registered the listener.
        uiHandler.sendEmptyMessage(2);
        ConnectionManager.getInstance().register(connectionListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new LoadErrorDialog();
    }

    @Override
    public void onDestroy() {
        ConnectionManager.getInstance().unregister(connectionListener);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        registerAndRefresh();
    }

    public interface TestResultListener {
        void onSuccess();

        void onFailure();
    }

}
