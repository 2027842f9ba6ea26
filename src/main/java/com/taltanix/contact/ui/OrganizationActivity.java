/*
 * Shows departments as a tree with their contacts under them, and can narrow the tree to contacts
 * that match the search box. Pulling to refresh pages through the organization list from the
 * server and stores it. It then pages through the contacts and stores those, and the finished load
 * rebuilds the tree. Each rebuild reads the stored organizations and contacts, links departments
 * by parent id, attaches contacts, sorts, and hands the root nodes to the adapter on the UI
 * thread. Searching, a finished address-book broadcast and creating a group chat from the options
 * menu also feed into this cycle.
 */
package com.taltanix.contact.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.base.widget.RecycleViewDivider;
import com.taltanix.contact.ui.adapter.OrganizationAdapter;
import com.taltanix.contact.ui.bean.OrgTreeNode;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.OrganizationInfo;
import com.taltanix.mpublic.net.bean.NiuxinContactListInfo;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.mpublic.net.bean.NiuxinOrganizationListInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.HeadersResponse;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class OrganizationActivity extends BaseToolbarActivity {
    private AutoCompleteTextView searchEditText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private OrganizationAdapter adapter;
    private LoadErrorDialog loadingDialog;

    /**
     * Tree rebuilds and search filtering run on this executor's one thread, so rebuilds run one
     * at a time in the order they were requested; the thread ends after a minute without work.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * Shared by organization paging and contact paging; each chain resets pageIndex to 0 before
     * its first request.
     */
    private int pageSize = 100;
    private int pageIndex = 0;

    /**
     * Collects contact pages across successive callbacks until the last page arrives; it is
     * cleared before the first request and again after the list is stored.
     */
    private List<ContactInfo> contactList = new ArrayList<>();
    /**
     * Created with the constructing thread's looper, the main thread for an activity, so the
     * runnables posted here can touch swipeRefreshLayout.
     */
    private Handler handler = new Handler();
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every text change starts a background rebuild of the filtered tree.
            filterContacts();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Handles one page of contacts and either requests the next page through itself or finishes
     * the refresh.
     */
    private OnRequestResultListener contactListResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if (result != null) {
                HeadersResponse retHeaders = response.getHeaders();
                int totalPage = 0;
                int curPage = 0;
                try {
                    // If the total-pages header is missing or not a number, totalPage stays 0 and
                    // no further page is requested.
                    totalPage = Integer.valueOf(retHeaders.getHeaders().get("x-total-pages"));
                    curPage = Integer.valueOf(retHeaders.getHeaders().get("x-page"));
                } catch (Exception e) {

                }
                NiuxinContactListInfo ret = (NiuxinContactListInfo)result;
                if (ret.data != null) {
                    contactList.addAll(ret.data);
                }
                // Example: totalPage 3 and x-page 0 gives 3 > 1, so page 1 is requested; x-page 2
                // gives 3 > 3, which is false, so paging ends. A page with null data also ends
                // paging.
                if ((ret.data != null) && (totalPage > ++curPage)) {
                    pageIndex++;
                    ServerApi.getInstance().getContactsWithOrganization(pageIndex, pageSize,
                            contactListResultListener);
                } else {
                    // Only the status of the final page decides whether the collected contacts are
                    // stored.
                    if (result.status.code == 0) {
                        Api.getApiContacts().setContact(contactList);
                        contactList.clear();
                        handler.post(() -> stopRefreshSafely());
                        // A non-empty search box rebuilds the filtered tree so the visible result
                        // matches the box; otherwise all contacts are shown.
                        if (searchEditText.getText().toString().trim().length() > 0) {
                            filterContacts();
                        } else {
                            bindOrganizationTree(null);
                        }
                    } else {
                        handler.post(() -> stopRefresh());
                    }
                }

            } else {
                // A null result means the request itself failed, so the spinner stops and a toast
                // is shown.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtils.showShort(R.string.contact_refresh_failed);
                    }
                });
            }
        }

        private void stopRefresh() {
            swipeRefreshLayout.setRefreshing(false);
        }
        private void stopRefreshSafely() {
            swipeRefreshLayout.setRefreshing(false);
        }
    };
    private OnRequestResultListener createGroupResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            // The dialog shown in onActivityResult is dismissed before the outcome is checked, so
            // it closes on both success and failure.
            loadingDialog.dismissAllowingStateLoss();
            if ((result != null) && (result.status.code == 0)) {
                NiuxinGroupInfo ret = (NiuxinGroupInfo) result;
                GroupInfoIfShow info = new GroupInfoIfShow();
                info.setId(ret.data.id);
                info.setName(ret.data.name);
                info.setContactIds(ret.data.contactIds);
                // The new group goes to the front of a copy of the stored group list, and the copy
                // is stored back with the flag false.
                List<GroupInfoIfShow> groupList = new ArrayList<>(Api.getApiContacts().getGroupInfo());
                groupList.add(0, info);
                Api.getApiContacts().setGroupInfo(groupList, false);
                // Opens the chat for the new group; the value 2 is passed on unchanged.
                Router.startChatActivity(info.getId(), 2);
            } else {
                UiUtils.showCenterToast(getResources().getString(
                        R.string.fail_to_create_group));
            }
        }
    };
    private BroadcastReceiver addressBookReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the action registered in registerAddressBookReceiver; on a match the full,
            // unfiltered tree is rebuilt.
            if (Objects.equals(intent.getAction(), "com.taltanix.ADDRESS_BOOK_LOAD_FINISH")) {
                bindOrganizationTree(null);
            }
        }
    };

    private void unregisterAddressBookReceiver() {
        unregisterReceiver(addressBookReceiver);
    }

    private void loadContacts() {
        bindOrganizationTree(null);
    }

    /**
     * Search runs on the executor. An empty key makes searchContacts return null, which
     * bindOrganizationTree treats as "show everything".
     */
    private void filterContacts() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String key = searchEditText.getText().toString().trim();
                List<ContactInfo> filterList = searchContacts(key, Api.getApiContacts().getAppContact());
                bindOrganizationTree(filterList);
            }
        };
        executor.execute(runnable);
    }

    /**
     * Starts contact paging from page 0 with an empty buffer; loadOrganizationList calls it only
     * after the organizations have been stored.
     */
    private void requestContactList() {
        pageIndex = 0;
        contactList.clear();
        ServerApi.getInstance().getContactsWithOrganization(pageIndex, pageSize, contactListResultListener);
    }


    private void registerAddressBookReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.taltanix.ADDRESS_BOOK_LOAD_FINISH");
        registerReceiver(addressBookReceiver, intentFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code used when opening SelectOrganizationContactActivity, and 22 is
        // the result code that carries the selected contact ids in the "ids" extra.
        if ((requestCode == 102) && (resultCode == 22)) {
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getResources().getString(R.string.
                    create_group_processing));
            ArrayList<String> ids = data.getStringArrayListExtra("ids");
            // The group name is produced by the contacts API from the selected ids before the
            // create request is sent.
            String name = Api.getApiContacts().generalGroupName(ids);
            Api.getApiContacts().createGroup(name, ids, createGroupResultListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization);
        setTitleRes(R.string.organization_contact);
        // This background build ends by posting to the UI thread, and that post runs only after
        // onCreate returns, so the adapter set in initViews is ready by then.
        executor.execute(() -> loadContacts());
        initViews();
        // Paired with unregisterAddressBookReceiver in onDestroy.
        registerAddressBookReceiver();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.contact_organization_activity, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        unregisterAddressBookReceiver();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.action_create_group_chat) {
            Intent intent = new Intent(this, SelectOrganizationContactActivity.class);
            startActivityForResult(intent,
                    102);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sorts siblings in ascending sort order: departments against departments and contacts against
     * contacts, while a department comes before a contact. It then recurses into every
     * child list. Example: departments with sort 5 and 2 give a value of 3, so the comparison
     * returns 1 and the department with sort 2 comes first.
     */
    private void sortTree(List<OrgTreeNode> treeNodeList) {
        Collections.sort(treeNodeList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                OrgTreeNode t1 = (OrgTreeNode) o1;
                OrgTreeNode t2 = (OrgTreeNode) o2;
                if ((t1.getType() == 0) && (t2.getType() == 0)) {
                    int value = t1.getOrganization().getSort() - t2.getOrganization().getSort();
                    if (value > 0) {
                        return 1;
                    } else if (value < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else if ((t1.getType() == 1) && (t2.getType() == 1)) {
                    Log.i(simpleName, "comparess: --o1.name = " + t1.getContact().getDisplayName() + ", o1.sort = " +
                            t1.getContact().getSort() + ", ---o2.name = " + t2.getContact().getDisplayName() + ", o2.sort = " + t2.getContact().getSort());
                    int value = t1.getContact().getSort() - t2.getContact().getSort();
                    if (value > 0) {//o1 > o2
                        return 1;//进行交换
                    } else if (value < 0) {
                        return -1;
                    } else {
                        return 0;//不进行交换
                    }
                }
                return Integer.compare(t1.getType(), t2.getType());
            }
        });
        // Recursion reaches every level, so contacts attached deep in the tree are ordered as
        // well.
        for (OrgTreeNode d : treeNodeList) {
            if (d.getChildren() != null) {
                sortTree(d.getChildren());
            }
        }
    }

    private void initViews() {
        loadingDialog = new LoadErrorDialog();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // 设置RecyclerView 布局管理器为 LinearLayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(
                new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        adapter = new OrganizationAdapter();
        adapter.setContext(this);
        recyclerView.setAdapter(adapter);

        // The refresh layout drives the spinner that both paging chains turn off when they finish
        // or fail.
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue,R.color.google_green,R.color.google_red,R.color.google_yellow);

        // Pull-to-refresh reloads organizations first; contacts follow from inside the
        // organization callback.
        swipeRefreshLayout.setOnRefreshListener(() -> loadOrganizationList());
        searchEditText = (AutoCompleteTextView) findViewById(R.id.etSearchCondition);
        searchEditText.addTextChangedListener(searchTextWatcher);
    }

    private void loadOrganizationList() {
        pageIndex = 0;
        // A one-element array lets the anonymous listener add to a list that the enclosing method
        // captures as a final variable.
        final List<OrganizationInfo>[] organizationList = new List[]{new ArrayList<OrganizationInfo>()};
        ServerApi.getInstance().getOrganizationList(pageIndex, pageSize, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo result) {
                if (result != null && result.status.code == 0) {
                    HeadersResponse retHeaders = response.getHeaders();
                    int totalPage = 0;
                    int curPage = 0;
                    try {
                        totalPage = Integer.valueOf(retHeaders.getHeaders().get("x-total-pages"));
                        curPage = Integer.valueOf(retHeaders.getHeaders().get("x-page"));
                    } catch (Exception e) {

                    }
                    NiuxinOrganizationListInfo ret = (NiuxinOrganizationListInfo)result;
                    List<OrganizationInfo> organizationInfos = ret.data;
                    if (organizationInfos != null) {
                        organizationList[0].addAll(organizationInfos);
                    }
                    // Paging follows the same header rule as the contact listener. Passing this
                    // reuses the same listener and therefore the same accumulating list for the
                    // next page.
                    if ((ret.data != null) && (totalPage > ++curPage)) {
                        pageIndex++;
                        ServerApi.getInstance().getOrganizationList(pageIndex, pageSize, this);
                    } else {
                        if (result.status.code == 0) {
                            // The organizations must be stored before requestContactList, because
                            // the tree built at the end of contact loading reads them back.
                            Api.getApiContacts().setOrganizationList(organizationList[0]);
                            organizationList[0].clear();
                            requestContactList();
                        }
                    }
                } else {
                    // A failure stops the refresh here, and contact loading never starts.
                    UiUtils.showCenterToast(getResources().getString(R.string.update_organization_fail));
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Returns null for an empty key. A key that CommonUtils.isNumeric accepts is matched as a
     * substring of phone numbers. Any other key matches the display name case-sensitively, or the
     * name, short pinyin or full pinyin ignoring case. Example: "zs" matches a short pinyin of
     * "ZS". Each contact is added at most once.
     */
    public List<ContactInfo> searchContacts(String key, List<ContactInfo> contactInfos) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        List<ContactInfo> filterList = new ArrayList<>();
        if (contactInfos != null && contactInfos.size() > 0) {
            for (ContactInfo contactInfo : contactInfos) {

                if (CommonUtils.isNumeric(key)) {
                    for (ContactInfo.PhoneNumberInfo phone : contactInfo.getPhoneNumbers()) {
                        if (phone.number != null && phone.number.contains(key)) {
                            filterList.add(contactInfo);
                            break;
                        }
                    }
                } else {
                    if (contactInfo.getDisplayName() != null &&
                            (contactInfo.getDisplayName().contains(key) || contactInfo.getName().toUpperCase().contains(key.toUpperCase())
                                    || contactInfo.getShortPinyin().toUpperCase().contains(key.toUpperCase())
                                    || contactInfo.getAllPinyin().toUpperCase().contains(key.toUpperCase()))) {
                        filterList.add(contactInfo);
                    }
                }
            }
        }
        return filterList;
    }

    /**
     * For each node, creates collapsed child nodes for the organizations whose parentId equals
     * that node's code, attaches them and appends them to trees. It then recurses on those
     * children, so trees ends up holding every department reachable from the roots.
     */
    private void buildChildNodes(List<OrganizationInfo> organizationInfoList, List<OrgTreeNode> nodeList, List<OrgTreeNode> trees) {
        for (OrgTreeNode node : nodeList) {
            List<OrgTreeNode> childNodeList = new ArrayList<>();
            for (OrganizationInfo organizationInfo: organizationInfoList) {
                if (!TextUtils.isEmpty(organizationInfo.getParentId()) && organizationInfo.getParentId().equals(node.getCode())) {
                    OrgTreeNode node1 = new OrgTreeNode(organizationInfo.getName(), organizationInfo.getId(), 0);
                    node1.setOrganization(organizationInfo);
                    node1.setExpanded(false);
                    node1.linkTo(node, node1);
                    childNodeList.add(node1);
                    Log.i(simpleName, "intiOrganizationViewModel: name = " + organizationInfo.getName() + ", sort = " +
                            organizationInfo.getSort());
                }
            }
            trees.addAll(childNodeList);
            buildChildNodes(organizationInfoList, childNodeList, trees);
        }
    }

    /**
     * With a null filter, every stored contact is attached under its departments. With a non-null
     * filter, only the listed contacts are attached and departments left without matches are
     * pruned. The roots are sorted and then given to the adapter.
     */
    private void bindOrganizationTree(List<ContactInfo> filterList) {
        List<OrganizationInfo> organizationInfoList =  Api.getApiContacts().getOrganizationList();
        final List<OrgTreeNode> nodeList = new ArrayList<>();
        List<String> resultList = null;
        // Below API level N, resultList stays null and the check for a missing parent is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resultList = organizationInfoList.stream()
                    .map(OrganizationInfo::getId)
                    .collect(Collectors.toList());
        }

        //判断父级部门是否存在，如果不存在置空
        if (resultList != null) {
            for (OrganizationInfo organizationInfo : organizationInfoList) {
                // Departments whose parent id is not among the loaded ids get an empty parentId.
                // This changes the objects returned by getOrganizationList, and those departments
                // then become roots below.
                if (!resultList.contains(organizationInfo.getParentId())) {
                    organizationInfo.setParentId("");
                }
            }
        }
        for (OrganizationInfo organizationInfo : organizationInfoList) {
            if (TextUtils.isEmpty(organizationInfo.getParentId())) {
                OrgTreeNode node = new OrgTreeNode(organizationInfo.getName(), organizationInfo.getId(), 0);
                node.setOrganization(organizationInfo);
                node.setExpanded(false);
                nodeList.add(node);
                Log.i(simpleName, "intiOrganizationViewModel: name = " + organizationInfo.getName() + ", sort = " +
                        organizationInfo.getSort());
            }
        }
        // Holds the roots plus every descendant added by buildChildNodes, so contacts can be
        // attached to departments at any depth.
        List<OrgTreeNode> allNodeList = new ArrayList<>(nodeList);
        buildChildNodes(organizationInfoList, nodeList, allNodeList);

        if (filterList != null) {
            if (filterList.size() > 0) {
                for (OrgTreeNode node : allNodeList) {
                    for (ContactInfo contactInfo : filterList) {
                        List<String> deptIds = contactInfo.getOrganizationId();
                        if (deptIds != null && deptIds.size() > 0) {
                            // A contact listed under several departments gets a separate node
                            // under each one.
                            if (deptIds.contains(node.getCode())) {
                                OrgTreeNode node1 = new OrgTreeNode(contactInfo.getDisplayName(), contactInfo.getId(), 1);
                                node1.setContact(contactInfo);
                                node1.linkTo(node, node1);
                            }
                        }
                    }
                }
            }
            // With an empty filter list no contacts are attached, so pruning removes department
            // branches that end without a contact.
            pruneEmptyNodes(nodeList, filterList);
        } else {
            for (OrgTreeNode node : allNodeList) {
                for (ContactInfo contactInfo : Api.getApiContacts().getAppContact()) {
                    List<String> deptIds = contactInfo.getOrganizationId();
                    if (deptIds != null && deptIds.size() > 0) {
                        if (deptIds.contains(node.getCode())) {
                            OrgTreeNode node1 = new OrgTreeNode(contactInfo.getDisplayName(), contactInfo.getId(), 1);
                            node1.setContact(contactInfo);
                            node1.linkTo(node, node1);
                        }
                    }
                }
            }
        }

        // Building runs off the UI thread, so only the final handoff to the adapter is posted to
        // it.
        sortTree(nodeList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setData(nodeList);
            }
        });
    }

    /**
     * Removes nodes that have no children and are not a contact from filterList, recursing into
     * every node it keeps. The backward pass repeats the check after the children have been
     * pruned. Example: department D whose only child, department E, has no contacts. On the
     * forward pass D has a child, so the method recurses and removes E. On the backward pass D is
     * childless and is removed.
     */
    private void pruneEmptyNodes(List<OrgTreeNode> nodes,@NonNull List<ContactInfo> filterList) {
        ListIterator<OrgTreeNode> it = nodes.listIterator();
        for (; it.hasNext(); ) {
            OrgTreeNode n = it.next();
            if (n.getChildren().size() == 0 || n.getChildren() == null) {
                if ((n.getContact() == null) || (!filterList.contains(n.getContact()))) {
                    it.remove();
                } else {
                    pruneEmptyNodes(n.getChildren(), filterList);
                }
            } else {
                pruneEmptyNodes(n.getChildren(), filterList);
            }
        }
        for(; it.hasPrevious();) {
            OrgTreeNode n = it.previous();
            if (n.getChildren().size() == 0 || n.getChildren() == null) {
                if ((n.getContact() == null) || (!filterList.contains(n.getContact()))) {
                    it.remove();
                } else {
                    pruneEmptyNodes(n.getChildren(), filterList);
                }
            } else {
                pruneEmptyNodes(n.getChildren(), filterList);
            }
        }
    }

}
