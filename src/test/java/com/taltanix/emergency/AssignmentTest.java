package com.taltanix.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.taltanix.mpublic.router.Router;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stub.Store;

/**
 * Work orders, the variant the launch screen opens (missions): the all-orders list shows the user's orders; one
 * is confirmed from its row; the report button of the running one opens its feedback list, where a feedback with
 * a photo is created (the photo uploaded first) and listed; the photo opens in the image view. The order's detail
 * (the route the chat opens) leads to its feedback records and a feedback's detail. The home screen's types lead to
 * a type's list and a step order's screen with its parent and steps.
 */
public class AssignmentTest extends EmergencyTest {

    @Test
    public void workOrderListFeedbackCreatedWithPhotoAndShownInDetail() throws Exception {
        Activity all = open(launchScreen(), "btn_workorder");
        assertEquals("WorkOrderAllTaskDetailActivity", all.getClass().getSimpleName());
        List<String> rows = rows("rv_data");
        assertEquals(rows.toString(), 4, rows.size());
        assertTrue(rows.toString(), rows.get(2).startsWith("未开始|西河大桥护栏检查|巡检|检查护栏松动情况|"));
        assertTrue(rows.toString(), rows.get(3).startsWith("处理中|东城区消防栓巡检|巡检|"));

        // confirm the order waiting for it
        tap(find(rowView("rv_data", 2), v -> "tv_action_button".equals(idName(v))));
        assertNotNull(text("是否确认任务？"));
        tap(text("确定"));
        assertEquals(3L, Store.find("sdk.missions", "id", 302).get("state"));
        rows = rows("rv_data");
        assertTrue(rows.toString(), rows.get(2).startsWith("已确认|西河大桥护栏检查"));

        // feedback of the running order, with a photo
        tap(find(rowView("rv_data", 3), v -> "tv_report".equals(idName(v))));
        Activity feedbacks = go(all);
        assertEquals("WorkOrderFeedbackListNewActivity", feedbacks.getClass().getSimpleName());
        assertEquals(List.of("已检查5处|张三|水压正常|" + rows("feedback_recyclerView").get(0).split("\\|")[3]), rows("feedback_recyclerView"));
        Activity create = open(feedbacks, "btn_add");
        assertEquals("FeedbackCreateNewActivity", create.getClass().getSimpleName());
        type("et_feedback_title", "已检查全部12处");
        type("et_feedback_detail", "2处水压偏低，已报修");
        tap(id("rl_no_data"));
        tapItem("拍照");
        takePicture(create);
        assertEquals(View.VISIBLE, id("rl_have_data").getVisibility());
        tap(id("feedback_submit_btn"));
        waitFor("the feedback saved", create::isFinishing);
        assertEquals("提交反馈成功", toast());
        Map<String, Object> saved = Store.find("sdk.missionFeedback", "name", "已检查全部12处");
        assertEquals("301", saved.get("taskId"));
        assertEquals("u1001", saved.get("createContactId"));
        assertTrue(saved.toString(), saved.get("attachId").toString().matches("/upload/[-0-9a-f]+/\\d+\\.jpg"));
        back();
        waitFor("the new feedback listed", () -> rows("feedback_recyclerView").size() == 2);
        rows = rows("feedback_recyclerView");
        assertTrue(rows.toString(), rows.get(0).startsWith("已检查全部12处|张三|2处水压偏低，已报修|") && rows.get(0).endsWith("|图片 (1)"));

        // the photo in the image view (the list shows the downloaded attachments a second after the last one)
        passTime(Duration.ofSeconds(1));
        rows("feedback_recyclerView");
        View picture = find(id("feedback_recyclerView"), v -> "iv_cover".equals(idName(v)));
        assertNull("a picture shows no play mark", find((View) picture.getParent(), v -> "iv_video".equals(idName(v))));
        tap(picture);
        Activity image = go(feedbacks);
        assertEquals("ShowImageActivity", image.getClass().getSimpleName());
        assertTrue(new File(image.getIntent().getStringExtra("filePath")).isFile());
        tap(id("img_back"));
        back();
        tap(id("back"));
        back();

        // the order's detail: its feedback records, one feedback's detail
        Router.startAssignmentDetailActivity(301);
        Activity detail = go(all);
        assertEquals("WorkOrderDetailActivity", detail.getClass().getSimpleName());
        waitFor("the type name", () -> ((TextView) id("tvWorkOrderType")).length() > 0);
        assertEquals("东城区消防栓巡检", ((TextView) id("tvWorkOrderTitle")).getText().toString());
        assertEquals("巡检", ((TextView) id("tvWorkOrderType")).getText().toString());
        assertEquals("李四", ((TextView) id("tvWorkOrderCreateContact")).getText().toString());
        assertEquals("结束任务", ((TextView) id("work_order_btn")).getText().toString());
        detail.sendBroadcast(new Intent("com.taltanix.REFRESH_WORK_ORDER")); // a refresh that names no order
        settle();
        assertEquals("东城区消防栓巡检", ((TextView) id("tvWorkOrderTitle")).getText().toString());
        Activity records = open(detail, "feedbackListBtn");
        assertEquals("WorkOrderFeedbackListActivity", records.getClass().getSimpleName());
        rows = rows("feedback_recyclerView");
        assertEquals(rows.toString(), 2, rows.size());
        tapRow("feedback_recyclerView", 1);
        Activity one = go(records);
        assertEquals("FeedbackDetailActivity", one.getClass().getSimpleName());
        assertEquals("已检查5处", ((TextView) id("et_feedback_title")).getText().toString());
        assertEquals("水压正常", ((TextView) id("et_feedback_detail")).getText().toString());
    }

