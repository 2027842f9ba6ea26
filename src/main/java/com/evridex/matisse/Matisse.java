/*
 * Entry of the media picker: Matisse.from(activity).choose(types) gives a SelectionCreator whose
 * forResult opens the picker. The obtain methods read its answer in onActivityResult: the picked
 * items' addresses and local paths, or the path of the photo (capture) or video (record) taken
 * with the camera instead; each is null when the answer holds no such part.
 */
package com.evridex.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_CAPTURE_PATH = "extra_result_capture_path";
    public static final String EXTRA_RESULT_RECORD_PATH = "extra_result_record_path";
    public static final String EXTRA_RESULT_CROP_PATH = "extra_result_crop_path";

    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }

    public static List<Uri> obtainResult(Intent data) {
        return data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    public static String obtainCapturePath(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_RESULT_CAPTURE_PATH);
    }

    public static String obtainRecordPath(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_RESULT_RECORD_PATH);
    }

    /**
     * Path of a cropped picture; the picker offers no cropping, so its answers hold none.
     */
    public static String obtainCropPath(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_RESULT_CROP_PATH);
    }
}
