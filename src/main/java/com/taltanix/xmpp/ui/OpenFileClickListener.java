package com.taltanix.xmpp.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.xmpp.event.UpdateFileMessagePathEvent;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.feature.utils.FileTypeUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击打开文件按钮的监听器
 */
class OpenFileClickListener implements android.view.View.OnClickListener {

    final MessageFileActivity activity;

    OpenFileClickListener(MessageFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        onOpenFileClick(this, paramView);
    }

    static final void onOpenFileClick(OpenFileClickListener openFileClickListener, android.view.View view) {
        if (openFileClickListener.activity.filePath.startsWith("http://")) {
            view.setVisibility(View.GONE);
            openFileClickListener.activity.progressBar.setVisibility(View.VISIBLE);

            //生成唯一的文件名
            String dFilePath = Uri.decode(openFileClickListener.activity.filePath.substring(openFileClickListener.activity.filePath.lastIndexOf("/") + 1));
            // The decoded name is split at its last dot into base and extension, so
            // "report.final.pdf" becomes "report.final" and "pdf", and the unique path keeps the
            // extension.
            int dotIndex = dFilePath.lastIndexOf(".");
            String fileName = dotIndex < 0 ? CommonUtils.getUniqueFilePath(dFilePath, "") : CommonUtils.getUniqueFilePath(dFilePath.substring(0, dotIndex), dFilePath.substring(dotIndex + 1));
            // Must be set before startDownload, because downloadCallback.onComplete only reacts
            // when the reported title equals this path.
            openFileClickListener.activity.filePath = fileName;
            EventBus.getDefault().post(new UpdateFileMessagePathEvent(openFileClickListener.activity.messageId, fileName));

            Api.getApiConversation().startDownload(openFileClickListener.activity.remoteUrl, openFileClickListener.activity.filePath,openFileClickListener.activity.downloadCallback);
        } else if (openFileClickListener.activity.fileState == 2) {
            view.setVisibility(View.GONE);
            openFileClickListener.activity.progressBar.setVisibility(View.VISIBLE);
            Api.getApiConversation().startDownload(openFileClickListener.activity.remoteUrl, openFileClickListener.activity.filePath,openFileClickListener.activity.downloadCallback);
        } else {
            //更新媒体库
            MediaScannerConnection.scanFile(openFileClickListener.activity, new String[]{openFileClickListener.activity.filePath}, null, null);

            Intent openFileIntent = new Intent();
            openFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openFileIntent.setAction(Intent.ACTION_VIEW);
            String type = FileTypeUtils.getMimeType(openFileClickListener.activity.filePath.substring(openFileClickListener.activity.filePath.lastIndexOf(".") + 1));
            openFileIntent.setDataAndType(Uri.fromFile(new File(openFileClickListener.activity.filePath)), type != null ? type : "*/*");
            try {
                openFileClickListener.activity.startActivity(openFileIntent);
            } catch (ActivityNotFoundException e) {
                MessageFileActivity.LOGGER.error("open file fail, activity not found");
                UiUtils.showCenterToast(openFileClickListener.activity.getString(R.string.xmpp_not_found_startup_activity));
            }
        }
    }
}
