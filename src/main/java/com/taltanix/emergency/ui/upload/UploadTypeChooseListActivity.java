/*
 * Lets the user pick an upload template from a pull-to-refresh list and returns RESULT_OK once the
 * choice is stored in UploadTypeManager. Templates come from the manager's cache, or from a fetch
 * whose result comes back through the listener set in requestTemplates. If the manager is enabled,
 * a confirmation dialog stands between the tap and the finish. The selection highlight is restored
 * from the manager both at start and after every load.
 */
package com.taltanix.emergency.ui.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.widget.DropdownListView;
import com.taltanix.base.widget.dialog.ListDialog;
import com.taltanix.emergency.feature.upload.UploadTypeManager;
import com.taltanix.emergency.ui.upload.adapter.UploadTemplateAdapter;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.UploadTypeInfo;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择模板的界面
 */

public class UploadTypeChooseListActivity extends BaseToolbarActivity {
    private DropdownListView dropdownListView;
    private UploadTemplateAdapter templateAdapter;
    private List<UploadTypeInfo> templates = new ArrayList<>();
    /**
     * Id of the template last tapped; the confirmation dialog reads it when the user confirms.
     */
    private String selectedTypeId = "";

    private ListDialog confirmDialog;

    //下拉刷新
    private DropdownListView.OnRefreshListener refreshListener = () -> refreshTemplates();

    private void refreshTemplates() {
        requestTemplates(UploadTypeChooseListActivity.this, true);
    }

    /**
     * 功能： 列表数据框所有点击事件
     */
    private AdapterView.OnItemClickListener onItemClick = (parent, view, position, id) -> {
        //item的点击事件
        selectedTypeId = templates.get(position - 1).id;
        // When enabled, the user must confirm before the choice is stored; otherwise it is stored
        // and the screen closes at once.
        if (UploadTypeManager.getInstance().isEnabled()) {
            //询问是否要更换
            if (confirmDialog == null) {
                List<String> listMenuItems = new ArrayList<String>();
                int[] listColors = new int[]{R.color.color_text_gray_normal, 0};
                listMenuItems.add("确认删除数据并更改模板？");
                listMenuItems.add(getString(R.string.confirm));
                confirmDialog = new ListDialog(activity, listMenuItems, listColors, (adapter, menuView, menuPosition) -> onConfirmDialogClick(adapter, menuView, menuPosition));
            }
            confirmDialog.show();
        } else {
            UploadTypeManager.getInstance().setMultiSelect(true);
            UploadTypeManager.getInstance().setSelectedId(selectedTypeId);
            setResult(Activity.RESULT_OK);
            finish();
        }
    };

    private void initViews() {
        setToolbarTitle(getString(R.string.emergency_upload_template));
        dropdownListView = (DropdownListView) findViewById(R.id.upload_type_list);
        templates = UploadTypeManager.getInstance().getUploadTypes();

        templateAdapter = new UploadTemplateAdapter(UploadTypeChooseListActivity.this, this, templates);
        dropdownListView.setAdapter(templateAdapter);
        // Fetches only when the manager has no cached templates.
        if (templates.size() == 0) {
            requestTemplates(UploadTypeChooseListActivity.this, false);
        }
        dropdownListView.setOnRefreshListenerHead(refreshListener);
        //item监听
        dropdownListView.setOnItemClickListener(onItemClick);

        //当前选择中的模板位置初始化
        if (UploadTypeManager.getInstance().isMultiSelect()) {
            templateAdapter.setSelectedPosition(UploadTypeManager.getInstance().getSelectedIndex());
            selectedTypeId = UploadTypeManager.getInstance().getSelectedId();
        } else {
            templateAdapter.setSelectedPosition(0);
        }
        templateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_activity_type);
        initViews();
    }

    @Override
    protected void onDestroy() {
        UploadTypeManager.getInstance().setListener(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 功能： 网络数据请求到数据后动作
     */
    private void onDataLoaded(List<UploadTypeInfo> mdata) {
        // The field is replaced as well, so later taps index into the new list.
        templates = mdata;
        //设置新的数据
        templateAdapter.setTemplates(mdata);
        handler.sendEmptyMessage(3);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    dropdownListView.onRefreshCompleteHeader();
                    break;
                case 3:
                    // Message 3, sent after each load, reapplies the manager's selected index to
                    // the new data.
                    int selected = UploadTypeManager.getInstance().getSelectedIndex();
                    templateAdapter.setSelectedPosition(selected);
                    templateAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void onConfirmDialogClick(BaseQuickAdapter adapter, View view, int position) {
        String submenu = (String) adapter.getItem(position);
        // Only the confirm row acts; tapping the prompt row does nothing. Confirming disables the
        // manager before storing the choice.
        if (getString(R.string.confirm).equals(submenu)) {
            UploadTypeManager.getInstance().setEnabled(false);

            UploadTypeManager.getInstance().setMultiSelect(true);
            UploadTypeManager.getInstance().setSelectedId(selectedTypeId);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void requestTemplates(Context context, boolean isRef) {
        // The load listener is set again before every fetch. The handler is passed only on
        // pull-to-refresh; the first load passes null.
        UploadTypeManager.getInstance().setListener(mdata -> onDataLoaded(mdata));
        if (isRef) {
            UploadTypeManager.getInstance().fetchUploadTypes(handler);
        } else {
            UploadTypeManager.getInstance().fetchUploadTypes(null);
        }
    }


}
