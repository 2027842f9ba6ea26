package com.ixvevik.kztapp.api;

import com.ixvevik.kztapp.mvp.view.ReservedView;

public class ReservedRequest {

    public ReservedRequest(final ReservedView view) {
    }
}
