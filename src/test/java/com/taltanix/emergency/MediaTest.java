package com.taltanix.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.taltanix.sdk.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import stub.Store;

/**
 * Media: the media button lists the user's files at the server; a file picked for upload goes to the server and
 * stands in the upload records as done; back on the media list it is listed too.
 */
public class MediaTest extends EmergencyTest {

    @Test
    public void pickedFileIsUploadedAndShownInTheRecordsAndTheList() throws Exception {
        Activity media = open(launchScreen(), "btn_media");
        assertEquals("MediaActivity", media.getClass().getSimpleName());
        List<String> rows = rows("media_ula_listview");
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.toString(), rows.get(0).startsWith("巡查视频.mp4|"));

        shadowOf(media).clickMenuItem(R.id.action_media_upload);
        ShadowActivity.IntentForResult chooser = shadowOf(media).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        File picked = new File(media.getExternalFilesDir(null), "现场记录.txt"); // the file the user picks
        Files.write(picked.toPath(), "南湖小区3号楼已恢复供气".getBytes(StandardCharsets.UTF_8));
        shadowOf(media).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Activity records = go(media);
        assertEquals("MediaUploadRecordActivity", records.getClass().getSimpleName());
        waitFor("the upload done", () -> rows("media_ura_listview").toString().contains("现场记录.txt|(完成)"));
        Map<String, Object> stored = Store.find("sdk.files", "ftpPath", "/multimedia/u1001/现场记录.txt");
        assertEquals("南湖小区3号楼已恢复供气", new String(Base64.getDecoder().decode(stored.get("data").toString()), StandardCharsets.UTF_8));
        tapRow("media_ura_listview", 0); // the uploaded file opens in a viewer, lent through the app's file provider
        Intent view = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());

        tap(id("media_downloadlist"));
        back();
        waitFor("the file list", () -> rows("media_ula_listview").size() == 2);
        assertTrue(rows("media_ula_listview").toString(), rows("media_ula_listview").toString().contains("现场记录.txt|"));

        // a file picked in the records while the download tab is shown is listed under the upload tab
        shadowOf(media).clickMenuItem(R.id.action_media_upload_record);
        records = go(media);
        tap(id("ll_download"));
        tap(id("media_upload"));
        chooser = shadowOf(records).getNextStartedActivityForResult();
        shadowOf(records).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue("the upload tab shown", id("ll_upload").isSelected());
        waitFor("the upload listed", () -> rows("media_ura_listview").toString().contains("现场记录.txt|"));
    }
}
