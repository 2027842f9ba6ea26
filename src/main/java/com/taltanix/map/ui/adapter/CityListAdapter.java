/*
 * Lists cities under alphabetical section headers for a fast-scroll index with 27 sections: '#'
 * followed by A to Z. sortCities sorts a copy of the given list on a background task and then
 * swaps it into the adapter on the main thread before the callback runs. getSectionForPosition and
 * getPositionForSection map between rows and index letters by comparing the first character of
 * each city's section. getView uses the pair to show a header only on the first row of each
 * letter. The city data lives in this class's own list rather than in ArrayAdapter's storage, so
 * the count and item overrides read from it.
 */
package com.taltanix.map.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.widget.indexable.util.IndexableMatcher;
import com.taltanix.contact.callback.Callback2;
import com.taltanix.mpublic.bean.CityInfo;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("deprecation")
@SuppressLint("InflateParams")
public class CityListAdapter extends ArrayAdapter implements SectionIndexer {
    private final static Logger logger = LoggerFactory.getLogger(CityListAdapter.class);

    private List<CityInfo> cities = new ArrayList<>();

    LayoutInflater inflater;

    public CityListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("StaticFieldLeak")
    private class CitySortTask extends AsyncTask<String, Void, Boolean> {
        /**
         * The caller's list is copied so that sorting never reorders it.
         */
        private List<CityInfo> cities = new ArrayList<>();
        private Callback2 callback;

        CitySortTask(List<CityInfo> cities_, Callback2 callback_) {
            this.cities.addAll(cities_);
            this.callback = callback_;
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            try {
                // Switches to the legacy merge sort, which does not throw when a comparator breaks
                // its contract, before the list is sorted.
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(cities);
            } catch (Exception e) {
                logger.error("排序出错: ", e);
                ToastUtils.showShort(R.string.sort_error);
            }

            // Returns true even when sorting failed, so the unsorted copy is still applied.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            this.finishSort(aBoolean);
        }

        /**
         * Runs on the main thread. It replaces the adapter's cities, refreshes the list, and only
         * then tells the callback.
         */
        protected void finishSort(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            CityListAdapter.this.cities.clear();
            CityListAdapter.this.cities.addAll(this.cities);
            notifyDataSetChanged();
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Searches from the requested letter back towards '#' and returns the first row whose section
     * matches. A letter with no cities therefore maps to the nearest earlier letter that has some,
     * and the fallback is 0. This relies on the list being sorted so that the first match starts
     * its group.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = section; i >= 0; i--) {
            for (int j = 0; j < getCount(); j++) {
                String currSortNameInitial = getCity(j).getSection();
                if (IndexableMatcher.matches(
                        String.valueOf(currSortNameInitial.charAt(0)),
                        String.valueOf("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i))
                )) {
                    return j;
                }

            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the letter's index in '#A-Z', so 'B' gives 2. Returns -1 when the first
        // character is not in the index.
        char sectionNameLetter = getCity(position).getSection().charAt(0);
        for (int i = 0; i < 27; i++) {
            if (sectionNameLetter == "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i))
                return i;
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        String[] arrObj = new String[27];
        for (int i = 0; i < 27; i++) {
            arrObj[i] = String.valueOf("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
        }
        return arrObj;
    }

    private class CityViewHolder {
        TextView catalogView;//分类栏目
        TextView nameView;//城市名称
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityListAdapter.CityViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.city_item_view, null);
            holder = new CityListAdapter.CityViewHolder();
            holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            holder.nameView = (TextView) convertView.findViewById(R.id.city_name);
            convertView.setTag(holder);
        }else{
            holder = (CityListAdapter.CityViewHolder)convertView.getTag();
        }
        CityInfo city = getCity(position);
        assert city != null;
        holder.nameView.setText(city.getCityName());

        // 当前分类标字母
        int section = getSectionForPosition(position);
        // A header is shown only on the first row of its section. For a section value of -1 the
        // search loop does not run and returns 0, so such rows get a header only at position 0.
        if(position == getPositionForSection(section)){
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(city.getSection());
        }else{
            holder.catalogView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Throws for positions outside the current list, like List.get.
     */
    public CityInfo getCity(int position) {
        return cities.get(position);
    }

    public void sortCities(List<CityInfo> cities, Callback2 callback) {
        new CitySortTask(cities, callback).execute();
    }
}
