/*
 * Holds the upload types fetched from the server, the current selection and two flags in one
 * shared instance. fetchUploadTypes requests page 0 with 1000 entries per page; resultListener
 * adds each page to uploadTypes and requests the next page while pages come back full. When a
 * shorter page arrives with status code 0, the result is copied into cachedUploadTypes, the
 * selected index is recomputed, the list is saved under "UploadTypeList" and the listener is
 * notified. A null response falls back to the saved list, and the getters read only
 * cachedUploadTypes, which starts empty.
 */
package com.taltanix.emergency.feature.upload;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.UploadTypeInfo;
import com.taltanix.mpublic.bean.UploadTypeListInfo;
import com.koushikdutta.ion.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 上传类型工具类
 */
public class UploadTypeManager {

    private static UploadTypeManager instance;
    private static final Logger logger = LoggerFactory.getLogger(UploadTypeManager.class);
    /**
     * 上传类型使能标志
     */
    private boolean enabled = false;
    // 是否正在从服务器加载
    private boolean requesting = false;
    //所有类型
    private List<UploadTypeInfo> uploadTypes;
    //缓存数据
    private List<UploadTypeInfo> cachedUploadTypes = new ArrayList<>();
    // 是否允许多选
    private boolean multiSelect = false;
    //选中id
    private String selectedId = "";
    //选中索引
    private int selectedIndex = 0;
    //上传类型加载回调
    private UploadTypeListener listener;
    /**
     * Handler of the pending fetch; it receives message 2 after a response and is then dropped.
     */
    private Handler handler;
    /**
     * Zero-based page index of the current fetch, advanced by one for each full page.
     */
    private int page;
    private OnRequestResultListener resultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info != null) {
                logger.info("UploadType:" + response.getResult());
                UploadTypeListInfo uploadTypeListInfo = (UploadTypeListInfo) info;
                List<UploadTypeInfo> uploadTypeInfos = uploadTypeListInfo.data;
                if (null != uploadTypeInfos) {
                    UploadTypeManager.this.uploadTypes.addAll(uploadTypeInfos);
                }

                List<UploadTypeInfo> list = uploadTypeListInfo.data;
                // A page of exactly 1000 entries means more may follow. For example, 2500 types
                // arrive as pages 0, 1 and 2 with 1000, 1000 and 500 entries, and only the
                // 500-entry page completes the list; a total of exactly 1000 costs one extra
                // request whose shorter page completes it.
                if (null != list && list.size() == 1000) {
                    UploadTypeManager.this.page++;
                    ServerApi.getInstance().getTopicTemplates(UploadTypeManager.this.page, 1000, UploadTypeManager.this.resultListener);
                    Log.d("page : ", "" + page);
                    return;
                } else if (info.status.code == 0) {
                    UploadTypeManager.this.cachedUploadTypes.clear();
                    UploadTypeManager.this.cachedUploadTypes.addAll(UploadTypeManager.this.uploadTypes);
                    if (UploadTypeManager.this.cachedUploadTypes.size() > 0) {
                        // The loop does not stop at a match, so with duplicate ids the index of
                        // the last match wins.
                        for (UploadTypeInfo typeInfo : UploadTypeManager.this.cachedUploadTypes) {
                            if (typeInfo.id.equals(selectedId)) {
                                UploadTypeManager.this.selectedIndex = UploadTypeManager.this.cachedUploadTypes.indexOf(typeInfo);
                            }
                        }
                        UploadTypeManager.this.saveToPreferences();
                    }
                    if (null != UploadTypeManager.this.listener) {
                        UploadTypeManager.this.listener.onLoaded(UploadTypeManager.this.cachedUploadTypes);
                    }
                    logger.info("allUploadTypeList:" + UploadTypeManager.this.cachedUploadTypes.size());
                } else {
                    logger.error("UploadType error code" + info.status.code);
                }
            } else {
                // A null info is treated as a failed request, and the last saved list is restored
                // instead.
                UploadTypeManager.this.loadFromPreferences();
                logger.info("UploadTypeList info is null");
            }
            // These steps run after every response except one that requests the next page.
            UploadTypeManager.this.requesting = false;
            if (UploadTypeManager.this.handler != null) {
                UploadTypeManager.this.handler.sendEmptyMessage(2);
                UploadTypeManager.this.handler = null;
            }

        }
    };

    public static UploadTypeManager getInstance() {
        if (instance == null) {
            instance = new UploadTypeManager();
        }

        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Java-serializes the whole cached list, Base64-encodes it and commits it synchronously; a
     * failure shows a toast instead of throwing.
     */
    public void saveToPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(this.cachedUploadTypes);
            String data = new String(Base64.encode(bos.toByteArray(), 0));
            preferences.edit().putString("UploadTypeList", data).commit();
            oos.close();
            bos.close();
        } catch (IOException e) {
            UiUtils.showToast("saveUploadType error:" + e);
            Log.d("hh", "saveContact error");
            e.printStackTrace();
        }

    }

    public UploadTypeInfo getSelectedUploadType() {
        // Matches selectedId and updates selectedIndex as a side effect; with no match it returns
        // the first type without changing the index, and an empty list gives null.
        if (this.cachedUploadTypes.size() > 0) {
            for (UploadTypeInfo info : cachedUploadTypes) {
                if (info.id.equals(selectedId)) {
                    selectedIndex = cachedUploadTypes.indexOf(info);
                    return info;
                }
            }
            return this.cachedUploadTypes.get(0);
        } else {
            return null;
        }
    }

    public List<UploadTypeInfo> getUploadTypes() {
        return cachedUploadTypes;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * Reads the value written by saveToPreferences. With nothing stored the cache becomes empty,
     * and if deserialization throws an IOException or ClassNotFoundException the current cache is
     * kept.
     */
    public void loadFromPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
        String contactString = preferences.getString("UploadTypeList", "");
        if (contactString.length() > 0) {
            byte[] data = Base64.decode(contactString, 0);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);

            try {
                ObjectInputStream ois = new ObjectInputStream(bis);
                this.cachedUploadTypes = (List) ois.readObject();
                System.out.println("aaaaaaaaaa-----------------从保存信息获取拍传类型列表");
                ois.close();
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            this.cachedUploadTypes = new ArrayList();
        }

    }

    public void setListener(UploadTypeListener listener) {
        this.listener = listener;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Stores the id even if no cached type has it; selectedIndex then keeps its old value until a
     * later fetch finds the id.
     */
    public void setSelectedId(String id) {
        this.selectedId = id;
        if (this.cachedUploadTypes.size() > 0) {
            for (UploadTypeInfo info : this.cachedUploadTypes) {
                if (info.id.equals(selectedId)) {
                    selectedIndex = cachedUploadTypes.indexOf(info);
                }
            }
        }
    }

    public void fetchUploadTypes(Handler fetchHandler) {
        // While a fetch is running no second request starts, and the caller's handler gets message
        // 2 at once instead of waiting for the result.
        if (this.requesting) {
            if (fetchHandler != null) {
                fetchHandler.sendEmptyMessage(2);
            }

        } else {
            this.requesting = true;
            if (null != fetchHandler) {
                this.handler = fetchHandler;
            }
            // Each fetch restarts at page 0 with a fresh accumulator, so a new fetch does not add
            // to the pages of the previous one.
            this.page = 0;
            this.uploadTypes = new ArrayList<>();
            ServerApi.getInstance().getTopicTemplates(this.page, 1000, this.resultListener);
        }
    }
}
