// Stand-in for the Baidu navigation SDK's BNHighwayInfo (com.baidu.navisdk.adapter.struct, not served; native SDK): only the members this app calls.
package com.baidu.navisdk.adapter.struct;

/**
 * Guidance data passed to IBNaviListener; this stand-in sends none.
 */
public class BNHighwayInfo {
}
