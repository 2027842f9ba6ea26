/*
 * Binds announcement summaries to rows: title, author and a relative publish time, greyed out once
 * read, plus a cover image loaded with Glide. The adapter owns one list, registered as its data in
 * the constructor. refreshData copies the caller's items into it and notifies, so later changes to
 * the caller's list don't reach the rows until refreshData runs again.
 */
package com.taltanix.emergency.ui.announcement;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.utils.TimerUtils;
import com.taltanix.mpublic.bean.announcement.AnnouncementSimple;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnnouncementListAdapter extends BaseQuickAdapter {
    private List<AnnouncementSimple> simples = new ArrayList<>();
    private Context context;

    public AnnouncementListAdapter(Context context) {
        super(R.layout.emergency_adapter_announcement);
        this.context = context;
        // This list instance stays the adapter's data for its whole life, which is why refreshData
        // edits it in place.
        setNewData(simples);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindAnnouncement(holder,(AnnouncementSimple) o);
    }

    public void refreshData(List<AnnouncementSimple> simples) {
        this.simples.clear();
        this.simples.addAll(simples);
        notifyDataSetChanged();
    }

    protected void bindAnnouncement(BaseViewHolder holder, AnnouncementSimple simple) {
        holder.setText(R.id.tv_title,simple.getTitle());
        holder.setText(R.id.tv_author,simple.getAuthorName());
        holder.setText(R.id.tv_time,TimerUtils.timeAgo(context,simple.getPublishTime()));
        // Read entries draw all three texts in a lighter grey, unread ones in a darker grey.
        if(simple.isRead()) {
            holder.setTextColor(R.id.tv_title,Color.parseColor("#BBBBBB"));
            holder.setTextColor(R.id.tv_author,Color.parseColor("#BBBBBB"));
            holder.setTextColor(R.id.tv_time,Color.parseColor("#BBBBBB"));
        } else {
            holder.setTextColor(R.id.tv_title,Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_author,Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_time,Color.parseColor("#333333"));
        }
        ImageView img = holder.getView(R.id.img_cover);
        RequestOptions options = new RequestOptions();
        GlideUrl glideUrl = null;
        if(!TextUtils.isEmpty(simple.getCoverPic())) {
            // The header supplier is called when Glide loads the image, so the request carries the
            // HttpManager headers current at that moment.
            glideUrl = new GlideUrl(simple.getCoverPic(), () -> {
                return getGlideHeaders();
            });
        }
        // With an empty cover path glideUrl stays null, and Glide then shows this placeholder,
        // since no error or fallback drawable is set.
        options.placeholder(R.drawable.emergency_ic_announcement_default);
        Glide.with(context).load(glideUrl).apply(options).into(img);
    }

    private static Map getGlideHeaders() {
        return HttpManager.getInstance().buildCommonHeaders();
    }
}
