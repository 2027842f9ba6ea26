/*
 * Shows a drop-down list of AreaInfo entries under an anchor view, as wide as the anchor was when
 * the window was built. The constructor sets up the RecyclerView with a vertical layout and
 * half-dp dividers, and routes adapter taps to the listener given through setItemClickListener.
 * updateAreas then styles the list, caps its height for long lists, passes the data to the adapter
 * and shows the window if it is hidden. A touch that no row consumes closes the window.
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
import com.ixvevik.kztapp.bean.result.AreaInfo;
import com.ixvevik.kztapp.ui.adapter.AreaPopupWindowAdapter;
import com.ixvevik.kztapp.weight.SuperDividerItemDecoration;
import com.ixvevik.kztapp.weight.TriangleView;

import java.util.List;

public class AreaPopupWindow extends PopupWindow {
    private final View anchor;
    private final RecyclerView recyclerView;
    private final TriangleView triangleView;
    private final AreaPopupWindowAdapter adapter;
    /**
     * Receives the tapped adapter position. It must be set before the first tap, because the
     * adapter callback calls it without a null check.
     */
    private AreaPopupWindow.OnItemClickListener itemClickListener;

    @SuppressLint("ClickableViewAccessibility")
    public AreaPopupWindow(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_area_popup, null);
        setContentView(view);
        // The width is read from the anchor once, here, so the anchor must already be laid out;
        // before layout getWidth() returns 0 and the window would have no width.
        setWidth(anchor.getWidth());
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
        adapter = new AreaPopupWindowAdapter(context);
        this.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(i -> itemClickListener.onItemClick(i));
        // A ViewGroup's own touch listener only sees touches its children did not consume, so this
        // closes the window on taps outside the rows. Returning false leaves the event unconsumed.
        view.setOnTouchListener((v, event) -> {
            if (isShowing()) {
                dismiss();
            }
            return false;
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The adapter receives the list, the selected code and the text colour. The window is shown
     * under the anchor with no offset only if it is hidden, so a repeat call while visible just
     * refreshes the rows. areaInfos must not be null, because its size is read first.
     */
    public void updateAreas(List<AreaInfo> areaInfos, String selectedCode, int background, int textColor) {
        if (this.recyclerView != null) {
            this.recyclerView.setBackgroundResource(background);
            // With more than five entries, the list height is set to the anchor's measured width:
            // an anchor 300 px wide gives a list 300 px tall that scrolls. With five or fewer the
            // height is not touched, so a short update after a long one keeps the earlier cap.
            if (areaInfos.size() > 5) {
                ViewGroup.LayoutParams params = this.recyclerView.getLayoutParams();
                params.height = anchor.getMeasuredWidth();
                this.recyclerView.setLayoutParams(params);
            }

        }
        if (this.adapter != null) {
            this.adapter.setData(areaInfos, selectedCode, textColor);
            if (!this.isShowing()) {
                showAsDropDown(anchor, 0, 0);
            }
        }
    }

    public void setItemClickListener(AreaPopupWindow.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int selectedPosition);
    }
}
