// Stand-in for org.fenvavia.ngn.utils.NgnObservableList (SIP engine, not served): a list that tells
// its observers about each change.
package org.fenvavia.ngn.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class NgnObservableList<T> extends Observable {
    private final List<T> list = new ArrayList<>();

    public synchronized void add(T item) {
        list.add(item);
        setChanged();
        notifyObservers(item);
    }

    public synchronized boolean remove(T item) {
        boolean removed = list.remove(item);
        if (removed) {
            setChanged();
            notifyObservers(item);
        }
        return removed;
    }

    public synchronized List<T> getList() {
        return new ArrayList<>(list);
    }

    public synchronized List<T> filter(NgnPredicate<T> predicate) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (predicate.apply(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
