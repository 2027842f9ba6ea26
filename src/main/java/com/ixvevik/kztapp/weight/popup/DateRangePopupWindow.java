/*
 * Lets the user pick a date range in one of two ways: a preset span of one, three or six months
 * back to today, or separate start and end pickers. The result goes out as two strings. The
 * adapter's selectedIndex chooses the mode: zero or more means a preset, -1 means the two text
 * views are read back. selectingEnd tells the shared picker callback which side it is filling, and
 * startDate and endDate keep the last picks for the end-before-start check. Confirming calls the
 * listener set through setListener, and the window stays open.
 */
package com.ixvevik.kztapp.weight.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvevik.kztapp.R;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.ui.adapter.TextOptionAdapter;
import com.ixvevik.kztapp.weight.MyTimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateRangePopupWindow extends PopupWindow {

    private TextOptionAdapter adapter; // 推荐选项adapter
    private Date startDate;            // 选择的开始时间
    private Date endDate;              // 选择的结束时间
    private final String[] rangeLabels = {"近一月", "近三月", "近半年"}; // 推荐选项列表
    private DateRangePopupWindow.OnDateRangeSelectListener listener;
    private boolean selectingEnd; // 当前是否在选择结束时间
    /**
     * Non-null only while a picker is open, because its dismiss listener clears it; showTimePicker
     * does nothing while one is showing.
     */
    private MyTimePickerView timePicker;
    private Context context;

    public DateRangePopupWindow(Context context) {
        super(context);

        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_times_option, null);
        setContentView(view);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景、透明度
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        //窗口是否获取焦点
        setFocusable(true);
        //窗口区域外是否可触摸
        setOutsideTouchable(true);
        //窗口是否可触摸
        setTouchable(true);
        GridView gridView = view.findViewById(R.id.gridOption);
        LinearLayout startTimeLayout = view.findViewById(R.id.startTime);
        TextView txtStart = view.findViewById(R.id.txtStart);
        LinearLayout endTimeLayout = view.findViewById(R.id.endTime);
        TextView txtEnd = view.findViewById(R.id.txtEnd);
        Button btnReset = view.findViewById(R.id.btnReset);
        Button btnSure = view.findViewById(R.id.btnSure);

        // recommend options
        adapter = new TextOptionAdapter(context, rangeLabels);
        gridView.setAdapter(adapter);
        // Tapping a preset only marks it. Nothing is computed until the confirm button is pressed.
        gridView.setOnItemClickListener((parent, itemView, position, id) -> {
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        });
        // selectingEnd must be set before showTimePicker, because the picker callback reads it
        // when a date is confirmed.
        startTimeLayout.setOnClickListener(v -> {
            // show start time picker
            selectingEnd = false;
            showTimePicker(txtStart);
        });
        endTimeLayout.setOnClickListener(v -> {
            // show end time picker
            selectingEnd = true;
            showTimePicker(txtEnd);
        });
        // Reset clears the preset and puts back the placeholder texts that the confirm handler
        // treats as empty. It does not clear startDate or endDate, so the next end pick is still
        // checked against the earlier start pick.
        btnReset.setOnClickListener(v -> {
            // restore initial state
            adapter.selectedIndex = -1;
            adapter.notifyDataSetChanged();
            txtStart.setText("起始时间");
            txtStart.setTextColor(context.getResources().getColor(R.color.color_quality_img_hint));
            txtEnd.setText("终止时间");
            txtEnd.setTextColor(context.getResources().getColor(R.color.color_quality_img_hint));
        });
        btnSure.setOnClickListener(v-> {
            String startTime = "", endTime = "";
            // A selected preset wins over any dates shown in the text views.
            if (adapter.selectedIndex >= 0) {
                // choose recommend range
                // calculate the date range
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date nowDate = null;
                try {
                    Calendar todayCal = Calendar.getInstance();
                    todayCal.setTime(new Date());
                    int currentYear = todayCal.get(Calendar.YEAR);
                    // Calendar months start at 0, hence the +1. endTime keeps this string
                    // unpadded, so a single-digit month or day appears as one digit. The start
                    // string from formatMonthsAgo is zero-padded.
                    int month = todayCal.get(Calendar.MONTH) + 1;
                    int day = todayCal.get(Calendar.DAY_OF_MONTH);
                    endTime = currentYear + "-" + month + "-" + day;
                    // Parsing the string back gives today at midnight, the base that the preset
                    // spans count back from.
                    nowDate = simpleDateFormat.parse(currentYear + "-" + month + "-" + day);
                } catch (ParseException e) {
                    // ignore
                }
                // If parsing failed, nowDate stays null and only endTime is reported, with
                // startTime left empty.
                if (nowDate != null) {
                    if (adapter.selectedIndex == 0) {
                        startTime = formatMonthsAgo(nowDate, 1);
                    } else if (adapter.selectedIndex == 1) {
                        startTime = formatMonthsAgo(nowDate, 3);
                    } else if (adapter.selectedIndex == 2) {
                        startTime = formatMonthsAgo(nowDate, 6);
                    }
                }
            } else {
                // The manual path reads back the text the picker wrote. A placeholder counts as no
                // choice, so a side that was never picked is sent as an empty string.
                startTime = txtStart.getText().toString();
                if (TextUtils.isEmpty(startTime) || "起始时间".equals(startTime)) {
                    startTime = "";
                }
                endTime = txtEnd.getText().toString();
                if (TextUtils.isEmpty(endTime) || "终止时间".equals(endTime)) {
                    endTime = "";
                }
            }
            // The listener is called directly, so setListener must come before the first confirm.
            listener.onRangeSelected(startTime, endTime);
        });
        // Only touches that no child consumed reach this listener; it closes the window and leaves
        // the event unconsumed.
        view.setOnTouchListener((v, event) -> {
            if (isShowing()) {
                dismiss();
            }
            return false;
        });
    }

    /**
     * 选择开始时间、结束时间
     */
    public void showTimePicker(TextView textView) {
        // A new builder, style and callback are made each time a picker opens, so the callback
        // writes into the textView passed in that call.
        if (timePicker == null) {
            MyTimePickerView.Builder timePickerBuilder =
                    new MyTimePickerView.Builder(context, (date, v) -> {
                        if (selectingEnd) {
                            // The end date is stored before the check, so a rejected end still
                            // replaces endDate. The early return leaves the old text showing.
                            endDate = date;
                            if (startDate != null
                            && startDate.getTime() > endDate.getTime()) {
                                ToastUtils2.showToast(context, "结束时间不能小于起始时间");
                                return;
                            }
                        } else {
                            // No check runs when picking the start, so a start later than an
                            // existing end is accepted.
                            startDate = date;
                        }
                        textView.setText(formatDate(date));
                        textView.setTextColor(context.getResources().getColor(R.color.color_main_txt1));
                    });
            timePickerBuilder.setType(MyTimePickerView.Type.YEAR_MONTH_DAY);
            timePickerBuilder.setCancelText("取消");
            timePickerBuilder.setSubmitText("确定");
            timePickerBuilder.setContentSize(20);
            timePickerBuilder.setTitleSize(20);
            timePickerBuilder.setOutSideCancelable(true);
            timePickerBuilder.setCyclic(true);
            timePickerBuilder.setTitleColor(Color.BLACK);
            timePickerBuilder.setTextColorCenter(Color.BLACK);
            timePickerBuilder.setSubmitColor(Color.parseColor("#FF3759BE"));
            timePickerBuilder.setCancelColor(-7829368);
            timePickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
            timePickerBuilder.setCenterLabel(false);
            timePickerBuilder.setDialog(true);
            timePicker = timePickerBuilder.build();
            // The picker always opens on today, not on the date currently shown.
            timePicker.setDate(Calendar.getInstance());
            timePicker.show();
            // Clearing the field on dismiss is what lets the next tap open a new picker.
            timePicker.setOnDismissListener(o -> timePicker = null);
        }
    }

    /**
     * Zero-padded yyyy-MM-dd in the default time zone; a new formatter is made on each call.
     */
    public String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public void setListener(OnDateRangeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDateRangeSelectListener {
        void onRangeSelected(String startTime, String endTime);
    }

    /**
     * 根据终止时间和月份数得到起始时间
     * @param endDate 终止时间
     * @param month 月份
     * @return 起始时间
     */
    private String formatMonthsAgo(Date endDate, int month) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        calendar.add(Calendar.MONTH, -month);
        Date beginDate = calendar.getTime();
        return simpleDateFormat.format(beginDate);
    }
}
