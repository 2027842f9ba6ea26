/*
 * Delivers a complaint string, or one of three message kinds: error, warning or failure.
 */
package com.ixvevik.kztapp.c.view;

public interface ComplaintCallback {
    void showComplaint(String complaint);
    void showComplaintError(String error);
    void showComplaintWarning(String warning);
    void showComplaintFailure(String failure);
}
