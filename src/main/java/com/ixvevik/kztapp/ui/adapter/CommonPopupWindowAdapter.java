/*
 * Fills a popup list with plain strings in one text colour and reports the tapped index to a
 * listener. The colour starts from the gray_color resource, but setItems replaces it together with
 * the array, so each caller sets both at once.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevik.kztapp.R;

public class CommonPopupWindowAdapter extends RecyclerView.Adapter<CommonPopupWindowAdapter.PopupViewHolder> {

    private String[] items;
    private OnItemClickListener listener;
    private int textColor;

    public CommonPopupWindowAdapter(Context context) {
        // Read once here as a default; every setItems call overwrites it.
        textColor = context.getResources().getColor(R.color.gray_color);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(String[] items,int textColor) {
        this.items = items;
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setItems is called the array is null, which gives an empty list.
        return items == null ? 0 : items.length;
    }

    @NonNull
    @Override
    public PopupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context, so this adapter needs no stored Context.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_window, parent, false);
        return new PopupViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull PopupViewHolder holder, int position) {
        holder.textView.setText(items[position]);
        holder.textView.setTextColor(textColor);
        holder.root.setOnClickListener(v -> {
            // Reports only the index; the listener looks the string up in the array it passed to
            // setItems.
            listener.onItemClick(position);
        });
    }

    static class PopupViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView textView;

        public PopupViewHolder(@NonNull View itemView) {
            super(itemView);
            // Uses plain findViewById rather than binding annotations, so the ids root and
            // textview must exist in item_popup_window.
            root = itemView.findViewById(R.id.root);
            textView = itemView.findViewById(R.id.textview);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
