package com.taltanix.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stub.Store;

/**
 * User settings: after signing in, the SDK's user settings (/auth/activity/userSetting) show
 * the profile; personal info edits the phone numbers, the memo screen keeps at most 30 characters and counts
 * what is left; the security settings change the password at the server and sign out.
 */
public class SdkUserSettingTest extends SdkTest {

    static Activity signIn() {
        Activity login = loginScreen();
        type("login_account", "zhangsan");
        type("login_password", "Zs@123456");
        tap(id("logining"));
        answerPermissions(login, true);
        waitFor("signed in", login::isFinishing);
        if (current == login) back(); // (unless it closed already together with the permission screen)
        return login;
    }

    @Test
    public void profilePhoneNumbersAndMemoAreSavedAtTheServer() {
        signIn();
        // the contacts module loads the organisations after sign-in (contact.json: o11 指挥中心)
        waitFor("the organisations", () -> "指挥中心".equals(Api.getApiContacts().getDefaultOrganizationInfo().name));
        Router.startAuthUserSettingActivity();
        Activity settings = go(null);
        assertEquals("张三", text(R.id.user_setting_name));
        assertEquals("13800000001", ((EditText) id("linphone_defaultnumber")).getText().toString());
        assertEquals("09918880001", text(R.id.user_setting_phone));
        assertEquals("指挥中心", text(R.id.user_setting_department));

        tap(id("ll_user_setting_phone"));
        Activity info = go(settings);
        assertEquals("PersonalInfoActivity", info.getClass().getSimpleName());
        ViewGroup rows = (ViewGroup) id("phone_list");
        assertEquals(2, rows.getChildCount());
        tap(id("personal_info_add_btn"));
        assertTrue(saveShown(info));
        EditText added = (EditText) rows.getChildAt(2).findViewById(R.id.personal_info_phone_num);
        added.requestFocus();
        added.append("13900000009");
        shadowOf(info).clickMenuItem(R.id.action_save);
        waitFor("saved", () -> !saveShown(info));
        assertEquals("保存成功", toast());
        List<?> saved = (List<?>) account("zhangsan").get("phoneNumbers");
        assertEquals("13900000009", ((Map<?, ?>) saved.get(2)).get("number"));

        // the memo row of the info screen is hidden by the code (PersonalInfoActivity sets it GONE), so no user can
        // tap it: the memo screen is opened as the row's click would open it (onMemoClicked: the same intent, request 666)
        assertNull(id("personal_info_memo"));
        info.startActivityForResult(new Intent(info.getBaseContext(), com.taltanix.auth.ui.PersonalMemoActivity.class), 666);
        Activity memo = go(info);
        assertEquals("28", text(R.id.number_left));
        type("personal_memo", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三");
        assertEquals(30, ((EditText) id("personal_memo")).length());
        assertEquals("0", text(R.id.number_left));
        type("personal_memo", "夜班值守");
        assertEquals("26", text(R.id.number_left));
        tap(id("save"));
        waitFor("memo saved", memo::isFinishing);
        assertTrue(String.valueOf(account("zhangsan").get("extension")).contains("\"Memo\":\"夜班值守\""));
        back();
        assertEquals("夜班值守", ((TextView) info.findViewById(R.id.personal_info_memo)).getText().toString());
        assertEquals("夜班值守", Api.getApiAuth().getMyContactInfo().getMemo());
    }

    @Test
    public void changedPasswordIsCheckedAtTheServerThenTheUserSignsInAgain() throws Exception {
        signIn();
        Router.startAuthSecuritySettingActivity();
        Activity security = go(null);
        assertEquals("张三", text(R.id.security_setting_user_name));
        screenshot("sdk-security-setting");
        type("security_setting__old_password", "Zs@000000");
        assertTrue("typed passwords hidden", ((TextView) id("security_setting__old_password")).getTransformationMethod() instanceof PasswordTransformationMethod);
        type("security_setting_new_password", "Zs@654321");
        type("security_setting_confirm_password", "Zs@654321");
        tap(id("security_setting_confirm_alter"));
        waitFor("the answer", () -> "".contentEquals(((EditText) id("security_setting__old_password")).getText()));
        assertEquals("修改密码失败，原密码错误", toast());
        assertEquals("Zs@123456", account("zhangsan").get("password"));

        type("security_setting__old_password", "Zs@123456");
        type("security_setting_new_password", "Zs@654321");
        type("security_setting_confirm_password", "Zs@654321");
        tap(id("security_setting_confirm_alter"));
        waitFor("signed out", security::isFinishing);
        assertEquals("Zs@654321", account("zhangsan").get("password"));
        assertFalse(Api.getApiAuth().isLogin());
        assertTrue(Store.where("sdk.sessions", s -> "u1001".equals(s.get("userId"))).isEmpty());
        assertEquals("LoginActivity", go(security).getClass().getSimpleName());
    }

    @Test
    public void pickedHeadPictureIsUploadedAndShownInTheSettings() throws Exception {
        signIn();
        Router.startAuthUserSettingActivity();
        Activity settings = go(null);
        screenshot("sdk-user-setting");
        assertTrue("the SIP password hidden", ((TextView) id("sip_password")).getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(id("ll_user_setting_headpic"));
        Activity edit = go(settings);
        assertEquals("PictureEditActivity", edit.getClass().getSimpleName());

        // the user picks a picture from the device's files
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 30));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(id("picture_edit_choose"));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor("the upload", edit::isFinishing);

        Map<String, Object> pic = Store.find("sdk.headPictures", "id", account("zhangsan").get("headPictureId"));
        assertEquals("u1001", pic.get("userId"));
        assertArrayEquals(Files.readAllBytes(png.toPath()), Base64.getDecoder().decode(pic.get("data").toString()));
        back();
        assertTrue(Api.getApiContacts().getHeadPicUrl("u1001").endsWith("/nuas/api/v1/headpicture/file/" + pic.get("id")));
        ImageView shown = (ImageView) id("iv_photo");
        waitFor("the new picture", () -> centre(shown.getDrawable()) == Color.rgb(200, 60, 30));
    }

    private static int centre(Drawable d) {
        if (!(d instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static boolean saveShown(Activity info) {
        return ((BaseToolbarActivity) info).toolbar.getMenu().findItem(R.id.action_save).isVisible();
    }

    private static String text(int id) {
        return ((TextView) current.findViewById(id)).getText().toString();
    }
}