    @Test
    public void feedbackWithAVideoPickedFromTheDevice() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "巡查录像.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        MediaScanner.VIDEOS.add(video);
        Activity all = open(launchScreen(), "btn_workorder");
        tap(find(rowView("rv_data", 3), v -> "tv_report".equals(idName(v))));
        Activity create = open(go(all), "btn_add");
        type("et_feedback_title", "录像已上传");
        type("et_feedback_detail", "3号消防栓漏水");
        tap(id("rl_no_data"));
        tapItem("拍照");
        takePicture(create);
        tap(find(rowView("rv_data", 1), v -> "iv_cover".equals(idName(v))));
        tapItem("从本地选择");
        go(create);
        waitFor("the device's video listed", () -> rows("single_recycler_view").size() == 1);
        tapRow("single_recycler_view", 0);
        back();
        assertNotNull("the tile's play mark", ((ImageView) find(id("rv_data"), v -> "iv_video".equals(idName(v)))).getDrawable());
        tap(id("feedback_submit_btn"));
        waitFor("the feedback saved", create::isFinishing);
        assertTrue(Store.find("sdk.missionFeedback", "name", "录像已上传").get("attachId").toString().endsWith(".mp4"));

        // the feedback's detail: the video's cell (no frame taken from this file) keeps a size, its play mark shown
        // within the grid though the picture's cell before it sets the row's height
        back();
        Router.startAssignmentDetailActivity(301);
        Activity records = open(go(all), "feedbackListBtn");
        tapRow("feedback_recyclerView", rows("feedback_recyclerView").get(0).contains("|录像已上传|") ? 0 : 1);
        go(records);
        ImageView play = (ImageView) find(id("upload_media_grid_view"), v -> "video_sign".equals(idName(v)));
        assertNotNull("the video's play mark", play.getDrawable());
        View cell = (View) play.getParent();
        assertTrue("the video's cell: " + cell.getWidth() + "x" + cell.getHeight(), cell.getHeight() >= 96 * cell.getResources().getDisplayMetrics().density);
        Rect shown = new Rect();
        id("upload_media_grid_view").getGlobalVisibleRect(shown);
        int[] at = new int[2];
        play.getLocationOnScreen(at);
        Rect mark = new Rect(at[0], at[1], at[0] + play.getWidth(), at[1] + play.getHeight());
        assertTrue("the play mark " + mark + " within the grid's shown " + shown, !mark.isEmpty() && shown.contains(mark));
    }

    @Test
    public void homeTypeListStepOrderAndFeedbackFromTheDetail() throws Exception {
        Activity launch = launchScreen();
        // the home screen of this variant (nothing in the program opens it: started by its class)
        Activity home = open(new Intent(launch, com.taltanix.emergency.ui.assignment.WorkOrderHomeActivity.class));
        assertEquals(List.of("巡检|2", "抢修|2"), rows("work_type_recyclerView"));
        tapRow("work_type_recyclerView", 1);
        Activity list = go(home);
        assertEquals("抢修", ((TextView) id("tvTitle")).getText().toString());
        List<String> rows = rows("work_order_recyclerView");
        assertEquals(rows.toString(), 2, rows.size());
        Store.find("sdk.missions", "id", 312).put("state", 5L); // the second step paused
        tapRow("work_order_recyclerView", rows.get(0).contains("关闭阀门") ? 0 : 1);
        Activity steps = go(list);
        assertEquals("com.taltanix.emergency.ui.assignment.WorkOrderStepTaskDetailActivity", steps.getClass().getName());
        tap(id("expand_button"));
        assertEquals("南湖燃气管道抢修", ((TextView) id("tvParentWorkOrderTitle")).getText().toString());
        rows = rows("step_task_recyclerView");
        assertTrue(rows.toString(), rows.size() == 2 && rows.get(0).startsWith("1|关闭阀门|") && rows.get(1).startsWith("2|更换管道|已暂停"));
        tap(id("back"));
        back();
        tap(id("back"));
        back();
        tap(id("back"));
        back();

        // the detail's feedback button: the older create screen
        Router.startAssignmentDetailActivity(301);
        Activity detail = go(null);
        Activity create = open(detail, "feedbackBtn");
        assertEquals("com.taltanix.emergency.ui.assignment.FeedbackCreateActivity", create.getClass().getName());
        type("et_feedback_title", "水压复测");
        type("et_feedback_detail", "复测正常");
        tap(id("feedback_submit_btn"));
        waitFor("the feedback saved", create::isFinishing);
        assertEquals("301", Store.find("sdk.missionFeedback", "name", "水压复测").get("taskId"));
    }
}
