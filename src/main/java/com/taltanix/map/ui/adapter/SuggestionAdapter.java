/*
 * Feeds map search suggestions into a drop-down list, showing each suggestion's key text in a
 * single-label row. Suggestions are kept in the adapter's own list rather than ArrayAdapter's, so
 * the count, item and view overrides all read from it.
 */
package com.taltanix.map.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends ArrayAdapter implements Filterable {
    private List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
    private LayoutInflater inflater;

    public SuggestionAdapter(Context context, int layoutId) {
        super(context, layoutId);
        inflater = LayoutInflater.from(context);

    }

    /**
     * Replaces the contents but does not call notifyDataSetChanged, so the caller must refresh the
     * view afterwards.
     */
    public void setSuggestions(List<SuggestionResult.SuggestionInfo> suggestions) {
        this.suggestions.clear();
        this.suggestions.addAll(suggestions);
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they are not stable when the list is replaced.
        return position;
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return getSuggestion(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        SuggestionViewHolder holder;
        // Inflates a row and its holder only when there is no recycled view. Otherwise it reuses
        // the holder stored in the view's tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.adapter_suggestion_info, null);
            holder = new SuggestionViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        }else{
            holder = (SuggestionViewHolder)convertView.getTag();
        }

        SuggestionResult.SuggestionInfo suggestion = getSuggestion(position);
        assert suggestion != null;
        holder.nameView.setText(suggestion.key);
        return convertView;
    }

    private class SuggestionViewHolder {
        TextView nameView;
    }

    @Nullable
    public SuggestionResult.SuggestionInfo getSuggestion(int position) {
        return suggestions.get(position);
    }
}
