/*
 * Plays the video at the "videoPath" extra (a local path or an address) with the system's playback
 * controls. Unless "isNetworkPath" is set (a read-only view), a delete action answers the caller
 * with RESULT_OK and the "position" extra it was given, so the caller can drop that video.
 */
package com.evridex.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

public class VideoPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoPath = getIntent().getStringExtra("videoPath");
        boolean networkPath = getIntent().getBooleanExtra("isNetworkPath", false);
        int position = getIntent().getIntExtra("position", -1);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (!networkPath) {
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            TextView delete = new TextView(this);
            delete.setText("删除");
            delete.setTextColor(Color.WHITE);
            delete.setPadding(pad, pad, pad, pad);
            delete.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("position", position));
                finish();
            });
            root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setContentView(root);
        if (videoPath != null) {
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(videoPath.contains("://") ? Uri.parse(videoPath) : Uri.fromFile(new File(videoPath)));
            videoView.start();
        }
    }
}
