/*
 * Inflates a shared title-bar layout into a transparent overlay holding a close icon, a title, a
 * right-hand text label and a flash toggle. Clicks on the three controls go to one
 * ScanActionMenuListener set through setOnScanActionMenuListener. The host swaps the flash icon
 * and hint with openLight and closeLight, shows or hides the toggle with isOpenLight, and applies
 * a BGScanConfig through setScanConfig. All views are looked up once in initView from the
 * constructor, so these methods are usable only after construction.
 */
package com.evridex.zxing.client.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridex.zxing.client.android.listener.ScanConfigListener;
import com.evridex.zxing.client.android.model.BGScanConfig;
import com.google.zxing.client.android.R;

public class MyScanActionMenuView extends FrameLayout {

    /**
     * Receives all three click events; while it is null, every click handler does nothing.
     */
    private ScanActionMenuListener onScanActionMenuListener;
    private LinearLayout zxing_lin_flash;
    private ImageView     zxing_iv_flash;
    private TextView      zxing_tv_flash;
    private TextView      tvRight;
    private BGScanConfig  scanConfig;

    public MyScanActionMenuView(Context context) {
        this(context, null);
    }

    public MyScanActionMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScanActionMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout directly to this FrameLayout, so
        // rootView is this view itself and the lookups below search its new children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_view, this);
        RelativeLayout    titleBarLayout     = (RelativeLayout) rootView.findViewById(R.id.common_container);
        // Clears the title bar's own background so whatever lies behind this view shows through.
        titleBarLayout.setBackgroundResource(R.color.zxing_transparent);

        zxing_lin_flash = (LinearLayout) rootView.findViewById(R.id.zxing_lin_flash);
        zxing_iv_flash = (ImageView) rootView.findViewById(R.id.zxing_iv_flash);
        zxing_tv_flash = (TextView) rootView.findViewById(R.id.zxing_tv_flash);


        ImageView titleCloseIv = (ImageView) rootView.findViewById(R.id.common_left_iv);
        TextView  titleTv      = (TextView) rootView.findViewById(R.id.common_title_tv);
        titleTv.setTextColor(getResources().getColor(R.color.zxing_white));
        titleTv.setText("扫一扫");
        tvRight = (TextView) rootView.findViewById(R.id.common_tv_right);
        // The right label starts out visible; only setScanConfig ever hides it.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.zxing_white));
        tvRight.setText("相册");

        zxing_lin_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScanActionMenuListener != null) {
                    onScanActionMenuListener.onLightClick();
                }
            }
        });

        titleCloseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScanActionMenuListener != null) {
                    onScanActionMenuListener.onClose();
                }
            }
        });

        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScanActionMenuListener != null) {
                    onScanActionMenuListener.onPhotoAlbumClick();
                }
            }
        });


    }

    /**
     * 开启灯光
     */
    public void openLight() {
        // Only the toggle's icon and hint change here. The view never tracks whether the light is
        // on, so these calls must match the caller's own light state.
        zxing_iv_flash.setImageResource(R.mipmap.ic_scan_close);
        zxing_tv_flash.setText("轻触关闭");
    }

    public void closeLight() {
        zxing_iv_flash.setImageResource(R.mipmap.ic_scan_open);
        zxing_tv_flash.setText("轻触照亮");
    }

    /**
     * INVISIBLE rather than GONE keeps the toggle's space in the layout, so neighbouring views
     * don't shift when it is hidden.
     */
    public void isOpenLight(boolean isOpen) {
        if (isOpen) {
            zxing_lin_flash.setVisibility(VISIBLE);
        } else {
            zxing_lin_flash.setVisibility(INVISIBLE);
        }
    }

    public void setOnScanActionMenuListener(ScanActionMenuListener onScanActionMenuListener) {
        this.onScanActionMenuListener = onScanActionMenuListener;
    }

    /**
     * The config is dereferenced at once, so null throws a NullPointerException. The right label
     * is only ever hidden here, never shown again, so a later config that enables the album leaves
     * it GONE.
     */
    public void setScanConfig(BGScanConfig scanScanConfig, ScanConfigListener scanConfigListener) {
        this.scanConfig = scanScanConfig;
        scanScanConfig.isShowLightController();
        boolean isShowPhotoAlbum = scanConfig.isShowPhotoAlbum();
        if (!isShowPhotoAlbum) {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * Click callbacks run on the UI thread, from the click handlers set up in initView.
     */
    public interface ScanActionMenuListener {
        void onLightClick();

        void onClose();

        void onPhotoAlbumClick();
    }
}
