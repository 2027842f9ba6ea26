/*
 * Holds a location row made of a Baidu TextureMapView, an address text and a separate clickable
 * view. The caller sets that view's listeners and position tag.
 */
package com.taltanix.xmpp.ui.adapter.chatholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.taltanix.sdk.R;

public class MapChatViewHolder extends BaseChatViewHolder {
    private TextureMapView mapView;
    private TextView address;
    /**
     * Refers to the chat_item_btn child, not the inflated root. The constructor's local variable
     * of the same name shadows it.
     */
    private View view;

    public MapChatViewHolder(Context context, ViewGroup viewGroup, boolean isLocalMsg, int viewType) {
        super(context, viewGroup, isLocalMsg, viewType);
        View view = LayoutInflater.from(context).inflate(R.layout.xmpp_view_chat_item_map, viewGroup, false);
        FrameLayout layout = view.findViewById(R.id.fl_map_chat);
        // Local messages get chatfrom_bg on the map frame, and others get chatto_bg.
        if (isLocalMsg) {
            layout.setBackgroundResource(R.drawable.chatfrom_bg);
        } else {
            layout.setBackgroundResource(R.drawable.chatto_bg);
        }

        mapView = view.findViewById(R.id.chat_item_mapview);
        address = view.findViewById(R.id.chat_item_address);
        this.view = view.findViewById(R.id.chat_item_btn);
        setContainView(view);
        mConvertView.setTag(this);
    }

    public TextView getAddress() {
        return address;
    }

    public TextureMapView getMapView() {
        return mapView;
    }

    public void setViewOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void setViewOnLongClickListener(View.OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
    }

    /**
     * Stores pos as the clickable view's plain tag, so getTag on that view returns the row
     * position.
     */
    public void setViewTag(int pos) {
        view.setTag(pos);
    }
}
