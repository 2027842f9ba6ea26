/*
 * Shows the list from a CityTopicListInfo as a two-column grid that does not scroll itself.
 * newInstance must be used to create the fragment, because initViews reads the data back from its
 * arguments under the city_topic key.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evridex.component.base.BaseMvpFragment;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.CityTopicListInfo;
import com.ixvevik.kztapp.ui.adapter.CityTopicAdapter;

public class CityTopicFragment extends BaseMvpFragment {
    @BindView(R.id.rv_city_service)
    RecyclerView cityServiceRecycler;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public ErrorView getMvpView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_city_topic;
    }

    /**
     * The data must be Serializable, as it travels in the fragment's argument bundle.
     */
    public static CityTopicFragment newInstance(CityTopicListInfo data) {
        CityTopicFragment cityTopicFragment = new CityTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("city_topic", data);
        cityTopicFragment.setArguments(bundle);
        return cityTopicFragment;
    }

    @Override
    public void initViews() {
        // Throws NullPointerException if arguments or data are missing, such as when the fragment
        // was not made by newInstance.
        CityTopicListInfo data = (CityTopicListInfo) getArguments().getSerializable("city_topic");
        // Two columns; canScrollVertically returning false stops the list from scrolling on its
        // own.
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView的滑动
                return false;
            }
        };
        // GridLayoutManager extends LinearLayoutManager, so it can be typed and oriented this way.
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        cityServiceRecycler.setLayoutManager(layoutManager);
        CityTopicAdapter adapter = new CityTopicAdapter();
        adapter.setData(getActivity(), data.getList());
        cityServiceRecycler.setAdapter(adapter);
        // The adapter is freshly attached, so this refresh only reasserts the data already set.
        adapter.notifyDataSetChanged();
    }

}
