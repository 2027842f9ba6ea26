/*
 * Shows a list of NewsZxInfo items as news rows in a RecyclerView. createHolder inflates one row
 * per holder, and FrontNewsHolder.bind fills in the title, read count, an optional picture and a
 * relative publish time. The context and click listener given to the constructor are kept in
 * fields so that holders can use them. A row tap goes through NewsClickListener, which reads
 * newsItemClickListener back through the holder's adapter reference.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evridex.component.adapter.BaseRvAdapter;
import com.evridex.component.adapter.BaseRvHolder;
import com.evridex.component.adapter.ItemClickListener;
import com.evridex.component.util.DateUtils;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.NewsZxInfo;
import com.ixvevik.kztapp.util.ImageUtils;
import com.ixvevik.kztapp.util.TimeFormatter;

import java.text.ParseException;
import java.util.List;

/**
 * description：  首页资讯的适配器
 */
public class FrontNewsOtherAdapter extends BaseRvAdapter<NewsZxInfo> {


    /**
     * Passed to every holder that createHolder builds.
     */
    private final Context holderContext;
    /**
     * Package-visible so NewsClickListener can reach it through holder.adapter. It may be null,
     * and that listener checks for null before calling it.
     */
    final ItemClickListener newsItemClickListener;

    public FrontNewsOtherAdapter(Context context, List<NewsZxInfo> newsList,
                                 ItemClickListener itemClickListener) {
        super(context, newsList, itemClickListener);
        this.holderContext = context;
        this.newsItemClickListener = itemClickListener;
    }

    //创建ViewHolder
    @Override
    protected BaseRvHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, because RecyclerView adds the row view
        // itself. viewType is passed through unchanged.
        return new FrontNewsHolder(holderContext, inflater.inflate(R.layout.item_front_news_other, parent, false),viewType,newsItemClickListener);
    }
    //创建自定义的ViewHolder
    class FrontNewsHolder extends BaseRvHolder<NewsZxInfo> {
        @BindView(R.id.item_news_img)
        ImageView itemNewsImg;  //图片
        @BindView(R.id.item_news_title)
        TextView itemNewsTitle; //标题
        @BindView(R.id.item_news_data)
        TextView itemNewsData;  //时间
        @BindView(R.id.item_news_layout)
        RelativeLayout itemNewsLayout; //布局
        @BindView(R.id.item_news_read)
        TextView itemNewsRead; //阅读量

        // outer adapter, reached from NewsClickListener
        final FrontNewsOtherAdapter adapter = FrontNewsOtherAdapter.this;


        public FrontNewsHolder(Context context, View inflate, int viewType, ItemClickListener itemClickListener) {
                super(inflate,viewType,itemClickListener);
                // Must run after super so the five @BindView fields are set before bind first uses
                // them.
                ButterKnife.bind(this,inflate);
        }

        /**
         * Limits bind to API level 24 (VERSION_CODES.N) and above.
         */
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void bind(NewsZxInfo newsZxInfo, int position) {
            itemNewsTitle.setText(newsZxInfo.getNewsTitle());
            // A null read count shows only the label. For example, null gives "阅读量：" and 12 gives
            // "阅读量：12".
            itemNewsRead.setText("阅读量："+(newsZxInfo.getReadCount()!=null?newsZxInfo.getReadCount():""));
            // A null or empty picture path hides the image. Otherwise the image is shown and
            // loaded with a corner value of 3, but only when the source matches one of the two
            // known strings, each with its own host prefix.
            if (TextUtils.isEmpty(newsZxInfo.getNewsPicture())){
                itemNewsImg.setVisibility(View.GONE);
            }else{
                itemNewsImg.setVisibility(View.VISIBLE);
                if ("嗨克拉玛依".equals(newsZxInfo.getNewsResource())){
                    ImageUtils.loadRoundImage("https://news.example"+newsZxInfo.getNewsPicture(), itemNewsImg,3);
                }else if ("系统发布".equals(newsZxInfo.getNewsResource())){
                    ImageUtils.loadRoundImage("https://app.example"+newsZxInfo.getNewsPicture(), itemNewsImg,3);
                }else{
                    Glide.with(itemNewsImg.getContext()).clear(itemNewsImg);
                }
            }
            try {
                String formatStr = "yyyy-MM-dd HH:mm:ss";
                // The publish time must match this pattern exactly. A mismatch throws
                // ParseException, which is logged, and the date view is cleared.
                long milliseconds = DateUtils.parseMillis(newsZxInfo.getPublishTime(), formatStr);
                String publishtime = TimeFormatter.formatTime(milliseconds);
                itemNewsData.setText(publishtime);
            } catch (ParseException e) {
                e.printStackTrace();
                itemNewsData.setText("");
            }
            // A new listener is created on every bind so it carries the current item and position,
            // not those of a recycled row.
            itemNewsLayout.setOnClickListener(new NewsClickListener(this,newsZxInfo,position));

        }
    }
}
