/*
 * Shows one contact's details: name, portrait, phone numbers, and action buttons for chat, SMS,
 * system dialing, in-app audio or audio-video calls, and saving to the phone's address book.
 * onCreate loads the ContactInfo in one of two ways: from the contacts API by id, or from the
 * local address book after the contacts permission is granted when the "LOCAL" extra is set. It
 * then fills the views from that object. Button clicks pass through AopClickAspect into the static
 * handleClick, which dispatches on view id to dialogs that pick a number and start a call or SMS.
 * A connectivity receiver keeps the in-app call button enabled only while a network is available
 * and the phone API reports registration.
 */
package com.taltanix.contact.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.Utility;
import com.taltanix.contact.ui.adapter.PhoneNumberAdapter;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IContactsApi;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/contacts/activity/detail")
public class ContactDetailActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Read from the "contactId" extra. It is used to load the contact, to compare against the
     * user's own contact, to build the avatar path, and as the id passed to the chat and portrait
     * screens.
     */
    String contactId;
    private TextView linphoneButton;
    /**
     * Shared with the permission listeners, which assign it or read it. Every dialog and list
     * listener here indexes its phone number list.
     */
    ContactInfo contactInfo;
    private PhoneNumberAdapter phoneAdapter;
    private AlertDialog contactExistDialog;
    /**
     * Set by ContactWritePermissionListener from the name lookup. buildExistDialog reads its
     * "isExist" entry to pick the message, and the update reads "rawContactId".
     */
    Map<String, Integer> contactExistInfo;
    private ListView phoneListView;
    private ImageView portraitView;
    private IntentFilter connectivityFilter;
    private NetworkChangeReceiver networkReceiver;
    String avatarPath;
    /**
     * Filled by callFirstNumber. dialCallListener indexes it with the dialog position, so it must
     * stay unchanged between showing that dialog and the click.
     */
    ArrayList<String> candidateNumbers;

    private View.OnClickListener portraitClickListener = new PortraitClickListener(this);

    /**
     * Used by showLinphoneDialog, whose items are every number in contactInfo's order. That is why
     * `which` can index contactInfo's phone list directly. It starts an audio-video call.
     */
    private DialogInterface.OnClickListener callDialogListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            String phoneNumber = contactInfo.getPhoneNumbers().get(which).getNumber();
            if (isPhoneApiAvailable()) {
                Api.getApiPhone().makeCall(Utils.getApp(), phoneNumber, GPhoneMediaType.AudioVideo);
            }
        }
    };

    /**
     * Same as callDialogListener but places an audio-only call. It serves the dialog built by
     * showCallNumberDialog, which also lists every number in order.
     */
    private DialogInterface.OnClickListener audioDialogListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            String phoneNumber = contactInfo.getPhoneNumbers().get(which).getNumber();
            if (isPhoneApiAvailable()) {
                Api.getApiPhone().makeCall(Utils.getApp(), phoneNumber, GPhoneMediaType.Audio);
            }
        }
    };

    /**
     * A tap on a row calls the number at that position. This works because the adapter was given
     * the same phone list in onCreate, so row positions match list indexes.
     */
    private AdapterView.OnItemClickListener phoneItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (isPhoneApiAvailable()) {
                Api.getApiPhone().makeCall(Utils.getApp(), contactInfo.getPhoneNumbers().get(position).number, GPhoneMediaType.Audio);
            }
        }
    };

    /**
     * `which` indexes candidateNumbers, not the full phone list, because callFirstNumber dropped
     * short numbers. Example: numbers "12345", "13800000000", "02012345678" give two candidates,
     * and which=1 dials "02012345678".
     */
    private DialogInterface.OnClickListener dialCallListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, final int which) {
            dialog.dismiss();
            //check permission first
            PermissionCallback permissionCallback = new PermissionCallback() {
                @Override
                public void onGranted(String[] permissions) {

                    // The ACTION_CALL intent is built only inside onGranted, because the platform
                    // requires the call permission for it.
                    Intent localIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                            + candidateNumbers.get(which)));
                    startActivity(localIntent);

                }

                @Override
                public void onDenied(String[] permissions) {
                    ToastUtils.showLong(R.string.contact_permission_require_phone_state);
                }
            };

            PermissionsUtil.requestCallPermission(permissionCallback);
        }
    };

    /**
     * Reuses the dialog cached by buildExistDialog, so its message reflects contactExistInfo as it
     * was when the dialog was first built.
     */
    final void showExistDialog() { // 显示已有联系人对话框

        // 显示存在对话框
        AlertDialog dialog = buildExistDialog();
        dialog.show();
    }

    /**
     * Lists every number in contactInfo's order so callDialogListener's index matches. With an
     * empty list it shows a toast instead of a dialog.
     */
    private void showLinphoneDialog() { // 显示选择电话号码对话框
        String[] phoneNumbers;
        int phoneNumberCounts = contactInfo.getPhoneNumbers().size();
        phoneNumbers = new String[phoneNumberCounts];

        if (phoneNumberCounts > 0) {
            for (int i = 0; i < phoneNumberCounts; ++i) {
                String phoneNumber = contactInfo.getPhoneNumbers().get(i).getNumber();
                phoneNumbers[i] = phoneNumber;
            }
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("选择号码")
                    .setItems(phoneNumbers, callDialogListener)
                    .show();
        } else {
            ToastUtils.showShort(R.string.not_found_phone_num);
        }
    }

    /**
     * Checked before every makeCall so a missing phone API implementation gives a toast instead of
     * a call on null.
     */
    private boolean isPhoneApiAvailable() {
        if (Api.getApiPhone() == null) {
            ToastUtils.showShort("电话接口无实现");
            return false;
        }
        return true;
    }

    /**
     * Keeps the same array the dialog displays, so `which` maps to the filtered numbers rather
     * than to contactInfo's full list.
     */
    private class SmsNumberListener implements DialogInterface.OnClickListener {
        private String[] numbers;
        private String displayName;

        public SmsNumberListener(String[] numbers, String displayName) {
            this.numbers = numbers;
            this.displayName = displayName;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Router.startSmsActivity(numbers[which], displayName);
        }
    }

    /**
     * On each connectivity broadcast, enables the in-app call button only when an active network
     * is available and the phone API exists and reports registration. Otherwise it disables the
     * button. This repeats the initial check in onCreate, adding the network test.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                if (Api.getApiPhone() != null) {
                    linphoneButton.setEnabled(Api.getApiPhone().isGPhoneRegister());
                } else {
                    linphoneButton.setEnabled(false);
                }
            } else {
                // Disable linphone call button
                linphoneButton.setEnabled(false);
            }
        }
    }

    /**
     * The dialog is built once and cached in contactExistDialog. The message depends on "isExist":
     * 0 means the contact exists with no duplicate numbers, 1 means some numbers are duplicates,
     * and any other value leaves the message empty.
     */
    private AlertDialog buildExistDialog() {
        if (contactExistDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("联系人已存在");
            // 设置对话框内容
            String msg = "";

            msg = contactExistInfo.get("isExist") == 0
                    ? "本地通讯录中联系人已存在，无重复号码，是否保存？" : msg;

            msg = contactExistInfo.get("isExist") == 1
                    ? "本地通讯录中联系人已存在，有部分重复号码，是否保存？" : msg;

            builder.setMessage(msg);
            // 设置保存选项
            builder.setPositiveButton("保存到已有联系人", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The update of the existing raw contact runs on an AsyncTask to keep the
                    // provider write off the UI thread.
                    AsyncTask<ContactInfo, Integer, String> task = new AsyncTask<ContactInfo, Integer, String>() {
                        @Override
                        protected String doInBackground(ContactInfo... params) {
                            String result = "0";
                            IContactsApi contractApi = Api.getApiContacts();

                            try {
                                // Writes contactInfo into the raw contact whose id came from the
                                // earlier name lookup, instead of inserting a new one.
                                contractApi.updateContact(ContactDetailActivity.this,
                                        contactInfo, contactExistInfo.get("rawContactId"));
                                ToastUtils.showShort(R.string.main_personal_info_modify_sucess);
                            } catch (RemoteException e) {
                                ToastUtils.showShort("连接通讯录失败");
                                Log.i(ContactDetailActivity.class.getCanonicalName(), "连接通讯录失败" + e);
                            } catch (OperationApplicationException e) {
                                ToastUtils.showShort(R.string.main_personal_info_modify_fail);
                                Log.i(ContactDetailActivity.class.getCanonicalName(), "保存通讯录到本地失败"
                                        + e);
                            }

                            return result;
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            onUpdateResult(result);
                        }

                        protected void onUpdateResult(String result) {
                            boolean bOk = false;
                            if ("0".equals(result))
                                bOk = true;

                        }

                    };
                    task.execute(contactInfo);
                }
            });
            // 取消保存
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            contactExistDialog = builder.create();
        }

        return contactExistDialog;
    }

    /**
     * Builds the same full, ordered number list as showLinphoneDialog, but the chosen number gets
     * an audio-only call through audioDialogListener.
     */
    private void showCallNumberDialog() {
        String[] phoneNumbers;
        int phoneNumberCounts = contactInfo.getPhoneNumbers().size();
        phoneNumbers = new String[phoneNumberCounts];

        if (phoneNumberCounts > 0) {
            for (int i = 0; i < phoneNumberCounts; i++) {
                String phoneNumber = contactInfo.getPhoneNumbers().get(i).getNumber();
                phoneNumbers[i] = phoneNumber;
            }
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("选择号码")
                    .setItems(phoneNumbers, audioDialogListener)
                    .show();
        } else {
            ToastUtils.showShort(R.string.not_found_phone_num);
        }
    }


    /**
     * Inserts contactInfo as a new local contact off the UI thread. It is used when the name
     * lookup finds no existing contact. Failures are reported by toast and log, separating a
     * provider connection failure (RemoteException) from a failed batch of operations
     * (OperationApplicationException).
     */
    class SaveContactTask extends AsyncTask<ContactInfo, Integer, String> {
        @Override
        protected String doInBackground(ContactInfo... params) {
            String result = "0";
            IContactsApi contractApi = Api.getApiContacts();

            try {
                contractApi.insertContact(ContactDetailActivity.this, contactInfo);
                ToastUtils.showShort(R.string.main_personal_info_modify_sucess);
            } catch (RemoteException e) {
                ToastUtils.showShort("连接通讯录失败");
                Log.i(ContactDetailActivity.class.getCanonicalName(), "连接通讯录失败" + e);
            } catch (OperationApplicationException e) {
                ToastUtils.showShort(R.string.main_personal_info_modify_fail);
                Log.i(ContactDetailActivity.class.getCanonicalName(), "保存通讯录到本地失败" + e);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            onSaveResult(result);
        }

        protected void onSaveResult(String result) {
            boolean bOk = false;
            if ("0".equals(result))
                bOk = true;

        }

    }

    /**
     * Dials through the system dialer, offering only numbers longer than six characters. With no
     * candidates it shows a toast, with one it dials directly once permission is granted, and with
     * several it shows a picker. A null number anywhere aborts the whole action with a toast.
     * Example: "12345" is skipped and "13800000000" kept, leaving one candidate that is dialed at
     * once.
     */
    private void callFirstNumber() {
        candidateNumbers = new ArrayList<>();
        int count = contactInfo.getPhoneNumbers().size();
        String[] phoneNumbers = new String[count];
        for (int i = 0; i < count; i++) {
            phoneNumbers[i] = contactInfo.getPhoneNumbers().get(i).getNumber();
            if (phoneNumbers[i] == null) {
                ToastUtils.showShort(R.string.not_found_phone_num);
                return;
            }
            if (phoneNumbers[i].length() > 6) {
                candidateNumbers.add(phoneNumbers[i]);
            }
        }

        if (candidateNumbers.size() > 1) {
            int size = candidateNumbers.size();
            new AlertDialog.Builder(this).setTitle("选择号码").setItems(candidateNumbers.toArray(new String[size]), dialCallListener).show();
        } else if (candidateNumbers.size() < 1) {

            ToastUtils.showShort("没有合适的号码");

        } else {
            //check permission first
            PermissionCallback permissionCallback = new PermissionCallback() {
                @Override
                public void onGranted(String[] permissions) {

                    // The single candidate is read when the permission callback fires, not when
                    // the request is made.
                    Intent localIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                            + candidateNumbers.get(0)));
                    startActivity(localIntent);

                }

                @Override
                public void onDenied(String[] permissions) {
                    ToastUtils.showLong(R.string.contact_permission_require_phone_state);
                }
            };

            PermissionsUtil.requestCallPermission(permissionCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);

        setTitleRes(R.string.contact_detail);

        // The extras are read without a null check, so callers must always pass them, including
        // "contactId".
        Bundle extras = this.getIntent().getExtras();
        contactId = extras.getString("contactId");

        portraitView = (ImageView) findViewById(R.id.img_portrait_detail);
        portraitView.setOnClickListener(portraitClickListener);

        // For a local contact, contactInfo is assigned in
        // LocalContactPermissionListener.onGranted. The views set up below read contactInfo.
        boolean isLocalContact = this.getIntent().getExtras().getBoolean("LOCAL", false);
        if (isLocalContact) {
            contactInfo = new ContactInfo();
            contactInfo.setPhoneNumbers(new ArrayList<ContactInfo.PhoneNumberInfo>());
            PermissionCallback permissionCallback = new LocalContactPermissionListener(this);

            PermissionsUtil.requestContactsPermission(permissionCallback);
        } else {
            // A remote contact is fetched synchronously by id.
            contactInfo = Api.getApiContacts().getContactById(contactId);
        }

        TextView userName = (TextView) findViewById(R.id.tv_user);
        userName.setText(contactInfo.displayName == null ? "" : contactInfo.displayName);

        phoneListView = (ListView) findViewById(R.id.phone_list);
        phoneAdapter = new PhoneNumberAdapter(this);
        phoneAdapter.setPhoneNumbers(contactInfo.getPhoneNumbers());
        phoneListView.setAdapter(phoneAdapter);
        phoneListView.setOnItemClickListener(phoneItemClickListener);
        Utility.setListViewHeightBasedOnChildren(phoneListView);

        findViewById(R.id.fame_sms).setOnClickListener(this);
        findViewById(R.id.fame_phone).setOnClickListener(this);
        findViewById(R.id.fame_call).setOnClickListener(this);
        findViewById(R.id.save_to_local).setOnClickListener(this);

        // With no numbers, the direct dial and save buttons are disabled. The SMS and call-dialog
        // buttons stay enabled and handle the empty list with toasts.
        if (contactInfo.getPhoneNumbers() == null || contactInfo.getPhoneNumbers().size() == 0) {
            findViewById(R.id.fame_phone).setEnabled(false);
            findViewById(R.id.save_to_local).setEnabled(false);
        }

        linphoneButton = (TextView) findViewById(R.id.fame_linphone);
        linphoneButton.setOnClickListener(this);

        // Sets the initial in-app call button state from registration alone. Later network changes
        // are handled by NetworkChangeReceiver.
        if (Api.getApiPhone() != null) {
            linphoneButton.setEnabled(Api.getApiPhone().isGPhoneRegister());
        } else {
            linphoneButton.setEnabled(false);
        }

        //自己名片的情况，不显示下面的按钮
        if (Api.getApiAuth().getMyContactInfo().getId().equals(contactId)) {
            findViewById(R.id.contactdetail_btnlayout).setVisibility(View.GONE);
        }

        // Local contacts hide chat and save and show the local marker. The chat click listener is
        // attached only for contacts that are not local.
        if (isLocalContact) {
            findViewById(R.id.fame_msg).setVisibility(View.GONE);
            findViewById(R.id.save_to_local).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.contact_detail_local)).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fame_msg).setOnClickListener(this);
            ((ImageView) findViewById(R.id.contact_detail_local)).setVisibility(View.GONE);
        }

        // Registered here and unregistered in onDestroy. The two calls must stay paired to this
        // lifecycle.
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, connectivityFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    /**
     * The portrait is reloaded on every resume, so returning from another screen refreshes it. The
     * admin contact gets a fixed background, and any other contact loads its head picture URL with
     * a default drawable.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Api.getApiContacts().getAdminId().equals(contactInfo.id)) {
            portraitView.setBackgroundResource(R.drawable.head_bg1);
        } else {
            // The cache path is named by contactId plus ".jpg" under
            // Constans.cacheHeadPicturePath.
            avatarPath = Constans.cacheHeadPicturePath + contactId + ".jpg";
            DrawableHelper.loadUrlImage(portraitView, Api.getApiContacts().getHeadPicUrl(contactId), 0L, R.drawable.head_picture_default);
        }
    }

    /**
     * Scans the local contacts linearly by id. It returns a new empty ContactInfo when none
     * matches, so callers never get null.
     */
    ContactInfo findLocalContact(String contactId) {
        List<ContactInfo> contactInfoList = Api.getApiContacts().getLocalContacts(this, false);
        for (ContactInfo contactInfo : contactInfoList) {
            if (contactInfo.id.equals(contactId)) {
                return contactInfo;
            }
        }
        return new ContactInfo();
    }

    /**
     * The click is not handled here. A join point is built, and the click goes to AopClickAspect
     * wrapped in ContactDetailClickClosure with this activity, the view and the join point. The
     * per-button work lives in handleClick.
     */
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new ContactDetailClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Filled once by the static initializer below, before any instance can receive a click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", ContactDetailActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.contact.ui.ContactDetailActivity",
                        "android.view.View", "v", "", "void"), 193);
    }

    /**
     * Static, so the activity is passed in explicitly. Each branch handles one view id.
     */
    static final void handleClick(ContactDetailActivity contactDetailActivity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.back) {
            contactDetailActivity.finish();
        } else if (id == R.id.fame_msg) {
            Router.startChatActivity(contactDetailActivity.contactId, 1);
        } else if (id == R.id.fame_sms) {
            // SMS offers only numbers longer than ten characters. A null number aborts with a
            // toast, and having no qualifying number also shows a toast. Example: "13800000000"
            // (eleven characters) is offered, "02012345" is not.
            List<String> list = new ArrayList<String>();
            for (ContactInfo.PhoneNumberInfo info : contactDetailActivity.contactInfo.getPhoneNumbers()) {
                if (info.getNumber() == null) {
                    ToastUtils.showShort(R.string.not_found_phone_num);
                    return;
                } else if (info.getNumber().length() > 10) {
                    list.add(info.getNumber());
                }
            }
            if (list.size() == 0) {
                ToastUtils.showShort(R.string.not_found_phone_num);
                return;
            }
            String[] numbers = list.toArray(new String[list.size()]);
            AlertDialog dialog = new AlertDialog.Builder(contactDetailActivity)
                    .setTitle("选择号码")
                    .setItems(numbers, contactDetailActivity.new SmsNumberListener(numbers, contactDetailActivity.contactInfo.displayName))
                    .show();
        } else if (id == R.id.fame_call) {
            contactDetailActivity.showCallNumberDialog();
        } else if (id == R.id.fame_phone) {
            contactDetailActivity.callFirstNumber();
        } else if (id == R.id.fame_linphone) {
            contactDetailActivity.showLinphoneDialog();
        } else if (id == R.id.save_to_local) {
            // Saving needs the contacts permission. ContactWritePermissionListener then runs the
            // name lookup and chooses between inserting and showing the exist dialog.
            PermissionCallback permissionCallback = new ContactWritePermissionListener(contactDetailActivity);

            PermissionsUtil.requestContactsPermission(permissionCallback);
        }
    }

}
