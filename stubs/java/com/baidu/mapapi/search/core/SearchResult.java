// Stand-in for the Baidu search SDK's SearchResult (com.baidu.mapapi.search.core, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.search.core;

/**
 * Base of the search results: the error of the search, NO_ERROR when it found something.
 */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR, PERMISSION_UNFINISHED
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
