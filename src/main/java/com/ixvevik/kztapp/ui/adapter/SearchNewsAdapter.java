/*
 * Lists news search results as title rows; tapping a title opens that article's URL in
 * JSBridgeWebActivity under a fixed page title. setItems swaps in a new list and redraws every
 * row.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evridex.jsbridgesdk.JSBridgeWebActivity;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.SearchNewsInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsAdapter extends RecyclerView.Adapter<SearchNewsAdapter.ViewHolder> {

    private final List<SearchNewsInfo> items = new ArrayList<>();
    private final Context context;

    public SearchNewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchNewsInfo item = items.get(position);
        holder.item_search_news_tv.setText(item.getTitle());
        // The listener is set on the title text view, not the whole row, so only taps on the text
        // open the article; the item is captured when bind runs.
        holder.item_search_news_tv.setOnClickListener(v -> {
            context.startActivity(new Intent(context, JSBridgeWebActivity.class)
                    .putExtra("title", "资讯详情")
                    .putExtra("url", item.getArticleUrl()));
        });
    }

    /**
     * Copies the given elements into the adapter's own list, so later edits to the caller's list
     * are not seen until setItems is called again.
     */
    public void setItems(List<SearchNewsInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this same layout, whatever the viewType.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_news, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_search_news_tv)
        TextView item_search_news_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
