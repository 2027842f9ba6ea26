/*
 * Shows the address book as a pull-to-refresh list: three fixed entry rows (organization, group,
 * local contacts) above the contacts returned by Api.getApiContacts().getAppContact(). Search text
 * is filtered on a single background thread, and the result is posted back to the UI thread for
 * showContacts. Refreshes arrive by several paths: a broadcast that goes through messageHandler,
 * two EventBus events, and a paged server callback. Each path ends by rebuilding the visible list
 * and re-enabling the list view. The shared contacts list is cleared and refilled by several of
 * these paths, and the views must be bound before initHeaderItems runs.
 */
package com.taltanix.contact.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.FCLoger;
import com.taltanix.base.utils.LogUtil;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.indexable.PullToRefreshIndexListView;
import com.taltanix.contact.ui.ContactDetailActivity;
import com.taltanix.contact.ui.GroupListActivity;
import com.taltanix.contact.ui.LocalContactActivity;
import com.taltanix.contact.ui.OrganizationActivity;
import com.taltanix.contact.ui.adapter.ContactSectionAdapter;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolBarFragment;
import com.taltanix.mpublic.bean.contact.event.RefreshAddressBookEvent;
import com.taltanix.mpublic.bean.contact.event.RefreshContactsEvent;
import com.taltanix.mpublic.bean.event.LoadHeadPicEvent;
import com.taltanix.mpublic.net.bean.NiuxinContactListInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.HeadersResponse;
import com.koushikdutta.ion.Response;

import app.net.callback.CallbackManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通讯录页面
 */
@Route(path = "/contacts/fragment/contacts")
public class ContactFragment extends BaseToolBarFragment {
    private static final Logger logger = LoggerFactory.getLogger(ContactFragment.class);
    /**
     * Broadcast action that contactsLoadReceiver listens for; receiving it triggers
     * reloadContacts.
     */
    private static final String BROADCAST_ADDRESS_BOOK_LOAD_FINISH = "com.taltanix.ADDRESS_BOOK_LOAD_FINISH";
    private PullToRefreshIndexListView contactListView;
    private ContactSectionAdapter contactAdapter;
    private ContactInfo organizationItem;
    private ContactInfo groupItem;
    private ContactInfo localItem;
    private FrameLayout netNotifyView;
    /**
     * Master contact list. It is refilled from getAppContact by showContacts(null) and by the
     * event handlers, and filterContacts searches it.
     */
    private List<ContactInfo> contacts;
    private AutoCompleteTextView searchView;
    /**
     * Rows handed to the adapter: either the three entry items plus all contacts, or only the
     * search results.
     */
    private List<ContactInfo> visibleContacts = new ArrayList<>();
    /**
     * A single thread runs searches and the head-picture load one at a time, in submission order,
     * so the last keystroke's search is the last one posted to the UI.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The text is read again when the task runs rather than taken from charSequence, so a
            // queued task filters the current text. A blank or whitespace-only term makes
            // filterContacts return null, which shows the full list.
            List<ContactInfo> snapshot = new ArrayList<>(contacts);
            Runnable runnable = () -> {
                String keyWorld = searchView.getText().toString().trim();
                List<ContactInfo> results = filterContacts(keyWorld, snapshot);
                ThreadUtils.runOnUiThread(() -> showContacts(results));
            };
            executor.execute(runnable);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private BroadcastReceiver contactsLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the address-book-finished action reloads; any other action delivered here is
            // ignored.
            if (Objects.equals(intent.getAction(), BROADCAST_ADDRESS_BOOK_LOAD_FINISH)) {
                reloadContacts();
            }
        }
    };

    /**
     * Builds the three entry rows with section and display name "↑". Their ids are matched
     * literally in itemClickListener. It also creates the adapter and needs contactListView, so
     * bindViews must run first.
     */
    private void initHeaderItems() {
        organizationItem = new ContactInfo();
        organizationItem.setDisplayName("↑");
        organizationItem.setSection("↑");
        organizationItem.name = getString(R.string.organization_contact);
        organizationItem.id = "organization_id";
        groupItem = new ContactInfo();
        groupItem.setDisplayName("↑");
        groupItem.setSection("↑");
        groupItem.name = getString(R.string.group);
        groupItem.id = "groupId";
        localItem = new ContactInfo();
        localItem.setDisplayName("↑");
        localItem.setSection("↑");
        localItem.name = getString(R.string.local_contact);
        localItem.id = "localId";
        // contacts starts empty; the showContacts(null) call below fills it from getAppContact.
        contacts = new ArrayList<>();
        contactAdapter = new ContactSectionAdapter(getActivity(), R.layout.simple_contact_item_view);
        contactListView.setAdapter(contactAdapter);
        showContacts(null);
    }


