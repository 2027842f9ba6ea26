package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import stub.Store;

/**
 * Clues: a report with its picture, video and person saved as a draft (a video taken off again is not kept), the
 * draft's detail with its video, then edited (its video taken off in the player) and submitted; the list and drafts.
 */
public class ClueTest extends EpidemicTest {

    @Test
    public void clueReportSavedAsDraftThenSubmitted() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity list = officeApp(main, "指引线索");
        passTime(Duration.ofSeconds(1));
        tap(id("common_tv_right"));
        touch("线索采集");
        Activity report = go(list);
        assertEquals("线索采集", textOf("common_title_tv"));
        tap(id("tv_submit_draft"));
        assertEquals("请选择信息类型", toast());

        tap(id("ll_clue_type"));
        touch("涉疫人员");
        tap(id("ll_event_type"));
        touch("紧急");
        type("et_event_describe", "小区内发现外地返回未报备人员");
        assertEquals("14/500", textOf("tv_event_describe_num"));

        // a picture from the phone's gallery, uploaded at once
        tap(id("lin_add"));
        Activity picker = go(report);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo("scene.jpg"))));
        back();
        RecyclerView pics = (RecyclerView) id("recyclerView_pic");
        waitFor("the picture uploaded", () -> pics.getAdapter().getItemCount() == 2);

        // videos from the phone, uploaded at once: one taken off again with its tile's delete mark
        RecyclerView videos = (RecyclerView) id("recyclerView_video");
        pickVideo(report, videos, "wrong.mp4");
        tap(tile(videos, 0, "delete"));
        assertEquals(1, videos.getAdapter().getItemCount());
        pickVideo(report, videos, "scene.mp4");

        // a person, with the village picked on its own screen
        tap(id("tv_add_personnel"));
        Activity person = go(report);
        type("et_name", "王小明");
        tap(id("ll_nation"));
        touch("回族");
        type("et_id", "650102199508084568");
        tap(id("ll_area"));
        touch("天山区");
        tap(id("submit"));
        assertEquals("请选择所在小区", toast());
        tap(id("tv_village"));
        go(person);
        type("editText", "花园");
        assertNull("search leaves the other villages out", text("幸福小区"));
        touch("花园小区");
        back();
        assertEquals("花园小区", textOf("tv_village"));
        type("et_floor_num", "5栋1单元");
        tap(id("submit"));
        back();
        assertNotNull("person in the report", text("王小明"));
        touch("王小明"); // the person's popup: each value after its label, the card from its top edge
        assertEquals("身份证号", ((android.widget.TextView) ((ViewGroup) id("txt_card").getParent()).getChildAt(0)).getText().toString());
        assertTrue(id("txt_time").getHeight() < text("姓名").getHeight());
        tap(id("img_dismiss"));

        tap(id("tv_submit_draft"));
        Map<String, Object> draft = Store.where("kzt.clues", c -> "小区内发现外地返回未报备人员".equals(c.get("sjqk"))).get(0);
        assertEquals(0, ((Number) draft.get("status")).intValue());
        assertEquals("涉疫人员", draft.get("xxlx"));
        assertEquals("紧急", draft.get("jjcd"));
        List<?> annexes = (List<?>) draft.get("jcxxAnnexList");
        assertEquals("the removed video is not kept: " + annexes, 2, annexes.size());
        String annex = String.valueOf(((Map<?, ?>) annexes.get(0)).get("path"));
        assertTrue(annex, annex.startsWith("https://files.example/bgfile/files/") && annex.endsWith("scene.jpg"));
        String video = String.valueOf(((Map<?, ?>) annexes.get(1)).get("path"));
        assertTrue(video, video.startsWith("https://files.example/bgfile/files/") && video.endsWith("scene.mp4"));
        Bitmap frame = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(40, 160, 90));
        ShadowMediaMetadataRetriever.addFrame(video, new HashMap<>(), 0, frame); // what the platform's decoder reads at the address
        Map<?, ?> p = (Map<?, ?>) ((List<?>) draft.get("sjrybList")).get(0);
        assertEquals("王小明", p.get("xm"));
        assertEquals("03", p.get("zb"));
        assertEquals("x2", p.get("ssxiaoq"));
        tap(text("前往查看"));

        // the drafts: open the new one, edit it, submit it
        Activity drafts = go(report);
        passTime(Duration.ofSeconds(1));
        String xxid = String.valueOf(draft.get("xxid"));
        touch("线索编号：" + xxid);
        go(drafts);
        assertEquals(xxid, textOf("tv_id"));
        assertEquals("紧急", textOf("tv_status"));
        assertNotNull(text("王小明"));
        // the draft's video: its frame on the tile, no add icon or delete mark over it; a tap plays it
        RecyclerView shown = (RecyclerView) id("recycler_view_video");
        waitFor("the video's frame", () -> shown.getAdapter().getItemCount() == 1 && tile(shown, 0, "gallery") != null
                && ((android.widget.ImageView) tile(shown, 0, "gallery")).getDrawable() != null);
        assertNull(tile(shown, 0, "lin_add"));
        assertNull(tile(shown, 0, "delete"));
        reach(tile(shown, 0, "gallery"));
        screenshot("clue-draft-video"); // the tiles fade in from their first drawing
        passTime(Duration.ofSeconds(1));
        screenshot("clue-draft-video");
        Activity detail = current;
        tap(tile(shown, 0, "gallery"));
        Activity player = go(detail);
        assertEquals("VideoPlayerActivity", player.getClass().getSimpleName());
        assertEquals(video, player.getIntent().getStringExtra("videoPath"));
        player.finish();
        back();
        tap(id("common_tv_right"));
        Activity edit = go(current);
        // the video taken off with the player's 删除 leaves the report
        RecyclerView editVideos = (RecyclerView) id("recyclerView_video");
        waitFor("the draft's video", () -> tile(editVideos, 0, "gallery") != null && editVideos.getAdapter().getItemCount() == 2);
        tap(tile(editVideos, 0, "gallery"));
        ViewGroup playing = (ViewGroup) ((ViewGroup) go(edit).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("the draft's video plays from its address", video, shadowOf((VideoView) playing.getChildAt(0)).getVideoURIString());
        tap(text("删除"));
        back();
        assertEquals(1, editVideos.getAdapter().getItemCount());
        assertEquals("小区内发现外地返回未报备人员", textOf("et_event_describe"));
        assertEquals("the restored text's length", "14/500", textOf("tv_event_describe_num"));
        type("et_event_describe", "小区内发现外地返回未报备人员，已通知社区");
        tap(id("tv_submit_approval"));
        Map<String, Object> reported = Store.find("kzt.clues", "xxid", xxid);
        assertEquals(1, ((Number) reported.get("status")).intValue());
        assertEquals(LocalDate.now().toString(), reported.get("sbsj"));
        assertEquals("小区内发现外地返回未报备人员，已通知社区", reported.get("sjqk"));
        assertEquals(1, ((List<?>) reported.get("jcxxAnnexList")).size());
        assertTrue(textOf("tv_title").startsWith("采集线索提交成功"));
        tap(id("btn_confirm"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void clueListSearchOpenFilterAndDraftDelete() throws Exception {
        Activity main = startApp();
        signIn(main);
        Activity list = officeApp(main, "指引线索");
        passTime(Duration.ofSeconds(1));
        assertEquals("共计上报线索2条", textOf("tv_top_count_tips"));
        assertNotNull(text("线索编号：XS20220301001"));

        EditText search = (EditText) id("editText");
        search.setText("0405");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertNull(text("线索编号：XS20220301001"));
        touch("线索编号：XS20220405002");
        go(list);
        assertEquals("线索详情", textOf("common_title_tv"));
        assertEquals("邻居从外地返回未报备", textOf("tv_situation"));
        assertEquals("张三", textOf("tv_create_name"));
        assertNotNull("person of the clue", text("赵六"));
        backKey();
        passTime(Duration.ofSeconds(1));

        // the last month: the older reports are filtered out by the server
        tap(id("common_right_tv"));
        touch("近一月");
        tap(text("确定"));
        assertEquals(View.VISIBLE, id("tv_no_data").getVisibility());
        assertTrue(lastListCall().contains("cjsjStart=" + LocalDate.now().minusMonths(1)));

        // drafts: delete one by swiping its row open
        tap(id("draft"));
        go(list);
        passTime(Duration.ofSeconds(1));
        tap(inRow("线索编号：XS20220406003", "delete"));
        assertNull(Store.find("kzt.clues", "xxid", "XS20220406003"));
        assertEquals(View.VISIBLE, id("tv_no_data").getVisibility());
        assertNull("the deleted draft's row is gone", text("线索编号：XS20220406003"));
    }

    @Test
    public void aReportedVideoWhoseFrameCannotBeReadStillShowsItsTile() throws Exception {
        Store.find("kzt.clues", "xxid", "XS20220405002").put("jcxxAnnexList", List.of(Map.of("path", "/bgfile/files/scene.mp4")));
        Activity main = startApp();
        signIn(main);
        Activity list = officeApp(main, "指引线索");
        passTime(Duration.ofSeconds(1));
        touch("线索编号：XS20220405002");
        go(list);
        RecyclerView shown = (RecyclerView) id("recycler_view_video");
        waitFor("the video's tile", () -> shown.getAdapter().getItemCount() == 1 && tile(shown, 0, "gallery") != null);
    }

    /** The video grid's add tile opens the picker; the phone's video file is picked and uploaded. */
    private static void pickVideo(Activity report, RecyclerView videos, String name) throws Exception {
        int before = videos.getAdapter().getItemCount();
        tap(tile(videos, before - 1, "lin_add"));
        Activity picker = go(report);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[4096]);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        back();
        waitFor("the video uploaded", () -> videos.getAdapter().getItemCount() == before + 1);
    }

    /** The shown view with this id name in tile i of the grid; null if it is not shown. */
    private static View tile(RecyclerView grid, int i, String idName) {
        View t = grid.getChildAt(i);
        return t == null ? null : find(t, x -> x.getId() != View.NO_ID && idName.equals(x.getResources().getResourceEntryName(x.getId())));
    }

    private static String lastListCall() {
        String last = "";
        for (String l : stub.StubServer.LOG) if (l.contains("getReportClueList")) last = l;
        return java.net.URLDecoder.decode(last, java.nio.charset.StandardCharsets.UTF_8);
    }

    private static File photo(String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(90, 140, 200));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return f;
    }
}
