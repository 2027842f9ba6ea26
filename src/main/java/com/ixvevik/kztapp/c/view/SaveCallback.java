/*
 * Saves a reminder from kind, content, greet and farewell strings.
 */
package com.ixvevik.kztapp.c.view;

public interface SaveCallback {
    void saveReminder(String kind, String content, String greet, String farewell);

}
