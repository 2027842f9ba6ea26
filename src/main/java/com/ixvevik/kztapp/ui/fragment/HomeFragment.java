/*
 * Home screen fragment that shows an image banner and three four-column service grids. initViews
 * gives each grid a GridLayoutManager with vertical scrolling disabled, fills the grids through
 * HomeAdapter from fixed name lists and parallel int arrays, then shows a loading dialog and asks
 * BannerPresenter for banner data. The presenter answers through the HomeView callback showBanners
 * or the ErrorView callback onError, and both close the dialog. The view fields come from
 * ButterKnife, so they are null before binding and again after unbind.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evridex.component.base.BaseMvpFragment;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.DensityUtils;
import com.evridex.component.util.ToastUtils2;
import com.bumptech.glide.Glide;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.BannerListInfo;
import com.ixvevik.kztapp.presenter.home.BannerPresenter;
import com.ixvevik.kztapp.c.view.HomeView;
import com.ixvevik.kztapp.ui.adapter.HomeAdapter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment implements ErrorView, HomeView {
    @BindView(R.id.rv_application)
    RecyclerView rvApplication;
    @BindView(R.id.rv_application1)
    RecyclerView rvApplication1;
    @BindView(R.id.rv_application2)
    RecyclerView rvApplication2;
    @BindView(R.id.xBanner)
    Banner xBanner;
    /**
     * One adapter per grid: applicationAdapter feeds rvApplication, applicationAdapter1 feeds
     * rvApplication1, and applicationAdapter2 feeds rvApplication2.
     */
    private HomeAdapter applicationAdapter, applicationAdapter1, applicationAdapter2;
    /**
     * setupServiceLists replaces these with fresh lists on every run, so calling it again does not
     * append duplicate names.
     */
    private List<String> cityServiceNames = new ArrayList<>();
    private List<String> citizenServiceNames = new ArrayList<>();
    private List<String> lifeServiceNames = new ArrayList<>();

    /**
     * Passed to HomeAdapter together with cityServiceNames. The inline labels show that entry i
     * here matches name i there, so adding or reordering a service means editing both at the same
     * position; each holds 13 entries.
     */
    private final int[] cityServiceIcons = {
            R.mipmap.ic_home_service_a4, //智慧物业
            R.mipmap.ic_home_service_5f, //出租车电召
            R.mipmap.ic_home_service_5d, //城市服务
            R.mipmap.ic_home_service_a3, //中心医院人民 医院
            R.mipmap.ic_home_service_7d, //平安E家
            R.mipmap.ic_home_service_4f, //12345小程序
            R.mipmap.ic_home_service_9c, //投诉既办
            R.mipmap.ic_home_service_6f, //红细胞
            R.mipmap.ic_home_service_a5, //文明志愿者
            R.mipmap.ic_home_service_5c, //天地图城管 贴心APP
            R.mipmap.ic_home_service_70, //克市政务
            R.mipmap.ic_home_service_6e, //克政通
            R.mipmap.ic_home_service_97  //顺丰
    };

    /**
     * Pairs by position with citizenServiceNames; each holds 9 entries.
     */
    private final int[] citizenServiceIcons = {
            R.mipmap.ic_home_service_a7, //码上通行
            R.mipmap.ic_home_service_a8, //经营者
            R.mipmap.ic_home_service_a9, //消费者
            R.mipmap.ic_home_service_aa, //监管者
            R.mipmap.ic_home_service_ab, //民企直通车
            R.mipmap.ic_home_service_ac, //核酸查询
            R.mipmap.ic_home_service_ad, //新疆政务服务
            R.mipmap.ic_home_service_ae, //一件事一次办
            R.mipmap.ic_home_service_6d  //法律咨询
    };

    /**
     * Pairs by position with lifeServiceNames; each holds 12 entries.
     */
    private final int[] lifeServiceIcons = {
            R.mipmap.ic_home_service_8c, //信息发布
            R.mipmap.ic_home_service_8d, //同城商家
            R.mipmap.ic_home_service_8e, //信息玫瑰
            R.mipmap.ic_home_service_8f, //社区服务
            R.mipmap.ic_home_service_90, //暖气缴费
            R.mipmap.ic_home_service_91, //燃气缴费
            R.mipmap.ic_home_service_92, //水费缴费
            R.mipmap.ic_home_service_93, //垃圾分类
            R.mipmap.ic_home_service_94, //便民电话
            R.mipmap.ic_home_service_95, //找新房
            R.mipmap.ic_home_service_96, //团乐社区团购
            R.mipmap.ic_home_service_a0  //城易出行
    };

    @Override
    public void initViews() {
        // Four columns, and canScrollVertically returns false so the grid does not scroll
        // vertically on its own. For the 13 city services this gives rows of 4, 4, 4 and 1.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvApplication.setLayoutManager(linearLayoutManager);
        linearLayoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvApplication.setLayoutManager(linearLayoutManager);

        // Each RecyclerView gets its own manager instance, because RecyclerView rejects a
        // LayoutManager that is already attached to another RecyclerView.
        linearLayoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvApplication1.setLayoutManager(linearLayoutManager);

        linearLayoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvApplication2.setLayoutManager(linearLayoutManager);

        // The grids are filled before the banner request, so they are in place while the loading
        // dialog is up.
        setupServiceLists();
        // showLoadingDialog pairs with dismissLoadingDialog in showBanners and onError. The cast
        // assumes presenter holds a BannerPresenter, the type getPresenter returns.
        showLoadingDialog();
        ((BannerPresenter) presenter).loadBanner();
    }

    @Override
    public BannerPresenter getPresenter() {
        // Returns a new instance on every call.
        return new BannerPresenter();
    }

    /**
     * The fragment itself is the view: it implements ErrorView for failures and HomeView for
     * showBanners.
     */
    @Override
    public ErrorView getMvpView() {
        getHomeView();
        return this;
    }

    public void setupServiceLists() {
        // Stops the method when it runs before the views are bound or after unbind. Only
        // rvApplication is checked; the other two grids are bound and cleared together with it.
        if (rvApplication == null) {
            return;
        }
        // 常用服务列表
        {
            cityServiceNames = new ArrayList<>();
            cityServiceNames.add("智慧物业");
            cityServiceNames.add("出租车电召");
            cityServiceNames.add("城市服务");
            cityServiceNames.add("中心医院人民 医院");
            cityServiceNames.add("平安E家");
            cityServiceNames.add("12345小程序");
            cityServiceNames.add("投诉既办");
            cityServiceNames.add("红细胞");
            cityServiceNames.add("文明志愿者");
            cityServiceNames.add("天地图城管 贴心APP");
            cityServiceNames.add("克市政务");
            cityServiceNames.add("克政通");
            cityServiceNames.add("顺丰");
        }

        // 市民服务
        {
            citizenServiceNames = new ArrayList<>();
            citizenServiceNames.add("码上通行");
            citizenServiceNames.add("经营者");
            citizenServiceNames.add("消费者");
            citizenServiceNames.add("监管者");
            citizenServiceNames.add("民企直通车");
            citizenServiceNames.add("核酸查询");
            citizenServiceNames.add("新疆政务服务");
            citizenServiceNames.add("一件事一次办");
            citizenServiceNames.add("法律咨询");
        }

        // 生活服务
        {
            lifeServiceNames = new ArrayList<>();
            lifeServiceNames.add("信息发布");
            lifeServiceNames.add("同城商家");
            lifeServiceNames.add("信息玫瑰");
            lifeServiceNames.add("社区服务");
            lifeServiceNames.add("暖气缴费");
            lifeServiceNames.add("燃气缴费");
            lifeServiceNames.add("水费缴费");
            lifeServiceNames.add("垃圾分类");
            lifeServiceNames.add("便民电话");
            lifeServiceNames.add("找新房");
            lifeServiceNames.add("团乐社区团购");
            lifeServiceNames.add("城易出行");
        }

        // setData receives the activity, a names list, its matching array and true, the same for
        // all three grids.
        applicationAdapter = new HomeAdapter();
        applicationAdapter.setData(getActivity(), cityServiceNames, cityServiceIcons, true);
        rvApplication.setAdapter(applicationAdapter);

        applicationAdapter1 = new HomeAdapter();
        applicationAdapter1.setData(getActivity(), citizenServiceNames, citizenServiceIcons, true);
        rvApplication1.setAdapter(applicationAdapter1);

        applicationAdapter2 = new HomeAdapter();
        applicationAdapter2.setData(getActivity(), lifeServiceNames, lifeServiceIcons, true);
        rvApplication2.setAdapter(applicationAdapter2);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    public HomeView getHomeView() {
        return this;
    }

    @Override
    public void showBanners(List<BannerListInfo> data) {
        dismissLoadingDialog();
        // Builds a new adapter over data on each call, which replaces whatever the banner showed
        // before. The chained calls attach the banner to the activity lifecycle and set a
        // rectangle indicator 6 dp high, 6 dp wide normally and 14 dp wide when selected, each
        // converted with DensityUtils.dp2px.
        xBanner.setAdapter(new BannerImageAdapter<BannerListInfo>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerListInfo data, int position, int size) {
                // FIT_XY stretches each picture to fill the slide regardless of its aspect ratio.
                // Glide.with(getActivity()) ties the load of getSharePic to the activity.
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getActivity()).load(data.getSharePic()).into(holder.imageView);
            }
        }).addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setIndicator(new RectangleIndicator(getActivity()))
                .setIndicatorHeight(DensityUtils.dp2px(getActivity(), 6f))
                .setIndicatorWidth(DensityUtils.dp2px(getActivity(), 6f), DensityUtils.dp2px(getActivity(), 14f));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        // The dialog is closed before the toast, so a failed banner load does not leave the
        // loading dialog on screen.
        dismissLoadingDialog();
        ToastUtils2.showToast(getActivity(), msg);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
