/*
 * Shows FrontPageListInfo categories, where each row has a title and a horizontal nested
 * RecyclerView. createHolder inflates the row and passes the adapter's context field and item
 * click listener to FrontTypeServiceHolder. bind then sets the title and builds a new
 * LinearLayoutManager and TypeServiceItemAdapter for the category's list every time it runs.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evridex.component.adapter.BaseRvAdapter;
import com.evridex.component.adapter.BaseRvHolder;
import com.evridex.component.adapter.ItemClickListener;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.FrontPageListInfo;

/**
 * description: 首页类别的适配器
 */
public class FrontTypeServiceAdapter extends BaseRvAdapter<FrontPageListInfo> {
    /**
     * Handed to each holder, which uses it to build the nested layout manager and adapter.
     */
    private Context holderContext;

    @Override
    protected BaseRvHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_front_type_service,parent,false);
        return new FrontTypeServiceHolder(holderContext,inflate,viewType,itemClickListener);
    }

    /**
     * Protected, so instances can be created only from this package or from subclasses.
     */
    protected FrontTypeServiceAdapter() {
        super(null, null, null);
    }

    /**
     * 自定义类别的ViewHolder
     */
    class FrontTypeServiceHolder extends BaseRvHolder<FrontPageListInfo> {

        @BindView(R.id.type_service_title)
        TextView typeServiceTitle;
        @BindView(R.id.type_service_recycler)
        RecyclerView typeServiceRecycler;
        private  final Context context;

        public FrontTypeServiceHolder(Context context, View inflate, int viewType, ItemClickListener itemClic) {
            super(inflate, viewType, itemClic);
            this.context = context;
            ButterKnife.bind(this,inflate);

        }

        @Override
        public void bind(FrontPageListInfo frontpageListInfo, int position) {
            typeServiceTitle.setText(frontpageListInfo.getTypeName());
            // A new manager and adapter are created on every bind, so a recycled row never keeps
            // the previous category's items. The nested adapter is given no click listener.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            typeServiceRecycler.setLayoutManager(layoutManager);
            TypeServiceItemAdapter adapter = new TypeServiceItemAdapter(context, frontpageListInfo.getList(), null);
            typeServiceRecycler.setAdapter(adapter);
        }
    }
}
