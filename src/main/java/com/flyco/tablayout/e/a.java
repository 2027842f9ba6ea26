/*
 * Keeps a fixed list of fragments in one container and shows exactly one of them at a time. The
 * constructor adds every fragment hidden, each in its own committed transaction, then shows index
 * 0. Later calls to a(int) switch which one is visible.
 */
package com.flyco.tablayout.e;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;

public class a {
    private int b;
    private FragmentManager a;
    private ArrayList<Fragment> c;

    public a(FragmentManager fragmentManager, int i, ArrayList<Fragment> arrayList) {
        this.a = fragmentManager;
        this.b = i;
        this.c = arrayList;
        a();
    }

    private void a() {
        Iterator<Fragment> it2 = this.c.iterator();
        while (it2.hasNext()) {
            Fragment next = it2.next();
            this.a.beginTransaction().add(this.b, next).hide(next).commit();
        }
        a(0);
    }

    /**
     * Commits one transaction per fragment; an index outside 0 to size-1 matches none, so every
     * fragment is hidden.
     */
    public void a(int i) {
        for (int i2 = 0; i2 < this.c.size(); i2++) {
            FragmentTransaction beginTransaction = this.a.beginTransaction();
            Fragment fragment = this.c.get(i2);
            if (i2 == i) {
                beginTransaction.show(fragment);
            } else {
                beginTransaction.hide(fragment);
            }
            beginTransaction.commit();
        }
    }
}
