package com.taltanix.xmpp.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.xmpp.event.UpdateFileMessageDownloadStatusEvent;
import com.taltanix.mpublic.bean.xmpp.event.UpdateFileMessagePathEvent;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/chat/activity/playVideo")
public class PlayVideoActivity extends BaseActivity {


    private static final Logger log = LoggerFactory.getLogger(PlayVideoActivity.class.getName());

    private String videoPath;
    private TextView progressText;
    private String messageId;
    /**
     * Taken from the intent's state extra for local files and set to 1 after a finished download;
     * it is sent in UpdateFileMessageDownloadStatusEvent.
     */
    private int downloadState;

    /**
     * Touches views, so it must run on the UI thread, which is why the completion callback posts
     * it there.
     */
    private void playVideo() {

        MediaController mc = new MediaController(PlayVideoActivity.this);
        VideoView video = (VideoView) findViewById(R.id.playvideo_video);
        video.setMediaController(mc);
        video.setVideoPath(videoPath);
        video.start();
        video.requestFocus();
        progressText.setVisibility(View.GONE);
        findViewById(R.id.playvideo_progbar).setVisibility(View.GONE);
    }

    private void downloadVideo() {

        // The download source comes from the remote_url extra, not from videoPath, which is where
        // the file is written.
        String url = getIntent().getStringExtra("remote_url");

        Api.getApiConversation().startDownload(url, videoPath, new TransferListener() {
            @Override
            public void onProgress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressText.setText(progress + "%");
                    }
                });
            }

            @Override
            public void onCancel() {

                log.error("download chat video file fail");
                // 显示下载失败提示
                UiUtils.showCenterToast(getString(R.string.xmpp_download_video_file_fail));
            }

            @Override
            public void onComplete(String filePath) {
                // Only a completion for the path this screen waits on triggers playback; any other
                // filePath is ignored.
                if (PlayVideoActivity.this.videoPath.equals(filePath)) {
                    PlayVideoActivity.this.downloadState = 1;
                    EventBus.getDefault().post(new UpdateFileMessageDownloadStatusEvent(PlayVideoActivity.this.messageId, PlayVideoActivity.this.downloadState));

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            playVideo();
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmpp_activity_playvideo);

        videoPath = getIntent().getStringExtra("PATH");
        messageId = getIntent().getStringExtra("message_id");
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showLong(R.string.txt_play_url_is_null);
            finish();
            return;
        }
        // Looked up before any download starts, since the progress callback writes into it.
        progressText = (TextView) findViewById(R.id.playvideo_text);
        if (videoPath.startsWith("http://")) {
            // Example: a last segment "my%20clip.mp4" decodes to "my clip.mp4" and is split at its
            // last dot into "my clip" and "mp4" for getUniqueFilePath.
            String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
            fileName = Uri.decode(fileName);
            int dotIndex = fileName.lastIndexOf(".");
            videoPath = CommonUtils.getUniqueFilePath(dotIndex < 0 ? fileName : fileName.substring(0, dotIndex),
                    dotIndex < 0 ? "" : fileName.substring(dotIndex + 1));

            // Posted before downloading so holders of this message id can record the local path
            // the file will be saved to.
            EventBus.getDefault().post(new UpdateFileMessagePathEvent(messageId, videoPath));
            downloadVideo();

        } else {
            downloadState = getIntent().getIntExtra("state", 0);
            if (downloadState == 2) {
                downloadVideo();
            } else {
                playVideo();
            }
        }
        findViewById(R.id.back).setOnClickListener(v -> {
            onBackClick(v);
        });

    }
    private void onBackClick(View v) {
        finish();
    }
}
