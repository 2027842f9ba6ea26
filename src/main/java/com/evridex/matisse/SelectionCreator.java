/*
 * Options of one pick, written into the fresh SelectionSpec that choose starts: whether and what
 * the camera may take instead, how many items may be picked, two display options of the
 * picker and a video duration limit. forResult opens the picker; its answer reaches the
 * activity's onActivityResult under the given request code.
 */
package com.evridex.matisse;

import android.app.Activity;
import android.content.Intent;

import com.evridex.matisse.filter.VideoDurationFilter;
import com.evridex.matisse.internal.entity.SelectionSpec;
import com.evridex.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator capture(boolean enable, CaptureMode captureMode) {
        spec.capture = enable;
        spec.captureMode = captureMode;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        spec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator addFilter(VideoDurationFilter filter) {
        spec.durationFilter = filter;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity != null) {
            activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
        }
    }
}
