/*
 * Holds one process-wide contact map keyed by string, created lazily through double-checked
 * locking on a volatile field.
 */
package com.taltanix.audioconference.state;

import com.taltanix.base.net.bean.ContactInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

public class ContactCache {
    private static volatile ContactCache instance = null;
    private static final String TAG;
    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order of the map last passed
     * to setContacts.
     */
    private final Map<String, ContactInfo> contacts = new LinkedHashMap();

    static {
        LoggerFactory.getLogger(ContactCache.class.getName());
        TAG = ContactCache.class.getName();
    }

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
     * Returns the live map rather than a copy, so changes made by callers alter the cache itself.
     */
    public Map<String, ContactInfo> getContacts() {
        return this.contacts;
    }

    /**
     * Replaces the contents in place, so references taken earlier from getContacts see the new
     * entries.
     */
    public void setContacts(Map<String, ContactInfo> map) {
        this.contacts.clear();
        this.contacts.putAll(map);
    }
}
