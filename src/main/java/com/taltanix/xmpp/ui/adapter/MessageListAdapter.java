/*
 * Fills each row of a conversation list with one LiveInviteHolder, wrapped in a SlideView so the
 * row can slide sideways to show a menu. getView reuses rows through a MessageViewHolder kept as
 * the SlideView's tag, and fills in the unread badge, title, avatar, text and a day-aware
 * timestamp. The avatar comes from one of four sources: the admin image, a default picture, a
 * single contact's head picture, or a combined group avatar. A shared slide listener keeps at most
 * one row open by closing the one opened before it. Clicks on a row's holder area go to every
 * listener in clickListeners through a MessageItemClickForwarder.
 */
package com.taltanix.xmpp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.widget.SlideView;
import com.taltanix.mpublic.net.bean.HeadPictureInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.ui.LiveInviteHolder;
import com.taltanix.xmpp.ui.LiveInviteInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageListAdapter extends ArrayAdapter<LiveInviteHolder> {

    /**
     * Layout Inflater
     */
    private LayoutInflater inflater;

    /**
     * Slide Item Click listener set
     */
    public Set<View.OnClickListener> clickListeners = new HashSet<View.OnClickListener>();

    /**
     * 侧滑菜单
     */
    private SlideView slideView;
    /**
     * Kept for reading the date format strings and for loading group avatars.
     */
    private Context context;

    /**
     * Instantiates a new message list adapter.
     *
     * @param context      the context
     * @param textViewResourceId the text view resource id
     */
    public MessageListAdapter(Context context, int textViewResourceId) {
        // getView always inflates xmpp_msg_item_view itself, whatever resource id is given here.
        super(context, textViewResourceId);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Gets the view.
     *
     * @param position the position
     * @param convertView the convert view
     * @param parent the parent
     * @return the view
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The cast holds because getView only ever returns SlideView instances, so any recycled
        // row is one.
        SlideView slideView = (SlideView) convertView;
        MessageViewHolder messageViewHolder;
        // On a new row the layout is inflated once, wrapped in a SlideView, and its child views
        // are cached in the holder so recycled rows skip findViewById.
        if (slideView == null) {
            messageViewHolder = new MessageViewHolder();
            View itemView = inflater.inflate(R.layout.xmpp_msg_item_view, null);
            slideView = new SlideView(getContext());
            slideView.setContentView(itemView);

            messageViewHolder.unreadCount = (TextView) itemView.findViewById(R.id.msg_item_number);
            messageViewHolder.typeIcon = (ImageView) itemView.findViewById(R.id.img_type);
            messageViewHolder.portraitView = (ImageView) itemView.findViewById(R.id.img_portrait_msg);
            messageViewHolder.incomeIcon = (ImageView) itemView.findViewById(R.id.msg_income_type);
            messageViewHolder.nameText = (TextView) itemView.findViewById(R.id.tv_user);
            messageViewHolder.infoText = (TextView) itemView.findViewById(R.id.tv_info);
            messageViewHolder.timeText = (TextView) itemView.findViewById(R.id.tv_time);
            messageViewHolder.holder = (ViewGroup) slideView.findViewById(R.id.holder);
            slideView.setOnSlideListener(slideListener);
            slideView.setTag(messageViewHolder);
        } else {
            messageViewHolder = (MessageViewHolder) slideView.getTag();
        }

        LiveInviteHolder holder = getItem(position);
        // The item is linked to whichever row now shows it. shrink closes any menu left open on a
        // recycled row that showed another item before.
        holder.setSlideView(slideView);
        slideView.shrink();

        LiveInviteInfo messageInfo = holder.getInfo();
        // The status field is used as the unread count. For example, 0 hides the badge, 150 shows
        // "99+" and 7 shows "7". Visibility is reset to VISIBLE first because a recycled row may
        // have been hidden.
        int unreadCount = messageInfo.status ;
        messageViewHolder.unreadCount.setVisibility(View.VISIBLE);
        if (unreadCount == 0) {
            messageViewHolder.unreadCount.setVisibility(View.GONE);
        } else if (unreadCount > 99) {
            messageViewHolder.unreadCount.setText("99+");
        } else {
            messageViewHolder.unreadCount.setText("" + unreadCount);
        }

        /* Show user account */
        Log.d("MsgListAdapter",messageInfo.title);
        messageViewHolder.nameText.setText(messageInfo.title);
        messageViewHolder.incomeIcon.setVisibility(View.GONE);
        // Chooses the avatar. A stream equal to the admin id gets the circle-cropped admin
        // drawable, and every other case runs through the inviteType and stream checks below.
        if (Api.getApiContacts().getAdminId().equals(messageInfo.stream)) {
            Glide.with(getContext())
                    .asBitmap()
                    .centerCrop()
                    .circleCrop()
                    .load(R.drawable.head_bg_admin)
                    .placeholder(R.drawable.head_bg_admin)
                    .into(messageViewHolder.portraitView);
            messageViewHolder.incomeIcon.setVisibility(View.GONE);
        } else {
            // inviteType 3 shows the default picture. Any other value except 2, with a stream that
            // has no ';', counts as one contact. Everything else falls to the group branch.
            if (3 == messageInfo.inviteType) {
                messageViewHolder.portraitView.setImageResource(R.drawable.head_picture_default);
            } else if (2 != messageInfo.inviteType && !messageInfo.stream.contains(";")) {
                // Accepts 11-digit strings that start with 13x, 15x other than 154, 180 or
                // 185–189. For example, "13812345678" matches and is turned into a contact id
                // through getContactId. Any other stream is used as the user id as it is. The
                // pattern is compiled again on every bind.
                Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");//电话
                Matcher matcher = pattern.matcher(messageInfo.stream);
                boolean isPhoneNumber = matcher.matches();
                String userId = messageInfo.stream;
                if (isPhoneNumber) {
                    userId = Api.getApiContacts().getContactId(messageInfo.stream);
                }

                String userAvatar = Constans.cacheHeadPicturePath + userId + ".jpg";
                HeadPictureInfo headPictureInfo = Api.getApiContacts().getHeadPictureInfo(userId);
                // The current time is the version when there is no HeadPictureInfo. Otherwise the
                // stored picture version is passed to loadUrlImage.
                long version = System.currentTimeMillis();
                if(headPictureInfo != null){
                    version = headPictureInfo.getPictureVersion();
                }
                DrawableHelper.loadUrlImage(messageViewHolder.portraitView,Api.getApiContacts().getHeadPicUrl(userId), version, R.drawable.head_picture_default);
            } else {
                // Group branch: the member head URLs are combined into one avatar on a light grey
                // background, with head_picture_big as the fallback.
                List<String> headUrls = Api.getApiContacts().getGroupMemberHeadPicUrl(messageInfo.stream);
                DrawableHelper.loadGroupAvatar(context, messageViewHolder.portraitView,headUrls,200, 1, Color.parseColor("#F5F5F5"),R.drawable.head_picture_big);
            }
        }
        messageViewHolder.infoText.setText(messageInfo.baseMrl);

        // senderUserName holds the message time in epoch milliseconds. A value that is not numeric
        // makes parseLong throw NumberFormatException.
        long messageDate = Long.parseLong(messageInfo.senderUserName);
        String dateText;
        // Messages from another day use the full date format, and same-day messages use the short
        // format. Both patterns are read from string resources and applied with the default
        // locale.
        if (!CommonUtils.isSameDay(messageDate)) {
            String format = (String) context.getResources().getText(R.string.message_date_format_date);
            SimpleDateFormat simpleDate = new SimpleDateFormat(format);
            dateText = simpleDate.format(new Date(messageDate));
        } else {
            String format = (String) context.getResources().getText(R.string.message_date_format_short);
            SimpleDateFormat simpleDate = new SimpleDateFormat(format);
            dateText = simpleDate.format(new Date(messageDate));
        }
        messageViewHolder.timeText.setText(dateText);
        // A new forwarder is attached on every bind. It holds only the adapter, so a click reaches
        // all listeners registered at that moment.
        messageViewHolder.holder.setTag(position); // the row's current position (a reused row shows another item)
        messageViewHolder.holder.setOnClickListener(new MessageItemClickForwarder(MessageListAdapter.this));
        return slideView;
    }
    /**
     * Slide View listener
     */
    SlideView.SlideViewListener slideListener = new SlideView.SlideViewListener() {
        @Override
        public void onSlideChanged(View slideView, int status) {
            if (MessageListAdapter.this.slideView != null && MessageListAdapter.this.slideView != slideView) {
                MessageListAdapter.this.slideView.shrink();
            }
            // remember the item that is currently slid open
            if (status == 2) {
                MessageListAdapter.this.slideView = (SlideView) slideView;
            }
        }
    };

    /**
     * The Class MessageViewHolder.<p>
     */
    private class MessageViewHolder {
        private TextView nameText;
        private TextView unreadCount;
        private TextView timeText;

        private ImageView portraitView;
        private ImageView incomeIcon;
        private ImageView typeIcon;

        private TextView infoText;//baseMrl 其他业务信息

        private ViewGroup holder;
    }

    /**
     * Add Click Listener.
     *
     * @param listener the listener
     */
    public void addClickListener(View.OnClickListener listener) {
        // The same listener added twice is kept once. Listeners are stored in a HashSet, so they
        // are called in no fixed order.
        if (!clickListeners.contains(listener)) {
            clickListeners.add(listener);
        }
    }
}
