package com.taltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.setting.SettingManager;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import scan.support.camera.core.CameraManager;
import stub.Store;

/**
 * QR capture and the first-login guide. A new user has no server setting and no
 * password: "forgot account" on the login screen opens the capture screen (after the camera permission); the
 * camera (Robolectric's) shows the server's code, whose address (this machine's loopback, where the stand-in
 * listens) becomes the SDK's server setting in the login guide; there the user sets a password with the code
 * sent to the phone and is signed in.
 */
public class SdkCaptureTest extends SdkTest {

    @Test
    public void scannedServerCodeOpensTheGuideWhereANewUserSetsAPasswordAndSignsIn() throws Exception {
        startSdk();
        com.taltanix.mpublic.router.Router.startLoginActivity();
        Activity login = go(null);
        tap(id("forget_account"));
        answerPermissions(login, true);
        Activity capture = go(login);
        assertEquals("CaptureActivity", capture.getClass().getSimpleName());
        // the screen's controls carry their words; 从相册选择 stands its own height (it filled the screen below the texts)
        assertTrue("the album control's height", id("scan_album").getHeight() < id("scan_album").getRootView().getHeight() / 4);
        assertEquals("普通登录 为什么要扫码？ 从相册选择", ((TextView) id("normal_login")).getText() + " "
                + ((TextView) id("why_scan")).getText() + " " + ((TextView) id("scan_album")).getText());

        tap(id("why_scan"));
        Activity explain = go(capture);
        assertEquals("CaptureExplainActivity", explain.getClass().getSimpleName());
        // the page says why (it was blank), in a colour other than the page's, and 返回 stands a finger high and closes it
        TextView tips = (TextView) id("tv_tips_detail");
        assertTrue("the explanation: \"" + tips.getText() + "\"", tips.getText().toString().contains("服务器的地址")
                && tips.getCurrentTextColor() != explain.obtainStyledAttributes(new int[] {android.R.attr.colorBackground}).getColor(0, 0));
        TextView close = (TextView) id("back");
        assertTrue("返回: \"" + close.getText() + "\" " + close.getHeight() + " px", "返回".contentEquals(close.getText())
                && close.getHeight() >= 48 * close.getResources().getDisplayMetrics().density);
        tap(text("返回"));
        assertTrue("返回 closes the page", explain.isFinishing());
        back();

        // the preview surface comes up: the camera opens and asks for frames
        SurfaceView preview = (SurfaceView) id("preview_view");
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(holder);
        assertTrue(shadowOf(CameraManager.get().getCamera()).isPreviewing());

        String server = System.getProperty("stub.address", "127.0.0.1");
        show("some words");
        String invalid = capture.getString(R.string.capture_invalid_code);
        waitFor("the invalid-code notice", () -> invalid.contentEquals(((android.widget.TextView) id("scan_tip")).getText()));
        // the notice is white on the dark ground of the controls above it, centred (it was dark grey on the grey mask)
        TextView tip = (TextView) id("scan_tip");
        assertEquals("the notice's colour, ground and gravity", Integer.toHexString(Color.WHITE) + " " + Integer.toHexString(capture.getColor(R.color.color_FF1A1A1A)) + " " + Gravity.CENTER,
                Integer.toHexString(tip.getCurrentTextColor()) + " " + (tip.getBackground() instanceof ColorDrawable ? Integer.toHexString(((ColorDrawable) tip.getBackground()).getColor()) : tip.getBackground()) + " " + tip.getGravity());
        passTime(Duration.ofSeconds(2)); // the scanner asks for the next frame 2 s after an invalid code
        show("http://sdk.example/host@" + server.replace('.', '_') + "@" + stub.sdk.Sdk.PORT + "/login");
        waitFor("the guide", capture::isFinishing);
        Activity guide = go(capture);
        assertEquals("LoginGuideActivity", guide.getClass().getSimpleName());
        assertEquals(server, SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP1));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE); // asked for at the app's start
        type("phone_number_edit", "13800000004");
        org.junit.Assert.assertNotNull("the clear button's mark", ((android.widget.ImageView) id("phone_number_clear")).getDrawable());
        assertEquals("获取验证码", ((TextView) id("get_verification_code_btn")).getText().toString());
        tap(id("get_verification_code_btn"));
        waitFor("the code", () -> Store.find("sdk.captchas", "account", "u1003") != null && id("get_verification_code_btn").isEnabled());
        assertEquals("验证码已发送至尾号为0004的手机，请注意查收", toast());
        type("login_verification_code", (String) Store.find("sdk.captchas", "account", "u1003").get("code"));
        type("forget_password_new_password", "Ww@123456");
        type("forget_password_confirm_password", "Ww@123456");
        assertTrue("typed passwords hidden", ((TextView) id("forget_password_new_password")).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("the eye", R.drawable.eye_password_selector, shadowOf(((CompoundButton) id("eye_password")).getButtonDrawable()).getCreatedFromResId());
        tap(id("logining"));
        waitFor("signed in", guide::isFinishing);
        settle(); // the network configuration that follows the sign-in arrives
        assertTrue("signed in", com.taltanix.mpublic.router.api.Api.getApiAuth().isLogin());
        assertFalse("no failure toast after the sign-in", ShadowToast.showedToast("登录失败，请检查网络"));
        assertEquals("Ww@123456", account("wangwu").get("password"));
        // signed in by phone: the session the stand-in opened is the SDK's
        assertEquals(Store.find("sdk.sessions", "userId", "u1003").get("token"), HttpManager.getInstance().getToken());
    }

    /**
     * The camera's next preview frame shows a QR code with this text in the middle of the framing square, turned a
     * little as a hand holds it: exactly upright, ZXing (3.3.3) misses some codes whatever their size, as for the
     * addresses 127.0.0.16 and .17 (after the two upper finder patterns its row search jumps to the code's middle and
     * takes a finder-like block of the data there for the third).
     */
    private static void show(String text) throws Exception {
        CameraManager cm = CameraManager.get();
        Point size = cm.getCameraResolution();
        int width = size.x, height = size.y;
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 0xFF);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 0x80);
        Rect frame = cm.getFramingRectInPreview(); // upright (portrait) coordinates
        int side = Math.min(frame.width(), frame.height());
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        double cos = Math.cos(Math.toRadians(5)), sin = Math.sin(Math.toRadians(5)), c = side / 2.0;
        for (int i = 0; i < side; i++) {
            for (int j = 0; j < side; j++) {
                int mi = (int) Math.floor(c + cos * (i + 0.5 - c) + sin * (j + 0.5 - c));
                int mj = (int) Math.floor(c - sin * (i + 0.5 - c) + cos * (j + 0.5 - c));
                int px = frame.left + (frame.width() - side) / 2 + i, py = frame.top + (frame.height() - side) / 2 + j;
                // the sensor's frame is the upright picture turned back
                if (mi >= 0 && mj >= 0 && mi < side && mj < side && m.get(mi, mj)) nv21[py + (height - 1 - px) * width] = 0;
            }
        }
        shadowOf(cm.getCamera()).invokePreviewCallback(nv21);
        settle();
    }
}
