/*
 * Loads contact head-picture records from the server in pages of 300, caches them, and turns a
 * contact id into a full picture URL. loadHeadPictures resets the page index and starts the chain.
 * headPictureListener keeps requesting the next page while a page comes back full, then fills
 * headPictureCache and the id-to-path map, announces completion and notifies the registered
 * callbacks. innerPictureListener pages the inner list the same way and shares pageIndex with it.
 * The lookup methods read only these caches, so they return empty or null results until loading
 * has finished.
 */
package com.taltanix.contact.feature.manager;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.EnumServer;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.contact.feature.callback.HeadPictureListCallback;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.event.LoadHeadPicEvent;
import com.taltanix.mpublic.net.bean.HeadPictureInfo;
import com.taltanix.mpublic.net.bean.NiuxinHeadPictureListInfo;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 头像
 */
public class HeadPictureManager {

    private static final Logger logger = LoggerFactory.getLogger(HeadPictureManager.class);


    private static HeadPictureManager instance;

    /**
     * Callbacks told through onHeadPicturesLoaded whenever a list finishes loading; each is called
     * in list order.
     */
    private List<HeadPictureListCallback> listeners = new ArrayList<>();

    private List<HeadPictureInfo> pictureList;

    private List<HeadPictureInfo> innerPictureList;

    private List<HeadPictureInfo> recentPictureList;

    /**
     * Zero-based number of the next page to request; both paging listeners advance this same
     * field, and only loadHeadPictures resets it.
     */
    private int pageIndex;

    private List<HeadPictureInfo> headPictureCache = new ArrayList<>();


    /**
     * Maps a contact id to the picture path as stored on the server; an id whose path was null or
     * empty maps to an empty string.
     */
    private HashMap<String, String> headPictureUrls = new HashMap<String, String>();

    private List<HeadPictureInfo> innerPictureCache = new ArrayList<>();

