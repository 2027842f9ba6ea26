/*
 * Permission callback used by ContactDetailActivity for a local contact. On grant it loads the
 * contact from the address book into the activity's contactInfo, getting an empty ContactInfo when
 * no id matches. On denial it shows a toast and closes the activity.
 */
package com.taltanix.contact.ui;

import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.sdk.R;

/**
 * 本地联系人读权限回调接口
 */

class LocalContactPermissionListener implements PermissionCallback {

    final ContactDetailActivity detailActivity;

    LocalContactPermissionListener(ContactDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onGranted(String[] permissions) {
        detailActivity.contactInfo = detailActivity.findLocalContact(detailActivity.contactId);
    }

    @Override
    public void onDenied(String[] permissions) {
        ToastUtils.showLong(R.string.contact_fail_for_permission_local_contact_denied);
        detailActivity.finish();
    }
}
