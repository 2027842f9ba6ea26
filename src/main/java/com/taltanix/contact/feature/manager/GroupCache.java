/*
 * Keeps the signed-in account's groups in memory, with an id-to-group map for lookups, and
 * persists them in SharedPreferences as a Base64 string of a Java-serialized list. init must run
 * first: it opens the preferences, builds the account-scoped key and loads the stored list.
 * setGroups is called by the sync manager once all group pages arrive; it filters, reorders,
 * reindexes and saves the list. getGroup falls back to a placeholder and asks the sync manager for
 * a fresh group fetch when an id is unknown. The server-facing methods only send requests and do
 * not touch the cache themselves.
 */
package com.taltanix.contact.feature.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.utils.LogUtil;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.GroupInfo;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.xmpp.event.JoinChatRoomEvent;
import com.taltanix.mpublic.router.api.Api;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages caching and retrieval of group information.
 * <p>
 * This singleton class handles local storage of group data using SharedPreferences,
 * including group metadata, member lists, and membership operations such as creation,
 * update, and removal. It also integrates with contact and address book data.
 * </p>
 */
public class GroupCache {

    private static final Logger logger = LoggerFactory.getLogger(GroupCache.class);
    private static GroupCache instance;

    /**
     * Null until loadGroups runs. setGroups and removeGroup change this list in place.
     */
    private List<GroupInfoIfShow> groupList;
    /**
     * Index by group id, rebuilt from the list by rebuildGroupMap and by getGroup on a lookup
     * miss.
     */
    private HashMap<String, GroupInfoIfShow> groupMap = new HashMap<>();
    private SharedPreferences preferences;
    /**
     * A second store, named addressData, that receives a copy of every save; loadGroups reads only
     * the default preferences.
     */
    private SharedPreferences addressPreferences;
    private String groupPreferenceKey;
    /**
     * Saved under the VERSIONID: prefix next to the group list and set through setVersionId.
     */
    private String versionId = "";

    /**
     * Returns the singleton instance of GroupCache.
     *
     * @return GroupCache instance
     */
    public static GroupCache getInstance() {
        if (instance == null) {
            instance = new GroupCache();
        }
        return instance;
    }

    /**
     * Rebuilds the in-memory group map from the current group list.
     */
    private void rebuildGroupMap() {
        // Cleared first so that groups no longer in the list lose their entries.
        groupMap.clear();
        for (GroupInfoIfShow info : getGroups()) {
            groupMap.put(info.getId(), info);
        }
    }

