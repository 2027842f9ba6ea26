/*
 * Shows the user's packs in a four-column grid and lets them delete packs while an edit mode is
 * on. Each time the screen resumes it asks the presenter for the list, and showPackingList stores
 * the result in packs and passes it to the adapter. The header button toggles editing and re-sends
 * packs with the edit flags flipped. A delete runs from the adapter callback to a confirm dialog,
 * then to a presenter call carrying the row position, and ends in onPackReleased, which removes
 * that index from packs. Every step shares packs, so it must stay the same list the adapter was
 * given.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.SizeUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.PackingInfo;
import com.ixvevik.kztapp.c.request.presenter.PackingListPresenter;
import com.ixvevik.kztapp.c.view.PackingView;
import com.ixvevik.kztapp.ui.adapter.PackingAdapter;
import com.ixvevik.kztapp.weight.SpaceItemDecoration;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 装箱
 */
public class PackingActivity extends BaseMvpActivity<PackingView, PackingListPresenter> implements PackingView, PackingAdapter.OnDeleteListener {
    /**
     * Fed through setPackingList, whose two boolean flags are opposite in every call here:
     * true,false while editing and false,true otherwise.
     */
    private PackingAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * True while the header button shows the save label, and it decides which branch onClick
     * takes.
     */
    private boolean editing;
    /**
     * Holds the last list from showPackingList. It is null until the first load arrives and is
     * later shortened in place by onPackReleased.
     */
    private List<PackingInfo> packs;


    @Override
    public int getLayoutId() {
        return R.layout.activity_packing;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.alwaysWhite));
        tvTitle.setText("装箱");
        tv_right.setText("编辑");
        initRecyclerView();
    }

    private void initRecyclerView() {
        // GridLayoutManager extends LinearLayoutManager, so the variable type fits. Four spans put
        // four packs on each row, which matches the 4 passed to SpaceItemDecoration below.
        LinearLayoutManager manager = new GridLayoutManager(PackingActivity.this, 4);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new PackingAdapter(PackingActivity.this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Four columns with 2 dp gaps, converted to pixels for this screen's density.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(4,SizeUtils.dp2px(this,2));
        recyclerView.addItemDecoration(spaceItemDecoration);
        // Registered after the adapter is built, so delete taps in the grid reach onDelete.
        adapter.setOnDeleteListener(this);
    }

    @Override
    public PackingView getView() {
        return this;
    }

    @Override
    public PackingListPresenter getPresenter() {
        // Creates a new presenter on every call.
        return new PackingListPresenter();
    }

    @Override
    public void onError(String message) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, message);
    }

    @OnClick({R.id.iv_cancel, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_right:
                // Leaving edit mode shows the button only if packs still has at least one entry,
                // so a list emptied by deletes hides it.
                if (editing) {
                    editing = false;
                    tv_right.setText("编辑");
                    if (packs != null && packs.size() > 0) {
                        tv_right.setVisibility(View.VISIBLE);
                    } else {
                        tv_right.setVisibility(View.GONE);
                    }
                    adapter.setPackingList(packs, false, true);
                } else {
                    // Entering edit mode re-sends the current packs with the edit flag set.
                    editing = true;
                    tv_right.setText("保存");
                    adapter.setPackingList(packs, true, false);
                }
                break;
        }
    }

    @Override
    public void onDelete(PackingInfo data, int position) {
        CommonDialog dialog = new CommonDialog(PackingActivity.this, "提示", "是否删除" + data.getPackNo());
        dialog.show();
        // The dialog closes on both answers, and the request goes out only on yes.
        dialog.setCallback((isYes, commonDialog) -> {
            if (isYes) {
                JSONObject json = new JSONObject();
                try {
                    json.put("packNo", data.getPackNo());
                    showLoadingDialog();
                    presenter.deletePacking(json.toString(), position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            commonDialog.dismiss();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload the list every time the screen comes back to the front
        showLoadingDialog();
        // The loading dialog stays up until one of the view callbacks below hides it.
        presenter.getPackingList();
    }

    @Override
    public void showPackingList(List<PackingInfo> packingList) {
        hideLoadingDialog();
        // A non-empty list shows the edit button. An empty or null list leaves its visibility
        // unchanged.
        if (packingList != null && packingList.size() > 0) {
            tv_right.setVisibility(View.VISIBLE);
        }
        // Kept by reference, so the later remove in onPackReleased changes the same list the
        // adapter received.
        packs = packingList;
        adapter.setPackingList(packingList, editing, !editing);
    }

    @Override
    public void showPackingFailure(String tip) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, tip);
    }

    @Override
    public void showReleasePackError(String message) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, message);
    }

    @Override
    public void onPackReleased(int position) {
        hideLoadingDialog();
        packs.remove(position);
        adapter.setPackingList(packs, true, false);
    }


}
