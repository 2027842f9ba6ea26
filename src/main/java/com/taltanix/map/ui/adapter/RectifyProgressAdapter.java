/*
 * Shows rectification progress entries: the operator's avatar and name, a date, a description and
 * up to four photo thumbnails. Photo URLs are built from each entry's files and the CTP server
 * address, loaded through Glide with the common HTTP headers, and opened in PhotoViewActivity when
 * tapped. setProgresses refills the list given to the base adapter and redraws.
 */
package com.taltanix.map.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.net.base.EnumServer;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.map.feature.bean.RectifyProgress;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.widget.PhotoViewActivity;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RectifyProgressAdapter extends BaseQuickAdapter {

    private List<RectifyProgress> progresses = new ArrayList<>();

    public RectifyProgressAdapter() {
        super(R.layout.map_layer_rectify_progress_adapter);
        setNewData(progresses);
    }

    /**
     * Used as a lazy header source for GlideUrl, so the common headers are built when each image
     * request runs, not when the row is bound.
     */
    private static Map getRequestHeaders(){
        return HttpManager.getInstance().buildCommonHeaders();
    }

    protected void bindProgress(@NonNull BaseViewHolder baseViewHolder, RectifyProgress model) {
        // 加载操作人头像
        DrawableHelper.loadUrlImage((ImageView) baseViewHolder.getView(R.id.img_portrait),
                Api.getApiContacts().getHeadPicUrl(model.getOperationContactId()),
                0L, R.drawable.ico_headportrait);
        baseViewHolder.setText(R.id.tv_contact_name,model.getOperationContactName());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // getParam1 must hold epoch milliseconds as a decimal string; the parsed long goes to
        // DateFormat, which treats a Number as milliseconds.
        baseViewHolder.setText(R.id.tv_time,formatter.format(Long.parseLong(model.getParam1())));
        baseViewHolder.setText(R.id.tv_content, model.getHbtDesc());

        List<RectifyProgress.ProgressFile> files = model.getProgressFiles();
        ArrayList urls = new ArrayList();
        for (RectifyProgress.ProgressFile file : files){
            // Each URL joins the CTP base address, a fixed image path, the file's value and key,
            // and the HIDDEN_DANGER suffix, in that order.
            urls.add(HttpManager.getInstance().getHttpServerUrl(EnumServer.CTP.valueOf()) + "/pems/api/v2/facility/image/"
                    + file.getValue() + "/" + file.getKey() + "/HIDDEN_DANGER");
        }

        // With four or more files, tv_img_count is passed true and shows the total file count;
        // with fewer it is passed false.
        if (urls.size() >= 4){
            baseViewHolder.setGone(R.id.tv_img_count,true);
            baseViewHolder.setText(R.id.tv_img_count,String.valueOf(files.size()));
        } else {
            baseViewHolder.setGone(R.id.tv_img_count,false);
        }

        List<ImageView> imageViews = new ArrayList<>();
        imageViews.add((ImageView)baseViewHolder.getView(R.id.img_progress_1));
        imageViews.add((ImageView)baseViewHolder.getView(R.id.img_progress_2));
        imageViews.add((ImageView)baseViewHolder.getView(R.id.img_progress_3));
        imageViews.add((ImageView)baseViewHolder.getView(R.id.img_progress_4));
        // Shows one thumbnail per URL, up to the four fixed ImageViews; for example, two URLs show
        // the first two views and hide the last two.
        for (int i=0;i< imageViews.size(); i++){
            // A copy of i is needed because the click lambda can only capture an effectively final
            // variable.
            int index = i;
            ImageView v = imageViews.get(index);
            if (index < urls.size()){
                v.setVisibility(View.VISIBLE);
                GlideUrl glideUrl = new GlideUrl((String) urls.get(index), RectifyProgressAdapter::getRequestHeaders);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_announcement_default); // 默认图片
                RequestBuilder<Drawable> drawableTypeRequest = Glide.with(v.getContext()).load(glideUrl);
                // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache, so each
                // load goes back to the server.
                drawableTypeRequest.apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.NONE).into(v);
                // Every thumbnail passes the full URL list, so the viewer can page through all
                // photos, including those without a thumbnail.
                v.setOnClickListener(clickedView -> openPhotoViewer(urls, index, clickedView));
            } else {
                v.setVisibility(View.GONE);
            }
        }

    }

    public void setProgresses(List<RectifyProgress> progresses){
        this.progresses.clear();
        this.progresses.addAll(progresses);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindProgress(baseViewHolder, (RectifyProgress) o);
    }

    /**
     * Starts the viewer from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set;
     * URLS and CURRENT_POSITION are the extra keys it receives.
     */
    private static void openPhotoViewer(ArrayList urls, int index, View view){
        Intent intent = new Intent(Utils.getApp(), PhotoViewActivity.class);
        intent.putStringArrayListExtra("URLS", urls);
        intent.putExtra("CURRENT_POSITION", index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
