// Stand-in for the Baidu search SDK's GeoCodeResult (com.baidu.mapapi.search.geocode, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * The position of an address; this app asks for none.
 */
public class GeoCodeResult extends SearchResult {
}
