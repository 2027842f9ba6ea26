/*
 * Shows route steps as rows with an icon and a description, on a plain RecyclerView.Adapter over a
 * list of BNRouteDetail. onCreateViewHolder and onBindViewHolder delegate to typed helpers that
 * work on RouteItemHolder.
 */
package com.taltanix.map.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.navisdk.adapter.struct.BNRouteDetail;
import com.taltanix.sdk.R;

import java.util.ArrayList;

public class RouteResultAdapter extends RecyclerView.Adapter {

    /**
     * Keeps the list passed to the constructor, not a copy, and the item count is always read from
     * it.
     */
    private ArrayList<BNRouteDetail> routes;

    public RouteResultAdapter(ArrayList<BNRouteDetail> routes){
        this.routes = routes;
    }

    public RouteItemHolder createHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates with attachToRoot false because RecyclerView adds the item view to the parent
        // itself.
        return new RouteItemHolder(inflater.inflate(R.layout.item_route_detail, parent, false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder, which only makes
        // RouteItemHolder instances.
        bindHolder((RouteItemHolder) holder, position);
    }

    public void bindHolder(RouteItemHolder holder, int position){
        holder.icon.setImageResource(routes.get(position).getIconId());
        holder.title.setText(routes.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    /**
     * Looks up the icon and title views once per holder, so binding does not search the view tree
     * again.
     */
    static class RouteItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        RouteItemHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
