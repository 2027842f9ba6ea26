/*
 * Click listener for the delete button of a download row. It goes through AopClickAspect the same
 * way as the clear-button handler: each click builds a join point and calls beforePoint, then
 * passes onViewClicked a closure with this handler, the view and the join point. doDeleteClick
 * asks for confirmation in the activity's shared confirmDialog and removes the city only on
 * confirm.
 */
package com.taltanix.map.ui.activity;

import android.view.View;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OfflineMapActivityDeleteClickHandler implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", OfflineMapActivityDeleteClickHandler.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.map.ui.activity.OfflineMapActivityDeleteClickHandler", "android.view.View", "v", "", "void"), 237);
    }

    final com.taltanix.map.ui.activity.OfflineMapActivity activity;

    static {
        initJoinPoint();
    }

    OfflineMapActivityDeleteClickHandler(com.taltanix.map.ui.activity.OfflineMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        AopClickAspect clickAspect = AopClickAspect.aspectOf();
        clickAspect.beforePoint(point);
        AopClickAspect.aspectOf().onViewClicked(new OfflineMapDeleteClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The row index tag picks the element from updateList at click time. The confirm action
     * therefore deletes that captured city even if updateList is rebuilt while the dialog is open.
     * The dialog is non-cancelable, so only its confirm or cancel actions close it.
     */
    static final void doDeleteClick(OfflineMapActivityDeleteClickHandler handler, View view, JoinPoint point) {

        int idx = (Integer) (view.getTag());
        MKOLUpdateElement update = handler.activity.updateList.get(idx);
        handler.activity.confirmDialog.show(handler.activity.getFragmentManager(), "");
        handler.activity.confirmDialog.setCancelable(false);
        handler.activity.confirmDialog.showError("是否确定删除该离线地图？");
        handler.activity.confirmDialog.setSureListener(() -> {
            handler.deleteCity(update);
        });
        handler.activity.confirmDialog.setCancelListener(() -> {
            handler.dismissDialog();
        });
    }

    /**
     * Shows a "deleting" message, removes the city, refreshes both lists, then closes the dialog.
     */
    private void deleteCity(MKOLUpdateElement update) {
        activity.confirmDialog.showLoading("正在删除");
        activity.removeCity(update.cityID);
        activity.confirmDialog.dismissAllowingStateLoss();
    }

    private void dismissDialog() {
        activity.confirmDialog.dismissAllowingStateLoss();
    }
}
