/*
 * Keeps a per-user list of workbench function blocks in memory and in the default
 * SharedPreferences. Each list is stored under the key "WORKTABLEFUNCTION_" plus the user id, as
 * Base64 text of the Java-serialized list. A single lazily created instance holds one in-memory
 * list that is not keyed by user. Reads reload it from storage when it is null or empty or was
 * loaded for another user id, and
 * replaceBlocks overwrites it and writes it back.
 */
package com.taltanix.mpublic.workbench;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;
import com.taltanix.mpublic.bean.WorkTableFunctionBlock;
import com.taltanix.mpublic.bean.WorkTableFunctionItem;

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
 * description: 用于将工作台的数据以SharedPreference的形式按用户缓存下来。
 */
public class WorkTableFunctionCache {
    private static final Logger logger = LoggerFactory.getLogger(WorkTableFunctionCache.class.getName());
    private static final String tag = WorkTableFunctionCache.class.getSimpleName();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile WorkTableFunctionCache instance;

    private SharedPreferences preferences;
    /**
     * Holds one list shared across all user ids. A read with an id other than loadedId reloads
     * it from storage.
     */
    private List<WorkTableFunctionBlock> functionBlocks;
    private String loadedId;

    public static WorkTableFunctionCache getInstance() {
        if (instance == null) {
            synchronized (WorkTableFunctionCache.class) {
                if (instance == null) {
                    instance = new WorkTableFunctionCache();
                }
            }
        }
        return instance;
    }

    /**
     * Needs the application context to be reachable through Utils.getApp() before the first
     * getInstance call.
     */
    private WorkTableFunctionCache() {
        preferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
    }

    /**
     * Never leaves functionBlocks null. A missing or empty stored value, a decode or
     * deserialization failure, or null preferences all produce a new empty list.
     */
    private void loadBlocks(String myId) {
        loadedId = myId;
        if (preferences != null) {

            String workTableBlocks = preferences.getString("WORKTABLEFUNCTION_"+myId, "");
            if (TextUtils.isEmpty(workTableBlocks)) {
                functionBlocks = new ArrayList<>();
            } else {
                byte[] bytes = Base64.decode(workTableBlocks, Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                try {
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    // The cast is unchecked, so element types are only checked later, when the
                    // list is iterated.
                    functionBlocks = (List<WorkTableFunctionBlock>) ois.readObject();
                    ois.close();
                    bais.close();
                } catch (Exception ex) {
                    logger.error("saved information get the workbench function failed, the exception  = ", ex);
                    functionBlocks = new ArrayList<>();
                }
            }
        } else {
            functionBlocks = new ArrayList<>();
        }
    }

    /**
     * Returns true as soon as any item in any block has a router exactly equal to the gmeet start
     * path. For example, with blocks [items null] and [items with that router], the first block is
     * skipped and the second returns true. With no stored blocks, the result is false.
     */
    public boolean hasGmeetFunction(String myId) {
        if (functionBlocks == null || functionBlocks.size() == 0 || !TextUtils.equals(loadedId, myId)) {
            loadBlocks(myId);
        }
        for (WorkTableFunctionBlock block : functionBlocks) {
            List<WorkTableFunctionItem> items = block.getFunctionsItems();
            if (items != null) {
                for (WorkTableFunctionItem item : items) {
                    if (item.getRouter().equals("/gmeetConference/activity/gmeetStart")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Loads only when the list is null, so a non-null list exists for clear. The caller's elements
     * are copied into the cached list, which is then written for myId. Passing null for the new
     * blocks makes addAll throw NullPointerException.
     */
    public void replaceBlocks(List<WorkTableFunctionBlock> workTableFunctionBlocks, String myId) {
        if (functionBlocks == null) {
            loadBlocks(myId);
        }
        functionBlocks.clear();
        functionBlocks.addAll(workTableFunctionBlocks);
        loadedId = myId;
        persistBlocks(myId);
    }

    /**
     * Serializes the whole in-memory list under the same key format that loadBlocks reads. apply()
     * writes asynchronously. Every element must be serializable; otherwise the IOException is
     * logged and nothing is stored.
     */
    public void persistBlocks(String myId) {
        if (preferences != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(functionBlocks);
                String blockString = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                preferences.edit().putString("WORKTABLEFUNCTION_"+myId, blockString).apply();

                oos.close();
                baos.close();
            } catch (IOException ex) {
                logger.error("save workTableFunctionBlock failed, the exception = ", ex);
            }
        } else {
            logger.error("preferences is not init");
        }
    }
}
