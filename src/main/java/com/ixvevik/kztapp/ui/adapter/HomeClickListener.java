/*
 * Routes a tap on a home tile either to an in-app browser page or to a toast. It chooses by the
 * adapter's connecting flag and the tapped tile's title. The position is fixed when the listener
 * is made, while the title is read from the adapter's current list at tap time.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;

import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.ui.activity.webview.BrowserActivity;

class HomeClickListener implements View.OnClickListener {

    final HomeAdapter adapter;
    final int position;

    HomeClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // In connecting mode exactly one title opens a page, and every other title only shows a
        // fixed toast message.
        if (adapter.connecting) {
            if (adapter.titles.get(position).equals("顺丰")) {
                String url = "https://www.sf-express.com/cn/sc/";
                BrowserActivity.start(adapter.context, adapter.titles.get(position), url, 0, false);
            } else {
                ToastUtils2.show(adapter.context, "对接中..");
            }
        } else {
            // Outside connecting mode the title picks between two fixed pages: this one title gets
            // the first URL, and every other title falls through to the second.
            if (adapter.titles.get(position).equals("天气预报")) {
                String url = "http://weathernew.pae.baidu.com/weathernew/pc?query=%E6%96%B0%E7%96%86%E5%85%8B%E6%8B%89%E7%8E%9B%E4%BE%9D%E5%A4%A9%E6%B0%94&srcid=4982&city_name=%E5%85%8B%E6%8B%89%E7%8E%9B%E4%BE%9D&province_name=%E6%96%B0%E7%96%86";
                BrowserActivity.start(adapter.context, adapter.titles.get(position), url, 0, false);
            } else {
                String url = "https://12366.chinatax.gov.cn/wap/pages/index.html";
                BrowserActivity.start(adapter.context, adapter.titles.get(position), url, 0, false);
            }
        }
    }
}
