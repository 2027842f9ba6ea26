/*
 * Builds the search form for collection points and hands the chosen filters to
 * CollectionPointInfoActivity. init asks CollectSelectApi for the selectable options.
 * showCollectSelect then turns the results into the pointNames and groupNames arrays that the
 * name and group popups read by index. The type popup uses the fixed typeNames instead. The date
 * row opens a MyTimePickerView whose callback sets selectedDate and the tv_date label. The query
 * button reads the four rows, stops unless selectedDate is set, and sends the values in a Bundle.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.GetCollectSelectInfo;
import com.ixvevik.kztapp.api.CollectSelectApi;
import com.ixvevik.kztapp.c.view.CollectSelectView;
import com.ixvevik.kztapp.weight.MyTimePickerView;
import com.ixvevik.kztapp.weight.popup.CommonListPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CollectionPointQueryActivity extends BaseMvpActivity implements CollectSelectView {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * Stays null until showCollectSelect receives a non-empty result, and is then rebuilt from
     * pointList after each such result.
     */
    private String[] pointNames;
    /**
     * showCollectSelect appends to this list and never clears it, so entry i here and entry i in
     * groupList come from the same result item.
     */
    private List<String> pointList = new ArrayList<>();

    private String[] groupNames;
    private List<String> groupList = new ArrayList<>();
    /**
     * These options are fixed in code rather than loaded, so the type row always offers exactly
     * two choices.
     */
    private final String[] typeNames = new String[]{"社区", "企业"};

    /**
     * Holds the yyyy-MM-dd string sent with the query. tv_date shows a different format, so the
     * query reads this field and not the label. It is set only by the date picker callback.
     */
    private String selectedDate;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * No presenter is handed to the base class; init creates its own CollectSelectApi with
     * this activity as the view.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public ErrorView getView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_point_query;
    }

    /**
     * The loading dialog is shown before the request. showCollectSelect, onError and showCollectError
     * each dismiss it, whichever one the presenter calls.
     */
    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.status_bar_color));
        tvTitle.setText("采集点查询");
        showLoadingDialog();
        new CollectSelectApi(this).getCollectSelectInfo();
    }

    @OnClick({R.id.iv_back, R.id.rl_name, R.id.rl_type, R.id.rl_group, R.id.rl_date, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_name:
                // Calling findViewById on the clicked row returns the row itself, because its id
                // matches, so the popup is anchored to the row that was tapped.
                CommonListPopupWindow namePopupWindow = new CommonListPopupWindow(context, view.findViewById(R.id.rl_name));
                String[] pointNames = this.pointNames;
                namePopupWindow.showItemsWithHeight(pointNames, R.drawable.top_down_arrow_dark, getResources().getColor(R.color.app_color));
                // The listener indexes the field rather than the local copy. The position is
                // assumed to fall within the array that the popup was shown with.
                namePopupWindow.setListener(position -> {
                    tv_name.setText(CollectionPointQueryActivity.this.pointNames[position]);
                    tv_name.setTextColor(getResources().getColor(R.color.app_color));
                    namePopupWindow.dismiss();
                });
                break;

            case R.id.rl_type:
                CommonListPopupWindow typePopupWindow = new CommonListPopupWindow(context, view.findViewById(R.id.rl_type));
                String[] typeNames = this.typeNames;
                typePopupWindow.showItemsWithHeight(typeNames, R.drawable.top_down_arrow_dark, getResources().getColor(R.color.app_color));
                typePopupWindow.setListener(position -> {
                    // Unlike the name and group rows, the type row changes only its text and keeps
                    // its text colour.
                    tv_type.setText(typeNames[position]);
                    typePopupWindow.dismiss();
                });
                break;

            case R.id.rl_group:
                CommonListPopupWindow groupPopupWindow = new CommonListPopupWindow(context, view.findViewById(R.id.rl_group));
                String[] groupNames = this.groupNames;
                groupPopupWindow.showItemsWithHeight(groupNames, R.drawable.top_down_arrow_dark, getResources().getColor(R.color.app_color));
                groupPopupWindow.setListener(position -> {
                    tv_group.setText(CollectionPointQueryActivity.this.groupNames[position]);
                    tv_group.setTextColor(getResources().getColor(R.color.app_color));
                    groupPopupWindow.dismiss();
                });
                break;

            case R.id.rl_date:
                showDatePicker();
                break;

            case R.id.btn_query:
                // Each filter is taken from the label text. A row the user never touched still
                // holds its layout placeholder.
                String pointName = tv_name.getText().toString();
                String type = tv_type.getText().toString();
                String group = tv_group.getText().toString();
                String date = tv_date.getText().toString();

                // A label that still contains "选择" is treated as unchosen and sent as an empty
                // string. The type is sent as whatever tv_type shows.
                if (pointName.contains("选择")) {
                    pointName = "";
                }

                if (group.contains("选择")) {
                    group = "";
                }

                // The date is the only required filter. The check is on selectedDate, so a date
                // label set by any other means does not satisfy it.
                if (TextUtils.isEmpty(selectedDate)) {
                    ToastUtils2.show(CollectionPointQueryActivity.this, "请选择采集时间");
                    return;
                }

                // The receiving activity reads these four keys. An empty name or group means no
                // filter was chosen.
                Bundle bundle = new Bundle();
                bundle.putString("name", pointName);
                bundle.putString("type", type);
                bundle.putString("group", group);
                bundle.putString("date", selectedDate);
                navigateToWithExtras(CollectionPointInfoActivity.class, bundle);
                break;
        }
    }

    //显示时间
    public void showDatePicker() {
        // The picked Date is formatted twice. selectedDate gets the dash form used in the query,
        // and tv_date gets the slash form from formatDate for display.
        MyTimePickerView.Builder builder = new MyTimePickerView.Builder(context, (date, v) -> {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            selectedDate = simpleDateFormat.format(date);
            String value = formatDate(date);
            tv_date.setText(value);
            tv_date.setTextColor(getResources().getColor(R.color.app_color));
        });
        builder.setType(MyTimePickerView.Type.YEAR_MONTH_DAY);
        builder.setCancelText("取消");
        builder.setSubmitText("确定");
        builder.setTitleSize(20);
        builder.setContentSize(20);
        builder.setOutSideCancelable(true);
        // Cyclic wheels wrap around, for example from December back to January, instead of
        // stopping at the ends.
        builder.setCyclic(true);
        builder.setTitleColor(Color.BLACK);
        builder.setTextColorCenter(Color.BLACK);
        builder.setSubmitColor(Color.parseColor("#FF3759BE"));
        builder.setCancelColor(Color.GRAY);
        builder.setLabel("年", "月", "日", "时", "分", "秒");
        builder.setCenterLabel(false);
        MyTimePickerView pickerView = builder.build();
        // The picker opens on the current day. Closing it without confirming leaves selectedDate
        // unchanged.
        pickerView.setDate(Calendar.getInstance());
        pickerView.show();
    }

    @Override
    public void showCollectSelect(List<GetCollectSelectInfo> results) {
        dismissLoadingDialog();
        if (results != null && results.size() > 0) {
            for (GetCollectSelectInfo result : results) {
                pointList.add(result.getCollectPoint());
                groupList.add(result.getCollectGroup());
            }

            // Arrays are rebuilt from the full lists, because the popups take arrays rather than
            // lists.
            pointNames = pointList.toArray(new String[0]);
            groupNames = groupList.toArray(new String[0]);

        }
    }

    @Override
    public void onError(String error) {
        dismissLoadingDialog();
        ToastUtils2.show(context, error);
    }

    @Override
    public void showCollectError(String message) {
        dismissLoadingDialog();
        ToastUtils2.show(context, message);
    }

    /**
     * Display-only formatting. For example, a Date on day 5 of month 3 of year Y yields "Y/03/05",
     * while selectedDate holds "Y-03-05".
     */
    public String formatDate(Date date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        return sf.format(date);
    }
}
