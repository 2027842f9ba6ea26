/*
 * Binds a list of ReminderInfo records into a RecyclerView through BaseRvAdapter. The adapter
 * keeps its own reference to the same list it hands to the superclass. createHolder inflates one
 * row layout per item, and each ReminderFragHolder fills its views from that list by position.
 * Taps on the "more" area go to the ItemClickListener held by the base adapter, with an empty
 * string and the row position.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evridex.component.adapter.BaseRvAdapter;
import com.evridex.component.adapter.BaseRvHolder;
import com.evridex.component.adapter.ItemClickListener;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.ReminderInfo;

import java.util.List;

public class ReminderFragAdapter extends BaseRvAdapter<ReminderInfo> {
    private final Context context;
    /**
     * This is the same list object passed to super, and bind reads rows from it by position, so
     * changes to it need a notify call before the rows match again.
     */
    private final List<ReminderInfo> reminders;
    public interface ReminderActionListener {

    }

    public ReminderFragAdapter(Context context, List<ReminderInfo> reminders, ReminderFragAdapter.ReminderActionListener actionListener, ItemClickListener listener) {
        super(context, reminders, listener);
        this.context = context;
        this.reminders = reminders;
    }

    @Override
    protected BaseRvHolder createHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout; viewType is only passed through to the holder.
        return new ReminderFragAdapter.ReminderFragHolder(this.context, this.inflater.inflate(R.layout.item_reminder_frag, parent, false), viewType, this.itemClickListener);
    }

    class ReminderFragHolder extends BaseRvHolder<ReminderInfo> {
        @BindView(R.id.tv_title_date)
        TextView tvTitleDate;
        @BindView(R.id.im_icon)
        ImageView imIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_context)
        TextView tvContext;
        @BindView(R.id.ln_more)
        LinearLayout lnMore;
        public ReminderFragHolder(Context context, View view,  int viewType, ItemClickListener listener) {
            super(view, viewType, listener);
            ButterKnife.bind(this, view);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.N)
        public void bind(ReminderInfo info, int position) {
            // Values are read from reminders at position rather than from the info argument, so
            // both must refer to the same row.
            this.tvTitleDate.setText(reminders.get(position).getPushTime());
            this.tvTitle.setText(reminders.get(position).getWarmRemindTitle());
            // Content is parsed as HTML only when it is non-null and non-empty; otherwise
            // tvContext is cleared.
            if (reminders.get(position).getContent() != null && reminders.get(position).getContent().length() > 0) this.tvContext.setText(Html.fromHtml(reminders.get(position).getContent()));
            else this.tvContext.setText("");
            lnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read from the adapter at click time, so a null listener
                    // makes the tap do nothing; position is the value captured when bind ran.
                    if (ReminderFragAdapter.this.itemClickListener != null) {
                        ReminderFragAdapter.this.itemClickListener.onItemClick("", position);
                    }
                }
            });
        }
    }
}
