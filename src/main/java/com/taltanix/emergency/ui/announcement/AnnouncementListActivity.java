/*
 * Shows one category of announcements as a list that starts from a cached copy and takes in pages
 * fetched from the server. The category comes from the intent and picks the title. Every onResume
 * reloads the cache for the current user. Only the first resume after onCreate also goes to the
 * server, behind a blocking loading dialog; pull-to-refresh and load-more fetch when the user
 * asks. Every fetch reports to requestListener, which merges the page into announcements, saves
 * the result back to the cache and hands it to the adapter.
 */
package com.taltanix.emergency.ui.announcement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.PullToRefreshLayout;
import com.taltanix.base.utils.RefreshLayout;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.feature.announcement.bean.NiuxinAnnouncementSimpleList;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.announcement.AnnouncementSimple;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/emergency/activity/announcement")
public class AnnouncementListActivity extends BaseToolbarActivity {

    private static final Logger LOGGER = LoggerFactory.getLogger(AnnouncementListActivity.class);
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AnnouncementListAdapter adapter;
    private List<AnnouncementSimple> announcements = new ArrayList<>();
    private LoadErrorDialog loadingDialog;
    /**
     * Category code. It is always replaced in onCreate by the intent extra; 1, 2 and 3 each have a
     * title.
     */
    private int announcementType = 1;
    private boolean isLoadMore;
    /**
     * Anchor id sent with each request. A first load with an empty cache sends -1. If the list is
     * empty when refresh or load-more fires, the previous value is sent again.
     */
    private long lastId = -1;
    /**
     * Set in onCreate and cleared by the first onResume, so the server fetch and the dialog happen
     * once per created activity.
     */
    private boolean isFirstLoad = false;

    private void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.google_blue),
                getResources().getColor(R.color.google_green), getResources().getColor(R.color.google_red),
                getResources().getColor(R.color.google_yellow));

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh anchors on the first item, which the merge keeps as the newest: cached
                // ids 30 down to 10 send lastId 30 with isLoadMore false.
                isLoadMore = false;
                if (announcements.size() > 0) {
                    lastId = announcements.get(0).getId();
                }
                Api.getApiAnnouncement().getAnnouncementSimpleList(
                        announcementType,isLoadMore,lastId,50,requestListener);
            }
        });

        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more anchors on the last, oldest item: ids 30 down to 10 send lastId 10
                // with isLoadMore true. Pages are asked for 50 at a time.
                isLoadMore = true;
                if (announcements.size() > 0) {
                    lastId = announcements.get(announcements.size() - 1).getId();
                }
                Api.getApiAnnouncement().getAnnouncementSimpleList(
                        announcementType,isLoadMore,lastId,50,requestListener);
            }
        });
    }

    private void initTitle() {
        switch (announcementType) {
            case 1: {
                setToolbarTitle(getString(R.string.news_announcement));
                break;
            }
            case 2: {
                String title = getString(R.string.announcement);
                setToolbarTitle(title);
                break;
            }
            case 3: {
                String title = getString(R.string.notification);
                setToolbarTitle(title);
                break;
            }
            // Any other code leaves the title unset.
            default: {
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emergency_activity_announcement_simple_list);

        String announcementTypeStr = getIntent().getStringExtra("announcement_type");
        // The extra must be present and numeric, since Integer.parseInt throws on null or on
        // non-numeric text.
        announcementType = Integer.parseInt(announcementTypeStr);

        initRefreshLayout();
        initTitle();

        recyclerView = findViewById(R.id.announcement_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new AnnouncementListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        isFirstLoad = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt from the cache on every resume, so whatever requestListener saved
        // earlier shows up again.
        announcements.clear();
        String userId = Api.getApiAuth().getMyContactInfo().getId();
        List<AnnouncementSimple> announcementSimples = Api.getApiAnnouncement().getAnnouncementSimples(userId,announcementType);
        announcements.addAll(announcementSimples);
        if (isFirstLoad) {
            isFirstLoad = false;
            loadingDialog = new LoadErrorDialog();
            // The dialog can't be cancelled, so it stays up until requestListener dismisses it,
            // however the request ends.
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getString(R.string.common_loading));
            // With a cache, the first fetch is anchored on the newest cached item; without one it
            // sends isLoadMore true and lastId -1.
            if (announcements.size() > 0) {
                isLoadMore = false;
                lastId = announcements.get(0).getId();
            } else {
                isLoadMore = true;
                lastId = -1;
            }
            Api.getApiAnnouncement().getAnnouncementSimpleList(
                    announcementType,isLoadMore,lastId,50,requestListener);
        } else {
            // Later resumes show the cache only and don't contact the server.
            adapter.refreshData(announcements);
        }
    }

    private OnRequestResultListener requestListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo info) {
            // Both loading indicators stop first, so they end on success and on failure alike.
            refreshLayout.setRefreshing(false);
            loadingDialog.dismissAllowingStateLoss();
            if (info != null && info.status.code == 0) {
                // A successful result must be a NiuxinAnnouncementSimpleList, or the cast throws.
                NiuxinAnnouncementSimpleList niuxinSimpleList = (NiuxinAnnouncementSimpleList) info;
                List<AnnouncementSimple> simpleList = niuxinSimpleList.data;
                if (simpleList != null) {
                    if (simpleList.size() > 0) {
                        // newer items go to the front, older ones to the end
                        if (announcements.size() > 0) {
                            // Only the page's first id is compared with the list's first id. With
                            // the list at 30 down to 10, a page [35, 34, 31] has 35 > 30 and goes
                            // to the front, while a page [9 down to 1] goes to the end. Returned
                            // items are not checked against ids already in the list.
                            if (simpleList.get(0).getId() > announcements.get(0).getId()) {
                                announcements.addAll(0, simpleList);
                            } else {
                                announcements.addAll(simpleList);
                            }
                        } else {
                            announcements.addAll(simpleList);
                        }

                        String userId = Api.getApiAuth().getMyContactInfo().getId();
                        // The whole merged list is saved for this user and category, so the next
                        // onResume starts from it.
                        Api.getApiAnnouncement().setAnnouncementSimples(userId,announcements,announcementType);
                    }
                    // An empty page skips the merge and the save but still refreshes the adapter.
                    adapter.refreshData(announcements);
                } else {
                    LOGGER.error("load announcement simple info list is fail, the data is null. the type = " + announcementType);
                    UiUtils.showToastInCenter(getString(R.string.load_data_false));
                }
            } else {
                LOGGER.error("load announcement simple info list is fail, the result is error");
                UiUtils.showToastInCenter(getString(R.string.load_data_false));
            }
        }
    };

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The item is read from the adapter, which holds its own copy of the rows as shown.
            AnnouncementSimple simple = (AnnouncementSimple) AnnouncementListActivity.this.adapter.getItem(position);
            if (simple != null) {
                Intent intent = new Intent(AnnouncementListActivity.this, AnnouncementWebViewActivity.class);
                intent.putExtra("announcement_id", simple.getId());
                intent.putExtra("announcement_type", simple.getType());
                startActivity(intent);
            }
        }
    };
}
