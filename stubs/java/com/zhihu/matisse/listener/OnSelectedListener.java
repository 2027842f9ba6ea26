// Stand-in for com.zhihu.matisse.listener.OnSelectedListener (Matisse, not served): only the members this app calls.
package com.zhihu.matisse.listener;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
