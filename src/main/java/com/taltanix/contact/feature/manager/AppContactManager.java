/*
 * Keeps the signed-in user's app contact list in memory and persists it to the default
 * SharedPreferences. The list is stored as a Base64 string of a Java-serialized list, under a key
 * built from the user id. A version id is stored alongside under "VERSIONID:" plus that key.
 * setContext must run first because it creates the preferences and the key and loads the list.
 * Lookups by id, phone and name all scan that list linearly, while setContanct replaces the list
 * in place, saves it and refreshes the current user's own info.
 */
package com.taltanix.contact.feature.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.LogUtil;
import com.taltanix.contact.feature.ContactFeatureApplication;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppContactManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(AppContactManager.class);
    private String TAG = AppContactManager.class.getName();
    /**
     * Null until first loaded. After inputContact it is never null, and it is empty when nothing
     * could be read.
     */
    private List<ContactInfo> contactList;
    private String id = null;
    private SharedPreferences preferences;
    private static AppContactManager instance = null;
    private Context context;
    /**
     * Set by setContext to "CONTACT:" plus the user id, so each user's contacts and version are
     * stored under separate keys.
     */
    private String KEY;
    /**
     * An empty string means the version has not been read yet, and getVersionId then reloads it
     * from preferences.
     */
    private String versionId = "";

    /**
     * Created lazily on the first call and shared by all callers.
     */
    public static AppContactManager getInstance() {
        if (instance == null) {
            instance = new AppContactManager();
        }
        return instance;
    }

    /**
     * Every path except a successful read leaves an empty ArrayList. That covers missing
     * preferences, no stored string, or any decode or deserialization error, which is logged.
     */
    private void inputContact() {
        if (null != preferences) {
            String stringContact = preferences.getString(KEY, "");
            if (stringContact.length() > 0) {
                // Decode the stored Base64 string to a byte array
                byte[] contactByte = Base64.decode(stringContact, Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(contactByte);
                try {
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    // Unchecked cast; the stored object is whatever saveContact last wrote under
                    // this key.
                    contactList = (List<ContactInfo>) ois.readObject();
                    System.out.println("aaaaaaaaaa-----------------从保存信息获取联系人数据");
                    ois.close();
                    bais.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    contactList = new ArrayList();
                    LOGGER.error("read contacts from preferences fail", e);
                }
            } else {
                contactList = new ArrayList();
            }
        } else {
            contactList = new ArrayList();
        }
    }

    /**
     * Serializes the whole list, Base64-encodes it and writes it with commit, which blocks until
     * the value is stored. If preferences are missing or an IOException occurs, nothing is saved,
     * but the in-memory list stays as it is.
     */
    private void saveContact() {
        if (null != preferences) {
            LogUtil.debug(TAG, "联系人KEY：" + KEY);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;

            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(contactList);
                String contactPreferences = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                preferences.edit().putString(KEY, contactPreferences).commit();
                oos.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            LogUtil.debug(TAG, "preferences尚未初始化");
        }
    }

    public List<ContactInfo> getAppContact() {
        Log.d(AppContactManager.class.getName(), "public List<ContactInfo> getAppContact() ");
        if (contactList == null) {
            inputContact();
        }
        return contactList;
    }

    /**
     * A null id stops the loop at the first element, so it returns false, as does an empty list.
     */
    public boolean isContactExist(String conversationId) {
        boolean res = false;
        List<ContactInfo> contactList = getAppContact();
        if (contactList.size() > 0) {
            for (ContactInfo contactInfo : contactList) {
                if (conversationId != null && conversationId.equals(contactInfo.getId())) {
                    res = true;
                    break;
                } else if (conversationId == null) {
                    break;
                }
            }
        }
        return res;
    }


    /**
     * Returns the first contact owning a number equal to phone by exact string comparison, so a
     * number written with spaces or a country prefix does not match.
     */
    public ContactInfo getContact(String phone) {
        getAppContact();
        if (phone == null || "".equals(phone)) {
            return null;
        }
        ContactInfo result = null;
        for (ContactInfo contactInfo : contactList) {
            for (ContactInfo.PhoneNumberInfo phoneNumberInfo : contactInfo.getPhoneNumbers()) {
                if (phoneNumberInfo.number.equals(phone))
                    return contactInfo;
            }
        }
        return result;
    }

    public String getContactId(String phone) {
        getAppContact();
        if (phone == null || "".equals(phone)) {
            return null;
        }
        for (ContactInfo contactInfo : contactList) {
            for (ContactInfo.PhoneNumberInfo phoneNumberInfo : contactInfo.getPhoneNumbers()) {
                if (phone.equals(phoneNumberInfo.number))
                    return contactInfo.id;
            }
        }
        return null;
    }

    /**
     * Never returns null, and a null userId is treated as "". The admin id (defaultCode) always
     * yields a new system-information contact with one empty phone entry, even if the list holds
     * that id. That case needs the context from setContext. Any other unmatched id, such as "u42",
     * yields a placeholder whose id, name and displayName are all "u42" and which has no phone
     * numbers.
     */
    public ContactInfo getContactInfo(String userId) {
        List<ContactInfo> contactList = getAppContact();
        ContactInfo ci = null;
        if (contactList.size() > 0) {
            for (ContactInfo contactInfo : contactList) {
                if (userId == null) {
                    Log.e(TAG, "用户id为空");
                    userId = "";
                } else if (userId.equals(contactInfo.getId())) {
                    ci = contactInfo;
                    break;
                }
            }
        }
        if (userId == null) {
            userId = "";
        }
        if (userId.equals(ContactFeatureApplication.defaultCode)) {
            ContactInfo adminContactInfo = new ContactInfo();
            adminContactInfo.id = ContactFeatureApplication.defaultCode;
            adminContactInfo.isLocalContact = false;
            adminContactInfo.name = context.getString(R.string.system_information);
            adminContactInfo.displayName = context.getString(R.string.system_information);
            adminContactInfo.setPhoneNumbers(new ArrayList());
            adminContactInfo.addPhoneNumber(new ContactInfo.PhoneNumberInfo());
            return adminContactInfo;
        } else if (ci == null) {
            ci = new ContactInfo();
            ci.id = userId;
            ci.displayName = userId;
            ci.name = userId;
            ci.setPhoneNumbers(new ArrayList<ContactInfo.PhoneNumberInfo>());
        }
        return ci;
    }

    /**
     * Matches names case-insensitively over a copy of the list, without breaking on a match. With
     * both "Li" and "LI" present, the later one is returned, and null is returned when none match.
     */
    public ContactInfo getContactInfoByName(String name) {
        List<ContactInfo> contactList = new ArrayList(getAppContact());
        ContactInfo ci = null;
        for (ContactInfo contactInfo : contactList) {
            if (contactInfo.getName().equalsIgnoreCase(name)) {
                ci = contactInfo;
            }
        }

        return ci;
    }


    public String getContactName(String phone) {
        getAppContact();
        if (phone == null || "".equals(phone)) {
            return null;
        }
        for (ContactInfo contactInfo : contactList) {
            for (ContactInfo.PhoneNumberInfo phoneNumberInfo : contactInfo.getPhoneNumbers()) {
                if (phoneNumberInfo.number.equals(phone))
                    return contactInfo.displayName;
            }
        }

        return null;
    }

    /**
     * Relies on preferences having been set. An empty cached value triggers a reload from
     * "VERSIONID:" plus KEY, which also yields "" when nothing was stored.
     */
    public String getVersionId() {
        if (TextUtils.isEmpty(versionId)) {
            LogUtil.debug(TAG, "重新读取版本号 of：VERSIONID:" + KEY);
            versionId = preferences.getString("VERSIONID:" + KEY, "");
        }
        LogUtil.debug(TAG, "版本号 of：VERSIONID:" + KEY);
        return versionId;
    }


    /**
     * True once setContext has created the preferences.
     */
    public Boolean isContextExist() {
        if (preferences == null)
            return false;
        else
            return true;
    }

    public boolean isFinishLoad = false;

    /**
     * contactList must already be loaded and must not be the same list object as contanct, because
     * clear runs before addAll and would empty both. After saving, the first entry whose id equals
     * the current user's id refreshes the auth module's copy of that user.
     */
    public void setContanct(List<ContactInfo> contanct) {
        contactList.clear();
        contactList.addAll(contanct);
        saveContact();
        //更新当前用户
        String mId = Api.getApiAuth().getMyContactInfo().id;
        for (ContactInfo idto : contanct) {
            if (idto.id.equals(mId)) {
                Api.getApiAuth().refreshMyContactInfo(idto);
                break;
            }
        }
    }


    /**
     * Binds the manager to a user by replacing preferences and KEY, then reloads contactList from
     * that user's stored data, discarding what was in memory. versionId keeps its cached value.
     */
    public void setContext(Context context, String userId) {
        this.context = context;
        LogUtil.debug(TAG, "设置上下文");
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        KEY = "CONTACT:" + userId;
        inputContact();
    }

    /**
     * Updates memory and persists the value under "VERSIONID:" plus KEY; setVersionId below
     * changes memory only.
     */
    public void setNewVersionId(String versionId) {
        LogUtil.debug(TAG, "设置版本号");
        this.versionId = versionId;
        preferences.edit().putString("VERSIONID:" + KEY, versionId).commit();
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
