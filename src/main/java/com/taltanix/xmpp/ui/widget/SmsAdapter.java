/*
 * Binds SMSListView's message list to rows. Each message's mStyle picks one of two row layouts:
 * style 0 uses the left layout with text and time only, and any other style uses the right layout,
 * which also has a progress bar and a resend button. The time is shortened according to its age.
 * On right-hand rows, the message state decides whether the spinner or the resend button is shown,
 * and the button is wired to ResendClickListener.
 */
package com.taltanix.xmpp.ui.widget;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class SmsAdapter extends BaseAdapter{

    SMSListView smsListView;

    private View.OnClickListener itemClickListener = new ResendClickListener(this);

    SmsAdapter(SMSListView smsListView){
        super();
        this.smsListView = smsListView;
    }

    @Override
    public int getViewTypeCount() {
        // mStyle must be 0 or 1, because view types have to fall between 0 and getViewTypeCount()
        // - 1.
        return 2;
    }

    @Override
    public int getCount() {
        return smsListView.list == null ? 0 : smsListView.list.size();
    }

    @Override
    public Object getItem(int position) {
        return smsListView.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return smsListView.list.get(position).mStyle;
    }


    @SuppressLint({ "InflateParams", "SimpleDateFormat" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewtype=getItemViewType(position);
        boolean isSend = viewtype == 0;
        SMSListView.SmsViewHolder holder = null;
        // A recycled row always has the same view type as the one being bound, so its holder
        // already has the views this branch needs.
        if(convertView == null){
            holder = smsListView.new SmsViewHolder();
            if(isSend){
                convertView = LayoutInflater.from(smsListView.getContext()).inflate(R.layout.xmpp_view_sms_item_left, null);
            }else{
                convertView = LayoutInflater.from(smsListView.getContext()).inflate(R.layout.xmpp_view_sms_item_right, null);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.sms_item_progress);
                holder.resendButton = (Button) convertView.findViewById(R.id.sms_item_resend);
            }
            holder.contentView = (TextView) convertView.findViewById(R.id.sms_item_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.sms_item_time);
            convertView.setTag(holder);
        }else{
            holder = (SMSListView.SmsViewHolder) convertView.getTag();
        }

        // time holds epoch milliseconds as a decimal string; a value that is not a number throws
        // NumberFormatException.
        long time = Long.parseLong(smsListView.list.get(position).time);
        long now = System.currentTimeMillis();
        String timeString = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
        long interval = now - time;
        // Under a day old, only HH:mm is kept (from index 11). Under a week, MM-dd HH:mm is kept
        // (from index 5). Older messages show the full date; for example, a message 2 hours old
        // shows just the hour and minute.
        if(interval < 24 * 60 * 60 * 1000){
            timeString = timeString.substring(11);
        }else if(interval < 7 * 24 * 60 * 60 * 1000){
            timeString = timeString.substring(5);
        }
        holder.timeView.setText(timeString);
        if(!isSend){//发送的消息才有状态显示
            if(smsListView.list.get(position).state == 1){
                holder.progressBar.setVisibility(View.GONE);
                holder.resendButton.setVisibility(View.GONE);
            }else if(smsListView.list.get(position).state == 0 && interval < 10 * 1000){
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.resendButton.setVisibility(View.GONE);
            }else{
                System.out.println("ssssssssssssssssssss---------------失败");
                holder.progressBar.setVisibility(View.GONE);
                holder.resendButton.setVisibility(View.VISIBLE);
            }
            // The tag is set again on every bind because rows are recycled.
            holder.resendButton.setTag(position);
            holder.resendButton.setOnClickListener(itemClickListener);
        }
        holder.contentView.setText(smsListView.list.get(position).content);
        return convertView;
    }

}
