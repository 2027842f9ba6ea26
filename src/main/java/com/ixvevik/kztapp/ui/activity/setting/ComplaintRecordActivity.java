/*
 * Shows the user's complaint records as a paged list, with pull-to-refresh and load-more.
 * pageIndex, records and two flags are shared by the listeners and the presenter callbacks: a
 * refresh resets the page to 1 and replaces the list, and a load-more moves to the next page and
 * appends to it. showRecords or any of the failure callbacks then clears whichever spinner was
 * started. Tapping a row opens its details, and any other row event asks for confirmation before
 * deleting that record both remotely and from the local list.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvevik.kztapp.R;
import com.evridex.component.adapter.ItemClickListener;
import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.DensityUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.bean.result.ComplaintRecordInfoRes;
import com.ixvevik.kztapp.c.request.presenter.ComplaintPresenter;
import com.ixvevik.kztapp.mvp.view.ComplaintRecordView;
import com.ixvevik.kztapp.ui.adapter.ComplaintRecordAdapter;
import com.ixvevik.kztapp.weight.SuperDividerItemDecoration;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

//根据页码查询投诉记录
public class ComplaintRecordActivity extends BaseMvpActivity<ErrorView, ComplaintPresenter> implements ErrorView, ComplaintRecordView, ItemClickListener {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.complaint_record_recycler)
    RecyclerView complaintRecordRecycler;
    @BindView(R.id.complaint_record_refresh)
    SmartRefreshLayout complaintRecordRefresh;
    @BindView(R.id.complaint_record_no_data)
    LinearLayout complaintRecordNoData;
    /**
     * Pages start at 1; a refresh sets it back to 1 and a load-more adds one before each request.
     */
    private int pageIndex = 1;
    /**
     * This one list is given to the adapter, so it is changed in place and never replaced.
     */
    private final List<ComplaintRecordInfoRes> records = new ArrayList<>();
    private ComplaintRecordAdapter adapter;
    /**
     * These flags record which gesture began the request in flight, so only that spinner is
     * stopped and only a refresh clears the old rows.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_record;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
        commonTitleTv.setText(R.string.suggestions_details);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        complaintRecordRecycler.setLayoutManager(layoutManager);
        SuperDividerItemDecoration dividerItemDecoration = new SuperDividerItemDecoration(this, layoutManager);
        dividerItemDecoration.setDividerHeight(DensityUtils.dp2px(this, 1.0F));
        complaintRecordRecycler.addItemDecoration(dividerItemDecoration);
        // The activity is passed both as context and as the item-click listener.
        adapter = new ComplaintRecordAdapter(this, records, this);
        complaintRecordRecycler.setAdapter(adapter);
        complaintRecordRefresh.setRefreshHeader(new MaterialHeader(context));
        // A refresh marks refreshing and goes back to page 1; the old rows are cleared only when
        // the results arrive.
        complaintRecordRefresh.setOnRefreshListener(refreshLayout -> {
            refreshing = true;
            pageIndex = 1;
            requestList();
        });

        // The page is moved forward before the request and moved back on failure, so a failed
        // page-3 request leaves pageIndex at 2.
        complaintRecordRefresh.setOnLoadMoreListener(refreshLayout -> {
            loadingMore = true;
            pageIndex += 1;
            requestList();
        });
        //第一次进来时执行搜索
        requestList();
    }

    private void requestList() {
        presenter.loadComplaintPage(pageIndex);
    }

    @Override
    public void showRecords(List<ComplaintRecordInfoRes> results) {
        // Non-empty results always show the list, replacing the old rows on a refresh and
        // appending them otherwise.
        if (results != null && results.size() > 0) {
            complaintRecordRecycler.setVisibility(View.VISIBLE);
            complaintRecordNoData.setVisibility(View.GONE);
            if (refreshing) records.clear();
            records.addAll(results);
            adapter.notifyDataSetChanged();
        } else if (pageIndex == 1) {
            complaintRecordRecycler.setVisibility(View.GONE);
            complaintRecordNoData.setVisibility(View.VISIBLE);
        }
        // Both finishers run every time, and each acts only if its own flag is set.
        finishRefreshing();
        finishLoadMore();
    }

    /**
     * All three failure callbacks stop whichever spinner is active and show the message as a
     * toast; a failed list load also steps back a load-more page.
     */
    @Override
    public void onDeleteFailed(String error) {
        finishRefreshing();
        finishLoadMore();
        ToastUtils2.show(context, error);
    }

    @OnClick(R.id.common_back_img)
    public void onClick() {
        finish();
    }

    @Override
    public void onError(String error) {
        finishRefreshing();
        finishLoadMore();
        ToastUtils2.show(context, error);
    }

    @Override
    public ComplaintPresenter getPresenter() {
        return new ComplaintPresenter();
    }

    /**
     * The flag is cleared before the layout is told to stop, so repeated calls stop the spinner at
     * most once per refresh.
     */
    private void finishRefreshing() {
        if (refreshing) {
            refreshing = false;
            complaintRecordRefresh.finishRefresh();
        }
    }

    private void finishLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            complaintRecordRefresh.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(String itemEvent, int position) {
        // The event string chooses the action: "intent" opens the details, and every other value
        // leads to the delete prompt.
        if (itemEvent.equals("intent")) {
            //进入详情页
            Bundle bundle = new Bundle();
            // The whole record is passed as a Serializable under "complaint_record", so the
            // details screen needs no further request.
            bundle.putSerializable("complaint_record", records.get(position));
            navigateToWithExtras(SuggestionsDetailsActivity.class, bundle);
        } else {
            CommonDialog commonDialog = new CommonDialog(context, getString(R.string.popup_window_delete_suggestions),
                    getString(R.string.popup_window_delete_details)
            );
            // The dialog is shown first and only then given its button texts and callback.
            commonDialog.show();
            commonDialog.setConfirmText(getString(R.string.strong_determine));
            commonDialog.setCancelText(getString(R.string.cancel));
            commonDialog.setCallback((isConfirm, dialog) -> {
                if (isConfirm) {
                    // The id is read before the row is removed, since removing it shifts the later
                    // records down by one position.
                    presenter.deleteComplaint(records.get(position).getId());
                    //删除这条数据
                    records.remove(position);
                    // The row is removed at once, without waiting for the presenter's result, and
                    // the whole adapter is refreshed.
                    adapter.notifyDataSetChanged();
                } else {
                    dialog.dismiss();
                }
            });
        }

    }

    public ComplaintRecordView getViewContract() {
        return this;
    }

    @Override
    public ErrorView getView() {
        getViewContract();
        return this;
    }

    @Override
    public void onListLoadFailed(String error) {
        if (loadingMore) pageIndex -= 1;
        finishRefreshing();
        finishLoadMore();
        ToastUtils2.show(context, error);
    }

    @Override
    public void onComplaintDeleted() {
    }

}
