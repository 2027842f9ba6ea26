/*
 * Supplies one row per label to an adapter view, each row with an optional background, icon,
 * divider line and a check mark on the selected row. getView creates rows through a ViewHolder and
 * records each new row's check image in optionViews. setSelectedIndex later walks optionViews to
 * move the check mark without rebinding. The last row hides its divider, and check marks are
 * hidden at bind time when showCheck is false.
 */
package com.taltanix.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Option list adapter.
 */
public class OptionListAdapter extends BaseAdapter {

    private List<String> labels;
    /**
     * Gets one check image per inflated row, in creation order; setSelectedIndex matches each
     * entry to its row by the position stored in the image's tag at bind time.
     */
    private List<ImageView> optionViews = new ArrayList<ImageView>();
    private LayoutInflater inflater;
    /**
     * Zero by default, so the first row shows the check mark until setSelectedIndex is called.
     */
    private int selectedIndex = 0;
    /**
     * May be null, in which case rows keep the layout's icon; if set, it needs an entry for every
     * label position.
     */
    private List<Integer> iconIds = new ArrayList<>();
    private boolean showCheck = false;
    /**
     * -1 keeps the layout's own background; any other value is loaded as a drawable resource when
     * a row is inflated.
     */
    private int backgroundRes;
    private int textColor;
    private class ViewHolder {
        private TextView nameView;
        private ImageView iconView;
        private LinearLayout itemLayout;
        private View lineView;
    }

    /**
     * Instantiates a new Option list adapter.
     *
     * @param labels     the labels
     * @param context    the context
     * @param iconIds    the icon ids
     * @param showCheck  the show check
     * @param background the background
     * @param lineb      the lineb
     * @param textColor  the text color
     */
    public OptionListAdapter(List<String> labels, Context context, List<Integer> iconIds, boolean showCheck, int background, Drawable lineb, int textColor) {
        this.labels = labels;
        inflater = LayoutInflater.from(context);
        this.iconIds = iconIds;
        this.showCheck = showCheck;
        this.backgroundRes = background;
        this.lineDrawable = lineb;
        this.textColor = textColor;
    }

    private Drawable lineDrawable;

    /**
     * Sets background res.
     *
     * @param backgroundResId the background res id
     */
    public void setBackgroundRes(int backgroundResId){
        backgroundRes = backgroundResId;
    }
    /**
     * Sets selected index.
     *
     * @param index the index
     */
    public void setSelectedIndex(int index){
        // Also updates rows already created, so a change shows without rebinding; rows inflated
        // later read selectedIndex.
        selectedIndex = index;
        for(int i =0; i < optionViews.size(); i++){
            if(showCheck && Integer.valueOf(index).equals(optionViews.get(i).getTag())){
                optionViews.get(i).setVisibility(View.VISIBLE);
            }else{
                optionViews.get(i).setVisibility(View.GONE);
            }
        }
    }
    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return labels.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int  position) {
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Background, text colour and divider drawable are applied only when a row is
        // first inflated; a recycled convertView keeps what it got then.
        if (convertView == null) {

            holder = new ViewHolder();

            view = inflater.inflate(R.layout.option_item_layout, null);
            if(backgroundRes!=-1){
                holder.itemLayout = (LinearLayout)view.findViewById(R.id.option_item_layout);
                Drawable drawable = view.getResources().getDrawable(backgroundRes);
                holder.itemLayout.setBackground(drawable);
            }
            holder.nameView = (TextView) view.findViewById(R.id.uploadtype_name);
            holder.nameView.setTextColor(textColor);
            holder.iconView = (ImageView) view.findViewById(R.id.msg_icon);

            // Without a line drawable, holder.lineView stays null and the layout's divider is left
            // as is.
            if(lineDrawable!=null){
                holder.lineView = view.findViewById(R.id.uploadtype_line);
                holder.lineView.setBackground(lineDrawable);
            }

            optionViews.add((ImageView) view.findViewById(R.id.uploadtype_choose));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        if(position == selectedIndex){
            view.findViewById(R.id.uploadtype_choose).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.uploadtype_choose).setVisibility(View.GONE);
        }
        // Hides the divider under the last row, e.g. position 2 of three labels.
        if(position == (getCount()-1)){
            view.findViewById(R.id.uploadtype_line).setVisibility(View.GONE);
        }else{
            view.findViewById(R.id.uploadtype_line).setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(labels.get(position));
        if(iconIds!=null){

            holder.iconView.setImageResource(iconIds.get(position));
            view.findViewById(R.id.msg_icon).setVisibility(View.VISIBLE);
        }
        // Runs on every bind after the selection check, so with showCheck false a bound row
        // hides the mark whatever selectedIndex is.
        if(!showCheck){
            view.findViewById(R.id.uploadtype_choose).setVisibility(View.GONE);
        }

        // Stores the current position so code holding any of these views can read its row index.
        view.findViewById(R.id.uploadtype_choose).setTag(position);
        holder.nameView.setTag(position);
        holder.iconView.setTag(position);
        return view;
    }
}
