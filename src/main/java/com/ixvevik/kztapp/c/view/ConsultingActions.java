/*
 * Sets a total and a count, each passed as an Integer that may be null.
 */
package com.ixvevik.kztapp.c.view;

public interface ConsultingActions {
    void setTotal(Integer value);

    void setCount(Integer value);
}
