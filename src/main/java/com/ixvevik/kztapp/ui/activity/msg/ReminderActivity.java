/*
 * Hosts the reminder categories as tabs above a ViewPager of ReminderFragment pages. init sets the
 * title and asks ReminderPresenter for the category list. showReminderTabs stores the categories
 * and saves their titles through CommonlyAppStore. If the list is not empty, setupTabs reads the
 * saved items back, rebuilds the tabs and fragments, and links the tab bar to the pager. Tab
 * names, saved items and fragments all follow the order of the returned list.
 */
package com.ixvevik.kztapp.ui.activity.msg;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.NewsTypeItemInfo;
import com.ixvevik.kztapp.bean.result.ReminderTabInfo;
import com.ixvevik.kztapp.c.request.presenter.ReminderPresenter;
import com.ixvevik.kztapp.c.view.ReminderView3;
import com.ixvevik.kztapp.util.CommonlyAppStore;
import com.ixvevik.kztapp.ui.adapter.ReminderAdapter;
import com.ixvevik.kztapp.ui.fragment.ReminderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe: 温馨提示tab容器页
 */


public class ReminderActivity extends BaseMvpActivity<ReminderView3, ReminderPresenter> implements ReminderView3 {
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.tab_news)
    TabLayout tabNews;
    @BindView(R.id.common_left_iv)
    ImageView commonLeftIv;
    @BindView(R.id.news_pager)
    ViewPager newsPager;

    /**
     * showReminderTabs uses this store, so it must be set before the tab response is delivered.
     */
    private CommonlyAppStore tabHelper;

    private ReminderAdapter newsAdapter;

    /**
     * Holds a position and title for each category. It is filled from the response and then
     * replaced by what the store returns in setupTabs.
     */
    private final List<NewsTypeItemInfo> typeItems = new ArrayList<>();


    List<Fragment> fragments;
    private final String[] tabNames = {"天气通知", "活动通知", "服务通知", "账户通知", "生命通知", "文明通知"};

    /**
     * Titles in response order, passed to ReminderAdapter as page titles. A later response would
     * append to this list rather than replace it.
     */
    private List<String> tabNameList = new ArrayList<>();

    /**
     * Every response is appended here. setupTabs takes each fragment's id from this list at the
     * same index as its tab.
     */
    List<ReminderTabInfo> tabInfos = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_reminder;
    }

    @OnClick({ R.id.common_left_iv})
    public void onViewClicked() {

        finish();
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        commonTitleTv.setText("温馨提示");
        presenter.loadReminderTabs();
         tabHelper = new CommonlyAppStore(this);

    }

    @Override
    public ReminderPresenter getPresenter() {
        return new ReminderPresenter();
    }

    public ReminderView3 asView() {
        return this;
    }

    @Override
    public ReminderView3 getView() {
        return this;
    }



    @Override
    public void showReminderTabs(List<ReminderTabInfo> reminderTabInfos) {
        tabInfos.addAll(reminderTabInfos);

        // For example, a response of categories A and B gives the items (0, A) and (1, B), and the
        // title list A, B.
        for (int i = 0; i < tabInfos.size(); i++) {
            typeItems.add(new NewsTypeItemInfo(i,tabInfos.get(i).getMsgKindTitle()));
            tabNameList.add(tabInfos.get(i).getMsgKindTitle());
        }
        // The items are saved before the emptiness check, so even an empty response is written to
        // the store.
        tabHelper.saveSelectedNews(typeItems);
        if (reminderTabInfos!=null&&reminderTabInfos.size()>0){
            // Tabs are built only for a non-empty response; otherwise a no-data toast is shown.
            setupTabs();
        }
        else {
            ToastUtils2.showToast(this, "暂无数据！");
        }

    }

    @Override
    public void showReminderTabError(String msg) {
        ToastUtils2.showToast(this, msg);
    }

    @Override
    public void onError(String message) {
    }


    private void setupTabs() {
        // typeItems is refilled from the store, so tab labels come from the saved items while
        // fragment ids still come from tabInfos at the same index.
        typeItems.clear();
        typeItems.addAll(tabHelper.getSelectedNews());

        tabNews.removeAllTabs();
        fragments = new ArrayList<>();

        for (int i = 0; i < typeItems.size(); i++) {
            TabLayout.Tab tab = tabNews.newTab();
            tabNews.addTab(tab.setText(typeItems.get(i).getTypeName()));
            // Each fragment receives its category id through its constructor.
            fragments.add(new ReminderFragment(tabInfos.get(i).getId()));
        }
        int count = tabNews.getTabCount();
        // Up to four tabs share the width in fixed mode; five or more scroll. For example, six
        // categories give a scrolling bar.
        if (count <= 4) {
            tabNews.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabNews.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        tabNews.getTabAt(0).select();

        // The adapter receives the fragments and titles in the same order, so page i shows
        // category i.
        newsAdapter = new ReminderAdapter(getSupportFragmentManager(), fragments,tabNameList);
        newsPager.setAdapter(newsAdapter);
        newsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps tab and
        // page selection in step, so the visible labels come from tabNameList.
        tabNews.setupWithViewPager(newsPager);
    }
}
