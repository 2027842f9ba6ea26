/*
 * Lists upload templates. Each row shows the template's name, title and description, plus a
 * horizontal strip of media-type icons that MediaTypeAdapter builds from the template's
 * topicMedias. Rows reuse a cached holder kept in the view's tag, and setTemplates swaps the whole
 * list and refreshes it.
 */
package com.taltanix.emergency.ui.upload.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltanix.base.utils.HorizontalListView;
import com.taltanix.mpublic.bean.UploadTopicMedia;
import com.taltanix.mpublic.bean.UploadTypeInfo;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class UploadTemplateAdapter extends BaseAdapter {

    /**
     * Read on every getCount and getView call and replaced wholesale by setTemplates; it must not
     * be null.
     */
    private List<UploadTypeInfo> templates;
    private Context context;
    Activity activity;
    private int selectedPosition = -1;	// 选中位置


    public UploadTemplateAdapter(Activity activity, Context context, List<UploadTypeInfo> templates) {
        this.templates = templates;
        this.context = context;
        this.activity = activity;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int i) {
        return templates.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TemplateViewHolder holder = null;
        // A null view means a fresh row: inflate it and cache its four child views in the tag. A
        // reused row takes them from the tag instead.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.upload_item_template, null);
            holder = new TemplateViewHolder();
            holder.templateName = (TextView) view.findViewById(R.id.template_name);
            holder.uploadTitle = (TextView) view.findViewById(R.id.template_upload_title);
            holder.uploadDes = (TextView) view.findViewById(R.id.template_upload_des);
            holder.mediaList = (HorizontalListView) view.findViewById(R.id.template_media_list);
            view.setTag(holder);
        } else {
            holder = (TemplateViewHolder) view.getTag();
        }
        // A template with null topicMedias gets an empty list, so its strip shows no icons instead
        // of failing in MediaTypeAdapter.getCount.
        List<UploadTopicMedia> medias = templates.get(i).topicMedias;
        if (medias == null) {
            medias = new ArrayList<>();
        }
        // A fresh MediaTypeAdapter is built on every getView, even for a reused row, so the strip
        // always matches the current template.
        MediaTypeAdapter mediaTypeAdapter = new MediaTypeAdapter(medias, context);
        holder.mediaList.setAdapter(mediaTypeAdapter);
        mediaTypeAdapter.notifyDataSetChanged();
        holder.templateName.setText(templates.get(i).name);
        holder.uploadTitle.setText(templates.get(i).title);
        holder.uploadDes.setText(templates.get(i).description);
        return view;
    }

    /**
     * Keeps the given list by reference rather than copying it, then asks the list view to redraw
     * every row.
     */
    public void setTemplates(List<UploadTypeInfo> templates) {
        this.templates = templates;
        this.notifyDataSetChanged();
    }

    public final class TemplateViewHolder {
        public TextView templateName;
        public TextView uploadTitle;
        public TextView uploadDes;
        public HorizontalListView mediaList;
    }
}
