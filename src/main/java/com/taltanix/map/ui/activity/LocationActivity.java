/*
 * Settings screen for location reporting: a switch for sending the location, the sending interval,
 * the scan mode, the GPS coordinate type, and entries that open offline map screens. The
 * constructor builds all listeners, and these use views and label arrays that onCreate fills
 * later, so they must only run after onCreate. Each accepted change is written through
 * SettingManager, sets WHETHER_LOAD_CONFIGURATION to "false", and is applied through the map API,
 * for example by starting or stopping location sending or restarting the map. onClick opens a
 * DigitInputDialog or MenuDialog for the tapped row and wires the matching listener, or starts
 * another activity.
 */
package com.taltanix.map.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.taltanix.base.setting.MenuDialog;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.widget.DigitInputDialog;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

/**
 * Activity用于地图设置，如定位间隔，定位模式
 */
public class LocationActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Empty until onCreate fills them from string resources; the index a menu dialog reports is
     * used directly as an index into these arrays.
     */
    private String[] scanModeLabels = new String[]{};
    private String[] coordTypeLabels = new String[]{};

    private CompoundButton.OnCheckedChangeListener switchListener;
    private TextView clearanceText;
    private DigitInputDialog.OnInputListener clearanceListener;
    private TextView scanModeText;
    private TextView coordTypeText;
    private MenuDialog.OnMenuItemClickLister scanModeListener;
    private MenuDialog.OnMenuItemClickLister coordTypeListener;

    /**
     * Only creates listener objects; it runs before onCreate, so the lambdas touch views and
     * labels only when they are invoked later.
     */
    public LocationActivity() {
        CompoundButton.OnCheckedChangeListener defaultLocationListener = (buttonView, isChecked) -> {
            SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
            SettingManager.getInstance().setKeyValue("USE_DEFAULT_LOCATION", isChecked + "");
        };

        // When getIsAsCtrl is true the change is refused: a toast is shown and the toggle is set
        // back to its old state. The listener is removed before setChecked and put back after it,
        // so the revert does not call this listener again and loop.
        switchListener = (buttonView, isChecked) -> {
            if (!Api.getApiMap().getIsAsCtrl()) {
                SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
                SettingManager.getInstance().setValue(SettingManager.SettingKey.LOCATION_SWITCH, isChecked + "");
                if (isChecked) {
                    Api.getApiMap().start2SendLocation();
                } else {
                    Api.getApiMap().stopSendingLocation();
                }
            } else {
                ToastUtils.showShort(getString(R.string.sending_location_now));
                ToggleButton toggle = findViewById(R.id.location_switch);
                buttonView.setOnCheckedChangeListener(null);
                toggle.setChecked(!isChecked);
                toggle.setOnCheckedChangeListener(switchListener);
            }
        };

        // Receives the dialog value as text, e.g. "15", shows "15s", and resets the sending
        // interval only when the value differs from the stored LOCATION_CLEARANCE; the value is
        // stored either way. Integer.valueOf throws NumberFormatException for text that is not an
        // integer.
        clearanceListener = value -> {
            clearanceText.setText(value + "s");
            if (!value.equals(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_CLEARANCE))) {
                Api.getApiMap().resetSendLocationInterval(Integer.valueOf(value));
                SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
            }
            SettingManager.getInstance().setValue(SettingManager.SettingKey.LOCATION_CLEARANCE, value);
        };

        // The chosen index goes through initToolbar, e.g. index 2 gives 30, and is compared with
        // the stored LOCATION_SCAN_MODE. Only a different span is saved and passed to setScanSpan;
        // the label is shown in both cases.
        scanModeListener = index -> {
            scanModeText.setText(scanModeLabels[index]);
            if (initToolbar(index) != Integer.valueOf(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_SCAN_MODE))) {
                SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
                SettingManager.getInstance().setValue(SettingManager.SettingKey.LOCATION_SCAN_MODE, initToolbar(index) + "");
                Api.getApiMap().setScanSpan(initToolbar(index));
            }
        };

        // Choosing the type already stored does nothing. A different index opens a confirm dialog:
        // only confirming updates the label, stores the index as GPS_COORD_TYPE and restarts the
        // map, while cancelling changes nothing.
        coordTypeListener = index -> {
            if (index != Integer.parseInt(SettingManager.getInstance().getValue(SettingManager.SettingKey.GPS_COORD_TYPE))) {
                CommonUtils.showConfirmDialog(
                        this,
                        getString(R.string.alter_coord_type),
                        String.format(getString(R.string.alter_coord_type_confirm), coordTypeLabels[index]),
                        (dialog, which) -> {
                            coordTypeText.setText(coordTypeLabels[index]);
                            SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
                            SettingManager.getInstance().setValue(SettingManager.SettingKey.GPS_COORD_TYPE, index + "");
                            Api.getApiMap().restartMap();
                        },
                        (dialog, which) -> {

                        });
            }

        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setTitleRes(R.string.location_setting);
        // Menu dialogs add items in this array order, so a menu index picks the label at the same
        // position.
        scanModeLabels = new String[]{getString(R.string.location_scan_mode_1), getString(R.string.location_scan_mode_5),
                getString(R.string.location_scan_mode_10), getString(R.string.location_scan_mode_30),
                getString(R.string.location_scan_mode_60)};
        coordTypeLabels = new String[]{getString(R.string.coord_type_wgs84),getString(R.string.coord_type_gcj02),getString(R.string.coord_type_bd09)};

        // Boolean.parseBoolean returns false for null or any text other than "true" in any case,
        // so a missing setting shows the switch off. The listener is attached after setChecked, so
        // the initial state does not start or stop sending.
        String value = SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_SWITCH);
        boolean isShowLocation = Boolean.parseBoolean(value);
        ToggleButton locSwitch = findViewById(R.id.location_switch);
        locSwitch.setChecked(isShowLocation);
        locSwitch.setOnCheckedChangeListener(switchListener);
        String userLocation = SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_DEFAULT_LOCATION);
        if (!TextUtils.isEmpty(userLocation)) {
            boolean isUseLoc = Boolean.parseBoolean(userLocation);
        }

        clearanceText = findViewById(R.id.location_clearance);
        // The stored interval is shown with an "s" suffix; onClick strips it again to prefill the
        // input dialog.
        String clearance = SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_CLEARANCE) + "s";
        clearanceText.setText(clearance);
        scanModeText = findViewById(R.id.location_scan_setting);
        String key = SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_SCAN_MODE);
        // Integer.valueOf throws if LOCATION_SCAN_MODE is missing or not a number.
        int scanSpan = Integer.valueOf(key);
        scanModeText.setText(getScanModeLabel(scanSpan));

        coordTypeText = findViewById(R.id.location_coord_setting);
        coordTypeText.setText(getCoordTypeLabel(SettingManager.getInstance().getValue(SettingManager.SettingKey.GPS_COORD_TYPE)));
        // 定位间隔
        findViewById(R.id.location_clearance_layout).setOnClickListener(this);
        // 离线地图
        findViewById(R.id.offline_map_setting_layout).setOnClickListener(this);
        // 定位模式
        findViewById(R.id.location_scan_setting_layout).setOnClickListener(this);
        // 坐标
        findViewById(R.id.location_coord_setting_layout).setOnClickListener(this);
        // 服务端离线地图
        findViewById(R.id.server_offline_map_setting_layout).setOnClickListener(this);
    }

    /**
     * Maps a stored span to a label: 1, 10, 30 and 60 give positions 0 to 3, and any other value,
     * such as 180, gives the last label.
     */
    private String getScanModeLabel(int value) {
        switch (value) {
            case 1:
                return scanModeLabels[0];
            case 10:
                return scanModeLabels[1];
            case 30:
                return scanModeLabels[2];
            case 60:
                return scanModeLabels[3];
            default:
                return scanModeLabels[4];
        }
    }


    /**
     * Stored values "0" and "1" pick the first two labels, and any other text picks the third; a
     * null value makes the string switch throw NullPointerException.
     */
    private String getCoordTypeLabel(String value) {
        switch (value) {
            case "0":
                return coordTypeLabels[0];
            case "1":
                return coordTypeLabels[1];
            default:
                return coordTypeLabels[2];
        }
    }

    /**
     * Maps a scan-mode menu index to the span that is stored and passed to setScanSpan: 0 gives 1,
     * 1 gives 10, 2 gives 30, 3 gives 60, and any other index gives 180.
     */
    private int initToolbar(int index) {
        int value;
        switch (index) {
            case 0:
                value = 1;
                break;
            case 1:
                value = 10;
                break;
            case 2:
                value = 30;
                break;
            case 3:
                value = 60;
                break;
            default:
                value = 180;
                break;
        }
        return value;
    }

    /**
     * Dispatches on the tapped view id; ids that match no branch are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.location_clearance_layout) {
            // Prefills the dialog with the shown interval minus its suffix, so "15s" becomes "15".
            DigitInputDialog digit = new DigitInputDialog(clearanceText.getText().toString().replace("s", ""));
            digit.setOnInputListener(clearanceListener);
            digit.show(getFragmentManager(), "");
        } else if (id == R.id.offline_map_setting_layout) {
            Intent offlineLocation = new Intent(LocationActivity.this, OfflineMapActivity.class);
            startActivity(offlineLocation);
        } else if (id == R.id.location_scan_setting_layout) {
            // A new dialog is built on each click, with items in label order, so the index the
            // listener receives matches scanModeLabels.
            MenuDialog scanModeDialog = new MenuDialog();
            for (String label : scanModeLabels) {
                scanModeDialog.addItem(label);
            }
            scanModeDialog.setListener(scanModeListener);
            scanModeDialog.show(getFragmentManager(), "");
        } else if (id == R.id.location_coord_setting_layout) {
            MenuDialog coordTypeDialog = new MenuDialog();
            for (String label : coordTypeLabels) {
                coordTypeDialog.addItem(label);
            }
            coordTypeDialog.setListener(coordTypeListener);
            coordTypeDialog.show(getFragmentManager(), "");
        } else if (id == R.id.server_offline_map_setting_layout) {
            Intent updatemapIntent = new Intent(LocationActivity.this, UpdateMapFromServerActivity.class);
            startActivity(updatemapIntent);
        }
    }


}
