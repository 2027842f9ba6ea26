/*
 * Binds warning records into list rows with a name, a source tag, a level badge, a coloured
 * status, a creation time, an address and a distance. The adapter's data is the warns list given
 * to setNewData. setWarns refills that same list in place and then notifies, so callers never pass
 * in a new list. Every row is styled in full inside bindWarnItem through BaseViewHolder.
 */
package com.taltanix.map.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.map.feature.bean.WarnInfo;
import com.taltanix.sdk.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WarnMapLayerListAdapter extends BaseQuickAdapter {
    private List<WarnInfo> warns = new ArrayList<>();
    public WarnMapLayerListAdapter() {
        super(R.layout.map_layer_warn_adapter);
        setNewData(warns);
    }

    /**
     * The raw adapter hands over untyped items, so each one is cast to WarnInfo here.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindWarnItem(helper, (WarnInfo) item);
    }

    @SuppressLint("SetTextI18n")
    protected void bindWarnItem(@NonNull BaseViewHolder helper, WarnInfo item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        tvName.getPaint().setFakeBoldText(true);
        // One-key warnings get a fixed localized title in place of their own name. The source
        // class must not be null, because equals is called on it.
        if (item.getWarnSourceClass().equals("ONE_KEY")) {
            helper.setText(R.id.tv_name, Utils.getApp().getString(R.string.map_app_one_click_alert));
        } else {
            helper.setText(R.id.tv_name, item.getWarnName());
        }

        TextView tvWarnSourceClass = (TextView) helper.getView(R.id.tv_warn_source_class);
        // Assumes the layout gives the source tag a shape drawable as its background. That
        // drawable gets a 1 px stroke.
        GradientDrawable backgroundGradient = (GradientDrawable) tvWarnSourceClass.getBackground();
        backgroundGradient.setStroke(1, Color.parseColor("#E64A19"));
        tvWarnSourceClass.setBackground(backgroundGradient);
        // A null source class throws here, because a switch on a null String throws
        // NullPointerException. Any value other than ONE_KEY is labelled as a plain warning.
        switch (item.getWarnSourceClass()) {
            case "ONE_KEY":
                helper.setText(R.id.tv_warn_source_class, Utils.getApp().getString(R.string.upload_alert_at_onece));
                break;
            case "DEFAULT":
            default:
                helper.setText(R.id.tv_warn_source_class, Utils.getApp().getString(R.string.map_warn));
                break;
        }


        TextView tvWarnLevel = (TextView) helper.getView(R.id.tv_warn_level);
        // A new rounded drawable is made on every bind so that a recycled row does not keep the
        // previous level's colour.
        GradientDrawable bgdTvLevel = new GradientDrawable();
        bgdTvLevel.setCornerRadius((float) 5);
        // Levels 1 to 4 show Roman numerals with their own colours. Any other value shows the
        // localized "unrated" text on a fallback colour.
        switch (item.getWarnLevel()) {
            case 1:
                bgdTvLevel.setColor(Color.parseColor("#C62828"));
                helper.setText(R.id.tv_warn_level,"Ⅰ");
                break;
            case 2:
                bgdTvLevel.setColor(Color.parseColor("#F57F17"));
                helper.setText(R.id.tv_warn_level,"Ⅱ");
                break;
            case 3:
                bgdTvLevel.setColor(Color.parseColor("#FBC02D"));
                helper.setText(R.id.tv_warn_level,"Ⅲ");
                break;
            case 4:
                bgdTvLevel.setColor(Color.parseColor("#2196F3"));
                helper.setText(R.id.tv_warn_level, "Ⅳ");
                break;
            default:
                bgdTvLevel.setColor(Color.parseColor("#9E9E9E"));
                helper.setText(R.id.tv_warn_level, Utils.getApp().getString(R.string.map_event_level_unrated));
                break;
        }
        tvWarnLevel.setBackground(bgdTvLevel);

        // Because default shares its branch with UNHANDLED, any unknown status is shown as
        // unhandled.
        switch (item.getWarnStatus()) {
            case "UNHANDLED":
            default:
                helper.setText(R.id.tv_warn_status, Utils.getApp().getString(R.string.map_event_status_unhandled));
                helper.setTextColor(R.id.tv_warn_status, Color.parseColor("#F44336"));
                break;
            case "IGNORED":
                helper.setText(R.id.tv_warn_status, Utils.getApp().getString(R.string.map_status_ignored));
                helper.setTextColor(R.id.tv_warn_status, Color.parseColor("#757575"));
                break;
            case "HANDLING":
                helper.setText(R.id.tv_warn_status, Utils.getApp().getString(R.string.map_event_status_disposing));
                helper.setTextColor(R.id.tv_warn_status, Color.parseColor("#F57F17"));
                break;
            case "RELIEVED":
                helper.setText(R.id.tv_warn_status, Utils.getApp().getString(R.string.map_status_relieved));
                helper.setTextColor(R.id.tv_warn_status, Color.parseColor("#00C853"));
                break;
        }
        // The date pattern comes from a string resource, so its layout can change with the locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(Utils.getApp().getString(R.string.media_time_format));
        helper.setText(R.id.tv_warn_time, sdf.format(item.getCrtTime()));

        helper.setText(R.id.tv_address, item.getWarnAddress());

        // The distance is rounded up to whole metres first. For example, 999.2 becomes 1000 and so
        // moves to the kilometre format.
        int distance = (int) Math.ceil(item.getDistance());
        if (distance < 1000) {
            helper.setText(R.id.tv_distance, String.format(
                    Utils.getApp().getString(R.string.map_layer_item_distance_format_meter),
                    distance
            ));
        } else {
            // Shows kilometres with two decimals, so 2500.4 m becomes 2501 and is shown as 2.50.
            DecimalFormat df = new DecimalFormat("#.00");
            helper.setText(R.id.tv_distance, String.format(
                    Utils.getApp().getString(R.string.map_layer_item_distance_format_kilometer),
                    df.format((double)distance / 1000)
            ));
        }
    }

    /**
     * Copies the given items into the list the adapter already holds and then refreshes all rows.
     */
    public void setWarns(List<WarnInfo> warns) {
        this.warns.clear();
        this.warns.addAll(warns);
        notifyDataSetChanged();
    }
}
