package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/** Account: consulting and complaints (common problems, a suggestion with pictures and an app, the records). */
public class ComplaintsTest extends AccountAppTest {

    /** Signed in, the my tab's feedback row: the suggestion form. */
    private Activity suggestionForm() {
        startApp();
        logIn(PHONE, PASSWORD);
        tap(id("feedbackLayout"));
        Activity form = open(main);
        assertEquals("SubmitSuggestionsActivity", form.getClass().getSimpleName());
        return form;
    }

    private static int shown(String idName) {
        int[] n = {0};
        for (View w : windows()) count(w, idName, n);
        return n[0];
    }

    private static void count(View v, String idName, int[] n) {
        if (!v.isShown()) return;
        if (v.getId() != View.NO_ID && idName.equals(v.getResources().getResourceEntryName(v.getId()))) n[0]++;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) count(((ViewGroup) v).getChildAt(i), idName, n);
    }

    /** A finger drags the view's content upward and lets go. */
    private static void dragUp(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.9f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y - i * 25, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y - 300, 0));
        passTime(Duration.ofSeconds(2));
    }

    @Test
    public void commonProblemsListOpensAnAnswer() throws Exception {
        Activity form = suggestionForm();
        tap(id("tv_consulting_complaints"));
        Activity list = open(form);
        assertTrue(text("账号与登录（2）") != null && text("核酸检测（1）") != null);
        assertEquals(0, shown("common_text"));
        tap(id("item_complaint_expand"));
        assertEquals(2, shown("common_text"));
        tapText("忘记密码怎么办？");
        open(list);
        assertEquals("NewsDetailsActivity", current.getClass().getSimpleName());
        assertTrue(current.getIntent().getStringExtra("param_bean").contains("用短信验证码设置新密码"));
        assertEquals("问题详情", pageTitle((WebView) id("news_webView")));
    }

    @Test
    public void submitSuggestionWithThreePicturesAndAnApp() throws Exception {
        Activity form = suggestionForm();
        type("suggestions_title_et", "登录页面建议！");
        assertEquals("punctuation is dropped from the title", "登录页面建议", textOf("suggestions_title_et"));
        type("suggestions_describe_et", "希望登录页面可以记住手机号。");
        tap(id("lin_add"));
        Activity picker = open(form);
        answer(picker, Activity.RESULT_OK, picked(photo("a.jpg", Color.RED), photo("b.jpg", Color.GREEN), photo("c.jpg", Color.BLUE)));
        back();
        waitFor("three pictures uploaded", () -> shown("gallery") == 3);
        assertEquals("no add tile when three are there", 0, shown("lin_add"));
        tap(id("suggestions_app_et"));
        Thread.sleep(600);  // the user looks at the choices before tapping (taps closer than 0.5 s are dropped)
        tapText("办事指南");
        assertEquals("办事指南", textOf("suggestions_app_et"));
        assertTrue("the app row a finger high", id("suggestions_app_et").getHeight() >= 48 * id("suggestions_app_et").getResources().getDisplayMetrics().density);
        tap(id("suggestions_submit_bt"));

        assertEquals("提交成功", toast());
        Map<String, Object> s = Store.list("kzt.suggestions").get(0);
        assertEquals("登录页面建议", s.get("title"));
        assertEquals("办事指南", s.get("appName"));
        String[] pics = String.valueOf(s.get("picInfo")).split(",");
        assertEquals(3, pics.length);
        for (String p : pics) {
            assertTrue(p, Store.find("kzt.files", "visitURL", p.substring(p.indexOf("/bgfile/"))) != null);
        }
        open(form);
        assertEquals("ComplaintRecordActivity", current.getClass().getSimpleName());
        assertTrue(text("登录页面建议") != null && text("待处理") != null);
    }

    @Test
    public void complaintRecordsPageDetailAndDelete() {
        for (int i = 1; i <= 23; i++) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", 500 + i);
            s.put("userId", 1);
            s.put("title", "建议" + i);
            s.put("content", "内容" + i);
            s.put("picInfo", "");
            s.put("appName", "办事指南");
            s.put("createTime", String.format("2024-05-%02d 10:00:00", i));
            s.put("status", i == 23 ? 1 : 0);
            Store.add("kzt.suggestions", s);  // submitted earlier
        }
        Activity form = suggestionForm();
        tap(id("common_tv_right"));
        Activity records = open(form);
        RecyclerView list = (RecyclerView) id("complaint_record_recycler");
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("newest first", "建议23", textOf("item_record_title"));
        assertEquals("已处理", textOf("item_record_process"));
        list.scrollToPosition(19);
        settle();
        dragUp(id("complaint_record_refresh"));  // at the end of the list the user pulls up: the next page loads
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 23);
        passTime(Duration.ofSeconds(1));  // the footer slides away again, as the user watches
        list.scrollToPosition(0);  // back to the top
        settle();

        tap(id("item_record_layout"));
        open(records);
        assertEquals("建议23", textOf("suggestions_details_title"));
        assertEquals("内容23", textOf("suggestions_details_content"));
        assertEquals("已处理", textOf("suggestions_details_status"));
        back();

        tap(id("item_record_delete"));
        tap(id("btn_confirm"));
        List<Map<String, Object>> left = Store.list("kzt.suggestions");
        assertEquals(22, left.size());
        assertTrue(Store.find("kzt.suggestions", "id", 523) == null);
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals("建议22", textOf("item_record_title"));
    }
}
