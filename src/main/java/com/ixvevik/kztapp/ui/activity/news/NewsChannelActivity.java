/*
 * Lets the user edit the selected news channels in a three-column grid backed by one flat list of
 * mixed rows. init builds that list in order: a full-width title row, the saved selected channels,
 * a full-width edit-title row, then a fixed set of candidate channels. The adapter gets index
 * bounds into this list, and ItemDragCallback adds drag support. When the adapter reports a
 * change, item decorations are recomputed. Submit saves the adapter's channels through
 * CommonlyAppStore and closes; cancel only closes.
 */
package com.ixvevik.kztapp.ui.activity.news;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.SizeUtils;
import com.evridex.component.util.StatusBarUtils;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.NewsChannelBean;
import com.ixvevik.kztapp.bean.result.NewsTypeItemInfo;
import com.ixvevik.kztapp.util.CommonlyAppStore;
import com.ixvevik.kztapp.ui.adapter.NewsChannelAdapter;
import com.ixvevik.kztapp.weight.GridSpacingItemDecoration;
import com.ixvevik.kztapp.weight.ItemDragCallback;

import java.util.ArrayList;
import java.util.List;

/***
 * 新闻栏目
 *
 */
public class NewsChannelActivity extends BaseMvpActivity implements ErrorView, NewsChannelAdapter.ChannelChangeListener{
    @BindView(R.id.news_channel_cancel)
    TextView newsChannelCancel;
    @BindView(R.id.news_channel_title)
    TextView newsChannelTitle;
    @BindView(R.id.news_channel_submit)
    TextView newsChannelSubmit;
    @BindView(R.id.news_channel_recycler)
    RecyclerView newsChannelRecycler;

    /**
     * Supplies the saved selection in init and stores the new one on submit.
     */
    private CommonlyAppStore channelManager;
    private NewsChannelAdapter channelAdapter;
    /**
     * Holds rows of every kind in display order. getSpanSize indexes into it, so it must match the
     * adapter's positions.
     */
    private List<NewsChannelBean> channelList = new ArrayList<>();
    /**
     * These candidate channels are always offered in the lower section, whatever the saved
     * selection.
     */
    private String[] channelTitles = new String[]{"旅游环境", "文化活动", "为群众办实事", "医疗援疆",
            "基础建设", "医疗服务", "教学动态", "应急专题"};

    @Override
    public ErrorView getView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorWhite));
        channelManager = new CommonlyAppStore(context);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Header rows use span 3 and channel rows span 1, so a header fills a whole row
                // and three channels share one.
                return channelList.get(i).getSpanSize();
            }
        });
        newsChannelRecycler.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setMoveDuration(300);
        // Removals appear at once, while moves animate over 300 ms.
        itemAnimator.setRemoveDuration(0);
        newsChannelRecycler.setItemAnimator(itemAnimator);

        NewsChannelBean channelBean = new NewsChannelBean();
        channelBean.setLayoutId(R.layout.item_news_channel_title);
        channelBean.setSpanSize(3);
        channelList.add(channelBean);
        List<NewsTypeItemInfo> selectedChannels = channelManager.getSelectedNews();
        for (int i = 0; i < selectedChannels.size(); i++) {
            // Saved channels become one-column rows; they differ from the candidate rows only in
            // the last constructor flag.
            channelList.add(new NewsChannelBean(selectedChannels.get(i).getTypeName(),
                    1, R.layout.item_news_channel, true, true));
        }
        channelBean = new NewsChannelBean();
        channelBean.setLayoutId(R.layout.item_news_channel_edit_title);
        channelBean.setSpanSize(3);
        channelList.add(channelBean);
        List<NewsChannelBean> allChannelList = new ArrayList<>();
        for (String title : channelTitles) {
            allChannelList.add(new NewsChannelBean(title, 1, R.layout.item_news_channel, true, false));
        }
        // An empty list handed to the adapter; nothing here adds to it.
        final List<NewsChannelBean> mysql = new ArrayList<>();
        channelList.addAll(allChannelList);
        channelAdapter = new NewsChannelAdapter(this, channelList, allChannelList, mysql);
        channelAdapter.setFixedEndIndex(1);
        // The bounds index into channelList. With 4 saved channels, the selected rows are 1 to 4
        // (end index 4), the edit title is 5 and the eight candidates are 6 to 13.
        channelAdapter.setSelectedEndIndex(selectedChannels.size());
        channelAdapter.setEditing(true);
        channelAdapter.setChangeListener(this);
        newsChannelRecycler.setAdapter(channelAdapter);

        // 按屏幕宽度计算网格的水平间距
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Splits the space left by three 70dp cells into four equal gaps. On a 1080 px screen at
        // 3x density: (1080 - 210 * 3) / 4 = 112 px.
        int hSpace = (width - (SizeUtils.dp2px(this, 70) * 3)) / 4;
        newsChannelRecycler.addItemDecoration(new GridSpacingItemDecoration(3, hSpace, true));

        // Attaches the drag callback, which wraps the adapter, to touch events on the grid.
        ItemDragCallback callback = new ItemDragCallback(channelAdapter, 2);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(newsChannelRecycler);


    }

    @Override
    public void onChannelsChanged() {
        // Spacing depends on each item's position, so the decorations are redrawn after the
        // adapter reports a change.
        newsChannelRecycler.invalidateItemDecorations();
    }

    @OnClick({R.id.news_channel_cancel, R.id.news_channel_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.news_channel_submit:
                // 保留选中新闻
                List<NewsChannelBean> selectedChannels = channelAdapter.getChannels();
                // Saves the channels the adapter returns, in the adapter's current order.
                channelManager.saveSelectedNewsChannels(selectedChannels);
            // There is no break after saving, so submit falls through to finish just like cancel.
            case R.id.news_channel_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
