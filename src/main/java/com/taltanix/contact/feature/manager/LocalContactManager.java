/*
 * Writes contacts into the device address book through the contacts content provider and reads its
 * phone entries back as ContactInfo records. saveContact inserts a new raw contact with a name and
 * phone rows in one batch. getLocalContacts keeps the read list and rebuilds it through
 * loadLocalContacts, which turns each phone row into a record and then merges rows that share a
 * contact id. checkContactExists finds a raw contact by display name and uses syncPhoneNumbers in
 * check mode to report whether any number is already there, while insertPhoneNumbers uses the same
 * method to add missing numbers.
 */
package com.taltanix.contact.feature.manager;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.taltanix.base.net.bean.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通讯录保存和读取管理器
 */
public class LocalContactManager {
    private static final Logger logger = LoggerFactory.getLogger(LocalContactManager.class);
    private static LocalContactManager instance;
    /**
     * Result of the last load; null until the first read and replaced as a whole on each reload.
     */
    private List<ContactInfo> localContacts;


    public static LocalContactManager getInstance() {
        if (instance == null) {
            instance = new LocalContactManager();
        }
        return instance;
    }

    /**
     * 保存联系人到本地通讯录
     *
     * @throws RemoteException
     * @throws OperationApplicationException
     */
    public void saveContact(Context context, ContactInfo contactInfo) throws RemoteException, OperationApplicationException {
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Operation 0 creates the raw contact, and every later insert takes its new id by
        // back-reference to index 0, so this operation must stay first in the list.
        ContentProviderOperation operation = ContentProviderOperation.newInsert(uri)
                .withValue("account_name", null)
                .build();
        operations.add(operation);

        // The name goes into data2 of the name mimetype, which is the given-name column, and each
        // phone number into data1 of the phone mimetype.
        uri = Uri.parse("content://com.android.contacts/data");

        //添加名字
        operation = ContentProviderOperation.newInsert(uri)
                .withValueBackReference("raw_contact_id", 0)
                .withValue("mimetype", "vnd.android.cursor.item/name")
                .withValue("data2", contactInfo.getDisplayName())
                .build();
        operations.add(operation);

        //添加手机号
        List<ContactInfo.PhoneNumberInfo> phoneList = contactInfo.getPhoneNumbers();
        for (ContactInfo.PhoneNumberInfo info : phoneList) {
            System.out.println("**** 保存电话号码到本地, 号码:" + info.getNumber());
            operation = ContentProviderOperation.newInsert(uri)
                    .withValueBackReference("raw_contact_id", 0)
                    .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
                    .withValue("data1", info.getNumber())
                    .build();
            operations.add(operation);
        }

        // applyBatch runs the whole list in order, and a failure surfaces as the declared
        // RemoteException or OperationApplicationException.
        resolver.applyBatch("com.android.contacts", operations);
    }

    public List<ContactInfo> getLocalContacts(Context contect, boolean forceReload) {
        // Reloads when nothing is stored yet, when asked to, or when the previous load found no
        // contacts; a NullPointerException during loading leaves an empty list instead of
        // propagating.
        if (localContacts == null || forceReload || localContacts.size() == 0) {
            try {
                loadLocalContacts(contect);
            } catch (NullPointerException e) {
                localContacts = new ArrayList<>();
                logger.error("getLocalContact exception ,error ={}", e.toString());
            }
        }
        return localContacts;
    }

