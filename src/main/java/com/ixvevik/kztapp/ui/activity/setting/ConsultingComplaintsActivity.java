/*
 * Shows the consulting and complaint options in a single-column list filled once by
 * ConsultingPresenter when the screen opens. The presenter's results replace the shared item list,
 * and tapping a row flips that item's selected flag and redraws the list. Messages from the
 * presenter are shown as toasts.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvevik.kztapp.R;
import com.evridex.component.adapter.ItemClickListener;
import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.bean.result.ConsultingComplaintsRes;
import com.ixvevik.kztapp.c.request.presenter.ConsultingPresenter;
import com.ixvevik.kztapp.c.view.ComplaintView;
import com.ixvevik.kztapp.ui.adapter.ConsultingComplaintsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConsultingComplaintsActivity extends BaseMvpActivity<ErrorView, ConsultingPresenter> implements ComplaintView, ItemClickListener {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.consulting_complaints_recycler)
    RecyclerView consultingComplaintsRecycler;
    /**
     * The adapter shares this list, so it is updated in place and never replaced.
     */
    private final List<ConsultingComplaintsRes> consultingItems = new ArrayList<>();
    private ConsultingComplaintsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consulting_complaints;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
        commonTitleTv.setText(R.string.consulting_complaints);
        // A one-span GridLayoutManager with vertical scrolling turned off, so the list does not
        // scroll by itself.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        consultingComplaintsRecycler.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new ConsultingComplaintsAdapter(context, consultingItems, this);
        consultingComplaintsRecycler.setLayoutManager(layoutManager);
        consultingComplaintsRecycler.setAdapter(adapter);
        // The list is requested only once, after the adapter is attached, so the results have
        // somewhere to appear.
        presenter.loadConsultingComplaints();
    }

    @OnClick({R.id.common_back_img, R.id.common_complaints_tv, R.id.common_right_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.common_back_img) {
            finish();
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils2.show(context, message);
    }

    @Override
    public void showComplaintList(List<ConsultingComplaintsRes> results) {
        // The previous items are replaced entirely; results must not be null, since addAll would
        // throw on it.
        consultingItems.clear();
        consultingItems.addAll(results);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showComplaintMessage(String complaint) {
        ToastUtils2.show(context, complaint);
    }

    @Override
    public ConsultingPresenter getPresenter() {
        return new ConsultingPresenter();
    }

    public ComplaintView getViewContract() {
        return this;
    }

    @Override
    public ErrorView getView() {
        getViewContract();
        return this;
    }

    @Override
    public void onItemClick(String itemEvent, int position) {
        // Each tap flips only the tapped item's flag, so several items can be selected at the same
        // time.
        ConsultingComplaintsRes item = consultingItems.get(position);
        item.setSelect(!item.isSelect());
        adapter.notifyDataSetChanged();
    }
}
