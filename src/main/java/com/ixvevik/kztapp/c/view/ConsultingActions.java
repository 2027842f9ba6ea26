/*
 * Loads a page of the user's complaint records, or deletes one record by its id; either Integer
 * may be null.
 */
package com.ixvevik.kztapp.c.view;

public interface ConsultingActions {
    void loadConsultingList(Integer pageIndex);

    void deleteConsulting(Integer recordId);
}
