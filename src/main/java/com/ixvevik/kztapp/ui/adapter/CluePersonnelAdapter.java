/*
 * Displays a list of CluePersonnelInfo names as rows and forwards delete and row taps to a
 * listener. In edit mode a row shows the name with a delete icon; otherwise it shows a read-only
 * name. The caller supplies the list through setItems, which stores the reference and redraws
 * every row, and getItemCount treats a null list as empty. Each bind sets the visibility of all
 * three views, so a row always matches the adapter's mode whatever it showed before.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.CluePersonnelInfo;

import java.util.List;

public class CluePersonnelAdapter extends RecyclerView.Adapter<CluePersonnelAdapter.ViewHolder> {

    private List<CluePersonnelInfo> items;
    private Context context;
    private OnPersonnelActionListener listener;

    /**
     * Defaults to true, so the single-argument constructor yields editable rows; only the
     * two-argument constructor can turn it off, and nothing changes it afterward.
     */
    private boolean editMode = true;

    public CluePersonnelAdapter(Context context) {
        this.context = context;
    }

    public CluePersonnelAdapter(Context context, boolean editMode) {
        this.context = context;
        this.editMode = editMode;
    }

    public void setOnPersonnelActionListener(OnPersonnelActionListener listener){
        this.listener = listener;
    }

    public interface OnPersonnelActionListener {
        void onDeleteClick(int position);
        /**
         * Receives the adapter's current list reference along with the position, so the handler
         * can read the tapped entry itself.
         */
        void onItemClick(int position,List<CluePersonnelInfo> items);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_clue_personnel, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CluePersonnelInfo info = items.get(position);
        // Edit mode shows the delete icon and the text view and hides no_edit_text; the other mode
        // does the reverse. The name from getXm goes only into whichever text view is visible.
        if (editMode){
            holder.delete.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.VISIBLE);
            holder.no_edit_text.setVisibility(View.GONE);
            holder.text.setText(info.getXm());
        }else{
            holder.delete.setVisibility(View.GONE);
            holder.text.setVisibility(View.GONE);
            holder.no_edit_text.setVisibility(View.VISIBLE);
            holder.no_edit_text.setText(info.getXm());
        }
        // Both click handlers capture the position given to this bind call. Delete reports only
        // that index, so removing the entry and calling setItems again is left to the listener.
        holder.delete.setOnClickListener(v->{
            listener.onDeleteClick(position);
        });

        holder.lin_root.setOnClickListener(v->{
            listener.onItemClick(position,items);
        });
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear only
     * after another notify.
     */
    public void setItems(List<CluePersonnelInfo> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lin_root)
        RelativeLayout lin_root;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.no_edit_text)
        TextView no_edit_text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