    private List<HeadPictureInfo> recentPictureCache = new ArrayList<>();
    private OnRequestResultListener headPictureListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null) {
                System.out.println("get list of headpicture is success, and the result is :" + response.getResult());
                NiuxinHeadPictureListInfo pictureListInfo = (NiuxinHeadPictureListInfo) result;
                List<HeadPictureInfo> tempList = pictureListInfo.data;
                if (tempList != null) {
                    pictureList.addAll(tempList);
                }
                tempList = pictureListInfo.data;
                // A page of exactly 300 entries, the requested page size, is taken to mean more
                // pages follow, so the next page is fetched with this same listener; a shorter
                // page whose status code is 0 ends the chain.
                if (tempList != null && tempList.size() == 300) {
                    pageIndex++;
                    ServerApi.getInstance().getHeadPictureList(pageIndex, 300, headPictureListener);
                } else if (result.status.code == 0) {
                    // The cache is cleared and refilled rather than replaced, so callers already
                    // holding the list from getHeadPictureList see the new contents; each record's
                    // version is bumped before it is stored.
                    headPictureCache.clear();
                    for (HeadPictureInfo info : pictureList) {
                        info.versionIncreament();
                        headPictureCache.add(info);
                        putHeadPictureUrl(info.contactId, info.url);
                    }

                    // Completion is announced three ways, an EventBus event, the AppContactManager
                    // flag and an app-wide broadcast, before the callbacks receive the cache
                    // itself.
                    EventBus.getDefault().post(new LoadHeadPicEvent());
                    //标记头像数据加载完成
                    AppContactManager.getInstance().isFinishLoad = true;
                    Intent intent = new Intent("com.taltanix.ADDRESS_BOOK_LOAD_FINISH");  // 发送通讯录数据加载完成广播
                    Utils.getApp().sendBroadcast(intent);
                    for (HeadPictureListCallback listener : listeners) {
                        listener.onHeadPicturesLoaded(headPictureCache);
                    }
                }
            } else {
                logger.info(" info is null,getHeadPictureDataList fail  ----3");
            }
        }
    };
    private OnRequestResultListener innerPictureListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null) {

                System.out.println("get the list of innerpicture is success, and the result is : " + response.getRequest());
                NiuxinHeadPictureListInfo pictureListInfo = (NiuxinHeadPictureListInfo) result;
                List<HeadPictureInfo> tempList = pictureListInfo.data;
                if (tempList != null) {
                    innerPictureList = tempList;
                }
                tempList = pictureListInfo.data;
                // Same paging rule as the head-picture list: a full page of 300 triggers a request
                // for the next page.
                if (tempList != null && tempList.size() == 300) {
                    pageIndex++;
                    ServerApi.getInstance().getInnerHeadPictureList(pageIndex, 300, innerPictureListener);
                } else if (result.status.code == 0) {
                    innerPictureCache.clear();
                    innerPictureCache.addAll(innerPictureList);
                    for (HeadPictureListCallback listener : listeners) {
                        listener.onHeadPicturesLoaded(innerPictureList);
                    }
                }
            }
        }
    };

    public HeadPictureManager() {
        // 最近头像列表的回调，创建后未保存引用
        new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo result) {
                if (result != null) {

                    System.out.println("get list of recentpicture is success, and the result of this is :" + response.getRequest());
                    NiuxinHeadPictureListInfo pictureListInfo = (NiuxinHeadPictureListInfo) result;
                    List<HeadPictureInfo> tempList = pictureListInfo.data;
                    if (tempList != null) {
                        recentPictureList = tempList;
                    }
                    if (result.status.code == 0) {
                        recentPictureCache.clear();
                        recentPictureCache.addAll(recentPictureList);
                        for (HeadPictureListCallback listener : listeners) {
                            listener.onHeadPicturesLoaded(recentPictureCache);
                        }
                    }
                }
            }
        };
    }

    public static HeadPictureManager getInstance() {
        if (instance == null) {
            instance = new HeadPictureManager();
        }
        return instance;
    }


    /**
     * 获取头像的列表
     */
    public void loadHeadPictures() {
        logger.info("Start getHeadPictureDataList ----2");
        // Paging restarts at page 0 and the collected list is reset before the first request, so a
        // reload starts from an empty result.
        pageIndex = 0;
        pictureList = new ArrayList<>();
        //获取头像列表
        ServerApi.getInstance().getHeadPictureList(pageIndex, 300, headPictureListener);
    }

    /**
     * 获取缓存中全局联系人头像
     */
    public List<HeadPictureInfo> getHeadPictureList() {
        return headPictureCache;
    }


    /**
     * 通过联系人ID获取头像信息
     *
     * @param contactId 联系人id
     */
    public HeadPictureInfo getHeadPictureByContactId(String contactId) {
        List<HeadPictureInfo> list = getHeadPictureList();
        // Linear scan of the cached list that returns the first record whose contact id matches;
        // null when the id is null, the cache is still empty or nothing matches.
        if (contactId != null && list.size() > 0) {
            for (HeadPictureInfo info : list) {
                if (contactId.equals(info.getContactId())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * 存联系人头像的地址url
     */
    public void putHeadPictureUrl(String id, String url) {
        // Null or empty paths are stored as an empty string, so getHeadPictureUrl reports no
        // picture for that id.
        if (!TextUtils.isEmpty(url)) {
            headPictureUrls.put(id, url);
        } else {
            headPictureUrls.put(id, "");
        }
    }

    /**
     * 获取联系人头像的url
     */
    public String getHeadPictureUrl(String id) {
        if (TextUtils.isEmpty(id)) {
            Log.i("tag", "id=" + id);
            return "";
        }
        // The stored path is relative and is joined to the AS server's base URL with exactly one
        // slash, so a base B with path img/a.png or /img/a.png gives B/img/a.png in both cases.
        // Unknown ids and empty paths yield an empty string.
        String header = HttpManager.getInstance().getHttpServerUrl(EnumServer.AS.valueOf());
        String url = headPictureUrls.get(id);

        if (TextUtils.isEmpty(url)) {
            return "";
        }
        header += ((url.startsWith("/") ? "" : "/") + url);
        return header;
    }


}