    /**
     * Registered in onCreateContent and unregistered in onDestroy; the two calls must stay paired.
     */
    private void registerLoadReceiver() {
        // 创建一个 IntentFilter 对象，用于指定感兴趣的广播类型
        IntentFilter intentFilter = new IntentFilter(BROADCAST_ADDRESS_BOOK_LOAD_FINISH);
        // 注册广播接收器
        Objects.requireNonNull(getContext()).registerReceiver(contactsLoadReceiver, intentFilter);
    }

    private void unregisterLoadReceiver() {
        // 注销广播接收器
        Objects.requireNonNull(getContext()).unregisterReceiver(contactsLoadReceiver);
    }

    /**
     * The only message code messageHandler handles; any other what value is ignored.
     */
    private static final int REFRESH_ADDRESS_BOOK_LIST = 201;

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case REFRESH_ADDRESS_BOOK_LIST://刷新通讯录列表
                    // Unlike the search watcher, this term is not trimmed, so whitespace-only text
                    // counts as non-empty and goes through filterContacts. Because filterContacts
                    // trims nothing either, the spaces stay in the term it matches.
                    String term = searchView.getText().toString();
                    if (TextUtils.isEmpty(term)) {
                        showContacts(null);
                    } else {
                        List<ContactInfo> results = filterContacts(term, contacts);
                        showContacts(results);
                    }
                    break;
            }
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        // The click position is shifted down by one before the adapter lookup. A null contact ends
        // the click without action.
        ContactInfo contactInfo = contactAdapter.getContact(position - 1);
        if (contactInfo == null) {
            return;
        }
        // The three fixed ids open their entry screens. Any other id is treated as a real contact
        // and opens its detail page.
        switch (contactInfo.id) {
            case "organization_id"://组织
                Intent organizationIntent = new Intent(getActivity(), OrganizationActivity.class);
                startActivity(organizationIntent);
                break;
            case "groupId"://群组
                Intent groupIntent = new Intent(getActivity(), GroupListActivity.class);
                startActivity(groupIntent);
                break;
            case "localId"://本地联系人
                // Local contacts need the runtime contacts permission; if it is denied, only a
                // toast is shown.
                PermissionsUtil.requestContactsPermission(new PermissionCallback() {
                    @Override
                    public void onGranted(@NonNull String[] permissions) {
                        Intent intent = new Intent(getActivity(), LocalContactActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(@NonNull String[] permissions) {
                        ToastUtils.showLong(R.string.contact_fail_for_permission_local_contact_denied);
                    }
                });
                break;
            default:
                Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
                // The detail screen receives the id under "contactId" and the local flag under
                // "LOCAL".
                intent.putExtra("contactId", contactInfo.id);
                intent.putExtra("LOCAL", contactInfo.isLocalContact);
                startActivity(intent);
                break;
        }
    };
    /**
     * Next page number requested by resultListener; it is incremented once per extra page fetched.
     */
    private int currentPage;
    private TextView contactCountView;
    /**
     * Collects every page's data until the last page, then is copied into contacts in one step.
     */
    private List<ContactInfo> fetchedContacts;
    /**
     * Handles one page of the contact list. x-page and x-total-pages are read from the response
     * headers. For example, with x-page=1 and x-total-pages=3, the local page becomes 2 and 3 > 2,
     * so another page of 100 is requested. With x-page=2 it becomes 3 and 3 > 3 fails, so the
     * accumulated list is published. If the headers cannot be parsed, both values stay 0 and
     * paging stops.
     */
    private OnRequestResultListener resultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null) {
                logger.debug("加载联系人列表，结果：" + response.getResult());
                HeadersResponse headers = response.getHeaders();
                // This local currentPage hides the field, so the field is reached as
                // ContactFragment.this.currentPage below.
                int currentPage = 0;
                int totalPage = 0;
                try {
                    totalPage = Integer
                            .valueOf(headers.getHeaders().get("x-total-pages"));
                    currentPage = Integer.valueOf(headers.getHeaders().get("x-page"));
                } catch (Exception e) {
                }
                NiuxinContactListInfo contactListInfo = (NiuxinContactListInfo) result;
                if (contactListInfo.data != null) {
                    fetchedContacts.addAll(contactListInfo.data);
                }
                // The pre-increment compares the following page number with the total. A page
                // without data stops paging even if more pages remain.
                if (contactListInfo.data != null && totalPage > ++currentPage) {
                    ContactFragment.this.currentPage++;
                    ServerApi.getInstance().getContactsWithOrganization(ContactFragment.this.currentPage, 100, resultListener);
                    logger.debug("page:" + ContactFragment.this.currentPage);
                } else {
                    // Status code 0 publishes the collected list to Api.getApiContacts(). Every
                    // outcome posts its UI work to messageHandler and re-enables the list.
                    if (result.status.code == 0) {
                        contacts.clear();
                        contacts.addAll(fetchedContacts);
                        Api.getApiContacts().setContact(contacts);
                        messageHandler.post(() -> {
                            contactListView.onRefreshCompleteHeader();
                            String term = searchView.getText().toString();
                            if (TextUtils.isEmpty(term)) {
                                showContacts(null);
                            } else {
                                List<ContactInfo> results = filterContacts(term, contacts);
                                showContacts(results);
                            }
                            contactListView.setEnabled(true);
                        });
                    } else {
                        messageHandler.post(() -> {
                            contactListView.onRefreshCompleteHeader();
                            contactListView.setEnabled(true);
                        });
                    }
                }
            } else {
                // A null result means the request failed: the refresh header is closed and a
                // failure toast is shown.
                messageHandler.post(() -> {
                    contactListView.onRefreshCompleteHeader();
                    contactListView.setEnabled(true);
                    UiUtils.showCenterToast(getString(R.string.contact_refresh_failed));
                });
            }
        }
    };

    /**
     * Only starts the refresh through Api. The list stays disabled until a completion event
     * handler re-enables it.
     */
    private void startRefresh() {
        Api.getApiContacts().startRefreshOnlyContacts();
    }

    /**
     * The list is disabled so it cannot be clicked while refreshing. The head-picture list is
     * loaded on the executor, and LoadHeadPicEvent later redraws the rows.
     */
    private PullToRefreshIndexListView.OnRefreshListener refreshListener = () -> {
        contactListView.setEnabled(false);
        startRefresh();
        Runnable runnable = () -> {
            logger.info("Start getHeadPictureDataList ----1");
            Api.getApiContacts().startGetHeadPictureList();

        };
        executor.execute(runnable);

    };

    @Override
    public void showNetNotify() {
        netNotifyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetNotify() {
        netNotifyView.setVisibility(View.GONE);
    }

    @Override
    protected Object getToolbarConfig() {
        // The layout resource is returned as the toolbar config object.
        return R.layout.fragment_addressbook;
    }

    /**
     * 重新加载联系人列表
     */
    public void reloadContacts() {
        // contactAdapter is null until onCreateContent has run, so an early reload is only logged.
        // Otherwise the work goes through messageHandler, so the list is rebuilt on the handler's
        // thread whatever thread calls this.
        if (contactAdapter != null) {
            Message msg = new Message();
            msg.what = REFRESH_ADDRESS_BOOK_LIST;
            messageHandler.sendMessage(msg);
            LogUtil.log("hh", "更新联系人");
        } else {
            LogUtil.log("hh", "mContactAdapter为空");
        }
    }

    @Override
    public void onDestroy() {
        // Clears the callback on the CallbackManager singleton and drops the receiver registered
        // in onCreateContent before the base teardown.
        CallbackManager.getInstance().setCallback(null);
        unregisterLoadReceiver();
        executor.shutdownNow();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadHeadPicEvent loadHeadPicEvent) {
        // Redraws the rows once avatars are loaded; the event is ignored before the adapter
        // exists.
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
            FCLoger.logDebug("加载头像完成！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAddressBookEvent(RefreshAddressBookEvent event) {
        // With no search term, showContacts(null) refills contacts itself. With a term, contacts
        // is refilled first, because filterContacts searches only that list.
        if (event.isSuccess()) {
            String term = searchView.getText().toString();
            if (TextUtils.isEmpty(term)) {
                showContacts(null);
            } else {
                contacts.clear();
                contacts.addAll(Api.getApiContacts().getAppContact());
                List<ContactInfo> results = filterContacts(term, contacts);
                showContacts(results);
            }
            contactListView.onRefreshCompleteHeader();
            contactListView.setEnabled(true);
        } else {
            contactListView.onRefreshCompleteHeader();
            contactListView.setEnabled(true);
            UiUtils.showCenterToast(getString(R.string.contact_refresh_failed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshContactsEvent(RefreshContactsEvent event) {
        // Same handling as onRefreshAddressBookEvent. Success rebuilds the list while keeping the
        // search term; failure shows a toast. Both outcomes close the header and re-enable the
        // list.
        if (event.isSuccess()) {
            String term = searchView.getText().toString();
            if (TextUtils.isEmpty(term)) {
                showContacts(null);
            } else {
                contacts.clear();
                contacts.addAll(Api.getApiContacts().getAppContact());
                List<ContactInfo> results = filterContacts(term, contacts);
                showContacts(results);
            }
            contactListView.onRefreshCompleteHeader();
            contactListView.setEnabled(true);
        } else {
            contactListView.onRefreshCompleteHeader();
            contactListView.setEnabled(true);
            UiUtils.showCenterToast(getString(R.string.contact_refresh_failed));
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Passes taps on the network notice to the base class's handleNetNotify.
     */
    private void onNetNotifyClick(View v) {
        handleNetNotify();
    }

    @Override
    protected void onCreateContent(@Nullable Bundle savedInstanceState, View view) {
        // Order matters: bindViews creates the views that initHeaderItems and showContacts use,
        // and the receiver is registered last.
        setupToolbar(toolbar);
        setTitle(getString(R.string.address_book));
        bindViews(view);
        initHeaderItems();
        registerLoadReceiver();
    }

    /**
     * A null argument means show everything: contacts is reloaded from Api and placed after the
     * three entry rows. Non-null results are shown alone, without the entry rows. The adapter
     * sorts visibleContacts in place before redrawing.
     */
    private void showContacts(List<ContactInfo> results) {
        visibleContacts.clear();
        if (results == null) {
            contacts.clear();
            contacts.addAll(Api.getApiContacts().getAppContact());
            visibleContacts.add(organizationItem);
            visibleContacts.add(groupItem);
            visibleContacts.add(localItem);
            visibleContacts.addAll(contacts);
        } else {
            visibleContacts.addAll(results);
        }
        logger.debug("获取联系人数量" + visibleContacts.size());
        contactAdapter.sortContacts(visibleContacts, null);
        contactAdapter.notifyDataSetChanged();
        int contactCount = visibleContacts.size();
        // 不计入组织、群组、本地联系人三个入口项
        if (visibleContacts.contains(groupItem)) {
            // The three entry rows are present only in the full view. For example, 50 contacts
            // give 53 rows and a count of 50, while a search with 4 matches shows 4.
            contactCount = visibleContacts.size() - 3;
        }
        String tips = String.format(getString(R.string.contact_number), contactCount);
        contactCountView.setText(tips);
    }


    @SuppressLint("InflateParams")
    private void bindViews(View view) {
        contactListView = view.findViewById(R.id.lv_contact);
        // Fast scroll is always visible so the long sorted list can be jumped through by section.
        contactListView.setFastScrollEnabled(true);
        contactListView.setFastScrollAlwaysVisible(true);
        contactListView.setOnItemClickListener(itemClickListener);
        contactListView.setOnRefreshListenerHead(refreshListener);
        netNotifyView = view.findViewById(R.id.net_notify);
        netNotifyView.setOnClickListener(this::onNetNotifyClick);
        searchView = view.findViewById(R.id.etSearchCondition);
        searchView.addTextChangedListener(searchWatcher);
        contactCountView = view.findViewById(R.id.contact_count);
        // Hides the keyboard as soon as the user starts a touch scroll.
        contactListView.setOnScrollListenerCopy(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滚动时收起键盘
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    KeyboardUtils.hideSoftInput(searchView);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    /**
     * An empty term returns null, which callers treat as "show the full list". A numeric term is
     * first matched as a substring of each phone number. Otherwise the display name is matched
     * case-sensitively, and the name and both pinyin forms case-insensitively. For example, the
     * term "ab" becomes "AB" and matches a short pinyin containing "AB". Each contact is added at
     * most once.
     */
    public List<ContactInfo> filterContacts(String term, List<ContactInfo> contacts) {
        if (TextUtils.isEmpty(term)) {
            return null;
        }
        List<ContactInfo> results = new ArrayList<>();
        // The search walks a copy of the passed list, and the copy is cleared before the matches
        // are returned.
        results.addAll(contacts);
        List<ContactInfo> infoResult = new ArrayList<>();
        for (ContactInfo contactInfo : results) {
            boolean isPhoneFind = false;
            if (CommonUtils.isNumeric(term)) {
                for (ContactInfo.PhoneNumberInfo phone : contactInfo.getPhoneNumbers()) {
                    if (phone.number.contains(term)) {
                        // The phone match marks the contact so the name checks below do not add it
                        // a second time.
                        isPhoneFind = true;
                        infoResult.add(contactInfo);
                        break;
                    }
                }
            }
            if (!isPhoneFind && (contactInfo.getDisplayName().contains(term)
                    || contactInfo.getName().toUpperCase().contains(term.toUpperCase())
                    || contactInfo.getShortPinyin().toUpperCase().contains(term.toUpperCase())
                    || contactInfo.getAllPinyin().toUpperCase().contains(term.toUpperCase()))) {
                infoResult.add(contactInfo);
            }
        }
        results.clear();
        return infoResult;
    }
}
