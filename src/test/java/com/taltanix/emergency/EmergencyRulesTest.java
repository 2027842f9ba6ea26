package com.taltanix.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import com.taltanix.map.MapTest;
import com.taltanix.mpublic.router.Router;
import com.taltanix.sdk.R;
import org.junit.Test;
import org.robolectric.Shadows;
import stub.Store;
import stub.StubServer;

/** The rules and error paths the emergency jobs rest on. */
public class EmergencyRulesTest extends EmergencyTest {

    @Test
    public void incidentWithoutTitleIsNotSent() {
        Activity list = open(launchScreen(), "btn_event");
        MapTest.locateAt(43.8256, 87.6168); // the phone has its position: the create screen's locating ends
        Activity create = open(list, "action_create_event");
        type("newevent_address", "南湖小区3号楼");
        Shadows.shadowOf(create).clickMenuItem(R.id.newevent_create);
        settle();
        assertEquals("请填写事件标题", toast());
        assertFalse(StubServer.LOG.toString().contains("/incident/create"));
        assertEquals(2, Store.list("sdk.incidents").size());
    }

    @Test
    public void stepWorkOrderStartsOnlyAfterTheEarlierStepIsDone() {
        open(launchScreen(), "btn_workorder");
        actOnRow("更换管道", "tv_action_button", "是否开始任务？");
        assertEquals("前置任务未完成", toast());
        assertEquals(0L, Store.find("sdk.missions", "id", 312).get("state"));

        actOnRow("关闭阀门", "tv_action_button", "是否开始任务？");
        actOnRow("关闭阀门", "tv_action_button", "是否完成任务？");
        assertEquals(2L, Store.find("sdk.missions", "id", 311).get("state"));
        actOnRow("更换管道", "tv_action_button", "是否开始任务？");
        assertEquals(1L, Store.find("sdk.missions", "id", 312).get("state"));
    }

    @Test
    public void emptyTaskFeedbackIsNotSent() {
        Activity list = open(launchScreen(), "btn_task");
        waitFor("the task list", () -> rows("task_list").size() == 2);
        tapRow("task_list", 1);
        open(go(list), "btn_task_detail_feedback");
        type("feedback_content", "   ");
        tap(id("feedback_send"));
        assertEquals("请输入反馈内容", toast());
        assertEquals(2, Store.where("sdk.taskProgress", p -> "k2".equals(p.get("taskId"))).size());
    }

    @Test
    public void reportWithEmptyTextIsNotUploaded() {
        Activity upload = open(launchScreen(), "btn_upload");
        open(upload, "upload_choose_template_tv");
        tapRow("upload_type_list", 1);
        back();
        tap(id("upload_upload_sure"));
        assertEquals("文字内容不能为空", toast());
        assertFalse(StubServer.LOG.toString().contains("/files/batch"));
        assertEquals(1, Store.list("sdk.topics").size());
    }

    @Test
    public void deletedAnnouncementSaysSo() {
        launchScreen();
        Router.startEmergencyAnnouncementDetailActivity(104, 1); // not published (any more)
        go(null);
        assertEquals("该新闻已被删除", toast());
    }

    /** Taps a button of the all-orders row with this title and confirms the question it asks. */
    private static void actOnRow(String title, String button, String question) {
        int row = -1;
        for (int i = 0; i < rows("rv_data").size(); i++) if (rows("rv_data").get(i).contains("|" + title + "|")) row = i;
        View v = find(rowView("rv_data", row), x -> button.equals(idName(x)));
        tap(v);
        assertNotNull(screen(), text(question));
        tap(text("确定"));
    }
}
