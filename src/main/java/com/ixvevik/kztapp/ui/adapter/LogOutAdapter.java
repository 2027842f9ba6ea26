/*
 * Lists LogOutBean choices as rows, each with a radio button, a title and a divider, and binds
 * each row's view fields through ButterKnife. The adapter keeps its own references to the item
 * list and the listener. Each holder reads the list size from them, and its click listeners reach
 * the callback through holder.adapter.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evridex.component.adapter.BaseRvAdapter;
import com.evridex.component.adapter.BaseRvHolder;
import com.evridex.component.adapter.ItemClickListener;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.LogOutBean;

import java.util.List;

public class LogOutAdapter extends BaseRvAdapter<LogOutBean> {
    final ItemClickListener listener;
    private final Context context;
    private final List<LogOutBean> items;

    public LogOutAdapter(Context context, List<LogOutBean> items, ItemClickListener listener) {
        super(context, items, listener);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected BaseRvHolder createHolder(ViewGroup parent, int viewType) {
        // inflater comes from BaseRvAdapter; inflating without attaching lets the RecyclerView add
        // the row view itself.
        return new LogOutHolder(context, inflater.inflate(R.layout.item_log_out, parent, false), viewType, listener);
    }

    class LogOutHolder extends BaseRvHolder<LogOutBean> {
        // Outer adapter, reached by the click listeners.
        final LogOutAdapter adapter = LogOutAdapter.this;

        @BindView(R.id.logOutRb)
        RadioButton logOutRb;
        @BindView(R.id.logOutText)
        TextView logOutText;
        @BindView(R.id.logOutLayout)
        LinearLayout logOutLayout;
        @BindView(R.id.logOutView)
        View logOutView;

        public LogOutHolder(Context context, View itemView, int position, ItemClickListener listener) {
            super(itemView, position, listener);
            // ButterKnife.bind finds the class named after this holder with a _ViewBinding suffix
            // and fills the four @BindView fields; if this call is skipped, they stay null.
            ButterKnife.bind(this, itemView);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void bind(LogOutBean item, int position) {
            logOutText.setText(item.getTitle());
            logOutRb.setChecked( item.isCheck());
            // Hides the divider only under the final row; with three items that is position 2.
            if (position == LogOutAdapter.this.items.size() -1){
                logOutView.setVisibility(View.GONE);
            } else {
                logOutView.setVisibility(View.VISIBLE);
            }
            // The radio button and the whole row both report the same position, so either tap
            // gives the caller the same selection event.
            logOutRb.setOnClickListener(new RadioClickListener(this, position));
            logOutLayout.setOnClickListener(new LayoutClickListener(this, position));
        }
    }
}
