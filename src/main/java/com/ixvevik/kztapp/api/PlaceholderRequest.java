package com.ixvevik.kztapp.api;

import com.ixvevik.kztapp.mvp.view.PlaceholderView;

public class PlaceholderRequest {

    public PlaceholderRequest(final PlaceholderView view) {
    }
}
