// Stand-in for the Baidu search SDK's OnGetSuggestionResultListener (com.baidu.mapapi.search.sug, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
