/*
 * Handles the add-stream button of VideoConfStreamSettingActivity. onClick builds an AspectJ join
 * point from a static part created once when the class loads. It passes the join point to
 * AopClickAspect.beforePoint and then to onViewClicked, wrapped in a
 * AddStreamClickClosure. onAddClicked holds the add logic: it enforces the entry limit
 * and opens the editor for a new configuration.
 */
package com.taltanix.videoconference.ui;

import android.content.Intent;
import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddStreamClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut;
    /**
     * Used to read configs and mainStream and to start the editor.
     */
    final VideoConfStreamSettingActivity activity;

    static {
        initJoinPoint();
    }

    AddStreamClickListener(VideoConfStreamSettingActivity videoConfStreamSettingActivity) {
        this.activity = videoConfStreamSettingActivity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", AddStreamClickListener.class);
        // Built in the static initializer so every click reuses the same static part.
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.AddStreamClickListener", "android.view.View", "v", "", "void"), 75);
    }

    @Override
    public void onClick(View view) {
        // Click handling is routed through the AspectJ click aspect
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
        AopClickAspect beforeAspect = AopClickAspect.aspectOf();
        // beforePoint is called before onViewClicked on each click.
        beforeAspect.beforePoint(joinPoint);
        AopClickAspect clickAspect = AopClickAspect.aspectOf();
        Object[] closureArgs = {this, view, joinPoint};
        clickAspect.onViewClicked(new AddStreamClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    static final void onAddClicked(AddStreamClickListener addStreamClickListener, View view, JoinPoint joinPoint) {
        // More than 3 entries means 4 already exist, so a fifth is refused with a toast that
        // depends on the stream type; with 3 entries the editor opens.
        if (addStreamClickListener.activity.configs.size() > 3) {
            if (addStreamClickListener.activity.mainStream) {
                ToastUtils.showShort(R.string.video_conference_can_not_create_more_than_4_main_stream_setting);
            } else {
                ToastUtils.showShort(R.string.video_conference_can_not_create_more_than_4_auxiliary_stream_setting);
            }
            return;
        }
        Intent intent = new Intent(addStreamClickListener.activity, SingleVideoStreamSettingActivity.class);
        // No name is sent; onActivityResult generates it from the list size.
        intent.putExtra("isNew", true);
        addStreamClickListener.activity.startActivityForResult(intent, 1000);
    }
}
