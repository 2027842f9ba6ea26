/*
 * Drop-down list of plain strings under an anchor, reusing the area popup layout with its
 * RecyclerView, dividers and touch-to-close setup. initViews builds everything once from the
 * constructor. Both public methods set the background and items on CommonPopupWindowAdapter and
 * show the window below the anchor if it is hidden. They differ only in whether a list of more
 * than five items gets its height capped. A tapped row reaches the listener from setListener as
 * its position.
 */
package com.ixvevik.kztapp.weight.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevik.kztapp.R;
import com.evridex.component.util.DensityUtils;
import com.ixvevik.kztapp.ui.adapter.CommonPopupWindowAdapter;
import com.ixvevik.kztapp.weight.SuperDividerItemDecoration;
import com.ixvevik.kztapp.weight.TriangleView;

public class CommonListPopupWindow extends PopupWindow {
    private final View anchor;
    private RecyclerView recyclerView;
    private TriangleView triangleView;
    private CommonPopupWindowAdapter adapter;
    private CommonListPopupWindow.OnCommonItemClickListener listener;
    /**
     * Multiplier on the anchor width. It is only read, once, in initViews, so the window width
     * stays the anchor width times 1.
     */
    private int widthRatio = 1;
    private Context context;

    @SuppressLint("ClickableViewAccessibility")
    public CommonListPopupWindow(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
        // Set before initViews, which inflates through this context.
        this.context = context;
        initViews();
    }

    private void initViews() {
        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_area_popup, null);
        setContentView(view);
        // The anchor must already be laid out, because an unmeasured view reports width 0.
        setWidth(anchor.getWidth() * widthRatio);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景、透明度
        setBackgroundDrawable(new ColorDrawable());
        //窗口是否获取焦点
        setFocusable(true);
        //窗口区域外是否可触摸
        setOutsideTouchable(true);
        //窗口是否可触摸
        setTouchable(true);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.triangleView = view.findViewById(R.id.triangle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        SuperDividerItemDecoration superDividerItemDecoration =
                new SuperDividerItemDecoration(context, layoutManager);
        superDividerItemDecoration.setDividerHeight(DensityUtils.dp2px(context, 0.5f));
        this.recyclerView.addItemDecoration(superDividerItemDecoration);
        adapter = new CommonPopupWindowAdapter(context);
        this.recyclerView.setAdapter(adapter);
        // Calls listener without a null check, so setListener must come before the first row tap.
        adapter.setOnItemClickListener(i -> listener.onItemClick(i));
        view.setOnTouchListener((v, event) -> {
            if (isShowing()) {
                dismiss();
            }
            return false;
        });
    }

    /**
     * Never changes the list height, so a cap set earlier by showItemsWithHeight stays in place.
     */
    public void updateItemsAndShow(String[] items, int background, int textColor) {
        if (this.recyclerView != null) {
            this.recyclerView.setBackgroundResource(background);

        }
        if (this.adapter != null) {
            this.adapter.setItems(items, textColor);
            if (!this.isShowing()) {
                showAsDropDown(anchor, 0, 0);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showItemsWithHeight(String[] items, int background, int textColor) {
        if (this.recyclerView != null) {
            this.recyclerView.setBackgroundResource(background);
            // Six items with an anchor measured 400 px wide give a list 400 px tall that scrolls.
            // With five or fewer items the height is left as it was.
            if (items.length > 5) {
                ViewGroup.LayoutParams params = this.recyclerView.getLayoutParams();
                params.height = anchor.getMeasuredWidth();
                this.recyclerView.setLayoutParams(params);
            }
        }
        if (this.adapter != null) {
            this.adapter.setItems(items, textColor);
            if (!this.isShowing()) {
                showAsDropDown(anchor, 0, 0);
            }
        }
    }

    public void setListener(CommonListPopupWindow.OnCommonItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommonItemClickListener {
        void onItemClick(int selectedPosition);
    }
}
