/*
 * Process-wide cache of contacts, held both as a map and as a list. It is created once, with
 * double-checked locking on a volatile field.
 */
package com.taltanix.videoconference;

import com.taltanix.base.net.bean.ContactInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactCache {
    private static volatile ContactCache instance;
    private final Map<String, ContactInfo> contactMap = new LinkedHashMap<>();
    private final List<ContactInfo> contactList = new ArrayList<>();

    private ContactCache() {
    }

    public static ContactCache getInstance() {
        if (instance == null) {
            synchronized (ContactCache.class) {
                if (instance == null) {
                    instance = new ContactCache();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the entries into the same map object, so maps returned earlier by getContactMap see
     * the new contents. Insertion order follows the source map's iteration.
     */
    public void setContactMap(Map<String, ContactInfo> contactMap) {
        this.contactMap.clear();
        this.contactMap.putAll(contactMap);
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, ContactInfo> getContactMap() {
        return contactMap;
    }

    public List<ContactInfo> getContactList() {
        return contactList;
    }

    /**
     * Replaces the contents of the same list object, so lists returned earlier see the new
     * entries.
     */
    public void setContactList(List<ContactInfo> contactList) {
        this.contactList.clear();
        this.contactList.addAll(contactList);
    }
}
