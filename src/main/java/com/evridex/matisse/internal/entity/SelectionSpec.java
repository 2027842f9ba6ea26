/*
 * The options of the current pick, shared by the picker screen and the caller: after a pick,
 * captureMode tells the caller whether photos or videos were asked for.
 */
package com.evridex.matisse.internal.entity;

import com.evridex.matisse.CaptureMode;
import com.evridex.matisse.MimeType;
import com.evridex.matisse.filter.VideoDurationFilter;

import java.util.Set;

public final class SelectionSpec {
    private static SelectionSpec instance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean capture;
    public CaptureMode captureMode;
    public int maxSelectable = 1;
    public boolean countable;
    public boolean showSingleMediaType;
    public VideoDurationFilter durationFilter;

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        return instance;
    }
}
