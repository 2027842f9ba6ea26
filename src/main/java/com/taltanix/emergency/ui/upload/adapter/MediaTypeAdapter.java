/*
 * Supplies one icon per UploadTopicMedia entry of a list, choosing the drawable from the entry's
 * mediaType. Each row caches its ImageView in a holder kept in the view's tag, so reused rows skip
 * findViewById.
 */
package com.taltanix.emergency.ui.upload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taltanix.mpublic.bean.UploadTopicMedia;
import com.taltanix.sdk.R;

import java.util.List;

public class MediaTypeAdapter extends BaseAdapter {

    /**
     * Public and held by reference, so changes made through it show on the next getView; getCount
     * reads its size directly, so it must not be null.
     */
    public List<UploadTopicMedia> mediaList;
    private Context context;

    public MediaTypeAdapter(List<UploadTopicMedia> mediaList, Context context) {
        this.mediaList = mediaList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public Object getItem(int i) {
        return mediaList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MediaTypeViewHolder mediaTypeViewHolder;
        // A null view means a fresh row: inflate it and cache its ImageView in the tag. Otherwise
        // the cached holder is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.emergency_template_media_type_item,null);
            mediaTypeViewHolder = new MediaTypeViewHolder();
            mediaTypeViewHolder.mediaView = (ImageView) view.findViewById(R.id.media_view);
            view.setTag(mediaTypeViewHolder);
        }else {
            mediaTypeViewHolder = (MediaTypeViewHolder) view.getTag();
        }
        // A mediaType outside 0 to 3 sets no image, so a reused row keeps the icon it showed
        // before.
        switch (mediaList.get(i).mediaType){
            case 0://照片
                mediaTypeViewHolder.mediaView.setImageResource(R.drawable.emergency_template_pic);
                break;
            case 1://视频
                mediaTypeViewHolder.mediaView.setImageResource(R.drawable.emergency_template_video);
                break;
            case 2://音频
                mediaTypeViewHolder.mediaView.setImageResource(R.drawable.emergency_template_audio);
                break;
            case 3://文字
                mediaTypeViewHolder.mediaView.setImageResource(R.drawable.emergency_template_text);
                break;
        }
        return view;
    }



    public final class MediaTypeViewHolder {
        public ImageView mediaView;
    }
}
