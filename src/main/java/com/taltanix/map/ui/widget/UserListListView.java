/*
 * A ListView of located users. setData stores the location list and installs a new adapter that
 * shows each entry's contact name, avatar and two buttons. Each row's buttons carry their position
 * as tag, and one TraceClickListener and one DetailClickListener per adapter read that tag to find
 * the entry in info through the adapter's listView field. Contact names, ids and avatar versions
 * are looked up through Api on every getView.
 */
package com.taltanix.map.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.mpublic.bean.EndLoactionInfo;
import com.taltanix.mpublic.net.bean.HeadPictureInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.List;

public class UserListListView extends ListView {

    /**
     * Package-visible so that the click listeners can index into it with a row's tag.
     */
    List<EndLoactionInfo.Data> info;

    public UserListListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UserListListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserListListView(Context context) {
        super(context);
    }

    /**
     * Keeps the list passed in and replaces the adapter on every call; null is allowed and shows
     * no rows, since getCount then returns 0.
     */
    public void setData(List<EndLoactionInfo.Data> locationInfo) {
        info = locationInfo;
        setAdapter(new UserListAdapter(this));
    }

    class UserListAdapter extends BaseAdapter {

        /**
         * One listener instance per adapter serves every row; the clicked row is found from the
         * view's tag.
         */
        private View.OnClickListener traceListener = new TraceClickListener(this);
        private View.OnClickListener detailListener = new DetailClickListener(this);
        public final UserListListView listView;

        private UserListAdapter(UserListListView listView) {
            this.listView = listView;
        }

        @Override
        public int getCount() {
            return info == null ? 0 : info.size();
        }

        @Override
        public Object getItem(int position) {
            return info.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            private ImageView portraitView;
            //显示用户名
            private TextView nameText;
            //跳转到追踪页面
            private ImageView traceButton;
            //跳转到联系人详细信息
            private ImageView detailButton;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered; otherwise its cached child
            // views come back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_userlist_item, null);
                holder.nameText = convertView.findViewById(R.id.userlist_item_name);
                holder.portraitView = convertView.findViewById(R.id.img_portrait_map);
                holder.traceButton = convertView.findViewById(R.id.user_trace);
                holder.detailButton = convertView.findViewById(R.id.user_detail);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each entry's deviceId is looked up twice: once for the display name and once for the
            // contact id that keys the avatar.
            String displayName = Api.getApiContacts().getContactById(info.get(position).deviceId).displayName;
            String contactId = Api.getApiContacts().getContactById(info.get(position).deviceId).id;
            holder.nameText.setText(displayName);
            // Tags are reset on every bind because recycled rows move to new positions; the
            // listeners read them as the index into info.
            holder.traceButton.setTag(position);
            holder.traceButton.setOnClickListener(traceListener);
            holder.detailButton.setTag(position);
            holder.detailButton.setOnClickListener(detailListener);
            // 加载头像
            String httpPath = Constans.cacheHeadPicturePath + contactId + ".jpg";
            HeadPictureInfo headPictureInfo = Api.getApiContacts().getHeadPictureInfo(contactId);
            long myHeadPicVersion = Api.getApiAuth().getMyContactInfo().getPortraitVersion();
            // The avatar version comes from the contact's head picture info when there is one,
            // otherwise from the signed-in user's own portrait version. It is passed with the URL
            // to DrawableHelper, with head_picture_default as the placeholder.
            long version = headPictureInfo != null ? headPictureInfo.getPictureVersion() : myHeadPicVersion;
            DrawableHelper.loadUrlImage(holder.portraitView, Api.getApiContacts().getHeadPicUrl(contactId), version, R.drawable.head_picture_default);
            return convertView;
        }

    }

}
