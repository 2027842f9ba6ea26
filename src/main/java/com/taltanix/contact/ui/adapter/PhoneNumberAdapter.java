/*
 * Binds a list of ContactInfo.PhoneNumberInfo entries to rows that show a type label and a number.
 * The caller supplies data through setPhoneNumbers and must then request a redraw itself. getView
 * and getItem both read entries through getPhoneNumber, and each row view keeps its two TextViews
 * in a holder stored as its tag.
 */
package com.taltanix.contact.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.PhoneNumType;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * PhoneNumberAdapter 电话号码适配器
 *
 * <p>负责呈现联系人的多行电话信息（每行包含电话类型与号码）。
 */
public class PhoneNumberAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty, so getCount returns 0 before any data is set. setPhoneNumbers replaces it by
     * reference, so a null argument makes getCount throw.
     */
    List<ContactInfo.PhoneNumberInfo> phoneNumbers = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param context 上下文，用于创建 LayoutInflater
     */
    public PhoneNumberAdapter(Context context) {
        // 使用传入的 context 创建 LayoutInflater
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据列表（不会自动刷新）
     *
     * @param phoneNumbers 电话号码列表
     */
    public void setPhoneNumbers(List<ContactInfo.PhoneNumberInfo> phoneNumbers) {
        // 直接替换数据源
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public int getCount() {
        // 返回列表项数量
        return phoneNumbers.size();
    }

    /**
     * 获取指定位置的项
     *
     * @param position 列表项位置
     * @return 指定位置的电话号码信息对象
     */
    @Override
    public Object getItem(int position) {
        // Returns the same object as getPhoneNumber. A position outside 0 to getCount()-1 throws
        // from List.get.
        return getPhoneNumber(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneNumberAdapter.PhoneNumberViewHolder holder;

        // 如果对应位置的 View 未创建，则创建
        if (convertView == null) {
            // 加载单个列表项的视图
            convertView = inflater.inflate(R.layout.phonenum_item_view, null);
            // 创建一个持有者对象来保存列表项视图中的子视图，加速后续加载
            holder = new PhoneNumberAdapter.PhoneNumberViewHolder();
            // 与 View 上的子视图进行绑定
            holder.typeView = convertView.findViewById(R.id.phone_type);
            holder.numberView = convertView.findViewById(R.id.phone_num);
            // 将持有者对象的结构对象绑定到 View 上保存
            convertView.setTag(holder);
        } else {
            // 如果 convertView 已存在，则只需要重新生成值，不需要重新创建界面
            holder = (PhoneNumberAdapter.PhoneNumberViewHolder) convertView.getTag();
        }

        // 获取指定位置的电话号码信息
        ContactInfo.PhoneNumberInfo phoneNumberInfo = getPhoneNumber(position);
        // 设置电话类型
        String typeStr = PhoneNumType.getShowType(phoneNumberInfo.getType());
        holder.typeView.setText(typeStr);
        // 设置电话号码
        holder.numberView.setText(phoneNumberInfo.getNumber());

        // 将列表项位置记录到子视图的 Tag 上
        holder.typeView.setTag(position);
        holder.numberView.setTag(position);

        return convertView;
    }

    /**
     * 获取指定位置的电话号码信息
     *
     * @param position 列表项位置
     * @return 指定位置的电话号码信息对象
     */
    public ContactInfo.PhoneNumberInfo getPhoneNumber(int position) {
        return phoneNumbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change meaning whenever the list is replaced.
        return position;
    }

    /**
     * 临时存储电话号码项的子视图
     */
    private class PhoneNumberViewHolder {
        TextView typeView;
        TextView numberView;
    }
}
