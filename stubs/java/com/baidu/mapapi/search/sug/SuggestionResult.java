// Stand-in for the Baidu search SDK's SuggestionResult (com.baidu.mapapi.search.sug, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * The places whose names complete a keyword.
 */
public class SuggestionResult extends SearchResult {
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String address;
        public String uid;
        public LatLng pt;

        public LatLng getPt() {
            return pt;
        }
    }

    List<SuggestionInfo> suggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
