/*
 * One row per group for the audio conference quick start: the group's name and member count, and
 * either "start" (no conference running) or "join" (status 1, the group's conference is running).
 * Start opens the group's conference screen as the first entry, which starts the conference; join
 * records the running conference's id for the group and opens its screen. Clicks pass through
 * AopClickAspect as join points.
 */
package com.taltanix.audioconference.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class QuickConferenceAdapter extends BaseQuickAdapter<GroupInfoIfShow, BaseViewHolder> {
    public QuickConferenceAdapter(List<GroupInfoIfShow> data) {
        super(R.layout.audio_conference_adapter_item_conference_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoIfShow item) {
        helper.setText(R.id.group_name, item.getName());
        helper.setText(R.id.conference_member, String.valueOf(item.getSize()));
        boolean running = item.getStatus() == 1;
        helper.setGone(R.id.conference_start, !running);
        helper.setGone(R.id.conference_join, running);
        helper.getView(R.id.conference_start).setOnClickListener(new StartClickListener(item));
        helper.getView(R.id.conference_join).setOnClickListener(new JoinClickListener(item));
    }

    static class StartClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            Factory factory = new Factory("SourceFile", StartClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "com.taltanix.audioconference.ui.QuickConferenceAdapter$StartClickListener", "android.view.View", "v", "", "void"), 1);
        }

        final GroupInfoIfShow group;

        StartClickListener(GroupInfoIfShow group) {
            this.group = group;
        }

        @Override
        public void onClick(View v) {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            AopClickAspect.aspectOf().beforePoint(point);
            AopClickAspect.aspectOf().onViewClicked(new QuickConferenceAdapterStartClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        }

        static void startConferenceFromGroup(StartClickListener listener, View view, JoinPoint point) {
            Router.startConferenceActivity(listener.group.getId(), true);
        }
    }

    static class JoinClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            Factory factory = new Factory("SourceFile", JoinClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "com.taltanix.audioconference.ui.QuickConferenceAdapter$JoinClickListener", "android.view.View", "v", "", "void"), 1);
        }

        final GroupInfoIfShow group;

        JoinClickListener(GroupInfoIfShow group) {
            this.group = group;
        }

        @Override
        public void onClick(View v) {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            AopClickAspect.aspectOf().beforePoint(point);
            AopClickAspect.aspectOf().onViewClicked(new QuickConferenceAdapterJoinClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        }

        static void joinGroupConference(JoinClickListener listener, View view, JoinPoint point) {
            if (listener.group.getConferenceId() != null) {
                Api.getApiAudioConference().addConferenceId(listener.group.getId(), listener.group.getConferenceId());
            }
            Router.startConferenceActivity(listener.group.getId(), false);
        }
    }
}
