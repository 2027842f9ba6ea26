/*
 * Lets the user pick contacts from an organization tree and returns their ids to the caller.
 * populateList reads the cached organization and contact lists, builds root nodes and attaches
 * child organizations, filters contacts by the intent's exclusions and the search keyword, then
 * hangs matching contacts under organization nodes and gives the roots to the adapter on the UI
 * thread. Pull-to-refresh saves the current selection, pages through organizations and then
 * contacts, stores both in the shared cache and rebuilds the list. The confirm item shows only
 * while something is selected, and it finishes with result code 22 and an "ids" list.
 */
package com.taltanix.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.contact.feature.callback.UpdateCallback;
import com.taltanix.contact.ui.adapter.OrganizationMultiSelectAdapter;
import com.taltanix.contact.ui.bean.OrgTreeNode;
import com.taltanix.contact.ui.bean.SelectedContact;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.OrganizationInfo;
import com.taltanix.mpublic.net.bean.NiuxinContactListInfo;
import com.taltanix.mpublic.net.bean.NiuxinOrganizationListInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.HeadersResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/contacts/activity/select")
public class SelectOrganizationContactActivity extends BaseToolbarActivity {
    private static final Logger logger = LoggerFactory.getLogger(SelectOrganizationContactActivity.class);
    /**
     * Page size for every organization and contact request. Each loader resets pageIndex to 0 and
     * advances it one page per callback. Contacts start loading only after the organization chain
     * ends, so the two phases share the index one after the other.
     */
    private int pageSize = 100;
    private int pageIndex = 0;
    private SwipeRefreshLayout refreshLayout;
    private MenuItem sureMenuItem;
    private OrganizationMultiSelectAdapter adapter;
    /**
     * A single worker thread, so rebuilds queued by typing run one at a time and in the order the
     * keys were typed.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private AutoCompleteTextView searchInput;
    /**
     * Collects contact pages across the paged requests. It is cleared before the first page and
     * again after the list is handed to the cache.
     */
    private List<ContactInfo> contacts = new ArrayList<>();
    /**
     * Selection snapshot taken when a refresh starts. populateList reapplies it by id to the
     * rebuilt entries, so checks survive a reload. It starts empty, so the first build has nothing
     * preselected.
     */
    private List<ContactInfo> selectedContacts = new ArrayList<>();
    /**
     * Created while the activity is being constructed and bound to that thread's looper. Callbacks
     * use it to post changes to the refresh indicator.
     */
    private Handler handler = new Handler();
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    String filterString = searchInput.getText().toString().trim();
                    populateList(filterString);
                }
            };
            executor.execute(runnable);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Fetches every organization page. The callback passes itself as the listener for the next
     * page, so infos keeps growing across pages. After the last page it stores the full list in
     * the contacts cache and starts loadContacts. A null result or a non-zero status shows a
     * toast, stops the indicator and skips the contact load.
     */
    private void loadOrganizations() {
        pageIndex = 0;
        List<OrganizationInfo> infos = new ArrayList<>();
        ServerApi.getInstance().getOrganizationList(pageIndex, pageSize, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo niuxinResultInfo) {
                if (niuxinResultInfo != null && niuxinResultInfo.status.code == 0) {
                    HeadersResponse headers = response.getHeaders();
                    int total = 0;
                    int pageIndexFromServer = 0;
                    try {
                        // The page count and current page come from the response headers. Any
                        // parse failure is swallowed. If the total can't be read it stays 0, and
                        // paging stops after this page.
                        total = Integer.valueOf(headers.getHeaders().get("x-total-pages"));
                        pageIndexFromServer = Integer.valueOf(headers.getHeaders().get("x-page"));
                    } catch (Exception e) {
                    }
                    NiuxinOrganizationListInfo niuxinOrganizationListInfo = (NiuxinOrganizationListInfo) niuxinResultInfo;
                    List<OrganizationInfo> organizationInfos = niuxinOrganizationListInfo.data;
                    if (organizationInfos != null) {
                        infos.addAll(organizationInfos);
                    }
                    // Worked example: with x-total-pages 3 and x-page 0, the test is 3 > 1, so
                    // page 1 is requested. At x-page 2 the test is 3 > 3, which fails, and the
                    // list is stored. A null data list also ends paging.
                    if (niuxinOrganizationListInfo.data != null && total > ++pageIndexFromServer) {
                        pageIndex++;
                        ServerApi.getInstance().getOrganizationList(pageIndex, pageSize, this);
                    } else {
                        if (niuxinResultInfo.status.code == 0) {
                            Api.getApiContacts().setOrganizationList(infos);
                            infos.clear();
                            loadContacts();
                        }
                    }
                } else {
                    UiUtils.showCenterToast(getResources().getString(R.string.update_organization_fail));
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Starts contact paging at page 0 with an empty accumulator. contactListCallback continues the
     * chain.
     */
    private void loadContacts() {
        pageIndex = 0;
        contacts.clear();
        ServerApi.getInstance().getContactsWithOrganization(pageIndex, pageSize, contactListCallback);
    }

    /**
     * Uses the same header-driven paging as the organization load, but it doesn't check the status
     * before paging. Pages keep loading while data arrives, and the contacts are saved and the
     * list rebuilt only when the final page has status 0. A null result posts a failure toast.
     * Every path that ends the chain posts a stop of the refresh indicator through handler.
     */
    private OnRequestResultListener contactListCallback = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info != null) {
                HeadersResponse headers = response.getHeaders();
                int total = 0;
                int pageIndexFromServer = 0;
                try {
                    total = Integer.valueOf(headers.getHeaders().get("x-total-pages"));
                    pageIndexFromServer = Integer.valueOf(headers.getHeaders().get("x-page"));
                } catch (Exception ignored) {
                }
                NiuxinContactListInfo contactsResponseData = (NiuxinContactListInfo) info;
                if (contactsResponseData.data != null) {
                    contacts.addAll(contactsResponseData.data);
                }
                if (contactsResponseData.data != null && total > ++pageIndexFromServer) {
                    pageIndex++;
                    ServerApi.getInstance().getContactsWithOrganization(pageIndex, pageSize, this);
                } else {
                    if (info.status.code == 0) {
                        Api.getApiContacts().setContact(contacts);
                        contacts.clear();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                        String filterString = searchInput.getText().toString().trim();
                        // The rebuild runs on this callback's thread and uses the current search
                        // text, so a refreshed list keeps any active filter.
                        populateList(filterString);
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        UiUtils.showCenterToast(getString(R.string.contact_refresh_failed));
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_organization_contact);
        setTitleRes(R.string.create_a_new_group);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrganizationMultiSelectAdapter();
        adapter.setSelectionListener(selectionListener);
        recyclerView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // save selected
                selectedContacts = adapter.getSelectedContacts();
                loadOrganizations();
            }
        });
        // The first build uses only data already in the cache, on a new thread, with a null
        // filter. No network request is made until the user pulls to refresh.
        new Thread(new Runnable() {
            @Override
            public void run() {
                populateList(null);
            }
        }).start();
        searchInput = (AutoCompleteTextView) findViewById(R.id.etSearchCondition);
        searchInput.addTextChangedListener(searchWatcher);
    }

    @Override
    protected void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_choose_organization_contact_activity, menu);
        // The confirm item starts hidden. selectionListener dereferences this field, and it is
        // assigned only here.
        sureMenuItem = menu.findItem(R.id.action_sure);
        sureMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sure) {
            returnSelectedIds();
        }
        // After returnSelectedIds, the selected item is still passed to the base handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the adapter's current selection. Selecting 255 contacts shows a toast and keeps the
     * screen open, while 254 passes. On success the ids go back under "ids" with result code 22
     * and the activity finishes.
     */
    private void returnSelectedIds() {
        List<ContactInfo> choose = adapter.getSelectedContacts();
        if (choose.size() > 254) {
            UiUtils.showCenterToast(getResources().getString(R.string.select_contact_over_max_count_at_onece));
            return;
        }
        ArrayList<String> selectedContactIds = toIdList(choose);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("ids", selectedContactIds);
        setResult(22, intent);
        finish();
    }

    /**
     * Works depth first. For each parent, it scans the whole organization list for entries whose
     * parent id equals the parent node's code, links the new nodes to that parent, appends them to
     * keep, then recurses into them. Recursion stops at a level with no children. Example: root A,
     * B with parent A, and C with parent B gives keep = A, B, C. An organization whose parent id
     * matches no node is never added.
     */
    private void addChildOrganizations(List<OrganizationInfo> organizationInfos, List<OrgTreeNode> parents, List<OrgTreeNode> keep) {
        for (OrgTreeNode node : parents) {
            List<OrgTreeNode> children = new ArrayList<>();
            for (OrganizationInfo infoChild : organizationInfos) {
                if (!TextUtils.isEmpty(infoChild.getParentId()) && infoChild.getParentId().equals(node.getCode())) {
                    OrgTreeNode child = new OrgTreeNode(infoChild.getName(), infoChild.getId(), 0);
                    child.setOrganization(infoChild);
                    child.setExpanded(false);
                    child.linkTo(node, child);
                    children.add(child);
                }
            }
            keep.addAll(children);
            addChildOrganizations(organizationInfos, children, keep);
        }
    }

    /**
     * Rebuilds the whole tree from the cache on every call, off the UI thread. Only setData is
     * posted to the UI thread.
     */
    private void populateList(String filterString) {
        List<OrganizationInfo> organizationInfos = Api.getApiContacts().getOrganizationList();
        List<OrgTreeNode> tree = new ArrayList<>();
        List<OrgTreeNode> level0 = new ArrayList<>();
        for (OrganizationInfo info : organizationInfos) {
            // An organization with a null or empty parent id becomes a root.
            if (TextUtils.isEmpty(info.getParentId())) {
                OrgTreeNode node = new OrgTreeNode(info.getName(), info.getId(), 0);
                node.setOrganization(info);
                node.setExpanded(false);
                level0.add(node);
            }
        }
        tree.addAll(level0);
        addChildOrganizations(organizationInfos, level0, tree);

        List<ContactInfo> allContacts = Api.getApiContacts().getAppContact();
        // If a group id is given and the group is found, contacts already in that group are left
        // out. If the group isn't cached, only the user's own contact is left out. Without a group
        // id, the user and every id in CONTACT_ID_EXCLUDE are left out. The keyword filter applies
        // in all three cases.
        final String groupId = getIntent().getStringExtra("GROUP_ID");
        List<SelectedContact> displayList = new ArrayList<>();
        if (!TextUtils.isEmpty(groupId)) {
            GroupInfoIfShow conf = Api.getApiContacts().getGroup(groupId);
            if (conf != null) {
                for (ContactInfo contactInfo : allContacts) {
                    if (conf.getContactIds().contains(contactInfo.getId())) {
                        continue;
                    }
                    if (!matchesKeyword(contactInfo, filterString)) {
                        continue;
                    }
                    SelectedContact selectedContact = new SelectedContact();
                    selectedContact.setContactInfo(contactInfo);
                    displayList.add(selectedContact);
                }
            } else {
                for (ContactInfo contactInfo : allContacts) {
                    if (contactInfo.getId().equals(Api.getApiAuth().getMyContactInfo().getId())) {
                        continue;
                    }
                    if (!matchesKeyword(contactInfo, filterString)) {
                        continue;
                    }
                    SelectedContact selectedContact = new SelectedContact();
                    selectedContact.setContactInfo(contactInfo);
                    displayList.add(selectedContact);
                }
            }
        } else {
            List<String> ids = getIntent().getStringArrayListExtra("CONTACT_ID_EXCLUDE");
            if (ids == null) {
                // A missing exclusion list is treated as empty, so the contains check below works.
                ids = new ArrayList<>();
            }
            for (ContactInfo contactInfo : allContacts) {
                if (contactInfo.getId().equals(Api.getApiAuth().getMyContactInfo().getId())) {
                    continue;
                }
                if (ids.contains(contactInfo.getId())) {
                    continue;
                }
                if (!matchesKeyword(contactInfo, filterString)) {
                    continue;
                }
                SelectedContact selectedContact = new SelectedContact();
                selectedContact.setContactInfo(contactInfo);
                displayList.add(selectedContact);
            }
        }
        // Marks a rebuilt entry as selected when its id matches one in the saved snapshot. break
        // stops at the first match.
        for (SelectedContact contact : displayList) {
            for (ContactInfo selected : selectedContacts) {
                if (contact.getContactInfo().getId().equals(selected.getId())) {
                    contact.setSelected(true);
                    break;
                }
            }
        }
        // A contact becomes a leaf under every organization whose code appears as a substring of
        // the contact's organization id. A separate leaf is created for each such parent, so one
        // contact can appear in several places. A contact with no match gets no node.
        for (OrgTreeNode parent : tree) {
            for (SelectedContact ss : displayList) {
                if (ss.getContactInfo().getOrganizationId().contains(parent.getCode())) {
                    OrgTreeNode ssLeafNode = new OrgTreeNode(ss.getContactInfo().getDisplayName(), ss.getContactInfo().getId(), 1);
                    ssLeafNode.setContact(ss.getContactInfo());
                    ssLeafNode.setChecked(ss.isSelected());
                    ssLeafNode.linkTo(parent, ssLeafNode);
                }
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the roots are passed to the adapter. Child organizations and contact leaves
                // are reached through the links made by linkTo.
                adapter.setData(level0);
            }
        });
    }

    /**
     * An empty or null keyword matches everyone. A keyword that parses as a long is treated as a
     * number and matches only a prefix of any phone number, so "138" matches "13800001111" but
     * never a name. Any exception in that branch falls through to the name checks. Those checks
     * are a case-sensitive substring of the display name, or a case-insensitive substring of the
     * name, short pinyin or full pinyin.
     */
    private boolean matchesKeyword(ContactInfo contactInfo, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return true;
        }
        try {
            Long.parseLong(keyword);
            List<ContactInfo.PhoneNumberInfo> numbers = contactInfo.getPhoneNumbers();
            for (ContactInfo.PhoneNumberInfo info : numbers) {
                if (info.number.startsWith(keyword)) {
                    return true;
                }
            }
            // 如果要进行号码搜索，这里直接结束
            return false;
        } catch (Exception e) {
        }
        if (contactInfo.getDisplayName().indexOf(keyword) >= 0) {
            return true;
        }
        if (contactInfo.getName().toUpperCase().indexOf(keyword.toUpperCase()) >= 0) {
            return true;
        }
        if (contactInfo.getShortPinyin().toUpperCase().indexOf(keyword.toUpperCase()) >= 0) {
            return true;
        }
        if (contactInfo.getAllPinyin().toUpperCase().indexOf(keyword.toUpperCase()) >= 0) {
            return true;
        }
        return false;
    }


    /**
     * The adapter's selection listener. It shows the confirm item only while at least one contact
     * is selected.
     */
    private UpdateCallback selectionListener = new UpdateCallback() {

        @Override
        public void onFinished() {
            List<ContactInfo> selectContacts = adapter.getSelectedContacts();
            if (selectContacts.size() > 0) {
                sureMenuItem.setVisible(true);
            } else {
                sureMenuItem.setVisible(false);
            }
        }
    };

    /**
     * 联系人转为id字符名列表
     */
    public ArrayList<String> toIdList(List<ContactInfo> contactInfos) {
        // Keeps the input order and any duplicates.
        ArrayList<String> ids = new ArrayList<>();
        for (ContactInfo info : contactInfos) {
            ids.add(info.id);
        }
        return ids;
    }
}