    private void loadLocalContacts(Context context) {
        // Reads contact id, display name and number (data1) from every phone row, so one contact
        // with two numbers gives two rows.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{"contact_id", "display_name", "data1"}, null, null, null);
        String temp, phone_num;
        cursor.moveToFirst();
        List<ContactInfo> infoList = new ArrayList<>();
        while (cursor.isAfterLast() == false) {
            //得到手机号码
            if (!TextUtils.isEmpty(cursor.getString(2))) {  // 号码数据不为空
                ContactInfo info = new ContactInfo();
                info.id = cursor.getString(0);
                info.displayName = cursor.getString(1);
                info.name = "GN0000";
                info.isLocalContact = true;
                List<ContactInfo.PhoneNumberInfo> phoneList = new ArrayList<>();
                info.setPhoneNumbers(phoneList);
                // 添加电话号码
                ContactInfo.PhoneNumberInfo numberInfo = new ContactInfo.PhoneNumberInfo();
                temp = cursor.getString(2);
                // Everything except digits and + is stripped; for example '+86 (10) 1234-5678'
                // becomes '+861012345678'.
                phone_num = temp.replaceAll("[^0-9\\+]", "").trim(); // 只保存数字和+
                numberInfo.number = phone_num;
                info.addPhoneNumber(numberInfo);
                //添加到列表
                infoList.add(info);
            }
            cursor.moveToNext();
        }
        cursor.close();


        // Merge pass: for each record not yet absorbed, later records with the same id give their
        // single number unless the first record already has it, and are marked in deleted so they
        // are skipped. For example, rows (7, 111), (7, 222), (7, 111) give one record for id 7
        // with numbers 111 and 222. The nested scan is quadratic in the number of rows.
        Set<Integer> deleted = new HashSet<>(); // 同一联系人的多个电话号码合并到一条记录
        localContacts = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            if (deleted.contains(i))
                continue;
            ContactInfo info1 = infoList.get(i);
            for (int j = i + 1; j < infoList.size(); j++) {
                ContactInfo info2 = infoList.get(j);
                if (info1.id.equals(info2.id)) {
                    //添加电话号码
                    ContactInfo.PhoneNumberInfo phone2 = new ContactInfo.PhoneNumberInfo();
                    String number = info2.getFirstPhoneNumber();
                    phone2.number = number;
                    int k;
                    // The loop has an empty body: k stops at the first matching number, or at the
                    // list size when none matches, and only that case appends the number.
                    for (k = 0; k < info1.getPhoneNumbers().size() && !info1.getPhoneNumbers().get(k).getNumber().equals(phone2.getNumber()); k++)
                        ;
                    if (k >= info1.getPhoneNumbers().size())
                        info1.addPhoneNumber(phone2);
                    deleted.add(j);
                }
            }
            localContacts.add(info1);
        }

    }

    public Map<String, Integer> checkContactExists(Context context, ContactInfo contactInfo) {
        Map<String, Integer> map = new HashMap<>();
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"contact_id"}, "display_name=?", new String[]{contactInfo.displayName}, null);
        // Only the first contact with that display name is checked, and only its first raw contact
        // id is used.
        if (cursor.moveToFirst()) {
            int contactId = cursor.getInt(0);
            Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI;
            Cursor rawContactCursor = context.getContentResolver().query(rawContactUri,
                    new String[]{ContactsContract.RawContacts._ID}, ContactsContract.RawContacts.CONTACT_ID + "=?",
                    new String[]{String.valueOf(contactId)}, null);
            if (rawContactCursor.moveToFirst()) {
                int rawContactId = rawContactCursor.getInt(0);
                map.put("rawContactId", rawContactId);
                // isExist is 1 when any of the given numbers is already on that raw contact and 0
                // otherwise; when no contact or raw contact is found, only rawContactId is set, to
                // -1.
                map.put("isExist", syncPhoneNumbers(contactInfo, false, context, rawContactCursor.getInt(0)));
            } else {
                Integer i = -1;
                map.put("rawContactId", i);
            }
            rawContactCursor.close();
        } else {
            Integer i = -1;
            map.put("rawContactId", i);
        }
        cursor.close();
        return map;
    }

    public void insertPhoneNumbers(Context context, ContactInfo contactInfo, int rawContactId) throws RemoteException, OperationApplicationException {
        syncPhoneNumbers(contactInfo, true, context, rawContactId);
    }

    /**
     * Compares every given number with all phone rows of the raw contact. For each number,
     * cursorCount counts the rows whose number differs; if it equals the row count, the number is
     * absent and in insert mode gets its own phone data row. Numbers are compared as exact
     * strings. Returns 1 when any given number was found, otherwise 0, and check mode writes
     * nothing.
     */
    public int syncPhoneNumbers(ContactInfo contactInfo, Boolean isInsert, Context context, int rawContactId) {
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, "raw_contact_id = " + rawContactId, null, null);
        int isExist = 0;
        for (ContactInfo.PhoneNumberInfo numberInfo : contactInfo.getPhoneNumbers()) {
            if (cursor.moveToFirst() || cursor.getCount() == 0) {
                int cursorCount = 0;
                if (cursor.getCount() > 0) do {
                    String localContact = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    Log.i("ZX", "localContact phoneNumber =" + localContact);
                    if (!numberInfo.number.equals(localContact)) {
                        ++cursorCount;
                    } else {
                        isExist = 1;
                    }
                } while (cursor.moveToNext());
                if (cursorCount == cursor.getCount()) {
                    if (!isInsert) {
                        continue;
                    }

                    ContentValues values = new ContentValues();
                    values.clear();
                    values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactId);
                    values.put(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, numberInfo.getNumber());

                    context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                }
            }
        }
        cursor.close();
        return isExist;
    }
}
