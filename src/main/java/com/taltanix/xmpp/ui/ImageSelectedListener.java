/*
 * Shared single Matisse selection callback; onSelected discards the chosen URIs and paths, so
 * picking images triggers nothing through this listener.
 */
package com.taltanix.xmpp.ui;

import android.net.Uri;

import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.List;

public final class ImageSelectedListener implements OnSelectedListener {

    public static final ImageSelectedListener INSTANCE = new ImageSelectedListener();

    private ImageSelectedListener() {
        super();
    }

    @Override
    public void onSelected(List<Uri> uriList, List<String> pathList) {
    }

}
