/*
 * Builds a chat row for a file message. It fills a clickable file card with the file name, a
 * formatted size and an optional transfer progress bar. The card's background follows the bubble
 * side, and callers attach click handlers and a position tag to the card.
 */
package com.taltanix.xmpp.ui.adapter.chatholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltanix.base.utils.CommonUtils;
import com.taltanix.sdk.R;

public class FileChatViewHolder extends BaseChatViewHolder {
    private final RelativeLayout llFileChat;
    private final TextView tvFileName;
    private final ProgressBar fileProgressBar;
    private final TextView tvFileSize;

    public FileChatViewHolder(Context context, ViewGroup parent, boolean isLeft, int position) {
        super(context, parent, isLeft, position);
        View containerView = LayoutInflater.from(context).inflate(R.layout.xmpp_view_chat_item_file, parent, false);
        llFileChat = containerView.findViewById(R.id.ll_chat_file);
        // Left rows use the incoming bubble background and right rows the outgoing one.
        if (isLeft) {
            llFileChat.setBackgroundResource(R.drawable.chatfrom_bg);
        } else {
            llFileChat.setBackgroundResource(R.drawable.chatto_bg);
        }
        tvFileName = containerView.findViewById(R.id.chat_item_filename);
        fileProgressBar = containerView.findViewById(R.id.chat_file_progress);
        tvFileSize = containerView.findViewById(R.id.chat_item_fileSize);

        setContainView(containerView);
        mConvertView.setTag(this);
    }

    public void setFileNameText(String msg) {
        // The first four characters of msg are dropped. For example, "abcdreport.pdf" shows as
        // "report.pdf". A string shorter than 4 throws StringIndexOutOfBoundsException.
        String fileName = msg.substring(4);
        //文件名处理
        tvFileName.setText(fileName);
    }

    public void setLlFileChatClickListener(View.OnClickListener clickListener) {
        llFileChat.setOnClickListener(clickListener);
    }

    public void setLlFileChatLongClickListener(View.OnLongClickListener longClickListener) {
        llFileChat.setOnLongClickListener(longClickListener);
    }

    public void setLlFileChatTag(int position) {
        llFileChat.setTag(position);
    }

    public void setProgressBarProgress(int progressIndicate, int progress) {
        // Only ProgressBar.VISIBLE shows the bar and sets its progress. INVISIBLE or any other
        // value hides it as GONE, and the progress is not updated.
        if (progressIndicate == ProgressBar.VISIBLE) {
            fileProgressBar.setVisibility(progressIndicate);
            fileProgressBar.setProgress(progress);
        } else {
            fileProgressBar.setVisibility(ProgressBar.GONE);
        }
    }


    /**
     * The byte count is formatted by CommonUtils.formatFileSize before it is shown.
     */
    public void setTvFileSizeText(long size) {
        String fileTmpSize = CommonUtils.formatFileSize(size);
        tvFileSize.setText(fileTmpSize);
    }
}
