/*
 * Click handler that TaskDetailActivity attaches to its operation panel; it sets the activity's
 * package-visible operationMenu to GONE only when the clicked view's id is task_operation and
 * ignores every other id.
 */
package com.taltanix.emergency.ui.task;

import android.view.View;

import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;

class OperationClickListener implements View.OnClickListener {
    OperationClickListener(TaskDetailActivity taskDetailActivity) { 
        this.taskDetailActivity = taskDetailActivity;

    }
    @Override
    public void onClick(View v) {
        onOperationClick(v);
    }
    // 点击操作菜单区域时隐藏菜单
    private  void onOperationClick(View v){
        switch (v.getId()){
            case R.id.task_operation:
                taskDetailActivity.operationMenu.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    final TaskDetailActivity taskDetailActivity;

    // Click body as TaskDetailClickClosure runs it.
    static void onOperationClick(OperationClickListener listener, View v, JoinPoint joinPoint) {
        listener.onOperationClick(v);
    }
}
