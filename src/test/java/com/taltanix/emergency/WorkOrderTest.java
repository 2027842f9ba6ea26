package com.taltanix.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.emergency.ui.workorder.WorkOrderHomeActivity;
import com.taltanix.emergency.ui.workorder.adapter.WorkOrderAllListAdapter;
import com.taltanix.mpublic.bean.WorkOrderInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.sdk.R;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stub.Store;

/**
 * Work orders, the other variant (Router.useNewWorkOrder off): the all-orders list and the feedback of a running
 * order (created, stored, listed); the home screen's types lead to a type's list, an order's detail with its
 * feedback records and a feedback's detail, and a step order's screen with its parent and steps. The detail's
 * feedback form takes a picture, then a video from the device.
 */
public class WorkOrderTest extends EmergencyTest {

    @Test
    public void workOrderListDetailFeedbackCreatedAndListed() throws Exception {
        Activity launch = launchScreen(false);
        Store.find("sdk.workorders", "id", 512).put("expectEndTime", 0L);
        Activity all = open(launch, "btn_workorder");
        assertEquals("com.taltanix.emergency.ui.workorder.WorkOrderAllTaskDetailActivity", all.getClass().getName());
        List<String> rows = rows("rv_data");
        assertEquals(rows.toString(), 4, rows.size());
        assertFalse("a step without an expected end shows no date: " + rows, rows.toString().contains("1970"));
        int running = -1;
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains("|东城区消防栓巡检|")) running = i;
        assertTrue(rows.toString(), running >= 0);

        tap(find(rowView("rv_data", running), v -> "tv_report".equals(idName(v))));
        Activity feedbacks = go(all);
        assertEquals("com.taltanix.emergency.ui.workorder.WorkOrderFeedbackListNewActivity", feedbacks.getClass().getName());
        assertEquals(1, rows("feedback_recyclerView").size());
        assertNull(screen(), text("正在加载文件…"));
        Activity create = open(feedbacks, "btn_add");
        type("et_feedback_title", "已检查全部12处");
        type("et_feedback_detail", "2处水压偏低，已报修");
        tap(id("feedback_submit_btn"));
        waitFor("the feedback saved", create::isFinishing);
        Map<String, Object> saved = Store.find("sdk.workorderFeedback", "feedbackTitle", "已检查全部12处");
        assertEquals(501L, saved.get("relationId"));
        assertEquals("张三", saved.get("createContact"));
        back();
        waitFor("the new feedback listed", () -> rows("feedback_recyclerView").size() == 2);
        assertTrue(rows("feedback_recyclerView").get(0).startsWith("已检查全部12处|张三|2处水压偏低，已报修|"));
        tap(id("back"));
        back();
        tap(id("back"));
        back();

