/*
 * Keeps a fixed list of fragments in one container and shows exactly one of them at a time. The
 * constructor adds every fragment hidden, each in its own committed transaction, then shows index
 * 0. Later calls to setFragments(int) switch which one is visible.
 */
package com.flyco.tablayout.e;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;

public class FragmentChangeManager {
    private int containerViewId;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public FragmentChangeManager(FragmentManager fragmentManager, int containerViewId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerViewId = containerViewId;
        this.fragments = fragments;
        initFragments();
    }

    private void initFragments() {
        Iterator<Fragment> it = this.fragments.iterator();
        while (it.hasNext()) {
            Fragment next = it.next();
            this.fragmentManager.beginTransaction().add(this.containerViewId, next).hide(next).commit();
        }
        setFragments(0);
    }

    /**
     * Commits one transaction per fragment; an index outside 0 to size-1 matches none, so every
     * fragment is hidden.
     */
    public void setFragments(int index) {
        for (int i = 0; i < this.fragments.size(); i++) {
            FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
            Fragment fragment = this.fragments.get(i);
            if (i == index) {
                beginTransaction.show(fragment);
            } else {
                beginTransaction.hide(fragment);
            }
            beginTransaction.commit();
        }
    }
}
