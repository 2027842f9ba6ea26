package com.taltanix.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.SdkTest;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the emergency module's tests: the SDK starts as its host starts it, signs in to the SDK's server (the
 * stand-in's account zhangsan) and opens the emergency module's launch screen by its route, as the SDK's router
 * opens a module's main screen.
 */
public abstract class EmergencyTest extends SdkTest {

    /** SDK started, signed in as zhangsan; the launch screen on top. */
    protected static Activity launchScreen() {
        startSdk();
        Api.getApiAuth().saveServerUrlData("sdk.example", "8089", "", "", false);
        Api.getApiAuth().login("zhangsan", "Zs@123456", "", false, (response, info) -> { });
        waitFor("the SDK signed in", () -> Api.getApiAuth().isLogin());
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

    private static List<View> rowViews(String idName) {
        View list = id(idName);
        assertNotNull("no list " + idName + " in\n" + screen(), list);
        for (int pass = 0; pass < 2; pass++) { // a row that starts a load binds again when it is answered
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            settle();
        }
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

    /** Taps data row i of the list with this id name (its item click). */
    protected static void tapRow(String idName, int i) {
        View list = id(idName);
        View row = rowViews(idName).get(i);
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            int pos = a.getPositionForView(row);
            assertTrue(a.performItemClick(row, pos, a.getItemIdAtPosition(pos)));
        } else {
            row.performClick();
        }
        settle();
    }
}
