/*
 * Shows two grids: an upper grid of up to seven chosen shortcut items, and a lower sectioned grid
 * of all items in which title rows span the full width, mirrored by a horizontal strip of
 * radio-button tabs. Both lists are first filled from CommonlyAppStore and then replaced by
 * presenter callbacks (showTabList, showAppGrid). Checking a tab scrolls the lower grid to its
 * title row, and scrolling the grid checks the matching tab; listeners are detached around
 * programmatic checks so the two do not drive each other. The submit button toggles an edit mode
 * in which items are picked, removed and dragged into order, and saving writes both lists to the
 * store and passes the chosen list to the presenter. Tapping an item opens it according to its
 * system type, after optional login and location-permission checks.
 */
package com.ixvevik.kztapp.ui.activity.front;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.SizeUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.logger.Logger2;
import com.evridex.jsbridgesdk.JSBridgeWebActivity;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.TabItem;
import com.ixvevik.kztapp.mvp.presenter.AppListPresenter;
import com.ixvevik.kztapp.c.request.presenter.AppPresenter;
import com.ixvevik.kztapp.c.view.HomeTabView;
import com.ixvevik.kztapp.c.view.NewsListView;
import com.ixvevik.kztapp.util.ActivityNavigator;
import com.ixvevik.kztapp.util.AppLauncher;
import com.ixvevik.kztapp.util.CommonlyAppStore;
import com.ixvevik.kztapp.util.HttpRequestFactory;
import com.ixvevik.kztapp.ui.activity.nucleic.NucleicAcidQueryActivity;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;
import com.ixvevik.kztapp.ui.adapter.FunctionAdapter;
import com.ixvevik.kztapp.ui.adapter.FunctionSelectAdapter;
import com.ixvevik.kztapp.weight.DefaultItemCallback;
import com.ixvevik.kztapp.weight.DefaultItemTouchHelper;
import com.ixvevik.kztapp.weight.SpaceItemDecoration;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  首页更多进来的，显示所有应用功能
 */

public class EditApplicationActivity extends BaseMvpActivity implements HomeTabView , PermissionListener, NewsListView {

