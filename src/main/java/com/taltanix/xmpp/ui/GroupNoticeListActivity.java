/*
 * Lists the notices of one group and opens the detail screen for a tapped notice. Each onResume
 * clears the collected list, shows a blocking loading dialog and requests page 0.
 * noticeListResultListener appends every page and keeps asking for the next one, so the adapter
 * gets the whole list in one setNotices call at the end. The group id comes from the intent, and
 * the tapped notice's id is passed on under the key the detail screen reads.
 */
package com.taltanix.xmpp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.base.widget.RecycleViewDivider;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.groupnotice.GroupNoticeInfo;
import com.taltanix.mpublic.net.bean.NiuxinGroupNoticeListInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.ui.adapter.GroupNoticeAdapter;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class GroupNoticeListActivity extends BaseToolbarActivity {
    static {
        LoggerFactory.getLogger(GroupNoticeListActivity.class.getName());
    }

    private RecyclerView noticeRecyclerView;
    private GroupNoticeAdapter noticeAdapter;
    private LinearLayout emptyNoticeLayout;
    private String groupId;
    private LoadErrorDialog loadingDialog;
    /**
     * Zero-based number of the page to request next; reset to 0 on every resume.
     */
    private int pageIndex;
    /**
     * Collects notices across pages; cleared on resume so that a reload does not add them twice.
     */
    private List<GroupNoticeInfo> noticeList = new ArrayList<GroupNoticeInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmpp_activity_group_notice);
        setToolbarTitle(getString(R.string.xmpp_group_headline));
        groupId = getIntent().getStringExtra("group_id");
        noticeRecyclerView = findViewById(R.id.group_notice_list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        noticeRecyclerView.addItemDecoration(new RecycleViewDivider(activity,
                0, 10, getResources().getColor(R.color.md_grey_200)));

        noticeAdapter = new GroupNoticeAdapter(this);
        noticeRecyclerView.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemClickListener(itemClickListener);
        emptyNoticeLayout = findViewById(R.id.ll_no_notice);
        loadingDialog = new LoadErrorDialog();
    }

    private final BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A null item opens nothing.
            GroupNoticeInfo groupNoticeInfo = noticeAdapter.getItem(position);
            if (groupNoticeInfo != null) {
                Intent intent = new Intent(GroupNoticeListActivity.this, GroupNoticeDetailsActivity.class);
                // group_notice_id is the key GroupNoticeDetailsActivity reads its notice id from.
                intent.putExtra("group_notice_id", groupNoticeInfo.getId());
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (loadingDialog.isAdded()) {
            // The load started by an earlier resume is still running and will fill the list.
            return;
        }
        noticeList.clear();
        pageIndex = 0;
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.common_loading));
        // The page size of 50 here must match the 50 tested in the listener, or paging ends after
        // the first page.
        Api.getApiGroupNotice().getGroupNoticeList(groupId,
                1, pageIndex, 50, noticeListResultListener);
    }

    // 每页50条，返回满页时继续请求下一页
    private final OnRequestResultListener noticeListResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo e) {
            if (e != null && e.status.code == 0) {
                NiuxinGroupNoticeListInfo niuxinGroupNoticeListInfo = (NiuxinGroupNoticeListInfo) e;

                if (niuxinGroupNoticeListInfo.data != null) {
                    noticeList.addAll(niuxinGroupNoticeListInfo.data);
                }

                // Example with 120 notices: pages 0 and 1 return 50 each and lead to requests for
                // pages 1 and 2; page 2 returns 20, so all 120 are shown. With exactly 100, a
                // third request is needed to get the short or empty page that ends the loop.
                if (niuxinGroupNoticeListInfo.data != null
                        && niuxinGroupNoticeListInfo.data.size() == 50) {
                    pageIndex++;
                    Api.getApiGroupNotice().getGroupNoticeList(groupId,
                            1,
                            pageIndex, 50, noticeListResultListener);
                } else {
                    if (e.status.code == 0) {
                        loadingDialog.dismissAllowingStateLoss();
                        if (noticeList.size() == 0) {
                            // An empty result swaps the list for the no-notice layout.
                            emptyNoticeLayout.setVisibility(View.VISIBLE);
                            noticeRecyclerView.setVisibility(View.GONE);
                        } else {
                            emptyNoticeLayout.setVisibility(View.GONE);
                            noticeRecyclerView.setVisibility(View.VISIBLE);
                            noticeAdapter.setNotices(noticeList);
                        }
                    } else {
                        loadingDialog.dismissAllowingStateLoss();
                        UiUtils.showToastInCenter(getString(R.string.load_data_false));
                    }
                }
            } else {
                // A failed page ends the load with a toast; notices collected so far are not shown
                // and are cleared on the next resume.
                loadingDialog.dismissAllowingStateLoss();
                UiUtils.showToastInCenter(getString(R.string.load_data_false));
            }
        }
    };

}
