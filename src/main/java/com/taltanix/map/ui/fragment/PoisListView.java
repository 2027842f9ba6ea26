/*
 * Lists pois, each with a name and address, in a ListView and moves a tapped entry to the top.
 * setData keeps the caller's list itself and installs a fresh adapter. That adapter reads the list
 * on every call and highlights the row at selectedIndex, which starts at 0. A tap first notifies
 * the registered OnPoiClickListener, then reorders the shared list in place and re-highlights row
 * 0. clean empties the view by dropping the list.
 */
package com.taltanix.map.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltanix.mpublic.bean.AddressForGPSInfo;
import com.taltanix.sdk.R;

import java.util.List;

public class PoisListView extends ListView {

    /**
     * Kept so each new PoiAdapter can resolve colours with the same context.
     */
    private Context context;
    private List<AddressForGPSInfo.Pois> pois;
    private PoiAdapter poisAdapter;
    private OnPoiClickListener onPoisItemClickListener;

    public PoisListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }


    public PoisListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PoisListView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    /**
     * 设置 数据监听
     */
    private void init() {
        // Field initializers run after super(...) returns and before init(), so
        // onItemClickListener is already non-null when it is installed here.
        setOnItemClickListener(onItemClickListener);
    }

    /**
     * 清空 列表数据
     */
    public void clean() {
        pois = null;
        // A new adapter resets the highlight to row 0. With pois null, its count is 0.
        poisAdapter = new PoiAdapter(context);
        setAdapter(poisAdapter);
    }

    /**
     * 对外提供设置数据 方法
     */
    public void setData(List<AddressForGPSInfo.Pois> pois) {
        // The list is kept by reference, not copied. Taps reorder it in place, so it must support
        // remove and add, and the caller sees the new order.
        this.pois = pois;
        poisAdapter = new PoiAdapter(context);
        setAdapter(poisAdapter);
    }

    private class PoiAdapter extends BaseAdapter {

        private Context context;
        /**
         * Starts at 0, so the first row is highlighted before any tap.
         */
        private int selectedIndex = 0;

        public PoiAdapter(Context context) {
            this.context = context;
        }

        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so no rows are requested after clean.
            return pois == null ? 0 : pois.size();
        }

        @Override
        public Object getItem(int position) {
            return pois.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PoiViewHolder holder;
            if (convertView == null) {
                holder = new PoiViewHolder();
                // Inflated without a parent, so the item root's layout attributes are not applied.
                // The holder is cached in the tag to skip findViewById on recycled rows.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_pois_item, null);
                holder.nameView = convertView.findViewById(R.id.pois_item_name);
                holder.addressView = convertView.findViewById(R.id.pois_item_address);
                convertView.setTag(holder);
            } else {
                holder = (PoiViewHolder) convertView.getTag();
            }

            holder.nameView.setText(pois.get(position).name);
            holder.addressView.setText(pois.get(position).addr);

            // Both branches set colours because a recycled row keeps whatever colour it last had.
            if (position == selectedIndex) {
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.deepskyblue));
                holder.addressView.setTextColor(ContextCompat.getColor(context, R.color.deepskyblue));
            } else {
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.meTextColor));
                holder.addressView.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            }

            return convertView;
        }

        private class PoiViewHolder {
            private TextView nameView;
            private TextView addressView;
        }
    }

    public interface OnPoiClickListener {
        void onPoiSelected(AddressForGPSInfo.Pois Pois);
    }

    /**
     * With no listener set, taps do nothing at all, not even the reorder.
     */
    public void setOnPoisItemClickListener(OnPoiClickListener onPoisItemClickListener) {
        this.onPoisItemClickListener = onPoisItemClickListener;
    }

    /**
     * listView 点击事件
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (onPoisItemClickListener != null) {
                // The listener gets the tapped item before the list is reordered. Example: with
                // [A, B, C], a tap on row 2 reports C, the list becomes [C, A, B], and row 0 is
                // highlighted.
                onPoisItemClickListener.onPoiSelected(pois.get(position));
                //把当前的poi 放到list的顶端
                AddressForGPSInfo.Pois poi = pois.get(position);
                // remove(int) drops by index, and add(0, poi) reinserts at the front;
                // notifyDataSetChanged then redraws the list in its new order.
                pois.remove(position);
                pois.add(0, poi);

                poisAdapter.setSelectedIndex(0);
                poisAdapter.notifyDataSetChanged();

            }
        }
    };
}
