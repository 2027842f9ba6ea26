/*
 * Collects a new incident from a form, pre-fills its address from the device position, validates
 * every field and sends the record to IncidentRepository, then returns the created incident to the
 * caller. onCreate reads the views, shows the current date and starts a one-shot location request
 * behind a blocking loading dialog. The location callback stops locating and, if the address is
 * still empty, starts a reverse geocode whose result fills the address and closes the dialog. The
 * date picker and then the time picker build a "yyyy-MM-dd HH:mm" string in the date view, which
 * submission parses. One LoadErrorDialog instance serves both the locating phase and the
 * submitting phase.
 */
package com.taltanix.emergency.ui.incident;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.utils.filter.text.EmojiFilter;
import com.taltanix.base.widget.ActionSheetDialog;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.feature.incident.repository.IncidentRepository;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.EventUnitInfo;
import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.mpublic.bean.IncidentTypeInfo;
import com.taltanix.mpublic.bean.event.NiuXinIncidentInfo;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;
import com.google.gson.Gson;
import com.koushikdutta.ion.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as its own GeoCoder listener, so reverse-geocode results arrive in
 * onGetReverseGeoCodeResult.
 */
public class IncidentCreateActivity extends BaseToolbarActivity
        implements OnGetGeoCoderResultListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(IncidentCreateActivity.class);
    private EditText titleEdit, addressEdit, sourceEdit, unitEdit, detailEdit;
    private TextView priorityView, typeView, dateView;

    /**
     * Both stay null until the user picks a type (onActivityResult, request 3) and a priority
     * (sheet handlers), and submitIncident refuses to continue while either is empty.
     */
    private String typeId, priorityLevel;
    /**
     * createdIncidents gathers every incident created by this activity instance, and incidentList
     * is rebuilt from it before being returned as the "list" extra.
     */
    private ArrayList<IncidentInfo> incidentList  = new ArrayList<IncidentInfo>();
    private ArrayList<IncidentInfo> createdIncidents = new ArrayList<IncidentInfo>();
    /**
     * Created in startLocating and shown again by submitIncident, so submission depends on
     * onCreate having run startLocating first.
     */
    private LoadErrorDialog loadDialog;
    /**
     * Fallback fix used by createIncident only when uploadLatLng is null.
     */
    private BDLocation lastLocation;
    /**
     * Preferred upload coordinate, overwritten by whichever comes last: the reverse-geocode POI or
     * the location picker result.
     */
    private LatLng uploadLatLng;
    private GeoCoder geoCoder = null;
    /**
     * Picker state seeded from the current time in initViews; month is zero-based, as in Calendar.
     */
    int year, month, day, hour, minute;

    /**
     * Both callbacks reset the scan span, detach this listener and stop locating, so only the
     * first fix or error is handled.
     */
    private final IMapApi.LocationListener locationListener = new IMapApi.LocationListener() {

        @Override public void onLocationReceived(BDLocation bdLocation) {
            Api.getApiMap().resetScanSpan();
            Api.getApiMap().removeLocationListener(locationListener);
            Api.getApiMap().stopLocating();
            lastLocation = Api.getApiMap().getBDLocation(bdLocation);
            double longitude = bdLocation.getLongitude();
            double latitude = bdLocation.getLatitude();
            // Skips the geocode when the user has already typed an address, so their text is not
            // overwritten.
            if (TextUtils.isEmpty(addressEdit.getText())) {
                reverseGeocode(longitude, latitude);
            } else {
                loadDialog.dismissAllowingStateLoss();
            }
        }

        @Override public void onLocationError(MapLocationErrorCode mapLocationErrorCode) {
            Api.getApiMap().resetScanSpan();
            Api.getApiMap().removeLocationListener(locationListener);
            Api.getApiMap().stopLocating();
            // The loading dialog is closed here because no geocode follows an error.
            loadDialog.dismissAllowingStateLoss();
            Log.d(simpleName, "onLocationFail: errorCode = "
                    + mapLocationErrorCode.getErrorCode()
                    + ", error des = "
                    + mapLocationErrorCode.getErrorStr());
            LOGGER.warn("onLocationFail, errorCode = {}, error des = {}",
                    mapLocationErrorCode.getErrorCode(),
                    mapLocationErrorCode.getErrorStr());
            UiUtils.showCenterToast(getString(R.string.location_failed));

        }
    };

    private void startLocating() {
        // Registers the listener before starting so the first result has a receiver, then blocks
        // the form with a non-cancelable dialog until a callback dismisses it.
        Api.getApiMap().setScanSpan(1);
        Api.getApiMap().addLocationListener(locationListener);
        Api.getApiMap().start2Locate();
        loadDialog = new LoadErrorDialog();
        loadDialog.show(getFragmentManager(), "");
        loadDialog.setCancelable(false);
        loadDialog.showLoading("正在加载位置信息");
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_activity_create);
        // initViews must run first: setDefaultDate writes dateView and the location callback reads
        // addressEdit.
        initViews();
        setDefaultDate();
        startLocating();
    }

    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            // Only applies the time when the picker view is on screen, ignoring calls that arrive
            // otherwise.
            if (view.isShown()) {
                IncidentCreateActivity.this.hour = hour;
                IncidentCreateActivity.this.minute = minute;
                updateTime();
            }
        }
    };

    /**
     * Id 1 builds the date picker and id 2 the time picker; showDialog reuses a managed dialog
     * once built, so the initial values passed here are read only the first time.
     */
    @Override protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        this, dateSetListener, year, month, day);
                datePickerDialog.getDatePicker()
                        .setMaxDate(System.currentTimeMillis());
                return datePickerDialog;
            case 2:
                TimePickerDialog timePickerDialog = new TimePickerDialog(
                        this, timeSetListener, hour, minute, true);
                return timePickerDialog;
            default:
                return null;
        }
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            IncidentCreateActivity.this.year = year;
            IncidentCreateActivity.this.month = month;
            IncidentCreateActivity.this.day = day;
            updateDate();
            showDialog(2);
        }
    };

    private void initViews() {
        setToolbarTitle(getResources().getString(R.string.add_event));
        findViewById(R.id.newevent_type).setOnClickListener(typeClickListener);
        findViewById(R.id.newevent_priority).setOnClickListener(
                priorityClickListener);
        findViewById(R.id.datedisplay).setOnClickListener(dateClickListener);
        findViewById(R.id.select_event_address_view).setOnClickListener(addressClickListener);
        // Title and unit share the first filter, address and source the second.
        InputFilter[] textEFilters = {new EmojiFilter(30)};
        InputFilter[] textAFilters = {new EmojiFilter(64)};
        titleEdit = (EditText) findViewById(R.id.newevent_title);
        titleEdit.setFilters(textEFilters);
        addressEdit = (EditText) findViewById(R.id.newevent_address);
        addressEdit.setFilters(textAFilters);
        sourceEdit = (EditText) findViewById(R.id.newevent_source);
        sourceEdit.setFilters(textAFilters);
        unitEdit = (EditText) findViewById(R.id.newevent_unit);
        unitEdit.setFilters(textEFilters);
        priorityView = (TextView) findViewById(R.id.newevent_priority);
        typeView = (TextView) findViewById(R.id.newevent_type);
        detailEdit = (EditText) findViewById(R.id.newevent_detail);
        dateView = (TextView) findViewById(R.id.datedisplay);
        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        // Created here and destroyed in onDestroy; results come back to this activity.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    /**
     * Shows the current time in the resource format; submitIncident parses the text with
     * "yyyy-MM-dd HH:mm", so an untouched default only submits if that resource matches the
     * pattern.
     */
    private void setDefaultDate() {
        String dateFormat = (String) this.getResources().getText(
                R.string.event_date_format);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        long timeMillis = System.currentTimeMillis();
        Date showDate = new Date(timeMillis);
        String date = sdf.format(showDate);
        dateView.setText(date);
    }

    private View.OnClickListener addressClickListener = (v) -> onAddressClick(v);
    private View.OnClickListener priorityClickListener = (v) -> onPriorityClick(v);
    private View.OnClickListener dateClickListener = (v) -> onDateClick(v);

    /**
     * The stored codes run opposite to the display order: unset is "0", Ⅰ is "1", Ⅱ "2", Ⅲ "3" and
     * Ⅳ "4". The button index passed in is not used.
     */
    private void onPriorityUnset(int whichButton) {
        priorityView.setText(priorityLevels[0]);
        priorityLevel = "0";
    }

    private void onPriorityExtra(int whichButton) {
        priorityView.setText(priorityLevels[4]);
        priorityLevel = "1";
    }

    private void onPriorityMajor(int whichButton) {
        priorityView.setText(priorityLevels[3]);
        priorityLevel = "2";
    }

    private void onPriorityLarge(int whichButton) {
        priorityView.setText(priorityLevels[2]);
        priorityLevel = "3";
    }

    private void onPriorityGeneral(int whichButton) {
        priorityView.setText(priorityLevels[1]);
        priorityLevel = "4";
    }

    /**
     * Filled each time showPriorityDialog runs; the handlers read labels by index and are
     * reachable only from that dialog.
     */
    String priorityLevels[] = new String[5];

    private void showPriorityDialog() {
        priorityLevels[0] = "未定级";
        priorityLevels[1] = "Ⅳ级(一般)";
        priorityLevels[2] = "Ⅲ级(较大)";
        priorityLevels[3] = "Ⅱ级(重大)";
        priorityLevels[4] = "Ⅰ级(特大)";
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.build();
        dialog.setTitle("选择优先级");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addSheetItem(priorityLevels[0], ActionSheetDialog.SheetItemColor.Black,
                (which) -> onPriorityUnset(which));
        dialog.addSheetItem(priorityLevels[1], ActionSheetDialog.SheetItemColor.Black,
                (which) -> onPriorityGeneral(which));
        dialog.addSheetItem(priorityLevels[2], ActionSheetDialog.SheetItemColor.Black,
                (which) -> onPriorityLarge(which));
        dialog.addSheetItem(priorityLevels[3], ActionSheetDialog.SheetItemColor.Black,
                (which) -> onPriorityMajor(which));
        dialog.addSheetItem(priorityLevels[4], ActionSheetDialog.SheetItemColor.Black,
                (which) -> onPriorityExtra(which));
        dialog.show();
    }

    /**
     * Checks fields in a fixed order and shows a toast only for the first empty one, then parses
     * the date, builds an IncidentInfo and sends it with createResultListener.
     */
    private void submitIncident() {
        String _sum = titleEdit.getText().toString();// 标题
        String _date = dateView.getText().toString();
        System.out.println("新建事件--页面上面显示的时间------_date-----" + _date);
        String _address = addressEdit.getText().toString().trim();// 事发地址
        String _unit = unitEdit.getText().toString().trim();// 事发单位
        String _detail = detailEdit.getText().toString().trim();// 事件描述
        String _sourEdit = sourceEdit.getText().toString().trim();// 事发来源--事件来源
        boolean isValid = false;
        if (TextUtils.isEmpty(_sum.trim())) {
            ToastUtils.showShort(R.string.check_event_title);
        } else if (TextUtils.isEmpty(_date.trim())) {
            ToastUtils.showShort(R.string.check_event_date);
        } else if (TextUtils.isEmpty(_address.trim())) {
            ToastUtils.showShort(R.string.check_event_address);
        } else if (TextUtils.isEmpty(_sourEdit.trim())) {
            ToastUtils.showShort(R.string.check_event_source);
        } else if (TextUtils.isEmpty(_unit.trim())) {
            ToastUtils.showShort(R.string.check_event_unit);
        } else if (TextUtils.isEmpty(_detail.trim())) {
            ToastUtils.showShort(R.string.check_event_detail);
        } else if (TextUtils.isEmpty(priorityLevel)) {
            ToastUtils.showShort(R.string.check_event_priority);
        } else if (TextUtils.isEmpty(typeId)) {
            ToastUtils.showShort(R.string.check_event_type);
        } else {
            isValid = true;
        }

        if (false == isValid) {
            return;
        }

        // The decor view can be null before the window is set up, so the keyboard is hidden only
        // when a window token exists.
        View view = getWindow().peekDecorView();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        IncidentInfo ei = null;
        if (isValid) {
            Date d1 = null;
            long sysTime = System.currentTimeMillis();
            // Must match the text built by updateDate and updateTime; if the time picker was
            // dismissed, the text ends after "dd " and parsing fails, giving the error toast.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                d1 = df.parse(_date);
                System.out.println("当前系统时间的毫秒数---sysTime---" + sysTime);

                System.out.println("用户选择事件发生时间的毫秒数--d1.getTime()---" + d1.getTime());

                // Rejects times after now: at 10:00, choosing 23:59 of the same day is refused
                // here.
                if (d1.getTime() > sysTime) {
                    ToastUtils.showShort("事件发生时间不能大于当前时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                ToastUtils.showShort("发生时间设置有误，请重新设置！！");
                System.out.println("事件转换出错--出现异常---e---" + e);
                return;
            }

            // New incidents start with status 0, finished time 0 and creation time equal to the
            // check time sysTime.
            ei = new IncidentInfo();
            ei.setName(_sum);
            ei.setEventTime(("".equals(d1) ? new Date() : d1).getTime());
            ei.setExtension("");
            ei.setEventStatus(0);
            ei.setSource(_sourEdit);// 事件来源
            ei.setEventCreateTime(sysTime);// 事件创建时间
            ei.setEventFinishedTime(0l);
            ei.setAddr(_address);// 事件事发地址
            // The unit is sent as a JSON EventUnitInfo holding only the typed name; the detail
            // screen reads its "name" back out.
            EventUnitInfo unitInfo = new EventUnitInfo();
            unitInfo.setId("");
            unitInfo.setName(_unit);
            unitInfo.setPath("");
            unitInfo.setUnitType(EventUnitInfo.UnitType.UN_KNOW);
            ei.setUnit(new Gson().toJson(unitInfo));// 事件事发单位
            ei.setLevel(priorityLevel);
            ei.setTypeId(typeId);
            ei.setDesc(_detail);
        }
        // Reuses the dialog instance from startLocating, which was dismissed by one of the
        // location or geocode callbacks.
        loadDialog.show(getFragmentManager(), "");
        loadDialog.setCancelable(false);
        loadDialog.showLoading("正在创建");
        createIncident(ei, createResultListener);

    }

    private OnRequestResultListener createResultListener = new OnRequestResultListener() {

        // The dialog is always closed first; a response counts as success only with a non-null
        // info whose status code is 0.
        @Override public void onResult(Response<String> response, NiuxinResultInfo info) {
            loadDialog.dismissAllowingStateLoss();
            if (info != null && info.status.code == 0) {
                Log.d("11111 info.status.code ", "进来了");
                // On success the info is treated as a NiuXinIncidentInfo and its data is the
                // created incident.
                NiuXinIncidentInfo niuxinInfo = (NiuXinIncidentInfo) info;
                createdIncidents.add(niuxinInfo.data);
                incidentList.clear();
                incidentList.addAll(createdIncidents);
                ToastUtils.showShort("新建事件成功！");
                if (incidentList != null) {
                    Log.d("listResult --- ", incidentList.get(0).getId() + "----"
                            + incidentList.get(0).getName());
                    // Returns the launching intent itself with the list added, and echoes the
                    // caller's "value" extra back as "value2".
                    Intent intent = IncidentCreateActivity.this.getIntent();
                    //获得父activity传递过来的value值
                    String value = IncidentCreateActivity.this.getIntent().getStringExtra("value");
                    Log.d("value -- value ", value);
                    intent.putParcelableArrayListExtra("list", incidentList);//将数据返回
                    intent.putExtra("value2", value);
                    IncidentCreateActivity.this.setResult(
                            Activity.RESULT_OK, intent);
                    IncidentCreateActivity.this.finish();
                }
            } else {
                Log.d("create incident fail", "is null");
                ToastUtils.showShort("新建事件失败！");
            }
        }

    };

    /**
     * Fills in the coordinates before sending, changing the passed info: uploadLatLng first, then
     * lastLocation, else a fixed coordinate pair.
     */
    public void createIncident(IncidentInfo info, final OnRequestResultListener listener) {
        if (uploadLatLng != null) {
            info.setLng(String.valueOf(uploadLatLng.longitude));
            info.setLat(String.valueOf(uploadLatLng.latitude));
        } else if (lastLocation != null) {
            info.setLng(String.valueOf(lastLocation.getLongitude()));
            info.setLat(String.valueOf(lastLocation.getLatitude()));
        } else {
            info.setLng("113.957991");
            info.setLat("22.559201");
        }
        IncidentRepository.getInstance().createIncident(info, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 3 is the type screen, whose chosen type arrives with result code 990; data is
        // used without a null check.
        if (resultCode == IncidentTypeActivity.RESULT_TYPE_CHOSEN && requestCode == 3) {
            IncidentTypeInfo info = (IncidentTypeInfo) data.getParcelableExtra("incidentTypeInfo");
            typeId = info.getId();

            typeView.setText(info.getName());
        }

        // 取得跳转界面时用户选择的发送位置信息
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // latitude
            String back_latitude = bundle.getString("latitude");
            // longtitude
            String back_longitude = bundle.getString("longitude");
            // formatted
            String backformatted_addr = bundle.getString("formatted");
            // addressEdit
            String backaddressEdit = bundle.getString("addressEdit");
            uploadLatLng = Api.getApiMap().getUploadLatLng(Double.valueOf(back_latitude),
                    Double.valueOf(back_longitude));
            addressEdit.setText(backformatted_addr);
        }
    }

    /**
     * Appends " HH:mm" to the current date text, zero-padding each part: hour 9 and minute 5 give
     * "09:05". It relies on updateDate having just reset the text, otherwise times accumulate.
     */
    public void updateTime() {
        String hourStr, minuteStr;
        hourStr = "" + hour;
        minuteStr = "" + minute;
        String dateTem;
        if (hour < 10) {
            hourStr = "0" + hourStr;
        }
        if (minute < 10) {
            minuteStr = "0" + minuteStr;
        }
        dateTem = dateView.getText().toString() + " " + hourStr + ":"
                + minuteStr;
        Log.i("hh", "date:" + dateTem);

        dateView.setText(dateTem);

    }

    /**
     * Replaces the date text with "yyyy-MM-dd " (trailing space). Month is zero-based, so month 8
     * becomes "09" and month 9 becomes "10"; day 7 becomes "07".
     */
    public void updateDate() {
        String monthStr, dayStr;
        monthStr = "" + (month + 1);
        dayStr = "" + day;

        if (month < 9) {
            monthStr = "0" + monthStr;
        }
        if (day < 10) {
            dayStr = "0" + dayStr;
        }
        dateView.setText(new StringBuffer().append(year).append("-").append(monthStr)
                .append("-").append(dayStr).append(" "));

    }

    private View.OnClickListener typeClickListener = (v) -> onTypeClick(v);

    private void onAddressClick(View v) {
        Router.startSendLocationActivity(this, 1001);
    }

    private void onTypeClick(View v) {
        Intent intent = new Intent(this, IncidentTypeActivity.class);
        this.startActivityForResult(intent, 3);
    }

    private void onPriorityClick(View v) {
        showPriorityDialog();
    }

    private void onDateClick(View v) {
        showDialog(1);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.emergency_menu_event_create_activity, menu);
        return true;
    }

    @Override protected void onDestroy() {
        Log.i(simpleName, "onDestroy:locationClient.stop();");
        Api.getApiMap().resetScanSpan();
        Api.getApiMap().removeLocationListener(locationListener);
        Api.getApiMap().stopLocating();
        // Releases the GeoCoder made in initViews.
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The create menu item is the only path to submitIncident.
        if (item.getItemId() == R.id.newevent_create) {
            submitIncident();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        LOGGER.debug("运行onGetReverseGeoCodeResult");
        // A null result, an error code or a missing or empty POI list all take the failure
        // branch, which logs the reason and closes the loading dialog.
        if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR
                || reverseGeoCodeResult.getPoiList() == null
                || reverseGeoCodeResult.getPoiList().isEmpty()) {
            if (reverseGeoCodeResult == null) {
                LOGGER.error("获取地理信息失败，无返回结果");
            } else if (reverseGeoCodeResult.getPoiList() == null
                    || reverseGeoCodeResult.getPoiList().isEmpty()) {
                LOGGER.error("获取地理信息失败，无附件poi信息");
            } else {
                LOGGER.error(
                        "获取地理信息失败，错误码为" + reverseGeoCodeResult.error);
            }
            loadDialog.dismissAllowingStateLoss();
        } else {
            // Uses the first nearby POI: its location becomes uploadLatLng and the field shows
            // "name(address)".
            final PoiInfo poiInfo = reverseGeoCodeResult.getPoiList().get(0);
            uploadLatLng = Api.getApiMap().getUploadLatLng(poiInfo.location.latitude,
                    poiInfo.location.longitude);
            // The view and dialog updates are posted to the UI thread.
            runOnUiThread(new Runnable() {

                @Override public void run() {
                    addressEdit.setText(poiInfo.name + "(" + poiInfo.address + ")");
                    loadDialog.dismissAllowingStateLoss();
                }
            });

        }

    }

    /**
     * Takes longitude first, while LatLng takes latitude first, so the arguments are swapped when
     * building the option.
     */
    private void reverseGeocode(double longitude, double latitude) {
        LOGGER.debug("开始运行逆地理编址,latitude为" + latitude + "longitude为" + longitude);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(latitude, longitude)));
    }
}
