/*
 * Shows a list of named options, each with an optional icon, a divider line and a selection
 * marker, styled by values fixed in the constructor. getView inflates a row once, applies the
 * background, text colour, divider and marker visibility at that moment, and stores a holder as
 * the view's tag. Every later bind only refreshes the name and icon and, when showChoose is false,
 * hides the marker. names and icons are read by the same position, so a non-null icons list needs
 * at least as many entries as names.
 */
package com.taltanix.contact.ui.adapter;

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
 * UploadTypeAdapter 用于上传类型选择的列表适配器
 */
public class UploadTypeAdapter extends BaseAdapter {

    private List<String> names; 
    /**
     * Collects the marker ImageView of every row as it is inflated. It grows by one per inflation
     * and is never cleared in this class.
     */
    private List<ImageView> chooseViews = new ArrayList<>();
    /**
     * The row whose marker is visible at inflation. It stays 0 in this class, so only a row
     * inflated for position 0 starts with its marker shown.
     */
    private int selectedPosition = 0;
    private List<Integer> icons = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean showChoose = false;

    /**
     * 构造函数
     *
     * @param names 名称列表
     * @param ctx 上下文，用于创建LayoutInflater
     * @param icons 图标ID列表
     * @param showChoose 是否显示选择框
     * @param iconBackgroundRes 列表项背景资源ID，-1 表示不设置
     * @param lineDrawable 线条Drawable
     * @param nameColor 名称颜色
     */
    public UploadTypeAdapter(List<String> names, Context ctx, List<Integer> icons, boolean showChoose, int iconBackgroundRes, Drawable lineDrawable, int nameColor) {
        this.names = names;
        inflater = LayoutInflater.from(ctx);
        this.icons = icons;
        this.showChoose = showChoose;
        this.iconBackgroundRes = iconBackgroundRes;
        this.lineDrawable = lineDrawable;
        this.nameColor = nameColor;
    }

    /**
     * A value of -1 keeps the layout's own background. Any other value is a drawable id applied to
     * option_item_layout when the row is inflated.
     */
    private int iconBackgroundRes;
    /**
     * When null, the divider keeps its layout background, but its visibility is still set by
     * position.
     */
    private Drawable lineDrawable;
    private int nameColor;

    /**
     * 获取名称数量
     *
     * @return 名称的数量
     */
    @Override
    public int getCount() {
        return names.size();
    }

    /**
     * 获取指定位置的名称
     *
     * @param position 列表项位置
     * @return 指定位置的名称对象
     */
    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    /**
     * 获取指定位置的视图（列表项）
     * 如果没有提供转换视图，则创建一个新的
     * @param position 列表项位置
     * @param convertView 可重用的旧视图
     * @param parent 父视图组
     * @return 指定位置的视图（列表项）
     */
    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        UploadTypeAdapter.UploadTypeViewHolder holder;

        // 如果对应位置的 View 未创建，则创建
        if (convertView == null) {
            holder = new UploadTypeAdapter.UploadTypeViewHolder();
            // 加载列表项布局文件
            convertView = inflater.inflate(R.layout.view_uploadtype_item, null);
            // 如果设置了列表项背景资源，则设置
            if (iconBackgroundRes != -1) {
                holder.itemLayout = convertView.findViewById(R.id.option_item_layout);
                Drawable drawable = convertView.getResources().getDrawable(iconBackgroundRes);
                holder.itemLayout.setBackground(drawable);
            }
            // 获取界面元素
            holder.nameView = convertView.findViewById(R.id.uploadtype_name);
            holder.nameView.setTextColor(nameColor);
            holder.iconView = convertView.findViewById(R.id.msg_icon);
            if (lineDrawable != null) {
                holder.lineView = convertView.findViewById(R.id.uploadtype_line);
                holder.lineView.setBackground(lineDrawable);
            }
            ImageView chooseView = convertView.findViewById(R.id.uploadtype_choose);
            // 将选中图标视图加入集合
            chooseViews.add(chooseView);
            // 设置选中视图的可见性
            if (position == selectedPosition) {
                convertView.findViewById(R.id.uploadtype_choose).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.uploadtype_choose).setVisibility(View.GONE);
            }
            // 最后一项不显示分隔线
            if (position == getCount() - 1) {
                convertView.findViewById(R.id.uploadtype_line).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.uploadtype_line).setVisibility(View.VISIBLE);
            }
            convertView.setTag(holder);
        } else {
            // 如果convertView已存在，则复用已经存在的View和结构对象
            holder = (UploadTypeAdapter.UploadTypeViewHolder) convertView.getTag();
        }

        // 设置数据
        holder.nameView.setText(names.get(position));
        // When icons is null the icon image is never set, and msg_icon keeps the visibility given
        // by the layout.
        if (icons != null) {
            holder.iconView.setImageResource(icons.get(position));
            convertView.findViewById(R.id.msg_icon).setVisibility(View.VISIBLE);
        }
        // When showChoose is false, the marker is hidden on every bind, overriding the visibility
        // chosen at inflation. When it is true, that earlier choice stands.
        if (!showChoose) {
            convertView.findViewById(R.id.uploadtype_choose).setVisibility(View.GONE);
        }
        // 将列表项位置记录到子视图的 Tag 上，便于在事件监听中获取位置
        holder.nameView.setTag(position);
        holder.iconView.setTag(position);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class UploadTypeViewHolder {
        private TextView nameView; //临时存储名称
        private ImageView iconView; //临时存储图标
        private LinearLayout itemLayout;
        private View lineView;
    }
}
