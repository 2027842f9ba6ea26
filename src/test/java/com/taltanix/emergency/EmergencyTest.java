package com.taltanix.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.SdkTest;
import com.taltanix.emergency.ui.upload.UploadActivity;
import com.taltanix.mpublic.router.Router;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Base of the emergency module's tests: the SDK starts as its host starts it, the user signs in on the SDK's login
 * screen (the stand-in's account zhangsan) and opens the emergency module's launch screen by its route, as the SDK's router
 * opens a module's main screen.
 */
public abstract class EmergencyTest extends SdkTest {
    /** The module's singletons (class, static field) a process starts without. */
    private static final String[][] SINGLETONS = {
            {"com.taltanix.emergency.feature.incident.IncidentManager", "instance"},
            {"com.taltanix.emergency.feature.task.TaskManager", "instance"},
            {"com.taltanix.emergency.feature.event.EventTypeManager", "instance"},
            {"com.taltanix.emergency.feature.upload.UploadTypeManager", "instance"},
            {"com.taltanix.emergency.feature.media.MediaUploadManager", "instance"},
            {"com.taltanix.emergency.feature.topic.TopicHistoryStore", "instance"},
            {"com.taltanix.emergency.feature.feedback.WorkOrderFeedbackCache", "instance"},
            {"com.taltanix.emergency.feature.mission.FeedbackCache", "instance"},
            {"com.taltanix.emergency.feature.mission.WorkOrderTypeCache", "instance"},
            {"com.taltanix.emergency.feature.mission.AssignmentLoader", "instance"},
            {"com.taltanix.emergency.feature.workorder.cache.WorkOrderTypeCache", "instance"},
            {"com.taltanix.emergency.ui.task.list.TaskListAdapter", "sInstance"},
            // the contact module's, which the module's screens read names from
            {"com.taltanix.contact.feature.manager.AppContactManager", "instance"},
            {"com.taltanix.contact.feature.manager.OrganizationCache", "instance"},
            {"com.taltanix.contact.feature.manager.GroupCache", "instance"},
            {"com.taltanix.contact.feature.manager.ContactSyncManager", "instance"},
            {"com.taltanix.contact.feature.manager.HeadPictureManager", "instance"},
    };

    @Before
    public void freshModule() throws Exception {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        MediaScanner.VIDEOS.clear();
        for (String[] s : SINGLETONS) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        UploadActivity.uploadFinished = false;
    }

    /** SDK started, signed in as zhangsan; the launch screen on top (its work order button opens the assignment variant). */
    protected static Activity launchScreen() {
        return launchScreen(true);
    }

    /** The same, with the work order variant the launch screen opens (Router.useNewWorkOrder). */
    protected static Activity launchScreen(boolean newWorkOrder) {
        // the user has allowed what the module asks for (location, camera, microphone, storage, phone)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity login = loginScreen();
        type("login_account", "zhangsan");
        type("login_password", "Zs@123456");
        tap(id("logining"));
        waitFor("signed in", login::isFinishing);
        assertTrue(Api.getApiAuth().isLogin());
        back();
        waitFor("the organisation's contacts", () -> "李四".equals(Api.getApiContacts().getContactById("u1002").getDisplayName()));
        Router.useNewEvent = true;
        Router.useNewWorkOrder = newWorkOrder;
        ARouter.getInstance().build("/emergency/activity/main").navigation();
        Activity launch = go(null);
        assertEquals("LaunchActivity", launch.getClass().getSimpleName());
        return launch;
    }

    /** Taps the view with this id name and shows the screen it opened. */
    protected static Activity open(Activity from, String idName) {
        View v = id(idName);
        assertNotNull("no view " + idName, v);
        tap(v);
        return go(from);
    }

    /** The texts of the data rows shown in the list (ListView or RecyclerView) with this id name (no header rows). */
    protected static List<String> rows(String idName) {
        List<String> out = new ArrayList<>();
        for (View row : rowViews(idName)) out.add(texts(row));
        return out;
    }

    /**
     * The data rows of the list with this id name, every one of them (also those below the fold): the list is laid
     * out once more at its own width in the window and tall enough for all rows, read, and laid out again where the
     * window has it, so a row a test then takes is where a user sees it (see {@link #rowView}).
     */
    private static List<View> rowViews(String idName) {
        View list = id(idName);
        assertNotNull("no list " + idName + " in\n" + screen(), list);
        int l = list.getLeft(), t = list.getTop(), r = list.getRight(), b = list.getBottom();
        int width = r > l ? r - l : list.getRootView().getWidth();
        for (int pass = 0; pass < 2; pass++) { // a row that starts a load binds again when it is answered
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(l, t, l + width, t + 4000);
            settle();
        }
        List<View> out = dataRows(list);
        layOut(list, l, t, r, b);
        return out;
    }

    /** The data rows the list shows now (no header or footer rows). */
    private static List<View> dataRows(View list) {
        List<View> out = new ArrayList<>();
        ViewGroup g = (ViewGroup) list;
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int end = list instanceof ListView ? ((ListView) list).getCount() - ((ListView) list).getFooterViewsCount() : Integer.MAX_VALUE;
        for (int i = 0; i < g.getChildCount(); i++) {
            View row = g.getChildAt(i);
            if (list instanceof ListView) {
                int pos = ((ListView) list).getFirstVisiblePosition() + i;
                if (pos < headers || pos >= end) continue;
            } else if (((RecyclerView) list).getChildViewHolder(row).getItemViewType() >= 0x100) {
                continue; // the header / footer / loading rows of BaseQuickAdapter
            }
            out.add(row);
        }
        return out;
    }

    /** The texts of a view and its children, joined by "|". */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(sb.length() > 0 ? "|" : "").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** Taps the list row (its item click) that shows this text, in the topmost window that has it. */
    protected static void tapItem(String text) {
        View v = text(text);
        assertNotNull("no row " + text + " in\n" + screen(), v);
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        reach(v);
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) v.getParent();
            int pos = a.getPositionForView(v);
            a.performItemClick(v, pos, a.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        settle();
    }

    /** Taps data row i of the list with this id name (its item click). */
    protected static void tapRow(String idName, int i) {
        View list = id(idName);
        View row = rowView(idName, i);
        reach(row);
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            int pos = a.getPositionForView(row);
            assertTrue(a.performItemClick(row, pos, a.getItemIdAtPosition(pos)));
        } else {
            row.performClick();
        }
        settle();
    }

    /**
     * The camera the screen asked for writes its picture where it was told and answers OK. (The platform turns the
     * file uri of the request into a media uri through the media scanner: {@link MediaScanner} stands in for it.)
     */
    protected static void takePicture(Activity asker) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(asker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(asker).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        settle();
    }

    /** The system's media scanner as far as a camera request needs it: a scanned file keeps its file uri; the videos' table lists VIDEOS (5 s mp4s). */
    public static class MediaScanner extends ContentProvider {
        static final List<File> VIDEOS = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            if ("scan_file".equals(method)) out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (!MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri)) return null;
            MatrixCursor c = new MatrixCursor(projection);
            for (File f : VIDEOS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) row[i] = projection[i].equals("_data") ? f.getPath() : projection[i].equals("mime_type") ? "video/mp4" : projection[i].equals("duration") ? 5000 : null;
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * The view of data row i of the list with this id name, the list scrolled to it as a user's swipe does (the row
     * laid out where the window shows the list).
     */
    protected static View rowView(String idName, int i) {
        View list = id(idName);
        int count = rowViews(idName).size();
        assertTrue("no row " + i + " of " + count + " in " + idName, i < count);
        int pos = i;
        if (list instanceof ListView) {
            pos += ((ListView) list).getHeaderViewsCount();
            ((ListView) list).setSelection(pos);
        } else {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
            for (int p = 0, data = -1; p < adapter.getItemCount(); p++) {
                if (adapter.getItemViewType(p) < 0x100 && ++data == i) { // not a header row of BaseQuickAdapter
                    pos = p;
                    break;
                }
            }
            ((RecyclerView) list).scrollToPosition(pos);
        }
        layOut(list, list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        settle();
        if (list instanceof ListView) {
            View row = ((ListView) list).getChildAt(pos - ((ListView) list).getFirstVisiblePosition());
            assertNotNull("row " + i + " of " + idName + " not laid out in the window: " + describe(list), row);
            return row;
        }
        RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + i + " of " + idName + " not laid out in the window: " + describe(list), holder);
        return holder.itemView;
    }

    protected static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
