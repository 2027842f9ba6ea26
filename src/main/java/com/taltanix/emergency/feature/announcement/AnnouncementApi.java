/*
 * Lazily created singleton that builds a RequestBean for each notice or announcement endpoint and
 * puts it on NetRequestQueue inside a RetryEncryptNetRequest. Each method sets the class the
 * response is parsed into, the callback, the HTTP method string through setMethod and the endpoint
 * path through setUrl. The callback receives the parsed result as an instance of that class.
 */
package com.taltanix.emergency.feature.announcement;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.emergency.feature.announcement.bean.NiuxinAnnouncementInfo;
import com.taltanix.emergency.feature.announcement.bean.NiuxinAnnouncementSimpleList;
import com.taltanix.mpublic.net.bean.NiuxinGroupNoticeInfo;
import com.taltanix.mpublic.net.bean.NiuxinGroupNoticeListInfo;

import app.net.callback.NetRequestQueue;

public class AnnouncementApi {

    private AnnouncementApi() {
    }

    private static AnnouncementApi instance;

    public static AnnouncementApi getInstance() {
        if (instance == null) {
            instance = new AnnouncementApi();
        }
        return instance;
    }

    /**
     * 根据id查找群公告
     * @param noticeId 公告ID
     * @param callback 回调函数
     */
    public void getGroupNotice(long noticeId, OnRequestResultListener callback) {
        // The notice id is appended to the path as a decimal number.
        String url = "/nuas/api/v1/group_notice/" + noticeId;

        RequestBean bean = new RequestBean();
        // The result class fixes which NiuxinResultInfo subtype the callback must cast to.
        bean.setResultClass(NiuxinGroupNoticeInfo.class);
        bean.setResultListener(callback);
        bean.setMethod("GET");
        bean.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(bean));
    }

    /**
     * 根据指定参数加载公告列表
     * @param type          公告类型
     * @param startId       开始位置ID
     * @param count         每页个数
     * @param callback      回调函数
     */
    public void getAnnouncementList(int type, boolean isDown, long startId, int count, OnRequestResultListener callback) {
        // Values are joined into the query as they are. Type 2, isDown true, start 0 and count 20
        // give "?type=2&isDown=true&start=0&count=20&status=1", and status is always 1.
        String url = "/nuas/api/v1/app/announcement"
                + "?type=" + type
                + "&isDown=" + isDown
                + "&start=" + startId
                + "&count=" + count
                + "&status=1";

        RequestBean bean = new RequestBean();
        bean.setResultClass(NiuxinAnnouncementSimpleList.class);
        bean.setResultListener(callback);
        bean.setMethod("GET");
        bean.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(bean));
    }

    /**
     * 加载公告信息
     * @param announcementId    公告ID
     * @param callback          回调函数
     */
    public void getAnnouncement(long announcementId, OnRequestResultListener callback) {
        String url = "/nuas/api/v1/announcement/" + announcementId;
        RequestBean bean = new RequestBean();
        bean.setResultClass(NiuxinAnnouncementInfo.class);
        bean.setResultListener(callback);
        bean.setMethod("GET");
        bean.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(bean));
    }

    /**
     * 确认已阅读群公告
     * @param announcementId    公告ID
     * @param callback          回调函数
     */
    public void confirmGroupNotice(Long announcementId, OnRequestResultListener callback) {
        // The id goes in the query string of a POST. A null Long would appear as "null". The reply
        // is parsed only as the base NiuxinResultInfo.
        String url = "/nuas/api/v1/group_notice/sure?id=" + announcementId;

        RequestBean bean = new RequestBean();
        bean.setResultClass(NiuxinResultInfo.class);
        bean.setResultListener(callback);
        bean.setMethod("POST");
        bean.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(bean));
    }


    /**
     * 分页加载群公告列表
     */
    public void getGroupNoticeList(String groupId, int type,int page, int pageSize, OnRequestResultListener callback) {
        // groupId is concatenated as given. Paging uses page and per_page parameters, unlike the
        // start/count scheme of getAnnouncementList.
        String url = "/nuas/api/v1/group_notice?page=" + page + "&per_page=" + pageSize + "&group_id=" + groupId + "&type=" + type;
        RequestBean bean = new RequestBean();
        bean.setResultClass(NiuxinGroupNoticeListInfo.class);
        bean.setResultListener(callback);
        bean.setMethod("GET");
        bean.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(bean));
    }

}
