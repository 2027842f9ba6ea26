/*
 * Shows the signed-in user's organization, position, photo and work apps, or a sign-in prompt when
 * there is no user or no stored cookie. onResume repaints the header from UserManager and the
 * shared preferences. It then fills the list at once from the JSON cached under "work_infos" and
 * asks CommonAppPresenter to reload. The presenter answers through showAppGrid, which replaces the
 * list and rewrites that cache. onHiddenChanged starts the same reload when the fragment is shown
 * again while signed in.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpFragment;
import com.evridex.component.util.SizeUtils;
import com.evridex.component.util.SpUtils;
import com.evridex.component.util.ToastUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.data.local.CacheStore;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.c.view.AppGridView;
import com.ixvevik.kztapp.presenter.home.CommonAppPresenter;
import com.ixvevik.kztapp.ui.activity.MainActivity;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;
import com.ixvevik.kztapp.ui.adapter.OfficeAdapter;
import com.ixvevik.kztapp.util.ImageLoader;
import com.ixvevik.kztapp.weight.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 办公页：用户机构信息与工作应用列表
 */
public class OfficeFragment extends BaseMvpFragment<AppGridView, CommonAppPresenter> implements AppGridView {
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.office_photo)
    ImageView officePhoto;
    @BindView(R.id.office_name)
    TextView officeName;
    @BindView(R.id.office_job)
    TextView officeJob;
    @BindView(R.id.office_tv_tips)
    TextView office_tv_tips;
    @BindView(R.id.office_recycler)
    RecyclerView officeRecycler;
    @BindView(R.id.office_lin)
    LinearLayout office_lin;
    /**
     * OfficeAdapter holds this same list instance, so it is always cleared and refilled in place
     * and is never reassigned.
     */
    private final List<CommonlyAppItem> workItems = new ArrayList<>();
    private OfficeAdapter adapter;
    private CacheStore dataCache;
    private UserInfo userInfo;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_office;
    }
    
    @Override
    public void initViews() {
        // Set here and used later by onResume to read the cache and by showAppGrid to write it.
        dataCache = CacheStore.get(getActivity());
        nestedScroll.setFocusable(true);
        nestedScroll.setFocusableInTouchMode(true);
        // The scroll view takes focus and the recycler is made non-focusable, so focus does not
        // move to the list when it fills.
        nestedScroll.requestFocus();
        officeRecycler.setFocusable(false);
        // A span count of 1 makes the grid a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        officeRecycler.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(1, SizeUtils.dp2px(getContext(), 5.0F));
        officeRecycler.addItemDecoration(itemDecoration);
        adapter = new OfficeAdapter(getActivity(), workItems, null);
        officeRecycler.setAdapter(adapter);
        
        // 布局完成后，让提示文字占满头部和底部栏之间的剩余高度
        office_lin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The tips height is the screen height minus the status bar, the header row and
                // the bottom bars. Example: screen 2000, status bar 60, header 300, bars 150 gives
                // 2000 - (60 + 300 + 150) = 1490 px, with a 10 dp top margin added. If
                // MainActivity.instance is null, the bars count as 0.
                int screenHeight = SizeUtils.getScreenHeight(getActivity());
                int statusBarHeight = SizeUtils.getStatusBarHeight(getActivity());
                int linHeight = office_lin.getHeight();
                MainActivity mainActivity = MainActivity.instance;
                int btnHeight = mainActivity == null ? 0 : mainActivity.getBottomBarsHeight();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight - (statusBarHeight + linHeight + btnHeight));
                params.setMargins(0, SizeUtils.dp2px(getActivity(), 10.0F), 0, 0);
                office_tv_tips.setLayoutParams(params);
                // The listener removes itself after the first layout pass, so the height is
                // computed once and later header size changes do not resize the tips.
                office_lin.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
    
    @OnClick({R.id.office_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.office_lin:
                // Tapping the header only ever opens the login screen. It does so when there is no
                // user, or when the stored cookie is empty; a user with a cookie gets no action.
                UserInfo userInfo = UserManager.getUserInfo();
                if (userInfo == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The same sign-in test appears in onHiddenChanged and onResume: a missing
                    // "cookie" preference reads as "" and counts as signed out.
                    CharSequence cookie = (CharSequence) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", (Object) "");
                    if (TextUtils.isEmpty(cookie)) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
        }
    }
    
    @Override
    public void onError(String msg) {
        ToastUtils2.show(getActivity(), msg);
    }
    
    
    public void showLoginPrompt(boolean show) {
        // Only switches views into the prompt state; passing false leaves them as they are.
        if (show) {
            officeName.setText("点击登录");
            officeJob.setVisibility(View.GONE);
            office_tv_tips.setVisibility(View.VISIBLE);
            officeRecycler.setVisibility(View.GONE);
            officePhoto.setImageResource(R.mipmap.icon_default_avatar);
        }
    }
    
    
    public void onVisibilityChanged(boolean visible) {}
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The reload runs only when the fragment becomes visible and both a user and a cookie
        // exist; otherwise the views keep their current state.
        if (!hidden) {
            userInfo = UserManager.getUserInfo();
            if (userInfo == null) {
                return;
            }
            CharSequence cookie = (CharSequence) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", (Object) "");
            if (TextUtils.isEmpty(cookie)) {
                return;
            }
            presenter.loadCommonApps();
        }
    }
    
    @SuppressLint("WrongThread")
    @Override
    public void onResume() {
        super.onResume();
        userInfo = UserManager.getUserInfo();
        // Both signed-out branches below hide the job and the list and show the tips text in their
        // place, then return before any request is made.
        if (userInfo == null) {
            officePhoto.setImageResource(R.mipmap.icon_default_avatar);
            officeName.setText("点击登录");
            officeJob.setVisibility(View.GONE);
            office_tv_tips.setVisibility(View.VISIBLE);
            officeRecycler.setVisibility(View.GONE);
            return;
        }
        CharSequence cookie = (CharSequence) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", (Object) "");
        if (TextUtils.isEmpty(cookie)) {
            officePhoto.setImageResource(R.mipmap.icon_default_avatar);
            officeName.setText("点击登录");
            officeJob.setVisibility(View.GONE);
            office_tv_tips.setVisibility(View.VISIBLE);
            officeRecycler.setVisibility(View.GONE);
            return;
        }
        // A user without organization detail (a personal account) is shown without an organization
        // name, and with a blank job line as for an empty position. One fixed organization name is
        // shown as a different fixed label; every other name is shown as it is.
        if (userInfo.getUserOrgDetail() == null) {
            officeName.setText("");
        } else if (userInfo.getUserOrgDetail().getOrgName().equals("示例公司")) {
            officeName.setText("日报社");
        } else {
            officeName.setText(userInfo.getUserOrgDetail().getOrgName());
        }
        officeJob.setVisibility(View.VISIBLE);
        // A null or empty position clears the text, so an earlier user's position is not left
        // showing.
        if (userInfo.getUserOrgDetail() == null || TextUtils.isEmpty(userInfo.getUserOrgDetail().getPositionValue())) {
            officeJob.setText("");
        } else {
            officeJob.setText(userInfo.getUserOrgDetail().getPositionValue());
        }
        office_tv_tips.setVisibility(View.GONE);
        officeRecycler.setVisibility(View.VISIBLE);
        String photo = SpUtils.getInstance(BaseApp.getInstance()).getString("photo", "");
        // With no saved photo, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(photo)) {
            ImageLoader.loadImage(getActivity(), photo, officePhoto);
        }
        // The cached list is shown before the request goes out, so the grid is not empty while
        // loading. If nothing is cached, the list stays empty until showAppGrid answers.
        workItems.clear();
        String item = dataCache.getAsString("work_infos");
        if (!TextUtils.isEmpty(item)) {
            // The TypeToken keeps the element type, so Gson builds CommonlyAppItem objects rather
            // than plain maps.
            List<CommonlyAppItem> itemBeans = new Gson().fromJson(item, new TypeToken<List<CommonlyAppItem>>() {}.getType());
            workItems.addAll(itemBeans);
            adapter.notifyDataSetChanged();
        }
        
        // The reload always runs, even when the cache already filled the list.
        presenter.loadCommonApps();
    }
    
    @Override
    public void showAppGrid(List<CommonlyAppItem> itemList) {
        // The answer can arrive after unbind has set the view fields to null; returning here then
        // skips both the list update and the cache write.
        if (officeRecycler == null) {
            return;
        }
        workItems.clear();
        // The fresh list is stored under "work_infos", where the next onResume reads it back
        // before its own request.
        String json = new Gson().toJson(itemList);
        dataCache.put("work_infos", json, 86400);
        workItems.addAll(itemList);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public CommonAppPresenter getPresenter() {
        return new CommonAppPresenter();
    }
    
    @Override
    public AppGridView getMvpView() {
        return this;
    }
}
