/*
 * Shared single Matisse check-state callback with a private constructor; onCheck ignores the new
 * state entirely.
 */
package com.taltanix.xmpp.ui;

import com.zhihu.matisse.listener.OnCheckedListener;

public final class CheckedListenerSingleton implements OnCheckedListener {

    public static final CheckedListenerSingleton INSTANCE = new CheckedListenerSingleton();

    private CheckedListenerSingleton() {
        super();
    }

    @Override
    public void onCheck(boolean isChecked) {
    }

}
