/*
 * Receives the raw result text with its parsed status, status-code changes, and file-transfer
 * cancellation.
 */
package com.taltanix.base.net.base;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public interface ResultCallback {
    /**
     * 网络请求成功返回
     */
    public void onResult(String result,NiuxinResultInfo status);
    /**
     * 网络请求状态改变
     */
    public void onStatusChanged(int status);

    /**
     * 文件传输取消回调
     */
    public void onCancel();
}
