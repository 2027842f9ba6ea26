/*
 * Click handler for the process list toggle button. It holds one work order and that row's views,
 * and on each tap asks WorkOrderAllListAdapter to flip the order's open state.
 */
package com.taltanix.emergency.ui.workorder.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltanix.mpublic.bean.WorkOrderInfo;

import org.aspectj.lang.JoinPoint;

class ToggleClickListener implements View.OnClickListener {
    final WorkOrderAllListAdapter adapter;
    final WorkOrderInfo info;
    final TextView toggleButton;
    final LinearLayout processTaskContent;

    ToggleClickListener(WorkOrderAllListAdapter adapter, WorkOrderInfo info, TextView toggleButton, LinearLayout processTaskContent) {
        this.adapter = adapter;
        this.info = info;
        this.toggleButton = toggleButton;
        this.processTaskContent = processTaskContent;
    }


    // 展开或收起子工单列表
    @Override
    public void onClick(View v) {
        // Negating the stored flag turns each tap into a toggle.
        adapter.toggleProcessTask(info, toggleButton, processTaskContent, !info.isOpenProcessTask());
    }

    // Body of the click as AllListClickClosure runs it.
    static final void handleClick(ToggleClickListener listener, View v, JoinPoint joinPoint) {
        listener.onClick(v);
    }
}
