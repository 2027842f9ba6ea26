/*
 * Pulls contacts, groups and organizations from the server page by page, hands each finished set
 * to AppContactManager, GroupCache or OrganizationCache, and posts EventBus refresh events. Each
 * start method guards itself with a volatile flag, so a second call while a fetch is running is
 * ignored, and it clears its page buffer before requesting page 0. Multi-stage updates are driven
 * by anonymous SyncStateBase helpers kept in updateHelpers. Every finish handler notifies all
 * pending helpers, and a helper chains the next stage, so a full address-book update runs
 * contacts, then groups, then organizations. A changed server versionId seen by requestVersion is
 * what triggers that full update.
 */
package com.taltanix.contact.feature.manager;

import android.util.Log;

import app.net.callback.ApiKeyCipher;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.OrganizationInfo;
import com.taltanix.mpublic.bean.contact.event.RefreshAddressBookEvent;
import com.taltanix.mpublic.bean.contact.event.RefreshContactsEvent;
import com.taltanix.mpublic.bean.contact.event.RefreshGroupsEvent;
import com.taltanix.mpublic.bean.contact.event.RefreshOrganizationsEvent;
import com.taltanix.mpublic.net.bean.NiuxinContactListInfo;
import com.taltanix.mpublic.net.bean.NiuxinGroupListInfo;
import com.taltanix.mpublic.net.bean.NiuxinOrganizationListInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages synchronization of contact-related data such as contacts, groups, and organizations.
 * <p>
 * This singleton class handles fetching, caching, and updating contact data from the server,
 * including group and organization information. It also supports version-based updates
 * and event-driven refresh notifications.
 * </p>
 */
public class ContactSyncManager {

    private static final Logger logger = LoggerFactory.getLogger(ContactSyncManager.class);
    private static final String TAG = ContactSyncManager.class.getName();

    /**
     * Assigned once through double-checked locking in getInstance; volatile makes the fully built
     * object visible to other threads.
     */
    private static volatile ContactSyncManager instance;

    // Flags indicating ongoing update operations
    private volatile boolean addressBookUpdating = false;
    private volatile boolean organizationUpdating = false;
    private volatile boolean groupUpdating = false;
    private volatile boolean contactUpdating = false;
    /**
     * contactAndOrganizationUpdating stays true from startUpdateContactAndOrganization until its
     * helper ends the organization stage or a contact or organization stage fails.
     */
    private volatile boolean contactAndOrganizationUpdating = false;

    /**
     * Pending multi-stage helpers, newest last; the finish handlers walk this list backwards and
     * drop a helper once its isEnabled returns true.
     */
    private List<SyncStateBase> updateHelpers = new ArrayList<>();
    /**
     * Last versionId read from the server's version response; it is compared with
     * AppContactManager's to decide whether a full update is needed.
     */
    private String versionId = "";

    // Temporary storage for fetched data before caching
    private final List<ContactInfo> contactList = new ArrayList<>();
    /**
     * Each buffer is cleared when its fetch starts and again after its contents are handed to the
     * cache.
     */
    private final List<GroupInfoIfShow> groupList = new ArrayList<>();
    private final List<OrganizationInfo> organizationList = new ArrayList<>();

    private ContactSyncManager() {}

