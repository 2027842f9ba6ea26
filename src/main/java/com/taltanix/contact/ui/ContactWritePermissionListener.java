/*
 * Callback for the contacts permission requested by the save button. On grant it looks the contact
 * up by name in the phone's address book and stores the result in contactExistInfo. It then either
 * inserts a new contact through SaveContactTask or shows the exist dialog. On denial it only shows
 * a toast.
 */
package com.taltanix.contact.ui;

import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

/**
 * 写联系人权限回调接口
 */

class ContactWritePermissionListener implements PermissionCallback {

    final ContactDetailActivity detailActivity;

    ContactWritePermissionListener(ContactDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onGranted(String[] permissions) {
        detailActivity.contactExistInfo = Api.getApiContacts().getPhoneContactByName(detailActivity, detailActivity.contactInfo);
        // A result map of size one is treated as no matching contact. Any larger map leads to the
        // exist dialog, which reads its "isExist" and "rawContactId" keys.
        if (detailActivity.contactExistInfo.size() == 1) { // 无一样联系人，保存联系人

            detailActivity.new SaveContactTask().execute(detailActivity.contactInfo);

        } else {
            detailActivity.showExistDialog();
        }
    }

    @Override
    public void onDenied(String[] permissions) {
        ToastUtils.showLong(R.string.contact_write_fail_for_permission_local_contact_denied);
    }
}
