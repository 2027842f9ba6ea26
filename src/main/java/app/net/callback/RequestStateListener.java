package app.net.callback;

import com.taltanix.base.net.base.RequestBean;

/**
 * 请求结果监听接口
 */
public interface RequestStateListener {
    /**
     * 请求结束，无论结果如何都会触发
     */
    void onRequestFinished();

    /**
     * 请求失败，参数为请求对象
     */
    void onRequestFailed(RequestBean requestBean);
}
