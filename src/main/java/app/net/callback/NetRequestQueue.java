/*
 * Sends network requests one at a time. Callers enqueue NetRequest objects, and each
 * onRequestFinished schedules one io-thread task that takes the next request and sends it. Each
 * task sets requestListener as the request's result handler, so the chain continues only when the
 * request reports back. The running and loggedIn flags decide whether a taken request is sent,
 * parked in pendingRequest, or dropped along with the whole queue. A connection listener
 * registered in start turns the parked request into a retry request of the matching kind once the
 * connection reports true.
 */
package app.net.callback;

import android.util.Log;

import com.taltanix.base.net.base.BatchUploadRequestBean;
import com.taltanix.base.net.base.BooleanListener;
import com.taltanix.base.net.base.DownloadRequestBean;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.base.UploadRequestBean;
import com.taltanix.base.net.bean.NetRequest;
import com.taltanix.base.net.bean.RetryBatchUploadNetRequest;
import com.taltanix.base.net.bean.RetryDownloadNetRequest;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.base.net.bean.RetryUploadNetRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetRequestQueue {

    private static final Logger LOG = LoggerFactory.getLogger(NetRequestQueue.class);

    /**
     * Created lazily in getInstance with no locking.
     */
    private static NetRequestQueue instance;

    private final String TAG = NetRequestQueue.class.getName();

    // 保存所有的网络请求
    private final BlockingQueue<NetRequest> requestQueue = new LinkedBlockingQueue<>();

    /**
     * Cleared by stop; once false, the next dispatch empties the queue and the chain ends.
     */
    private boolean running = true;

    /**
     * Starts true, so requests flow before any login callback arrives; setLoggedIn(false) makes
     * later dispatches park requests.
     */
    private boolean loggedIn = true;

    /**
     * Holds one parked request at most; a later park or failure overwrites it.
     */
    private RequestBean pendingRequest;


    /**
     * Drives the loop: each onRequestFinished schedules exactly one dispatchNext.
     */
    private RequestStateListener requestListener = new RequestStateListener() {

        private void dispatchNext(ObservableEmitter<Object> emitter) throws Exception {
            Log.i("tagg", "请求线程=" + Thread.currentThread().toString());
            // take blocks the io thread until something is enqueued, so an empty queue makes the
            // chain wait rather than end.
            NetRequest request = requestQueue.take();
            // 监听结果，以便在请求结束时通知
            request.getRequestBean().setResultHandler(requestListener);
            // 请求网络数据
            if (running && loggedIn) {
                request.sendRequest();
            } else if (!loggedIn) {
                Log.i(TAG, "is logined false,wait for login state change");
                LOG.debug("is logined false, wait for Login State Change");
                // The parked bean keeps requestListener as its result handler, so its retry can
                // restart the chain.
                NetRequestQueue.this.pendingRequest = request.getRequestBean();
            } else {
                // 已停止发送，清空队列中的请求
                requestQueue.clear();
            }
            // Completes the one-shot Observable; the next dispatch starts only from a new
            // onRequestFinished.
            emitter.onComplete();
        }

        @Override
        public void onRequestFinished() {
            Log.i(TAG, "on request finish, try to count down signal…");
            // 意味着上一次请求结束， 可以开始下一次请求了
            Observable.create(emitter -> dispatchNext(emitter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe();
        }

        @Override
        public void onRequestFailed(RequestBean requestBean) {
            // Replaces any earlier parked request; the retry happens only when loginListener next
            // receives true.
            NetRequestQueue.this.pendingRequest = requestBean;
            // 请求失败，保存请求，等待登录状态变化后重试
            LOG.debug("on request fail, wait for Login State Change");
            Log.i(TAG, "on request fail, wait for Login State Change");
        }
    };

    private BooleanListener loginListener = new BooleanListener() {

        @Override
        public void onSuccess(boolean isConect) {
            LOG.info("on login state change,isConect {} ", isConect);
            Log.i(TAG, "on login state change,isConect = " + isConect);

            if (isConect) {
                NetRequestQueue.this.loggedIn = true;

                // Subtypes are tested first, and anything else falls through to a plain
                // RequestBean sent as RetryEncryptNetRequest.
                if (NetRequestQueue.this.pendingRequest != null) {
                    NetRequest request;
                    if (NetRequestQueue.this.pendingRequest instanceof BatchUploadRequestBean) {
                        BatchUploadRequestBean requestBean = new BatchUploadRequestBean();
                        requestBean.setResultClass(NetRequestQueue.this.pendingRequest.getResultClass());
                        requestBean.setCallback(((BatchUploadRequestBean) (NetRequestQueue.this.pendingRequest)).getCallback());
                        requestBean.setMethod(NetRequestQueue.this.pendingRequest.getMethod());
                        requestBean.setUrl(NetRequestQueue.this.pendingRequest.getUrl());
                        requestBean.setParams(((BatchUploadRequestBean) (NetRequestQueue.this.pendingRequest)).getParams());
                        requestBean.setUploadFiles(((BatchUploadRequestBean) (NetRequestQueue.this.pendingRequest)).getUploadFiles());
                        // Copying the handler lets the retried request report back to this queue
                        // as the original would have.
                        requestBean.setResultHandler(NetRequestQueue.this.pendingRequest.getResultHandler());
                        request = new RetryBatchUploadNetRequest(requestBean);
                    } else if (NetRequestQueue.this.pendingRequest instanceof DownloadRequestBean) {
                        DownloadRequestBean requestBean = new DownloadRequestBean();
                        requestBean.setResultClass(NetRequestQueue.this.pendingRequest.getResultClass());
                        requestBean.setTransferListener(((DownloadRequestBean) (NetRequestQueue.this.pendingRequest)).getTransferListener());
                        requestBean.setMethod(NetRequestQueue.this.pendingRequest.getMethod());
                        requestBean.setUrl(NetRequestQueue.this.pendingRequest.getUrl());
                        requestBean.setFileName(((DownloadRequestBean) (NetRequestQueue.this.pendingRequest)).getFileName());
                        requestBean.setResultHandler(NetRequestQueue.this.pendingRequest.getResultHandler());
                        request = new RetryDownloadNetRequest(requestBean);
                    } else if (NetRequestQueue.this.pendingRequest instanceof UploadRequestBean) {
                        UploadRequestBean requestBean = new UploadRequestBean();
                        requestBean.setResultClass(NetRequestQueue.this.pendingRequest.getResultClass());
                        requestBean.setCallback(((UploadRequestBean) (NetRequestQueue.this.pendingRequest)).getCallback());
                        requestBean.setMethod(NetRequestQueue.this.pendingRequest.getMethod());
                        requestBean.setUrl(NetRequestQueue.this.pendingRequest.getUrl());
                        requestBean.setUploadFile(((UploadRequestBean) (NetRequestQueue.this.pendingRequest)).getUploadFile());
                        requestBean.setResultHandler(NetRequestQueue.this.pendingRequest.getResultHandler());
                        request = new RetryUploadNetRequest(requestBean);
                    } else {
                        RequestBean requestBean = new RequestBean();
                        requestBean.setResultClass(NetRequestQueue.this.pendingRequest.getResultClass());
                        requestBean.setResultListener(NetRequestQueue.this.pendingRequest.getResultListener());
                        requestBean.setMethod(NetRequestQueue.this.pendingRequest.getMethod());
                        requestBean.setBody(NetRequestQueue.this.pendingRequest.getBody());
                        requestBean.setUrl(NetRequestQueue.this.pendingRequest.getUrl());
                        requestBean.setResultHandler(NetRequestQueue.this.pendingRequest.getResultHandler());
                        request = new RetryEncryptNetRequest(requestBean);
                    }

                    // Cleared before sending, so a failure during the retry can park the request
                    // again without being wiped.
                    NetRequestQueue.this.pendingRequest = null;
                    // Sent directly, without going through the queue and without checking running.
                    request.sendRequest();
                }
            }

        }
    };

    private NetRequestQueue() {
        // 私有
    }

    /**
     * Returns the same instance on later calls; the first call creates it.
     */
    public static NetRequestQueue getInstance() {
        if (null == instance) {
            instance = new NetRequestQueue();
        }

        return instance;
    }

    public void start() {
        LOG.debug("start to send network request…");
        Log.i(TAG, "start to send network request…");

        // loginListener receives connection changes only after start registers it.
        HttpManager.getInstance().addConnectionListener(loginListener);

        // Set before the first dispatch so the first taken request is sent; each start call
        // launches one more dispatch chain.
        this.running = true;

        // 开始从队列里面取出网络请求
        requestListener.onRequestFinished();
    }

    /**
     * Setting true does not resend a parked request; only loginListener does that.
     */
    public void setLoggedIn(boolean isonline) {
        this.loggedIn = isonline;
    }


    /**
     * The queue is unbounded, so put only fails when interrupted; the catch restores the interrupt
     * flag and reports a null result to the listener.
     */
    public void enqueue(NetRequest netRequest) {
        try {
            LOG.debug("add request {} to queue…", netRequest.getRequestBean().getUrl());
            Log.i("ZX", "add request to queue, request: " + netRequest.getRequestBean().getUrl());
            requestQueue.put(netRequest);
        } catch (InterruptedException e) {
            LOG.error("add request to queue throw out an exception", e);
            e.printStackTrace();
            Thread.currentThread().interrupt();

            //执行回调
            if (null != netRequest.getRequestBean().getResultListener()) {
                netRequest.getRequestBean().getResultListener().onResult(null, null);
            }
        }
    }

    /**
     * A dispatch already blocked in take is not interrupted; the request it takes next is dropped
     * together with the queue.
     */
    public void stop() {
        LOG.debug("stop sending network request…");
        Log.i(TAG, "stop sending network request…");
        // 停止发送网络请求
        this.running = false;

        HttpManager.getInstance().removeConnectionListener(loginListener);
    }
}
