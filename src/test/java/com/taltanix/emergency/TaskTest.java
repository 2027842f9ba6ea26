package com.taltanix.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import com.taltanix.sdk.R;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/**
 * Tasks: the task button lists the signed-in user's tasks; opening an unconfirmed one confirms it at the server;
 * its detail screen leads to the feedback screen, where a new feedback is stored and listed (newest first, after
 * the confirmation the server recorded). Its 更多 list is readable, a finger high a row, and 父任务 opens the parent.
 */
public class TaskTest extends EmergencyTest {

    @Test
    public void openedTaskIsConfirmedAndItsFeedbackStored() throws Exception {
        Activity list = open(launchScreen(), "btn_task");
        assertEquals("TaskActivity", list.getClass().getSimpleName());
        waitFor("the task list", () -> rows("task_list").size() == 2);
        List<String> rows = rows("task_list");
        assertTrue(rows.toString(), rows.get(0).startsWith("仓库火情现场警戒|到达现场后拉设警戒线"));
        assertTrue(rows.toString(), rows.get(1).startsWith("水位巡查|"));

        tapRow("task_list", 0);
        assertEquals(2L, Store.find("sdk.tasks", "id", "k1").get("state"));
        Activity detail = go(list);
        assertEquals("TaskDetailNewActivity", detail.getClass().getSimpleName());
        printScreen("task detail");
        assertEquals("仓库火情现场警戒", ((TextView) id("tv_task_detail_name")).getText().toString());
        assertEquals("已经确认", ((TextView) id("tv_task_detail_state")).getText().toString());

        Activity feedback = open(detail, "btn_task_detail_feedback");
        assertEquals("TaskFeedBackActivity", feedback.getClass().getSimpleName());
        type("feedback_content", "已到达现场，警戒线拉设完毕");
        tap(id("feedback_send"));
        assertEquals("反馈成功", toast());
        List<Map<String, Object>> stored = Store.where("sdk.taskProgress", p -> "k1".equals(p.get("taskId")));
        assertEquals(2, stored.size());
        assertEquals("已到达现场，警戒线拉设完毕", stored.get(1).get("content"));
        rows = rows("feedsback_list");
        printScreen("task feedback");
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).matches("张三\\|\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d\\|已到达现场，警戒线拉设完毕\\|最新"));
        assertTrue(rows.toString(), rows.get(1).startsWith("张三|") && rows.get(1).contains("|已指派"));
    }

    @Test
    public void moreListIsReadableAndOpensTheParentTask() throws Exception {
        Store.find("sdk.tasks", "id", "k1").put("parentId", "k3");
        Activity list = open(launchScreen(), "btn_task");
        waitFor("the task list", () -> rows("task_list").size() == 2);
        tapRow("task_list", 0);
        Activity detail = go(list);
        shadowOf(detail).clickMenuItem(R.id.action_task_more);
        assertEquals("[父任务, 查看关联事件]", rows("lv_task_operation").toString());
        printScreen("task detail more");
        for (int i = 0; i < 2; i++) {
            View row = rowView("lv_task_operation", i);
            assertTrue("row " + i + " " + row.getHeight() + " px", row.getHeight() >= 48 * row.getResources().getDisplayMetrics().density);
            int text = ((TextView) row.findViewById(R.id.uploadtype_name)).getCurrentTextColor();
            assertTrue("row " + i + " text on its own colour", text != colourBehind(row));
        }
        tapItem("父任务");
        Activity parent = go(detail);
        assertEquals("TaskDetailNewActivity", parent.getClass().getSimpleName());
        assertEquals("物资清点", ((TextView) id("tv_task_detail_name")).getText().toString());
    }

    /** The colour shown at the right end of the view, where its text does not reach. */
    private static int colourBehind(View v) {
        View root = v.getRootView();
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return drawn.getPixel(at[0] + v.getWidth() - 2, at[1] + v.getHeight() / 2);
    }
}
