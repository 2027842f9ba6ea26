/*
 * Invisible picker screen behind SelectionCreator.forResult. It opens the system picker for the
 * chosen media types (several items when more than one may be picked), offering the camera too
 * when capture is on, and answers its caller in Matisse's extras: the picked items' addresses and
 * local paths (at most maxSelectable), or the path of the photo or video the camera wrote.
 */
package com.evridex.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.evridex.matisse.CaptureMode;
import com.evridex.matisse.Matisse;
import com.evridex.matisse.MimeType;
import com.evridex.matisse.internal.entity.SelectionSpec;
import com.evridex.selectalbum.bean.FileItem;
import com.evridex.selectalbum.utils.AlbumPicker;
import com.evridex.selectalbum.utils.CaptureHelper;

import java.io.File;
import java.util.ArrayList;

public class MatisseActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAPTURE_PATH = "capture_path";
    private String capturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString(STATE_CAPTURE_PATH);
            return;
        }
        SelectionSpec spec = SelectionSpec.getInstance();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        boolean images = true;
        boolean videos = true;
        String[] types = new String[spec.mimeTypeSet == null ? 0 : spec.mimeTypeSet.size()];
        int i = 0;
        for (MimeType type : spec.mimeTypeSet == null ? new ArrayList<MimeType>() : spec.mimeTypeSet) {
            types[i++] = type.getMimeTypeName();
            images &= type.isImage();
            videos &= !type.isImage();
        }
        pick.setType(types.length == 0 ? "*/*" : images ? "image/*" : videos ? "video/*" : "*/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxSelectable > 1);
        Intent chooser = Intent.createChooser(pick, null);
        if (spec.capture) {
            boolean video = spec.captureMode == CaptureMode.Video;
            File dir = getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = getFilesDir();
            }
            dir.mkdirs();
            File file = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            capturePath = file.getAbsolutePath();
            Intent camera = CaptureHelper.captureIntent(this,
                    video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE, file);
            if (video && spec.durationFilter != null) {
                camera.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) (spec.durationFilter.getMaxDurationMs() / 1000));
            }
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAPTURE_PATH, capturePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        SelectionSpec spec = SelectionSpec.getInstance();
        Intent result = new Intent();
        if (capturePath != null && new File(capturePath).length() > 0) {
            result.putExtra(spec.captureMode == CaptureMode.Video
                    ? Matisse.EXTRA_RESULT_RECORD_PATH : Matisse.EXTRA_RESULT_CAPTURE_PATH, capturePath);
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && i < Math.max(spec.maxSelectable, 1); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> paths = new ArrayList<>();
            ArrayList<Uri> kept = new ArrayList<>();
            for (Uri uri : uris) {
                FileItem item = AlbumPicker.toFileItem(this, uri);
                if (item != null && (spec.durationFilter == null || spec.durationFilter.accepts(videoDuration(item.getPath())))) {
                    kept.add(uri);
                    paths.add(item.getPath());
                }
            }
            result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, kept);
            result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Length of a video file in milliseconds, 0 when it cannot be read (e.g. a picture).
     */
    private static long videoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
