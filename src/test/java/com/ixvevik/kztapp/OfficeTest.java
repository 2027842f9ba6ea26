package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stub.Store;

/** The office tab: the signed-in staff member's organisation and work apps, and opening each kind of app. */
public class OfficeTest extends ContentAppTest {

    @Test
    public void officeShowsOrganisationAndOpensWorkApps() throws Exception {
        Activity main = startMain();
        tab(1);
        assertEquals("点击登录", ((TextView) id("office_name")).getText().toString());
        tap(id("office_lin"));
        signIn(main);
        tab(1);
        // the organisation and position of the account, the business apps the server gives a signed-in user
        assertEquals("市政务服务中心", ((TextView) id("office_name")).getText().toString());
        assertEquals("科员", ((TextView) id("office_job")).getText().toString());
        List<String> apps = workApps();
        assertEquals(List.of("居民信息登记码", "人员信息查询", "样本装箱查询", "采集管查询", "指引线索"), apps.subList(0, 5));
        assertEquals(List.of("社区通", "健康码"), apps.subList(apps.size() - 2, apps.size()));
        screenshot("office-1-apps");

        // a native function opens its screen
        tapItem("人员信息查询");
        assertEquals("PersonnelInquireActivity", started(main).getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // the community web app gets the session token of this sign-in
        tapItem("社区通");
        Intent web = started(main);
        String token = Store.list("kzt.sessions").get(0).get("token").toString();
        assertEquals("https://portal.example/ui/community.html?usmaCookie=" + token, web.getStringExtra("url"));
        // a mini program needs WeChat on the phone
        tapItem("健康码");
        assertEquals("请安装微信客户端", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // the internet phone starts the embedded SDK and asks for the phone permissions its dialer needs
        // (what follows, the SDK's sign-in and dialer, belongs to the SDK's part)
        tapItem("网络电话");
        Intent ask = started(main);
        assertEquals("com.yanzhenjie.permission.PermissionActivity", ask.getComponent().getClassName());
        assertTrue(String.valueOf(ask.getExtras()).contains(android.Manifest.permission.CALL_PHONE));
        assertNotNull("the SDK is up: its sign-in module answers the router", com.taltanix.mpublic.router.api.Api.getApiAuth());
    }

    @Test
    public void entriesOpenToGuestsServeAGuestWhoseSessionEnded() {
        Store.find("kzt.apps", "id", "a13").put("guestAccess", 1); // the administrator opens these two to guests
        Store.find("kzt.apps", "id", "c1").put("guestAccess", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS);
        Activity main = startMain();
        tab(1);
        tap(id("office_lin"));
        signIn(main);
        tab(1);
        com.ixvevik.kztapp.data.user.UserManager.clear(); // the session ends while the list is shown
        tapItem("网络电话");
        assertEquals("LoginActivity", started(main).getComponent().getShortClassName().replaceAll(".*\\.", ""));
        tapItem("社区通"); // the community web app opens its plain link for a guest
        assertEquals("https://portal.example/ui/community.html", started(main).getStringExtra("url"));
    }

    @Test
    public void aUserWithoutOrganisationSeesTheTabWithoutIt() {
        Activity main = startMain();
        tab(1);
        tap(id("office_lin"));
        signIn(main, "13800000002", "Lm123456"); // 李明: a personal account, no organisation detail
        tab(1);
        assertEquals("", ((TextView) id("office_name")).getText().toString());
        assertEquals("", ((TextView) id("office_job")).getText().toString());
        assertEquals(List.of("居民信息登记码", "人员信息查询", "样本装箱查询", "采集管查询", "指引线索"), workApps().subList(0, 5));
    }

    @Test
    public void cluePhotosOpenInThePhotoPager() throws Exception {
        // a clue of his on the server carries two photos
        Store.find("kzt.clues", "xxid", "XS20220301001").put("jcxxAnnexList",
                List.of(java.util.Map.of("path", "/upload/clue/1.png"), java.util.Map.of("path", "/upload/clue/2.png")));
        Activity main = startMain();
        tab(1);
        tap(id("office_lin"));
        signIn(main);
        tab(1);
        tapItem("指引线索");
        Activity clues = next(main);
        passTime(java.time.Duration.ofSeconds(1));
        tapItem("线索编号：XS20220301001");
        Activity clue = next(clues);
        RecyclerView pics = (RecyclerView) id("recycler_view_pic");
        assertEquals(2, pics.getAdapter().getItemCount());
        tap(pics.getChildAt(1).findViewById(R.id.gallery));
        Activity photos = next(clue);
        assertEquals("OPhotoViewActivity", photos.getClass().getSimpleName());
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) id("photo_view_pager");
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) id("photo_page_indicator")).getText().toString());
        pager.setCurrentItem(0); // a swipe back to the first photo
        settle();
        assertEquals("1/2", ((TextView) id("photo_page_indicator")).getText().toString());
        screenshot("photo-1-pager");
    }

    /** The names in the office's app list, in order. */
    private static List<String> workApps() {
        RecyclerView rv = (RecyclerView) id("office_recycler");
        assertNotNull(rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) names.add(((TextView) rv.getChildAt(i).findViewById(R.id.office_name_item)).getText().toString());
        return names;
    }
}
