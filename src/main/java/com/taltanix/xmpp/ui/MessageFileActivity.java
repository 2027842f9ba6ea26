/*
 * Shows a file attached to a chat message, with one button that either downloads the file or opens
 * it. onCreate reads the path, message id, remote URL and state from the intent. The button's
 * OpenFileClickListener reads and rewrites these package-private fields and passes
 * downloadCallback to the download. The callback moves progress and results onto the UI thread; on
 * completion it records state 1 and posts an event so the message can be updated elsewhere.
 */
package com.taltanix.xmpp.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.xmpp.event.UpdateFileMessageDownloadStatusEvent;
import com.taltanix.sdk.R;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageFileActivity extends BaseActivity {
    private static final String TAG = MessageFileActivity.class.getSimpleName();

    static final Logger LOGGER = LoggerFactory.getLogger(MessageFileActivity.class.getName());

    private Button openButton;
    ProgressBar progressBar;
    String messageId;
    String filePath;
    String remoteUrl;
    /**
     * 2 means the file still has to be downloaded, and 1 is set when a download completes. The
     * intent default is 0, which is treated as openable.
     */
    int fileState;

    private final View.OnClickListener openClickListener = new OpenFileClickListener(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmpp_activity_file);
        progressBar = findViewById(R.id.file_progress);
        progressBar.setProgress(0);
        progressBar.setEnabled(false);

        filePath = getIntent().getStringExtra("PATH");
        messageId = getIntent().getStringExtra("message_id");

        Log.d(TAG, "即时消息点击查看文件--文件下载--path--" + filePath);

        TextView fileTitle = findViewById(R.id.file_title);
        TextView fileText = findViewById(R.id.file_name);

        // The title is the URL-decoded last path segment: ".../my%20notes.pdf" shows "my
        // notes.pdf".
        String fileName = Uri.decode(filePath.substring(filePath.lastIndexOf("/") + 1));

        fileTitle.setText(fileName);
        fileText.setText(fileName);

        fileState = getIntent().getIntExtra("state", 0);
        remoteUrl = getIntent().getStringExtra("remote_url");

        openButton = findViewById(R.id.file_open);
        openButton.setOnClickListener(openClickListener);

        if (filePath.startsWith("http://")) {
            openButton.setText(R.string.xmpp_download);
        } else if (fileState == 2) {
            openButton.setText(R.string.xmpp_download);
        } else {
            openButton.setText(R.string.xmpp_open_file);
        }
        findViewById(R.id.back).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * runOnUiThread lets the download report from any thread while view changes still happen on
     * the UI thread.
     */
    final TransferListener downloadCallback = new TransferListener() {
        @Override
        public void onProgress(int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(progress);
                }
            });
        }

        @Override
        public void onCancel() {
            // A cancelled download brings the button back so the user can try again, and shows the
            // failure toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    openButton.setVisibility(View.VISIBLE);
                    UiUtils.showCenterToast(getString(R.string.xmpp_download_file_fail));
                }
            });
        }

        @Override
        public void onComplete(String title) {
            // Completion only counts when the reported title equals filePath, which
            // OpenFileClickListener sets to the local target before starting the download.
            if (filePath.equals(title)) {
                fileState = 1;
                EventBus.getDefault().post(new UpdateFileMessageDownloadStatusEvent(messageId, 1));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openButton.setText(R.string.xmpp_open_file);
                        progressBar.setVisibility(View.GONE);
                        openButton.setVisibility(View.VISIBLE);
                    }
                });

            }
        }
    };
}
