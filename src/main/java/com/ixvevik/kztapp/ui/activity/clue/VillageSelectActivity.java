/*
 * Shows a list of villages fetched through ClueDictPresenter, fetches again each time the search
 * text changes, and returns the row the user picks to the calling screen. init sets up the list
 * and makes the first request with an empty keyword. Each request shows the loading dialog, and
 * showVillages, onError or showVillageError hides it. A selection is put in the result under "info"
 * with code 1, and the screen closes.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.DensityUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.ClueVillageInfo;
import com.ixvevik.kztapp.c.request.presenter.ClueDictPresenter;
import com.ixvevik.kztapp.c.view.VillageSelectView;
import com.ixvevik.kztapp.ui.adapter.ClueVillageSelectAdapter;
import com.ixvevik.kztapp.weight.SuperDividerItemDecoration;

import java.util.List;

public class VillageSelectActivity extends BaseMvpActivity<ErrorView, ClueDictPresenter> implements TextWatcher, VillageSelectView, ClueVillageSelectAdapter.OnVillageSelectListener {

    @BindView(R.id.common_title_tv)
    TextView common_title_tv;
    @BindView(R.id.editText)
    AppCompatEditText editText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ClueVillageSelectAdapter adapter;
    /**
     * Starts empty, so the first request made in init has no filter; it is also handed to the
     * adapter along with each result.
     */
    private String keyword = "";

    @Override
    public int getLayoutId() {
        // Layout resource given by its numeric id.
        return R.layout.activity_village_select;
    }

    /**
     * Returns this activity under the view interface that the presenter reports back to.
     */
    public VillageSelectView asView() {
        return this;
    }

    @Override
    public ClueDictPresenter getPresenter() {
        return new ClueDictPresenter(this);
    }

    /**
     * Works because VillageSelectView is an ErrorView, so the same object serves both roles.
     */
    @Override
    public ErrorView getView() {
        return this.asView();
    }

    @Override
    public void init() {
        // Status bar colour comes from a colour resource given by numeric id.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.village_select_status_bar));
        common_title_tv.setText("选择小区");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SuperDividerItemDecoration dividerDecoration = new SuperDividerItemDecoration(this, layoutManager);
        dividerDecoration.setDividerHeight(DensityUtils.dp2px(this, 1f));
        recyclerView.addItemDecoration(dividerDecoration);

        // The adapter is attached before the text watcher and before the first request, so results
        // never arrive without an adapter to receive them.
        adapter = new ClueVillageSelectAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnVillageSelectListener(this);
        editText.addTextChangedListener(this);

        // The dialog opened here stays up until one of the callbacks below hides it.
        showLoadingDialog();
        presenter.getVillageList(keyword);
    }

    @OnClick({R.id.common_back_layout})
    public void onClick(View v) {
        if (v.getId() == R.id.common_back_layout) {
            finish();
        }
    }

    /**
     * Unused; only afterTextChanged reacts to edits.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit sends a new request, clearing the text included; typing "abc" sends three
        // requests, and only the result for the last one is shown.
        keyword = s.toString();
        showLoadingDialog();
        presenter.getVillageList(keyword);
    }

    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        // Failures close the dialog and show the message as a toast; the list keeps its old rows.
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void showVillageError(String msg) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void showVillages(List<ClueVillageInfo> villages) {
        hideLoadingDialog();
        // The keyword is passed along with the list so that the adapter has the current search
        // text.
        adapter.setVillages(villages, keyword);
    }

    @Override
    public void onVillageSelected(ClueVillageInfo village) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // putSerializable needs the village to be Serializable; the caller reads it back under the
        // same key.
        bundle.putSerializable("info", village);
        intent.putExtras(bundle);
        // Result code 1 is what the caller sees; finishing right away hands the result back.
        setResult(1, intent);
        finish();
    }
}
