package com.taltanix.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.flyco.tablayout.CommonTabLayout;
import com.taltanix.map.MapTest;
import com.taltanix.sdk.R;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/**
 * Emergency launch screen and incidents: the event button opens the incident list (the server's incidents), the
 * create screen takes a new incident (type from the type screen, priority from the sheet), the server stores it,
 * the list shows it, and its detail screen shows what was entered.
 */
public class IncidentTest extends EmergencyTest {
    @Test
    public void incidentCreatedAppearsInTheListAndItsDetail() throws Exception {
        Activity launch = launchScreen();
        printScreen("launch");
        Activity list = open(launch, "btn_event");
        assertEquals("IncidentActivity", list.getClass().getSimpleName());
        List<String> rows = rows("event_list");
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).startsWith("东城区仓库火情|重大|火灾"));
        CommonTabLayout tabs = (CommonTabLayout) id("tl_1");
        for (int i = 0; i < 2; i++) assertTrue("tab label on white", tabs.getTitleView(i).getCurrentTextColor() != Color.WHITE);
        screenshot("incident-list");

        Activity create = open(list, "action_create_event");
        assertEquals("IncidentCreateActivity", create.getClass().getSimpleName());
        assertTrue(screen(), id("loaderror_progress") instanceof ProgressBar && text("确定") == null && text("取消") == null);
        MapTest.locateAt(43.8256, 87.6168); // the phone finds its position: the 正在加载位置信息 dialog goes
        waitFor("the position", () -> id("loaderror_progress") == null);
        assertEquals("请选择事件等级", ((TextView) id("newevent_priority")).getHint().toString());
        assertEquals("请选择事件类型", ((TextView) id("newevent_type")).getHint().toString());
        type("newevent_title", "南湖小区燃气泄漏");
        type("newevent_address", "南湖小区3号楼");
        type("newevent_source", "居民报警");
        type("newevent_unit", "南湖街道办");
        type("newevent_detail", "3号楼2单元有燃气味");
        tap(id("newevent_priority"));
        screenshot("priority-sheet");
        assertTrue("the sheet floats, not over the whole screen", text("Ⅱ级(重大)").getRootView().getHeight() < create.getWindow().getDecorView().getHeight());
        tap(text("Ⅱ级(重大)"));
        open(create, "newevent_type");
        tapRow("incident_type_list", 0);
        back();
        assertEquals("火灾", ((TextView) id("newevent_type")).getText().toString());
        for (String chosen : new String[] {"newevent_priority", "newevent_type"}) {
            TextView row = (TextView) id(chosen);
            assertTrue(chosen + " a finger high", row.getHeight() >= 48 * row.getResources().getDisplayMetrics().density);
            assertTrue(chosen + " darker than its hint", ink(row.getCurrentTextColor()) > ink(row.getCurrentHintTextColor()));
        }
        printScreen("create");
        shadowOf(create).clickMenuItem(R.id.newevent_create);
        settle();
        assertEquals("新建事件成功！", toast());
        Map<String, Object> stored = Store.find("sdk.incidents", "name", "南湖小区燃气泄漏");
        assertNotNull(stored);
        assertEquals("2", stored.get("level"));
        assertEquals("t1", stored.get("typeId"));
        assertEquals("张三", stored.get("reporter"));
        // the phone's position, not the code's fallback one (in the map's coordinate system: within 2 km)
        assertEquals(43.8256, Double.parseDouble((String) stored.get("lat")), 0.02);
        assertEquals(87.6168, Double.parseDouble((String) stored.get("lng")), 0.02);

        back();
        rows = rows("event_list");
        assertEquals(rows.toString(), 3, rows.size());
        int row = -1;
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).startsWith("南湖小区燃气泄漏|重大|火灾")) row = i;
        assertTrue(rows.toString(), row >= 0);
        tapRow("event_list", row);
        Activity detail = go(list);
        assertEquals("IncidentDetailActivity", detail.getClass().getSimpleName());
        printScreen("detail");
        assertEquals("南湖小区燃气泄漏", ((TextView) id("detail_title")).getText().toString());
        assertEquals("南湖街道办", ((TextView) id("detail_unit")).getText().toString());
        assertEquals("重大（Ⅱ级）", ((TextView) id("detail_priority")).getText().toString());
        assertEquals("火灾", ((TextView) id("detail_type")).getText().toString());
        assertEquals("3号楼2单元有燃气味", ((TextView) id("detail_details")).getText().toString());
    }

    @Test
    public void aSelectedPartOfAFullTitleIsReplacedByWhatIsTyped() {
        open(open(launchScreen(), "btn_event"), "action_create_event");
        MapTest.locateAt(43.8256, 87.6168);
        waitFor("the position", () -> id("loaderror_progress") == null);
        type("newevent_title", "南湖小区燃气泄漏南湖小区燃气泄漏南湖小区燃气泄漏南湖小区燃气");
        ((EditText) id("newevent_title")).getText().replace(0, 2, "北湖");
        assertEquals("北湖小区燃气泄漏南湖小区燃气泄漏南湖小区燃气泄漏南湖小区燃气", ((TextView) id("newevent_title")).getText().toString());
    }

    /** How dark a colour reads on white. */
    private static int ink(int color) {
        return Color.alpha(color) * (765 - Color.red(color) - Color.green(color) - Color.blue(color));
    }
}
