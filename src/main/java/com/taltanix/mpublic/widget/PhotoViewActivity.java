/*
 * Shows photos full screen in a pager. The URL list and the starting index come from the "URLS"
 * and "CURRENT_POSITION" intent extras, and each URL is displayed through PhotoImageAdapter. An
 * "n/total" label is updated whenever the selected page changes, and the back button acts like
 * system back.
 */
package com.taltanix.mpublic.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.widget.adapter.PhotoImageAdapter;
import com.taltanix.sdk.R;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PhotoViewActivity extends BaseActivity {
    private static final String TAG = PhotoViewActivity.class.getSimpleName();
    private static final Logger LOGGER = LoggerFactory.getLogger(PhotoViewActivity.class.getName());
    private PhotoViewPager photoViewPager;
    private TextView photoIndexText;
    private PhotoImageAdapter photoAdapter;
    private List<String> photoUrls;
    private int currentPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        photoViewPager = findViewById(R.id.view_pager_photo);
        findViewById(R.id.btn_back).setOnClickListener(this::onBackClicked);
        photoIndexText = findViewById(R.id.tv_photo_index);
        setupPager();
    }

    private void setupPager() {
        Intent intent = getIntent();
        // Defaults to the first photo. The label is 1-based, so position 2 with 5 URLs shows
        // "3/5".
        currentPosition = intent.getIntExtra("CURRENT_POSITION",0);
        // The URLS extra must be present, or the size call below throws NullPointerException.
        photoUrls = intent.getStringArrayListExtra("URLS");
        photoIndexText.setText((currentPosition + 1) + "/" + photoUrls.size());
        photoAdapter = new PhotoImageAdapter(photoUrls, this);
        photoViewPager.setAdapter(photoAdapter);
        // Passing false jumps straight to the starting photo without a scroll animation.
        photoViewPager.setCurrentItem(currentPosition,false);
        photoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps currentPosition and the label in step with the page the user swipes to.
                currentPosition = position;
                photoIndexText.setText((currentPosition + 1) + "/" + photoUrls.size());
            }
        });
    }

    private void onBackClicked(View v) {
        this.onBackPressed();
    }
}
