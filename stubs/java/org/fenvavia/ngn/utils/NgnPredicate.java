// Stand-in for org.fenvavia.ngn.utils.NgnPredicate (SIP engine, not served).
package org.fenvavia.ngn.utils;

public interface NgnPredicate<T> {
    boolean apply(T object);
}
