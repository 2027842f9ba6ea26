package com.taltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.mpublic.video.RecordVideo;
import com.taltanix.mpublic.widget.PhotoViewActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The SDK's photo viewer and video recorder, opened the way their callers open them: the
 * viewer by the map's rectification progress (the pictures' list and the tapped one), the recorder by the
 * emergency report screen (the file to write, for a result).
 */
public class SdkMediaTest extends SdkTest {

    @Test
    public void photoViewerPagesThroughThePicturesAndClosesOnATap() throws Exception {
        startSdk();
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> urls = new ArrayList<>();
        for (int color : new int[] {Color.RED, Color.BLUE}) urls.add(picture(color).getPath());
        app.startActivity(new Intent(app, PhotoViewActivity.class).putStringArrayListExtra("URLS", urls)
                .putExtra("CURRENT_POSITION", 1).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity viewer = go(null);
        assertEquals("2/2", ((TextView) id("tv_photo_index")).getText().toString());
        ViewPager pager = (ViewPager) id("view_pager_photo");
        pager.setCurrentItem(0);
        settle();
        assertEquals("1/2", ((TextView) id("tv_photo_index")).getText().toString());
        tap(pager.getChildAt(0));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void recorderRecordsFromCameraAndMicrophoneAndReturnsToItsCaller() throws Exception {
        startSdk();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.createDirectory(Constans.videoPath);
        String path = Constans.videoPath + "/report.mp4";
        caller.startActivityForResult(new Intent(caller, RecordVideo.class).putExtra("path", path), 104);
        Activity record = go(caller);
        View start = id("start");
        Bitmap drawn = Bitmap.createBitmap(start.getWidth(), start.getHeight(), Bitmap.Config.ARGB_8888);
        start.draw(new Canvas(drawn));
        int picture = BitmapFactory.decodeResource(record.getResources(), R.drawable.video_start).getPixel(0, 0);
        assertEquals("the record button on its picture", picture, drawn.getPixel(2, start.getHeight() / 2));
        assertTrue("its word readable on it", ((TextView) start).getCurrentTextColor() != picture);
        assertNotNull(text("取消"));
        assertNotNull(text("切换摄像头"));

        SurfaceView surface = (SurfaceView) id("surfaceview");
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
        tap(text("录像"));
        MediaRecorder recorder = ReflectionHelpers.getField(record, "mediaRecorder");
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        assertEquals(MediaRecorder.VideoSource.CAMERA, shadow.getVideoSource());
        assertTrue(shadow.getOutputPath().startsWith(Constans.videoPath));

        tap(text("录像")); // stops once it has recorded 1.5 s
        passTime(Duration.ofSeconds(2));
        tap(text("确定"));
        assertTrue(record.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());

        // two segments, the time limit (message 1) ending the second: the result waits for their merge
        caller.startActivityForResult(new Intent(caller, RecordVideo.class).putExtra("path", path), 104);
        Activity again = go(caller);
        surface = (SurfaceView) id("surfaceview");
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
        tap(text("录像"));
        tap(text("录像"));
        passTime(Duration.ofSeconds(2));
        Thread.sleep(1600); // the next start waits 1.5 s after a stop
        tap(text("录像"));
        ReflectionHelpers.<Handler>getField(again, "stateHandler").handleMessage(Message.obtain(null, 1));
        assertFalse("finished before the merge", again.isFinishing());
        waitFor("the merged recording", again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    private static File picture(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }
}