    @BindView(R.id.common_left_iv)
    ImageView commonLeftIv;
    @BindView(R.id.application_cancel)
    TextView applicationCancel;
    @BindView(R.id.application_title)
    TextView applicationTitle;
    @BindView(R.id.application_submit)
    TextView applicationSubmit;
    @BindView(R.id.application_edit)
    TextView applicationEdit;
    @BindView(R.id.application_prompt)
    TextView applicationPrompt;
    @BindView(R.id.select_service_recycler)
    RecyclerView selectServiceRecycler;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.horizon_l_scrollView)
    HorizontalScrollView horizonLScrollView;
    @BindView(R.id.type_service_recycler)
    RecyclerView typeServiceRecycler;
    @BindView(R.id.application_commonly)
    TextView applicationCommonly;

    /**
     * Item waiting to be opened: handleItemClick sets it and openItem reads it, possibly later
     * from the permission callback.
     */
    private CommonlyAppItem selectedItem;
    private CommonlyAppStore appDataManager;
    private FunctionAdapter functionAdapter;
    private FunctionSelectAdapter selectAdapter;
    private GridLayoutManager gridLayoutManager;
    private DefaultItemTouchHelper itemTouchHelper;
    private String currentTabName;
    /**
     * Second presenter, built in init with this activity passed twice.
     */
    private AppListPresenter appListPresenter;
    /**
     * Chosen items, capped at seven by canSelect; it is given to the upper adapter at setup, and
     * later updates use clear and addAll on it rather than reassigning the field.
     */
    private List<CommonlyAppItem> selectedItems = new ArrayList<>();
    /**
     * Flat list of title rows and item rows; its positions are the lower grid's positions and the
     * tags stored on the tab buttons.
     */
    private final List<CommonlyAppItem> allItems = new ArrayList<>();
    /**
     * True while the lower grid is being dragged or is settling; onScrolled syncs the tab only
     * then.
     */
    private boolean isScrolling = false;
    private boolean pendingScrollToTop = false;
    /**
     * Cached pixel width of one tab; zero means not yet measured.
     */
    private int tabWidth = 0;
    /**
     * Tab titles in the order their radio buttons were added, so an index here is a child index in
     * rgTab.
     */
    private final List<String> tabNames = new ArrayList<>();
    private boolean isEditMode = false;
    private boolean isFirstTab = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_application;
    }

    /**
     * Returns this activity, which implements the view interfaces the presenters report to.
     */
    @Override
    public ErrorView getView() {
        asCommonlyAppView();
        return this;
    }

    public HomeTabView asCommonlyAppView() {
        return this;
    }

    /**
     * Creates a new AppPresenter on each call.
     */
    @Override
    public AppPresenter getPresenter() {
        return new AppPresenter();
    }

    @OnClick({R.id.common_left_iv, R.id.application_cancel, R.id.application_submit, R.id.application_edit})
    public void onClick(View view) {
        // Cancel and submit both end by calling setEditMode with the current flag, which toggles
        // the mode.
        int id = view.getId();
        if (id == R.id.common_left_iv) {
            finish();
        } else if (id == R.id.application_cancel) {
            //取消
            selectedItems.clear();
            // Cancel discards unsaved picks and reordering by reloading both lists from the store.
            selectedItems.addAll(appDataManager.getSelectedApps());
            allItems.clear();
            allItems.addAll( appDataManager.getAllApps());
            updateCommonlyCount(selectedItems.size());
            setEditMode(isEditMode);
        } else if (id == R.id.application_submit) {
            //保存编辑  1，判断登录，提示登录
            if(UserManager.getUserInfo()==null||TextUtils.isEmpty(UserManager.getUserInfo().getBgToken())){
                // Without a token the mode is left unchanged, so the user stays in whichever mode
                // they were in.
                ActivityNavigator.startActivity(context,LoginActivity.class);
                return;
            }

            if(isEditMode){
                //2，保存编辑的值；
                appDataManager.saveSelectedApps(selectedItems);
                // Saving happens only when leaving edit mode; entering it just toggles the UI.
                appDataManager.saveAllApps(allItems);
                ((AppPresenter) presenter).saveCommonlyApps(selectedItems);
            }

            //切换编辑模式
            setEditMode(isEditMode);
        }
    }

    // 设置列表监听
    public void initListeners(){
        // Taps in either grid go to the same open logic; picks and removals update the chosen list
        // and the counter.
        functionAdapter.setActionListener(new FunctionAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(CommonlyAppItem item) {
                handleItemClick( item);
            }

            @Override
            public boolean canSelect(CommonlyAppItem item) {
                // 最多选择7个常用应用
                if(selectedItems==null||selectedItems.size() >=7) {
                    ToastUtils2.show(context, "选择功能不能超过7个");
                    return false;
                }
                try {
                    // The label is set to size+1 before the add so it already shows the count
                    // after the add.
                    updateCommonlyCount(selectedItems.size()+1);
                    selectedItems.add(item); // 添加到选中列表
                    onSelectedCountChanged(selectedItems.size());
                    selectAdapter.notifyDataSetChanged();
                    item.setSelect(true);
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                    return false;
                }
            }
        });

        selectAdapter.setSelectionListener(new FunctionSelectAdapter.OnSelectionListener() {
            @Override
            public void onItemClick(CommonlyAppItem item) {
                handleItemClick(item);
            }

            @Override
            public void onItemRemoved(CommonlyAppItem item) {
                // The counter uses the chosen list's size as it stands when the adapter reports
                // the removal.
                updateCommonlyCount(selectedItems.size());
                try {
                    if (item != null && item.getAppName() != null) {
                        // Matches by app name and clears only the first matching entry, then
                        // redraws the lower grid so its selection marks follow.
                        for (int i = 0; i < allItems.size(); i++) {
                            CommonlyAppItem model = allItems.get(i);
                            if(model!=null && model.getAppName()!=null){
                                if (item.getAppName().equals(model.getAppName())) {
                                    model.setSelect(false);
                                    break;
                                }
                            }
                        }
                        functionAdapter.notifyDataSetChanged();
                    }
                    onSelectedCountChanged(selectedItems.size());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // 设置滚动监听
        typeServiceRecycler.addOnScrollListener(scrollListener);
    }

    /**
     * Order matters: the store must exist before either list is read, and selectedItems must be
     * assigned before setupSelectServiceRecycler hands it to the adapter. buildTabs here runs
     * while allItems is still empty, and loadCommonlyApps fills it afterwards.
     */
    @Override
    public void init() {
        // 初始化状态栏
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

        // 初始化数据
        appDataManager = new CommonlyAppStore(context);
        appListPresenter = new AppListPresenter(this,this);
        selectedItems = appDataManager.getSelectedApps();

        // 设置顶部 RecyclerView
        setupSelectServiceRecycler();

        // 设置底部 RecyclerView
        setupTypeServiceRecycler();

        // 初始化选中数量
        onSelectedCountChanged(selectedItems.size());

        //更新常用个数
        updateCommonlyCount(selectedItems.size());

        buildTabs();

        initListeners();
        loadCommonlyApps();
    }

    // 顶部选择列表（可拖拽）
    private void setupSelectServiceRecycler() {
        // 创建网格布局管理器
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // 创建适配器
        selectAdapter = new FunctionSelectAdapter(this, selectedItems, false,false);
        selectServiceRecycler.setLayoutManager(layoutManager);
        selectServiceRecycler.setAdapter(selectAdapter);

        // 设置网格间距（4个网格，间距5dp）
        int spacing = SizeUtils.dpToPx(this,5);
        selectServiceRecycler.addItemDecoration(new SpaceItemDecoration(4, spacing));

        // 拖拽功能
        DefaultItemCallback callback = new DefaultItemCallback(selectAdapter);
        itemTouchHelper = new DefaultItemTouchHelper(callback);
        // 初始时不绑定，待进入编辑模式再绑定
        itemTouchHelper.attachToRecyclerView(null);

    }

    // 底部类型列表（网格 + Section）
    private void setupTypeServiceRecycler() {
        // 创建网格布局管理器，支持不同 spanSize
        gridLayoutManager = new GridLayoutManager(context, 4);
        // Title rows take all four spans, items one; for example a title followed by five items
        // lays out as the title row, a row of four and a row of one.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 如果是标题项，占满一行（spanCount=4）
                return allItems.get(position).isTitle() ? 4 : 1;
            }
        });

        // 创建适配器
        functionAdapter = new FunctionAdapter(context, allItems,false);

        typeServiceRecycler.setLayoutManager(gridLayoutManager);
        typeServiceRecycler.setAdapter(functionAdapter);

        // 设置网格间距（4个网格，间距5dp）
        int spacing = SizeUtils.dpToPx(context,5);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(4, spacing);
        typeServiceRecycler.addItemDecoration(itemDecoration);

        int screenWidth = getScreenWidth(this) / 4;

        SizeUtils.dpToPx(this,2);
    }

    @Override
    public void showTabList(List<TabItem> data) {
        // saveAppsFromTabs turns the tab data into the flat title-and-item list, which then
        // replaces the grid contents and rebuilds the tabs.
        if (allItems != null) {
            //存入本地缓存
            List<CommonlyAppItem>  list = appDataManager.saveAppsFromTabs(data);
            allItems.clear();
            allItems.addAll(list);
            functionAdapter.notifyDataSetChanged();
            buildTabs();
        }
    }

    @Override
    public void onCommonlyAppsSaved() {
        Logger2.log("Save Success！");
    }

    @Override
    public void showAppGrid(List<CommonlyAppItem> list) {
        // A null result leaves the current choice untouched; otherwise the store and the upper
        // grid both take the new list.
        if (list != null) {
            appDataManager.selectAllApps(list);
            selectedItems.clear();
            selectedItems.addAll(list);
            selectAdapter.notifyDataSetChanged();
            updateCommonlyCount(selectedItems.size());
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils2.show(context,message);
    }

    @Override
    public void onLocationUploaded() {
        Logger2.log("上传位置成功！");
    }

    /**
     * The argument is the mode being left: the flag is stored inverted and the UI is set from the
     * old value. Example: with false passed, the flag becomes true, the button reads "保存", drag is
     * attached, cancel and the prompt show, the back icon hides and both adapters become editable.
     */
    private void setEditMode(boolean isEditMode) {
        this.isEditMode = !isEditMode;
        // 更新 UI 按钮显示
        applicationSubmit.setText(isEditMode?"编辑":"保存");
        applicationSubmit.setTextColor(getResources().getColor(isEditMode?R.color.mainColor:R.color.app_color));
        // 拖拽控制
        itemTouchHelper.attachToRecyclerView(isEditMode ? null : selectServiceRecycler);
        commonLeftIv.setVisibility(isEditMode?View.VISIBLE:View.GONE);
        applicationCancel.setVisibility(isEditMode?View.GONE:View.VISIBLE);
        applicationPrompt.setVisibility(isEditMode?View.GONE:View.VISIBLE);
        functionAdapter.setEditable(!isEditMode);
        selectAdapter.setEditable(!isEditMode);
        selectAdapter.notifyDataSetChanged();
        functionAdapter.notifyDataSetChanged();
        updateCommonlyCount(selectedItems.size());
    }

    /**
     * Returns the display width in pixels, or 0 if anything fails, such as a context that is not
     * an Activity.
     */
    public int getScreenWidth(Context context) {
        try{
            DisplayMetrics outMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }catch (Exception e){
            return 0;
        }

    }

    private void onSelectedCountChanged(int count) {
    }

    private void handleItemClick(CommonlyAppItem model) {
        appListPresenter.uploadLocation();

        this.selectedItem = model;
        // Two items are matched by their literal names before any other check: "更多" opens a new
        // copy of this screen and "核酸查询" opens NucleicAcidQueryActivity.
        if ("更多".equals(model.getAppName())) {
            ActivityNavigator.startActivity(context,EditApplicationActivity.class);
            return;
        }

        if("核酸查询".equals(model.getAppName())){
            startActivity(new Intent(context, NucleicAcidQueryActivity.class));
            return;
        }

        // A guestAccess of 0 requires a non-empty token; null or any other value lets guests
        // through.
        if (model.getGuestAccess() != null && model.getGuestAccess() == 0) {
            // 如果不允许游客访问，则检查 token
            if (UserManager.getUserInfo() == null || TextUtils.isEmpty(UserManager.getUserInfo().getBgToken())) {
                startActivity(new Intent(context, LoginActivity.class));
                return;
            }
        }

        // A locationOrNot of 1 defers opening until both location permissions are granted; request
        // code 1000 is matched in onSucceed.
        if (model.getLocationOrNot() != null && model.getLocationOrNot() == 1) {
            AndPermission.with(this)
                    .requestCode(1000)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(this)
                    .start();
        } else {
            openItem();
        }
    }

    private void openItem(){
        // Dispatches on the item's system type; a type matching none of the three constants does
        // nothing.
        if (AppConstants.SYSTEM_TYPE_APP.equals(selectedItem.getSystemType())) {
            AppLauncher.openOrInstallApp(context, selectedItem);
        } else if (AppConstants.SYSTEM_TYPE_MINI_PROGRAM.equals(selectedItem.getSystemType())) {
            //检查微信是否安装
            boolean flag = AppLauncher.isAppInstalled(context, "com.tencent.mm");
            if(flag)AppLauncher.openMiniProgram(context, selectedItem.getPackageDomain(), selectedItem.getLinkUrl());
            else ToastUtils2.show(context,"请安装微信客户端");
        } else if (AppConstants.SYSTEM_TYPE_WEB.equals(selectedItem.getSystemType())) {
            if("社区通".equals(selectedItem.getAppName())){
                // For this one app name the page URL gets the token appended as a query parameter,
                // e.g. a link X becomes X?usmaCookie= followed by the token.
                String url = selectedItem.getLinkUrl()+"?usmaCookie="+HttpRequestFactory.getBgTokenValue();
                startActivity(new Intent(context, JSBridgeWebActivity.class)
                        .putExtra("title", selectedItem.getAppName())
                        .putExtra("url", url));
            }else {
                startActivity(new Intent(context, JSBridgeWebActivity.class)
                        .putExtra("title", selectedItem.getAppName())
                        .putExtra("url", selectedItem.getLinkUrl()));
            }
        }
    }

    // 根据tab名称 自动平滑 滚动到 recyclerView 对应的位置上
    private void scrollToTab(String checkedId) {
        //1，记录可视item的开始结束位置
        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        // Both are -1 when the grid has no laid-out items, in which case nothing is scrolled.
        int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
        //2，找到该tab对应的标题项并滚动过去
        if (firstVisibleItemPosition == -1 || lastVisibleItemPosition == -1) {
            return;
        }
        for (int i = 0; i < allItems.size(); i++) {
            // Title rows carry the tab names, so the match finds the section's title row; every
            // matching row triggers a scroll.
            if (allItems.get(i).getAppName().equals(checkedId)) {
                scrollToPosition(typeServiceRecycler, i);
            }
        }
    }

    private void scrollToPosition(RecyclerView recyclerView, int position) {
        // Positions of the first and last attached children decide between the three cases below.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (position < firstItem) {  //如果跳转位置在第一个可见项之前,直接滚动到该位置
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {   //如果要跳转的位置已经可见，滚动到可跳转的指定位置
            // Example: first visible 10, target 13 gives offset 3, and scrolling by that child's
            // top brings the title to the grid's top edge.
            int offset = position - firstItem;
            if(offset >= 0 && offset < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(offset).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // Beyond the last visible row the grid smooth-scrolls until the target comes into
            // view.
            recyclerView.smoothScrollToPosition(position);
        }
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try{
                //2，判断滚动的状态是否停止滚动了
                if (pendingScrollToTop && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScrollToTop = false;
                    // 滚动停止后，按第一项的位置修正偏移
                    View fristView = gridLayoutManager.findViewByPosition(0);
                    if (fristView != null) {
                        recyclerView.scrollBy(0, fristView.getTop());
                    }
                }
                // 标记正在滚动
                isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING;
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 3，如果滚动发生在手动拖拽或惯性滑动阶段，则根据第一个可见项选中对应分类的tab
            if (isScrolling) {
                // At position 0 nothing changes; otherwise the last title at or before the first
                // visible position wins, e.g. titles at 0 and 9 with position 12 give the title at
                // 9.
                int size = gridLayoutManager.findFirstVisibleItemPosition();
                if (size > 0) {
                    String title = currentTabName;
                    for (int i = 0; i < size+1; i++) {
                        if (allItems.get(i).isTitle()) {
                            title = allItems.get(i).getAppName();
                        }
                    }
                    // 选中当前滑动到的 tab
                    selectTab(title);
                }
            }
        }
    };
    // 选中指定标题的 Tab
    private void selectTab(String title) {
        try{
            // Both indices are read before currentTabName is overwritten, so dx reflects the move
            // from the old tab to the new one.
            int currentIndex = tabNames.indexOf(currentTabName);
            int targetIndex = tabNames.indexOf(title);
            currentTabName = title;

            if (targetIndex != -1) {
                // Example: from index 1 to 3 with 120-pixel tabs the strip scrolls 240 pixels
                // right; it assumes equal tab widths.
                int dx = (targetIndex-currentIndex)* computeTabWidth();
                RadioButton radioButton = (RadioButton) rgTab.getChildAt(targetIndex);
                // Detaching the listener keeps this scroll-driven check from calling scrollToTab
                // back on the grid.
                radioButton.setOnCheckedChangeListener(null); // 移除监听器
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(tabCheckListener); // 重新绑定
                horizonLScrollView.scrollBy(dx, 0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private int computeTabWidth(){
        // Divides the group's width evenly among its buttons, e.g. 600 pixels over 5 tabs gives
        // 120. Before layout the width is 0, so nothing is cached and it is measured again next
        // time.
        if(tabWidth==0){
            if(rgTab==null||rgTab.getChildCount()==0){
                return tabWidth;
            }
            int parentWidth = rgTab.getWidth();
            tabWidth=parentWidth/rgTab.getChildCount();
        }
        return tabWidth;
    }

    private void loadCommonlyApps(){
        // No stored full list triggers a tab request; a stored one is shown at once and the
        // chosen list is always requested from the presenter.
        if(appDataManager.getAllApps()==null){
            ((AppPresenter) presenter).loadTabs();
        }
        List<CommonlyAppItem> list = appDataManager.getAllApps();
        if(list!=null){
            // Appends to the current contents, which are empty when called from init.
            allItems.addAll(list);
            functionAdapter.notifyDataSetChanged();
            buildTabs();
        }
        ((AppPresenter) presenter).loadCommonlyApps();
    }

    private void updateCommonlyCount( int number){
        // Shows the chosen count against the fixed limit of seven, e.g. 3 gives "常用应用（3/7)".
        applicationCommonly.setText("常用应用（" + number + "/7)");
    }

    private void buildTabs() {
        if (allItems == null) return;
        try{
            if(allItems!=null&&allItems.size()>0){
                rgTab.removeAllViews();  // 清除旧的 RadioButton
                // Starting from the first item's name means checking the first tab below matches
                // currentTabName, so tabCheckListener does not scroll.
                currentTabName = allItems.get(0).getAppName();
                int padding = SizeUtils.dpToPx(this,20);
                int count = allItems.size();
                isFirstTab = true; // 重置标志位
                for (int i = 0; i < count; i++) {
                    CommonlyAppItem model = allItems.get(i);
                    // One radio button is added per title row, in list order, so tab order follows
                    // section order.
                    if (model.isTitle()) {
                        tabNames.add(model.getAppName());
                        RadioButton radioButton = new RadioButton(this);
                        if(isFirstTab){
                            // The first tab gets no left padding and every later one 20dp, spacing
                            // the tabs apart inside the strip.
                            radioButton.setPadding(0, 0, 0, 0);
                            isFirstTab = false;
                        }else {
                            radioButton.setPadding(padding,0, 0, 0);
                        }
                        radioButton.setButtonDrawable(null);
                        radioButton.setGravity(Gravity.CENTER);
                        radioButton.setText(model.getAppName());
                        // The tag holds the title row's position in allItems.
                        radioButton.setTag(i); // 保存原始位置
                        radioButton.setTextSize(Dimension.SP,13);
                        try {
                            ColorStateList ColorStateList = getResources().getColorStateList(R.color.radio_button_text_color);            // 设置文字颜色（使用选择器）
                            radioButton.setTextColor(ColorStateList);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.timeline_bg);          // 设置底部 drawable
                        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                        radioButton.setOnCheckedChangeListener(tabCheckListener); // 设置选中监听器，统一处理
                        rgTab.addView(radioButton);
                    }
                }
                // 默认选中第一个
                RadioButton firstRB = (RadioButton) rgTab.getChildAt(0);
                firstRB.setChecked(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 统一的选中监听器（避免对每个按钮单独设置）
    private final CompoundButton.OnCheckedChangeListener tabCheckListener =new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                int position =(int) buttonView.getTag();
                String title = buttonView.getText().toString();
                // Acts only on a check of a tab other than the current one; uncheck events from
                // the group and re-checks of the same tab are ignored.
                if (!currentTabName.equals(title) && isChecked) {
                    currentTabName = title;
                    scrollToTab(currentTabName);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    // 响应需要动态权限的 API
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        // Only the location request from handleItemClick uses code 1000; it opens the stored
        // selectedItem.
        if (requestCode == 1000) {
           openItem();
        }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // Any denial shows the permission library's default dialog pointing to the app settings.
        AndPermission.defaultSettingDialog(this, requestCode).show();
    }


}
