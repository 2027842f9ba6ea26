/*
 * Holds the signed-in account's organization list in memory and persists it in the default
 * SharedPreferences as a Base64 Java-serialized list under an account-scoped key. A lazily filled
 * id map speeds up lookups. init loads the stored list, the sync manager replaces it through
 * setOrganizations, and getOrganization and getMyOrganization read it. getMyOrganization matches
 * the current user against AppContactManager's contacts. Unknown ids resolve to a placeholder
 * rather than null.
 */
package com.taltanix.contact.feature.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.mpublic.bean.OrganizationInfo;
import com.taltanix.mpublic.router.api.Api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages caching of organization information for contact-related features.
 * <p>
 * This singleton class handles loading, saving, and retrieving organization data
 * using {@link SharedPreferences}, including the user's own organization and
 * lookup methods for individual or all organizations.
 * </p>
 */
public class OrganizationCache {
    private static OrganizationCache instance;

    private List<OrganizationInfo> organizationList;
    /**
     * Filled on demand by getOrganization and emptied only by clearCache. setOrganizations does
     * not touch it, so entries can outlast a list update until clearCache runs.
     */
    private Map<String, OrganizationInfo> organizationMap = new HashMap<>();
    private SharedPreferences preferences;
    private String organizationPreferenceKey;
    /**
     * Written under the VERSIONID: prefix on each save; no method in this class assigns it after
     * initialization.
     */
    private String versionId = "";

    /**
     * Returns the singleton instance of OrganizationCache.
     *
     * @return OrganizationCache instance
     */
    public static OrganizationCache getInstance() {
        if (instance == null) {
            instance = new OrganizationCache();
        }
        return instance;
    }

    /**
     * Loads the organization list from SharedPreferences.
     * <p>
     * If no cached data is found, initializes an empty list.
     * </p>
     */
    private void loadOrganizations() {
        // Skipped entirely before init, which leaves organizationList null.
        if (preferences != null) {
            String encoded = preferences.getString(organizationPreferenceKey, "");
            // Missing, corrupt or unreadable data all leave an empty list; the stored entry is not
            // rewritten.
            if (encoded.length() > 0) {
                byte[] base64Bytes = Base64.decode(encoded, Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream ois;
                try {
                    ois = new ObjectInputStream(bais);
                    organizationList = (List<OrganizationInfo>) ois.readObject();
                    ois.close();
                    bais.close();
                } catch (StreamCorruptedException e) {
                    e.printStackTrace();
                    organizationList = new ArrayList<>();
                } catch (IOException e) {
                    e.printStackTrace();
                    organizationList = new ArrayList<>();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    organizationList = new ArrayList<>();
                }
            } else {
                organizationList = new ArrayList<>();
            }
        }
    }

    /**
     * Saves the current organization list to SharedPreferences.
     */
    private void saveOrganizations() {
        if (preferences != null) {
            // Uses commit, so both writes finish before the method returns. Example for account
            // 42: the list is stored under ORGANIZATION:42 and the version under
            // VERSIONID:ORGANIZATION:42.
            preferences.edit().putString("VERSIONID:" + organizationPreferenceKey, versionId).commit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(organizationList);
                String organizationBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                preferences.edit().putString(organizationPreferenceKey, organizationBase64).commit();
                oos.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Initializes the OrganizationCache with the given context and account ID.
     *
     * @param context application context
     * @param accountId account identifier used to namespace organization data
     */
    public void init(Context context, String accountId) {
        System.out.println("aaaaaaaaaa-----------------组织架构设置账号id：" + accountId);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        organizationPreferenceKey = "ORGANIZATION:" + accountId;
        // Reloading on init replaces the list object; organizationMap is not cleared here.
        loadOrganizations();
    }

    /**
     * Clears the in-memory organization map.
     */
    public void clearCache() {
        // Only the id map is cleared. The list and the stored data stay, and the next lookup
        // refills the map from the list.
        organizationMap.clear();
    }

    /**
     * Retrieves the current user's organization information.
     * <p>
     * It looks up the current user's first organization ID among the cached contacts
     * and resolves it through {@link #getOrganization(String)}.
     * </p>
     *
     * @return OrganizationInfo of the current user, or null if the current user's contact info is unavailable
     */
    public OrganizationInfo getMyOrganization() {
        // Copies AppContactManager's contacts into a new list before scanning.
        List<ContactInfo> contactInfoIfAuthorized = new ArrayList<>();
        contactInfoIfAuthorized.addAll(AppContactManager.getInstance().getAppContact());
        ContactInfo myContactInfo = Api.getApiAuth().getMyContactInfo();
        String myOrganizationId = null;
        if (myContactInfo != null) {
            for (ContactInfo contactInfo : contactInfoIfAuthorized) {
                // Uses the first organization id of the user's own contact. If the user is absent
                // or has no organization id, myOrganizationId stays null, and
                // getOrganization(null) returns a placeholder with a null name unless a cached
                // organization has a null id.
                if (contactInfo.getId().equals(myContactInfo.id)) {
                    if (contactInfo.organizationId != null && contactInfo.organizationId.size() > 0) {
                        myOrganizationId = contactInfo.organizationId.get(0);
                        break;
                    }
                }
            }
            return getOrganization(myOrganizationId);
        }
        return null;
    }

    /**
     * Returns the list of all cached organizations.
     *
     * @return list of OrganizationInfo
     */
    public List<OrganizationInfo> getOrganizations() {
        if (organizationList == null) {
            loadOrganizations();
        }
        return organizationList;
    }

    /**
     * Updates the cached organization list and saves it to SharedPreferences.
     *
     * @param organizations list of organizations to set
     */
    public void setOrganizations(List<OrganizationInfo> organizations) {
        // Requires init first. The entries are copied into the existing list, so the caller may
        // clear its own list afterwards.
        organizationList.clear();
        organizationList.addAll(organizations);
        saveOrganizations();
    }

    /**
     * Retrieves an organization by its ID.
     * <p>
     * If not found, returns an {@link OrganizationInfo} with the name set to the ID.
     * </p>
     *
     * @param id organization ID
     * @return OrganizationInfo
     */
    public OrganizationInfo getOrganization(String id) {
        // On a miss, every listed organization is put into the map without clearing it first, so
        // entries removed from the list can still be found.
        if (organizationMap.get(id) == null) {
            for (OrganizationInfo organizationInfo : organizationList) {
                organizationMap.put(organizationInfo.id, organizationInfo);
            }
        }
        if (organizationMap.get(id) == null) {
            // The placeholder carries only a name, set to the requested id. Its id field is left
            // at its default, and it is not cached, so every miss scans the list again.
            OrganizationInfo organizationInfo = new OrganizationInfo();
            organizationInfo.name = id;
            return organizationInfo;
        }
        return organizationMap.get(id);
    }
}
