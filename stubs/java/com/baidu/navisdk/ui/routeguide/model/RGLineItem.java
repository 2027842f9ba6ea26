// Stand-in for the Baidu navigation SDK's RGLineItem (com.baidu.navisdk.ui.routeguide.model, not served; native SDK): only the members this app calls.
package com.baidu.navisdk.ui.routeguide.model;

/**
 * A lane of the lane guidance; this stand-in sends none.
 */
public class RGLineItem {
}