        // home: the types with the user's counts, a type's list, an order's detail and feedback records
        Activity home = open(new Intent(launch, WorkOrderHomeActivity.class));
        assertEquals(List.of("巡检|2", "抢修|2"), rows("work_type_recyclerView"));
        tapRow("work_type_recyclerView", 0);
        Activity list = go(home);
        assertEquals("巡检", ((TextView) id("tvTitle")).getText().toString());
        rows = rows("work_order_recyclerView");
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(1).contains("东城区消防栓巡检"));
        tapRow("work_order_recyclerView", 1);
        Activity detail = go(list);
        assertEquals("com.taltanix.emergency.ui.workorder.WorkOrderDetailActivity", detail.getClass().getName());
        assertEquals("东城区消防栓巡检", ((TextView) id("tvWorkOrderTitle")).getText().toString());
        // two refreshes of this order at once reload it and leave the detail open
        detail.sendBroadcast(new Intent("com.taltanix.REFRESH_WORK_ORDER").putExtra("orderId", "501"));
        detail.sendBroadcast(new Intent("com.taltanix.REFRESH_WORK_ORDER").putExtra("orderId", "501"));
        settle();
        assertEquals("东城区消防栓巡检", ((TextView) id("tvWorkOrderTitle")).getText().toString());
        // the detail's feedback form: its picture and video buttons each show a picture of their own with their word
        assertEquals("com.taltanix.emergency.ui.workorder.FeedbackCreateActivity", open(detail, "feedbackBtn").getClass().getName());
        assertEquals("图片", String.valueOf(id("upload_pic_btn").getContentDescription()));
        assertEquals(R.drawable.work_order_upload_pic, shadowOf(id("upload_pic_btn").getBackground()).getCreatedFromResId());
        assertEquals("视频", String.valueOf(id("upload_video_ben").getContentDescription()));
        assertEquals(R.drawable.work_order_upload_video, shadowOf(id("upload_video_ben").getBackground()).getCreatedFromResId());
        tap(id("back"));
        back();
        Activity records = open(detail, "feedbackListBtn");
        rows = rows("feedback_recyclerView");
        assertEquals(rows.toString(), 2, rows.size());
        tapRow("feedback_recyclerView", 0);
        go(records);
        assertEquals("已检查全部12处", ((TextView) id("et_feedback_title")).getText().toString());
        assertEquals("2处水压偏低，已报修", ((TextView) id("et_feedback_detail")).getText().toString());
        tap(id("back"));
        back();
        tap(id("back"));
        back();
        tap(id("back"));
        back();

        // a step order: its parent and the steps in order (the type's list closed by its 返回, a finger high)
        assertTrue("the list's 返回 a finger high", id("back").getHeight() >= 48 * list.getResources().getDisplayMetrics().density);
        tap(text("返回"));
        back();
        tapRow("work_type_recyclerView", 1);
        Activity steps = go(home);
        rows = rows("work_order_recyclerView");
        tapRow("work_order_recyclerView", rows.get(0).contains("关闭阀门") ? 0 : 1);
        go(steps);
        tap(id("expand_button"));
        assertEquals("南湖燃气管道抢修", ((TextView) id("tvParentWorkOrderTitle")).getText().toString());
        rows = rows("step_task_recyclerView");
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).startsWith("1|关闭阀门|") && rows.get(1).startsWith("2|更换管道|"));
    }

    @Test
    public void feedbackFormPictureThenAVideoFromTheDevice() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "巡查录像.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        launchScreen(false);
        Router.startWorkOrderDetailActivity(501);
        Activity create = open(go(null), "feedbackBtn");
        tap(id("upload_pic_btn"));
        tap(text("拍照"));
        takePicture(create);
        tap(id("upload_video_ben"));
        tap(text("本地文件"));
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        settle();

        // the picture's cell shows it; the video's cell (no frame taken from this file) shows no picture under its play mark
        ViewGroup grid = (ViewGroup) id("upload_media_grid_view");
        ImageView picture = grid.getChildAt(0).findViewById(R.id.upload_pic_preview);
        waitFor("the picture in its cell", () -> picture.getDrawable() instanceof BitmapDrawable && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.loading);
        View play = find(grid, v -> "video_sign".equals(idName(v)));
        Drawable shown = ((ImageView) ((View) play.getParent()).findViewById(R.id.upload_pic_preview)).getDrawable();
        assertTrue("the video's cell shows a picture", !(shown instanceof BitmapDrawable) || ((BitmapDrawable) shown).getBitmap() == null);
    }

    @Test
    public void aFeedbackListingAFileTwiceFinishesLoadingIt() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Map<String, Object> file = new HashMap<>();
        file.put("ftpPath", "/upload/601/水压表.jpg");
        file.put("data", Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        Store.list("sdk.files").add(file);
        Store.find("sdk.workorderFeedback", "id", "601").put("attachId", "/upload/601/水压表.jpg,/upload/601/水压表.jpg");
        launchScreen(false);
        Router.startWorkOrderDetailActivity(501);
        Activity records = open(go(null), "feedbackListBtn");
        tapRow("feedback_recyclerView", 0);
        go(records);
        assertNull(screen(), text("正在加载文件…"));
    }

    @Test
    public void aRecycledCardOfAFinishedOrderKeepsNoRunningStyle() {
        WorkOrderInfo order = new WorkOrderInfo();
        order.setOrderStatus(1);
        WorkOrderAllListAdapter adapter = new WorkOrderAllListAdapter(new ArrayList<>(List.of(order)));
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        order.setOrderStatus(2);
        adapter.onBindViewHolder(holder, 0);
        assertNull(holder.getView(R.id.rl_content).getBackground());
        assertNull(((TextView) holder.getView(R.id.tv_status_working)).getCompoundDrawables()[0]);
    }
}