    /**
     * Returns the singleton instance of ContactSyncManager.
     *
     * @return ContactSyncManager instance
     */
    public static ContactSyncManager getInstance() {
        // The unsynchronized check avoids locking once the instance exists; the inner check stops
        // two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ContactSyncManager.class) {
                if (instance == null) {
                    instance = new ContactSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * Initiates the update of group data from the server.
     */
    public void startUpdateGroup() {
        Log.d(TAG, "startUpdateGroup: thread name = " + Thread.currentThread().getName());
        // groupUpdating is cleared only in onGroupFinished, so calls made before that are dropped.
        if (groupUpdating) {
            logger.debug("update Group is working");
            Log.d(TAG, "startUpdateGroup: update group is working");
            return;
        }
        groupUpdating = true;
        groupList.clear();
        // Page size comes from the GroupParPage setting, and Integer.parseInt throws
        // NumberFormatException if that value is not a decimal integer. Paging starts at page 0,
        // and groupResultListener requests the remaining pages.
        int parPage = Integer.parseInt(SettingManager.getInstance().getValue(SettingManager.SettingKey.GroupParPage));
        ServerApi.getInstance().getGroupList(0, parPage, groupResultListener);
    }

    /**
     * Initiates the update of contact data from the server.
     */
    public void startUpdateContact() {
        if (contactUpdating) {
            logger.debug("update contact is working");
            Log.d(TAG, "startUpdateContact: update contact is working");
            return;
        }
        contactUpdating = true;
        contactList.clear();
        // Contacts are fetched 100 per page starting at page 0; contactResultListener keeps
        // requesting pages and finally calls onContactFinished.
        ServerApi.getInstance().getContactsWithOrganization(0, 100, contactResultListener);
    }

    /**
     * Requests the latest version from the server.
     */
    public void requestVersion() {
        // This call only issues the request; the result arrives later in handleVersionResult.
        ServerApi.getInstance().getVersion(this::handleVersionResult);
    }

    /**
     * Processes the version response from the server.
     *
     * @param response Server response
     * @param info Result information
     */
    private void handleVersionResult(Response response, NiuxinResultInfo info) {
        // Only a status code of 0 is processed; any other result is dropped without starting an
        // update or posting an event.
        if (info != null && info.getStatus().code == 0) {
            String encrypt = (String) response.getResult();
            // The body is an encrypted string that ApiKeyCipher.decrypt turns into JSON text; a
            // null result skips the rest.
            String decrypt = ApiKeyCipher.decrypt(encrypt);

            if (decrypt != null) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = (JsonObject) parser.parse(decrypt);
                if (jsonObject.get("data") != null) {
                    JsonObject jsonObject1 = (JsonObject) jsonObject.get("data");
                    // Expects the shape {"data":{"versionId":...}}; a response without a data
                    // member leaves versionId unchanged.
                    versionId = jsonObject1.get("versionId").getAsString();

                    // Example: AppContactManager holds "a1" and the server sends "a2", so
                    // setNewVersionId("a2") runs and then the full address-book update starts. An
                    // equal id does nothing.
                    if (!versionId.equals(AppContactManager.getInstance().getVersionId())) {
                        AppContactManager.getInstance().setNewVersionId(versionId);
                        startUpdateAddressBook();
                    }
                }
            }
        }
    }

    /**
     * Starts the full address book update process.
     * <p>
     * This initiates the update of contacts, groups, and organizations.
     */
    public void startUpdateAddressBook() {
        // A second full update is dropped while one runs, without adding another helper.
        // addressBookUpdating clears when this helper's isEnabled sees all three stages done, or
        // when a contact, group or organization stage fails.
        if (addressBookUpdating) {
            logger.debug("update address book is working");
            Log.d(TAG, "startUpdateAddressBookWithNoCache: update address book is working");
            return;
        }
        addressBookUpdating = true;
        // onContactFinished calls setEnabled, onGroupFinished calls setVisible and
        // onOrganizationFinished calls setRefreshing. Each of these sets its stage mark
        // (setLoading, setFailed, setLoaded) before asking isEnabled whether all marks are set.
        SyncStateBase updateAddressBookHelper = new SyncStateBase() {
            @Override
            public void setEnabled(boolean isFinishSuccess) {
                Log.d(TAG, "finishUpdateContact: " + this);
                setLoading(true);
                if (isEnabled()) {
                    EventBus.getDefault().post(new RefreshAddressBookEvent(isFinishSuccess));
                }
                // Success moves on to the group fetch; failure posts a failed
                // RefreshAddressBookEvent and starts nothing further.
                if (isFinishSuccess) {
                    startUpdateGroup();
                } else {
                    setFailed(true);
                    setLoaded(true);
                    EventBus.getDefault().post(new RefreshAddressBookEvent(false));
                }
            }

            @Override
            public void setVisible(boolean isFinishSuccess) {
                Log.d(TAG, "finishUpdateGroup: " + this);
                setFailed(true);
                if (isEnabled()) {
                    EventBus.getDefault().post(new RefreshAddressBookEvent(isFinishSuccess));
                }
                // Group success starts the organization fetch, the last stage of the chain.
                if (isFinishSuccess) {
                    startUpdateOrganization();
                } else {
                    setLoaded(true);
                    EventBus.getDefault().post(new RefreshAddressBookEvent(false));
                }
            }

            @Override
            public void setRefreshing(boolean isFinishSuccess) {
                Log.d(TAG, "finishUpdateOrganization: " + this);
                // Sets the organization mark. With the contact and group marks already set,
                // isEnabled now returns true and clears addressBookUpdating, and the completion
                // event carries this stage's result.
                setLoaded(true);
                if (isEnabled()) {
                    EventBus.getDefault().post(new RefreshAddressBookEvent(isFinishSuccess));
                }
            }

            @Override
            public boolean isEnabled() {
                Log.d(TAG, "isFinishAllOperation: this = " + this + ", isUpdateContact = " + isLoading() + ", isUpdateGroup = " + isFailed() + "isUpDateOrganization = " + isLoaded());
                logger.debug("isFinishAllOperation: this = " + this + ", isUpdateContact = " + isLoading() + ", isUpdateGroup = " + isFailed() + ", isUpDateOrganization = " + isLoaded());
                // All three marks must be set. Besides answering, this clears addressBookUpdating,
                // and it runs again in each finish handler to decide whether the helper is
                // removed.
                if (isLoading() && isFailed() && isLoaded()) {
                    addressBookUpdating = false;
                    return true;
                }
                return false;
            }
        };
        Log.d(TAG, "startUpdateAddressBookWithNoCache: thread name = " + Thread.currentThread().getName() + ", updateAddressBookHelper = " + updateAddressBookHelper);
        // Registered before the contact fetch starts, so the finish handlers already see this
        // helper when the first result comes back.
        updateHelpers.add(updateAddressBookHelper);
        // If a contact fetch is already running, this call is ignored and the helper is driven by
        // that fetch's onContactFinished instead.
        startUpdateContact();
    }

    /**
     * Starts updating contacts and organizations together.
     */
    public void startUpdateContactAndOrganization() {
        if (contactAndOrganizationUpdating) {
            logger.debug("update contact and organization is working");
            Log.d(TAG, "startUpdateContactAndOrganization: update contact and organization is working");
            return;
        }
        contactAndOrganizationUpdating = true;

        // Skips the group stage. setEnabled chains straight to startUpdateOrganization, setVisible
        // only logs, and setRefreshing clears contactAndOrganizationUpdating and always posts a
        // RefreshOrganizationsEvent with the organization result.
        SyncStateBase updateOrganizationHelper = new SyncStateBase() {
            @Override
            public void setEnabled(boolean isFinishSuccess) {
                Log.d(TAG, "finishUpdateContact1: " + this);
                setLoading(true);
                if (isEnabled()) {
                    EventBus.getDefault().post(new RefreshOrganizationsEvent(isFinishSuccess));
                }
                if (isFinishSuccess) {
                    startUpdateOrganization();
                } else {
                    EventBus.getDefault().post(new RefreshOrganizationsEvent(false));
                }
            }

            @Override
            public void setVisible(boolean isFinishSuccess) {
                Log.d(TAG, "finishUpdateGroup1: " + this);
            }

            @Override
            public void setRefreshing(boolean isFinishSuccess) {
                Log.d(TAG, "finishUpdateOrganization1: " + this);
                setLoaded(true);
                contactAndOrganizationUpdating = false;
                EventBus.getDefault().post(new RefreshOrganizationsEvent(isFinishSuccess));
            }

            @Override
            public boolean isEnabled() {
                Log.d(TAG, "isFinishAllOperation1: this = " + this + ", isUpdateContact = " + isLoading() + ", isUpdateGroup = " + isFailed() + "isUpDateOrganization = " + isLoaded());
                logger.debug("isFinishAllOperation1: this = " + this + ", isUpdateContact = " + isLoading() + ", isUpdateGroup = " + isFailed() + ", isUpDateOrganization = " + isLoaded());

                // Tests only the marks set by setLoading and setLoaded; the group mark from
                // setFailed is not part of this check.
                if (isLoading() && isLoaded()) {
                    contactAndOrganizationUpdating = false;
                    return true;
                }
                return false;
            }
        };
        Log.d(TAG, "startUpdateContactAndOrganization: thread name = " + Thread.currentThread().getName() + ", updateAddressBookHelper = " + updateOrganizationHelper);
        updateHelpers.add(updateOrganizationHelper);
        startUpdateContact();
    }

    /**
     * Finalizes the update of organization data.
     *
     * @param isFinishSuccess Whether the update was successful
     */
    private void onOrganizationFinished(boolean isFinishSuccess) {
        // A failed organization stage also releases the address-book and contact-and-organization
        // guards, so either update can be started again.
        logger.debug("update organization finish, the success is " + isFinishSuccess);
        organizationUpdating = false;
        if (!isFinishSuccess) {
            addressBookUpdating = false;
            contactAndOrganizationUpdating = false;
        }
        // Iterates from the end so that remove(i) never shifts an element that has not been
        // visited yet.
        for (int i = updateHelpers.size() - 1; i >= 0; i--) {
            SyncStateBase helper = updateHelpers.get(i);
            helper.setRefreshing(isFinishSuccess);
            if (helper.isEnabled()) {
                updateHelpers.remove(i);
            }
        }
    }

    /**
     * Finalizes the update of contact data.
     *
     * @param isFinishSuccess Whether the update was successful
     */
    private void onContactFinished(boolean isFinishSuccess) {
        logger.debug("update contact finish, the success is " + isFinishSuccess);
        // RefreshContactsEvent is posted before helpers are notified, whatever the result.
        EventBus.getDefault().post(new RefreshContactsEvent(isFinishSuccess));
        contactUpdating = false;
        if (!isFinishSuccess) {
            addressBookUpdating = false;
            contactAndOrganizationUpdating = false;
        }
        for (int i = updateHelpers.size() - 1; i >= 0; i--) {
            SyncStateBase helper = updateHelpers.get(i);
            // A helper's setEnabled may start the next stage's request from inside this loop.
            helper.setEnabled(isFinishSuccess);
            if (helper.isEnabled()) {
                updateHelpers.remove(i);
            }
        }
    }

    /**
     * Marks all update processes as complete.
     */
    public void finishAllUpdates() {
        // Calls the handlers in contact, group, organization order with success. A pending
        // address-book helper is walked through every stage, and its setEnabled and setVisible
        // also start group and organization requests. Every remaining helper is then discarded.
        onContactFinished(true);
        onGroupFinished(true);
        onOrganizationFinished(true);
        updateHelpers.clear();
    }

    /**
     * Finalizes the update of group data.
     *
     * @param isFinishSuccess Whether the update was successful
     */
    private void onGroupFinished(boolean isFinishSuccess) {
        logger.debug("update group finish, the success is " + isFinishSuccess);
        EventBus.getDefault().post(new RefreshGroupsEvent(isFinishSuccess));
        groupUpdating = false;
        // A failed group stage leaves contactAndOrganizationUpdating untouched, because that
        // update does not wait on groups.
        if (!isFinishSuccess) {
            addressBookUpdating = false;
        }
        for (int i = updateHelpers.size() - 1; i >= 0; i--) {
            SyncStateBase helper = updateHelpers.get(i);
            helper.setVisible(isFinishSuccess);
            if (helper.isEnabled()) {
                updateHelpers.remove(i);
            }
        }
    }

    /**
     * Initiates the update of organization data from the server.
     */
    public void startUpdateOrganization() {
        if (organizationUpdating) {
            logger.debug("update organization is working");
            Log.d(TAG, "startUpdateOrganization: update organization is working");
            return;
        }
        organizationUpdating = true;
        organizationList.clear();
        // Organizations are fetched 100 per page from page 0; organizationResultListener collects
        // the pages.
        ServerApi.getInstance().getOrganizationList(0, 100, organizationResultListener);
    }

    /**
     * Callback for handling the result of group list retrieval.
     */
    private final OnRequestResultListener groupResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            // Success needs a non-null result with status code 0. Anything else ends the group
            // stage as failed, and pages already buffered stay in groupList until the next
            // startUpdateGroup clears them.
            if (result != null && result.status.code == 0) {
                NiuxinGroupListInfo groupListInfo = ((NiuxinGroupListInfo) result);
                if (groupListInfo.data != null) {
                    groupList.addAll(groupListInfo.data);
                }
                // Paging counters come from the x-total-pages and x-page response headers, with
                // pages counted from 0; a non-numeric value makes Integer.parseInt throw.
                com.koushikdutta.ion.HeadersResponse headers = response.getHeaders();
                int total = Integer.parseInt(headers.getHeaders().get("x-total-pages"));
                int currentPage = Integer.parseInt(headers.getHeaders().get("x-page"));

                // Another page is requested while pages remain. With x-total-pages 3, page 0 asks
                // for page 1 and page 1 asks for page 2, while page 2 gives 3 > 3, which is false,
                // and ends. A page with null data also ends paging early.
                if (groupListInfo.data != null && total > currentPage + 1) {
                    int parPage = Integer.parseInt(SettingManager.getInstance().getValue(SettingManager.SettingKey.GroupParPage));
                    ServerApi.getInstance().getGroupList(currentPage + 1, parPage, groupResultListener);
                } else {
                    // setGroups copies the matching groups into GroupCache's own list, so clearing
                    // the buffer here does not empty the cache.
                    GroupCache.getInstance().setGroups(groupList, true);
                    groupList.clear();
                    onGroupFinished(true);
                }
            } else {
                onGroupFinished(false);
            }
        }
    };

    /**
     * Callback for handling the result of contact list retrieval.
     */
    private final OnRequestResultListener contactResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null && result.status.code == 0) {
                com.koushikdutta.ion.HeadersResponse headers = response.getHeaders();
                int total = Integer.parseInt(headers.getHeaders().get("x-total-pages"));
                int currentPage = Integer.parseInt(headers.getHeaders().get("x-page"));

                NiuxinContactListInfo contactListInfo = ((NiuxinContactListInfo) result);
                if (contactListInfo.data != null) {
                    contactList.addAll(contactListInfo.data);
                }

                if (contactListInfo.data != null && total > currentPage + 1) {
                    // Pre-increments currentPage to ask for the next page; the page size stays 100
                    // to match startUpdateContact.
                    ServerApi.getInstance().getContactsWithOrganization(++currentPage, 100, contactResultListener);
                } else {
                    // Calls getPinyinArray on every contact before handing the list over; the
                    // return value is not used here.
                    for (ContactInfo contactInfo : contactList) {
                        contactInfo.getPinyinArray();
                    }
                    AppContactManager.getInstance().setContanct(contactList);
                    contactList.clear();
                    onContactFinished(true);
                }
            } else {
                onContactFinished(false);
            }
        }
    };

    /**
     * Callback for handling the result of organization list retrieval.
     */
    private final OnRequestResultListener organizationResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null && result.status.code == 0) {
                com.koushikdutta.ion.HeadersResponse headers = response.getHeaders();
                int total = Integer.parseInt(headers.getHeaders().get("x-total-pages"));
                int currentPage = Integer.parseInt(headers.getHeaders().get("x-page"));

                NiuxinOrganizationListInfo organizationListInfo = ((NiuxinOrganizationListInfo) result);
                if (organizationListInfo.data != null) {
                    organizationList.addAll(organizationListInfo.data);
                }

                if (organizationListInfo.data != null && total > currentPage + 1) {
                    ServerApi.getInstance().getOrganizationList(++currentPage, 100, organizationResultListener);
                } else {
                    // setOrganizations copies the entries into the cache's own list, so clearing
                    // the buffer next does not empty the cache.
                    OrganizationCache.getInstance().setOrganizations(organizationList);
                    organizationList.clear();
                    onOrganizationFinished(true);
                }
            } else {
                // Pages gathered before the failure are not saved; they remain in organizationList
                // until the next startUpdateOrganization clears it.
                onOrganizationFinished(false);
            }
        }
    };
}