    /**
     * Loads the group list from SharedPreferences.
     * <p>
     * If no cached data is found, initializes an empty list.
     * </p>
     */
    private void loadGroups() {
        LogUtil.log("hh", "从文件读取群组。。。");
        // Before init, preferences is null and groupList is left unchanged, so getGroups can
        // return null.
        if (preferences != null) {
            String encoded = preferences.getString(groupPreferenceKey, "");
            // A missing or empty entry yields an empty list. A corrupt or unreadable stream is
            // logged and also replaced in memory by an empty list, while the stored string is left
            // as it is.
            if (encoded.length() > 0) {
                byte[] base64Bytes = Base64.decode(encoded, Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream ois;
                try {
                    ois = new ObjectInputStream(bais);
                    groupList = (List<GroupInfoIfShow>) ois.readObject();
                    ois.close();
                    bais.close();
                } catch (StreamCorruptedException e) {
                    e.printStackTrace();
                    groupList = new ArrayList<>();
                } catch (IOException e) {
                    e.printStackTrace();
                    groupList = new ArrayList<>();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    groupList = new ArrayList<>();
                }
            } else {
                groupList = new ArrayList<>();
            }
        }
    }

    /**
     * Saves the current group list to SharedPreferences.
     */
    private void saveGroups() {
        if (preferences != null) {
            LogUtil.log("hh", "群组KEY：" + groupPreferenceKey);
            // Writes the version and the list to both stores with commit, which writes
            // synchronously before returning.
            preferences.edit().putString("VERSIONID:" + groupPreferenceKey, versionId).commit();
            addressPreferences.edit().putString("VERSIONID:" + groupPreferenceKey, versionId).commit();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(groupList);
                // Base64.DEFAULT output contains line breaks; loadGroups decodes with the same
                // flag.
                String groupBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                preferences.edit().putString(groupPreferenceKey, groupBase64).commit();
                addressPreferences.edit().putString(groupPreferenceKey, groupBase64).commit();
                oos.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.log("hh", "preferences尚未初始化");
        }
    }

    /**
     * Initializes the GroupCache with the given context and account ID.
     *
     * @param context application context
     * @param accountId account identifier used to namespace group data
     */
    public void init(Context context, String accountId) {
        System.out.println("aaaaaaaaaa-----------------群组设置账号id：" + accountId);
        addressPreferences = context.getSharedPreferences("addressData", Context.MODE_PRIVATE);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Example: account 42 gives GROUP:42 for the list and VERSIONID:GROUP:42 for the version.
        groupPreferenceKey = "GROUP:" + accountId;
        // Reloads on every init, so switching accounts swaps in that account's stored list.
        // groupMap is rebuilt from the loaded list so it holds only this account's groups.
        loadGroups();
        rebuildGroupMap();
    }

    /**
     * Creates a new group with the specified name and member IDs.
     *
     * @param groupName name of the group
     * @param groupMemberIds list of member contact IDs
     * @param listener callback for handling the server response
     */
    public static void createGroup(String groupName, List<String> groupMemberIds, OnRequestResultListener listener) {
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setName(groupName);
        groupInfo.setContactIds(groupMemberIds);
        // The request body is the Gson JSON of a GroupInfo carrying the name and member ids;
        // nothing is added to the cache here.
        String groupInfoJson = new Gson().toJson(groupInfo);
        ServerApi.getInstance().createGroup(groupInfoJson, listener);
    }

    /**
     * Retrieves group information by group ID.
     * <p>
     * If the group is not found in cache, it triggers a full group list update
     * and returns a placeholder GroupInfoIfShow with the ID as name.
     * </p>
     *
     * @param groupId ID of the group
     * @return GroupInfoIfShow object or a placeholder
     */
    public GroupInfoIfShow getGroup(String groupId) {
        // On a miss the whole map is rebuilt from getGroups, which picks up groups added since the
        // last build.
        if (groupMap.get(groupId) == null) {
            groupMap.clear();
            for (GroupInfoIfShow groupInfo : getGroups()) {
                groupMap.put(groupInfo.id, groupInfo);
            }
        }
        // When the id is still missing, a group sync is requested, which is ignored if one is
        // already running. An unsaved placeholder is returned whose id and name are both the
        // requested id, so callers have a displayable object before the sync ends.
        if (groupMap.get(groupId) == null) {
            logger.debug("getGroup and can't find group from groupHashMap, start update group");
            ContactSyncManager.getInstance().startUpdateGroup();
            GroupInfoIfShow groupInfo = new GroupInfoIfShow();
            groupInfo.id = groupId;
            groupInfo.name = groupId;
            return groupInfo;
        }
        return groupMap.get(groupId);
    }

    /**
     * Sets the version ID for the group data.
     *
     * @param versionId new version ID
     */
    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    /**
     * Returns the list of all cached groups.
     *
     * @return list of GroupInfoIfShow
     */
    public List<GroupInfoIfShow> getGroups() {
        if (groupList == null) {
            loadGroups();
        }
        return groupList;
    }

    /**
     * Updates the cached group list with membership filtering.
     * <p>
     * Only groups that include the current user are saved.
     * Also posts an event to join the chat room.
     * </p>
     *
     * @param groups list of groups to set
     * @param isShowOrder whether to reverse the order
     */
    public void setGroups(List<GroupInfoIfShow> groups, boolean isShowOrder) {
        // Requires init to have loaded groupList. A group is kept only if its contactIds contain
        // the current user's contact id, and each kept group posts a JoinChatRoomEvent.
        groupList.clear();
        for (GroupInfoIfShow groupInfo : groups) {
            if (groupInfo.contactIds.contains(Api.getApiAuth().getMyContactInfo().id)) {
                groupList.add(groupInfo);
                EventBus.getDefault().post(new JoinChatRoomEvent(groupInfo.id));
            }
        }
        // Example: incoming [A, B, C] with the user in A and C keeps [A, C], which isShowOrder
        // turns into [C, A] before the map is rebuilt and the list is saved.
        if (groupList != null && groupList.size() > 0 && isShowOrder) {
            Collections.reverse(groupList);
        }
        rebuildGroupMap();
        saveGroups();
    }

    /**
     * Resolves each member of the group through {@link AddressBookManager#getHeadPictureUrl}.
     *
     * @param groupId ID of the group
     * @return list of resolved values, one per member
     */
    public List<String> getGroupMemberNames(String groupId) {
        List<String> groupMembers = new ArrayList<>();
        // For an unknown id, getGroup may start a group sync and return a placeholder.
        GroupInfoIfShow groupInfo = GroupCache.getInstance().getGroup(groupId);
        if (groupInfo == null || groupInfo.getContactIds() == null) {
            return groupMembers;
        }
        List<String> memberIds = groupInfo.getContactIds();
        for (String memberId : memberIds) {
            // Each member id is passed to getHeadPictureUrl, and the result is added in member
            // order, one entry per id, null results included.
            String name = AddressBookManager.getInstance().getHeadPictureUrl(memberId);
            groupMembers.add(name);
        }
        return groupMembers;
    }

    /**
     * Removes a group from the cache.
     *
     * @param groupId ID of the group to remove
     */
    public void removeGroup(String groupId) {
        GroupInfoIfShow groupInfo = null;
        // Scans the whole list; if several entries share the id, the last one found is the one
        // removed.
        for (GroupInfoIfShow info : getGroups()) {
            if (info.getId().equals(groupId)) {
                groupInfo = info;
            }
        }
        if (groupInfo != null) {
            groupList.remove(groupInfo);
            saveGroups();
        }
        // The map entry is dropped even when the list had no match; the list is saved only when
        // something was removed.
        if (groupMap.get(groupId) != null) {
            groupMap.remove(groupId);
        }
    }

    /**
     * Adds new members to an existing group.
     *
     * @param groupId ID of the group
     * @param newMemberIds list of new member IDs
     * @param listener callback for handling the server response
     */
    public void updateGroupMembers(String groupId, List<String> newMemberIds, OnRequestResultListener listener) {
        // Sends the ids as an array. The cache changes only when a later setGroups runs.
        ServerApi.getInstance().addGroupContacts(groupId, newMemberIds.toArray(new String[newMemberIds.size()]), listener);
    }

    /**
     * Exits a group based on the specified group ID.
     *
     * @param groupId ID of the group
     * @param listener callback for handling the server response
     */
    public void updateGroupName(String groupId, OnRequestResultListener listener) {
        // Leaves the group as the signed-in user, whose contact id is sent along with the group
        // id; the cached list is not changed here.
        String id = Api.getApiAuth().getMyContactInfo().getId();
        ServerApi.getInstance().exitGroup(groupId, id, listener);
    }
}
