/*
 * Lists common question texts on top of BaseRvAdapter, which supplies the inflater and
 * itemClickListener fields used here. createViewHolder builds a CommonProblemHolder, and its bind
 * writes the question text and wires a tap on the row layout to the adapter's listener.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evridex.component.adapter.BaseRvAdapter;
import com.evridex.component.adapter.BaseRvHolder;
import com.evridex.component.adapter.ItemClickListener;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.CommonProblemInfoRes;

import java.util.List;

public class CommonProblemAdapter extends BaseRvAdapter<CommonProblemInfoRes> {

    private Context context;

    /**
     * The data list and the listener go to the base constructor; only the context is kept here, to
     * hand to each holder.
     */
    public CommonProblemAdapter(Context context, List<CommonProblemInfoRes> data, ItemClickListener itemClickListener) {
        super(context, data, itemClickListener);
        this.context = context;

    }

    @Override
    protected BaseRvHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the parent's layout parameters apply without
        // attaching the view early.
        return new CommonProblemHolder(context, inflater.inflate(R.layout.item_common_problem, parent, false), viewType, itemClickListener);
    }

    /**
     * This is an inner, non-static class so that bind can reach the adapter's itemClickListener
     * through CommonProblemAdapter.this.
     */
    class CommonProblemHolder extends BaseRvHolder<CommonProblemInfoRes> {
        @BindView(R.id.common_text)
        TextView commonText;
        @BindView(R.id.item_common_layout)
        LinearLayout itemCommonLayout;

        public CommonProblemHolder(Context context, View itemView, int viewType, ItemClickListener itemClickListener) {
            super(itemView, viewType, itemClickListener);
            ButterKnife.bind(this, itemView);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void bind(CommonProblemInfoRes item, int position) {
            commonText.setText(item.getCommonProblem());
            itemCommonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener a tap does nothing. The first argument is always an
                    // empty string, so only the position identifies the row.
                    if (CommonProblemAdapter.this.itemClickListener != null) {
                        CommonProblemAdapter.this.itemClickListener.onItemClick("", position);
                    }
                }
            });
        }
    }
}
