/*
 * Lists WorkTopicInfo items as either department header rows or topic rows, on top of
 * BaseRvAdapter. getItemViewType classifies each item by whether it has an icon, and createHolder
 * uses that code to inflate item_work_topic or item_work_department. Both holders fill a title,
 * and only topic rows also show an icon resolved by name. Each holder's ll_container click goes to
 * its onClick through the view binding.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evridex.component.adapter.BaseRvAdapter;
import com.evridex.component.adapter.BaseRvHolder;
import com.evridex.component.adapter.ItemClickListener;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.WorkTopicInfo;
import com.ixvevik.kztapp.util.ImageUtils;

import java.util.List;

public class WorkTopicAdapter extends BaseRvAdapter<WorkTopicInfo> {

    /**
     * The same list passed to the base adapter, kept here so getItemViewType can read icons by
     * position.
     */
    private final List<WorkTopicInfo> topics;
    private final Context holderContext;

    public WorkTopicAdapter(Context context, List<WorkTopicInfo> list, ItemClickListener itemClickListener) {
        super(context, list, itemClickListener);
        this.holderContext = context;
        this.topics = list;
    }

    @Override
    protected BaseRvHolder createHolder(ViewGroup parent, int viewType) {
         // Code 1 builds a topic row; any other code builds a department row, matching
         // getItemViewType's 0/1 mapping.
         return 1 == viewType ? new WorkTopicHolder(holderContext,inflater.inflate(R.layout.item_work_topic,parent,false),viewType,itemClickListener):
                new WorkDepartmentHolder(holderContext,inflater.inflate(R.layout.item_work_department,parent,false),viewType,itemClickListener);
    }

    // Items with an icon are topics (1), items without one are department titles (0)
    @Override
    public int getItemViewType(int position) {
        // A null or empty icon gives 0 (department header) and any non-empty icon gives 1 (topic);
        // for example, an icon of "" gives 0.
        return TextUtils.isEmpty(topics.get(position).getIcon())?0:1;
    }



    /**
     * Topic row: a title with an icon resolved by name.
     */
    class WorkTopicHolder extends BaseRvHolder<WorkTopicInfo> {

        @BindView(R.id.work_topic_iv)
        ImageView workTopicIv;
        @BindView(R.id.work_topic_tv)
        TextView workTopicTv;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        public WorkTopicHolder(Context context, View itemView, int viewType, ItemClickListener itemClickListener) {
            super(itemView, viewType, itemClickListener);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(WorkTopicInfo bean, int position) {
            workTopicTv.setText(bean.getTitle());
            // The icon is non-empty here, because only items with an icon get this holder type.
            ImageUtils.setImageByName(bean.getIcon(),workTopicIv);
        }

        /**
         * Called through the binding's debounced click listener on ll_container.
         */
        @OnClick(R.id.ll_container)
        public void onClick() {

        }
    }

    /**
     * Department header row: only the title is shown.
     */
    class WorkDepartmentHolder extends BaseRvHolder<WorkTopicInfo> {

        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.work_deart_tv)
        TextView workDeartTv;

        public WorkDepartmentHolder(Context context, View itemView, int viewType, ItemClickListener itemClickListener) {
            super(itemView, viewType, itemClickListener);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(WorkTopicInfo bean, int position) {
            workDeartTv.setText(bean.getTitle());
        }

        /**
         * Called through the binding's debounced click listener on ll_container.
         */
        @OnClick(R.id.ll_container)
        public void onClick() {

        }
    }
}
