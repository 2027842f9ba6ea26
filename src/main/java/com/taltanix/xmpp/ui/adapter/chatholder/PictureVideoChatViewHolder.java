/*
 * Binds an image or video message. It holds a cover loaded through DrawableHelper, a video marker
 * shown on demand, and a progress bar driven by a status code. The caller sets listeners, the tag
 * and the state after construction.
 */
package com.taltanix.xmpp.ui.adapter.chatholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.sdk.R;

public class PictureVideoChatViewHolder extends BaseChatViewHolder {
    private ImageView chatItemCover;
    private ImageView chatItemVideo;
    private ProgressBar progressBar;

    public PictureVideoChatViewHolder(Context context, ViewGroup parent, boolean isBelongOneself, int viewType) {
        super(context, parent, isBelongOneself, viewType);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.xmpp_view_chat_item_picture_video, parent, false);

        chatItemCover = view.findViewById(R.id.chat_item_cover);
        chatItemVideo = view.findViewById(R.id.chat_item_video);
        progressBar = view.findViewById(R.id.chat_image_progress);

        setContainView(view);
        mConvertView.setTag(this);
    }

    public void setChatItemCoverClickListener(View.OnClickListener onClickListener) {
        chatItemCover.setOnClickListener(onClickListener);
    }

    public void setChatItemCoverLongClickListener(View.OnLongClickListener onLongClickListener) {
        chatItemCover.setOnLongClickListener(onLongClickListener);
    }

    public void setChatItemCoverSource(String url, long mid) {
        // Match the URL scheme to the server's SSL setting
        if (SettingManager.getInstance().useSSL()) {
            if (url.startsWith("http:")) {
                url = url.replace("http:", "https:");
            }
        } else {
            if (url.startsWith("https:")) {
                url = url.replace("https:", "http:");
            }
        }
        DrawableHelper.loadVersionedFileImage(chatItemCover, url, mid, R.drawable.default_pic);

    }

    /**
     * Stores the value under the R.id.image_tag key, so it does not clash with the view's plain
     * tag.
     */
    public void setChatItemCoverTag(int tab) {
        chatItemCover.setTag(R.id.image_tag, tab);
    }

    /**
     * Status 0 shows the bar at the given progress. Any other status hides it and ignores
     * progress.
     */
    public void setProgressBarProgress(int status, int progress) {
        if (0 == status) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setVideoVisible(boolean visible) {
        if (visible) {
            chatItemVideo.setVisibility(View.VISIBLE);
        } else {
            chatItemVideo.setVisibility(View.GONE);
        }
    }
}
