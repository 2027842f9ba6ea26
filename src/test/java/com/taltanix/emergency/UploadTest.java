package com.taltanix.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stub.Store;

/**
 * Uploads: the report screen takes a template from the template screen (the server's templates), its text slot is
 * typed, its photo slot gets a picture from the camera, the report is linked to an incident (关联事件); the submit
 * uploads both files and creates the report at the server, which keeps the link on the incident. The topic list then shows it above the older report.
 */
public class UploadTest extends EmergencyTest {
    @Test
    public void reportFromATemplateIsStoredWithItsFilesAndListed() throws Exception {
        Activity upload = open(launchScreen(), "btn_upload");
        assertEquals("UploadActivity", upload.getClass().getSimpleName());

        open(upload, "upload_choose_template_tv");
        List<String> templates = rows("upload_type_list");
        assertEquals(templates.toString(), 2, templates.size());
        assertTrue(templates.toString(), templates.get(0).startsWith("现场情况上报"));
        tapRow("upload_type_list", 0);
        back();
        assertEquals("现场情况上报", ((TextView) id("upload_choose_template_tv")).getText().toString());
        type("upload_title_edt", "南湖小区燃气泄漏现场");
        type("edittext_edit", "3号楼已断气，人员已疏散");

        // the report is linked to an incident picked from the server's incidents
        open(upload, "relate_event_tv");
        List<String> incidents = rows("relate_event_list");
        int fire = -1;
        for (int i = 0; i < incidents.size(); i++) if (incidents.get(i).startsWith("东城区仓库火情")) fire = i;
        assertTrue(incidents.toString(), fire >= 0);
        tapRow("relate_event_list", fire);
        back();
        assertEquals("东城区仓库火情", ((TextView) id("relate_event_tv")).getText().toString());

        tap(id("photoview_btn"));
        tapItem("拍照");
        takePicture(upload);

        tap(id("upload_upload_sure"));
        waitFor("the report created", upload::isFinishing);
        assertEquals("上传成功", toast());
        Map<String, Object> topic = Store.find("sdk.topics", "templateId", "tp1");
        assertEquals("南湖小区燃气泄漏现场", topic.get("description"));
        assertEquals("u1001", topic.get("createdUserId"));
        List<Map<String, Object>> files = Store.where("sdk.files", f -> f.get("parentUuid").equals(topic.get("guid")));
        assertEquals(2, files.size());
        String text = null;
        for (Map<String, Object> f : files) {
            if (f.get("ftpPath").toString().endsWith(".txt")) text = new String(Base64.getDecoder().decode(f.get("data").toString()), StandardCharsets.UTF_8);
        }
        assertEquals("情况说明：3号楼已断气，人员已疏散", text);
        waitFor("the link stored on the incident", () -> Store.eq(topic.get("id"), Store.find("sdk.incidents", "id", "e1").get("topicId")));
        assertEquals("上传成功", toast());
        back();

        ARouter.getInstance().build("/emergency/activity/topic/list").navigation();
        Activity topics = go(null);
        assertEquals("TopicListActivity", topics.getClass().getSimpleName());
        waitFor("the topics", () -> rows("rv_data").size() == 2);
        List<String> rows = rows("rv_data");
        printScreen("topics");
        assertTrue(rows.toString(), rows.get(0).startsWith("张三|") && rows.get(0).contains("|南湖小区燃气泄漏现场|图片 (1)|文本 (1)"));
        assertTrue(rows.toString(), rows.get(1).startsWith("李四|") && rows.get(1).contains("|西河大桥护栏隐患|文本 (1)"));

        // the text file opens in a viewer through the app's file provider (a content: URI it may read)
        tap(((ViewGroup) id("rv_txt_list")).getChildAt(0).findViewById(com.taltanix.sdk.R.id.iv_cover));
        Intent view = shadowOf(topics).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Storage is allowed only when the submit asks for it: the text file is written first and uploaded with the photo. */
    @Test
    public void textAllowedAtSubmitIsUploaded() throws Exception {
        Activity upload = open(launchScreen(), "btn_upload");
        open(upload, "upload_choose_template_tv");
        tapRow("upload_type_list", 0);
        back();
        type("upload_title_edt", "南湖小区燃气泄漏现场");
        type("edittext_edit", "3号楼已断气，人员已疏散");
        tap(id("photoview_btn"));
        tapItem("拍照");
        takePicture(upload);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(id("upload_upload_sure"));
        answerPermissions(upload, true);
        waitFor("the report created", upload::isFinishing);
        Map<String, Object> topic = Store.find("sdk.topics", "templateId", "tp1");
        assertEquals(2, Store.where("sdk.files", f -> f.get("parentUuid").equals(topic.get("guid"))).size());
    }
}
