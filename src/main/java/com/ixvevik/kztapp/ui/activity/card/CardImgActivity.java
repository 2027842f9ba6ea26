/*
 * Shows a full-screen pager of images whose URLs, and the starting index, come from the intent
 * extras. The title shows "position/total" and is kept in step with swipes through
 * currentPosition. The save and input buttons save the pager's child view of the page on screen
 * as an image. The input button first asks for watermark text in a dialog.
 * Because this screen has no presenter, getPresenter and getView return null.
 */
package com.ixvevik.kztapp.ui.activity.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.FileUtils2;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.view.WatermarkInfo;
import com.taltanix.mpublic.widget.PhotoViewPager;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.ui.adapter.CardImgDownloadAdapter;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;

import java.util.ArrayList;

public class CardImgActivity extends BaseMvpActivity  {
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.viewPager_photo)
    PhotoViewPager viewPagerPhoto;
    /**
     * Feeds the pager; it is created from urlList and this activity.
     */
    private CardImgDownloadAdapter adapter;
    private ArrayList<String> urlList;
    /**
     * Holds the index of the page on screen. It starts from the "currentPosition" extra and is
     * updated on every page selection.
     */
    private int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_img;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public ErrorView getView() {
        return null;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_175CFA));
        setupPhotoPager();
    }

    /**
     * Does nothing when there are no extras, which leaves the pager empty and the title unchanged.
     */
    private void setupPhotoPager() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            urlList = bundle.getStringArrayList("urlList");
            // getInt returns 0 when the key is missing, so the first page is shown by default.
            currentPosition = bundle.getInt("currentPosition");
            //用于展示图片
            adapter = new CardImgDownloadAdapter(urlList, this);
            viewPagerPhoto.setAdapter(adapter);
            // Passing false jumps straight to the start page without a scroll animation.
            viewPagerPhoto.setCurrentItem(currentPosition, false);
            // The page number shown is the index plus one. For example, currentPosition 2 with 5
            // URLs gives the counter "3/5".
            commonTitleTv.setText("照片预览（" + (currentPosition + 1) + "/" + urlList.size() + "）");
            viewPagerPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // currentPosition is updated before the title is rebuilt, so both the counter
                    // and any later save use the newly selected page.
                    currentPosition = position;
                    commonTitleTv.setText("照片预览（" + (currentPosition + 1) + "/" + urlList.size() + "）");
                }
            });
        }
    }


    private View getCurrentPageView() {
        View current = null;
        int target = viewPagerPhoto.getScrollX() + viewPagerPhoto.getPaddingLeft();
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < viewPagerPhoto.getChildCount(); i++) {
            View child = viewPagerPhoto.getChildAt(i);
            int distance = Math.abs(child.getLeft() - target);
            if (distance < best) {
                best = distance;
                current = child;
            }
        }
        return current;
    }

    @OnClick({R.id.save, R.id.input, R.id.back})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.save) {
            // Saves the pager's child view for the page on screen. The null means no watermark,
            // and "card" is passed as the last argument.
            FileUtils2.saveViewAsImage(context,getCurrentPageView(), null,"card");
        } else if (id == R.id.input) {
            // The dialog is created with an empty message, because its input field carries the
            // content.
            CommonDialog dialog = new CommonDialog(context, "提示", "");
            dialog.show();
            // showInputField is called after show(). The button texts and the callback are set
            // while the dialog is already visible.
            dialog.showInputField();
            dialog.setConfirmText("确定");
            dialog.setCancelText("取消");
            // The callback receives whether confirm was pressed, plus the dialog itself.
            dialog.setCallback((confirmed, d) -> {
                if (confirmed) {
                    String input = dialog.getInputText();
                    // Empty or whitespace-free blank input saves nothing. The input is only
                    // checked for emptiness, not trimmed.
                    if (!TextUtils.isEmpty(input)) {
                        // Wraps the typed text as the watermark for a second save of the same
                        // child view.
                        WatermarkInfo info = new WatermarkInfo(input);
                        FileUtils2.saveViewAsImage(context,getCurrentPageView(), info,"card");
                    }
                } else {
                    // Only the cancel path dismisses the dialog here.
                    d.dismiss();
                }
            });
        } else if (id == R.id.back) {
            finish();
        }
    }
}
