/*
 * Lists FrontPageListInfo.FrontPageDetails entries in a RecyclerView built on BaseRvAdapter, using
 * two row types. getItemViewType maps each item's isRelative flag to a type code, and createHolder
 * inflates the matching layout and holder for that code, so the two methods must agree on 0 and 1.
 * Relative items show a title over a background chosen by icon name; other items show a title and
 * an icon image, with the btn view hidden.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.ixvevik.kztapp.R;

import com.evridex.component.adapter.BaseRvAdapter;
import com.evridex.component.adapter.BaseRvHolder;
import com.evridex.component.adapter.ItemClickListener;
import com.ixvevik.kztapp.bean.result.FrontPageListInfo;
import com.ixvevik.kztapp.util.ImageUtils;

import java.util.List;

public class TypeServiceItemAdapter extends BaseRvAdapter<FrontPageListInfo.FrontPageDetails> {

    /**
     * Kept so that createHolder can pass the constructor's context to each holder.
     */
    private Context holderContext;

    public TypeServiceItemAdapter(Context context, List<FrontPageListInfo.FrontPageDetails> items, ItemClickListener itemClickListener) {
        super(context, items, itemClickListener);
        this.holderContext=context;
    }

    @Override
    protected BaseRvHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;
        // View type 0: relative service item, otherwise a regular service item
        if (viewType == 0){
            // Inflating against parent without attaching lets RecyclerView add the row itself
            // while still using the parent's layout parameters.
            view = inflater.inflate(R.layout.item_type_data_service,parent,false);
            return new RelativeServiceItemHolder(holderContext,view,viewType,itemClickListener);
        }else {
            view = inflater.inflate(R.layout.item_type_my_service,parent,false);
            return new TypeServiceItemHolder(holderContext,view,viewType,itemClickListener);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for relative items and 1 otherwise; createHolder depends on these exact codes
        // to pick the layout.
        FrontPageListInfo.FrontPageDetails bean = items.get(position);
        if (bean.isRelative()){
            return 0;
        }else {
            return 1;
        }
    }

    /**
     * Row for non-relative items, built from item_type_my_service.
     */
    class TypeServiceItemHolder extends BaseRvHolder<FrontPageListInfo.FrontPageDetails> {

        @BindView(R.id.btn)
        ImageView btn;
        /**
         * This id is taken from com.baidu.map.R, while the other ids come from the imported R.
         */
        @BindView(com.baidu.map.R.id.iv)
        ImageView iv;
        @BindView(R.id.text)
        TextView text;

        public TypeServiceItemHolder(Context context, View itemView, int viewType, ItemClickListener itemClickListener) {
            super(itemView, viewType, itemClickListener);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(FrontPageListInfo.FrontPageDetails bean, int position) {
            // btn is hidden on every bind, so a recycled row never shows it.
            btn.setVisibility(View.GONE);
            text.setText(bean.getTitle());
            // The icon is resolved by name through ImageUtils rather than loaded from a URL.
            ImageUtils.setImageByName(bean.getIcon(),iv);
        }
    }

    /**
     * Row for relative items, built from item_type_data_service; the icon name sets the row
     * background instead of an image.
     */
    class RelativeServiceItemHolder extends BaseRvHolder<FrontPageListInfo.FrontPageDetails>{

        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.item)
        RelativeLayout item;

        public RelativeServiceItemHolder(Context context, View view, int mViewType, ItemClickListener itemClickListener) {
            super(view, mViewType, itemClickListener);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(FrontPageListInfo.FrontPageDetails bean, int position) {
            text.setText(bean.getTitle());
            // Sets the background of the item container from the icon name on every bind.
            ImageUtils.setBackgroundByName(bean.getIcon(),item);
        }
    }
}
