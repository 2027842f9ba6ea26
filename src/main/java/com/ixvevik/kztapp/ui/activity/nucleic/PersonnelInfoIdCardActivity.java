/*
 * Lists the sampling records for one ID card number, received as the "code" extra. init sets up
 * the list, shows a loading dialog and asks the presenter to run the query. The presenter answers
 * through the HscydjView callbacks, and each callback hides the dialog first. On success the first
 * record fills the header name and card number, and the whole list goes to the adapter; on error
 * the message is shown as a toast.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.HscydjInfo;
import com.ixvevik.kztapp.c.request.presenter.PersonnelInfoIdCardPresenter;
import com.ixvevik.kztapp.c.view.HscydjView;
import com.ixvevik.kztapp.ui.adapter.PersonnelInfoIdCardAdapter;

import java.util.List;

public class PersonnelInfoIdCardActivity extends BaseMvpActivity<HscydjView, PersonnelInfoIdCardPresenter> implements HscydjView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_personnel_card)
    RecyclerView recyclerView;
    /**
     * Bound by a numeric resource id rather than an R.id name; the binding class repeats the same
     * number, so the two must change together.
     */
    @BindView(R.id.person_information_id_card_tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    private PersonnelInfoIdCardAdapter adapter;

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.blue));
        tvTitle.setText("人员信息");
        // The adapter has to exist before the query starts, because showHscydjListView calls
        // adapter.setItems.
        initRecyclerView();

        Intent intent = getIntent();
        if (intent != null) {
            String code = intent.getStringExtra("code");
            // The dialog opened here is closed by whichever of the three callbacks the presenter
            // calls.
            showLoadingDialog();
            // code is null when the extra is missing and is passed to the presenter unchanged.
            presenter.queryPersonnelByIdCard(code);

        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PersonnelInfoIdCardAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_information_id_card;
    }

    @Override
    public PersonnelInfoIdCardPresenter getPresenter() {
        return new PersonnelInfoIdCardPresenter();
    }

    @Override
    public HscydjView getView() {
        return this;
    }

    @OnClick({R.id.nv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nv_back:
                finish();
                break;
        }
    }

    @Override
    public void showHscydjListView(List<HscydjInfo> hscydjList) {
        hideLoadingDialog();
        // A null or empty list leaves the header and the list untouched, and no message is shown.
        if (hscydjList != null && hscydjList.size() > 0) {
            // Both header fields come from the first record only.
            tv_name.setText(hscydjList.get(0).getUserName());
            tv_id_card.setText(hscydjList.get(0).getCardNo());
            adapter.setItems(hscydjList);
        }
    }

    @Override
    public void showHscydjErrorView(String detailedError) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, detailedError);
    }

    @Override
    public void onError(String detailedError) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, detailedError);
    }
}
