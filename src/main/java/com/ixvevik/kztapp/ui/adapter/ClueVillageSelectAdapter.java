/*
 * Lists villages for selection, colours the first occurrence of a search keyword inside each name,
 * and reports a tapped village to a listener. setVillages stores the keyword and the entries
 * together, so both always describe the same search result. The villages list is final and is only
 * cleared and refilled, never replaced.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.ClueVillageInfo;

import java.util.ArrayList;
import java.util.List;

public class ClueVillageSelectAdapter extends RecyclerView.Adapter<ClueVillageSelectAdapter.ViewHolder> {
    private final List<ClueVillageInfo> villages = new ArrayList<>();
    /**
     * Starts as an empty string and is replaced on every setVillages call.
     */
    private String keyword = "";
    private final Context context;
    private OnVillageSelectListener listener;

    public ClueVillageSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so the caller can change its list afterward
     * without affecting the rows until the next call.
     */
    public void setVillages(List<ClueVillageInfo> villages, String keyword) {
        this.keyword = keyword;
        this.villages.clear();
        this.villages.addAll(villages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return villages.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_clue_village_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClueVillageInfo villageInfo = villages.get(position);
        String name = villageInfo.getName();
        // Example: the name "ABCDE" with the keyword "CD" gives startIndex 2 and a span over
        // indices 2 to 4, which colours "CD" with a fixed ARGB colour. Only the first match is
        // coloured because indexOf returns the earliest one. A name that does not contain the
        // keyword is set as plain text.
        if (name.contains(keyword)) {
            int startIndex = name.indexOf(keyword);
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3759BE")), startIndex, startIndex + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.item_clue_village_select_tv.setText(builder);
        } else {
            holder.item_clue_village_select_tv.setText(name);
        }
        // Passes the village object itself rather than its position, so the listener needs no
        // access to the list.
        holder.item_clue_village_select_tv.setOnClickListener(v -> listener.onVillageSelected(villageInfo));
    }

    public void setOnVillageSelectListener(OnVillageSelectListener listener) {
        this.listener = listener;
    }

    public interface OnVillageSelectListener {
        void onVillageSelected(ClueVillageInfo villageInfo);
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_clue_village_select_tv)
        TextView item_clue_village_select_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
