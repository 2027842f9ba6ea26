/*
 * Click listener that closes the ImageActivity it was created for; onClick delegates to the static
 * finishActivity, which ignores the clicked view.
 */
package com.taltanix.xmpp.ui;

import android.view.View;

/**
 * 点击后关闭页面的监听器
 */
class FinishClickListener implements android.view.View.OnClickListener {

    final ImageActivity activity;

    FinishClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    static final void finishActivity(FinishClickListener finishClickListener, android.view.View view) {
        finishClickListener.activity.finish();
        return;
    }

    @Override
    public void onClick(View paramView) {
        finishActivity(this, paramView);
    }
}
